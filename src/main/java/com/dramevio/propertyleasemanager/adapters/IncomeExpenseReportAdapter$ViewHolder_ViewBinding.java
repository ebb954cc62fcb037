/*
 * Connects an IncomeExpenseReportAdapter.ViewHolder to its report table layout. The constructor
 * finds four text views, for the property name and the totals, and two nested lists, for income
 * and expense rows. It stores each in the holder, and unbind sets them all back to null.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class IncomeExpenseReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IncomeExpenseReportAdapter.ViewHolder target;

  public IncomeExpenseReportAdapter$ViewHolder_ViewBinding(IncomeExpenseReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tvPropertyName, "field 'tvPropertyName'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tvTotalIncome, "field 'tvTotalIncome'", TextView.class);
    target.tvTotalExpenses = Utils.findRequiredViewAsType(source, R.id.tvTotalExpenses, "field 'tvTotalExpenses'", TextView.class);
    target.tvNetIncome = Utils.findRequiredViewAsType(source, R.id.tvNetIncome, "field 'tvNetIncome'", TextView.class);
    // The two lists are looked up as RecyclerView, so the layout must use that type for these ids
    // or the lookup throws.
    target.rvIncomeList = Utils.findRequiredViewAsType(source, R.id.rvIncomeList, "field 'rvIncomeList'", RecyclerView.class);
    target.rvExpensesList = Utils.findRequiredViewAsType(source, R.id.rvExpensesList, "field 'rvExpensesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IncomeExpenseReportAdapter.ViewHolder target = this.target;
    // A second unbind throws because target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPropertyName = null;
    target.tvTotalIncome = null;
    target.tvTotalExpenses = null;
    target.tvNetIncome = null;
    target.rvIncomeList = null;
    target.rvExpensesList = null;
  }
}
