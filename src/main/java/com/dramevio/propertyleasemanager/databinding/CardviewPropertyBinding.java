/*
 * Binds the cardview_property layout: the inflate overloads create the view tree and hand its root
 * to bind. bind looks up nineteen child views and wraps them, with the card root, in an instance
 * whose fields cannot be reassigned. The card has the same buttons, percentage rows and text as
 * the cardview_property2 binding, but it uses an image for the note indicator, a LinearLayout for
 * the actions, and an extra plain textView. A missing child makes bind throw, naming the first
 * missing id.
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

public final class CardviewPropertyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A TextView, not a MaterialButton; bind fails if the view under this id cannot be used as a
   * TextView.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final MaterialButton btnEditNote;

  @NonNull
  public final MaterialButton btnLease;

  @NonNull
  public final MaterialButton btnManage;

  /**
   * The note indicator here is an ImageView, so code that sets text on the other card's
   * tvNotePresent has no equivalent on this one.
   */
  @NonNull
  public final ImageView ivNotePresent;

  @NonNull
  public final ImageView ivProperty;

  @NonNull
  public final ImageView ivShareProperty;

  /**
   * A real container, not a ConstraintLayout Group: its children are laid out inside it, and
   * hiding it hides them along with the space they take.
   */
  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llExpPerc;

  @NonNull
  public final LinearLayout llRevExpBarChart;

  @NonNull
  public final LinearLayout llRevPerc;

  /**
   * Bound from the id textView, the only field not named with a type prefix and a role.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvExpPerc;

  @NonNull
  public final TextView tvNextLeaseDate;

  @NonNull
  public final TextView tvNumRooms;

  @NonNull
  public final TextView tvPropertyName;

  @NonNull
  public final TextView tvRevPerc;

  @NonNull
  public final TextView tvShared;

  /**
   * Private, so bind is the only way to obtain an instance; all nineteen child views and the root
   * are set once here.
   */
  private CardviewPropertyBinding(@NonNull MaterialCardView rootView, @NonNull TextView btnDelete,
      @NonNull MaterialButton btnEditNote, @NonNull MaterialButton btnLease,
      @NonNull MaterialButton btnManage, @NonNull ImageView ivNotePresent,
      @NonNull ImageView ivProperty, @NonNull ImageView ivShareProperty,
      @NonNull LinearLayout llActions, @NonNull LinearLayout llExpPerc,
      @NonNull LinearLayout llRevExpBarChart, @NonNull LinearLayout llRevPerc,
      @NonNull TextView textView, @NonNull TextView tvAddress, @NonNull TextView tvExpPerc,
      @NonNull TextView tvNextLeaseDate, @NonNull TextView tvNumRooms,
      @NonNull TextView tvPropertyName, @NonNull TextView tvRevPerc, @NonNull TextView tvShared) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEditNote = btnEditNote;
    this.btnLease = btnLease;
    this.btnManage = btnManage;
    this.ivNotePresent = ivNotePresent;
    this.ivProperty = ivProperty;
    this.ivShareProperty = ivShareProperty;
    this.llActions = llActions;
    this.llExpPerc = llExpPerc;
    this.llRevExpBarChart = llRevExpBarChart;
    this.llRevPerc = llRevPerc;
    this.textView = textView;
    this.tvAddress = tvAddress;
    this.tvExpPerc = tvExpPerc;
    this.tvNextLeaseDate = tvNextLeaseDate;
    this.tvNumRooms = tvNumRooms;
    this.tvPropertyName = tvPropertyName;
    this.tvRevPerc = tvRevPerc;
    this.tvShared = tvShared;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Always the same card that was passed to bind.
    return rootView;
  }

  @NonNull
  public static CardviewPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the card with no parent, so it gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the returned view is the card, not the parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cardview_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewPropertyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return. Example: if
    // ll_actions is missing, the seven lookups before it succeed, id equals R.id.ll_actions, and
    // the message names that id.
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

      id = R.id.ivNotePresent;
      ImageView ivNotePresent = ViewBindings.findChildViewById(rootView, id);
      if (ivNotePresent == null) {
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

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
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

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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

      id = R.id.tvShared;
      TextView tvShared = ViewBindings.findChildViewById(rootView, id);
      if (tvShared == null) {
        break missingId;
      }

      // Runs only when all nineteen lookups succeeded. The root must be a MaterialCardView, or the
      // cast throws before any binding exists.
      return new CardviewPropertyBinding((MaterialCardView) rootView, btnDelete, btnEditNote,
          btnLease, btnManage, ivNotePresent, ivProperty, ivShareProperty, llActions, llExpPerc,
          llRevExpBarChart, llRevPerc, textView, tvAddress, tvExpPerc, tvNextLeaseDate, tvNumRooms,
          tvPropertyName, tvRevPerc, tvShared);
    }
    // Looks up the name of the failed id so the error message reads as a resource name rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Any caller of bind or inflate on a layout without one of these views stops here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
