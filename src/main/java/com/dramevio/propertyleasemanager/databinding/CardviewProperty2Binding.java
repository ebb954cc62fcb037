/*
 * Holds final references to the views of the cardview_property2 layout, so callers can read and
 * update them without searching the tree again. The one-argument inflate passes to the
 * three-argument inflate, which inflates the layout, attaches it to a parent if asked, and passes
 * the root to bind. bind finds all twenty-four child views by id in a fixed order. It builds an
 * instance only when every view is present; otherwise it throws, naming the first id it could not
 * find.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardviewProperty2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final MaterialButton btnEditNote;

  @NonNull
  public final MaterialButton btnLease;

  @NonNull
  public final MaterialButton btnManage;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes the visibility
   * of every view it references in the layout.
   */
  @NonNull
  public final Group gActions;

  @NonNull
  public final ImageView ivProperty;

  @NonNull
  public final ImageView ivShareProperty;

  /**
   * Bound from id ll_expPerc. The field name drops the underscore, so searching the layout for
   * "llExpPerc" will not find it; the same holds for the other two ll fields.
   */
  @NonNull
  public final LinearLayout llExpPerc;

  @NonNull
  public final LinearLayout llRevExpBarChart;

  @NonNull
  public final LinearLayout llRevPerc;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvExpPerc;

  @NonNull
  public final TextView tvNextLeaseDate;

  @NonNull
  public final TextView tvNotePresent;

  @NonNull
  public final TextView tvNumRooms;

  @NonNull
  public final TextView tvPropertyName;

  @NonNull
  public final TextView tvRevPerc;

  @NonNull
  public final TextView tvRoomsLabel;

  @NonNull
  public final TextView tvShared;

  @NonNull
  public final TextView tvSharedLabel;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  /**
   * Only bind calls this, so every field of an existing binding is non-null. The argument order
   * here must match the order in bind's call.
   */
  private CardviewProperty2Binding(@NonNull MaterialCardView rootView, @NonNull TextView btnDelete,
      @NonNull MaterialButton btnEditNote, @NonNull MaterialButton btnLease,
      @NonNull MaterialButton btnManage, @NonNull Group gActions, @NonNull ImageView ivProperty,
      @NonNull ImageView ivShareProperty, @NonNull LinearLayout llExpPerc,
      @NonNull LinearLayout llRevExpBarChart, @NonNull LinearLayout llRevPerc,
      @NonNull TextView tvAddress, @NonNull TextView tvExpPerc, @NonNull TextView tvNextLeaseDate,
      @NonNull TextView tvNotePresent, @NonNull TextView tvNumRooms, @NonNull TextView tvPropertyName,
      @NonNull TextView tvRevPerc, @NonNull TextView tvRoomsLabel, @NonNull TextView tvShared,
      @NonNull TextView tvSharedLabel, @NonNull View vBackground, @NonNull View vDivider1,
      @NonNull View vDivider2, @NonNull View vDivider3) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEditNote = btnEditNote;
    this.btnLease = btnLease;
    this.btnManage = btnManage;
    this.gActions = gActions;
    this.ivProperty = ivProperty;
    this.ivShareProperty = ivShareProperty;
    this.llExpPerc = llExpPerc;
    this.llRevExpBarChart = llRevExpBarChart;
    this.llRevPerc = llRevPerc;
    this.tvAddress = tvAddress;
    this.tvExpPerc = tvExpPerc;
    this.tvNextLeaseDate = tvNextLeaseDate;
    this.tvNotePresent = tvNotePresent;
    this.tvNumRooms = tvNumRooms;
    this.tvPropertyName = tvPropertyName;
    this.tvRevPerc = tvRevPerc;
    this.tvRoomsLabel = tvRoomsLabel;
    this.tvShared = tvShared;
    this.tvSharedLabel = tvSharedLabel;
    this.vBackground = vBackground;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the same card on every call; this is the view to place in a hierarchy.
    return rootView;
  }

  @NonNull
  public static CardviewProperty2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewProperty2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the card itself rather than
    // the parent, while a given parent still supplies layout params. When attachToParent is true,
    // parent must be non-null, or the addView call below throws.
    View root = inflater.inflate(R.layout.cardview_property2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any child view is missing, bind throws here, so neither inflate overload ever returns a
    // partial binding.
    return bind(root);
  }

  @NonNull
  public static CardviewProperty2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any check skips the return and falls through to the throw, with id still
    // holding the failed lookup. Example: if tvNumRooms is absent, the fourteen lookups before it
    // succeed, id is R.id.tvNumRooms at the break, and later views are never looked up.
    missingId: {
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEditNote;
      MaterialButton btnEditNote = ViewBindings.findChildViewById(rootView, id);
      if (btnEditNote == null) {
        break missingId;
      }

      id = R.id.btnLease;
      MaterialButton btnLease = ViewBindings.findChildViewById(rootView, id);
      if (btnLease == null) {
        break missingId;
      }

      id = R.id.btnManage;
      MaterialButton btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.gActions;
      Group gActions = ViewBindings.findChildViewById(rootView, id);
      if (gActions == null) {
        break missingId;
      }

      id = R.id.ivProperty;
      ImageView ivProperty = ViewBindings.findChildViewById(rootView, id);
      if (ivProperty == null) {
        break missingId;
      }

      id = R.id.ivShareProperty;
      ImageView ivShareProperty = ViewBindings.findChildViewById(rootView, id);
      if (ivShareProperty == null) {
        break missingId;
      }

      id = R.id.ll_expPerc;
      LinearLayout llExpPerc = ViewBindings.findChildViewById(rootView, id);
      if (llExpPerc == null) {
        break missingId;
      }

      id = R.id.ll_revExpBarChart;
      LinearLayout llRevExpBarChart = ViewBindings.findChildViewById(rootView, id);
      if (llRevExpBarChart == null) {
        break missingId;
      }

      id = R.id.ll_revPerc;
      LinearLayout llRevPerc = ViewBindings.findChildViewById(rootView, id);
      if (llRevPerc == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvExpPerc;
      TextView tvExpPerc = ViewBindings.findChildViewById(rootView, id);
      if (tvExpPerc == null) {
        break missingId;
      }

      id = R.id.tvNextLeaseDate;
      TextView tvNextLeaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLeaseDate == null) {
        break missingId;
      }

      id = R.id.tvNotePresent;
      TextView tvNotePresent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotePresent == null) {
        break missingId;
      }

      id = R.id.tvNumRooms;
      TextView tvNumRooms = ViewBindings.findChildViewById(rootView, id);
      if (tvNumRooms == null) {
        break missingId;
      }

      id = R.id.tvPropertyName;
      TextView tvPropertyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyName == null) {
        break missingId;
      }

      id = R.id.tvRevPerc;
      TextView tvRevPerc = ViewBindings.findChildViewById(rootView, id);
      if (tvRevPerc == null) {
        break missingId;
      }

      id = R.id.tvRoomsLabel;
      TextView tvRoomsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomsLabel == null) {
        break missingId;
      }

      id = R.id.tvShared;
      TextView tvShared = ViewBindings.findChildViewById(rootView, id);
      if (tvShared == null) {
        break missingId;
      }

      id = R.id.tvSharedLabel;
      TextView tvSharedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedLabel == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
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

      id = R.id.vDivider3;
      View vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. The root must itself be a
      // MaterialCardView, or this cast throws ClassCastException rather than the missing-view
      // error.
      return new CardviewProperty2Binding((MaterialCardView) rootView, btnDelete, btnEditNote,
          btnLease, btnManage, gActions, ivProperty, ivShareProperty, llExpPerc, llRevExpBarChart,
          llRevPerc, tvAddress, tvExpPerc, tvNextLeaseDate, tvNotePresent, tvNumRooms,
          tvPropertyName, tvRevPerc, tvRoomsLabel, tvShared, tvSharedLabel, vBackground, vDivider1,
          vDivider2, vDivider3);
    }
    // Converts the numeric id into its full resource name, for example one ending in
    // ":id/tvNumRooms", so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces when the binding is created, not later at the first use of a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
