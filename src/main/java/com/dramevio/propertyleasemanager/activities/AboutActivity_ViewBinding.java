/*
 * Connects AboutActivity's annotated fields and click methods to the views in its layout, and
 * undoes that on unbind. The constructor looks up each required view by id, casting it where a
 * field type is given. It attaches debouncing click listeners that forward taps to the activity's
 * handler methods. unbind clears the fields and the listeners and may run only once.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * Kept so unbind can detach this view's listener; the two fields below serve the same purpose.
     */
    private View viewEmailLayout;

    private View viewShareLayout;

    private View viewLikeUsLayout;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Searches from the window's decor view, so views anywhere in the activity's hierarchy are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field if the id is missing from the
        // layout, instead of leaving the field null.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
        target.tvEula = Utils.findRequiredViewAsType(source, R.id.tvEula, "field 'tvEula'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_noads, "method 'onEmailLayoutClick'");
        viewEmailLayout = view;
        // Debouncing drops a repeat tap that arrives before the previous click has been handled,
        // so a quick double tap starts a single email client.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onEmailLayoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onShareLayoutClick'");
        viewShareLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShareLayoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_likeus, "method 'onFBLikeLayoutClick'");
        viewLikeUsLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFBLikeLayoutClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws instead of silently doing nothing; target is cleared first so any
        // later call reaches this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.tvVersion = null;
        target.tvPrivacyPolicy = null;
        target.tvEula = null;

        // Listeners are removed before their references are dropped, so the views stop holding
        // listeners that capture the activity.
        viewEmailLayout.setOnClickListener(null);
        viewEmailLayout = null;
        viewShareLayout.setOnClickListener(null);
        viewShareLayout = null;
        viewLikeUsLayout.setOnClickListener(null);
        viewLikeUsLayout = null;
    }
}
