/*
 * Attaches six text views of the VH_RevenueComparison holder, three for revenue and three for
 * income, and detaches them on unbind. All six are found inside the one source view passed to the
 * constructor, and unbind throws if it runs a second time.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DashboardWidgetListAdapter$VH_RevenueComparison_ViewBinding implements Unbinder {
    private DashboardWidgetListAdapter.VH_RevenueComparison target;

    /**
     * The target's fields are written directly, so they must not be private; this class sits in
     * the same package as the holder for that access.
     */
    public DashboardWidgetListAdapter$VH_RevenueComparison_ViewBinding(
            DashboardWidgetListAdapter.VH_RevenueComparison target, View source) {
        this.target = target;

        target.tvLastMonthRevenue = Utils.findRequiredViewAsType(source, R.id.tvLastMonthRevenue, "field 'tvLastMonthRevenue'", TextView.class);
        target.tvThisMonthRevenue = Utils.findRequiredViewAsType(source, R.id.tvThisMonthRevenue, "field 'tvThisMonthRevenue'", TextView.class);
        // Nothing here formats or computes values: these percentage views only get their
        // references set, and their text comes from elsewhere.
        target.tvRevenueChangePerc = Utils.findRequiredViewAsType(source, R.id.tvRevenueChangePerc, "field 'tvRevenueChangePerc'", TextView.class);
        target.tvLastMonthIncome = Utils.findRequiredViewAsType(source, R.id.tvLastMonthIncome, "field 'tvLastMonthIncome'", TextView.class);
        target.tvThisMonthIncome = Utils.findRequiredViewAsType(source, R.id.tvThisMonthIncome, "field 'tvThisMonthIncome'", TextView.class);
        target.tvIncomeChangePerc = Utils.findRequiredViewAsType(source, R.id.tvIncomeChangePerc, "field 'tvIncomeChangePerc'", TextView.class);
    }

    @Override
    public void unbind() {
        DashboardWidgetListAdapter.VH_RevenueComparison target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields is what lets the check above catch a repeated call.
        this.target = null;

        target.tvLastMonthRevenue = null;
        target.tvThisMonthRevenue = null;
        target.tvRevenueChangePerc = null;
        target.tvLastMonthIncome = null;
        target.tvThisMonthIncome = null;
        target.tvIncomeChangePerc = null;
    }
}
