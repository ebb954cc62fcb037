/*
 * Binds the six TextViews of a DashboardListAdapter.VH_RevenueComparison holder: three for revenue
 * and three for income, each set holding last month, this month and a percentage change. The
 * constructor fills them from one card view. unbind clears them and throws if called again.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DashboardListAdapter$VH_RevenueComparison_ViewBinding implements Unbinder {
  private DashboardListAdapter.VH_RevenueComparison target;

  public DashboardListAdapter$VH_RevenueComparison_ViewBinding(
      DashboardListAdapter.VH_RevenueComparison target, View source) {
    this.target = target;

    // Every id is required and must be a TextView; otherwise ButterKnife throws
    // IllegalStateException with the quoted field description in its message.
    target.tvLastMonthRevenue = Utils.findRequiredViewAsType(source, R.id.tvLastMonthRevenue, "field 'tvLastMonthRevenue'", TextView.class);
    target.tvThisMonthRevenue = Utils.findRequiredViewAsType(source, R.id.tvThisMonthRevenue, "field 'tvThisMonthRevenue'", TextView.class);
    target.tvRevenueChangePerc = Utils.findRequiredViewAsType(source, R.id.tvRevenueChangePerc, "field 'tvRevenueChangePerc'", TextView.class);
    target.tvLastMonthIncome = Utils.findRequiredViewAsType(source, R.id.tvLastMonthIncome, "field 'tvLastMonthIncome'", TextView.class);
    target.tvThisMonthIncome = Utils.findRequiredViewAsType(source, R.id.tvThisMonthIncome, "field 'tvThisMonthIncome'", TextView.class);
    target.tvIncomeChangePerc = Utils.findRequiredViewAsType(source, R.id.tvIncomeChangePerc, "field 'tvIncomeChangePerc'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardListAdapter.VH_RevenueComparison target = this.target;
    // Checking and clearing target first makes a second unbind fail before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLastMonthRevenue = null;
    target.tvThisMonthRevenue = null;
    target.tvRevenueChangePerc = null;
    target.tvLastMonthIncome = null;
    target.tvThisMonthIncome = null;
    target.tvIncomeChangePerc = null;
  }
}
