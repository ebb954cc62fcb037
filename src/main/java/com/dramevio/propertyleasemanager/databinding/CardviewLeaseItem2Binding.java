/*
 * Gives typed access to the lease item card layout. Its root is a MaterialCardView holding five
 * MaterialButtons, two ImageViews, three LinearLayouts, a RelativeLayout, eight TextViews, two
 * plain Views and a nested ConstraintLayout. An instance comes from inflate, which inflates the
 * layout and calls bind, or from bind alone when the view tree already exists. bind checks the
 * twenty-two children one by one in a fixed order and throws on the first that is missing, so a
 * constructed instance always has every field set.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardviewLeaseItem2Binding implements ViewBinding {
  /**
   * Unlike the dashboard cards, the root here is a MaterialCardView, and getRoot returns that
   * type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnAgreement;

  @NonNull
  public final MaterialButton btnArchiveLease;

  @NonNull
  public final MaterialButton btnDeleteLease;

  @NonNull
  public final MaterialButton btnEditNote;

  @NonNull
  public final MaterialButton btnViewLease;

  @NonNull
  public final ImageView ivPaymentsCalendar;

  @NonNull
  public final ImageView ivProperty;

  /**
   * llLeasePerc, llPercCompleted and llPercIncomplete are separate lookups; the layout must
   * contain all three for bind to succeed.
   */
  @NonNull
  public final LinearLayout llLeasePerc;

  @NonNull
  public final LinearLayout llPercCompleted;

  @NonNull
  public final LinearLayout llPercIncomplete;

  @NonNull
  public final RelativeLayout rlLessee;

  @NonNull
  public final TextView tvActionRequired;

  @NonNull
  public final TextView tvLeasePeriod;

  @NonNull
  public final TextView tvLesseeFullname;

  @NonNull
  public final TextView tvNotePresent;

  @NonNull
  public final TextView tvPropertyName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusLabel;

  /**
   * Typed as plain View, so callers get no widget-specific methods from it without a cast.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vLetType;

  /**
   * A ConstraintLayout inside the card root; it is found by id like any other child, not treated
   * as the root.
   */
  @NonNull
  public final ConstraintLayout vgContractDetails;

  /**
   * Twenty-three parameters: the root followed by the children in bind's lookup order. Keep this
   * parameter list and the call in bind aligned when adding a view.
   */
  private CardviewLeaseItem2Binding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnAgreement, @NonNull MaterialButton btnArchiveLease,
      @NonNull MaterialButton btnDeleteLease, @NonNull MaterialButton btnEditNote,
      @NonNull MaterialButton btnViewLease, @NonNull ImageView ivPaymentsCalendar,
      @NonNull ImageView ivProperty, @NonNull LinearLayout llLeasePerc,
      @NonNull LinearLayout llPercCompleted, @NonNull LinearLayout llPercIncomplete,
      @NonNull RelativeLayout rlLessee, @NonNull TextView tvActionRequired,
      @NonNull TextView tvLeasePeriod, @NonNull TextView tvLesseeFullname,
      @NonNull TextView tvNotePresent, @NonNull TextView tvPropertyName,
      @NonNull TextView tvRoomName, @NonNull TextView tvStatus, @NonNull TextView tvStatusLabel,
      @NonNull View vDivider1, @NonNull View vLetType,
      @NonNull ConstraintLayout vgContractDetails) {
    // Plain assignments with no checks; the non-null guarantee comes from bind.
    this.rootView = rootView;
    this.btnAgreement = btnAgreement;
    this.btnArchiveLease = btnArchiveLease;
    this.btnDeleteLease = btnDeleteLease;
    this.btnEditNote = btnEditNote;
    this.btnViewLease = btnViewLease;
    this.ivPaymentsCalendar = ivPaymentsCalendar;
    this.ivProperty = ivProperty;
    this.llLeasePerc = llLeasePerc;
    this.llPercCompleted = llPercCompleted;
    this.llPercIncomplete = llPercIncomplete;
    this.rlLessee = rlLessee;
    this.tvActionRequired = tvActionRequired;
    this.tvLeasePeriod = tvLeasePeriod;
    this.tvLesseeFullname = tvLesseeFullname;
    this.tvNotePresent = tvNotePresent;
    this.tvPropertyName = tvPropertyName;
    this.tvRoomName = tvRoomName;
    this.tvStatus = tvStatus;
    this.tvStatusLabel = tvStatusLabel;
    this.vDivider1 = vDivider1;
    this.vLetType = vLetType;
    this.vgContractDetails = vgContractDetails;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewLeaseItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent is used for
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewLeaseItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the card's layout params be built for it, while the false flag keeps the
    // card root as the inflater's return value instead of parent.
    View root = inflater.inflate(R.layout.cardview_lease_item2, parent, false);
    // Attaching here happens before bind, so a missing child throws after the card is already in
    // parent. A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewLeaseItem2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id first and then looks it up, so a break always leaves id on the
    // failing view. With btnAgreement present but btnArchiveLease absent, id is
    // R.id.btnArchiveLease and no later lookup runs.
    missingId: {
      id = R.id.btnAgreement;
      MaterialButton btnAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreement == null) {
        break missingId;
      }

      id = R.id.btnArchiveLease;
      MaterialButton btnArchiveLease = ViewBindings.findChildViewById(rootView, id);
      if (btnArchiveLease == null) {
        break missingId;
      }

      id = R.id.btnDeleteLease;
      MaterialButton btnDeleteLease = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteLease == null) {
        break missingId;
      }

      id = R.id.btnEditNote;
      MaterialButton btnEditNote = ViewBindings.findChildViewById(rootView, id);
      if (btnEditNote == null) {
        break missingId;
      }

      id = R.id.btnViewLease;
      MaterialButton btnViewLease = ViewBindings.findChildViewById(rootView, id);
      if (btnViewLease == null) {
        break missingId;
      }

      id = R.id.ivPaymentsCalendar;
      ImageView ivPaymentsCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentsCalendar == null) {
        break missingId;
      }

      id = R.id.ivProperty;
      ImageView ivProperty = ViewBindings.findChildViewById(rootView, id);
      if (ivProperty == null) {
        break missingId;
      }

      // Layout ids with an underscore, such as ll_leasePerc, map to fields without it, such as
      // llLeasePerc.
      id = R.id.ll_leasePerc;
      LinearLayout llLeasePerc = ViewBindings.findChildViewById(rootView, id);
      if (llLeasePerc == null) {
        break missingId;
      }

      id = R.id.ll_percCompleted;
      LinearLayout llPercCompleted = ViewBindings.findChildViewById(rootView, id);
      if (llPercCompleted == null) {
        break missingId;
      }

      id = R.id.ll_percIncomplete;
      LinearLayout llPercIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (llPercIncomplete == null) {
        break missingId;
      }

      id = R.id.rl_lessee;
      RelativeLayout rlLessee = ViewBindings.findChildViewById(rootView, id);
      if (rlLessee == null) {
        break missingId;
      }

      id = R.id.tvActionRequired;
      TextView tvActionRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvActionRequired == null) {
        break missingId;
      }

      id = R.id.tvLeasePeriod;
      TextView tvLeasePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvLeasePeriod == null) {
        break missingId;
      }

      id = R.id.tvLesseeFullname;
      TextView tvLesseeFullname = ViewBindings.findChildViewById(rootView, id);
      if (tvLesseeFullname == null) {
        break missingId;
      }

      id = R.id.tvNotePresent;
      TextView tvNotePresent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotePresent == null) {
        break missingId;
      }

      id = R.id.tvPropertyName;
      TextView tvPropertyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyName == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusLabel;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      // findChildViewById is generic, so these two lookups are returned as plain View with no
      // cast.
      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vLetType;
      View vLetType = ViewBindings.findChildViewById(rootView, id);
      if (vLetType == null) {
        break missingId;
      }

      // This is the last lookup; if it succeeds, all twenty-two children are in hand.
      id = R.id.vg_contractDetails;
      ConstraintLayout vgContractDetails = ViewBindings.findChildViewById(rootView, id);
      if (vgContractDetails == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a MaterialCardView, such as when
      // bind is given the root of a different layout.
      return new CardviewLeaseItem2Binding((MaterialCardView) rootView, btnAgreement,
          btnArchiveLease, btnDeleteLease, btnEditNote, btnViewLease, ivPaymentsCalendar, ivProperty,
          llLeasePerc, llPercCompleted, llPercIncomplete, rlLessee, tvActionRequired, tvLeasePeriod,
          tvLesseeFullname, tvNotePresent, tvPropertyName, tvRoomName, tvStatus, tvStatusLabel,
          vDivider1, vLetType, vgContractDetails);
    }
    // Only reached after a break. getResourceName converts the id into its package:type/entry
    // name, so the message identifies the view, for example one ending in id/btnArchiveLease.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
