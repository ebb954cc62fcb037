/*
 * Binds the sixteen view fields of a DashboardListAdapter.VH_NextPayment holder from one card view
 * and clears them on unbind. The fields cover seven date and payment texts, three vertical bar
 * views, three bar containers, a not-enough-data message, and the infographic and other-payments
 * containers. Every id is required, so the card layout must contain all of them or construction
 * throws IllegalStateException.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DashboardListAdapter$VH_NextPayment_ViewBinding implements Unbinder {
  private DashboardListAdapter.VH_NextPayment target;

  public DashboardListAdapter$VH_NextPayment_ViewBinding(
      DashboardListAdapter.VH_NextPayment target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view under source and checks it against the given
    // class. An id that points to a different widget type therefore fails at once rather than at
    // first use.
    target.tvTodayDate = Utils.findRequiredViewAsType(source, R.id.tvTodayDate, "field 'tvTodayDate'", TextView.class);
    target.tvNextPaymentDate = Utils.findRequiredViewAsType(source, R.id.tvNextPaymentDate, "field 'tvNextPaymentDate'", TextView.class);
    target.tvPrevPayment = Utils.findRequiredViewAsType(source, R.id.tvPrevPayment, "field 'tvPrevPayment'", TextView.class);
    target.tvNextPayment = Utils.findRequiredViewAsType(source, R.id.tvNextPayment, "field 'tvNextPayment'", TextView.class);
    target.tvRentPayment = Utils.findRequiredViewAsType(source, R.id.tvRentPayment, "field 'tvRentPayment'", TextView.class);
    target.tvReshowNextPayment = Utils.findRequiredViewAsType(source, R.id.tvReshowNextPayment, "field 'tvReshowNextPayment'", TextView.class);
    target.tvNoOtherPayments = Utils.findRequiredViewAsType(source, R.id.tvNoOtherPayments, "field 'tvNoOtherPayments'", TextView.class);
    // The vertical bars are plain View fields, so they use findRequiredView, which only checks
    // that the id exists and does no cast.
    target.vVertBar1 = Utils.findRequiredView(source, R.id.vVertBar1, "field 'vVertBar1'");
    target.vVertBar2 = Utils.findRequiredView(source, R.id.vVertBar2, "field 'vVertBar2'");
    target.vVertBar3 = Utils.findRequiredView(source, R.id.vVertBar3, "field 'vVertBar3'");
    target.ll_barA_2 = Utils.findRequiredViewAsType(source, R.id.ll_barA_2, "field 'll_barA_2'", LinearLayout.class);
    target.ll_barB_2 = Utils.findRequiredViewAsType(source, R.id.ll_barB_2, "field 'll_barB_2'", LinearLayout.class);
    target.ll_barC_2 = Utils.findRequiredViewAsType(source, R.id.ll_barC_2, "field 'll_barC_2'", LinearLayout.class);
    target.tvNotEnoughDataForInfographic = Utils.findRequiredViewAsType(source, R.id.tvNotEnoughDataForInfographic, "field 'tvNotEnoughDataForInfographic'", TextView.class);
    target.ll_nextPaymentInfoGraphic = Utils.findRequiredViewAsType(source, R.id.ll_nextPaymentInfoGraphic, "field 'll_nextPaymentInfoGraphic'", LinearLayout.class);
    target.ll_otherPayments = Utils.findRequiredViewAsType(source, R.id.ll_otherPayments, "field 'll_otherPayments'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DashboardListAdapter.VH_NextPayment target = this.target;
    // The holder reference is nulled first, so a second unbind throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the card's views be released even while the holder object itself
    // stays alive.
    target.tvTodayDate = null;
    target.tvNextPaymentDate = null;
    target.tvPrevPayment = null;
    target.tvNextPayment = null;
    target.tvRentPayment = null;
    target.tvReshowNextPayment = null;
    target.tvNoOtherPayments = null;
    target.vVertBar1 = null;
    target.vVertBar2 = null;
    target.vVertBar3 = null;
    target.ll_barA_2 = null;
    target.ll_barB_2 = null;
    target.ll_barC_2 = null;
    target.tvNotEnoughDataForInfographic = null;
    target.ll_nextPaymentInfoGraphic = null;
    target.ll_otherPayments = null;
  }
}
