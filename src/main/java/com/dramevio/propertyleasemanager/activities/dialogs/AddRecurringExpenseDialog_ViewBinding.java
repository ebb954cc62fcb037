/*
 * Assigns each view-bound field of AddRecurringExpenseDialog from a given root view, and clears
 * those fields again on unbind. ButterKnife.bind(this, rootView) in the dialog leads to this
 * constructor, which resolves every id inside the inflated layout. unbind may be called only once
 * per instance.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;

public class AddRecurringExpenseDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this to detect a second call.
   */
  private AddRecurringExpenseDialog target;

  @UiThread
  public AddRecurringExpenseDialog_ViewBinding(AddRecurringExpenseDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes binding fail, and the
    // quoted field name identifies which field caused the failure.
    target.cbLimitedRecurrence = Utils.findRequiredViewAsType(source, R.id.cbLimitedRecurrence, "field 'cbLimitedRecurrence'", CheckBox.class);
    target.tvCustomizeExpenseTypes = Utils.findRequiredViewAsType(source, R.id.tvCustomizeExpenseTypes, "field 'tvCustomizeExpenseTypes'", TextView.class);
    target.spExpenseType = Utils.findRequiredViewAsType(source, R.id.spExpenseType, "field 'spExpenseType'", Spinner.class);
    target.etPaymentAmount = Utils.findRequiredViewAsType(source, R.id.etPaymentAmount, "field 'etPaymentAmount'", CurrencyEditText.class);
    target.spRecurrence = Utils.findRequiredViewAsType(source, R.id.spRecurrence, "field 'spRecurrence'", Spinner.class);
    target.ll_limitedRecurrence = Utils.findRequiredViewAsType(source, R.id.ll_limitedRecurrence, "field 'll_limitedRecurrence'", LinearLayout.class);
    target.ll_repeatUntil = Utils.findRequiredViewAsType(source, R.id.ll_repeatUntil, "field 'll_repeatUntil'", LinearLayout.class);
    target.ll_numberOfTimes = Utils.findRequiredViewAsType(source, R.id.ll_numberOfTimes, "field 'll_numberOfTimes'", LinearLayout.class);
    target.rbRepeatUntil = Utils.findRequiredViewAsType(source, R.id.rbRepeatUntil, "field 'rbRepeatUntil'", RadioButton.class);
    target.rbNumberOfTimes = Utils.findRequiredViewAsType(source, R.id.rbNumberOfTimes, "field 'rbNumberOfTimes'", RadioButton.class);
    target.etStartDate = Utils.findRequiredViewAsType(source, R.id.etStartDate, "field 'etStartDate'", EditText.class);
    target.etExpiryDate = Utils.findRequiredViewAsType(source, R.id.etExpiryDate, "field 'etExpiryDate'", EditText.class);
    target.etNumberOfTimes = Utils.findRequiredViewAsType(source, R.id.etNumberOfTimes, "field 'etNumberOfTimes'", EditText.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.etNotes, "field 'etNotes'", EditText.class);
    target.ivRecurrenceInfo = Utils.findRequiredViewAsType(source, R.id.ivRecurrenceInfo, "field 'ivRecurrenceInfo'", ImageView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable and cleared before its fields are nulled, so a
    // repeated call finds null and throws instead of clearing the fields again.
    AddRecurringExpenseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the old layout be freed while the retained dialog object
    // lives on, and the next bind fills these fields again.
    target.cbLimitedRecurrence = null;
    target.tvCustomizeExpenseTypes = null;
    target.spExpenseType = null;
    target.etPaymentAmount = null;
    target.spRecurrence = null;
    target.ll_limitedRecurrence = null;
    target.ll_repeatUntil = null;
    target.ll_numberOfTimes = null;
    target.rbRepeatUntil = null;
    target.rbNumberOfTimes = null;
    target.etStartDate = null;
    target.etExpiryDate = null;
    target.etNumberOfTimes = null;
    target.etNotes = null;
    target.ivRecurrenceInfo = null;
    target.btnCancel = null;
    target.btnOK = null;
  }
}
