/*
 * Fills an archived lease row holder's nine view fields from its item view by id, and clears them
 * when unbound. The adapter's holder then uses these fields in its click listeners and in bind.
 * Every field must resolve to a view of the stated type, or construction fails.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class ArchivedLeasesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArchivedLeasesAdapter.ViewHolder target;

  public ArchivedLeasesAdapter$ViewHolder_ViewBinding(ArchivedLeasesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws with the field's description if the row layout lacks the id or
    // holds a different view type.
    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tvPropertyName, "field 'tvPropertyName'", TextView.class);
    target.tvTenantName = Utils.findRequiredViewAsType(source, R.id.tvTenantName, "field 'tvTenantName'", TextView.class);
    target.tvLeasePeriod = Utils.findRequiredViewAsType(source, R.id.tvLeasePeriod, "field 'tvLeasePeriod'", TextView.class);
    target.ivProperty = Utils.findRequiredViewAsType(source, R.id.ivProperty, "field 'ivProperty'", ImageView.class);
    target.ll_actions = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'll_actions'", LinearLayout.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.btnPaymentCalendar = Utils.findRequiredViewAsType(source, R.id.btnPaymentCalendar, "field 'btnPaymentCalendar'", Button.class);
    target.btnViewLease = Utils.findRequiredViewAsType(source, R.id.btnViewLease, "field 'btnViewLease'", Button.class);
    target.btnUnarchive = Utils.findRequiredViewAsType(source, R.id.btnUnarchive, "field 'btnUnarchive'", Button.class);
  }

  @Override
  public void unbind() {
    ArchivedLeasesAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means later calls hit the guard above.
    this.target = null;

    target.tvPropertyName = null;
    target.tvTenantName = null;
    target.tvLeasePeriod = null;
    target.ivProperty = null;
    target.ll_actions = null;
    target.ivMenu = null;
    target.btnPaymentCalendar = null;
    target.btnViewLease = null;
    target.btnUnarchive = null;
  }
}
