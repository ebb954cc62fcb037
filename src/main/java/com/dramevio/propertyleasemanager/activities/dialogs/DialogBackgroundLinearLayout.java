package com.dramevio.propertyleasemanager.activities.dialogs;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Background panel of the translucent dialogs. Its background (the drawable the layout gives it,
 * or a plain colour when it has none) can be tinted from one colour to another and back.
 */
public class DialogBackgroundLinearLayout extends LinearLayout {

    private ValueAnimator colorAnimator;

    public DialogBackgroundLinearLayout(Context context) {
        super(context);
    }

    public DialogBackgroundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogBackgroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tints the background from fromColor to toColor over duration ms and then back, so the panel
     * ends on fromColor. A second call replaces a running animation.
     */
    public void animateDashboardColor(int fromColor, int toColor, int duration) {
        if (getBackground() == null) setBackgroundColor(fromColor);
        if (colorAnimator != null) colorAnimator.cancel();

        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnimator.setDuration(duration);
        colorAnimator.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimator.setRepeatCount(1);
        colorAnimator.addUpdateListener(animator ->
                setBackgroundTintList(ColorStateList.valueOf((int) animator.getAnimatedValue())));
        colorAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (colorAnimator != null) colorAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
