/*
 * Coordinator layout behavior that gives a match-parent scrolling child an exact height of the
 * parent minus the app bar height plus the bar's scroll range. onMeasureChild looks up the child's
 * dependencies and, when a laid-out AppBarLayout is found, measures the child through the parent
 * with that height and returns true; in every other case it returns false so CoordinatorLayout
 * measures the child itself.
 */
package com.dramevio.propertyleasemanager.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

/**
 * Scrolling view behavior that measures a match-parent child against the first laid out AppBarLayout.
 */
public class FixedScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    public FixedScrollingViewBehavior() {
        super();
    }

    public FixedScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(
            CoordinatorLayout parent,
            View child,
            int parentWidthMeasureSpec,
            int widthUsed,
            int parentHeightMeasureSpec,
            int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        if (childLpHeight == CoordinatorLayout.LayoutParams.MATCH_PARENT) {
            // Find the first AppBarLayout. It should already be laid out.
            List<View> dependencies = parent.getDependencies(child);
            if (dependencies.isEmpty()) {
                // Without dependencies there is no app bar to size against, so default measuring
                // applies.
                return false;
            }

            AppBarLayout appBarLayout = findFirstAppBarLayout(dependencies);
            if (appBarLayout != null && ViewCompat.isLaidOut(appBarLayout)) {
                // The child takes on fitsSystemWindows so window insets reach it as they do the
                // bar.
                if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
                    ViewCompat.setFitsSystemWindows(child, true);
                }

                // Example: parent 1000 px, bar measured 300 px with scroll range 200 px and
                // heightUsed 0 give 700 + min(200, 1000) = 900 px, so the child fills the screen
                // once the bar scrolls away.
                int availableHeight = parent.getHeight() - appBarLayout.getMeasuredHeight();

                // Account for appbars that are scrolled off-screen, as yet undrawn.
                availableHeight += Math.min(appBarLayout.getTotalScrollRange(), parent.getHeight() - heightUsed);

                final int heightMeasureSpec =
                        View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.EXACTLY);

                // Now measure using the appbar-adjusted height.
                parent.onMeasureChild(
                        child,
                        parentWidthMeasureSpec,
                        widthUsed,
                        heightMeasureSpec,
                        heightUsed);

                return true;
            }
        }
        return false;
    }

    private static AppBarLayout findFirstAppBarLayout(List<View> views) {
        // Returns the first AppBarLayout in dependency order, or null when none is present.
        for (int i = 0, z = views.size(); i < z; i++) {
            View view = views.get(i);
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }
}
