/*
 * Shows a date-range calendar limited to a lease's dates and turns any tapped day into a whole
 * rental period, which is reported to a listener when confirmed. newInstance packs the lease
 * start, end, pay day, rent basis and an optional preselected period into the fragment arguments.
 * onCreateView reads them back, sets the calendar's visible and selectable ranges, and wires the
 * calendar callback and both buttons. Each tap asks DBHelper.getRentalPeriod for the period
 * containing that day and shows its dates. The listener must be set through
 * setOnRentPeriodSelectedListener, or confirming does nothing.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.archit.calendardaterangepicker.customviews.CalendarListener;
import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import java.util.Calendar;

/**
 * Dialog for picking a rent period within a lease.
 * The chosen period is reported to the
 * {@link RentPeriodPickerDialog.OnRentPeriodSelectedListener} set on this dialog.
 */
public class RentPeriodPickerDialog extends DialogFragment {
    @BindView(R.id.calendar)
    DateRangeCalendarView calendarView;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.tvPeriodDescription)
    TextView tvPeriodDescription;

    @BindView(R.id.ivClose_tip1)
    ImageView ivClose_tip1;
    @BindView(R.id.cv_tip1)
    CardView cv_tip1;


    /**
     * Receives the confirmed period; while null, the confirm button neither reports nor dismisses.
     */
    private OnRentPeriodSelectedListener onRentPeriodSelectedListener;

    /**
     * The framework recreates fragments with this constructor, so all input travels in the
     * arguments bundle rather than in constructor parameters.
     */
    public RentPeriodPickerDialog() {
        // Required empty public constructor
    }

    public static RentPeriodPickerDialog newInstance(long leaseFrom, long leaseTo, int leasePayDay, DBHelper.Lease.RentBasis termBasis) {
        RentPeriodPickerDialog rentPeriodPickerDialog = new RentPeriodPickerDialog();
        Bundle args = new Bundle();
        args.putLong("leaseFrom", leaseFrom);
        args.putLong("leaseTo", leaseTo);
        args.putInt("leasePayDay", leasePayDay);
        // The enum is stored by ordinal and mapped back with values() in onCreateView, so both
        // sides depend on the enum's declaration order.
        args.putInt("termBasis", termBasis.ordinal());
        rentPeriodPickerDialog.setArguments(args);
        return rentPeriodPickerDialog;
    }

    /**
     * Builds the plain instance, then adds the period to preselect under "selectedDateRange".
     */
    public static RentPeriodPickerDialog newInstance(long leaseFrom, long leaseTo, int leasePayDay, DBHelper.Lease.RentBasis parseInt,
                                                     DBHelper.Period selectedDateRange) {
        RentPeriodPickerDialog rentPeriodPickerDialog = newInstance(leaseFrom, leaseTo, leasePayDay, parseInt);
        Bundle args = rentPeriodPickerDialog.getArguments();
        args.putParcelable("selectedDateRange", selectedDateRange);
        rentPeriodPickerDialog.setArguments(args);
        return rentPeriodPickerDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog starts with an empty container; DialogFragment later installs the view
        // returned by onCreateView as the dialog content.
        RelativeLayout rlContainer = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams lp = new
                ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        rlContainer.setLayoutParams(lp);

        /* Set the TypeFace to current layout */
        TypefaceUtil.set(rlContainer);
        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // creating the dialog
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rlContainer);
        // Full width, height fitted to content; set after setContentView so the window layout
        // applies to the installed content.
        dialog.getWindow().setLayout(width, height);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_rent_period_picker_dialog, container, false);
        ButterKnife.bind(this, view);

        /* Set the TypeFace to current layout */
        TypefaceUtil.set(view);
        Utils.initQuickTip(view, cv_tip1, ivClose_tip1, "rentperiodpickerdialog_tip1");

        Bundle args = getArguments();
        if (args != null) {
            long leaseFrom = args.getLong("leaseFrom", -1);
            long leaseTo = args.getLong("leaseTo", -1);
            int leasePayDay = args.getInt("leasePayDay", -1);
            // A value of -1 for leaseTo marks a lease with no end date.
            DBHelper.Lease.RentBasis termBasis = DBHelper.Lease.RentBasis.values()[args.getInt("termBasis", -1)];

            Calendar calFrom, calTo;
            calFrom = Calendar.getInstance();
            calFrom.setTimeInMillis(leaseFrom);
            calTo = Calendar.getInstance();
            // For an open-ended lease the end is now plus two years, rounded out to the end of the
            // rental period containing that day. If today is in year N, the period containing the
            // same day in year N+2 supplies the end.
            if (leaseTo == -1) {
                calTo.set(Calendar.YEAR, calTo.get(Calendar.YEAR) + 2);//2 years more
                calTo.setTimeInMillis(DBHelper.getRentalPeriod(calTo.getTimeInMillis(), new DBHelper.Period(leaseFrom, leaseTo), leasePayDay, termBasis).to);
            } else {
                calTo.setTimeInMillis(leaseTo);
            }

            // Example: a lease from 10 March to 20 August shows February through September, but
            // only 10 March to 20 August can be picked.
            Calendar minCal = (Calendar) calFrom.clone();
            Calendar maxCal = (Calendar) calTo.clone();
            minCal.add(Calendar.MONTH, -1);
            maxCal.add(Calendar.MONTH, 1);

            calendarView.setVisibleMonthRange(minCal, maxCal);
            calendarView.setSelectableDateRange(calFrom, calTo);
            //when opening calendar show your current date
            //your selectable date range
            Calendar currentCal = Calendar.getInstance();
            // Opens on today's month, clamped into the selectable range when today falls before
            // the lease start or after its end.
            if (currentCal.after(calTo)) {
                currentCal = (Calendar) calTo.clone();
            } else if (currentCal.before(calFrom)) {
                currentCal = (Calendar) calFrom.clone();
            }
            calendarView.setCurrentMonth(currentCal);

            // A preselected period overrides the month chosen above and fills the description
            // text.
            DBHelper.Period selectedDateRange = args.getParcelable("selectedDateRange");
            if (selectedDateRange != null) {
                Calendar startCal, endCal;
                startCal = Calendar.getInstance();
                startCal.setTimeInMillis(selectedDateRange.from);
                endCal = Calendar.getInstance();
                endCal.setTimeInMillis(selectedDateRange.to);
                calendarView.setSelectedDateRange(startCal, endCal);
                calendarView.setCurrentMonth(startCal);
                tvPeriodDescription.setText(Html.fromHtml("From <b>" + DateTimeUtils.toDate_Short(selectedDateRange.from) + "</b> to <b>" + DateTimeUtils.toDate_Short(selectedDateRange.to) + "</b>"));
            }

            // Picking any date selects the whole rental period that contains it
            calendarView.setCalendarListener(new CalendarListener() {
                @Override
                public void onFirstDateSelected(Calendar startDate) {
                    // Clears the single tapped day so the computed period replaces it. The raw
                    // leaseTo is passed below, so an open-ended lease still sends -1.
                    calendarView.resetAllSelectedViews();
                    DBHelper.Period rentalPeriod = DBHelper.getRentalPeriod(startDate.getTimeInMillis(), new DBHelper.Period(leaseFrom, leaseTo), leasePayDay, termBasis);
                    Calendar startCal, endCal;
                    startCal = Calendar.getInstance();
                    startCal.setTimeInMillis(rentalPeriod.from);
                    endCal = Calendar.getInstance();
                    endCal.setTimeInMillis(rentalPeriod.to);
                    calendarView.setSelectedDateRange(startCal, endCal);
                    tvPeriodDescription.setText(Html.fromHtml("From <b>" + DateTimeUtils.toDate_Short(rentalPeriod.from) + "</b> to <b>" + DateTimeUtils.toDate_Short(rentalPeriod.to) + "</b>"));
                }

                // Left empty: all selection handling happens in onFirstDateSelected.
                @Override
                public void onDateRangeSelected(Calendar startDate, Calendar endDate) {
                }
            });

            // Wired only when arguments exist. Without them, confirm has no handler and only
            // cancel responds.
            btnConfirm.setOnClickListener(v -> {
                if (onRentPeriodSelectedListener != null) {
                    /* Check if a valid duration has been selected*/
                    if (calendarView.getStartDate() != null && calendarView.getEndDate() != null) {
                        // Reports the calendar's current start and end in milliseconds, then
                        // closes the dialog.
                        onRentPeriodSelectedListener.onRentPeriodSelected(new DBHelper.Period(calendarView.getStartDate().getTimeInMillis(), calendarView.getEndDate().getTimeInMillis()));
                        dismiss();
                    } else {
                        // Reached when no full range is selected; the dialog stays open.
                        SnackbarUtils.showSnackBar(view, "Please pick a date");
                    }
                }
            });

        }

        // Wired outside the arguments check, so cancel works even without arguments.
        btnCancel.setOnClickListener(v -> dismiss());


        return view;
    }

    /**
     * Callback for the confirmed period, whose from and to are epoch milliseconds.
     */
    public interface OnRentPeriodSelectedListener {
        public void onRentPeriodSelected(DBHelper.Period period);
    }

    /**
     * Must be called before confirming; a later call replaces the earlier listener.
     */
    public void setOnRentPeriodSelectedListener(OnRentPeriodSelectedListener onRentPeriodSelectedListener) {
        this.onRentPeriodSelectedListener = onRentPeriodSelectedListener;
    }

}
