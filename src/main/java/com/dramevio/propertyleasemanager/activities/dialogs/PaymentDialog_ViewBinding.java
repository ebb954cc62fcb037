/*
 * Connects each view field of a PaymentDialog to its view in the inflated layout, and clears those
 * fields again. The constructor looks up every id in the source view and checks its class, naming
 * the field when a lookup fails. unbind nulls the same fields, and it works once per instance
 * because a second call finds the target already cleared and throws.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;

/**
 * The target reference doubles as the flag that shows whether the fields are still bound.
 */
public class PaymentDialog_ViewBinding implements Unbinder {
  private PaymentDialog target;

  /**
   * Every lookup is required. A missing id or a view of the wrong class fails here with a message
   * naming the field, such as field 'root'.
   */
  public PaymentDialog_ViewBinding(PaymentDialog target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLeaseType = Utils.findRequiredViewAsType(source, R.id.tvLeaseType, "field 'tvLeaseType'", TextView.class);
    target.spLeaseType = Utils.findRequiredViewAsType(source, R.id.spLeaseType, "field 'spLeaseType'", Spinner.class);
    target.tvCoveringPeriodHelp = Utils.findRequiredViewAsType(source, R.id.tvCoveringPeriodHelp, "field 'tvCoveringPeriodHelp'", TextView.class);
    target.ll_targetPeriodOptions = Utils.findRequiredViewAsType(source, R.id.ll_targetPeriodOptions, "field 'll_targetPeriodOptions'", LinearLayout.class);
    target.ll_dailyBasisPayment = Utils.findRequiredViewAsType(source, R.id.ll_dailyBasisPayment, "field 'll_dailyBasisPayment'", LinearLayout.class);
    target.ll_autoPaymentInfo = Utils.findRequiredViewAsType(source, R.id.ll_autoPaymentInfo, "field 'll_autoPaymentInfo'", LinearLayout.class);
    target.ll_prorataInfo = Utils.findRequiredViewAsType(source, R.id.ll_prorataInfo, "field 'll_prorataInfo'", LinearLayout.class);
    target.ll_reminderOption = Utils.findRequiredViewAsType(source, R.id.ll_reminderOption, "field 'll_reminderOption'", LinearLayout.class);
    target.etPaymentAmount = Utils.findRequiredViewAsType(source, R.id.etPaymentAmount, "field 'etPaymentAmount'", CurrencyEditText.class);
    target.etDiscountAmount = Utils.findRequiredViewAsType(source, R.id.etDiscountAmount, "field 'etDiscountAmount'", CurrencyEditText.class);
    target.ivDiscountAmount = Utils.findRequiredViewAsType(source, R.id.ivDiscountAmount, "field 'ivDiscountAmount'", ImageView.class);
    target.etDate = Utils.findRequiredViewAsType(source, R.id.etDate, "field 'etDate'", EditText.class);
    target.tvTargetPeriod = Utils.findRequiredViewAsType(source, R.id.tvTargetPeriod, "field 'tvTargetPeriod'", TextView.class);
    target.etTargetPeriod = Utils.findRequiredViewAsType(source, R.id.etTargetPeriod, "field 'etTargetPeriod'", EditText.class);
    target.tvPeriodEndDate = Utils.findRequiredViewAsType(source, R.id.tvPeriodEndDate, "field 'tvPeriodEndDate'", TextView.class);
    target.cbSkipReminder = Utils.findRequiredViewAsType(source, R.id.cbSkipReminder, "field 'cbSkipReminder'", CheckBox.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.etNotes, "field 'etNotes'", EditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", Button.class);
  }

  /**
   * Clearing target before the fields makes any repeated unbind throw.
   */
  @Override
  public void unbind() {
    PaymentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the dialog stops referring to the views. Any later
    // use of them sees null.
    target.root = null;
    target.tvTitle = null;
    target.tvLeaseType = null;
    target.spLeaseType = null;
    target.tvCoveringPeriodHelp = null;
    target.ll_targetPeriodOptions = null;
    target.ll_dailyBasisPayment = null;
    target.ll_autoPaymentInfo = null;
    target.ll_prorataInfo = null;
    target.ll_reminderOption = null;
    target.etPaymentAmount = null;
    target.etDiscountAmount = null;
    target.ivDiscountAmount = null;
    target.etDate = null;
    target.tvTargetPeriod = null;
    target.etTargetPeriod = null;
    target.tvPeriodEndDate = null;
    target.cbSkipReminder = null;
    target.etNotes = null;
    target.btnCancel = null;
    target.btnOK = null;
  }
}
