/*
 * Binds the views of the lease payments card layout to typed, final fields so callers can reach
 * each child without looking it up by id. The inflate overloads create the layout from
 * R.layout.cardview_viewlease_payments and pass its root to bind. bind looks up each child by id
 * under that root, in a fixed order, and casts the root itself to CardView. It builds the binding
 * only if every lookup succeeds. If a child is missing, bind stops at the first absent id and
 * throws a NullPointerException naming that resource. Instances are read-only holders of view
 * references: the fields never change after construction, and nothing here alters the views
 * themselves.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances exist only through bind, because the constructor is private. Any binding a caller
 * holds therefore has every field set to a view found under the same root. The class adds no
 * behaviour beyond holding references and reporting the root through getRoot.
 */
public final class CardviewViewleasePaymentsBinding implements ViewBinding {
  /**
   * The card passed to bind, returned by getRoot. It is the very same object as cvPayments, since
   * bind supplies the cast root for both constructor arguments.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnEffectProrataPayment;

  @NonNull
  public final MaterialButton btnGenerateMultiplePayments;

  @NonNull
  public final MaterialButton btnNewPayment;

  @NonNull
  public final MaterialButton btnOpenReceipts;

  @NonNull
  public final MaterialButton btnViewPaymentCalendar;

  @NonNull
  public final ConstraintLayout clAutoPaymentsInfo;

  /**
   * Unlike the other public fields, this one is not a looked-up child. It is the root card itself,
   * so it always equals getRoot().
   */
  @NonNull
  public final CardView cvPayments;

  /**
   * A ConstraintLayout Group only references other views. Changing its visibility or elevation
   * applies to the referenced views, while the Group draws nothing of its own.
   */
  @NonNull
  public final Group gpAutoPaymentOptions;

  /**
   * A ConstraintLayout Barrier takes its position from the edges of the views it references. It is
   * kept here like any other child, but it has no content to set.
   */
  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final HorizontalScrollView hvOtherPaymentsHdr;

  @NonNull
  public final HorizontalScrollView hvOtherPaymentsRows;

  @NonNull
  public final HorizontalScrollView hvPaymentsHdr;

  @NonNull
  public final HorizontalScrollView hvPaymentsRows;

  @NonNull
  public final ImageView ivDismissProrataNotification;

  /**
   * Typed as plain View rather than ImageView, so callers get only the View API through this field
   * without a cast.
   */
  @NonNull
  public final View ivPaymentSettingsDivider;

  @NonNull
  public final ImageView ivPaymentSettingsExpand;

  @NonNull
  public final ImageView ivPaymentSettingsIcon;

  @NonNull
  public final ImageView ivPaymentsAlert;

  @NonNull
  public final LinearLayout llLeasePaymentsRows;

  @NonNull
  public final LinearLayout llOtherPaymentsMenuButtonRows;

  @NonNull
  public final LinearLayout llOtherPaymentsRows;

  @NonNull
  public final LinearLayout llPayments;

  @NonNull
  public final LinearLayout llPaymentsMenuButtonRows;

  @NonNull
  public final LinearLayout llPaymentsTitleHolder;

  @NonNull
  public final LinearLayout llProrataDetails;

  @NonNull
  public final LinearLayout tblOtherPaymentsHdr;

  @NonNull
  public final LinearLayout tblPaymentsHdr;

  @NonNull
  public final TextView tvAutoPayment;

  @NonNull
  public final TextView tvAutoPaymentInfo;

  @NonNull
  public final TextView tvEditDaysInAdvance;

  @NonNull
  public final TextView tvEditLeaseCycleStartDay;

  @NonNull
  public final TextView tvExportCSVLeasePayments;

  @NonNull
  public final TextView tvExportCSVOtherPayments;

  @NonNull
  public final TextView tvNoLeasePaymentsInfo;

  @NonNull
  public final TextView tvNoOtherPaymentsInfo;

  @NonNull
  public final TextView tvOverduePayment;

  @NonNull
  public final TextView tvPayments;

  @NonNull
  public final TextView tvPaymentsInfo;

  @NonNull
  public final TextView tvProrataDetails;

  /**
   * A ViewStub stays a placeholder until inflated. After inflate() it is removed from its parent,
   * but this field keeps pointing at the detached stub, not at the inflated layout. The same holds
   * for vsTip2.
   */
  @NonNull
  public final ViewStub vsTip1;

  @NonNull
  public final ViewStub vsTip2;

  /**
   * Called only from bind, after every argument has been found. No argument is checked here, so
   * the non-null guarantee depends entirely on bind's lookups.
   */
  private CardviewViewleasePaymentsBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnEffectProrataPayment,
      @NonNull MaterialButton btnGenerateMultiplePayments, @NonNull MaterialButton btnNewPayment,
      @NonNull MaterialButton btnOpenReceipts, @NonNull MaterialButton btnViewPaymentCalendar,
      @NonNull ConstraintLayout clAutoPaymentsInfo, @NonNull CardView cvPayments,
      @NonNull Group gpAutoPaymentOptions, @NonNull Barrier headerBarrier,
      @NonNull HorizontalScrollView hvOtherPaymentsHdr,
      @NonNull HorizontalScrollView hvOtherPaymentsRows,
      @NonNull HorizontalScrollView hvPaymentsHdr, @NonNull HorizontalScrollView hvPaymentsRows,
      @NonNull ImageView ivDismissProrataNotification, @NonNull View ivPaymentSettingsDivider,
      @NonNull ImageView ivPaymentSettingsExpand, @NonNull ImageView ivPaymentSettingsIcon,
      @NonNull ImageView ivPaymentsAlert, @NonNull LinearLayout llLeasePaymentsRows,
      @NonNull LinearLayout llOtherPaymentsMenuButtonRows,
      @NonNull LinearLayout llOtherPaymentsRows, @NonNull LinearLayout llPayments,
      @NonNull LinearLayout llPaymentsMenuButtonRows,
      @NonNull LinearLayout llPaymentsTitleHolder, @NonNull LinearLayout llProrataDetails,
      @NonNull LinearLayout tblOtherPaymentsHdr, @NonNull LinearLayout tblPaymentsHdr,
      @NonNull TextView tvAutoPayment, @NonNull TextView tvAutoPaymentInfo,
      @NonNull TextView tvEditDaysInAdvance, @NonNull TextView tvEditLeaseCycleStartDay,
      @NonNull TextView tvExportCSVLeasePayments, @NonNull TextView tvExportCSVOtherPayments,
      @NonNull TextView tvNoLeasePaymentsInfo, @NonNull TextView tvNoOtherPaymentsInfo,
      @NonNull TextView tvOverduePayment, @NonNull TextView tvPayments,
      @NonNull TextView tvPaymentsInfo, @NonNull TextView tvProrataDetails,
      @NonNull ViewStub vsTip1, @NonNull ViewStub vsTip2) {
    // Plain assignments in parameter order. Swapping two arguments of the same type in bind's call
    // would silently bind a field to the wrong view, because the compiler cannot catch it.
    this.rootView = rootView;
    this.btnEffectProrataPayment = btnEffectProrataPayment;
    this.btnGenerateMultiplePayments = btnGenerateMultiplePayments;
    this.btnNewPayment = btnNewPayment;
    this.btnOpenReceipts = btnOpenReceipts;
    this.btnViewPaymentCalendar = btnViewPaymentCalendar;
    this.clAutoPaymentsInfo = clAutoPaymentsInfo;
    this.cvPayments = cvPayments;
    this.gpAutoPaymentOptions = gpAutoPaymentOptions;
    this.headerBarrier = headerBarrier;
    this.hvOtherPaymentsHdr = hvOtherPaymentsHdr;
    this.hvOtherPaymentsRows = hvOtherPaymentsRows;
    this.hvPaymentsHdr = hvPaymentsHdr;
    this.hvPaymentsRows = hvPaymentsRows;
    this.ivDismissProrataNotification = ivDismissProrataNotification;
    this.ivPaymentSettingsDivider = ivPaymentSettingsDivider;
    this.ivPaymentSettingsExpand = ivPaymentSettingsExpand;
    this.ivPaymentSettingsIcon = ivPaymentSettingsIcon;
    this.ivPaymentsAlert = ivPaymentsAlert;
    this.llLeasePaymentsRows = llLeasePaymentsRows;
    this.llOtherPaymentsMenuButtonRows = llOtherPaymentsMenuButtonRows;
    this.llOtherPaymentsRows = llOtherPaymentsRows;
    this.llPayments = llPayments;
    this.llPaymentsMenuButtonRows = llPaymentsMenuButtonRows;
    this.llPaymentsTitleHolder = llPaymentsTitleHolder;
    this.llProrataDetails = llProrataDetails;
    this.tblOtherPaymentsHdr = tblOtherPaymentsHdr;
    this.tblPaymentsHdr = tblPaymentsHdr;
    this.tvAutoPayment = tvAutoPayment;
    this.tvAutoPaymentInfo = tvAutoPaymentInfo;
    this.tvEditDaysInAdvance = tvEditDaysInAdvance;
    this.tvEditLeaseCycleStartDay = tvEditLeaseCycleStartDay;
    this.tvExportCSVLeasePayments = tvExportCSVLeasePayments;
    this.tvExportCSVOtherPayments = tvExportCSVOtherPayments;
    this.tvNoLeasePaymentsInfo = tvNoLeasePaymentsInfo;
    this.tvNoOtherPaymentsInfo = tvNoOtherPaymentsInfo;
    this.tvOverduePayment = tvOverduePayment;
    this.tvPayments = tvPayments;
    this.tvPaymentsInfo = tvPaymentsInfo;
    this.tvProrataDetails = tvProrataDetails;
    this.vsTip1 = vsTip1;
    this.vsTip2 = vsTip2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the card so callers can add it to a container or set it as content. This is the same
    // view that inflate created or that bind received.
    return rootView;
  }

  @NonNull
  public static CardviewViewleasePaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes are not resolved against any
    // container, and the returned card is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewViewleasePaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true it would return the
    // parent rather than the card, and bind needs the card. The parent is still passed so the
    // root's layout parameters are built for that container type.
    View root = inflater.inflate(R.layout.cardview_viewlease_payments, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The card is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root always carries every id the layout declares, so bind fails here
    // only if the layout and this binding disagree.
    return bind(root);
  }

  /**
   * rootView must be a CardView that contains every id looked up below. A missing id gives a
   * NullPointerException naming it. A root that is not a CardView gives a ClassCastException once
   * the first six children are found.
   */
  @NonNull
  public static CardviewViewleasePaymentsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the code after the labelled
    // block can still read which id was absent.
    int id;
    // Labelled block: each failed lookup breaks out to the throw below. The success path returns
    // from inside the block, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.btnEffectProrataPayment;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id. The result type comes from the assignment, so a view with this id but another class
      // fails with a ClassCastException, not null.
      MaterialButton btnEffectProrataPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnEffectProrataPayment == null) {
        break missingId;
      }

      id = R.id.btnGenerateMultiplePayments;
      MaterialButton btnGenerateMultiplePayments = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateMultiplePayments == null) {
        break missingId;
      }

      id = R.id.btnNewPayment;
      MaterialButton btnNewPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPayment == null) {
        break missingId;
      }

      id = R.id.btnOpenReceipts;
      MaterialButton btnOpenReceipts = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenReceipts == null) {
        break missingId;
      }

      id = R.id.btnViewPaymentCalendar;
      MaterialButton btnViewPaymentCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPaymentCalendar == null) {
        break missingId;
      }

      id = R.id.cl_autoPaymentsInfo;
      ConstraintLayout clAutoPaymentsInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAutoPaymentsInfo == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up, and id is left at the previous value. A
      // wrong root type therefore surfaces as a ClassCastException, not as the missing-id message.
      CardView cvPayments = (CardView) rootView;

      // Group and Barrier are ConstraintLayout helpers that carry ids like views, so the same
      // descendant search finds them.
      id = R.id.gp_autoPaymentOptions;
      Group gpAutoPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (gpAutoPaymentOptions == null) {
        break missingId;
      }

      id = R.id.headerBarrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.hv_otherPaymentsHdr;
      HorizontalScrollView hvOtherPaymentsHdr = ViewBindings.findChildViewById(rootView, id);
      if (hvOtherPaymentsHdr == null) {
        break missingId;
      }

      id = R.id.hv_otherPaymentsRows;
      HorizontalScrollView hvOtherPaymentsRows = ViewBindings.findChildViewById(rootView, id);
      if (hvOtherPaymentsRows == null) {
        break missingId;
      }

      id = R.id.hv_paymentsHdr;
      HorizontalScrollView hvPaymentsHdr = ViewBindings.findChildViewById(rootView, id);
      if (hvPaymentsHdr == null) {
        break missingId;
      }

      id = R.id.hv_paymentsRows;
      HorizontalScrollView hvPaymentsRows = ViewBindings.findChildViewById(rootView, id);
      if (hvPaymentsRows == null) {
        break missingId;
      }

      id = R.id.ivDismissProrataNotification;
      ImageView ivDismissProrataNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissProrataNotification == null) {
        break missingId;
      }

      id = R.id.ivPaymentSettingsDivider;
      // The declared type is View, so any view class with this id passes the lookup.
      View ivPaymentSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentSettingsDivider == null) {
        break missingId;
      }

      id = R.id.ivPaymentSettingsExpand;
      ImageView ivPaymentSettingsExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentSettingsExpand == null) {
        break missingId;
      }

      id = R.id.ivPaymentSettingsIcon;
      ImageView ivPaymentSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentSettingsIcon == null) {
        break missingId;
      }

      id = R.id.ivPaymentsAlert;
      ImageView ivPaymentsAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentsAlert == null) {
        break missingId;
      }

      id = R.id.ll_leasePaymentsRows;
      LinearLayout llLeasePaymentsRows = ViewBindings.findChildViewById(rootView, id);
      if (llLeasePaymentsRows == null) {
        break missingId;
      }

      id = R.id.ll_otherPaymentsMenuButtonRows;
      LinearLayout llOtherPaymentsMenuButtonRows = ViewBindings.findChildViewById(rootView, id);
      if (llOtherPaymentsMenuButtonRows == null) {
        break missingId;
      }

      id = R.id.ll_otherPaymentsRows;
      LinearLayout llOtherPaymentsRows = ViewBindings.findChildViewById(rootView, id);
      if (llOtherPaymentsRows == null) {
        break missingId;
      }

      id = R.id.ll_payments;
      LinearLayout llPayments = ViewBindings.findChildViewById(rootView, id);
      if (llPayments == null) {
        break missingId;
      }

      id = R.id.ll_paymentsMenuButtonRows;
      LinearLayout llPaymentsMenuButtonRows = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentsMenuButtonRows == null) {
        break missingId;
      }

      id = R.id.ll_paymentsTitleHolder;
      LinearLayout llPaymentsTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentsTitleHolder == null) {
        break missingId;
      }

      id = R.id.ll_prorataDetails;
      LinearLayout llProrataDetails = ViewBindings.findChildViewById(rootView, id);
      if (llProrataDetails == null) {
        break missingId;
      }

      id = R.id.tbl_other_payments_hdr;
      LinearLayout tblOtherPaymentsHdr = ViewBindings.findChildViewById(rootView, id);
      if (tblOtherPaymentsHdr == null) {
        break missingId;
      }

      id = R.id.tbl_payments_hdr;
      LinearLayout tblPaymentsHdr = ViewBindings.findChildViewById(rootView, id);
      if (tblPaymentsHdr == null) {
        break missingId;
      }

      id = R.id.tvAutoPayment;
      TextView tvAutoPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPayment == null) {
        break missingId;
      }

      id = R.id.tvAutoPaymentInfo;
      TextView tvAutoPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPaymentInfo == null) {
        break missingId;
      }

      id = R.id.tvEditDaysInAdvance;
      TextView tvEditDaysInAdvance = ViewBindings.findChildViewById(rootView, id);
      if (tvEditDaysInAdvance == null) {
        break missingId;
      }

      id = R.id.tvEditLeaseCycleStartDay;
      TextView tvEditLeaseCycleStartDay = ViewBindings.findChildViewById(rootView, id);
      if (tvEditLeaseCycleStartDay == null) {
        break missingId;
      }

      id = R.id.tvExportCSVLeasePayments;
      TextView tvExportCSVLeasePayments = ViewBindings.findChildViewById(rootView, id);
      if (tvExportCSVLeasePayments == null) {
        break missingId;
      }

      id = R.id.tvExportCSVOtherPayments;
      TextView tvExportCSVOtherPayments = ViewBindings.findChildViewById(rootView, id);
      if (tvExportCSVOtherPayments == null) {
        break missingId;
      }

      id = R.id.tvNoLeasePaymentsInfo;
      TextView tvNoLeasePaymentsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLeasePaymentsInfo == null) {
        break missingId;
      }

      id = R.id.tvNoOtherPaymentsInfo;
      TextView tvNoOtherPaymentsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOtherPaymentsInfo == null) {
        break missingId;
      }

      id = R.id.tvOverduePayment;
      TextView tvOverduePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvOverduePayment == null) {
        break missingId;
      }

      id = R.id.tvPayments;
      TextView tvPayments = ViewBindings.findChildViewById(rootView, id);
      if (tvPayments == null) {
        break missingId;
      }

      id = R.id.tvPaymentsInfo;
      TextView tvPaymentsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentsInfo == null) {
        break missingId;
      }

      id = R.id.tvProrataDetails;
      TextView tvProrataDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvProrataDetails == null) {
        break missingId;
      }

      id = R.id.vs_tip1;
      // An inflated stub is removed from the hierarchy, so bind expects both stubs still
      // uninflated. Binding a root whose stub was already inflated can fail here.
      ViewStub vsTip1 = ViewBindings.findChildViewById(rootView, id);
      if (vsTip1 == null) {
        break missingId;
      }

      id = R.id.vs_tip2;
      ViewStub vsTip2 = ViewBindings.findChildViewById(rootView, id);
      if (vsTip2 == null) {
        break missingId;
      }

      // rootView is cast and passed twice, as the binding's root and as cvPayments. Both fields
      // end up referring to one object.
      return new CardviewViewleasePaymentsBinding((CardView) rootView, btnEffectProrataPayment,
          btnGenerateMultiplePayments, btnNewPayment, btnOpenReceipts, btnViewPaymentCalendar,
          clAutoPaymentsInfo, cvPayments, gpAutoPaymentOptions, headerBarrier, hvOtherPaymentsHdr,
          hvOtherPaymentsRows, hvPaymentsHdr, hvPaymentsRows, ivDismissProrataNotification,
          ivPaymentSettingsDivider, ivPaymentSettingsExpand, ivPaymentSettingsIcon,
          ivPaymentsAlert, llLeasePaymentsRows, llOtherPaymentsMenuButtonRows, llOtherPaymentsRows,
          llPayments, llPaymentsMenuButtonRows, llPaymentsTitleHolder, llProrataDetails,
          tblOtherPaymentsHdr, tblPaymentsHdr, tvAutoPayment, tvAutoPaymentInfo,
          tvEditDaysInAdvance, tvEditLeaseCycleStartDay, tvExportCSVLeasePayments,
          tvExportCSVOtherPayments, tvNoLeasePaymentsInfo, tvNoOtherPaymentsInfo, tvOverduePayment,
          tvPayments, tvPaymentsInfo, tvProrataDetails, vsTip1, vsTip2);
    }
    // Reached only through a break, so id still holds the failed lookup's id. getResourceName
    // turns it into package:type/entry form. For example, if vs_tip2 were absent, the message
    // would end with com.dramevio.propertyleasemanager:id/vs_tip2.
    String missingId = rootView.getResources().getResourceName(id);
    // The constructor never ran on this path, so no partly filled binding escapes. The caller gets
    // only the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
