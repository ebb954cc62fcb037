/*
 * Holds typed references to the children of the cardview_tenant2 layout, whose root is a
 * MaterialCardView, so callers can reach each child without doing their own lookups. Both inflate
 * overloads inflate the layout and pass its root to bind. bind searches for each child by id in a
 * fixed order. It then either builds the holder through the private constructor or throws an
 * exception naming the first id it could not find. Every public field is final and set once, so a
 * holder stays tied to the one view tree it was built from.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardviewTenant2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view that was passed to bind, cast to
   * MaterialCardView, so it is the card itself rather than one of its children.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView btnArchive;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final MaterialButton btnEditNote;

  /**
   * A ConstraintLayout Group has no children of its own; it applies its visibility to the views it
   * references. Here it is looked up and null-checked like any other child.
   */
  @NonNull
  public final Group gActions;

  @NonNull
  public final ImageView ivCallTenant;

  @NonNull
  public final ImageView ivEmailTenant;

  @NonNull
  public final ImageView ivTenant;

  @NonNull
  public final TextView tvLeasePeriod;

  @NonNull
  public final TextView tvNotePresent;

  @NonNull
  public final TextView tvRentedProperty;

  @NonNull
  public final TextView tvStayingStatus;

  @NonNull
  public final TextView tvTenantAddress;

  @NonNull
  public final TextView tvTenantName;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vLeasePeriodBackground;

  /**
   * Only stores the references it is given and checks nothing. The non-null promise of every field
   * therefore rests on bind, which is the only caller shown.
   */
  private CardviewTenant2Binding(@NonNull MaterialCardView rootView, @NonNull TextView btnArchive,
      @NonNull ImageView btnDelete, @NonNull MaterialButton btnEdit,
      @NonNull MaterialButton btnEditNote, @NonNull Group gActions, @NonNull ImageView ivCallTenant,
      @NonNull ImageView ivEmailTenant, @NonNull ImageView ivTenant, @NonNull TextView tvLeasePeriod,
      @NonNull TextView tvNotePresent, @NonNull TextView tvRentedProperty,
      @NonNull TextView tvStayingStatus, @NonNull TextView tvTenantAddress,
      @NonNull TextView tvTenantName, @NonNull View vDivider1, @NonNull View vDivider2,
      @NonNull View vLeasePeriodBackground) {
    this.rootView = rootView;
    this.btnArchive = btnArchive;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnEditNote = btnEditNote;
    this.gActions = gActions;
    this.ivCallTenant = ivCallTenant;
    this.ivEmailTenant = ivEmailTenant;
    this.ivTenant = ivTenant;
    this.tvLeasePeriod = tvLeasePeriod;
    this.tvNotePresent = tvNotePresent;
    this.tvRentedProperty = tvRentedProperty;
    this.tvStayingStatus = tvStayingStatus;
    this.tvTenantAddress = tvTenantAddress;
    this.tvTenantName = tvTenantName;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vLeasePeriodBackground = vLeasePeriodBackground;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the card without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater creates no layout parameters for a container. Use the
   * three-argument form when the card will be placed in a known ViewGroup.
   */
  @NonNull
  public static CardviewTenant2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewTenant2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for that parent without
    // adding the view; adding is done by hand below. When attachToParent is true, parent must be
    // non-null, or parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.cardview_tenant2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first child that is absent, so no later id is searched. Example: if btnArchive
   * and btnDelete are found but btnEdit is not, the block is left with id equal to R.id.btnEdit,
   * and the message names btnEdit even if other views are also absent.
   */
  @NonNull
  public static CardviewTenant2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block gives every failed lookup one exit. Control falls past its end only
    // through break, because the success path returns from inside it.
    missingId: {
      id = R.id.btnArchive;
      TextView btnArchive = ViewBindings.findChildViewById(rootView, id);
      if (btnArchive == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.gActions;
      Group gActions = ViewBindings.findChildViewById(rootView, id);
      if (gActions == null) {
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

      id = R.id.ivTenant;
      ImageView ivTenant = ViewBindings.findChildViewById(rootView, id);
      if (ivTenant == null) {
        break missingId;
      }

      id = R.id.tvLeasePeriod;
      TextView tvLeasePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvLeasePeriod == null) {
        break missingId;
      }

      id = R.id.tvNotePresent;
      TextView tvNotePresent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotePresent == null) {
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

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.vLeasePeriodBackground;
      View vLeasePeriodBackground = ViewBindings.findChildViewById(rootView, id);
      if (vLeasePeriodBackground == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast assumes the root is a
      // MaterialCardView; a root of another type fails here with ClassCastException, after all of
      // its children have been found.
      return new CardviewTenant2Binding((MaterialCardView) rootView, btnArchive, btnDelete, btnEdit,
          btnEditNote, gActions, ivCallTenant, ivEmailTenant, ivTenant, tvLeasePeriod, tvNotePresent,
          tvRentedProperty, tvStayingStatus, tvTenantAddress, tvTenantName, vDivider1, vDivider2,
          vLeasePeriodBackground);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so the message
    // reads like package:id/btnEdit rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate overload catches this unchecked exception, so it reaches their callers
    // directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
