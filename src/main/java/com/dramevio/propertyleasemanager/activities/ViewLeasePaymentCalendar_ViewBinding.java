/*
 * Fills the seven view fields of ViewLeasePaymentCalendar, including the custom PaymentChartView,
 * by looking up their IDs in a source view. unbind sets each field back to null and can only run
 * once per binder. The activity must run this binding before using any of these fields, because
 * its onCreate reads them straight away.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.customviews.PaymentChartView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ViewLeasePaymentCalendar_ViewBinding implements Unbinder
{
    private ViewLeasePaymentCalendar target;

    @UiThread
    public ViewLeasePaymentCalendar_ViewBinding(ViewLeasePaymentCalendar target)
    {
        // Uses the window's decor view, so the whole layout set with setContentView is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewLeasePaymentCalendar_ViewBinding(ViewLeasePaymentCalendar target, View source)
    {
        this.target = target;

        // Each lookup throws if its ID is missing or has a different view type, so the layout must
        // declare all seven views with matching types.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", CoordinatorLayout.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.paymentChartView = Utils.findRequiredViewAsType(source, R.id.paymentChartView, "field 'paymentChartView'", PaymentChartView.class);
        target.tvLeasePeriod = Utils.findRequiredViewAsType(source, R.id.tvLeasePeriod, "field 'tvLeasePeriod'", TextView.class);
        target.tvLessee = Utils.findRequiredViewAsType(source, R.id.tvLessee, "field 'tvLessee'", TextView.class);
        target.tvLeasePayment = Utils.findRequiredViewAsType(source, R.id.tvLeasePayment, "field 'tvLeasePayment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ViewLeasePaymentCalendar target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the binder no longer refers to the activity
        // after unbinding.
        this.target = null;

        target.rootView = null;
        target.collapsingToolbar = null;
        target.toolbar = null;
        target.paymentChartView = null;
        target.tvLeasePeriod = null;
        target.tvLessee = null;
        target.tvLeasePayment = null;
    }
}
