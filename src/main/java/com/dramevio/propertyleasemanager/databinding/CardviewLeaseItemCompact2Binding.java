/*
 * Wraps a more compact lease card, again rooted at a MaterialCardView, and keeps final references
 * to 22 child views, including a lessee group, a status label and a divider. inflate creates
 * R.layout.cardview_lease_item_compact2 and hands the root to bind, and bind can also be called
 * directly on a view inflated elsewhere. bind resolves each id in declaration order and throws as
 * soon as one is absent, so no instance can hold a missing view. Because nothing is reassigned
 * after construction, the binding and the card it wraps share the same lifetime.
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

public final class CardviewLeaseItemCompact2Binding implements ViewBinding {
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

  @NonNull
  public final LinearLayout llLeasePerc;

  @NonNull
  public final LinearLayout llPercCompleted;

  @NonNull
  public final LinearLayout llPercIncomplete;

  /**
   * Found under the id rl_lessee; like the ll_, vg_ and rl_ ids here, the field name drops the
   * underscore and capitalizes the next letter.
   */
  @NonNull
  public final RelativeLayout rlLessee;

  @NonNull
  public final TextView tvActionRequired;

  @NonNull
  public final TextView tvLeasePeriod;

  @NonNull
  public final TextView tvLesseeFullname;

  /**
   * A TextView, so any code that sets it must use text methods rather than image ones.
   */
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
   * vDivider1 and vLetType are typed only as View, so any widget with those ids satisfies bind,
   * while every other field requires its exact class or a subclass.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vLetType;

  @NonNull
  public final ConstraintLayout vgContractDetails;

  /**
   * Private and doing nothing but assignment; all null checking has already happened in bind
   * before this runs.
   */
  private CardviewLeaseItemCompact2Binding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnAgreement, @NonNull MaterialButton btnArchiveLease,
      @NonNull MaterialButton btnDeleteLease, @NonNull MaterialButton btnEditNote,
      @NonNull MaterialButton btnViewLease, @NonNull ImageView ivPaymentsCalendar,
      @NonNull ImageView ivProperty, @NonNull LinearLayout llLeasePerc,
      @NonNull LinearLayout llPercCompleted, @NonNull LinearLayout llPercIncomplete,
      @NonNull RelativeLayout rlLessee, @NonNull TextView tvActionRequired,
      @NonNull TextView tvLeasePeriod, @NonNull TextView tvLesseeFullname,
      @NonNull TextView tvNotePresent, @NonNull TextView tvPropertyName,
      @NonNull TextView tvRoomName, @NonNull TextView tvStatus, @NonNull TextView tvStatusLabel,
      @NonNull View vDivider1, @NonNull View vLetType, @NonNull ConstraintLayout vgContractDetails) {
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
  public static CardviewLeaseItemCompact2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card root gets no layout params from the inflater, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewLeaseItemCompact2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching is wanted, so the inflater only uses parent to
    // create layout params and the add is done explicitly below.
    View root = inflater.inflate(R.layout.cardview_lease_item_compact2, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewLeaseItemCompact2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, skipping the return, so the code after the
    // block only runs with id naming a missing view.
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
      // Assigning to an ImageView local means a view with this id of some other class throws
      // ClassCastException instead of being reported as missing.
      ImageView ivPaymentsCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentsCalendar == null) {
        break missingId;
      }

      id = R.id.ivProperty;
      ImageView ivProperty = ViewBindings.findChildViewById(rootView, id);
      if (ivProperty == null) {
        break missingId;
      }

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

      // Checked after the three ll_ lookups and before the text views; this order decides which id
      // is reported when several are missing at once.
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

      id = R.id.vg_contractDetails;
      ConstraintLayout vgContractDetails = ViewBindings.findChildViewById(rootView, id);
      if (vgContractDetails == null) {
        break missingId;
      }

      // All 22 lookups have succeeded by this point; keep this argument list in the same order as
      // the constructor parameters, since many neighbours share a type and a swap would compile
      // unnoticed.
      return new CardviewLeaseItemCompact2Binding((MaterialCardView) rootView, btnAgreement,
          btnArchiveLease, btnDeleteLease, btnEditNote, btnViewLease, ivPaymentsCalendar,
          ivProperty, llLeasePerc, llPercCompleted, llPercIncomplete, rlLessee, tvActionRequired,
          tvLeasePeriod, tvLesseeFullname, tvNotePresent, tvPropertyName, tvRoomName, tvStatus,
          tvStatusLabel, vDivider1, vLetType, vgContractDetails);
    }
    // Example: if tvStatusLabel is the only absent view, the 18 lookups before it succeed, id
    // still holds R.id.tvStatusLabel, and the message ends with a resource name of the form
    // package:id/tvStatusLabel. A NullPointerException is thrown instead of returning null, so
    // callers never receive a half-filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
