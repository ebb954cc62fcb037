/*
 * Gives typed access to the child views of the archived-tenant list item: an unarchive button,
 * call and email icons, a menu icon, a tenant image, an action row and three text labels. inflate
 * builds the view tree and hands its root to bind. bind finds all nine required children by ID and
 * returns a binding with every field set, or throws an exception naming the first child it could
 * not find. Once an instance exists, none of its fields is null.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutArchivedTenantItemBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the item; getRoot returns it, and every public field below is one of
   * its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnUnarchive;

  @NonNull
  public final ImageView ivCallTenant;

  @NonNull
  public final ImageView ivEmailTenant;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivTenant;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final TextView tvLastStayedIn;

  @NonNull
  public final TextView tvTenantAddress;

  @NonNull
  public final TextView tvTenantName;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private LayoutArchivedTenantItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnUnarchive, @NonNull ImageView ivCallTenant,
      @NonNull ImageView ivEmailTenant, @NonNull ImageView ivMenu, @NonNull ImageView ivTenant,
      @NonNull LinearLayout llActions, @NonNull TextView tvLastStayedIn,
      @NonNull TextView tvTenantAddress, @NonNull TextView tvTenantName) {
    this.rootView = rootView;
    this.btnUnarchive = btnUnarchive;
    this.ivCallTenant = ivCallTenant;
    this.ivEmailTenant = ivEmailTenant;
    this.ivMenu = ivMenu;
    this.ivTenant = ivTenant;
    this.llActions = llActions;
    this.tvLastStayedIn = tvLastStayedIn;
    this.tvTenantAddress = tvTenantAddress;
    this.tvTenantName = tvTenantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArchivedTenantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArchivedTenantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item's own root, which bind
    // requires. The parent, when given, still supplies LayoutParams, and attaching happens
    // explicitly next.
    View root = inflater.inflate(R.layout.layout_archived_tenant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArchivedTenantItemBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // Lookups run in a fixed order, btnUnarchive first and tvTenantName last; if two views are
    // missing, only the earlier one is reported.
    missingId: {
      id = R.id.btnUnarchive;
      MaterialButton btnUnarchive = ViewBindings.findChildViewById(rootView, id);
      if (btnUnarchive == null) {
        break missingId;
      }

      id = R.id.ivCallTenant;
      ImageView ivCallTenant = ViewBindings.findChildViewById(rootView, id);
      if (ivCallTenant == null) {
        break missingId;
      }

      id = R.id.ivEmailTenant;
      ImageView ivEmailTenant = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailTenant == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivTenant;
      ImageView ivTenant = ViewBindings.findChildViewById(rootView, id);
      if (ivTenant == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.tvLastStayedIn;
      TextView tvLastStayedIn = ViewBindings.findChildViewById(rootView, id);
      if (tvLastStayedIn == null) {
        break missingId;
      }

      id = R.id.tvTenantAddress;
      TextView tvTenantAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTenantAddress == null) {
        break missingId;
      }

      id = R.id.tvTenantName;
      TextView tvTenantName = ViewBindings.findChildViewById(rootView, id);
      if (tvTenantName == null) {
        break missingId;
      }

      // The root is cast only here, after the nine lookups, so a root that is not a LinearLayout
      // surfaces as ClassCastException.
      return new LayoutArchivedTenantItemBinding((LinearLayout) rootView, btnUnarchive,
          ivCallTenant, ivEmailTenant, ivMenu, ivTenant, llActions, tvLastStayedIn,
          tvTenantAddress, tvTenantName);
    }
    // Converts the ID left in id into its resource name so the exception message identifies the
    // view, for example one ending in :id/ivCallTenant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
