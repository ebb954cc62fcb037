/*
 * Wires the nine view fields of a PastTenantsAdapter.ViewHolder to the views inside one row
 * layout, and releases them again. The constructor looks up each id under the given row view and
 * stores the cast result straight into the holder's package-visible fields. unbind drops the
 * holder reference and nulls every field, so the holder no longer points at the row's views.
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

public class PastTenantsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PastTenantsAdapter.ViewHolder target;

  public PastTenantsAdapter$ViewHolder_ViewBinding(PastTenantsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only under source. If an id is missing, or the view is not of the
    // requested class, ButterKnife throws IllegalStateException with the quoted field description
    // in the message.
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
    PastTenantsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, because the reference is cleared
    // before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
