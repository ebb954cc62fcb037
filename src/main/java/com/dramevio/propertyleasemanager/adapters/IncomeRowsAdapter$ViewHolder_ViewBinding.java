/*
 * Connects an IncomeRowsAdapter.ViewHolder to one income row. The constructor stores the
 * description and amount text views found in the row, and unbind clears both fields. A second
 * unbind throws.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class IncomeRowsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IncomeRowsAdapter.ViewHolder target;

  public IncomeRowsAdapter$ViewHolder_ViewBinding(IncomeRowsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no such view or it is not a TextView.
    target.tvIncomeDescription = Utils.findRequiredViewAsType(source, R.id.tvIncomeDescription, "field 'tvIncomeDescription'", TextView.class);
    target.tvIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tvIncomeAmount, "field 'tvIncomeAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    IncomeRowsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncomeDescription = null;
    target.tvIncomeAmount = null;
  }
}
