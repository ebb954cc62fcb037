/*
 * Binds an ExpenseTrackerEntryListAdapter.ViewHolder to one tracker row. The constructor finds the
 * date, expense type, property and amount TextViews and the view icon by id, and stores each one,
 * cast to its class, in the holder. unbind sets them all back to null.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class ExpenseTrackerEntryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpenseTrackerEntryListAdapter.ViewHolder target;

  public ExpenseTrackerEntryListAdapter$ViewHolder_ViewBinding(
      ExpenseTrackerEntryListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw while the holder is being
    // created, not later during bind.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvExpenseType = Utils.findRequiredViewAsType(source, R.id.tvExpenseType, "field 'tvExpenseType'", TextView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tvProperty, "field 'tvProperty'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.ivViewExpense = Utils.findRequiredViewAsType(source, R.id.ivViewExpense, "field 'ivViewExpense'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExpenseTrackerEntryListAdapter.ViewHolder target = this.target;
    // unbind works only once: the target is nulled first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvExpenseType = null;
    target.tvProperty = null;
    target.tvAmount = null;
    target.ivViewExpense = null;
  }
}
