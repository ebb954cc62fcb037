/*
 * Fills the five text fields of a security deposit row's ViewHolder with the views that have the
 * matching ids in the row layout, and nulls them on unbind. The constructor has to run first. Any
 * lookup fails at once if its id is absent or the view is not a TextView, so a layout missing one
 * of these ids cannot build the holder.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class SecurityDepositListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecurityDepositListAdapter.ViewHolder target;

  public SecurityDepositListAdapter$ViewHolder_ViewBinding(SecurityDepositListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvAmountAndRefunded = Utils.findRequiredViewAsType(source, R.id.tvAmountAndRefunded, "field 'tvAmountAndRefunded'", TextView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tvProperty, "field 'tvProperty'", TextView.class);
    target.tvTenantName = Utils.findRequiredViewAsType(source, R.id.tvTenantName, "field 'tvTenantName'", TextView.class);
    target.tvLeaseStatus = Utils.findRequiredViewAsType(source, R.id.tvLeaseStatus, "field 'tvLeaseStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    SecurityDepositListAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a repeated call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvAmountAndRefunded = null;
    target.tvProperty = null;
    target.tvTenantName = null;
    target.tvLeaseStatus = null;
  }
}
