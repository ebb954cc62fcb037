/*
 * Generates many payments for one lease, whose id comes from newInstance. onCreateView loads the
 * lease and fills the type, basis and settlement spinners. It sets the default range from the
 * lease's first rent period to the period holding now, kept within the lease dates. The two date
 * fields open a RentPeriodPickerDialog, and pickingStartPeriod records which field asked, so
 * onRentPeriodSelected knows which bound to replace. On OK, getPeriodsInRange walks from the first
 * period to the last, and one payment is written per period before the optional host listener is
 * told the count.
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

import androidx.fragment.app.DialogFragment;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.databinding.FragmentGenerateMultiplePaymentsDialogBinding;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.views.CustomSpinnerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.dramevio.propertyleasemanager.business.utils.DateTimeUtils.toDate_Short;

/**
 * Creates one payment of the chosen type for every rent period of a lease, from the first chosen
 * period to the last, and tells the host ({@link GenerateMultiplePaymentsDialogDismissedListener})
 * how many were added.
 */
public class GenerateMultiplePaymentsDialog extends DialogFragment implements RentPeriodPickerDialog.OnRentPeriodSelectedListener {

    /**
     * Optional: the host is told only when it implements this; the payments are written either
     * way.
     */
    public interface GenerateMultiplePaymentsDialogDismissedListener {
        void onMultiplePaymentsGenerated(int numPayments, DBHelper.Payment.PaymentType paymentType);
    }

    /**
     * Same order and labels as PaymentDialog; positions 3 and 4 map to PaymentType ordinals 4 and
     * 3.
     */
    private static final String[] LEASE_TYPES = new String[]{"Lease", "Water & Electricity Bills",
            "Maintenance", "Late Fee", "Other"};
    /**
     * Which day of each period the payment is recorded as settled on.
     */
    private static final String[] SETTLEMENT_DATES = new String[]{"Settled on the first day of each period",
            "Settled on the last day of each period", "Settled today"};

    private GenerateMultiplePaymentsDialogDismissedListener listener;
    private FragmentGenerateMultiplePaymentsDialogBinding binding;
    private DBHelper.Lease lease;
    /**
     * Both hold whole rent periods; only their from values bound the range, while the fields show
     * the start's from and the end's to.
     */
    private DBHelper.Period startPeriod, endPeriod;
    /**
     * Set just before a picker opens and read when that picker answers.
     */
    private boolean pickingStartPeriod;

    public static GenerateMultiplePaymentsDialog newInstance(long leaseId) {
        GenerateMultiplePaymentsDialog dialog = new GenerateMultiplePaymentsDialog();
        Bundle args = new Bundle();
        args.putLong("leaseId", leaseId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGenerateMultiplePaymentsDialogBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        TypefaceUtil.set(view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The lease is read once here and used by every later step, including the OK handler and
        // the period pickers.
        lease = DBAdapter.Leases.getLease(getArguments().getLong("leaseId"));
        binding.tvTitle.setText("Generate Multiple Payments");

        CustomSpinnerAdapter typeAdapter = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_item, LEASE_TYPES);
        typeAdapter.setDropDownViewResource(R.layout.spinner_item);
        binding.spLeaseType.setAdapter(typeAdapter);
        binding.spLeaseType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Lease payments start from the lease rent; other payments from zero.
                binding.etPaymentAmount.setAmount(position == 0 ? lease.leasePayment : 0);
                binding.etDiscountAmount.setAmount(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Payments follow the lease's own rent periods, so its basis is shown but not chosen.
        CustomSpinnerAdapter recurrenceAdapter = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_item, lease.rentBasis.toString());
        recurrenceAdapter.setDropDownViewResource(R.layout.spinner_item);
        binding.spPaymentRecurrence.setAdapter(recurrenceAdapter);
        binding.spPaymentRecurrence.setEnabled(false);

        CustomSpinnerAdapter settlementAdapter = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_item, SETTLEMENT_DATES);
        settlementAdapter.setDropDownViewResource(R.layout.spinner_item);
        binding.spPaymentRecurrenceSec.setAdapter(settlementAdapter);

        binding.etPaymentAmount.setAmount(lease.leasePayment);

        // The range starts at the lease's first period and ends at the current one, kept inside
        // the lease.
        long now = System.currentTimeMillis();
        // Before the lease starts, the end point is lease.from, so both bounds are the first
        // period; after a set end it is lease.to; a to of -1 is never used as a bound, so now is
        // kept.
        long endPoint = now < lease.from ? lease.from : (lease.to != -1L && now > lease.to ? lease.to : now);
        startPeriod = rentalPeriodAt(lease.from);
        endPeriod = rentalPeriodAt(endPoint);
        updatePeriodFields();

        // Typing is disabled in both fields, so a period can only come from the picker opened on
        // focus.
        binding.etStartDate.setKeyListener(null);
        binding.etStartDate.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) openPeriodPicker(true, view);
        });
        binding.etEndDate.setKeyListener(null);
        binding.etEndDate.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) openPeriodPicker(false, view);
        });

        binding.ivDiscountAmount.setOnClickListener(v -> AlertDialogs.alert(getContext(), "Discount Amount",
                Html.fromHtml("Enter any discount given with each payment. <u>Do not</u> deduct it from the amount received.")));

        binding.btnOK.setOnClickListener(v -> {
            // Periods are compared by their starts; equal starts pass and produce a single
            // payment.
            if (endPeriod.from < startPeriod.from) {
                binding.etEndDate.setError("Last period cannot be before the first period");
                return;
            }
            // The spinner order differs from the enum: "Late Fee" at position 3 becomes ordinal 4
            // and "Other" at 4 becomes ordinal 3, while positions 0 to 2 map unchanged.
            int position = binding.spLeaseType.getSelectedItemPosition();
            if (position == 3) position = 4;
            else if (position == 4) position = 3;
            DBHelper.Payment.PaymentType paymentType = DBHelper.Payment.PaymentType.values()[position];

            List<DBHelper.Period> periods = getPeriodsInRange();
            int settlement = binding.spPaymentRecurrenceSec.getSelectedItemPosition();
            for (DBHelper.Period period : periods) {
                // Choice 0 uses the period's start, choice 1 its end, and choice 2 the time
                // captured when the view was created, which is the same for every payment.
                long dateSettled = settlement == 0 ? period.from : (settlement == 1 ? period.to : now);
                // Each payment gets the same amount, discount and notes, and records the period's
                // start as the period it pays for.
                DBAdapter.Leases.Payments.newPayment(lease.leaseId, paymentType, lease.rentBasis,
                        binding.etPaymentAmount.getAmount(), binding.etDiscountAmount.getAmount(),
                        dateSettled, period.from, 0, false, false, binding.etNotes.getText().toString());
            }
            // The count equals the number of payments written, since the loop writes exactly one
            // per period.
            if (listener != null) listener.onMultiplePaymentsGenerated(periods.size(), paymentType);
            dismiss();
        });
        binding.btnCancel.setOnClickListener(v -> dismiss());

        return view;
    }

    private void openPeriodPicker(boolean start, View view) {
        pickingStartPeriod = start;
        // The picker gets the lease's bounds, pay day and basis, and opens on the period currently
        // held by the field being changed.
        RentPeriodPickerDialog picker = RentPeriodPickerDialog.newInstance(lease.from, lease.to, lease.payDay,
                lease.rentBasis, start ? startPeriod : endPeriod);
        picker.setOnRentPeriodSelectedListener(this);
        picker.show(getChildFragmentManager(), "Rent Period Picker");
        // Focus returns to the root so the same date field can open the picker again on the next
        // tap.
        view.requestFocus();
    }

    @Override
    public void onRentPeriodSelected(DBHelper.Period period) {
        if (pickingStartPeriod) startPeriod = period;
        else endPeriod = period;
        // Clears any earlier order error; the order is checked again only when OK is pressed.
        binding.etEndDate.setError(null);
        updatePeriodFields();
    }

    private DBHelper.Period rentalPeriodAt(long timestamp) {
        // The default range and every step of getPeriodsInRange go through this, with the lease's
        // own period, pay day and basis.
        return DBHelper.getRentalPeriod(timestamp, lease.getLeasePeriod(), lease.payDay, lease.rentBasis);
    }

    /**
     * Every rent period whose start lies between the first and the last chosen periods' starts.
     */
    private List<DBHelper.Period> getPeriodsInRange() {
        List<DBHelper.Period> periods = new ArrayList<>();
        // For example, with monthly periods where the start is the first period and the end the
        // third, t moves to the day after each period ends and three periods are collected.
        long t = startPeriod.from;
        while (t <= endPeriod.from) {
            DBHelper.Period period = rentalPeriodAt(t);
            periods.add(period);
            // The next period starts the day after this one ends.
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(period.to);
            next.add(Calendar.DATE, 1);
            // Stops when the next start would not move forward, so a period that ends before t
            // cannot cause an endless loop.
            if (next.getTimeInMillis() <= t) break;
            t = next.getTimeInMillis();
        }
        return periods;
    }

    /**
     * Called after each bound changes, so the two fields always show the full span from the first
     * period's start to the last period's end.
     */
    private void updatePeriodFields() {
        binding.etStartDate.setText(toDate_Short(startPeriod.from));
        binding.etEndDate.setText(toDate_Short(endPeriod.to));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog to full width while its height still follows its content.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // No exception here, unlike ExpenseEditorDialog; a host without the interface simply gets
        // no callback.
        if (context instanceof GenerateMultiplePaymentsDialogDismissedListener)
            listener = (GenerateMultiplePaymentsDialogDismissedListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the dialog keeps no reference to the host.
        listener = null;
    }
}
