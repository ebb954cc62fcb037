/*
 * Copies the recycler and the empty-state card from the inflated view into TenantsFragment's
 * fields when it is constructed, and nulls them again in unbind. unbind works once; a second call
 * throws because the target reference has already been cleared.
 */
package com.dramevio.propertyleasemanager.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class TenantsFragment_ViewBinding implements Unbinder {
  private TenantsFragment target;

  @UiThread
  public TenantsFragment_ViewBinding(TenantsFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing from the layout or the view has a
    // different type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.cvNoTenants = Utils.findRequiredViewAsType(source, R.id.cvNoTenants, "field 'cvNoTenants'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TenantsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cvNoTenants = null;
  }
}
