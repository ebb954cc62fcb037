/*
 * Wires an ExpenseRowsAdapter.ViewHolder to its description and amount TextViews by id in the
 * constructor, and clears both fields and the held target in unbind.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class ExpenseRowsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpenseRowsAdapter.ViewHolder target;

  public ExpenseRowsAdapter$ViewHolder_ViewBinding(ExpenseRowsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when the holder is created if the row layout lacks either id or the view found is not
    // a TextView.
    target.tvExpenseDescription = Utils.findRequiredViewAsType(source, R.id.tvExpenseDescription, "field 'tvExpenseDescription'", TextView.class);
    target.tvExpenseAmount = Utils.findRequiredViewAsType(source, R.id.tvExpenseAmount, "field 'tvExpenseAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpenseRowsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpenseDescription = null;
    target.tvExpenseAmount = null;
  }
}
