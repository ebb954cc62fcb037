/*
 * Holds typed references to the fifteen children of the cardview_tenant layout, whose root is a
 * MaterialCardView. Each inflate overload inflates the layout and hands the root to bind. bind
 * searches for the children one by one in a fixed order and builds the holder through the private
 * constructor only when every search succeeds. Otherwise it throws an exception naming the first
 * id that was not found. The fields are final and public, so callers read them directly and never
 * reassign them.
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
import com.google.android.material.card.MaterialCardView;

public final class CardviewTenantBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the very view given to bind, so it is the card rather
   * than a child of it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView btnArchive;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final MaterialButton btnEditNote;

  @NonNull
  public final ImageView ivCallTenant;

  @NonNull
  public final ImageView ivEmailTenant;

  @NonNull
  public final ImageView ivNotePresent;

  @NonNull
  public final ImageView ivTenant;

  @NonNull
  public final LinearLayout llContractdetails;

  @NonNull
  public final LinearLayout llLeasePeriod;

  @NonNull
  public final TextView tvLeasePeriod;

  @NonNull
  public final TextView tvRentedProperty;

  @NonNull
  public final TextView tvStayingStatus;

  @NonNull
  public final TextView tvTenantAddress;

  @NonNull
  public final TextView tvTenantName;

  /**
   * Assigns the references as given, with no checks. Because bind null-checks each view before
   * calling this, the fields are non-null for every holder that bind returns.
   */
  private CardviewTenantBinding(@NonNull MaterialCardView rootView, @NonNull TextView btnArchive,
      @NonNull TextView btnDelete, @NonNull MaterialButton btnEdit,
      @NonNull MaterialButton btnEditNote, @NonNull ImageView ivCallTenant,
      @NonNull ImageView ivEmailTenant, @NonNull ImageView ivNotePresent,
      @NonNull ImageView ivTenant, @NonNull LinearLayout llContractdetails,
      @NonNull LinearLayout llLeasePeriod, @NonNull TextView tvLeasePeriod,
      @NonNull TextView tvRentedProperty, @NonNull TextView tvStayingStatus,
      @NonNull TextView tvTenantAddress, @NonNull TextView tvTenantName) {
    this.rootView = rootView;
    this.btnArchive = btnArchive;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnEditNote = btnEditNote;
    this.ivCallTenant = ivCallTenant;
    this.ivEmailTenant = ivEmailTenant;
    this.ivNotePresent = ivNotePresent;
    this.ivTenant = ivTenant;
    this.llContractdetails = llContractdetails;
    this.llLeasePeriod = llLeasePeriod;
    this.tvLeasePeriod = tvLeasePeriod;
    this.tvRentedProperty = tvRentedProperty;
    this.tvStayingStatus = tvStayingStatus;
    this.tvTenantAddress = tvTenantAddress;
    this.tvTenantName = tvTenantName;
  }

  /**
   * Returns MaterialCardView rather than View, so callers can use the card's own methods without a
   * cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewTenantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; false keeps
    // it from adding the view. Adding happens on the next lines, so attachToParent true with a
    // null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.cardview_tenant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in the order the lines below list and leaves at the first absent child. Example: if
   * the first six children are present but ivNotePresent is absent, id is R.id.ivNotePresent when
   * the block exits, and the later eight children are never searched.
   */
  @NonNull
  public static CardviewTenantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this block to the throw below; the block ends only through
    // a break, because success returns inside it.
    missingId: {
      id = R.id.btnArchive;
      TextView btnArchive = ViewBindings.findChildViewById(rootView, id);
      if (btnArchive == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnEditNote;
      MaterialButton btnEditNote = ViewBindings.findChildViewById(rootView, id);
      if (btnEditNote == null) {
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

      id = R.id.ivNotePresent;
      ImageView ivNotePresent = ViewBindings.findChildViewById(rootView, id);
      if (ivNotePresent == null) {
        break missingId;
      }

      id = R.id.ivTenant;
      ImageView ivTenant = ViewBindings.findChildViewById(rootView, id);
      if (ivTenant == null) {
        break missingId;
      }

      // The resource ids on this line and the next use underscores, while the fields built from
      // them do not. If an id is renamed, this lookup line must change to match; the field name
      // alone does not show the id.
      id = R.id.ll_contractdetails;
      LinearLayout llContractdetails = ViewBindings.findChildViewById(rootView, id);
      if (llContractdetails == null) {
        break missingId;
      }

      id = R.id.ll_leasePeriod;
      LinearLayout llLeasePeriod = ViewBindings.findChildViewById(rootView, id);
      if (llLeasePeriod == null) {
        break missingId;
      }

      id = R.id.tvLeasePeriod;
      TextView tvLeasePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvLeasePeriod == null) {
        break missingId;
      }

      id = R.id.tvRentedProperty;
      TextView tvRentedProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvRentedProperty == null) {
        break missingId;
      }

      id = R.id.tvStayingStatus;
      TextView tvStayingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStayingStatus == null) {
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

      // Reached only after all fifteen lookups succeed. The root is then cast to MaterialCardView,
      // and a root of any other type throws ClassCastException here.
      return new CardviewTenantBinding((MaterialCardView) rootView, btnArchive, btnDelete, btnEdit,
          btnEditNote, ivCallTenant, ivEmailTenant, ivNotePresent, ivTenant, llContractdetails,
          llLeasePeriod, tvLeasePeriod, tvRentedProperty, tvStayingStatus, tvTenantAddress,
          tvTenantName);
    }
    // The full resource name, of the form package:id/entry, makes the message name the absent view
    // rather than show its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
