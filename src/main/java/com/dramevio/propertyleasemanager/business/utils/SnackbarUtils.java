/*
 * Shows Material Snackbars with light-gray message text in several variants. The Activity-based
 * overloads anchor the bar on the root view from Utils.getRootView. When the window has a
 * translucent navigation bar, they raise the bar by adding 48dp of bottom padding. The View-based
 * overloads anchor on the given view and skip that check. Some variants add an action button,
 * either a fixed Dismiss button or one supplied by the caller.
 */
package com.dramevio.propertyleasemanager.business.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {

    public static void showSnackBar(Activity activity, String message, int length) {
        // The length goes straight to Snackbar, so it may be LENGTH_SHORT, LENGTH_LONG,
        // LENGTH_INDEFINITE or a duration in milliseconds.
        Snackbar snackbar = Snackbar.make(Utils.getRootView(activity), message, length);

        // if a navigation bar exists add some padding to the Snackbar
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
            View snackbarView = snackbar.getView();
            // The 48dp is added on top of the current bottom padding, so the bar's existing insets
            // are kept.
            snackbar.getView().setPadding(snackbarView.getPaddingLeft(), snackbarView.getPaddingTop(), snackbarView.getPaddingRight(), snackbarView.getPaddingBottom() + Utils.dpToPx(48));
        }

        // change the text color
        TextView tv = snackbar.getView().findViewById(com.dramevio.propertyleasemanager.R.id.snackbar_text);
        // The message TextView is found by the snackbar_text id; if the layout lacked it, tv would
        // be null and setTextColor would throw.
        tv.setTextColor(Color.LTGRAY);
        snackbar.show();
    }

    public static void showSnackBar(Activity activity, String message) {
        // Behaves like the overload above, with the length fixed to LENGTH_SHORT.
        Snackbar snackbar = Snackbar.make(Utils.getRootView(activity), message, Snackbar.LENGTH_SHORT);

        // if a navigation bar exists add some padding to the Snackbar
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
            View snackbarView = snackbar.getView();
            snackbar.getView().setPadding(snackbarView.getPaddingLeft(), snackbarView.getPaddingTop(), snackbarView.getPaddingRight(), snackbarView.getPaddingBottom() + Utils.dpToPx(48));
        }

        // change the text color
        TextView tv = snackbar.getView().findViewById(com.dramevio.propertyleasemanager.R.id.snackbar_text);
        tv.setTextColor(Color.LTGRAY);
        snackbar.show();
    }

    public static void showSnackBar(View coordinatorLayout, String message) {
        // No navigation-bar padding is applied here; the caller's choice of anchor view decides
        // where the bar appears.
        final Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT);

        // change the text color
        TextView tv = snackbar.getView().findViewById(com.dramevio.propertyleasemanager.R.id.snackbar_text);
        tv.setTextColor(Color.LTGRAY);
        snackbar.show();
    }

    public static void showSnackBar(View coordinatorLayout, String message, int length) {
        final Snackbar snackbar = Snackbar.make(coordinatorLayout, message, length);

        // change the text color
        TextView tv = snackbar.getView().findViewById(com.dramevio.propertyleasemanager.R.id.snackbar_text);
        tv.setTextColor(Color.LTGRAY);
        snackbar.show();
    }

    public static void showSnackBarWithDismiss(View coordinatorLayout, String message, int length) {
        final Snackbar snackbar = Snackbar.make(coordinatorLayout, message, length);

        // change the text color
        TextView tv = snackbar.getView().findViewById(com.dramevio.propertyleasemanager.R.id.snackbar_text);
        tv.setTextColor(Color.LTGRAY);

        // The lambda captures the final snackbar, so the Dismiss action hides this same bar. The
        // label is a fixed English string.
        snackbar.setAction("Dismiss", view -> snackbar.dismiss()).show();
    }

    public static void showSnackBarWithAction(Activity activity, String message, String actionText, View.OnClickListener onClickListener) {
        // LENGTH_LONG leaves time to tap the action; Snackbar dismisses itself after running the
        // listener.
        Snackbar snackbar = Snackbar.make(Utils.getRootView(activity), message, Snackbar.LENGTH_LONG);

        // if a navigation bar exists add some padding to the Snackbar
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
            View snackbarView = snackbar.getView();
            snackbar.getView().setPadding(snackbarView.getPaddingLeft(), snackbarView.getPaddingTop(), snackbarView.getPaddingRight(), snackbarView.getPaddingBottom() + Utils.dpToPx(48));
        }

        // change the text color
        TextView tv = snackbar.getView().findViewById(com.dramevio.propertyleasemanager.R.id.snackbar_text);
        tv.setTextColor(Color.LTGRAY);

        snackbar.setAction(actionText, onClickListener).show();
    }

    public static void showSnackBarAboveNavBarWithAction(View view, String message, String actionText, View.OnClickListener onClickListener) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);

        // change the text color
        TextView tv = snackbar.getView().findViewById(com.dramevio.propertyleasemanager.R.id.snackbar_text);
        tv.setTextColor(Color.LTGRAY);
        // Replaces all padding: left, top and right become zero, and the bottom becomes the
        // navigation_bar_height dimension, whatever the window flags are.
        snackbar.getView().setPadding(0, 0, 0, view.getContext().getResources().getDimensionPixelSize(R.dimen.navigation_bar_height));

        snackbar.setAction(actionText, onClickListener).show();
    }
}
