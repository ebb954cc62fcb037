/*
 * Android screen that takes a lease period, a rent basis, a pay day and a term rate, computes the
 * rent with RentCalculator, and shows the total with a breakdown of pro-rata at the start and end
 * of the lease. Picking dates fills the from/to calendars and enables the basis spinner. Picking a
 * basis runs validateSelectedRentBasis, which checks that the period is long enough, reverts the
 * spinner if it is not, and fills in a default pay day unless one was chosen. The fab checks every
 * input in turn, then renders the results and reveals the share and reset options. When launched
 * with a positive "from" extra, the fields are prefilled and the calculation runs at the end of
 * onCreate; saved state re-runs it after recreation if a result was showing.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.ProrataCalculator;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.RentCalculator;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.views.CustomSpinnerAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.shawnlin.numberpicker.NumberPicker;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class RentCalculatorActivity extends AppCompatActivity {

    /**
     * Log tag used by the debug line in validateSelectedRentBasis, which records which caller
     * triggered each validation.
     */
    public static final String TAG = "RentCalculatorActivity";
    @BindView(R.id.rootView)
    CoordinatorLayout rootView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * The text of dtFrom and dtTo, not the calendars, decides whether a date has been chosen: the
     * calendars always hold a time, but an empty field means no date was picked.
     */
    @BindView(R.id.dtFrom)
    EditText dtFrom;
    @BindView(R.id.dtTo)
    EditText dtTo;
    @BindView(R.id.btnFrom)
    ImageButton btnFrom;
    @BindView(R.id.btnTo)
    ImageButton btnTo;

    /**
     * Spinner positions are 0 for the prompt, then 1 Yearly through 7 Daily, following the adapter
     * built in onCreate; every position switch in this class relies on that order.
     */
    @BindView(R.id.spRentBasis)
    Spinner spRentBasis;

    @BindView(R.id.etPayDay)
    EditText etPayDay;

    @BindView(R.id.etPeriodicTermRate)
    CurrencyEditText etPeriodicTermRate;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * These layouts carry the validation errors set by the date pickers and the fab;
     * tilPeriodicTermRate also gets its hint renamed to match the chosen basis.
     */
    @BindView(R.id.tilFrom)
    TextInputLayout tilFrom;
    @BindView(R.id.tilTo)
    TextInputLayout tilTo;
    @BindView(R.id.tilPayDay)
    TextInputLayout tilPayDay;
    @BindView(R.id.tilPeriodicTermRate)
    TextInputLayout tilPeriodicTermRate;

    @BindView(R.id.tvGeneratedBy)
    TextView tvGeneratedBy;
    @BindView(R.id.tvRentDetails)
    TextView tvRentDetails;
    @BindView(R.id.tvDailyRate)
    TextView tvDailyRate;
    @BindView(R.id.tvRentPeriod)
    TextView tvRentPeriod;
    @BindView(R.id.tvNumDays)
    TextView tvNumDays;
    @BindView(R.id.tvRentTotal)
    TextView tvRentTotal;

    @BindView(R.id.tvProrataDetails1)
    TextView tvProrataDetails1;
    @BindView(R.id.tvFrom1)
    TextView tvFrom1;
    @BindView(R.id.tvTo1)
    TextView tvTo1;
    @BindView(R.id.tvDays1)
    TextView tvDays1;
    @BindView(R.id.tvPrice1)
    TextView tvPrice1;

    @BindView(R.id.tvProrataDetails2)
    TextView tvProrataDetails2;
    @BindView(R.id.tvFrom2)
    TextView tvFrom2;
    @BindView(R.id.tvTo2)
    TextView tvTo2;
    @BindView(R.id.tvDays2)
    TextView tvDays2;
    @BindView(R.id.tvPrice2)
    TextView tvPrice2;

    /**
     * Kept hidden until a calculation finishes; the fab shows it and the reset button hides it
     * again.
     */
    @BindView(R.id.ll_options)
    LinearLayout ll_options;

    @BindView(R.id.btnGoToTop)
    Button btnGoToTop;

    @BindView(R.id.btnMakeAnother)
    Button btnMakeAnotherCalc;

    @BindView(R.id.ivShare)
    ImageView ivShare;

    /**
     * This layout is what the share button hands to Utils.initiateShareBmpActivity to capture as
     * an image.
     */
    @BindView(R.id.ll_rentCalculation)
    LinearLayout ll_rentCalculation;
    @BindView(R.id.ll_titleHdr)
    LinearLayout ll_titleHdr;

    /**
     * Info panel that shows the full-period rules for the Yearly, Biannual and Quarterly bases;
     * the other bases hide it.
     */
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    /**
     * Both calendars start at the current time and are updated in place by the date pickers, the
     * launch intent and saved state; they are never replaced.
     */
    private final Calendar from = Calendar.getInstance();
    private final Calendar to = Calendar.getInstance();
    /**
     * Day of the month (1 to 30) on which a month-based lease cycle starts, or -1 when unset; code
     * that sets it resets weekDay to -1.
     */
    private int payDay = -1;
    /**
     * Calendar.DAY_OF_WEEK value (1 to 7) for weekly and fortnightly bases, or -1 when unset;
     * WEEK_DAYS is indexed with weekDay - 1.
     */
    private int weekDay = -1;
    /**
     * Last spinner position that passed validation; showErrorMsgAndResetSpinner returns the
     * spinner to it when a new choice does not fit the period.
     */
    private int prevSelectedRentBasis = 0;
    /**
     * True after a launch with extras; it makes onCreate click the fab, and showInfo consumes it
     * on its first call so the automatic calculation does not open the info panel.
     */
    private boolean isFromIntent = false;
    /**
     * Unlike isFromIntent, this flag stays set; together with setDefaultPayDaySkippedOneTime it
     * keeps the intent's pay day from being replaced by the first validation.
     */
    private boolean isFromIntent2 = false;
    /**
     * When true, validation leaves payDay and weekDay alone instead of deriving them from the
     * start date; set by the pay-day pickers and by a launch intent with a pay day.
     */
    private boolean userChangedStartDayOfLeaseCycle = false;
    private AdView adView;

    private final AdapterView.OnItemSelectedListener spRentBasisSelectedItemListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The first child is the view that shows the current selection; it can be null before
            // the spinner has been laid out, hence the check.
            TextView tv;
            if ((tv = (TextView) parent.getChildAt(0)) != null) {
                tv.setTextColor(Color.WHITE);
            }

            // The flag is cleared so that a successful change of basis replaces the pay day with
            // the default for the new basis; on failure the old value is put back, so a
            // user-chosen pay day survives a rejected choice.
            boolean temp = userChangedStartDayOfLeaseCycle;
            userChangedStartDayOfLeaseCycle = false;
            if (!validateSelectedRentBasis("spRentBasis")) {
                userChangedStartDayOfLeaseCycle = temp;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Derives the pay day from the start date and does nothing until a start date is chosen. For a
     * month-based basis, a lease starting on the 31st gives day 31, which is clamped to 30. For a
     * weekly basis, a start on a day whose DAY_OF_WEEK is 4 shows WEEK_DAYS[3] and stores weekDay
     * 4. The prompt and Daily positions disable the field and clear both values.
     */
    private void setDefaultPayDay() {
        if (dtFrom.getText().toString().isEmpty()) {
            return;
        }
        int selectedPosition = spRentBasis.getSelectedItemPosition();
        switch (selectedPosition) {
            case 1: // Yearly
            case 2: // Biannually
            case 3: // Quarterly
            case 4: // Monthly
                int day = from.get(Calendar.DAY_OF_MONTH);

                // Capped at 30 to match the upper bound of the number picker in the pay-day
                // dialog.
                if (day > 30) {
                    day = 30;
                }

                etPayDay.setText(day + DateTimeUtils.getDayOfMonthSuffix(day) + " of the month");

                payDay = day;
                weekDay = -1;
                break;
            case 5: // Fortnightly
            case 6: // Weekly
                etPayDay.setText("Every " + DateTimeUtils.WEEK_DAYS[from.get(Calendar.DAY_OF_WEEK) - 1]
                        + ((selectedPosition == 5) ? " fortnight" : " week"));
                weekDay = from.get(Calendar.DAY_OF_WEEK);
                payDay = -1;
                break;
            // Reached for position 0 and 7; the return skips the re-enable below, so the field
            // stays disabled.
            default:
                etPayDay.setEnabled(false);
                etPayDay.setText("N/A");
                payDay = -1;
                weekDay = -1;
                return;
        }
        // Only bases 1 to 6 reach this point; it undoes an earlier disable from the default case.
        etPayDay.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_calculator);
        ButterKnife.bind(this);

        TypefaceUtil.set(rootView);

        // Init Ads
        adView = Utils.initAds(rootView, scrollView);

        collapsingToolbar.setExpandedTitleTypeface(TypefaceUtil.getRegularTypeface());
        collapsingToolbar.setCollapsedTitleTypeface(TypefaceUtil.getRegularTypeface());

        // The title header starts fully transparent while the app bar is expanded; the offset
        // listener below fades it in as the bar collapses.
        ll_titleHdr.setAlpha(0f);

        tvGeneratedBy.setText(Html.fromHtml("Generated by<br><font color='#444'>Property Lease Manager</font>"));
        // This exact placeholder string is compared later by the share button and
        // onSaveInstanceState to tell whether a result is on screen, so the three must stay
        // identical.
        tvRentTotal.setText(Utils.getCurrencySymbol() + "00.00");

        CustomSpinnerAdapter adapter2 = new CustomSpinnerAdapter(this, R.layout.spinner_item,
                "Select Rent Basis", "Yearly", "Biannual", "Quarterly",
                "Monthly", "Fortnightly", "Weekly", "Daily");
        spRentBasis.setAdapter(adapter2);
        spRentBasis.setOnItemSelectedListener(spRentBasisSelectedItemListener);
        // Starts on the "Select Rent Basis" prompt; the fab refuses to calculate while position 0
        // is selected.
        spRentBasis.setSelection(0);

        Intent intent = getIntent();
        isFromIntent = false;
        // Prefill happens only when the "from" extra is greater than zero; the other extras read
        // are "to", "paymentTermBasis", "payDay" and "termPayment".
        if (intent != null && intent.getLongExtra("from", 0) > 0) {
            isFromIntent = true;
            isFromIntent2 = true;
            from.setTimeInMillis(intent.getLongExtra("from", 0));
            to.setTimeInMillis(intent.getLongExtra("to", 0));

            dtFrom.setText(DateTimeUtils.toDate_Short(from.getTimeInMillis()));
            dtTo.setText(DateTimeUtils.toDate_Short(to.getTimeInMillis()));

            // The extra is used as an ordinal into RentBasis.values(), so a value outside that
            // range throws ArrayIndexOutOfBoundsException.
            DBHelper.Lease.RentBasis paymentTermBasis = DBHelper.Lease.RentBasis.values()[intent.getIntExtra("paymentTermBasis", 0)];

            // The selection listener is detached while the basis is set from code and reattached
            // after the switch.
            spRentBasis.setOnItemSelectedListener(null);
            switch (paymentTermBasis) {
                case YEARLY:
                case BIANNUALLY:
                case QUARTERLY:
                case MONTHLY:
                    // Maps the four month-based enum values to spinner positions 1 to 4; the
                    // pay-day handling after it is shared by all four.
                    switch (paymentTermBasis) {
                        case YEARLY:
                            spRentBasis.setSelection(1);
                            break;
                        case BIANNUALLY:
                            spRentBasis.setSelection(2);
                            break;
                        case QUARTERLY:
                            spRentBasis.setSelection(3);
                            break;
                        case MONTHLY:
                            spRentBasis.setSelection(4);
                            break;
                    }

                    // For month-based bases the "payDay" extra is a day of the month; for weekly
                    // and fortnightly bases the same extra is read as a DAY_OF_WEEK value. Both
                    // default to 1.
                    payDay = intent.getIntExtra("payDay", 1);
                    etPayDay.setText(payDay + DateTimeUtils.getDayOfMonthSuffix(payDay) + " of the month");
                    weekDay = -1;
                    // Marks the pay day as chosen, so later validations keep the intent's value
                    // instead of deriving one from the start date.
                    userChangedStartDayOfLeaseCycle = true;
                    break;
                case FORTNIGHTLY:
                    spRentBasis.setSelection(5, false);
                    weekDay = intent.getIntExtra("payDay", 1);
                    etPayDay.setText("Every " + DateTimeUtils.WEEK_DAYS[weekDay - 1] + " fortnight");
                    payDay = -1;
                    userChangedStartDayOfLeaseCycle = true;
                    break;
                case WEEKLY:
                    spRentBasis.setSelection(6, false);
                    weekDay = intent.getIntExtra("payDay", 1);
                    etPayDay.setText("Every " + DateTimeUtils.WEEK_DAYS[weekDay - 1] + " week");
                    payDay = -1;
                    userChangedStartDayOfLeaseCycle = true;
                    break;
                // Daily has no pay day, so the flag stays false and validation may apply its
                // default handling, which disables the field.
                case DAILY:
                    spRentBasis.setSelection(7, false);
                    weekDay = -1;
                    payDay = -1;
                    etPayDay.setText("N/A");
                    break;
            }
            spRentBasis.setOnItemSelectedListener(spRentBasisSelectedItemListener);
            etPeriodicTermRate.setAmount(intent.getFloatExtra("termPayment", 0f));

        }

        // Alpha is the fraction of the app bar that has scrolled away: 0 when expanded and 1 when
        // fully collapsed; an offset of -150 with a scroll range of 300 gives 0.5.
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            float alphaF = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
            ll_titleHdr.setAlpha(alphaF);
        });


        // Taps on the surrounding input layouts and on the calendar buttons are all forwarded to
        // the date fields, so each date picker is opened from one place.
        tilFrom.setOnClickListener(v -> {
            dtFrom.performClick();
        });

        tilTo.setOnClickListener(v -> {
            dtTo.performClick();
        });

        dtFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        dtFrom.setText(dayOfMonth + " " + DateTimeUtils.MONTHS_SHORT[monthOfYear] + " " + year);
                        dtFrom.clearFocus();
                        rootView.requestFocus();

                        // Calendar.set with year, month and day leaves the time-of-day fields as
                        // they were; the fab calls DateTimeUtils.flattenCalTime on both calendars
                        // before calculating.
                        from.set(year, monthOfYear, dayOfMonth);

                        // After a start date is picked, the end picker opens at once if there is
                        // no end date yet or if the end is no longer after the new start.
                        if (dtTo.getText().toString().isEmpty() || to.getTimeInMillis() <= from.getTimeInMillis()) {
                            dtTo.performClick();
                        } else if ((!dtTo.getText().toString().isEmpty()) && to.getTimeInMillis() <= from.getTimeInMillis()) {
                            tilFrom.setError("Start date needs to be before end date");
                        } else {
                            // The range is valid here; the spinner is enabled only when an end
                            // date has also been entered.
                            if (!dtTo.getText().toString().isEmpty()) {
                                enableTermBasisSpinner();
                            }
                            tilFrom.setError(null);
                        }
                    }
                };

                DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        rootView.requestFocus();
                    }
                };

                // Create the DatePickerDialog instance
                DatePickerDialog dialog = DatePickerDialog.newInstance(dateSetListener, from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
                // The same fragment tag, "Lease Period", is used for both date dialogs.
                dialog.setTitle("Lease From");
                dialog.setOnCancelListener(onCancelListener);

                dialog.show(getSupportFragmentManager(), "Lease Period");
            }
        });

        btnFrom.setOnClickListener(v -> {
            dtFrom.performClick();
        });

        // The end picker opens on the current end date and will not accept a day before the one
        // after the start; a start of 10 Jan makes 11 Jan the earliest end.
        dtTo.setOnClickListener(v -> {

            DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                    dtTo.setText(dayOfMonth + " " + DateTimeUtils.MONTHS_SHORT[monthOfYear] + " " + year);
                    dtTo.clearFocus();
                    rootView.requestFocus();

                    to.set(year, monthOfYear, dayOfMonth);

                    // The min date already blocks this in the picker, but the end can still fall
                    // on or before the start if the start is moved later; such an end is kept but
                    // flagged, and the spinner stays as it was.
                    if (to.getTimeInMillis() <= from.getTimeInMillis()) {
                        tilTo.setError("End date needs to be after start date");
                    } else {
                        if (!dtFrom.getText().toString().isEmpty()) {
                            enableTermBasisSpinner();
                        }
                        tilTo.setError(null);
                    }
                }
            };

            DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    rootView.requestFocus();
                }
            };

            // Create the DatePickerDialog instance
            DatePickerDialog dialog = DatePickerDialog.newInstance(dateSetListener, to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
            dialog.setTitle("Lease To");
            // The copy keeps the start calendar unchanged when one day is added for the minimum.
            Calendar minDate = Calendar.getInstance();
            minDate.setTimeInMillis(from.getTimeInMillis());
            minDate.add(Calendar.DATE, 1);
            dialog.setMinDate(minDate);
            dialog.setOnCancelListener(onCancelListener);
            dialog.show(getSupportFragmentManager(), "Lease Period");

        });

        btnTo.setOnClickListener(v -> {
            dtTo.performClick();
        });

        // Opens a picker that suits the selected basis: an alert for the prompt, a day-of-month
        // number picker for positions 1 to 4, and a weekday spinner for any later position.
        etPayDay.setOnClickListener(v -> {
            int position = spRentBasis.getSelectedItemPosition();

            if (position == 0) {
                AlertDialogs.alert(RentCalculatorActivity.this, "Oops...", "Choose a periodic term first");
                rootView.requestFocus();
                return;
            } else if ((position > 0) && (position < 5)) {
                // Show number picker
                NumberPicker input = new NumberPicker(new ContextThemeWrapper(RentCalculatorActivity.this, R.style.AppCompatAlertDialogStyle));
                input.setTypeface(TypefaceUtil.getRegularTypeface());
                input.setSelectedTypeface(TypefaceUtil.getRegularTypeface());
                input.setSelectedTextColorResource(R.color.colorAccent);
                input.setPadding(12, 0, 12, 0);
                input.setMinValue(1);
                input.setMaxValue(30);

                // Opens on the current pay day, or on 1 when none is set.
                input.setValue(payDay != -1 ? payDay : 1);

                AlertDialogs.input(RentCalculatorActivity.this, "Payment Day", "Select a day between 1 and 30:", input,
                        (dialog, which) -> {
                            // Once confirmed, the chosen day is treated as user-set, so a later
                            // successful validation of the same kind will not overwrite it with
                            // the start date's day.
                            userChangedStartDayOfLeaseCycle = true;
                            payDay = input.getValue();
                            etPayDay.setText(payDay + DateTimeUtils.getDayOfMonthSuffix(payDay) + " of the month");
                            weekDay = -1;
                        });
            } else {
                Spinner input = new Spinner(RentCalculatorActivity.this);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(RentCalculatorActivity.this, R.layout.spinner_item_white, DateTimeUtils.WEEK_DAYS);
                input.setPadding(12, 0, 12, 0);
                input.setAdapter(adapter);
                if (weekDay != -1) {
                    input.setSelection(weekDay - 1);
                }
                AlertDialogs.input(RentCalculatorActivity.this, "Payment Day", "Select Weekday:", input,
                        (dialog, which) -> {
                            userChangedStartDayOfLeaseCycle = true;

                            // Spinner index 0 to 6 becomes the 1-based DAY_OF_WEEK value that the
                            // calculators and WEEK_DAYS lookups use.
                            weekDay = input.getSelectedItemPosition() + 1;
                            etPayDay.setText("Every "
                                    + DateTimeUtils.WEEK_DAYS[weekDay - 1]
                                    + ((position == 5) ? " fortnight" : " week"));
                            payDay = -1;
                        });
            }
        });


        // Runs the checks in a fixed order: start date, end date, range, basis selected, basis
        // fits the period, pay day, then rate. The first failure shows a snackbar, usually marks a
        // field, and stops; only when all pass is the rent calculated and shown.
        fab.setOnClickListener(v -> {

            if (getCurrentFocus() != null)
                Utils.hideSoftInput(RentCalculatorActivity.this, getCurrentFocus());

            // Old errors are cleared first so that only the current failure is shown.
            tilFrom.setError(null);
            tilTo.setError(null);
            tilPayDay.setError(null);
            tilPeriodicTermRate.setError(null);

            rootView.requestFocus();

            if (dtFrom.getText().toString().isEmpty()) {
                SnackbarUtils.showSnackBar(RentCalculatorActivity.this, "Please choose a Start Date");
                tilFrom.setError("Please choose a Start Date");
                return;
            }
            if (dtTo.getText().toString().isEmpty()) {
                SnackbarUtils.showSnackBar(RentCalculatorActivity.this, "Please choose an End Date");
                tilTo.setError("Please choose an End Date");
                return;
            }
            if (to.getTimeInMillis() <= from.getTimeInMillis()) {
                SnackbarUtils.showSnackBar(RentCalculatorActivity.this, "Invalid term dates");
                tilTo.setError("Invalid term dates");
                tilFrom.setError("Invalid term dates");
                return;
            }
            int position = spRentBasis.getSelectedItemPosition();
            if (position == 0) {
                SnackbarUtils.showSnackBar(RentCalculatorActivity.this, "Please select a periodic term");
                return;
            }
            // The basis is checked again because the dates may have changed since it was chosen;
            // on failure the spinner is reverted and the calculation stops.
            if (!validateSelectedRentBasis("fab")) {
                return;
            }

            // Month-based bases need a day of the month and weekly bases need a weekday; Daily
            // needs neither.
            if ((position >= 1) && (position <= 4) && (payDay == -1)) {
                SnackbarUtils.showSnackBar(RentCalculatorActivity.this, "Select a pay day (Lease Cycle Start Day) ");
                tilPayDay.setError("Select a pay day (Lease Cycle Start Day) ");
                return;
            }
            if (((position == 5) || (position == 6)) && (weekDay == -1)) {
                SnackbarUtils.showSnackBar(RentCalculatorActivity.this, "Select a pay week day");
                tilPayDay.setError("Select a pay week day");
                return;
            }
            // Only checks that the field has text, not that the amount is above zero.
            if (etPeriodicTermRate.getText().toString().isEmpty()) {
                SnackbarUtils.showSnackBar(RentCalculatorActivity.this, "Please insert a term rate");
                tilPeriodicTermRate.setError("Please insert a term rate");
                return;
            }
            // Collapsing the app bar brings the result section into view.
            appbar.setExpanded(false, true);
            hideInfo();

            // Both calendars are normalised before they reach RentCalculator and before the period
            // text is built from them.
            DateTimeUtils.flattenCalTime(from);
            DateTimeUtils.flattenCalTime(to);

            String sDetails = "";
            RentCalculator.RentInfo rentInfo;
            // Each basis calls its own RentCalculator method and builds a summary of the form
            // "count full unit(s) x rate = totalRentLessProrata"; a count of 1 drops the plural,
            // so 1 gives "1 full Quarter" and 3 gives "3 full Quarters".
            switch (spRentBasis.getSelectedItemPosition()) {
                case 1:
                    rentInfo = RentCalculator.calculateYearlyRent(from, to, payDay, etPeriodicTermRate.getAmount());

                    sDetails = rentInfo.periodsCount + " full Year" + ((rentInfo.periodsCount == 1) ? "" : "s") + " x " + Utils.formatMoney(etPeriodicTermRate.getAmount()) + " = " + Utils.formatMoney(rentInfo.totalRentLessProrata);
                    break;
                case 2:
                    rentInfo = RentCalculator.calculateBiannualRent(from, to, payDay, etPeriodicTermRate.getAmount());

                    sDetails = rentInfo.periodsCount + " full Biannual" + ((rentInfo.periodsCount == 1) ? "" : "s") + " x " + Utils.formatMoney(etPeriodicTermRate.getAmount()) + " = " + Utils.formatMoney(rentInfo.totalRentLessProrata);
                    break;
                case 3:
                    rentInfo = RentCalculator.calculateQuarterlyRent(from, to, payDay, etPeriodicTermRate.getAmount());

                    sDetails = rentInfo.periodsCount + " full Quarter" + ((rentInfo.periodsCount == 1) ? "" : "s") + " x " + Utils.formatMoney(etPeriodicTermRate.getAmount()) + " = " + Utils.formatMoney(rentInfo.totalRentLessProrata);
                    break;
                case 4:
                    rentInfo = RentCalculator.calculateMonthlyRent(from, to, payDay, etPeriodicTermRate.getAmount());

                    // For a monthly lease with pro-rata, the summary is written as days times
                    // rentInfo.getRate() instead of full months times the entered rate.
                    if (rentInfo.hasProrata()) {
                        sDetails = rentInfo.periodsCount + " Day" + ((rentInfo.periodsCount == 1) ? "" : "s") + " x " + Utils.formatMoney(rentInfo.getRate()) + " = " + Utils.formatMoney(rentInfo.totalRentLessProrata);
                    } else {
                        sDetails = rentInfo.periodsCount + " full Month" + ((rentInfo.periodsCount == 1) ? "" : "s") + " x " + Utils.formatMoney(etPeriodicTermRate.getAmount()) + " = " + Utils.formatMoney(rentInfo.totalRentLessProrata);
                    }
                    break;
                case 5:
                    rentInfo = RentCalculator.calculateFortnightlyRent(from, to, weekDay, etPeriodicTermRate.getAmount());

                    sDetails = rentInfo.periodsCount + " full Fortnight" + ((rentInfo.periodsCount == 1) ? "" : "s") + " x " + Utils.formatMoney(etPeriodicTermRate.getAmount()) + " = " + Utils.formatMoney(rentInfo.totalRentLessProrata);
                    break;
                case 6:
                    rentInfo = RentCalculator.calculateWeeklyRent(from, to, weekDay, etPeriodicTermRate.getAmount());

                    sDetails = rentInfo.periodsCount + " full Week" + ((rentInfo.periodsCount == 1) ? "" : "s") + " x " + Utils.formatMoney(etPeriodicTermRate.getAmount()) + " = " + Utils.formatMoney(rentInfo.totalRentLessProrata);
                    break;
                // Position 7, Daily; this calculator takes no pay day or weekday.
                default:
                    rentInfo = RentCalculator.calculateDailyRent(from, to, etPeriodicTermRate.getAmount());

                    sDetails = rentInfo.periodsCount + " Day" + ((rentInfo.periodsCount == 1) ? "" : "s") + " x " + Utils.formatMoney(etPeriodicTermRate.getAmount()) + " = " + Utils.formatMoney(rentInfo.totalRentLessProrata);
                    break;
            }

            tvRentDetails.setText(Html.fromHtml(sDetails));
            // The daily rate, day count and grand total come from the RentInfo, not from the
            // summary text above.
            tvDailyRate.setText(Utils.formatMoney(rentInfo.getDailyRate()));
            tvRentPeriod.setText(DateTimeUtils.getPeriodFromMs(from.getTimeInMillis(), to.getTimeInMillis()));
            tvNumDays.setText(rentInfo.getNumDays() + " days");
            tvRentTotal.setText(Utils.formatMoney(rentInfo.getTotalRent()));

            // The start pro-rata can have two segments; the second line is added only when
            // proratedDays2 is non-zero, and the To column then shows to2 so the row covers the
            // whole prorated range.
            if (rentInfo.prorataStartOfLease.hasProrata()) {
                tvProrataDetails1.setText(Html.fromHtml("<small><u><b><font color='#666666'>&bull; Start of Lease</font></b></u></small><br>"
                        + "<small>Between <font color='#388E3C'>" + DateTimeUtils.getPeriodFromMs_Short(rentInfo.prorataStartOfLease.from1, rentInfo.prorataStartOfLease.to1) + "</font></small><br>"
                        + rentInfo.prorataStartOfLease.proratedDays1 + " days x " + Utils.formatMoney(rentInfo.prorataStartOfLease.dailyRate1)
                        + " = " + Utils.formatMoney(rentInfo.prorataStartOfLease.getPrice1()) + "<br>"
                        + ((rentInfo.prorataStartOfLease.proratedDays2 == 0) ? "" : "<small>Between <font color='#388E3C'>" +
                        DateTimeUtils.getPeriodFromMs_Short(rentInfo.prorataStartOfLease.from2, rentInfo.prorataStartOfLease.to2) + "</font></small><br>" +
                        rentInfo.prorataStartOfLease.proratedDays2 + " days x " + Utils.formatMoney(rentInfo.prorataStartOfLease.dailyRate2)
                        + " = " + Utils.formatMoney(rentInfo.prorataStartOfLease.getPrice2()) + "<br>")));
                tvFrom1.setText(DateTimeUtils.toDate_Short(rentInfo.prorataStartOfLease.from1));
                tvTo1.setText(DateTimeUtils.toDate_Short(rentInfo.prorataStartOfLease.proratedDays2 == 0 ? rentInfo.prorataStartOfLease.to1 : rentInfo.prorataStartOfLease.to2));
                tvPrice1.setText(Utils.formatMoney(rentInfo.prorataStartOfLease.totalPrice));
                tvDays1.setText(rentInfo.prorataStartOfLease.getTotalProratedDays() + " days");
            } else {
                tvProrataDetails1.setText(Html.fromHtml("<i><small><font color='#666666'>No Pro-Rata at start of lease</font></small></i>"));
                tvFrom1.setText("");
                tvTo1.setText("");
                tvDays1.setText("0 days");
                tvPrice1.setText("N/A");
            }

            // The end-of-lease block follows the same rule: a second segment appears only when
            // proratedDays2 is non-zero.
            if (rentInfo.prorataEndOfLease.hasProrata()) {
                tvProrataDetails2.setText(Html.fromHtml("<small><u><b><font color='#666666'>&bull; End of Lease</b></u></small><br>"
                        + "<small>Between <font color='#388E3C'>" + DateTimeUtils.getPeriodFromMs_Short(rentInfo.prorataEndOfLease.from1, rentInfo.prorataEndOfLease.to1) + "</font></small><br>"
                        + rentInfo.prorataEndOfLease.proratedDays1 + " days x " + Utils.formatMoney(rentInfo.prorataEndOfLease.dailyRate1)
                        + " = " + Utils.formatMoney(rentInfo.prorataEndOfLease.getPrice1()) + "<br>"
                        + ((rentInfo.prorataEndOfLease.proratedDays2 == 0) ? "" : "<small>Between <font color='#388E3C'>" +
                        DateTimeUtils.getPeriodFromMs_Short(rentInfo.prorataEndOfLease.from2, rentInfo.prorataEndOfLease.to2) + "</font></small><br>" +
                        rentInfo.prorataEndOfLease.proratedDays2 + " days x " + Utils.formatMoney(rentInfo.prorataEndOfLease.dailyRate2)
                        + " = " + Utils.formatMoney(rentInfo.prorataEndOfLease.getPrice2()) + "<br>")));
                tvFrom2.setText(DateTimeUtils.toDate_Short(rentInfo.prorataEndOfLease.from1));
                tvTo2.setText(DateTimeUtils.toDate_Short(rentInfo.prorataEndOfLease.proratedDays2 == 0 ? rentInfo.prorataEndOfLease.to1 : rentInfo.prorataEndOfLease.to2));
                tvPrice2.setText(Utils.formatMoney(rentInfo.prorataEndOfLease.totalPrice));
                tvDays2.setText(rentInfo.prorataEndOfLease.getTotalProratedDays() + " days");
            } else {
                tvProrataDetails2.setText(Html.fromHtml("<i><small><font color='#666666'>No Pro-Rata at end of lease</font></small></i>"));
                tvFrom2.setText("");
                tvTo2.setText("");
                tvDays2.setText("0 days");
                tvPrice2.setText("N/A");
            }

            // The share and reset options are revealed only after a full calculation.
            ll_options.setVisibility(View.VISIBLE);
        });

        btnGoToTop.setOnClickListener(v -> {
            appbar.setExpanded(true, true);
        });

        // Clears the displayed inputs and results and restores the placeholder total, so sharing
        // and saved state treat the screen as empty. The from/to calendars, payDay and weekDay
        // keep their values. dtFrom is cleared before the spinner reset, so setDefaultPayDay
        // returns early on the empty start date if that reset leads to a validation, and the
        // pay-day field stays enabled and blank.
        btnMakeAnotherCalc.setOnClickListener(v -> {
            ll_options.setVisibility(View.GONE);

            etPayDay.setEnabled(true);
            etPayDay.setText("");
            dtFrom.setText("");
            dtTo.setText("");
            spRentBasis.setSelection(0, true);
            etPeriodicTermRate.setAmount(0f);
            tvRentTotal.setText(Utils.getCurrencySymbol() + "00.00");
            tvRentPeriod.setText("");
            tvFrom1.setText("From");
            tvFrom2.setText("From");
            tvTo1.setText("To");
            tvTo2.setText("To");
            tvDailyRate.setText(Utils.getCurrencySymbol() + "00.00");
            tvProrataDetails1.setText("N/A");
            tvProrataDetails2.setText("N/A");
            tvNumDays.setText("0 days");
            tvPrice1.setText("N/A");
            tvPrice2.setText("N/A");
            tvRentDetails.setText("");

            appbar.setExpanded(true, true);
        });

        // A result is assumed to exist only when the total differs from the placeholder.
        ivShare.setOnClickListener(v -> {
            if (tvRentTotal.getText().toString().equals(Utils.getCurrencySymbol() + "00.00")) {
                SnackbarUtils.showSnackBar(RentCalculatorActivity.this, "Nothing to share! Do a rent calculation before sharing");
            } else {
                // The button is hidden and the "Generated by" line shown only for the capture,
                // then both are swapped back whether or not the capture worked.
                btnMakeAnotherCalc.setVisibility(View.GONE);
                tvGeneratedBy.setVisibility(View.VISIBLE);

                if (!Utils.initiateShareBmpActivity(RentCalculatorActivity.this, ll_rentCalculation, "Rent Total Cost, between " +
                        DateTimeUtils.getPeriodFromMs_Short(from.getTimeInMillis(), to.getTimeInMillis()))) {
                    AlertDialogs.alert(RentCalculatorActivity.this, "Oops.. Something went wrong", "Failed to handle request. Unable to capture image.");
                }

                btnMakeAnotherCalc.setVisibility(View.VISIBLE);
                tvGeneratedBy.setVisibility(View.GONE);

                // The share event is logged even when the capture failed.
                Utils.Analytics.logShareImageEvent("RentCalculatorActivity");
            }
        });

        // With launch extras, the calculation runs immediately using the prefilled values.
        if (isFromIntent)
            fab.performClick();
    }

    /**
     * The first call after a launch with extras is swallowed and clears isFromIntent, so only
     * later validations show the panel; the delayed transition animates the change in visibility.
     */
    private void showInfo(String message) {
        if (isFromIntent) {
            isFromIntent = false;
            return;
        }

        TransitionManager.beginDelayedTransition(rootView);
        tvInfo.setText(Html.fromHtml(message));
        ll_info.setVisibility(View.VISIBLE);
    }

    private void hideInfo() {
        TransitionManager.beginDelayedTransition(rootView);
        ll_info.setVisibility(View.GONE);
    }

    /**
     * Checks that the selected basis fits the chosen period and returns true if it does. On
     * success it renames the rate hint and records the position as the last good one; on failure
     * it reverts the spinner through showErrorMsgAndResetSpinner. Afterwards, unless the user set
     * a pay day, it applies the default pay day. Called by the spinner listener, the fab and
     * enableTermBasisSpinner.
     */
    private boolean validateSelectedRentBasis(String caller) {
        Log.d(TAG, "validateSelectedRentBasis: " + caller);

        // Set just before showErrorMsgAndResetSpinner moves the spinner back, so the selection
        // event from that revert returns false at once, with no second check, snackbar or pay-day
        // change.
        if (suppressReselectionTrigger) {
            suppressReselectionTrigger = false;
            return false;
        }

        boolean res = false;
        int position = spRentBasis.getSelectedItemPosition();
        switch (position) {
            case 1: // Yearly
                showInfo("A 'full year' is needed for the chosen period to qualify for the <b>Yearly Term Rate</b>. Pro-rata will be applied " +
                        "if the <b>Lease Cycle Start Day</b> does not match the lease start date. Then a full year is required, starting from " +
                        "the next day of the month which matches the lease cycle start day.");
                // The period must contain at least one whole unit as counted by ProrataCalculator;
                // the same rule with quarters, months and biannuals follows in the next cases.
                if (ProrataCalculator.calculateNumberOfYears(from, to) >= 1) {
                    res = true;
                    tilPeriodicTermRate.setHint("Yearly Term Rate");
                    prevSelectedRentBasis = position;
                } else {
                    showErrorMsgAndResetSpinner();
                }
                break;
            case 2: // Biannual
                showInfo("A 'full biannual' is needed for the chosen period to qualify for the <b>Biannual Term Rate</b>. Pro-rata will be applied " +
                        "if the <b>Lease Cycle Start Day</b> does not match the lease start date. Then a full biannual is required, starting from " +
                        "the next day of the month which matches the lease cycle start day.");
                if (ProrataCalculator.calculateNumberOfBiannuals(from, to) >= 1) {
                    res = true;
                    tilPeriodicTermRate.setHint("Biannual Term Rate");
                    prevSelectedRentBasis = position;
                } else {
                    showErrorMsgAndResetSpinner();
                }
                break;
            case 3: // Quarterly
                showInfo("A 'full quarter' is needed for the chosen period to qualify for the <b>Quarterly Term Rate</b>. Pro-rata will be applied " +
                        "if the <b>Lease Cycle Start Day</b> is not equivalent to the lease start date. Then a full quarter is required, starting from " +
                        "the next day of the month which matches the lease cycle start day.");
                if (ProrataCalculator.calculateNumberOfQuarters(from, to) >= 1) {
                    res = true;
                    tilPeriodicTermRate.setHint("Quarterly Term Rate");
                    prevSelectedRentBasis = position;
                } else {
                    showErrorMsgAndResetSpinner();
                }
                break;
            case 4: // Monthly
                hideInfo();
                if (ProrataCalculator.calculateNumberOfMonths(from, to) >= 1) {
                    res = true;
                    tilPeriodicTermRate.setHint("Monthly Term Rate");
                    prevSelectedRentBasis = position;
                } else {
                    showErrorMsgAndResetSpinner();
                }
                break;
            case 5: // Fortnightly
            case 6: // Weekly
            default:
                hideInfo();
                // Weekly and fortnightly use a plain day difference: 7 days or more qualifies as
                // weekly and 14 or more as fortnightly, so a 13-day period fits weekly but not
                // fortnightly.
                int difference = (int) DateTimeUtils.diffDays(from, to);
                switch (position) {
                    case 5: // Fortnightly
                        if (difference >= 14) {
                            res = true;
                            tilPeriodicTermRate.setHint("Fortnightly Term Rate");
                            prevSelectedRentBasis = position;
                        } else {
                            showErrorMsgAndResetSpinner();
                        }
                        break;
                    case 6: // Weekly
                        if (difference >= 7) {
                            res = true;
                            tilPeriodicTermRate.setHint("Weekly Term Rate");
                            prevSelectedRentBasis = position;
                        } else {
                            showErrorMsgAndResetSpinner();
                        }
                        break;
                    // Covers the prompt (0) and Daily (7); both are accepted, but only Daily
                    // renames the hint. The fab rejects position 0 on its own.
                    default:
                        res = true;
                        if (position == 7) {
                            tilPeriodicTermRate.setHint("Daily Term Rate");
                        }
                        prevSelectedRentBasis = position;
                        break;
                }
                break;
        }

        // The default pay day is skipped once per activity instance after an intent launch,
        // because setDefaultPayDaySkippedOneTime is never reset; this keeps the pay day passed in
        // by the caller.
        if (!userChangedStartDayOfLeaseCycle) {
            if (isFromIntent2 && (!setDefaultPayDaySkippedOneTime)) {
                setDefaultPayDaySkippedOneTime = true;
            } else {
                setDefaultPayDay();
            }
        }

        return res;
    }

    /**
     * Reverts only when the spinner has moved away from the last good position. If the current
     * basis was valid before and the dates have since made it invalid, the positions match,
     * nothing is reverted and only the snackbar is shown.
     */
    private void showErrorMsgAndResetSpinner() {
        if (spRentBasis.getSelectedItemPosition() != prevSelectedRentBasis) {
            suppressReselectionTrigger = true;
            spRentBasis.setSelection(prevSelectedRentBasis);
        }
        SnackbarUtils.showSnackBar(RentCalculatorActivity.this, "Selected rent basis does not apply to chosen period");
    }

    /**
     * The spinner is enabled only while the end is after the start. A selected basis is re-checked
     * only when the enabled state actually flips, so picking a new valid range while the spinner
     * is already enabled does not re-validate.
     */
    private void enableTermBasisSpinner() {
        boolean isEnabledSpinner = spRentBasis.isEnabled();
        spRentBasis.setEnabled(to.getTimeInMillis() > from.getTimeInMillis());

        if ((isEnabledSpinner != spRentBasis.isEnabled()) && (spRentBasis.getSelectedItemPosition() != 0)) {
            validateSelectedRentBasis("enableTermBasisSpinner");
        }
    }

    /**
     * Becomes true after the first validation following an intent launch has skipped
     * setDefaultPayDay; read only in validateSelectedRentBasis.
     */
    private boolean setDefaultPayDaySkippedOneTime = false;

    /**
     * Consumed by the next call to validateSelectedRentBasis, which returns false and clears it.
     */
    private boolean suppressReselectionTrigger = false;

    /**
     * "autoCalc" records whether a computed total is on screen, by comparing the total with the
     * placeholder, so that restoration can repeat the calculation.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putLong("from", from.getTimeInMillis());
        savedInstanceState.putLong("to", to.getTimeInMillis());
        savedInstanceState.putInt("weekDay", weekDay);
        savedInstanceState.putInt("payDay", payDay);

        savedInstanceState.putFloat("termRate", etPeriodicTermRate.getAmount());
        savedInstanceState.putBoolean("autoCalc", (!tvRentTotal.getText().toString().equals(Utils.getCurrencySymbol() + "00.00")));
    }

    /**
     * A saved rate of zero or less is not written back. The spinner's enabled state is recomputed
     * from the restored dates, and the fab is clicked again when a result had been showing.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        from.setTimeInMillis(savedInstanceState.getLong("from"));
        to.setTimeInMillis(savedInstanceState.getLong("to"));
        weekDay = savedInstanceState.getInt("weekDay");
        payDay = savedInstanceState.getInt("payDay");
        if (savedInstanceState.getFloat("termRate") > 0) {
            etPeriodicTermRate.setAmount(savedInstanceState.getFloat("termRate"));
        }
        enableTermBasisSpinner();
        if (savedInstanceState.getBoolean("autoCalc")) {
            fab.performClick();
        }
    }

    /**
     * Back leaves the screen only when the app bar is fully expanded, meaning its bottom equals
     * its height; if it is collapsed by 200 pixels the difference is 200, so the bar is expanded
     * instead.
     */
    @Override
    public void onBackPressed() {
        if ((appbar.getHeight() - appbar.getBottom()) == 0) {
            super.onBackPressed();
        } else {
            appbar.setExpanded(true, true);
        }
    }
}
