/*
 * Floating action button whose show and hide calls, made through the AnimatedFab interface of the
 * material sheet library, run 200 ms scale animations with an interpolator loaded from a resource.
 * show moves the button to a given translation with a property animation and, if it was not
 * visible, grows it from zero about its translated pivot. hide shrinks it about its current
 * position and leaves it INVISIBLE. Both check getVisibility first, so repeated calls animate only
 * on a real change of state.
 */
package com.dramevio.propertyleasemanager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gordonwong.materialsheetfab.AnimatedFab;

/**
 * Custom FAB Implementation for MainActivity.
 */

public class MainActivityFAB extends FloatingActionButton implements AnimatedFab
{
    /**
     * Milliseconds, shared by the translation animation and both scale animations.
     */
    private static final int FAB_ANIM_DURATION = 200;

    public MainActivityFAB(Context context) {
        super(context);
    }

    public MainActivityFAB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainActivityFAB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show()
    {
        // Moves the button back to its untranslated layout position.
        show(0, 0);
    }

    @Override
    public void show(float translationX, float translationY) {
        setTranslation(translationX, translationY);

        // The scale-in runs only when the button was not already visible, so a second show only
        // moves it.
        if (getVisibility() != View.VISIBLE) {
            final float fromX = 0f;
            final float toX = 1f;
            final float fromY = 0f;
            final float toY = 1f;

            // Pivot point defaults to center of the animating view
            float pivotPointX = getPivotX() + translationX;
            float pivotPointY = getPivotY() + translationY;
            Animation anim;
            // The explicit pivot is used only when both coordinates are non-zero; otherwise the
            // scale is centred on the view itself.
            if (pivotPointX != 0f && pivotPointY != 0f) {
                // Set pivot point to wherever the FAB is
                anim = new ScaleAnimation(fromX, toX, fromY, toY, pivotPointX, pivotPointY);
            } else {
                anim = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, .5f,
                        Animation.RELATIVE_TO_SELF, .5f);
            }

            anim.setDuration(FAB_ANIM_DURATION);
            anim.setInterpolator(getInterpolator());

            startAnimation(anim);
        }

        // Set after the animation starts, so the visibility check above sees the old state.
        super.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide()
    {
        if (getVisibility() == View.VISIBLE) {
            float fromX = 1f;
            float toX = 0f;
            float fromY = 1f;
            float toY = 0f;

            // Pivot point defaults to center of the animating view
            float pivotPointX = getPivotX() + getTranslationX();
            float pivotPointY = getPivotY() + getTranslationY();
            Animation anim;
            anim = new ScaleAnimation(fromX, toX, fromY, toY, pivotPointX, pivotPointY);

            anim.setDuration(FAB_ANIM_DURATION);
            anim.setInterpolator(getInterpolator());

            startAnimation(anim);
        }

        // INVISIBLE keeps the button's layout space, unlike GONE.
        super.setVisibility(View.INVISIBLE);
    }

    /**
     * Updates FAB animation to move to a specified translation.
     *
     * @param translationX Target X translation
     * @param translationY Target Y translation
     */
    private void setTranslation(float translationX, float translationY) {
        // Configures a ViewPropertyAnimator, which starts on its own at the next frame without an
        // explicit start call.
        animate().setInterpolator(getInterpolator())
                .setDuration(FAB_ANIM_DURATION)
                .translationX(translationX)
                .translationY(translationY);
    }

    private Interpolator getInterpolator() {
        // Loads the interpolator anew on each call.
        return AnimationUtils.loadInterpolator(getContext(), R.interpolator.msf_interpolator);
    }
}
