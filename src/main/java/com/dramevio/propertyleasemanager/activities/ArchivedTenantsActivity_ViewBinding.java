/*
 * Binds ArchivedTenantsActivity's four view fields to views found by id and clears them on unbind.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor searches any given root view.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ArchivedTenantsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. unbind sets it to null, so a second unbind can be
   * detected.
   */
  private ArchivedTenantsActivity target;

  @UiThread
  public ArchivedTenantsActivity_ViewBinding(ArchivedTenantsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArchivedTenantsActivity_ViewBinding(ArchivedTenantsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvArchivedTenants = Utils.findRequiredViewAsType(source, R.id.rvArchivedTenants, "field 'rvArchivedTenants'", RecyclerView.class);
    target.cvNoArchivedTenants = Utils.findRequiredViewAsType(source, R.id.cvNoArchivedTenants, "field 'cvNoArchivedTenants'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchivedTenantsActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.rvArchivedTenants = null;
    target.cvNoArchivedTenants = null;
  }
}
