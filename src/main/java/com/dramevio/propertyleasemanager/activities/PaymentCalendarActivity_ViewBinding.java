/*
 * Binds the views of a PaymentCalendarActivity layout into that activity's fields by resource id,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view
 * and delegates to the two-argument one, which looks up each id with ButterKnife's required-view
 * helpers. The holder keeps a reference to the activity until unbind runs. That reference being
 * null is how a second unbind is detected.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class PaymentCalendarActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set by the constructor and nulled by unbind, so null
   * here means the bindings were already cleared.
   */
  private PaymentCalendarActivity target;

  @UiThread
  public PaymentCalendarActivity_ViewBinding(PaymentCalendarActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentCalendarActivity_ViewBinding(PaymentCalendarActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description that ButterKnife uses in its error when the id is
    // absent or the view has another type; the lookups are independent, so their order does not
    // matter.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", CoordinatorLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cvPaymentsChart = Utils.findRequiredViewAsType(source, R.id.cvPaymentsChart, "field 'cvPaymentsChart'", CardView.class);
    target.tvLeasePeriod = Utils.findRequiredViewAsType(source, R.id.tvLeasePeriod, "field 'tvLeasePeriod'", TextView.class);
    target.tvLessee = Utils.findRequiredViewAsType(source, R.id.tvLessee, "field 'tvLessee'", TextView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tvProperty, "field 'tvProperty'", TextView.class);
    target.tvLeasePayment = Utils.findRequiredViewAsType(source, R.id.tvLeasePayment, "field 'tvLeasePayment'", TextView.class);
    target.tvTotalNumberOfTerms = Utils.findRequiredViewAsType(source, R.id.tvTotalNumberOfTerms, "field 'tvTotalNumberOfTerms'", TextView.class);
    target.tvProjectRevenueLabel = Utils.findRequiredViewAsType(source, R.id.tvProjectRevenueLabel, "field 'tvProjectRevenueLabel'", TextView.class);
    target.tvProjectedRevenue = Utils.findRequiredViewAsType(source, R.id.tvProjectedRevenue, "field 'tvProjectedRevenue'", TextView.class);
    target.tvProjectedRevenuePerc = Utils.findRequiredViewAsType(source, R.id.tvProjectedRevenuePerc, "field 'tvProjectedRevenuePerc'", TextView.class);
    // Bound as a plain View, so no type is checked for this one.
    target.vProjectedRevenue = Utils.findRequiredView(source, R.id.vProjectedRevenue, "field 'vProjectedRevenue'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentCalendarActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the holder's own reference first, so even a partial clear leaves it detached from the
    // activity.
    this.target = null;

    // Nulling every bound field lets the activity stop holding the view hierarchy after unbinding.
    target.rootView = null;
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.cvPaymentsChart = null;
    target.tvLeasePeriod = null;
    target.tvLessee = null;
    target.tvProperty = null;
    target.tvLeasePayment = null;
    target.tvTotalNumberOfTerms = null;
    target.tvProjectRevenueLabel = null;
    target.tvProjectedRevenue = null;
    target.tvProjectedRevenuePerc = null;
    target.vProjectedRevenue = null;
  }
}
