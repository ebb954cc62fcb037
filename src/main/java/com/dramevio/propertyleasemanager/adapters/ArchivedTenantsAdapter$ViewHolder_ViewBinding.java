/*
 * Wires the view fields of an archived-tenant row holder to child views found by id, and clears
 * them again on unbind. The constructor stores the holder and fills each field through
 * Utils.findRequiredViewAsType, which fails if a view is missing or of another type. unbind may
 * run only once afterwards, since it nulls the holder reference and throws when that reference is
 * already null.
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

public class ArchivedTenantsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArchivedTenantsAdapter.ViewHolder target;

  public ArchivedTenantsAdapter$ViewHolder_ViewBinding(ArchivedTenantsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description goes into the error raised when an id is absent, so a layout
    // missing any of these nine ids fails here rather than later with a null field.
    target.tvTenantName = Utils.findRequiredViewAsType(source, R.id.tvTenantName, "field 'tvTenantName'", TextView.class);
    target.tvTenantAddress = Utils.findRequiredViewAsType(source, R.id.tvTenantAddress, "field 'tvTenantAddress'", TextView.class);
    target.tvLastStayedIn = Utils.findRequiredViewAsType(source, R.id.tvLastStayedIn, "field 'tvLastStayedIn'", TextView.class);
    target.ivTenant = Utils.findRequiredViewAsType(source, R.id.ivTenant, "field 'ivTenant'", ImageView.class);
    target.ivCallTenant = Utils.findRequiredViewAsType(source, R.id.ivCallTenant, "field 'ivCallTenant'", ImageView.class);
    target.ivEmailTenant = Utils.findRequiredViewAsType(source, R.id.ivEmailTenant, "field 'ivEmailTenant'", ImageView.class);
    target.ll_actions = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'll_actions'", LinearLayout.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.btnUnarchive = Utils.findRequiredViewAsType(source, R.id.btnUnarchive, "field 'btnUnarchive'", Button.class);
  }

  @Override
  public void unbind() {
    ArchivedTenantsAdapter.ViewHolder target = this.target;
    // The holder is copied into a local before this.target is nulled, so a second call hits this
    // check and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the row's views be collected even while the holder itself
    // stays reachable.
    target.tvTenantName = null;
    target.tvTenantAddress = null;
    target.tvLastStayedIn = null;
    target.ivTenant = null;
    target.ivCallTenant = null;
    target.ivEmailTenant = null;
    target.ll_actions = null;
    target.ivMenu = null;
    target.btnUnarchive = null;
  }
}
