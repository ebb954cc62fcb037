/*
 * Links the header holder's tvPropertyName field to the view with that id when constructed, and
 * nulls it on unbind. The lookup fails if the view is missing or is not a TextView. A second
 * unbind throws, since target is already cleared.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class SecurityDepositListAdapter$PropertyNameViewHolder_ViewBinding implements Unbinder {
  private SecurityDepositListAdapter.PropertyNameViewHolder target;

  public SecurityDepositListAdapter$PropertyNameViewHolder_ViewBinding(SecurityDepositListAdapter.PropertyNameViewHolder target,
      View source) {
    this.target = target;

    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tvPropertyName, "field 'tvPropertyName'", TextView.class);
  }

  @Override
  public void unbind() {
    SecurityDepositListAdapter.PropertyNameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPropertyName = null;
  }
}
