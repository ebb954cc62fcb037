/*
 * Connects seventeen views of the VH_UpcomingPayments holder: nine text views, three untyped
 * vertical bar views and five LinearLayouts. The constructor resolves each id in the source view
 * and writes it into the holder. Unbind nulls the same seventeen fields and can run only once per
 * binding.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DashboardWidgetListAdapter$VH_UpcomingPayments_ViewBinding implements Unbinder {
    private DashboardWidgetListAdapter.VH_UpcomingPayments target;

    /**
     * Each field bound here must have a matching id in source; otherwise binding fails with an
     * exception naming the field.
     */
    public DashboardWidgetListAdapter$VH_UpcomingPayments_ViewBinding(
            DashboardWidgetListAdapter.VH_UpcomingPayments target, View source) {
        this.target = target;

        target.tvTodayDate = Utils.findRequiredViewAsType(source, R.id.tvTodayDate, "field 'tvTodayDate'", TextView.class);
        target.tvNextPaymentDate = Utils.findRequiredViewAsType(source, R.id.tvNextPaymentDate, "field 'tvNextPaymentDate'", TextView.class);
        target.tvPrevPayment = Utils.findRequiredViewAsType(source, R.id.tvPrevPayment, "field 'tvPrevPayment'", TextView.class);
        target.tvNextPayment = Utils.findRequiredViewAsType(source, R.id.tvNextPayment, "field 'tvNextPayment'", TextView.class);
        target.tvRentPayment = Utils.findRequiredViewAsType(source, R.id.tvRentPayment, "field 'tvRentPayment'", TextView.class);
        target.tvReshowNextPayment = Utils.findRequiredViewAsType(source, R.id.tvReshowNextPayment, "field 'tvReshowNextPayment'", TextView.class);
        target.tvNoOtherPayments = Utils.findRequiredViewAsType(source, R.id.tvNoOtherPayments, "field 'tvNoOtherPayments'", TextView.class);
        // The three vVertBar views use findRequiredView with no type, so any View subclass is
        // accepted and the field receives it uncast.
        target.vVertBar1 = Utils.findRequiredView(source, R.id.vVertBar1, "field 'vVertBar1'");
        target.vVertBar2 = Utils.findRequiredView(source, R.id.vVertBar2, "field 'vVertBar2'");
        target.vVertBar3 = Utils.findRequiredView(source, R.id.vVertBar3, "field 'vVertBar3'");
        // From here on lookups are typed again, and each of these containers must be a
        // LinearLayout in the layout.
        target.ll_barA_2 = Utils.findRequiredViewAsType(source, R.id.ll_barA_2, "field 'll_barA_2'", LinearLayout.class);
        target.ll_barB_2 = Utils.findRequiredViewAsType(source, R.id.ll_barB_2, "field 'll_barB_2'", LinearLayout.class);
        target.ll_barC_2 = Utils.findRequiredViewAsType(source, R.id.ll_barC_2, "field 'll_barC_2'", LinearLayout.class);
        // These two text views and the two containers after them are required like the rest, so an
        // id dropped from the layout fails here rather than at first use.
        target.tvNumUpcomingPaymentsThisMonth = Utils.findRequiredViewAsType(source, R.id.tvNumUpcomingPaymentsThisMonth, "field 'tvNumUpcomingPaymentsThisMonth'", TextView.class);
        target.tvNotEnoughDataForInfographic = Utils.findRequiredViewAsType(source, R.id.tvNotEnoughDataForInfographic, "field 'tvNotEnoughDataForInfographic'", TextView.class);
        target.ll_nextPaymentInfoGraphic = Utils.findRequiredViewAsType(source, R.id.ll_nextPaymentInfoGraphic, "field 'll_nextPaymentInfoGraphic'", LinearLayout.class);
        target.ll_otherPayments = Utils.findRequiredViewAsType(source, R.id.ll_otherPayments, "field 'll_otherPayments'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DashboardWidgetListAdapter.VH_UpcomingPayments target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting this.target to null before clearing the fields makes a repeated unbind fail at
        // the check above rather than touching a released holder.
        this.target = null;

        target.tvTodayDate = null;
        target.tvNextPaymentDate = null;
        target.tvPrevPayment = null;
        target.tvNextPayment = null;
        target.tvRentPayment = null;
        target.tvReshowNextPayment = null;
        target.tvNoOtherPayments = null;
        // The untyped bar views are cleared the same way as the typed ones.
        target.vVertBar1 = null;
        target.vVertBar2 = null;
        target.vVertBar3 = null;
        target.ll_barA_2 = null;
        target.ll_barB_2 = null;
        target.ll_barC_2 = null;
        target.tvNumUpcomingPaymentsThisMonth = null;
        target.tvNotEnoughDataForInfographic = null;
        target.ll_nextPaymentInfoGraphic = null;
        target.ll_otherPayments = null;
    }
}
