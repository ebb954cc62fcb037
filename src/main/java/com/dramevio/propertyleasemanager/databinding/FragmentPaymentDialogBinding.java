/*
 * Holds typed references to the views of the fragment_payment_dialog layout, so callers can reach
 * its buttons, text inputs, spinner and layout sections without looking them up. Either inflate
 * overload builds the view tree and passes it to bind. bind resolves every required child id in a
 * fixed order and constructs the binding only if all of them are present. The first id that cannot
 * be found stops the lookups and becomes a NullPointerException naming that resource. Every field
 * is final, so the references stay tied to the one tree they were found in.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances come only from bind, because the constructor is private, so a binding and its view
 * tree are created together and never rebound to another tree.
 */
public final class FragmentPaymentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final CheckBox cbSkipReminder;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final CurrencyEditText etDiscountAmount;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final CurrencyEditText etPaymentAmount;

  @NonNull
  public final TextInputEditText etTargetPeriod;

  @NonNull
  public final ImageView ivDiscountAmount;

  @NonNull
  public final LinearLayout llAutoPaymentInfo;

  @NonNull
  public final LinearLayout llDailyBasisPayment;

  @NonNull
  public final LinearLayout llProrataInfo;

  @NonNull
  public final LinearLayout llReminderOption;

  @NonNull
  public final LinearLayout llTargetPeriodOptions;

  /**
   * Unlike the other fields, this is not looked up by id. bind fills it with the cast root view
   * itself, so it is identical to getRoot().
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Spinner spLeaseType;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView tvCoveringPeriodHelp;

  @NonNull
  public final TextView tvLeaseType;

  @NonNull
  public final TextView tvPeriodEndDate;

  @NonNull
  public final TextView tvTargetPeriod;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the references it is given. All checks for presence and type happen in bind before
   * this runs.
   */
  private FragmentPaymentDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOK, @NonNull CheckBox cbSkipReminder, @NonNull TextInputEditText etDate,
      @NonNull CurrencyEditText etDiscountAmount, @NonNull TextInputEditText etNotes,
      @NonNull CurrencyEditText etPaymentAmount, @NonNull TextInputEditText etTargetPeriod,
      @NonNull ImageView ivDiscountAmount, @NonNull LinearLayout llAutoPaymentInfo,
      @NonNull LinearLayout llDailyBasisPayment, @NonNull LinearLayout llProrataInfo,
      @NonNull LinearLayout llReminderOption, @NonNull LinearLayout llTargetPeriodOptions,
      @NonNull LinearLayout root, @NonNull Spinner spLeaseType, @NonNull TextView textView21,
      @NonNull TextView textView23, @NonNull TextView tvCoveringPeriodHelp,
      @NonNull TextView tvLeaseType, @NonNull TextView tvPeriodEndDate,
      @NonNull TextView tvTargetPeriod, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.cbSkipReminder = cbSkipReminder;
    this.etDate = etDate;
    this.etDiscountAmount = etDiscountAmount;
    this.etNotes = etNotes;
    this.etPaymentAmount = etPaymentAmount;
    this.etTargetPeriod = etTargetPeriod;
    this.ivDiscountAmount = ivDiscountAmount;
    this.llAutoPaymentInfo = llAutoPaymentInfo;
    this.llDailyBasisPayment = llDailyBasisPayment;
    this.llProrataInfo = llProrataInfo;
    this.llReminderOption = llReminderOption;
    this.llTargetPeriodOptions = llTargetPeriodOptions;
    this.root = root;
    this.spLeaseType = spLeaseType;
    this.textView21 = textView21;
    this.textView23 = textView23;
    this.tvCoveringPeriodHelp = tvCoveringPeriodHelp;
    this.tvLeaseType = tvLeaseType;
    this.tvPeriodEndDate = tvPeriodEndDate;
    this.tvTargetPeriod = tvTargetPeriod;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The caller must add getRoot() to whatever container
   * shows it.
   */
  @NonNull
  public static FragmentPaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because parent.addView is called on it
   * directly. With a null parent and false, the result matches the one-argument overload.
   */
  @NonNull
  public static FragmentPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // the parent. bind needs that view, since it casts it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_payment_dialog, parent, false);
    // Attaching by hand rather than through the inflater keeps the returned view the layout root.
    // A passed parent was still used to create the root's layout params during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree as well as from inflate. Each view is searched for beneath
   * rootView, and the first absent id aborts the whole bind.
   */
  @NonNull
  public static FragmentPaymentDialogBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that after a break it still holds the id whose lookup
    // just failed, which the error message then reports.
    int id;
    // Each lookup writes its id to id before searching. A null result breaks straight to the throw
    // below, skipping the remaining lookups and the constructor call. For example, if the layout
    // had no etDate, id ends as R.id.etDate and none of the later fields are searched for.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // with ClassCastException at this assignment rather than at the null check.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.cbSkipReminder;
      CheckBox cbSkipReminder = ViewBindings.findChildViewById(rootView, id);
      if (cbSkipReminder == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etDiscountAmount;
      CurrencyEditText etDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (etDiscountAmount == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etPaymentAmount;
      CurrencyEditText etPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentAmount == null) {
        break missingId;
      }

      id = R.id.etTargetPeriod;
      TextInputEditText etTargetPeriod = ViewBindings.findChildViewById(rootView, id);
      if (etTargetPeriod == null) {
        break missingId;
      }

      id = R.id.ivDiscountAmount;
      ImageView ivDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountAmount == null) {
        break missingId;
      }

      id = R.id.ll_autoPaymentInfo;
      LinearLayout llAutoPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAutoPaymentInfo == null) {
        break missingId;
      }

      id = R.id.ll_dailyBasisPayment;
      LinearLayout llDailyBasisPayment = ViewBindings.findChildViewById(rootView, id);
      if (llDailyBasisPayment == null) {
        break missingId;
      }

      id = R.id.ll_prorataInfo;
      LinearLayout llProrataInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProrataInfo == null) {
        break missingId;
      }

      id = R.id.ll_reminderOption;
      LinearLayout llReminderOption = ViewBindings.findChildViewById(rootView, id);
      if (llReminderOption == null) {
        break missingId;
      }

      id = R.id.ll_targetPeriodOptions;
      LinearLayout llTargetPeriodOptions = ViewBindings.findChildViewById(rootView, id);
      if (llTargetPeriodOptions == null) {
        break missingId;
      }

      // The root is cast here, not looked up. If the layout's top element were not a LinearLayout,
      // this throws ClassCastException, and only after all earlier lookups have succeeded.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.spLeaseType;
      Spinner spLeaseType = ViewBindings.findChildViewById(rootView, id);
      if (spLeaseType == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.tvCoveringPeriodHelp;
      TextView tvCoveringPeriodHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvCoveringPeriodHelp == null) {
        break missingId;
      }

      id = R.id.tvLeaseType;
      TextView tvLeaseType = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaseType == null) {
        break missingId;
      }

      id = R.id.tvPeriodEndDate;
      TextView tvPeriodEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodEndDate == null) {
        break missingId;
      }

      id = R.id.tvTargetPeriod;
      TextView tvTargetPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetPeriod == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what lets each field carry
      // @NonNull. rootView is passed both as rootView and, through root, as the root field.
      return new FragmentPaymentDialogBinding((LinearLayout) rootView, btnCancel, btnOK,
          cbSkipReminder, etDate, etDiscountAmount, etNotes, etPaymentAmount, etTargetPeriod,
          ivDiscountAmount, llAutoPaymentInfo, llDailyBasisPayment, llProrataInfo, llReminderOption,
          llTargetPeriodOptions, root, spLeaseType, textView21, textView23, tvCoveringPeriodHelp,
          tvLeaseType, tvPeriodEndDate, tvTargetPeriod, tvTitle);
    }
    // getResourceName turns the failing id into its package:type/entry form, so the message names
    // the missing view. For example, a missing tvTitle gives a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
