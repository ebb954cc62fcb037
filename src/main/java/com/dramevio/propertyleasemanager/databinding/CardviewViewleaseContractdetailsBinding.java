/*
 * Binds the views of the cardview_viewlease_contractdetails layout to typed, final fields so
 * callers can reach each child without repeated lookups. Either inflate overload builds the layout
 * and passes its root to bind. bind looks up all 24 required children by id in a fixed order and
 * constructs the binding only when every one is found; otherwise it throws with the resource name
 * of the first missing view. The root must be a CardView, and getRoot returns it so the caller can
 * place the card on screen.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

public final class CardviewViewleaseContractdetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the View return type of
   * ViewBinding.getRoot to CardView so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every public view field is final and set once by the constructor, so a binding stays tied to
   * the single view tree it was built from; showing another card means inflating a new binding.
   */
  @NonNull
  public final Button btnCancelContractDetails;

  @NonNull
  public final MaterialButton btnCancelLease;

  @NonNull
  public final MaterialButton btnGenerateContract;

  @NonNull
  public final MaterialButton btnSaveContractDetails;

  @NonNull
  public final MaterialButton btnSuspendLease;

  @NonNull
  public final MaterialButton btnTerminateLease;

  @NonNull
  public final MaterialButton btnViewContract;

  @NonNull
  public final CheckBox cbFullSecurityDepositAmount;

  @NonNull
  public final TextInputEditText dtFrom;

  @NonNull
  public final TextInputEditText dtTo;

  @NonNull
  public final CurrencyEditText etPaymentAmount;

  @NonNull
  public final CurrencyEditText etSecurityDeposit;

  @NonNull
  public final CurrencyEditText etSecurityDepositRepaidAmount;

  /**
   * The field name drops the underscore from the layout id ll_contractDetails; the other ll_ ids
   * below are renamed the same way.
   */
  @NonNull
  public final LinearLayout llContractDetails;

  @NonNull
  public final LinearLayout llContractDetailsSaveCancel;

  @NonNull
  public final LinearLayout llContractDetailsTitleHolder;

  @NonNull
  public final LinearLayout llOverbooking;

  @NonNull
  public final SwitchMaterial swIndefiniteTerm;

  @NonNull
  public final TextView tvContractDetails;

  @NonNull
  public final TextView tvLeaseAgreementFile;

  @NonNull
  public final TextView tvLeaseContractForPremiumUsers;

  @NonNull
  public final TextView tvOverbookingDescription;

  @NonNull
  public final TextView tvRentBasis;

  @NonNull
  public final TextView tvTerminateLeaseRecommendation;

  /**
   * Private, so instances come only from bind, which passes each view only after checking it is
   * non-null; the argument order matches bind's lookup order.
   */
  private CardviewViewleaseContractdetailsBinding(@NonNull CardView rootView,
      @NonNull Button btnCancelContractDetails, @NonNull MaterialButton btnCancelLease,
      @NonNull MaterialButton btnGenerateContract, @NonNull MaterialButton btnSaveContractDetails,
      @NonNull MaterialButton btnSuspendLease, @NonNull MaterialButton btnTerminateLease,
      @NonNull MaterialButton btnViewContract, @NonNull CheckBox cbFullSecurityDepositAmount,
      @NonNull TextInputEditText dtFrom, @NonNull TextInputEditText dtTo,
      @NonNull CurrencyEditText etPaymentAmount, @NonNull CurrencyEditText etSecurityDeposit,
      @NonNull CurrencyEditText etSecurityDepositRepaidAmount,
      @NonNull LinearLayout llContractDetails, @NonNull LinearLayout llContractDetailsSaveCancel,
      @NonNull LinearLayout llContractDetailsTitleHolder, @NonNull LinearLayout llOverbooking,
      @NonNull SwitchMaterial swIndefiniteTerm, @NonNull TextView tvContractDetails,
      @NonNull TextView tvLeaseAgreementFile, @NonNull TextView tvLeaseContractForPremiumUsers,
      @NonNull TextView tvOverbookingDescription, @NonNull TextView tvRentBasis,
      @NonNull TextView tvTerminateLeaseRecommendation) {
    this.rootView = rootView;
    this.btnCancelContractDetails = btnCancelContractDetails;
    this.btnCancelLease = btnCancelLease;
    this.btnGenerateContract = btnGenerateContract;
    this.btnSaveContractDetails = btnSaveContractDetails;
    this.btnSuspendLease = btnSuspendLease;
    this.btnTerminateLease = btnTerminateLease;
    this.btnViewContract = btnViewContract;
    this.cbFullSecurityDepositAmount = cbFullSecurityDepositAmount;
    this.dtFrom = dtFrom;
    this.dtTo = dtTo;
    this.etPaymentAmount = etPaymentAmount;
    this.etSecurityDeposit = etSecurityDeposit;
    this.etSecurityDepositRepaidAmount = etSecurityDepositRepaidAmount;
    this.llContractDetails = llContractDetails;
    this.llContractDetailsSaveCancel = llContractDetailsSaveCancel;
    this.llContractDetailsTitleHolder = llContractDetailsTitleHolder;
    this.llOverbooking = llOverbooking;
    this.swIndefiniteTerm = swIndefiniteTerm;
    this.tvContractDetails = tvContractDetails;
    this.tvLeaseAgreementFile = tvLeaseAgreementFile;
    this.tvLeaseContractForPremiumUsers = tvLeaseContractForPremiumUsers;
    this.tvOverbookingDescription = tvOverbookingDescription;
    this.tvRentBasis = tvRentBasis;
    this.tvTerminateLeaseRecommendation = tvTerminateLeaseRecommendation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes have no parent to resolve against, and
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static CardviewViewleaseContractdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewViewleaseContractdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
    // returns the parent and bind would then search from the parent instead of the card; passing
    // parent still lets the root's layout_ attributes become its layout params.
    View root = inflater.inflate(R.layout.cardview_viewlease_contractdetails, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as that tree holds every required id
   * under a CardView root.
   */
  @NonNull
  public static CardviewViewleaseContractdetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's resource ID.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the success path
    // returns from inside it, so code after the block runs only on a miss.
    missingId: {
      id = R.id.btnCancelContractDetails;
      // The generic result is cast to the declared type, so a view with this id but a different
      // class fails with ClassCastException instead of the missing-view message.
      Button btnCancelContractDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelContractDetails == null) {
        break missingId;
      }

      id = R.id.btnCancelLease;
      MaterialButton btnCancelLease = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLease == null) {
        break missingId;
      }

      id = R.id.btnGenerateContract;
      MaterialButton btnGenerateContract = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateContract == null) {
        break missingId;
      }

      id = R.id.btnSaveContractDetails;
      MaterialButton btnSaveContractDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveContractDetails == null) {
        break missingId;
      }

      id = R.id.btnSuspendLease;
      MaterialButton btnSuspendLease = ViewBindings.findChildViewById(rootView, id);
      if (btnSuspendLease == null) {
        break missingId;
      }

      id = R.id.btnTerminateLease;
      MaterialButton btnTerminateLease = ViewBindings.findChildViewById(rootView, id);
      if (btnTerminateLease == null) {
        break missingId;
      }

      id = R.id.btnViewContract;
      MaterialButton btnViewContract = ViewBindings.findChildViewById(rootView, id);
      if (btnViewContract == null) {
        break missingId;
      }

      id = R.id.cbFullSecurityDepositAmount;
      CheckBox cbFullSecurityDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (cbFullSecurityDepositAmount == null) {
        break missingId;
      }

      id = R.id.dtFrom;
      TextInputEditText dtFrom = ViewBindings.findChildViewById(rootView, id);
      if (dtFrom == null) {
        break missingId;
      }

      // Because checks run in this order, a layout missing both dtFrom and dtTo reports only
      // dtFrom.
      id = R.id.dtTo;
      TextInputEditText dtTo = ViewBindings.findChildViewById(rootView, id);
      if (dtTo == null) {
        break missingId;
      }

      id = R.id.etPaymentAmount;
      CurrencyEditText etPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentAmount == null) {
        break missingId;
      }

      id = R.id.etSecurityDeposit;
      CurrencyEditText etSecurityDeposit = ViewBindings.findChildViewById(rootView, id);
      if (etSecurityDeposit == null) {
        break missingId;
      }

      id = R.id.etSecurityDepositRepaidAmount;
      CurrencyEditText etSecurityDepositRepaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (etSecurityDepositRepaidAmount == null) {
        break missingId;
      }

      id = R.id.ll_contractDetails;
      LinearLayout llContractDetails = ViewBindings.findChildViewById(rootView, id);
      if (llContractDetails == null) {
        break missingId;
      }

      id = R.id.ll_contractDetailsSaveCancel;
      LinearLayout llContractDetailsSaveCancel = ViewBindings.findChildViewById(rootView, id);
      if (llContractDetailsSaveCancel == null) {
        break missingId;
      }

      id = R.id.ll_contractDetailsTitleHolder;
      LinearLayout llContractDetailsTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (llContractDetailsTitleHolder == null) {
        break missingId;
      }

      id = R.id.ll_overbooking;
      LinearLayout llOverbooking = ViewBindings.findChildViewById(rootView, id);
      if (llOverbooking == null) {
        break missingId;
      }

      id = R.id.swIndefiniteTerm;
      SwitchMaterial swIndefiniteTerm = ViewBindings.findChildViewById(rootView, id);
      if (swIndefiniteTerm == null) {
        break missingId;
      }

      id = R.id.tvContractDetails;
      TextView tvContractDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvContractDetails == null) {
        break missingId;
      }

      id = R.id.tvLeaseAgreementFile;
      TextView tvLeaseAgreementFile = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaseAgreementFile == null) {
        break missingId;
      }

      id = R.id.tvLeaseContractForPremiumUsers;
      TextView tvLeaseContractForPremiumUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaseContractForPremiumUsers == null) {
        break missingId;
      }

      id = R.id.tvOverbookingDescription;
      TextView tvOverbookingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOverbookingDescription == null) {
        break missingId;
      }

      id = R.id.tvRentBasis;
      TextView tvRentBasis = ViewBindings.findChildViewById(rootView, id);
      if (tvRentBasis == null) {
        break missingId;
      }

      id = R.id.tvTerminateLeaseRecommendation;
      TextView tvTerminateLeaseRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminateLeaseRecommendation == null) {
        break missingId;
      }

      // The CardView cast runs only after all lookups succeed, so a root of another type with
      // every child present fails with ClassCastException.
      return new CardviewViewleaseContractdetailsBinding((CardView) rootView,
          btnCancelContractDetails, btnCancelLease, btnGenerateContract, btnSaveContractDetails,
          btnSuspendLease, btnTerminateLease, btnViewContract, cbFullSecurityDepositAmount, dtFrom,
          dtTo, etPaymentAmount, etSecurityDeposit, etSecurityDepositRepaidAmount, llContractDetails,
          llContractDetailsSaveCancel, llContractDetailsTitleHolder, llOverbooking, swIndefiniteTerm,
          tvContractDetails, tvLeaseAgreementFile, tvLeaseContractForPremiumUsers,
          tvOverbookingDescription, tvRentBasis, tvTerminateLeaseRecommendation);
    }
    // getResourceName turns the int id back into a readable name, so a missing tvRentBasis is
    // reported by a name ending in id/tvRentBasis.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and both inflate overloads declare no throws; a layout
    // lacking a required child fails here, at bind time, rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
