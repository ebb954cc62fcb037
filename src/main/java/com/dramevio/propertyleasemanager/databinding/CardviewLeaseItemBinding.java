/*
 * Holds a lease card view tree whose root is a MaterialCardView, with direct references to its 18
 * child views so callers can use them without looking them up again. There are two ways in:
 * inflate builds R.layout.cardview_lease_item and passes the result to bind, or a caller passes an
 * already inflated view to bind. bind looks up each child by id in a fixed order and throws on the
 * first one absent, so an instance exists only when every field is filled. All fields are final,
 * so one instance stays tied to the single view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardviewLeaseItemBinding implements ViewBinding {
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
  public final ImageView ivNotePresent;

  @NonNull
  public final ImageView ivProperty;

  @NonNull
  public final LinearLayout llLeasePerc;

  @NonNull
  public final LinearLayout llPercCompleted;

  @NonNull
  public final LinearLayout llPercIncomplete;

  @NonNull
  public final TextView tvActionRequired;

  @NonNull
  public final TextView tvLeasePeriod;

  @NonNull
  public final TextView tvLesseeFullname;

  @NonNull
  public final TextView tvPropertyName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View vLetType;

  @NonNull
  public final ConstraintLayout vgContractDetails;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor only stores them.
   */
  private CardviewLeaseItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnAgreement, @NonNull MaterialButton btnArchiveLease,
      @NonNull MaterialButton btnDeleteLease, @NonNull MaterialButton btnEditNote,
      @NonNull MaterialButton btnViewLease, @NonNull ImageView ivNotePresent,
      @NonNull ImageView ivProperty, @NonNull LinearLayout llLeasePerc,
      @NonNull LinearLayout llPercCompleted, @NonNull LinearLayout llPercIncomplete,
      @NonNull TextView tvActionRequired, @NonNull TextView tvLeasePeriod,
      @NonNull TextView tvLesseeFullname, @NonNull TextView tvPropertyName,
      @NonNull TextView tvRoomName, @NonNull TextView tvStatus, @NonNull View vLetType,
      @NonNull ConstraintLayout vgContractDetails) {
    this.rootView = rootView;
    this.btnAgreement = btnAgreement;
    this.btnArchiveLease = btnArchiveLease;
    this.btnDeleteLease = btnDeleteLease;
    this.btnEditNote = btnEditNote;
    this.btnViewLease = btnViewLease;
    this.ivNotePresent = ivNotePresent;
    this.ivProperty = ivProperty;
    this.llLeasePerc = llLeasePerc;
    this.llPercCompleted = llPercCompleted;
    this.llPercIncomplete = llPercIncomplete;
    this.tvActionRequired = tvActionRequired;
    this.tvLeasePeriod = tvLeasePeriod;
    this.tvLesseeFullname = tvLesseeFullname;
    this.tvPropertyName = tvPropertyName;
    this.tvRoomName = tvRoomName;
    this.tvStatus = tvStatus;
    this.vLetType = vLetType;
    this.vgContractDetails = vgContractDetails;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater has no parent from which to
   * create layout params for the card root.
   */
  @NonNull
  public static CardviewLeaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewLeaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params that suit parent without
    // adding the view yet; adding is left to the explicit step below.
    View root = inflater.inflate(R.layout.cardview_lease_item, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a MaterialCardView, because the cast in the constructor call below
   * throws ClassCastException otherwise.
   */
  @NonNull
  public static CardviewLeaseItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child view can be reported by name.
    int id;
    // A break leaves this labeled block early and skips the constructor call, so control reaches
    // the error lines after the block with id still holding the lookup that failed.
    missingId: {
      id = R.id.btnAgreement;
      // The local is typed, so a view that has this id but is not a MaterialButton fails with
      // ClassCastException rather than the missing-view exception below.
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

      // The resource id is ll_leasePerc while the field is llLeasePerc; ll_percCompleted,
      // ll_percIncomplete and vg_contractDetails are renamed the same way, so search the layout by
      // the underscore names.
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

      id = R.id.vLetType;
      // Typed only as View, so any widget carrying this id passes the lookup.
      View vLetType = ViewBindings.findChildViewById(rootView, id);
      if (vLetType == null) {
        break missingId;
      }

      id = R.id.vg_contractDetails;
      ConstraintLayout vgContractDetails = ViewBindings.findChildViewById(rootView, id);
      if (vgContractDetails == null) {
        break missingId;
      }

      // Reached only when all 18 lookups returned a view; argument order must match the
      // constructor's parameter order, since several share a type and a swap would still compile.
      return new CardviewLeaseItemBinding((MaterialCardView) rootView, btnAgreement,
          btnArchiveLease, btnDeleteLease, btnEditNote, btnViewLease, ivNotePresent, ivProperty,
          llLeasePerc, llPercCompleted, llPercIncomplete, tvActionRequired, tvLeasePeriod,
          tvLesseeFullname, tvPropertyName, tvRoomName, tvStatus, vLetType, vgContractDetails);
    }
    // Worked case: if btnEditNote is absent but the four lookups before it succeed, id holds
    // R.id.btnEditNote here, getResourceName turns it into a name of the form
    // package:id/btnEditNote, and that name ends the message. Lookups after the failed one never
    // run, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
