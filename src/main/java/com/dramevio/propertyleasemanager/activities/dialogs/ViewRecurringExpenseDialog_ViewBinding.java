/*
 * Connects ViewRecurringExpenseDialog's fifteen annotated fields to views inside the fragment's
 * inflated layout and clears them on unbind. ButterKnife.bind(this, view) in onCreateView creates
 * it, so every field is set before the rest of onCreateView touches it.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;

public class ViewRecurringExpenseDialog_ViewBinding implements Unbinder {
	private ViewRecurringExpenseDialog target;

	/**
	 * There is no single-argument constructor: a fragment has no window of its own, so the source
	 * view must be the inflated layout passed to bind.
	 */
	@UiThread
	public ViewRecurringExpenseDialog_ViewBinding(ViewRecurringExpenseDialog target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the layout or the view has a different
		// type, naming the field from the quoted text; a wrong id or class in the layout therefore
		// fails when the dialog opens, not on first use.
		target.cbLimitedRecurrence = Utils.findRequiredViewAsType(source, R.id.cbLimitedRecurrence, "field 'cbLimitedRecurrence'", CheckBox.class);
		target.spExpenseType = Utils.findRequiredViewAsType(source, R.id.spExpenseType, "field 'spExpenseType'", Spinner.class);
		// CurrencyEditText and SwitchCompat are cast like the platform widgets, so the layout must
		// declare those exact classes or subclasses.
		target.etPaymentAmount = Utils.findRequiredViewAsType(source, R.id.etPaymentAmount, "field 'etPaymentAmount'", CurrencyEditText.class);
		target.spRecurrence = Utils.findRequiredViewAsType(source, R.id.spRecurrence, "field 'spRecurrence'", Spinner.class);
		target.etStartDate = Utils.findRequiredViewAsType(source, R.id.etStartDate, "field 'etStartDate'", EditText.class);
		target.etExpiryDate = Utils.findRequiredViewAsType(source, R.id.etExpiryDate, "field 'etExpiryDate'", EditText.class);
		target.etNumberOfTimes = Utils.findRequiredViewAsType(source, R.id.etNumberOfTimes, "field 'etNumberOfTimes'", EditText.class);
		target.ll_numberOfTimes = Utils.findRequiredViewAsType(source, R.id.ll_numberOfTimes, "field 'll_numberOfTimes'", LinearLayout.class);
		target.ll_repeatUntil = Utils.findRequiredViewAsType(source, R.id.ll_repeatUntil, "field 'll_repeatUntil'", LinearLayout.class);
		target.ll_numberOfTimesStatus = Utils.findRequiredViewAsType(source, R.id.ll_numberOfTimesStatus, "field 'll_numberOfTimesStatus'", LinearLayout.class);
		target.tvTimesRepeated = Utils.findRequiredViewAsType(source, R.id.tvTimesRepeated, "field 'tvTimesRepeated'", TextView.class);
		target.etNotes = Utils.findRequiredViewAsType(source, R.id.etNotes, "field 'etNotes'", EditText.class);
		target.swStatus = Utils.findRequiredViewAsType(source, R.id.swStatus, "field 'swStatus'", SwitchCompat.class);
		target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
		target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", Button.class);
	}

	/**
	 * unbind nulls every field the constructor set and forgets the target; calling it twice throws
	 * IllegalStateException.
	 */
	@Override
	public void unbind() {
		ViewRecurringExpenseDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cbLimitedRecurrence = null;
		target.spExpenseType = null;
		target.etPaymentAmount = null;
		target.spRecurrence = null;
		target.etStartDate = null;
		target.etExpiryDate = null;
		target.etNumberOfTimes = null;
		target.ll_numberOfTimes = null;
		target.ll_repeatUntil = null;
		target.ll_numberOfTimesStatus = null;
		target.tvTimesRepeated = null;
		target.etNotes = null;
		target.swStatus = null;
		target.btnCancel = null;
		target.btnEdit = null;
	}
}
