package com.dramevio.propertyleasemanager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;

/**
 * Used this view to make the entire {@link Toolbar} non-clickable.
 */
public class NonClickableToolbar extends Toolbar
{
    public NonClickableToolbar(Context context) {
        super(context);
    }

    public NonClickableToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Toolbar normally consumes every touch. Returning false passes it on to the parent instead,
     * while child views still get their own touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Do not handle touches on the toolbar itself
        return false;
    }
}
