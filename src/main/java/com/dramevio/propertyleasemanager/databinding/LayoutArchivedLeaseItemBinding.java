/*
 * Gives typed access to the child views of the archived-lease list item: three action buttons, two
 * images, an action row and three text labels. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each required child by ID once. It either returns an instance
 * with every field set or throws, naming the first view it could not find. The fields are final,
 * so a binding stays tied to the one view tree it was built from.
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

public final class LayoutArchivedLeaseItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; every public field below is a descendant of it found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnPaymentCalendar;

  @NonNull
  public final MaterialButton btnUnarchive;

  @NonNull
  public final MaterialButton btnViewLease;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivProperty;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final TextView tvLeasePeriod;

  @NonNull
  public final TextView tvPropertyName;

  @NonNull
  public final TextView tvTenantName;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private LayoutArchivedLeaseItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnPaymentCalendar, @NonNull MaterialButton btnUnarchive,
      @NonNull MaterialButton btnViewLease, @NonNull ImageView ivMenu,
      @NonNull ImageView ivProperty, @NonNull LinearLayout llActions,
      @NonNull TextView tvLeasePeriod, @NonNull TextView tvPropertyName,
      @NonNull TextView tvTenantName) {
    this.rootView = rootView;
    this.btnPaymentCalendar = btnPaymentCalendar;
    this.btnUnarchive = btnUnarchive;
    this.btnViewLease = btnViewLease;
    this.ivMenu = ivMenu;
    this.ivProperty = ivProperty;
    this.llActions = llActions;
    this.tvLeasePeriod = tvLeasePeriod;
    this.tvPropertyName = tvPropertyName;
    this.tvTenantName = tvTenantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArchivedLeaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArchivedLeaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent. Passing parent still lets it supply the root's LayoutParams, and the root is
    // added by hand below.
    View root = inflater.inflate(R.layout.layout_archived_lease_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArchivedLeaseItemBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view in this
    // order. The block returns only when all nine are found.
    missingId: {
      id = R.id.btnPaymentCalendar;
      MaterialButton btnPaymentCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentCalendar == null) {
        break missingId;
      }

      id = R.id.btnUnarchive;
      MaterialButton btnUnarchive = ViewBindings.findChildViewById(rootView, id);
      if (btnUnarchive == null) {
        break missingId;
      }

      id = R.id.btnViewLease;
      MaterialButton btnViewLease = ViewBindings.findChildViewById(rootView, id);
      if (btnViewLease == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivProperty;
      ImageView ivProperty = ViewBindings.findChildViewById(rootView, id);
      if (ivProperty == null) {
        break missingId;
      }

      // The resource ID is spelled ll_actions while the field is llActions; the lookup must use
      // the ID exactly as the layout declares it.
      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.tvLeasePeriod;
      TextView tvLeasePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvLeasePeriod == null) {
        break missingId;
      }

      id = R.id.tvPropertyName;
      TextView tvPropertyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyName == null) {
        break missingId;
      }

      id = R.id.tvTenantName;
      TextView tvTenantName = ViewBindings.findChildViewById(rootView, id);
      if (tvTenantName == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view error.
      return new LayoutArchivedLeaseItemBinding((LinearLayout) rootView, btnPaymentCalendar,
          btnUnarchive, btnViewLease, ivMenu, ivProperty, llActions, tvLeasePeriod,
          tvPropertyName, tvTenantName);
    }
    // getResourceName turns the numeric ID into its full name of the form package:id/entry, so the
    // message ends in, for example, :id/tvTenantName instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
