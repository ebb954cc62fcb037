/*
 * Assigns the property image and two text fields of a lease-selection row holder from its row
 * view, and clears them in unbind. ButterKnife.bind in the holder's constructor runs this, so the
 * holder can read ivProperty right after binding.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaseSelectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaseSelectListAdapter.ViewHolder target;

  public LeaseSelectListAdapter$ViewHolder_ViewBinding(LeaseSelectListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view, failing with an error naming the
    // field when the layout lacks it.
    target.ivProperty = Utils.findRequiredViewAsType(source, R.id.ivProperty, "field 'ivProperty'", CircleImageView.class);
    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tvPropertyName, "field 'tvPropertyName'", TextView.class);
    target.tvLeasePeriodAndLessee = Utils.findRequiredViewAsType(source, R.id.tvLeasePeriodAndLessee, "field 'tvLeasePeriodAndLessee'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaseSelectListAdapter.ViewHolder target = this.target;
    // Nulling target first makes a repeated unbind throw rather than clear a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProperty = null;
    target.tvPropertyName = null;
    target.tvLeasePeriodAndLessee = null;
  }
}
