/*
 * Shows a dialog for recording a new payment against a lease or editing an existing one, and
 * reports the entered values to the host through one of two listener interfaces. The factory
 * methods pack lease and payment data into fragment arguments, and onCreateView unpacks them,
 * fills the views and wires the pickers. The settlement date lives in dateSettledCal, and the
 * covered rent period lives in targetPeriodCal and paymentPeriod. The date picker and
 * RentPeriodPickerDialog write into these, and updatePaymentPeriod turns targetPeriodCal into
 * paymentPeriod and its display text. Pressing OK reads the amounts and calendars, calls the add
 * or edit listener according to editMode, then dismisses.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.views.CustomSpinnerAdapter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import static com.dramevio.propertyleasemanager.business.utils.DateTimeUtils.MONTHS_LONG;
import static com.dramevio.propertyleasemanager.business.utils.DateTimeUtils.WEEK_DAYS;
import static com.dramevio.propertyleasemanager.business.utils.DateTimeUtils.toDate;
import static com.dramevio.propertyleasemanager.business.utils.DateTimeUtils.toDate_Short;
import static com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis.DAILY;

/**
 * A simple {@link DialogFragment} subclass.
 */
public class PaymentDialog extends DialogFragment implements RentPeriodPickerDialog.OnRentPeriodSelectedListener {

    public static final String TAG = "PaymentDialog";

    /**
     * Receives a new payment. targetPeriod is -1 when the lease is billed daily, and isProrated is
     * true when the dialog was opened with proratedDays above zero.
     */
    public interface OnAddPaymentClickListener {
        void onAddPaymentClicked(DBHelper.Payment.PaymentType paymentType,
                                 float paymentAmount, float discountAmount,
                                 long dateSettled, long targetPeriod,
                                 DBHelper.Period paymentPeriod, boolean skipReminderCheck,
                                 String notes, boolean isProrated);
    }
    /**
     * Receives changes to an existing payment identified by paymentId. The payment type can't be
     * changed in edit mode, so it isn't passed back.
     */
    public interface OnEditPaymentClickListener {
        void onEditPaymentClicked(long paymentId, float paymentAmount, float discountAmount,
                                  long dateSettled, long targetPeriod, DBHelper.Period paymentPeriod,
                                  boolean skipReminderCheck, String notes);
    }

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and are null before that
     * call.
     */
    @BindView(R.id.root) LinearLayout root;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvLeaseType) TextView tvLeaseType;
    @BindView(R.id.spLeaseType) Spinner spLeaseType;
    @BindView(R.id.tvCoveringPeriodHelp) TextView tvCoveringPeriodHelp;
    @BindView(R.id.ll_targetPeriodOptions) LinearLayout ll_targetPeriodOptions;
    @BindView(R.id.ll_dailyBasisPayment) LinearLayout ll_dailyBasisPayment;
    @BindView(R.id.ll_autoPaymentInfo) LinearLayout ll_autoPaymentInfo;
    @BindView(R.id.ll_prorataInfo) LinearLayout ll_prorataInfo;
    @BindView(R.id.ll_reminderOption) LinearLayout ll_reminderOption;
    @BindView(R.id.etPaymentAmount) CurrencyEditText etPaymentAmount;
    @BindView(R.id.etDiscountAmount) CurrencyEditText etDiscountAmount;
    @BindView(R.id.ivDiscountAmount) ImageView ivDiscountAmount;
    @BindView(R.id.etDate) EditText etDate;
    @BindView(R.id.tvTargetPeriod) TextView tvTargetPeriod;
    @BindView(R.id.etTargetPeriod) EditText etTargetPeriod;
    @BindView(R.id.tvPeriodEndDate) TextView tvPeriodEndDate;
    @BindView(R.id.cbSkipReminder) CheckBox cbSkipReminder;
    @BindView(R.id.etNotes) EditText etNotes;
    @BindView(R.id.btnCancel) Button btnCancel;
    @BindView(R.id.btnOK) Button btnOK;

    /**
     * Settlement date and start of the chosen rent period. Both begin at the current time, are
     * overwritten from arguments or saved state, and are read when OK is pressed.
     */
    private final Calendar dateSettledCal = Calendar.getInstance();
    private final Calendar targetPeriodCal = Calendar.getInstance();

    private OnAddPaymentClickListener onAddPaymentClickListener;
    private OnEditPaymentClickListener onEditPaymentClickListener;

    /**
     * Rent period the payment covers. It stays null until updatePaymentPeriod runs, which for a
     * new payment happens only once a target period is given or picked.
     */
    private DBHelper.Period paymentPeriod;
    private float paymentAmount;
    private float discountAmount;
    private long dateSettled;
    private long leaseFromDate;
    private long leaseToDate;
    private long paymentId;
    private int leasePayDay;
    private DBHelper.Lease.RentBasis termBasis;
    private boolean editMode;
    /**
     * Ordinal of DBHelper.Payment.PaymentType, read only in edit mode; it stays -1 otherwise.
     */
    private int paymentType = -1;
    /**
     * A value above zero marks a pro-rata payment. Its covered period is computed by
     * updatePaymentPeriod instead of picked, and it gets a default note.
     */
    private int proratedDays;

    public PaymentDialog() {
        // Required empty public constructor
    }

    /**
     * Builds a dialog for a new payment. Passing -1 as targetPeriod leaves the period unset until
     * the user picks one. termBasis is stored by ordinal and rebuilt from RentBasis.values() in
     * onCreateView.
     */
    public static PaymentDialog newInstance(float amount, long leaseFromDate, long leaseToDate,
                                            long targetPeriod, int payDay,
                                            DBHelper.Lease.RentBasis termBasis, int proratedDays) {
        PaymentDialog fragment = new PaymentDialog();
        Bundle args = new Bundle();
        args.putFloat("amount", amount);
        args.putLong("leaseFromDate", leaseFromDate);
        args.putLong("leaseToDate", leaseToDate);
        args.putLong("targetPeriod", targetPeriod);
        args.putInt("leasePayDay", payDay);
        args.putInt("termBasis", termBasis.ordinal());
        args.putInt("proratedDays", proratedDays);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a dialog seeded from an existing payment. The editMode flag set here makes
     * onCreateView fill the views from the payment and replace the type spinner with a fixed
     * label.
     */
    public static PaymentDialog newEditModeInstance(long leaseFromDate, long leaseToDate, int leasePayDay,
                                                    DBHelper.Lease.RentBasis rentBasis, DBHelper.Payment payment) {
        PaymentDialog fragment = new PaymentDialog();
        Bundle args = new Bundle();
        args.putLong("paymentId", payment.paymentId);
        args.putInt("paymentType", payment.paymentType.ordinal());
        args.putFloat("amount", payment.amount);
        args.putFloat("discountAmount", payment.discountAmount);
        args.putLong("dateSettled", payment.dateSettled);
        args.putLong("targetPeriod", payment.targetPeriod);
        args.putInt("proratedDays", payment.proratedDays);
        args.putBoolean("skipReminder", payment.skipReminderForPeriod);
        args.putBoolean("isAutoPayment", payment.isAutoPayment);
        args.putString("notes", payment.note);
        args.putLong("leaseFromDate", leaseFromDate);
        args.putLong("leaseToDate", leaseToDate);
        args.putInt("leasePayDay", leasePayDay);
        args.putInt("termBasis", rentBasis.ordinal());
        args.putBoolean("editMode", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_payment_dialog, container, false);
        // Binding must come first, because every view field used below is null until this call.
        ButterKnife.bind(this, view);
        TypefaceUtil.set(view);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Bundle args = getArguments();
        editMode = args.getBoolean("editMode", false);
        paymentAmount = args.getFloat("amount");
        discountAmount = args.getFloat("discountAmount");
        leaseFromDate = args.getLong("leaseFromDate");
        leaseToDate = args.getLong("leaseToDate");
        long targetPeriod = args.getLong("targetPeriod");
        leasePayDay = args.getInt("leasePayDay");
        proratedDays = args.getInt("proratedDays");
        // Rebuilds the enum from the ordinal stored by newInstance or newEditModeInstance.
        termBasis = DBHelper.Lease.RentBasis.values()[args.getInt("termBasis")];
        if (editMode) {
            paymentId = args.getLong("paymentId");
            paymentType = args.getInt("paymentType");
            dateSettled = args.getLong("dateSettled");
            boolean skipReminder = args.getBoolean("skipReminder");
            String notes = args.getString("notes");

            // In edit mode both calendars start from the stored payment, then the covered period
            // is recomputed from the target period.
            dateSettledCal.setTimeInMillis(dateSettled);
            targetPeriodCal.setTimeInMillis(targetPeriod);
            updatePaymentPeriod();
            cbSkipReminder.setChecked(skipReminder);
            etNotes.setText(notes);
            ll_autoPaymentInfo.setVisibility(args.getBoolean("isAutoPayment")? View.VISIBLE : View.GONE);


            getDialog().setTitle("Edit Payment");
            tvTitle.setText("Edit Payment");

            // A pro-rata payment shows its info panel and hides the skip-reminder option.
            if (proratedDays > 0) {
                ll_prorataInfo.setVisibility(View.VISIBLE);
                ll_reminderOption.setVisibility(View.GONE);
            }
            else
                ll_prorataInfo.setVisibility(View.GONE);
        } else {

            // -1 means no target period was given. targetPeriodCal then keeps the current time,
            // and paymentPeriod stays null until the picker is used.
            if (targetPeriod != -1) {
                targetPeriodCal.setTimeInMillis(targetPeriod);
                updatePaymentPeriod();
            }

            getDialog().setTitle("New Payment");

            ll_autoPaymentInfo.setVisibility(View.GONE);
            ll_prorataInfo.setVisibility(View.GONE);

            if (proratedDays > 0)
                etNotes.setText("End of lease pro-rata payment");
        }

        // Restores the picked period and settlement date after recreation. This runs after the
        // argument handling above, so the restored values take precedence.
        if (savedInstanceState != null) {
            paymentPeriod = savedInstanceState.getParcelable("paymentPeriod");
            if (paymentPeriod != null)
                targetPeriodCal.setTimeInMillis(paymentPeriod.from);
            dateSettledCal.setTimeInMillis(savedInstanceState.getLong("dateSettledCal",
                    dateSettledCal.getTimeInMillis()));
        }

        // Shows how often rent falls due. DAILY shows nothing here.
        switch (termBasis) {
            case DAILY:

                break;
            case WEEKLY:
                // leasePayDay is treated as 1-based, so pay day 3 reads WEEK_DAYS[2]. A position
                // past 6 falls back to index 1.
                int dayPos = leasePayDay - 1;
                if (dayPos > 6)
                    dayPos = 1;
                tvTargetPeriod.setText(Html.fromHtml("<i><small>Weekly, on a "+ WEEK_DAYS[dayPos] +"</small></i>"));
                break;
            case FORTNIGHTLY:
                dayPos = leasePayDay - 1;
                if (dayPos > 6)
                    dayPos = 1;
                tvTargetPeriod.setText(Html.fromHtml("<i><small>Fortnightly, on a "+ WEEK_DAYS[dayPos] +"</small></i>"));
                break;
            case MONTHLY:
                // A pay day below 1 is raised to 1, so 0 displays as day 1 with the suffix from
                // getDayOfMonthSuffix.
                if (leasePayDay < 1)
                    leasePayDay = 1;

                tvTargetPeriod.setText(Html.fromHtml("<i><small>Every " + leasePayDay
                        + DateTimeUtils.getDayOfMonthSuffix(leasePayDay) + " of month</small></i>"));
                break;
            case QUARTERLY:
                tvTargetPeriod.setText(Html.fromHtml("<i><small>Every 1st of month of each Quarter</small></i>"));
                break;
            case BIANNUALLY:
                tvTargetPeriod.setText(Html.fromHtml("<i><small>Every 1st of month of each Biannual</small></i>"));
                break;
            case YEARLY:
                tvTargetPeriod.setText(Html.fromHtml("<i><small>Every 1st of month of each Year</small></i>"));
                break;
        }

        etPaymentAmount.setAmount(paymentAmount);
        etDiscountAmount.setAmount(discountAmount);

        // Spinner positions are 0 Lease, 1 bills, 2 maintenance, 3 Late Fee and 4 Other.
        // PaymentType ordinals 3 and 4 are the other way round, which is why they are swapped here
        // in edit mode and again when OK is pressed.
        String[] leaseTypes = new String[]{"Lease", "Water & Electricity Bills",
                "Maintenance", "Late Fee", "Other"};
        if (editMode) {
            spLeaseType.setVisibility(View.GONE);
            tvLeaseType.setVisibility(View.VISIBLE);
            // A stored ordinal of 4 shows "Late Fee", which sits at position 3 in leaseTypes.
            // Ordinals 0 to 2 index leaseTypes directly.
            switch (paymentType) {
                case 3:
                    tvLeaseType.setText("Other");
                    break;
                case 4:
                    tvLeaseType.setText("Late Fee");
                    break;
                default:
                    tvLeaseType.setText(leaseTypes[paymentType]);
                    break;
            }
        }
        else {
            CustomSpinnerAdapter leaseTypeSpinAdapter = new CustomSpinnerAdapter(getActivity(),
                    R.layout.spinner_item, leaseTypes);
            leaseTypeSpinAdapter.setDropDownViewResource(R.layout.spinner_item);
            spLeaseType.setAdapter(leaseTypeSpinAdapter);
            spLeaseType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Animates the period and reminder rows as they are shown or hidden below.
                    TransitionManager.beginDelayedTransition(root);
                    // Choosing Lease restores the amounts from the arguments. Any other type
                    // zeroes both amounts and hides the period and reminder options.
                    if (position == 0) { //Lease
                        etPaymentAmount.setAmount(paymentAmount);
                        etDiscountAmount.setAmount(discountAmount);
                        ll_targetPeriodOptions.setVisibility(View.VISIBLE);
                        ll_reminderOption.setVisibility(View.VISIBLE);
                    }
                    else {
                        //other payment types does not take into account discount
                        etPaymentAmount.setAmount(0);
                        etDiscountAmount.setAmount(0);

                        ll_targetPeriodOptions.setVisibility(View.GONE);
                        ll_reminderOption.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        // Without a key listener the field can't be typed into. Gaining focus opens a date picker
        // instead.
        etDate.setKeyListener(null);
        etDate.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                // The picker starts on the current settlement date. Picking a date writes both the
                // text and dateSettledCal, and clearFocus lets a later tap reopen the picker.
                DatePickerDialog dlg = DatePickerDialog.newInstance((dateDialog, year, month, day) -> {
                    etDate.setText(day + " " + MONTHS_LONG[month] + " " + year);
                    etDate.clearFocus();
                    dateSettledCal.set(year, month, day);
                },
                dateSettledCal.get(Calendar.YEAR),
                dateSettledCal.get(Calendar.MONTH),
                dateSettledCal.get(Calendar.DAY_OF_MONTH));
                dlg.setTitle("Select Settlement Date");
                dlg.show(getFragmentManager(), "Change Payment Date");

                // Moves focus to the dialog's root view so this field can gain focus, and open the
                // picker, again.
                view.requestFocus();
            }
        });
        // Edit mode shows the stored settlement date. Otherwise it shows dateSettledCal, which
        // holds the current time or the restored value.
        etDate.setText(toDate(editMode? dateSettled : dateSettledCal.getTimeInMillis()));

        etTargetPeriod.setKeyListener(null);

        // Period selection is offered only for non-pro-rata payments. For a daily lease, the field
        // is disabled and shows the whole lease span instead.
        if (proratedDays == 0) {
            if (termBasis != DAILY)
                etTargetPeriod.setOnFocusChangeListener((view12, hasFocus) -> {
                    if (hasFocus) {
                        RentPeriodPickerDialog rentPeriodPickerDialog;
                        // Passes the current paymentPeriod, when there is one, so the picker can
                        // start from it. The choice comes back through onRentPeriodSelected.
                        if (paymentPeriod == null) {
                            rentPeriodPickerDialog = RentPeriodPickerDialog.newInstance(leaseFromDate, leaseToDate,
                                    leasePayDay, termBasis);
                        } else {
                            rentPeriodPickerDialog = RentPeriodPickerDialog.newInstance(leaseFromDate, leaseToDate,
                                    leasePayDay, termBasis, paymentPeriod);
                        }
                        rentPeriodPickerDialog.setOnRentPeriodSelectedListener(PaymentDialog.this);
                        rentPeriodPickerDialog.show(getChildFragmentManager(), "Rent Period Picker");

                        view.requestFocus();
                    }
                });
            else {
                ll_dailyBasisPayment.setVisibility(View.VISIBLE);
                etTargetPeriod.setEnabled(false);
                etTargetPeriod.setText(toDate_Short(leaseFromDate));
                tvPeriodEndDate.setText("till "+ toDate_Short(leaseToDate));
            }
        }

        btnOK.setOnClickListener(view14 -> {

            // A non-daily Lease payment needs a target period before it can be saved. The error
            // stays on the field until a period is picked.
            if (termBasis != DAILY && (spLeaseType.getSelectedItemPosition() == 0
                    && etTargetPeriod.getText().toString().isEmpty())) {
                etTargetPeriod.setError("Select target period");
                return;
            }

            // Reads the current amounts from the fields; these locals shadow the fields that hold
            // the argument values.
            float paymentAmount = etPaymentAmount.getAmount();
            float discountAmount = etDiscountAmount.getAmount();

            // Daily leases send -1 as the target period; other leases send the start of the
            // selected period from targetPeriodCal.
            if (editMode)
                onEditPaymentClickListener.onEditPaymentClicked(
                        paymentId, paymentAmount, discountAmount,
                        dateSettledCal.getTimeInMillis(),
                        termBasis == DAILY? -1 : targetPeriodCal.getTimeInMillis(), paymentPeriod,
                        cbSkipReminder.isChecked(), etNotes.getText().toString());
            else {

                // Converts a spinner position into a PaymentType ordinal. For example, Late Fee at
                // position 3 becomes ordinal 4.
                int paySelectedSpinValue = spLeaseType.getSelectedItemPosition();
                if (paySelectedSpinValue == 3)
                    paySelectedSpinValue = 4;
                else if (paySelectedSpinValue == 4)
                    paySelectedSpinValue = 3;

                // Skip-reminder is sent only for Lease payments, since the option is hidden for
                // every other type.
                onAddPaymentClickListener.onAddPaymentClicked(
                        DBHelper.Payment.PaymentType.values()[paySelectedSpinValue],
                        paymentAmount, discountAmount,
                        dateSettledCal.getTimeInMillis(),
                        termBasis == DAILY? -1 : targetPeriodCal.getTimeInMillis(), paymentPeriod,
                        paySelectedSpinValue == 0 && cbSkipReminder.isChecked(),
                        etNotes.getText().toString(), proratedDays > 0);
            }

            dismiss();
        });

        btnCancel.setOnClickListener(view13 -> dismiss());

        ivDiscountAmount.setOnClickListener(view15 ->
                AlertDialogs.alert(getContext(), "Discount Amount",
                        Html.fromHtml("Enter any discount amount that have been given along this payment. " +
                                "<u>Do not</u> deduct this amount from the amount received." +
                                "<br><br>For example, for a regular monthly lease payment of $200, " +
                                "the tenant paid $150 including a discount of $50. " +
                                "Therefore, the amount received is $200 and discount amount is $50.")));

        tvCoveringPeriodHelp.setOnClickListener(view16 -> AlertDialogs.alert(getContext(), "Covering Period",
                Html.fromHtml("The <b>Covering Period</b> is the rental period term paid for by the tenant." +
                        "<br><br>For example, if a tenant paid $100 for the month of August, you simply select " +
                        "a date from the month of August and Property Lease Manager will set " +
                        "the covering period from 1st to 31st August automatically.")));

        return view;
    }

    /**
     * Called by RentPeriodPickerDialog. The period start goes through DateTimeUtils.flattenCalTime
     * before updatePaymentPeriod derives the full period and refreshes the text. Clearing the
     * error removes any message left by the OK-button check.
     */
    @Override
    public void onRentPeriodSelected(DBHelper.Period rentPeriod) {
        etTargetPeriod.setError(null);
        etTargetPeriod.clearFocus();
        targetPeriodCal.setTimeInMillis(rentPeriod.from);
        DateTimeUtils.flattenCalTime(targetPeriodCal);
        updatePaymentPeriod();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("paymentPeriod", paymentPeriod);
        outState.putLong("dateSettledCal", dateSettledCal.getTimeInMillis());
    }

    /**
     * Turns targetPeriodCal into paymentPeriod and refreshes the start and "till" texts.
     */
    private void updatePaymentPeriod() {

        // For pro-rata, a target equal to the lease start gives a period of proratedDays+1 days;
        // for example, 5 days gives an end 6 days after the start. Any other target runs from the
        // target to the lease end.
        if (proratedDays > 0) {
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal;

            if (leaseFromDate == targetPeriodCal.getTimeInMillis()) {
                fromCal.setTimeInMillis(leaseFromDate);
                etTargetPeriod.setText(DateTimeUtils.toDate_Short(fromCal.getTimeInMillis()));

                toCal = (Calendar) fromCal.clone();
                toCal.add(Calendar.DATE, proratedDays+1);
                tvPeriodEndDate.setText("till " + DateTimeUtils.toDate_Short(toCal.getTimeInMillis()));
            } else {
                fromCal.setTimeInMillis(targetPeriodCal.getTimeInMillis());
                etTargetPeriod.setText(DateTimeUtils.toDate_Short(fromCal.getTimeInMillis()));

                toCal = Calendar.getInstance();
                toCal.setTimeInMillis(leaseToDate);
                tvPeriodEndDate.setText("till " + DateTimeUtils.toDate_Short(toCal.getTimeInMillis()));
            }

            paymentPeriod = new DBHelper.Period(fromCal.getTimeInMillis(), toCal.getTimeInMillis());
        } else {
            // For a regular payment, DBHelper.getRentalPeriod picks the rental period for the
            // target date within the lease. targetPeriodCal is moved to that period's start, so OK
            // sends the period start and not the picked date.
            DBHelper.Period rentPeriod1 = DBHelper.getRentalPeriod(targetPeriodCal.getTimeInMillis(),
                    new DBHelper.Period(leaseFromDate, leaseToDate), leasePayDay, termBasis);
            paymentPeriod = rentPeriod1;
            etTargetPeriod.setText(toDate_Short(rentPeriod1.from));
            targetPeriodCal.setTimeInMillis(paymentPeriod.from);
            tvPeriodEndDate.setText("till " + DateTimeUtils.toDate_Short(paymentPeriod.to));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Widens the dialog to the full screen width. getWindow can return null, hence the check.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Listeners come from the host context, and each is set only if the context implements it.
        // onDetach drops both so the dialog holds no reference to the host.
        if (context instanceof OnAddPaymentClickListener)
            onAddPaymentClickListener = (OnAddPaymentClickListener) context;
        if (context instanceof OnEditPaymentClickListener)
            onEditPaymentClickListener = (OnEditPaymentClickListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onAddPaymentClickListener = null;
        onEditPaymentClickListener = null;
    }
}
