/*
 * Collects a new recurring expense (type, amount, recurrence interval, start date, optional limit
 * by end date or by number of repeats, notes) in a full-width dialog and passes the result to a
 * listener supplied through newInstance. onCreateView binds the layout's views, fills both
 * spinners, and wires the date pickers, the limit checkbox and the two radio buttons so that only
 * the input for the chosen limit mode is editable. Pressing OK validates the amount and count, may
 * ask whether to back-fill past records, and then calls triggerOnAddRecurringExpenseButtonClicked.
 * That method reads the widget state and turns it into the listener's arguments. The screen
 * orientation is locked while the dialog is built and released in onStop.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.views.CustomSpinnerAdapter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class AddRecurringExpenseDialog extends DialogFragment {

    /**
     * The listener is set on the instance rather than passed through fragment arguments, so it
     * lives only as long as this object does.
     */
    public static AddRecurringExpenseDialog newInstance(
            RecurringExpenseDialogListener recurringExpenseDialogListener) {

        AddRecurringExpenseDialog addRecurringExpenseDialog = new AddRecurringExpenseDialog();
        addRecurringExpenseDialog.setRecurringExpenseDialogListener(recurringExpenseDialogListener);
        // Retaining the instance keeps this object, and with it the listener, both calendars and
        // expiryDateDefaultSet, across configuration changes; onCreateView runs again on the same
        // fields.
        addRecurringExpenseDialog.setRetainInstance(true);
        return addRecurringExpenseDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty RelativeLayout is only a placeholder content view; DialogFragment then
        // installs the view returned by onCreateView as the dialog's content.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(layoutParams);
        TypefaceUtil.set(relativeLayout);

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        // This full-screen size lasts only until onStart, which resets the height to WRAP_CONTENT.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return (dialog);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        final View rootView = layoutInflater.inflate(R.layout.fragment_add_recurring_expense_dialog, viewGroup, false);
        ButterKnife.bind(this, rootView);
        TypefaceUtil.set(rootView);

        // Locks the activity to the orientation reported by Utils.getScreenOrientation for as long
        // as the dialog is shown; onStop hands control back to the user.
        int orientation = Utils.getScreenOrientation(getResources());
        getActivity().setRequestedOrientation(orientation);

        getDialog().setTitle("Add Recurring Expense");

        // Both callbacks close this dialog, because editing the expense types changes the list
        // this spinner was built from.
        tvCustomizeExpenseTypes.setOnClickListener(v -> ExpenseEditorDialog.customizeExpenseTypes(getActivity(), new ExpenseEditorDialog.CustomizeExpenseTypesListener() {
            @Override
            public void onChangeOrderActivityLaunched() {
                dismiss();
            }

            @Override
            public void onNewExpenseTypeCreated() {
                dismiss();
            }
        }));

        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_item, expenseTypes.getExpenseTypesLabelsList());
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spExpenseType.setAdapter(adapter);
        // The OTHER type's orderNumber is used directly as a spinner position, so order numbers
        // must match positions in getExpenseTypesLabelsList().
        spExpenseType.setSelection(expenseTypes.getExpenseTypeByMappingId(DBHelper.ExpenseType.EXPENSE_TYPES_MAPPING_IDS.OTHER.ordinal()).orderNumber);

        // Dates are shown as day, short month name and year; Calendar months are zero-based, so
        // month 0 reads MONTHS_SHORT[0].
        etStartDate.setText(recurrenceStartDate.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[recurrenceStartDate.get(Calendar.MONTH)] + " " + recurrenceStartDate.get(Calendar.YEAR));
        etStartDate.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        (datePickerDialog1, year, monthOfYear, dayOfMonth) -> {
                            etStartDate.setText(dayOfMonth + " " + DateTimeUtils.MONTHS_SHORT[monthOfYear] + " " + year);
                            etStartDate.clearFocus();
                            recurrenceStartDate.set(year, monthOfYear, dayOfMonth);
                        },
                        recurrenceStartDate.get(Calendar.YEAR),
                        recurrenceStartDate.get(Calendar.MONTH),
                        recurrenceStartDate.get(Calendar.DAY_OF_MONTH)
                );
                datePickerDialog.setTitle("Select Start Date of Recurrence");
                datePickerDialog.show(getFragmentManager(), "Change Expense Date");
                // Moving focus to the root view lets the field gain focus again on the next tap;
                // otherwise the picker would not reopen, because the listener only acts when focus
                // is gained.
                rootView.requestFocus();
            }
        });

        // The selected position is later mapped with Recurrence.values(), so RECURRENCE_TYPES must
        // list labels in the enum's declaration order.
        CustomSpinnerAdapter adapter2 = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_item, DBHelper.RecurringExpense.RECURRENCE_TYPES);
        adapter2.setDropDownViewResource(R.layout.spinner_item);
        spRecurrence.setAdapter(adapter2);

        ivRecurrenceInfo.setOnClickListener(v -> AlertDialogs.alert(
                getContext(),
                "Recurrence",
                Html.fromHtml("A recurring expense creates an expense entry regularly according to the chosen recurrence interval. The following explains when the recurrence options occur:<br><br>\u2022 Every Day: every day<br>\u2022 Every Week: every Monday of each week<br>\u2022 Every Month: every 1st day of the month<br>\u2022 Every Fortnight: every Monday of each fortnight<br>\u2022 Every Quarter: every 1st day of each quarter (January, April, July and October)")
        ));

        // Runs once per instance, so the default end date of today plus one day is not pushed
        // forward again each time the view is recreated.
        if (!expiryDateDefaultSet) {
            recurrenceExpiryDate.add(Calendar.DAY_OF_MONTH, 1);
            expiryDateDefaultSet = true;
        }
        // With no key listener the field cannot be typed into and only changes through the date
        // picker.
        etExpiryDate.setKeyListener(null);
        etExpiryDate.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        (datePickerDialog1, year, monthOfYear, dayOfMonth) -> {
                            etExpiryDate.setText(dayOfMonth + " " + DateTimeUtils.MONTHS_SHORT[monthOfYear] + " " + year);
                            etExpiryDate.clearFocus();
                            recurrenceExpiryDate.set(year, monthOfYear, dayOfMonth);
                        },
                        recurrenceExpiryDate.get(Calendar.YEAR),
                        recurrenceExpiryDate.get(Calendar.MONTH),
                        recurrenceExpiryDate.get(Calendar.DAY_OF_MONTH)
                );
                // The earliest end date that can be picked is the day after the current start
                // date, for example a start on day 10 allows day 11 at the earliest.
                Calendar minCalendar = (Calendar) recurrenceStartDate.clone();
                minCalendar.add(Calendar.DAY_OF_MONTH, 1);
                datePickerDialog.setMinDate(minCalendar);
                datePickerDialog.setTitle("Select End Date of Recurrence");
                datePickerDialog.show(getFragmentManager(), "Change Expense Date");
                rootView.requestFocus();
            }
        });

        // Tapping anywhere on the row toggles the checkbox and fires its change listener.
        ll_limitedRecurrence.setOnClickListener(v -> cbLimitedRecurrence.performClick());

        cbLimitedRecurrence.setOnCheckedChangeListener((buttonView, isChecked) -> {
            enableAllViews(ll_numberOfTimes, isChecked);
            enableAllViews(ll_repeatUntil, isChecked);
            // enableAllViews has just enabled every child, so these two lines disable the input
            // that belongs to the radio button that is not checked.
            etExpiryDate.setEnabled(isChecked && rbRepeatUntil.isChecked());
            etNumberOfTimes.setEnabled(isChecked && rbNumberOfTimes.isChecked());
        });
        // Limits start disabled to match the checkbox's initial state, because the change listener
        // has not fired yet.
        enableAllViews(ll_numberOfTimes, false);
        enableAllViews(ll_repeatUntil, false);

        rbRepeatUntil.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecking the other button below calls that button's listener with false; returning
            // early here stops the two handlers from calling each other in a loop.
            if (!isChecked) {
                return;
            }
            // Each handler unchecks the other radio button, so at most one limit mode is active
            // through these listeners.
            rbNumberOfTimes.setChecked(false);

            etNumberOfTimes.setText(null);

            etExpiryDate.setEnabled(true);
            etNumberOfTimes.setEnabled(false);

            etNumberOfTimes.clearFocus();

            // Shows the stored end date, either the default of tomorrow or the last picked date,
            // so the field is never empty after this switch.
            int dayOfMonth = recurrenceExpiryDate.get(Calendar.DAY_OF_MONTH);
            int monthOfYear = recurrenceExpiryDate.get(Calendar.MONTH);
            int year = recurrenceExpiryDate.get(Calendar.YEAR);
            etExpiryDate.setText(dayOfMonth + " " + DateTimeUtils.MONTHS_SHORT[monthOfYear] + " " + year);

            if (etExpiryDate.getText().toString().isEmpty()) {
                etExpiryDate.requestFocus();
            }
        });

        rbNumberOfTimes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                return;
            }
            rbRepeatUntil.setChecked(false);

            etExpiryDate.setText(null);
            // Refills the count from the tag, so switching back from an end date brings back the
            // last non-empty number the user typed.
            etNumberOfTimes.setText((String) etNumberOfTimes.getTag());

            etNumberOfTimes.setEnabled(true);
            etExpiryDate.setEnabled(false);

            if (etNumberOfTimes.getText().toString().isEmpty()) {
                etNumberOfTimes.requestFocus();
            }
        });

        etNumberOfTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag holds the last non-empty entry, used to refill the field.
                if (!etNumberOfTimes.getText().toString().isEmpty()) {
                    etNumberOfTimes.setTag(etNumberOfTimes.getText().toString());
                }
            }
        });

        btnOK.setOnClickListener(v -> {
            // An empty field or a non-positive amount blocks submission and keeps the dialog open.
            if (etPaymentAmount.getText().toString().isEmpty() || (etPaymentAmount.getAmount()) <= 0) {
                etPaymentAmount.setError("Insert a valid amount");
                return;
            }
            final float amount = (etPaymentAmount.getAmount());
            if (rbNumberOfTimes.isChecked()) {
                if (!cbLimitedRecurrence.isChecked()) {
                    // Without a limit, the count mode still sends -1, which is the same value sent
                    // when this mode is not selected.
                    numTimes = "-1";
                } else {
                    numTimes = etNumberOfTimes.getText().toString();
                    if (numTimes.isEmpty()) {
                        etNumberOfTimes.setError("Insert a valid amount");
                        return;
                    }
                }
            }

            final long startDate = recurrenceStartDate.getTimeInMillis();
            // A negative result means the start date comes before now. The user's answer decides
            // whether past occurrences are generated, and the positive button maps to true.
            if (DateTimeUtils.compareDates(startDate, System.currentTimeMillis()) < 0) {
                // startDate is in the past
                AlertDialogs.alert(getContext(), "Recurring Expense", "Start date of your recurring expense is in the past. Would you like to generate past expense records where applicable?",
                        (dialog, id) -> triggerOnAddRecurringExpenseButtonClicked(amount, startDate, true),
                        (dialog, id) -> triggerOnAddRecurringExpenseButtonClicked(amount, startDate, false)
                );
            } else {
                triggerOnAddRecurringExpenseButtonClicked(amount, startDate, false);
            }
            // In the past-date case this runs right after showing the question, so the listener is
            // called from the alert's buttons after this dialog has already closed.
            dismiss();
        });

        btnCancel.setOnClickListener(v -> dismiss());

        return rootView;
    }

    /**
     * The expense type and recurrence are looked up by spinner position, so both lists must keep
     * the same order as their spinners. The end date is sent only when both the limit checkbox and
     * the end-date button are checked; otherwise it is -1.
     */
    private void triggerOnAddRecurringExpenseButtonClicked(float amount, long startDate, boolean generatePastRecurrenceRecords) {
        recurringExpenseDialogListener.onAddRecurringExpenseButtonClicked(
                expenseTypes.getExpenseTypesList().get(spExpenseType.getSelectedItemPosition()).expenseTypeMappingId,
                amount,
                DBHelper.RecurringExpense.Recurrence.values()[spRecurrence.getSelectedItemPosition()],
                etNotes.getText().toString(),
                (rbNumberOfTimes.isChecked() ? Integer.parseInt(numTimes) : -1),
                startDate,
                (rbRepeatUntil.isChecked() && cbLimitedRecurrence.isChecked() ? recurrenceExpiryDate.getTimeInMillis() : -1),
                generatePastRecurrenceRecords
        );
    }

    /**
     * Recurses depth-first, so a layout and every nested descendant, including grandchildren
     * inside inner groups, get the same enabled state.
     */
    public void enableAllViews(View layout, boolean enable) {
        layout.setEnabled(enable);
        if (layout instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
                View child = ((ViewGroup) layout).getChildAt(i);
                enableAllViews(child,  enable);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // Called after the dialog window exists, so this width and height replace the full-screen
        // layout set in onCreateDialog.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStop() {
        // Undoes the orientation lock applied in onCreateView.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        super.onStop();
    }

    public interface RecurringExpenseDialogListener {
        /**
         * numberOfTimesMode and recurrenceEndDate are -1 when not in use; recurrenceStartDate and
         * recurrenceEndDate are epoch milliseconds taken from Calendar.getTimeInMillis.
         */
        void onAddRecurringExpenseButtonClicked(
                long expenseTypeMappingId,
                float paymentAmount,
                DBHelper.RecurringExpense.Recurrence recurrence,
                String notes,
                int numberOfTimesMode,
                long recurrenceStartDate,
                long recurrenceEndDate,
                boolean generatePastRecurrenceRecords
        );
    }

    private void setRecurringExpenseDialogListener(RecurringExpenseDialogListener recurringExpenseDialogListener) {
        this.recurringExpenseDialogListener = (recurringExpenseDialogListener);
    }

    private RecurringExpenseDialogListener recurringExpenseDialogListener;

    @BindView(R.id.tvCustomizeExpenseTypes)
    TextView tvCustomizeExpenseTypes;

    @BindView(R.id.spExpenseType)
    Spinner spExpenseType;

    @BindView(R.id.etPaymentAmount)
    CurrencyEditText etPaymentAmount;

    @BindView(R.id.spRecurrence)
    Spinner spRecurrence;

    @BindView(R.id.ll_limitedRecurrence)
    LinearLayout ll_limitedRecurrence;

    @BindView(R.id.cbLimitedRecurrence)
    CheckBox cbLimitedRecurrence;

    @BindView(R.id.ll_repeatUntil)
    LinearLayout ll_repeatUntil;

    @BindView(R.id.ll_numberOfTimes)
    LinearLayout ll_numberOfTimes;

    @BindView(R.id.rbRepeatUntil)
    RadioButton rbRepeatUntil;

    @BindView(R.id.rbNumberOfTimes)
    RadioButton rbNumberOfTimes;

    @BindView(R.id.etStartDate)
    EditText etStartDate;

    @BindView(R.id.etExpiryDate)
    EditText etExpiryDate;

    @BindView(R.id.etNumberOfTimes)
    EditText etNumberOfTimes;

    @BindView(R.id.etNotes)
    EditText etNotes;

    @BindView(R.id.ivRecurrenceInfo)
    ImageView ivRecurrenceInfo;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.btnOK)
    Button btnOK;

    /**
     * Holds the current moment on creation; onCreateView moves it forward by one day once, and the
     * end-date picker overwrites its year, month and day.
     */
    private final Calendar recurrenceExpiryDate = Calendar.getInstance();
    private final Calendar recurrenceStartDate = Calendar.getInstance();
    
    private final DBAdapter.ExpenseTypes expenseTypes = new DBAdapter.ExpenseTypes();
    /**
     * Set only on OK while count mode is selected; it is either "-1" or the typed text, and it is
     * parsed only in that mode.
     */
    private String numTimes = null;

    private boolean expiryDateDefaultSet = false;
}
