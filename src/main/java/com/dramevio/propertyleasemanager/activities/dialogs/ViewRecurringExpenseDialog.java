/*
 * Displays one stored recurring expense for review and limited editing. newInstance puts the
 * expense id in the arguments, and onCreateView loads the record through DBAdapter and fills the
 * fields. It locks type, recurrence and start date, and leaves amount, notes, status and either
 * the end date or the repetition count changeable. The Edit button validates those values and
 * hands them to the OnEditListener before dismissing; the dialog itself writes nothing to the
 * database. The screen orientation is fixed while the view is built and released again in onStop.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.views.CustomSpinnerAdapter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class ViewRecurringExpenseDialog extends DialogFragment {

    @BindView(R.id.cbLimitedRecurrence)
    CheckBox cbLimitedRecurrence;
    @BindView(R.id.spExpenseType)
    Spinner spExpenseType;
    @BindView(R.id.etPaymentAmount)
    CurrencyEditText etPaymentAmount;
    @BindView(R.id.spRecurrence)
    Spinner spRecurrence;
    @BindView(R.id.etStartDate)
    EditText etStartDate;
    @BindView(R.id.etExpiryDate)
    EditText etExpiryDate;
    @BindView(R.id.etNumberOfTimes)
    EditText etNumberOfTimes;
    @BindView(R.id.ll_numberOfTimes)
    LinearLayout ll_numberOfTimes;
    @BindView(R.id.ll_repeatUntil)
    LinearLayout ll_repeatUntil;
    @BindView(R.id.ll_numberOfTimesStatus)
    LinearLayout ll_numberOfTimesStatus;
    @BindView(R.id.tvTimesRepeated)
    TextView tvTimesRepeated;
    @BindView(R.id.etNotes)
    EditText etNotes;
    @BindView(R.id.swStatus)
    SwitchCompat swStatus;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    /**
     * End date shared by the date picker callback and onEditAndDismiss; it starts at the current
     * time and is sent only when the end-date section is shown.
     */
    private final Calendar recurrenceExpiryDate = Calendar.getInstance();
    /**
     * Number of expenses already created from this recurrence; it stays 0 unless the expense is
     * limited by a count, and a new count must exceed it.
     */
    private int thisRecurrenceRepetitions;

    private final DBAdapter.ExpenseTypes expenseTypes = new DBAdapter.ExpenseTypes();
    /**
     * Held only in memory, not in the arguments Bundle.
     */
    private OnEditListener onEditListener;

    /**
     * The id goes into the arguments so it survives the fragment being recreated; retaining the
     * instance keeps this object, and with it the listener, across configuration changes.
     */
    public static ViewRecurringExpenseDialog newInstance(final long recurringExpenseId, OnEditListener onEditListener) {
        ViewRecurringExpenseDialog viewRecurringExpenseDialog = new ViewRecurringExpenseDialog();

        Bundle args = new Bundle();
        args.putLong("recurringExpenseId", recurringExpenseId);
        viewRecurringExpenseDialog.setArguments(args);
        viewRecurringExpenseDialog.setOnEditListener(onEditListener);
        viewRecurringExpenseDialog.setRetainInstance(true);

        return viewRecurringExpenseDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //Create root view
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));

        TypefaceUtil.set(relativeLayout);

        //Create dialog
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        //Apply attributes to dialog
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_recurring_expense_dialog, container, false);
        ButterKnife.bind(this, view);

        TypefaceUtil.set(view);

        // The orientation comes from Utils.getScreenOrientation; onStop hands orientation back to
        // the user setting.
        getActivity().setRequestedOrientation(Utils.getScreenOrientation(getResources()));

        getDialog().setTitle("View Recurring Expense");

        // A missing id reads as -1.
        final long recurringExpenseId = getArguments().getLong("recurringExpenseId", -1);
        final DBHelper.RecurringExpense recurringExpense = DBAdapter.Properties.RecurringExpenses.get(recurringExpenseId);

        //Set expense type
        CustomSpinnerAdapter expenseTypesAdapter = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_item, expenseTypes.getExpenseTypesLabelsList());
        expenseTypesAdapter.setDropDownViewResource(R.layout.spinner_item);
        spExpenseType.setAdapter(expenseTypesAdapter);
        // The stored expense type is a mapping id; its position follows the user's type order.
        spExpenseType.setSelection(expenseTypes.getExpenseTypesList().indexOf(expenseTypes.getExpenseTypeByMappingId(recurringExpense.expenseType)));
        // Type and recurrence are shown but disabled, so they cannot be changed here.
        spExpenseType.setEnabled(false);

        //Set recurrence type
        CustomSpinnerAdapter recurrenceAdapter = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_item, DBHelper.RecurringExpense.RECURRENCE_TYPES);
        recurrenceAdapter.setDropDownViewResource(R.layout.spinner_item);
        spRecurrence.setAdapter(recurrenceAdapter);
        // The recurrence is selected by enum ordinal, so RECURRENCE_TYPES must list its labels in
        // the same order as the enum's constants.
        spRecurrence.setSelection(recurringExpense.recurrence.ordinal());
        spRecurrence.setEnabled(false);

        etPaymentAmount.setAmount(recurringExpense.amount);
        etNotes.setText(recurringExpense.notes);

        //Set status
        swStatus.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                swStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.md_green_500));
                swStatus.setText("Active");

            } else {
                swStatus.setTextColor(0xFF666666);
                swStatus.setText("Inactive");
            }
        });
        // setChecked runs after the listener is registered, so a state change it makes already
        // updates the label and colour: green "Active" or grey "Inactive".
        swStatus.setChecked(recurringExpense.active);

        Calendar startDateCal = Calendar.getInstance();
        startDateCal.setTimeInMillis(recurringExpense.startDate);

        int startDateDay = startDateCal.get(Calendar.DAY_OF_MONTH);
        int startDateMonth = startDateCal.get(Calendar.MONTH);
        int startDateYear = startDateCal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, matching MONTHS_SHORT indexes, so January is
        // MONTHS_SHORT[0]; the text reads day, short month, year.
        etStartDate.setText(startDateDay + " " + DateTimeUtils.MONTHS_SHORT[startDateMonth] + " " + startDateYear);
        // Without a key listener the field accepts no typing.
        etStartDate.setKeyListener(null);

        // A value of -1 in until means no end date and -1 in numberOfTimes means no count limit.
        // An end date wins if both are set, and with neither, both sections and the checkbox stay
        // as the layout defines them.
        if (recurringExpense.until != -1) {
            recurrenceExpiryDate.setTimeInMillis(recurringExpense.until);

            int untilDateDay = recurrenceExpiryDate.get(Calendar.DAY_OF_MONTH);
            int untilDateMonth = recurrenceExpiryDate.get(Calendar.MONTH);
            int untilDateYear = recurrenceExpiryDate.get(Calendar.YEAR);
            etExpiryDate.setText(untilDateDay + " " + DateTimeUtils.MONTHS_SHORT[untilDateMonth] + " " + untilDateYear);
            etExpiryDate.setKeyListener(null);
            // Gaining focus opens a picker seeded with the current end date instead of a keyboard.
            etExpiryDate.setOnFocusChangeListener((focusedView, hasFocus) -> {
                if (hasFocus) {
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view1, year, month, day) -> {
                        etExpiryDate.setText(day + " " + DateTimeUtils.MONTHS_SHORT[month] + " " + year);
                        etExpiryDate.clearFocus();
                        // set(year, month, day) keeps the time-of-day fields already in the
                        // calendar, so only the date portion changes.
                        recurrenceExpiryDate.set(year, month, day);

                    }, recurrenceExpiryDate.get(Calendar.YEAR), recurrenceExpiryDate.get(Calendar.MONTH), recurrenceExpiryDate.get(Calendar.DAY_OF_MONTH));

                    // The earliest choice is tomorrow: one day added to now, which Calendar rolls
                    // into the next month or year when needed.
                    Calendar calMin = Calendar.getInstance();
                    calMin.add(Calendar.DAY_OF_MONTH, 1);
                    datePickerDialog.setMinDate(calMin);
                    datePickerDialog.setTitle("Select Date of Expense");
                    datePickerDialog.show(getActivity().getSupportFragmentManager(), "Change Expense Date");
                    // Asks focus for the root view so focus leaves the field and a later touch can
                    // trigger the listener again.
                    view.requestFocus();
                }
            });

            ll_repeatUntil.setVisibility(View.VISIBLE);
            cbLimitedRecurrence.setChecked(true);
        } else if (recurringExpense.numberOfTimes != -1) {
            // How many expenses this recurrence has already produced; shown beside the limit and
            // used as the lower bound when editing.
            thisRecurrenceRepetitions = DBAdapter.Properties.RecurringExpenses.getExpensesListCountFromRecurringExpense(recurringExpenseId);
            etNumberOfTimes.setText(recurringExpense.numberOfTimes + "");
            // The tag holds the last non-empty value entered
            etNumberOfTimes.setTag(recurringExpense.numberOfTimes + "");
            tvTimesRepeated.setText(thisRecurrenceRepetitions + " times");
            etNumberOfTimes.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                // Clearing the field leaves the tag at the previous value: with a stored 12,
                // erasing the text keeps "12", and typing 15 then stores "15".
                @Override
                public void afterTextChanged(Editable editable) {
                    if (!etNumberOfTimes.getText().toString().isEmpty()) {
                        etNumberOfTimes.setTag(etNumberOfTimes.getText().toString());
                    }
                }
            });

            ll_numberOfTimes.setVisibility(View.VISIBLE);
            ll_numberOfTimesStatus.setVisibility(View.VISIBLE);

            cbLimitedRecurrence.setChecked(true);
        }

        btnEdit.setOnClickListener(btnEditView -> {
            // An empty amount field gets the same error as a non-positive amount.
            if (!etPaymentAmount.getText().toString().isEmpty()) {
                float amount = etPaymentAmount.getAmount();

                if (amount <= 0) {
                    etPaymentAmount.setError("Insert a valid amount");
                    return;
                }

                // isShown requires the section and all its ancestors to be visible; its visibility
                // decides whether a repetition count is validated and sent.
                if (ll_numberOfTimes.isShown()) {
                    // The count comes from the tag, the last non-empty text, so a cleared field
                    // still parses.
                    int numberOfTimes = Integer.parseInt((String) etNumberOfTimes.getTag());

                    // With 4 expenses already produced, 0 or less gets the first error, 1 to 4 the
                    // second, and 5 passes.
                    if (numberOfTimes <= 0) {
                        etNumberOfTimes.setError("Insert a value greater than 0");
                        return;
                    } else if (numberOfTimes <= thisRecurrenceRepetitions) {
                        etNumberOfTimes.setError("Input a number greater than " + thisRecurrenceRepetitions);
                        SnackbarUtils.showSnackBar(view, "Repetitions cannot be less than or equal to number of executed times");
                        return;
                    }
                }
                onEditAndDismiss(amount);
            } else {
                etPaymentAmount.setError("Insert a valid amount");
            }
        });
        btnCancel.setOnClickListener(viewBtnCancel -> {
            dismiss();
        });

        return view;
    }

    /**
     * Reports the edited values and closes; each limit whose section is not shown is sent as -1,
     * matching the stored meaning of no limit, and until is sent as the picked date in
     * milliseconds.
     */
    private void onEditAndDismiss(float amount) {
        // A dialog recreated by the system has lost the listener, so it only closes.
        if (onEditListener != null) onEditListener.edited(
                amount,
                etNotes.getText().toString(),
                ll_numberOfTimes.isShown() ?
                        Integer.parseInt((String) etNumberOfTimes.getTag()) : -1,
                ll_repeatUntil.isShown() ?
                        recurrenceExpiryDate.getTimeInMillis() : -1,
                swStatus.isChecked()
        );
        dismiss();
    }

    /**
     * Runs after the dialog is shown and resets its height to fit the content, replacing the
     * full-height layout from onCreateDialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStop() {
        // Orientation is released before the fragment stops so the activity no longer stays fixed
        // after the dialog goes away.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        super.onStop();
    }

    private void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    /**
     * Receives amount, notes, the repetition count or -1, the end date in milliseconds or -1, and
     * whether the recurrence is active.
     */
    public interface OnEditListener {
        void edited(float amount, String notes, int numberOfTimes, long until, boolean isActive);
    }
}
