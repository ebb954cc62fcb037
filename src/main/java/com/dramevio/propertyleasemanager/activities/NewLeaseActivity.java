/*
 * Runs the screen that creates a lease for one property: it loads the property named by the
 * launching intent, then lets the user choose a tenant, optionally a room, a start date, an end
 * date or an indefinite term, and one of seven payment bases with its rate, pay day and days in
 * advance. Changes to dates, room, tenant, basis or rates lead into
 * checkOverbookingAndUpdatePaymentTerms, updateStartOfLeaseProrata and
 * calculateAndDisplayRentPrice. These enable the bases that fit the duration, work out the
 * start-of-lease pro-rata and refresh the rent summary. The fields from, to, indefiniteTerm,
 * selectedRoomId, selectedLesseeId and prorataStartOfLease carry state between these handlers.
 * Saving validates the form, writes the lease and any pro-rata or full daily payment on a
 * background thread, and returns the new lease id to the caller.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.dialogs.SelectLesseeDialog;
import com.dramevio.propertyleasemanager.activities.dialogs.SelectRoomDialog;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.ProrataCalculator;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.RentCalculator;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.views.CustomSpinnerAdapter;
import com.dramevio.propertyleasemanager.views.calendar.CalendarView;
import com.dramevio.propertyleasemanager.views.paymentbasis.RentBasisView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.shawnlin.numberpicker.NumberPicker;
import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements the lessee dialog's listener, so the tenant picker opened from the tenant field
 * reports back through onLesseeSelected and onSelectLesseeDialogDismissed.
 */
public class NewLeaseActivity extends AppCompatActivity implements SelectLesseeDialog.SelectLesseeDialogListener
{
    public static final String TAG = "LeasePropertyActivity";
    /**
     * Request code passed to ChangeEmailBodyActivity.launch; onActivityResult matches it to take
     * the edited email body.
     */
    private static final int RC_EDIT_EMAIL_BODY  = 1000;

    /**
     * selectedRoomId is the room written with the lease and sent to the overbooking check, with -1
     * meaning the entire property. currentRoomId remembers the last room picked in the room dialog
     * even while the entire-property switch is on, so turning the switch off can restore it.
     */
    private long selectedRoomId = -1, currentRoomId = -1;
    /**
     * paymentPerNightChanged becomes true whenever the per-night amount listener runs, and then
     * stops short leases from resetting the nightly rate to the property or room default.
     * indefiniteTerm makes the end date be saved as -1. internalCheckChange is raised around
     * programmatic setChecked calls so the basis listeners ignore them.
     */
    private boolean paymentPerNightChanged = false,
            indefiniteTerm = false,
            internalCheckChange = false;
    /**
     * One-shot flag that breaks the loop between the per-night and full-term amount listeners:
     * whichever listener writes the other field sets it, and the other listener clears it and
     * returns instead of writing back.
     */
    private boolean suppressEtChangeListenerForDailyPayment = false;
    /**
     * Reported by the lessee dialog and passed back to the caller in the result intent, both when
     * a lease is saved and when the screen is left without one.
     */
    private boolean newTenantsCreated = false;
    /**
     * Existing leases of the property, loaded on first use by updateHighlightedDays and then
     * reused by every later date dialog in this activity instance.
     */
    private List<DBHelper.Lease> propertyLeases;
    /**
     * Start and end of the lease. Both keep a value even while the term is indefinite; in that
     * case the end is only ignored when saving and checking overbooking.
     */
    private Calendar from, to;
    /**
     * propertyId comes from the launching intent; selectedLesseeId is set only by onLesseeSelected
     * and is restored from saved state.
     */
    private long propertyId, selectedLesseeId;
    private DBHelper.RentalProperty property;
    /**
     * Email template stored with the lease; it starts from the user preference or the default
     * resource string and is replaced by the result of ChangeEmailBodyActivity.
     */
    private String tenantEmailBody = null;
    /**
     * Looked up with findViewById in onCreate instead of being bound; setRemindersGroupEnabled
     * enables or disables it, so it must be assigned before that method first runs.
     */
    private Button btnEditEmailBody;

    /**
     * All fields marked with BindView are filled by ButterKnife.bind in onCreate and are null
     * until that call.
     */
    @BindView(R.id.root) CoordinatorLayout rootView;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.etLesseeFullname) EditText etLesseeFullname;
    @BindView(R.id.etRoom) EditText etRoom;
    @BindView(R.id.etRoom_parent) TextInputLayout etRoom_parent;
    @BindView(R.id.dtFrom) EditText etFrom;
    @BindView(R.id.dtTo) EditText etTo;
    @BindView(R.id.tvLeaseDuration) TextView tvLeaseDuration;
    @BindView(R.id.tvSummaryLessee) TextView tvSummaryLesse;
    @BindView(R.id.tvSummaryPeriod) TextView tvSummaryPeriod;
    @BindView(R.id.tvSummaryRent) TextView tvSummaryRent;
    @BindView(R.id.tvDaily) TextView tvDaily;
    @BindView(R.id.etPaymentPerNight) CurrencyEditText etPaymentPerNight;
    @BindView(R.id.etPaymentPerWeek) CurrencyEditText etPaymentPerWeek;
    @BindView(R.id.etPaymentPerFortnight) CurrencyEditText etPaymentPerFortnight;
    @BindView(R.id.etPaymentPerMonth) CurrencyEditText etPaymentPerMonth;
    @BindView(R.id.etPaymentPerQuarter) CurrencyEditText etPaymentPerQuarter;
    @BindView(R.id.etPaymentPerBiannual) CurrencyEditText etPaymentPerBiannual;
    @BindView(R.id.etPaymentPerYear) CurrencyEditText etPaymentPerYear;
    @BindView(R.id.etPaymentFullTerm) CurrencyEditText etPaymentFullTerm;
    @BindView(R.id.etSecurityDeposit) CurrencyEditText etSecurityDeposit;
    /**
     * Pay-day fields keep the chosen day of month (1 to 30) as an Integer tag while the text shows
     * it with a suffix; every calculation and the save read the tag, never the text.
     */
    @BindView(R.id.etMonthlyPayDay) EditText etMonthlyPayDay;
    @BindView(R.id.etQuarterlyPayDay) EditText etQuarterlyPayDay;
    @BindView(R.id.etBiannualPayDay) EditText etBiannualPayDay;
    @BindView(R.id.etYearlyPayDay) EditText etYearlyPayDay;
    /**
     * Days-in-advance fields hold plain digits that are read with Integer.parseInt, and their
     * value is used only while the matching checkbox is ticked.
     */
    @BindView(R.id.etMonthlyDaysInAdvance) EditText etMonthlyDaysInAdvance;
    @BindView(R.id.etQuarterlyDaysInAdvance) EditText etQuarterlyDaysInAdvance;
    @BindView(R.id.etBiannualDaysInAdvance) EditText etBiannualDaysInAdvance;
    @BindView(R.id.cbYearlyDaysInAdvance) CheckBox cbYearlyDaysInAdvance;
    @BindView(R.id.etYearlyDaysInAdvance) EditText etYearlyDaysInAdvance;
    @BindView(R.id.cbBiannualDaysInAdvance) CheckBox cbBiannualDaysInAdvance;
    @BindView(R.id.cbQuarterlyDaysInAdvance) CheckBox cbQuarterlyDaysInAdvance;
    @BindView(R.id.cbMonthlyDaysInAdvance) CheckBox cbMonthlyDaysInAdvance;
    /**
     * Both spinners list week days; their 0-based position plus one is stored as the pay day.
     */
    @BindView(R.id.spFortnightPayDay) Spinner spFortnightPayDay;
    @BindView(R.id.spWeekPayDay) Spinner spWeekPayDay;
    @BindView(R.id.swEntireProperty) SwitchCompat swEntireProperty;
    @BindView(R.id.swIndefiniteTerm) SwitchCompat swIndefiniteTerm;
    /**
     * The seven basis buttons are kept exclusive in code: each listener unchecks the other six
     * while internalCheckChange is raised.
     */
    @BindView(R.id.swYearly) RadioButton swYearly;
    @BindView(R.id.swBiannual) RadioButton swBiannual;
    @BindView(R.id.swQuarterly) RadioButton swQuarterly;
    @BindView(R.id.swFortnightly) RadioButton swFortnightly;
    @BindView(R.id.swMonthly) RadioButton swMonthly;
    @BindView(R.id.swWeekly) RadioButton swWeekly;
    @BindView(R.id.swDaily) RadioButton swDaily;
    @BindView(R.id.ivSetDefaultRatingMonthly) ImageButton ivSetDefaultRatingMonthly;
    @BindView(R.id.ivSetDefaultRatingFortnightly) ImageButton ivSetDefaultRatingFortnightly;
    @BindView(R.id.ivSetDefaultRatingWeekly) ImageButton ivSetDefaultRatingWeekly;
    @BindView(R.id.ivSetDefaultRatingDaily) ImageButton ivSetDefaultRatingDaily;
    @BindView(R.id.ll_overbooking) LinearLayout ll_overbooking;
    @BindView(R.id.cv_tip1) CardView cv_tip1;
    @BindView(R.id.cv_tip2) CardView cv_tip2;
    @BindView(R.id.ivClose_tip1) ImageView ivClose_tip1;
    @BindView(R.id.ivClose_tip2) ImageView ivClose_tip2;
    @BindView(R.id.ll_progressBar) LinearLayout ll_progressBar;
    @BindView(R.id.ll_duration) LinearLayout ll_duration;
    @BindView(R.id.ll_rentDetails) LinearLayout ll_rentDetails;
    @BindView(R.id.ll_prorataDetails) LinearLayout ll_prorataDetails;
    @BindView(R.id.ll_reminders) LinearLayout ll_reminders;
    @BindView(R.id.tvProrataDetails) TextView tvProrataDetails;
    @BindView(R.id.tvProrataNotApplicable) TextView tvProrataNotApplicable;
    @BindView(R.id.cbProrate) CheckBox cbProrate;
    @BindView(R.id.tvDateOfPaymentProrata) TextView tvDateOfPaymentProrata;
    @BindView(R.id.etProrataPaymentDate) EditText etProrataPaymentDate;
    @BindView(R.id.tilProrataPaymentDate) TextInputLayout tilProrataPaymentDate;
    @BindView(R.id.rbProrateInstantly) RadioButton rbProrateInstantly;
    @BindView(R.id.rbProrateOnStartDate) RadioButton rbProrateOnStartDate;
    @BindView(R.id.rbOtherDate) RadioButton rbProrataOtherDate;
    /**
     * One expandable section per basis; the toggle methods keep at most one of them expanded.
     */
    @BindView(R.id.el_daily) ExpandableLayout el_daily;
    @BindView(R.id.el_weekly) ExpandableLayout el_weekly;
    @BindView(R.id.el_fortnightly) ExpandableLayout el_fortnightly;
    @BindView(R.id.el_monthly) ExpandableLayout el_monthly;
    @BindView(R.id.el_quarterly) ExpandableLayout el_quarterly;
    @BindView(R.id.el_biannual) ExpandableLayout el_biannual;
    @BindView(R.id.el_yearly) ExpandableLayout el_yearly;
    @BindView(R.id.ll_daily) LinearLayout ll_daily;
    @BindView(R.id.ll_weekly) LinearLayout ll_weekly;
    @BindView(R.id.ll_fortnightly) LinearLayout ll_fortnightly;
    @BindView(R.id.ll_monthly) LinearLayout ll_monthly;
    @BindView(R.id.ll_quarterly) LinearLayout ll_quarterly;
    @BindView(R.id.ll_biannual) LinearLayout ll_biannual;
    @BindView(R.id.ll_yearly) LinearLayout ll_yearly;
    @BindView(R.id.btnRentProperty) Button btnRentProperty;
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.rentBasisView) RentBasisView rentBasisView;
    @BindView(R.id.ll_calendar) LinearLayout ll_calendar;
    @BindView(R.id.calendar) CalendarView calendarView;
    @BindView(R.id.btnShowCalendar) Button btnShowCalendar;
    @BindView(R.id.cbAutoPayment0) CheckBox cbAutoPayment0;
    @BindView(R.id.cbAutoPayment1) CheckBox cbAutoPayment1;
    @BindView(R.id.cbAutoPayment2) CheckBox cbAutoPayment2;
    @BindView(R.id.cbAutoPayment3) CheckBox cbAutoPayment3;
    @BindView(R.id.cbAutoPaymentBiannual) CheckBox cbAutoPaymentBiannual;
    @BindView(R.id.cbAutoPaymentYearly) CheckBox cbAutoPaymentYearly;
    @BindView(R.id.cbRemindOnDuePayment) CheckBox cbRemindOnDuePayment;
    @BindView(R.id.cbEmailTenantOnDuePayment) CheckBox cbEmailTenantOnDuePayment;
    @BindView(R.id.cbAttachNoteOnDuePayment) CheckBox cbAttachNoteOnDuePayment;
    @BindView(R.id.cbCCOwner) CheckBox cbCCOwner;
    @BindView(R.id.btnChangeDefaultSecurityDeposit) Button btnChangeDefaultSecurityDeposit;
    @BindView(R.id.tvPremiumFeature) TextView tvPremiumFeature;
    @BindView(R.id.tvLearnMore_Reminders) TextView tvLearnMore;
    @BindView(R.id.scrollView) NestedScrollView scrollView;
    @BindView(R.id.ivSaveLease) ImageView ivSaveLease;
    @BindView(R.id.app_bar_image) ImageView appBarImage;
    @BindView(R.id.ivInfoYearlyDayOfPayment) ImageView ivInfoYearlyDayOfPayment;
    @BindView(R.id.ivInfoBiannualDayOfPayment) ImageView ivInfoBiannualDayOfPayment;
    @BindView(R.id.ivInfoMonthlyDayOfPayment) ImageView ivInfoMonthlyDayOfPayment;
    @BindView(R.id.ivInfoQuarterlyDayOfPayment) ImageView ivInfoQuarterlyDayOfPayment;
    @BindView(R.id.tvOverbookingDescription) TextView tvOverbookingDescription;

    /**
     * Kept in a field so setIndefinite can detach it while changing the switch from code and
     * reattach it afterwards.
     */
    CompoundButton.OnCheckedChangeListener swIndefiniteTermCheckChangedListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            indefiniteTerm = isChecked;

            // Turning the switch off shows the date held in to again, which is the last end date
            // picked or the one set in onCreate.
            etTo.setText(indefiniteTerm ? "Indefinite" : DateTimeUtils.toDate(to.getTimeInMillis()));

            // An indefinite term changes which bases are allowed and how the rent is shown, so
            // everything is recomputed.
            checkOverbookingAndUpdatePaymentTerms();
        }
    };
    /**
     * Flips the yearly section; when it ends up expanded the other six collapse with animation.
     * Reminders are enabled only while the daily section is not expanded, and
     * setRemindersGroupEnabled also keeps them off without the add-on.
     */
    private void toggleYearlyLayout()
    {
        el_yearly.toggle();

        if (el_yearly.isExpanded()) {
            el_biannual.setExpanded(false, true);
            el_quarterly.setExpanded(false, true);
            el_monthly.setExpanded(false, true);
            el_fortnightly.setExpanded(false, true);
            el_weekly.setExpanded(false, true);
            el_daily.setExpanded(false, true);
        }

        // Daily leases are a single payment, so the reminder options are greyed out whenever the
        // daily section is open.
        setRemindersGroupEnabled(!el_daily.isExpanded());
    }

    /**
     * Same pattern as the yearly toggle, for the biannual section.
     */
    private void toggleBiannualLayout()
    {
        el_biannual.toggle();

        if (el_biannual.isExpanded()) {
            el_yearly.setExpanded(false, true);
            el_quarterly.setExpanded(false, true);
            el_monthly.setExpanded(false, true);
            el_fortnightly.setExpanded(false, true);
            el_weekly.setExpanded(false, true);
            el_daily.setExpanded(false, true);
        }

        setRemindersGroupEnabled(!el_daily.isExpanded());
    }

    /**
     * Same pattern as the yearly toggle, for the quarterly section.
     */
    private void toggleQuarterlyLayout()
    {
        el_quarterly.toggle();

        if (el_quarterly.isExpanded()) {
            el_yearly.setExpanded(false, true);
            el_biannual.setExpanded(false, true);
            el_monthly.setExpanded(false, true);
            el_fortnightly.setExpanded(false, true);
            el_weekly.setExpanded(false, true);
            el_daily.setExpanded(false, true);
        }

        setRemindersGroupEnabled(!el_daily.isExpanded());
    }

    /**
     * Same pattern as the yearly toggle, for the monthly section.
     */
    private void toggleMonthlyLayout()
    {
        el_monthly.toggle();

        if (el_monthly.isExpanded()) {
            el_yearly.setExpanded(false, true);
            el_biannual.setExpanded(false, true);
            el_quarterly.setExpanded(false, true);
            el_fortnightly.setExpanded(false, true);
            el_weekly.setExpanded(false, true);
            el_daily.setExpanded(false, true);
        }

        setRemindersGroupEnabled(!el_daily.isExpanded());
    }

    /**
     * Same pattern as the yearly toggle, for the fortnightly section.
     */
    private void toggleFortnightlyLayout()
    {
        el_fortnightly.toggle();

        if (el_fortnightly.isExpanded()) {
            el_yearly.setExpanded(false, true);
            el_biannual.setExpanded(false, true);
            el_quarterly.setExpanded(false, true);
            el_monthly.setExpanded(false, true);
            el_weekly.setExpanded(false, true);
            el_daily.setExpanded(false, true);
        }

        setRemindersGroupEnabled(!el_daily.isExpanded());
    }

    /**
     * Same pattern as the yearly toggle, for the weekly section.
     */
    private void toggleWeeklyLayout()
    {
        el_weekly.toggle();

        if (el_weekly.isExpanded()) {
            el_yearly.setExpanded(false, true);
            el_biannual.setExpanded(false, true);
            el_quarterly.setExpanded(false, true);
            el_monthly.setExpanded(false, true);
            el_fortnightly.setExpanded(false, true);
            el_daily.setExpanded(false, true);
        }

        setRemindersGroupEnabled(!el_daily.isExpanded());
    }

    /**
     * Opening the daily section collapses every other one, and the reminders line below then
     * disables the reminder options.
     */
    private void toggleDailyLayout()
    {
        el_daily.toggle();

        if (el_daily.isExpanded()) {
            el_yearly.setExpanded(false, true);
            el_biannual.setExpanded(false, true);
            el_quarterly.setExpanded(false, true);
            el_monthly.setExpanded(false, true);
            el_fortnightly.setExpanded(false, true);
            el_weekly.setExpanded(false, true);
        }

        setRemindersGroupEnabled(!el_daily.isExpanded());
    }

    private void showTip2IfNeverShown()
    {
        // The tip stays visible only if the stored dismissal flag is false or absent; the
        // transition animates its appearance.
        boolean tip2_shown = Preferences.getAppPrefs().getBoolean("leaseproperty_tip2_dismissed", false);
        if (!tip2_shown) {
            TransitionManager.beginDelayedTransition(rootView);
            cv_tip2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Checks the visible date texts, not the calendars, because from and to always hold a value.
     * When one is empty it unchecks the button the user just chose, shows a snackbar and returns
     * true so the caller stops.
     */
    private boolean areLeaseDatesEmpty(RadioButton sw)
    {
        boolean error = etFrom.getText().toString().isEmpty() || etTo.getText().toString().isEmpty();

        if (error) {
            sw.setChecked(false);
            SnackbarUtils.showSnackBar(this, "Please fill in lease dates first");
        }

        return error;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_lease);
        // Binding must come right after setContentView; every view field used below is null before
        // it.
        ButterKnife.bind(this);

        // Loads the header image resource into the collapsing app bar, scaled to fill it.
        Picasso.get().load(R.drawable.new_lease).fit().centerCrop().into(appBarImage);

        from = Calendar.getInstance();
        to = Calendar.getInstance();

        Intent i = getIntent();
        // A missing extra gives -1, for which getProperty is expected to return null and close the
        // screen.
        this.propertyId = i.getLongExtra("propertyId", -1);
        this.property = DBAdapter.Properties.getProperty(propertyId);
        if (this.property == null) {
            SnackbarUtils.showSnackBar(NewLeaseActivity.this, "Failed to get property details");
            finish();
            // Returning here stops the rest of onCreate, which reads property fields many times.
            return;
        }

        // With a start extra both calendars get the same instant, so the period is not yet valid
        // (to is not after from) until an end date is picked.
        if (i.hasExtra("from")) {
            long fromMs = i.getLongExtra("from", DateTimeUtils.now());
            from.setTimeInMillis(fromMs);
            to.setTimeInMillis(fromMs);
        } else {
            // Without a start extra both calendars are normalised by DateTimeUtils; either way
            // etFrom and etTo stay empty, so the user still has to pick both dates before a basis
            // can be chosen.
            DateTimeUtils.flattenCalTime(from);
            DateTimeUtils.flattenCalTimeToNextDay(to);
        }

        // Ads are shown only to users with no purchase.
        if (!Preferences.Subscriptions.hasAtLeaseOnePurchase())
            Utils.initAds(rootView, null);

        // The room count decides whether the room picker is wired up and whether the
        // entire-property switch is forced on.
        final int numRooms = DBAdapter.Properties.getNumRooms(propertyId);

        collapsingToolbarLayout.setTitle(property.name);
        collapsingToolbarLayout.setExpandedTitleTypeface(TypefaceUtil.getBoldTypeface());
        collapsingToolbarLayout.setCollapsedTitleTypeface(TypefaceUtil.getBoldTypeface());

        TypefaceUtil.set(rootView);

        // Hidden until checkOverbookingAndUpdatePaymentTerms finds a valid period and fills it in.
        ll_duration.setVisibility(View.GONE);

        // Second argument false collapses the sections without animation for the initial layout.
        el_yearly.setExpanded(false, false);
        el_biannual.setExpanded(false, false);
        el_quarterly.setExpanded(false, false);
        el_monthly.setExpanded(false, false);
        el_fortnightly.setExpanded(false, false);
        el_weekly.setExpanded(false, false);
        el_daily.setExpanded(false, false);

        // Daily basis listener. It ignores programmatic changes, needs both dates filled, toggles
        // its section, and when checked unchecks the others under the guard, recomputes pro-rata
        // and rent, then offers tip 2. Daily is enabled for every fixed term and disabled for
        // indefinite terms.
        swDaily.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (!internalCheckChange) {
                if (areLeaseDatesEmpty(swDaily))
                    return;

                toggleDailyLayout();

                if (isChecked) {
                    // The guard stops the unchecks below from re-entering the other listeners,
                    // which would toggle their sections and recompute a second time.
                    internalCheckChange = true;
                    swYearly.setChecked(false);
                    swBiannual.setChecked(false);
                    swQuarterly.setChecked(false);
                    swMonthly.setChecked(false);
                    swFortnightly.setChecked(false);
                    swWeekly.setChecked(false);
                    internalCheckChange = false;

                    // Update rent basis info.

                    updateStartOfLeaseProrata(isLeasePeriodValid());
                    // Runs after updateStartOfLeaseProrata because it reads
                    // prorataStartOfLease.totalPrice for the pro-rata shown in the summary.
                    calculateAndDisplayRentPrice(DBHelper.Lease.RentBasis.DAILY);

                    // Show tip #2 if never dismissed.

                    showTip2IfNeverShown();
                }
            }
        });

        // Weekly basis listener, same steps as daily. checkOverbookingAndUpdatePaymentTerms
        // enables weekly for fixed terms of at least 7 days and for indefinite terms.
        swWeekly.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (!internalCheckChange) {
                if (areLeaseDatesEmpty(swWeekly))
                    return;

                toggleWeeklyLayout();

                if (isChecked) {
                    internalCheckChange = true;
                    swYearly.setChecked(false);
                    swBiannual.setChecked(false);
                    swQuarterly.setChecked(false);
                    swMonthly.setChecked(false);
                    swFortnightly.setChecked(false);
                    swDaily.setChecked(false);
                    internalCheckChange = false;

                    // Update rent basis info.

                    updateStartOfLeaseProrata(isLeasePeriodValid());
                    calculateAndDisplayRentPrice(DBHelper.Lease.RentBasis.WEEKLY);

                    // Show tip #2 if never dismissed.

                    showTip2IfNeverShown();
                }
            }
        });

        // Fortnightly basis listener, same steps as daily. Fortnightly is enabled for fixed terms
        // of at least 14 days and for indefinite terms.
        swFortnightly.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (!internalCheckChange) {
                if (areLeaseDatesEmpty(swFortnightly))
                    return;

                toggleFortnightlyLayout();

                if (isChecked) {
                    internalCheckChange = true;
                    swYearly.setChecked(false);
                    swBiannual.setChecked(false);
                    swQuarterly.setChecked(false);
                    swMonthly.setChecked(false);
                    swWeekly.setChecked(false);
                    swDaily.setChecked(false);
                    internalCheckChange = false;

                    // Update rent basis info.

                    updateStartOfLeaseProrata(isLeasePeriodValid());
                    calculateAndDisplayRentPrice(DBHelper.Lease.RentBasis.FORTNIGHTLY);

                    // Show tip #2 if never dismissed.

                    showTip2IfNeverShown();
                }
            }
        });

        // Monthly basis listener, same steps as daily. Monthly is enabled for fixed terms of at
        // least 30 days and for indefinite terms.
        swMonthly.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (!internalCheckChange) {
                if (areLeaseDatesEmpty(swMonthly))
                    return;

                toggleMonthlyLayout();

                if (isChecked) {
                    internalCheckChange = true;
                    swYearly.setChecked(false);
                    swBiannual.setChecked(false);
                    swQuarterly.setChecked(false);
                    swWeekly.setChecked(false);
                    swFortnightly.setChecked(false);
                    swDaily.setChecked(false);
                    internalCheckChange = false;

                    // Update rent basis info.

                    updateStartOfLeaseProrata(isLeasePeriodValid());
                    calculateAndDisplayRentPrice(DBHelper.Lease.RentBasis.MONTHLY);

                    // Show tip #2 if never dismissed.

                    showTip2IfNeverShown();
                }
            }
        });

        // Quarterly basis listener, same steps as daily. Quarterly is enabled once
        // ProrataCalculator counts at least one quarter between from and to, and for indefinite
        // terms.
        swQuarterly.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (!internalCheckChange) {
                if (areLeaseDatesEmpty(swQuarterly))
                    return;

                toggleQuarterlyLayout();

                if (isChecked) {
                    internalCheckChange = true;
                    swYearly.setChecked(false);
                    swBiannual.setChecked(false);
                    swMonthly.setChecked(false);
                    swWeekly.setChecked(false);
                    swFortnightly.setChecked(false);
                    swDaily.setChecked(false);
                    internalCheckChange = false;

                    // Update rent basis info.

                    updateStartOfLeaseProrata(isLeasePeriodValid());
                    calculateAndDisplayRentPrice(DBHelper.Lease.RentBasis.QUARTERLY);

                    // Show tip #2 if never dismissed.

                    showTip2IfNeverShown();
                }
            }
        });

        // Biannual basis listener, same steps as daily. Biannual is enabled once at least one
        // biannual period fits between from and to, and for indefinite terms.
        swBiannual.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (!internalCheckChange) {
                if (areLeaseDatesEmpty(swBiannual))
                    return;

                toggleBiannualLayout();

                if (isChecked) {
                    internalCheckChange = true;
                    swYearly.setChecked(false);
                    swQuarterly.setChecked(false);
                    swMonthly.setChecked(false);
                    swWeekly.setChecked(false);
                    swFortnightly.setChecked(false);
                    swDaily.setChecked(false);
                    internalCheckChange = false;

                    // Update rent basis info.

                    updateStartOfLeaseProrata(isLeasePeriodValid());
                    calculateAndDisplayRentPrice(DBHelper.Lease.RentBasis.BIANNUALLY);

                    // Show tip #2 if never dismissed.

                    showTip2IfNeverShown();
                }
            }
        });

        // Yearly basis listener, same steps as daily. Yearly is enabled once at least one year
        // fits between from and to, and for indefinite terms.
        swYearly.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (!internalCheckChange) {
                if (areLeaseDatesEmpty(swYearly))
                    return;

                toggleYearlyLayout();

                if (isChecked) {
                    internalCheckChange = true;
                    swQuarterly.setChecked(false);
                    swBiannual.setChecked(false);
                    swMonthly.setChecked(false);
                    swWeekly.setChecked(false);
                    swFortnightly.setChecked(false);
                    swDaily.setChecked(false);
                    internalCheckChange = false;

                    // Update rent basis info.

                    updateStartOfLeaseProrata(isLeasePeriodValid());
                    calculateAndDisplayRentPrice(DBHelper.Lease.RentBasis.YEARLY);

                    // Show tip #2 if never dismissed.

                    showTip2IfNeverShown();
                }
            }
        });

        // Tapping a basis row clicks its button only while it is enabled, so the row cannot select
        // a basis the current duration rules out.
        ll_yearly.setOnClickListener((View v) ->
                { if (swYearly.isEnabled()) swYearly.performClick(); });

        ll_biannual.setOnClickListener((View v) ->
                { if (swBiannual.isEnabled()) swBiannual.performClick(); });

        ll_quarterly.setOnClickListener((View v) ->
                { if (swQuarterly.isEnabled()) swQuarterly.performClick(); });

        ll_monthly.setOnClickListener((View v) ->
                { if (swMonthly.isEnabled()) swMonthly.performClick(); });

        ll_fortnightly.setOnClickListener((View v) ->
                { if (swFortnightly.isEnabled()) swFortnightly.performClick(); });

        ll_weekly.setOnClickListener((View v) ->
                { if (swWeekly.isEnabled()) swWeekly.performClick(); });

        ll_daily.setOnClickListener((View v) ->
                { if (swDaily.isEnabled()) swDaily.performClick(); });

        // Create custom spinner adapter.

        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(this, R.layout.spinner_item, DateTimeUtils.WEEK_DAYS);
        // One adapter serves both spinners. The start-date handler selects position DAY_OF_WEEK -
        // 1 and the saved pay day is position + 1, so the stored value equals Calendar's
        // DAY_OF_WEEK: a Wednesday start (4) selects position 3 and stores 4.
        spWeekPayDay.setAdapter(customSpinnerAdapter);
        spFortnightPayDay.setAdapter(customSpinnerAdapter);

        // Hidden until updateStartOfLeaseProrata finds a pro-rata greater than zero.
        ll_prorataDetails.setVisibility(View.GONE);

        // Pay-day spinner listener: updateStartOfLeaseProrata returns the checked basis, which is
        // handed on. With no basis it returns null and the rent calculation does nothing, which
        // covers the selection events spinners send at first layout.
        AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                DBHelper.Lease.RentBasis rentBasis = updateStartOfLeaseProrata(isLeasePeriodValid());
                calculateAndDisplayRentPrice(rentBasis);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        };

        // Set up Monthly pay day.

        etMonthlyPayDay.setTag(1);
        // The default pay day is 1 through the tag set above; removing the key listener means the
        // field can't be typed into, so only the picker changes it.
        etMonthlyPayDay.setKeyListener(null);
        // Gaining focus opens a 1 to 30 picker seeded from the tag. Confirming stores the day in
        // tag and text and sets userChangedStartOfLeaseCycleDay, so later start dates stop
        // overwriting the monthly day and the weekly and fortnightly spinners.
        etMonthlyPayDay.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                NumberPicker picker = createNumberPickerForDayOfMonth();
                picker.setValue((int) etMonthlyPayDay.getTag());

                AlertDialogs.input(NewLeaseActivity.this, "Payment Day", "Select a day between 1 and 30:", picker, (dialog, which) -> {
                    userChangedStartOfLeaseCycleDay = true;
                    int day = picker.getValue();

                    etMonthlyPayDay.setTag(day);
                    etMonthlyPayDay.setText(day + DateTimeUtils.getDayOfMonthSuffix(day));
                    etMonthlyPayDay.clearFocus();
                    rootView.requestFocus();

                    updateStartOfLeaseProrata(isLeasePeriodValid());
                    calculateAndDisplayRentPrice(getSelectedRentBasis());
                });
            }
            // Focus moves straight back to the root, so the field can be tapped again to reopen
            // the picker.
            rootView.requestFocus();
        });

        // Set up Monthly days in advance.

        etMonthlyDaysInAdvance.setKeyListener(null);
        etMonthlyDaysInAdvance.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                NumberPicker picker = createNumberPickerForDayOfMonth();
                // Seeds the picker from the current text; the confirm handler only ever writes
                // digits, which keeps this parse working.
                picker.setValue(Integer.parseInt(etMonthlyDaysInAdvance.getText().toString()));

                AlertDialogs.input(NewLeaseActivity.this, "Days in advance", "Set a day value between 1 and 30:", picker, (dialog, which) -> {

                    // Ticking the checkbox when it changes also runs
                    // daysInAdvanceCheckChangeListener, so the recomputation can happen twice for
                    // one confirmation.
                    cbMonthlyDaysInAdvance.setChecked(true);
                    etMonthlyDaysInAdvance.setText("" + picker.getValue());
                    etMonthlyDaysInAdvance.clearFocus();
                    rootView.requestFocus();

                    updateStartOfLeaseProrata(isLeasePeriodValid());
                    calculateAndDisplayRentPrice(getSelectedRentBasis());
                });
            }
            rootView.requestFocus();
        });

        // Set up Quarterly pay day.

        etQuarterlyPayDay.setTag(1);
        etQuarterlyPayDay.setKeyListener(null);
        etQuarterlyPayDay.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                NumberPicker picker = createNumberPickerForDayOfMonth();
                picker.setValue((int) etQuarterlyPayDay.getTag());

                AlertDialogs.input(NewLeaseActivity.this, "Payment Day", "Select a day between 1 and 30:", picker, (dialog, which) -> {
                    // The quarterly, biannual and yearly pay days all share this flag, so changing
                    // any one of them stops the start-date handler from updating all three.
                    userChangedQuarterlyStartOfLeaseCycleDay = true;
                    int day = picker.getValue();

                    etQuarterlyPayDay.setTag(day);
                    etQuarterlyPayDay.setText(day + DateTimeUtils.getDayOfMonthSuffix(day));
                    etQuarterlyPayDay.clearFocus();
                    rootView.requestFocus();

                    updateStartOfLeaseProrata(isLeasePeriodValid());
                    calculateAndDisplayRentPrice(getSelectedRentBasis());
                });
            }
            rootView.requestFocus();
        });

        // Set up Quarterly days in advance.

        etQuarterlyDaysInAdvance.setKeyListener(null);
        etQuarterlyDaysInAdvance.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                NumberPicker picker = createNumberPickerForDayOfMonth();
                picker.setValue(Integer.parseInt(etQuarterlyDaysInAdvance.getText().toString()));

                AlertDialogs.input(NewLeaseActivity.this, "Days in advance", "Set a day value between 1 and 30:", picker, (dialog, which) -> {

                    cbQuarterlyDaysInAdvance.setChecked(true);
                    etQuarterlyDaysInAdvance.setText("" + picker.getValue());
                    etQuarterlyDaysInAdvance.clearFocus();
                    rootView.requestFocus();

                    updateStartOfLeaseProrata(isLeasePeriodValid());
                    calculateAndDisplayRentPrice(getSelectedRentBasis());
                });
            }
            rootView.requestFocus();
        });

        // Set up Biannual pay day.

        etBiannualPayDay.setTag(1);
        etBiannualPayDay.setKeyListener(null);
        etBiannualPayDay.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                NumberPicker picker = createNumberPickerForDayOfMonth();
                picker.setValue((int) etBiannualPayDay.getTag());

                AlertDialogs.input(NewLeaseActivity.this, "Payment Day", "Select a day between 1 and 30:", picker, (dialog, which) -> {
                    // Sets the same flag shared with the quarterly and yearly pay days.
                    userChangedQuarterlyStartOfLeaseCycleDay = true;
                    int day = picker.getValue();

                    etBiannualPayDay.setTag(day);
                    etBiannualPayDay.setText(day + DateTimeUtils.getDayOfMonthSuffix(day));
                    etBiannualPayDay.clearFocus();
                    rootView.requestFocus();

                    updateStartOfLeaseProrata(isLeasePeriodValid());
                    calculateAndDisplayRentPrice(getSelectedRentBasis());
                });
            }
            rootView.requestFocus();
        });

        // Set up Biannual days in advance.

        etBiannualDaysInAdvance.setKeyListener(null);
        etBiannualDaysInAdvance.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                NumberPicker picker = createNumberPickerForDayOfMonth();
                // Same days-in-advance flow as the monthly field, for biannual leases.
                picker.setValue(Integer.parseInt(etBiannualDaysInAdvance.getText().toString()));

                AlertDialogs.input(NewLeaseActivity.this, "Days in advance", "Set a day value between 1 and 30:", picker, (dialog, which) -> {

                    cbBiannualDaysInAdvance.setChecked(true);
                    etBiannualDaysInAdvance.setText("" + picker.getValue());
                    etBiannualDaysInAdvance.clearFocus();
                    rootView.requestFocus();

                    updateStartOfLeaseProrata(isLeasePeriodValid());
                    calculateAndDisplayRentPrice(getSelectedRentBasis());
                });
            }
            rootView.requestFocus();
        });

        // Set up Yearly pay day.

        etYearlyPayDay.setTag(1);
        etYearlyPayDay.setKeyListener(null);
        etYearlyPayDay.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                NumberPicker picker = createNumberPickerForDayOfMonth();
                picker.setValue((int) etYearlyPayDay.getTag());

                AlertDialogs.input(NewLeaseActivity.this, "Payment Day", "Select a day between 1 and 30:", picker, (dialog, which) -> {
                    // Sets the same flag shared with the quarterly and biannual pay days.
                    userChangedQuarterlyStartOfLeaseCycleDay = true;
                    int day = picker.getValue();

                    etYearlyPayDay.setTag(day);
                    etYearlyPayDay.setText(day + DateTimeUtils.getDayOfMonthSuffix(day));
                    etYearlyPayDay.clearFocus();
                    rootView.requestFocus();

                    updateStartOfLeaseProrata(isLeasePeriodValid());
                    calculateAndDisplayRentPrice(getSelectedRentBasis());
                });
            }
            rootView.requestFocus();
        });

        // Set up Yearly days in advance.

        etYearlyDaysInAdvance.setKeyListener(null);
        etYearlyDaysInAdvance.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                NumberPicker picker = createNumberPickerForDayOfMonth();
                // Same days-in-advance flow as the monthly field, for yearly leases.
                picker.setValue(Integer.parseInt(etYearlyDaysInAdvance.getText().toString()));

                AlertDialogs.input(NewLeaseActivity.this, "Days in advance", "Set a day value between 1 and 30:", picker, (dialog, which) -> {

                    cbYearlyDaysInAdvance.setChecked(true);
                    etYearlyDaysInAdvance.setText("" + picker.getValue());
                    etYearlyDaysInAdvance.clearFocus();
                    rootView.requestFocus();

                    updateStartOfLeaseProrata(isLeasePeriodValid());
                    calculateAndDisplayRentPrice(getSelectedRentBasis());
                });
            }
        });

        // Attached only after both spinners have their adapter.
        spFortnightPayDay.setOnItemSelectedListener(spinnerListener);
        spWeekPayDay.setOnItemSelectedListener(spinnerListener);

        // Only the monthly, fortnightly, weekly and daily rates have a button to restore the basic
        // rate; applyBasicRating picks the property or the room rate.
        ivSetDefaultRatingMonthly.setOnClickListener((View v) -> {
            applyBasicRating(etPaymentPerMonth, property.basicMonthlyRate, DBHelper.Lease.RentBasis.MONTHLY);
        });

        ivSetDefaultRatingFortnightly.setOnClickListener((View v) -> {
            applyBasicRating(etPaymentPerFortnight, property.basicFortnightlyRate, DBHelper.Lease.RentBasis.FORTNIGHTLY);
        });

        ivSetDefaultRatingWeekly.setOnClickListener((View v) -> {
            applyBasicRating(etPaymentPerWeek, property.basicWeeklyRate, DBHelper.Lease.RentBasis.WEEKLY);
        });

        ivSetDefaultRatingDaily.setOnClickListener((View v) -> {
            applyBasicRating(etPaymentPerNight, property.basicDailyRate, DBHelper.Lease.RentBasis.DAILY);
        });

        // Focusing the tenant field opens the tenant picker; the choice comes back through
        // onLesseeSelected, and a dismissal through onSelectLesseeDialogDismissed.
        etLesseeFullname.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                SelectLesseeDialog tenantDialog = new SelectLesseeDialog();
                tenantDialog.setSelectLesseeDialogListener(NewLeaseActivity.this);

                tenantDialog.show(getSupportFragmentManager(), "");
            }
        });

        ll_overbooking.setVisibility(View.GONE);

        // Setup 'From' datepicker dialog.

        etFrom.setOnFocusChangeListener((v, hasFocus) -> {
            // Start-date picker, seeded from from and highlighting days that already have
            // bookings.
            if (hasFocus) {
                DatePickerDialog dialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {

                    // set changes only year, month and day, so from keeps its earlier time of day.
                    from.set(year, monthOfYear, dayOfMonth);

                    etFrom.setText(DateTimeUtils.toDate(from.getTimeInMillis()));
                    etFrom.clearFocus();
                    rootView.requestFocus();

                    // Runs unless both cycle-day flags are set. The day is capped at 30 because
                    // the pay-day picker stops at 30: a start on the 31st gives a pay day of 30,
                    // shown as 30 plus its suffix.
                    if (!userChangedStartOfLeaseCycleDay || !userChangedQuarterlyStartOfLeaseCycleDay) {
                        int dayOfMonth_of_from = from.get(Calendar.DAY_OF_MONTH);

                        if (dayOfMonth_of_from > 30)
                            dayOfMonth_of_from = 30;

                        String dayOfMonth_of_from_desc = dayOfMonth_of_from + DateTimeUtils.getDayOfMonthSuffix(dayOfMonth_of_from);

                        if (!userChangedQuarterlyStartOfLeaseCycleDay) {
                            etYearlyPayDay.setText(dayOfMonth_of_from_desc);
                            etYearlyPayDay.setTag(dayOfMonth_of_from);

                            etBiannualPayDay.setText(dayOfMonth_of_from_desc);
                            etBiannualPayDay.setTag(dayOfMonth_of_from);

                            etQuarterlyPayDay.setText(dayOfMonth_of_from_desc);
                            etQuarterlyPayDay.setTag(dayOfMonth_of_from);
                        }

                        if (!userChangedStartOfLeaseCycleDay) {
                            etMonthlyPayDay.setText(dayOfMonth_of_from_desc);
                            etMonthlyPayDay.setTag(dayOfMonth_of_from);

                            // Weekly and fortnightly pay days follow the start's weekday under the
                            // monthly flag, not the quarterly one.
                            spWeekPayDay.setSelection(from.get(Calendar.DAY_OF_WEEK) - 1);
                            spFortnightPayDay.setSelection(from.get(Calendar.DAY_OF_WEEK) - 1);
                        }
                    }

                    // && binds tighter than ||, so this recomputes when an end date is set and
                    // later than from, or when the term is indefinite. Otherwise focus moves to
                    // the end field, whose focus listener opens the end-date picker.
                    if (!etTo.getText().toString().isEmpty() && to.getTimeInMillis() > from.getTimeInMillis() || indefiniteTerm)
                        checkOverbookingAndUpdatePaymentTerms();
                    else
                        etTo.requestFocus();
                }, from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));

                // Fills the picker's highlighted days from the property's existing leases.
                updateHighlightedDays(dialog);

                dialog.setTitle("Lease From");

                // With an end date chosen, the latest start allowed is the day before it.
                if (!etTo.getText().toString().isEmpty()) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(to.getTimeInMillis());
                    c.add(Calendar.DATE, -1);
                    dialog.setMaxDate(c);
                }

                // Cancelling gives focus back to the root so tapping the field opens the picker
                // again.
                dialog.setOnCancelListener(dialog1 -> rootView.requestFocus());

                dialog.show(getSupportFragmentManager(), "Lease Period");
            }
        });

        // Setup 'To' datepicker dialog.

        etTo.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // End-date picker; choosing a date always leaves indefinite mode.
                DatePickerDialog dialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {

                    etTo.clearFocus();
                    rootView.requestFocus();

                    to.set(year, monthOfYear, dayOfMonth);
                    // Goes through setIndefinite so the switch is changed without running its
                    // listener and the end text is rewritten from to.
                    setIndefinite(false);

                    // An end at or before the start only marks the field and skips the
                    // recomputation.
                    if (to.getTimeInMillis() <= from.getTimeInMillis())
                        etTo.setError("End date needs to be after start date");
                    else {
                        etTo.setError(null);

                        // checkOverbookingAndUpdatePaymentTerms writes the period text itself; the
                        // lines below overwrite it to add the red marker when it reports an
                        // overbooking or a problem.
                        boolean valid = checkOverbookingAndUpdatePaymentTerms();

                        String period = DateTimeUtils.getPeriodFromMs_Short(from.getTimeInMillis(), to.getTimeInMillis());
                        if (!valid)
                            period += " <font color='#FF0000'><b>( ! )</b></font>";

                        tvSummaryPeriod.setText(Html.fromHtml(period));
                    }
                }, to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));

                updateHighlightedDays(dialog);

                dialog.setTitle("Lease To");

                // With a start chosen, the earliest end allowed is the day after it.
                if (!etFrom.getText().toString().isEmpty()) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(from.getTimeInMillis());
                    c.add(Calendar.DATE, 1);
                    dialog.setMinDate(c);
                }

                dialog.setOnCancelListener(dialog1 -> rootView.requestFocus());

                dialog.show(getSupportFragmentManager(), "Lease Period");
            }
        });

        // Picker for the pro-rata payment date when 'other date' is chosen; it opens on today.
        etProrataPaymentDate.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                final Calendar c = Calendar.getInstance();

                DatePickerDialog dialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                    // Shows the date as day, short month name and year.
                    etProrataPaymentDate.setText(dayOfMonth + " " + DateTimeUtils.MONTHS_SHORT[monthOfYear] + " " + year);

                    Calendar paymentDate = Calendar.getInstance();
                    paymentDate.set(year, monthOfYear, dayOfMonth);
                    // The tag holds the chosen date in milliseconds, with the current time of day,
                    // and doSaveLeaseProrata reads it when 'other date' is selected.
                    etProrataPaymentDate.setTag(paymentDate.getTimeInMillis());

                    rootView.requestFocus();
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                dialog.setTitle("Pro-Rata Payment Date");
                dialog.setOnCancelListener(dialog1 -> rootView.requestFocus());
                dialog.show(getSupportFragmentManager(), "Pro-Rata Payment Date");
            }
        });

        // The date field is shown only while 'other date' is selected.
        rbProrataOtherDate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            TransitionManager.beginDelayedTransition(rootView);
            tilProrataPaymentDate.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        swIndefiniteTerm.setOnCheckedChangeListener(swIndefiniteTermCheckChangedListener);

        // Toggles the lease calendar; each time it opens it is reloaded for this property starting
        // at the current start date.
        btnShowCalendar.setOnClickListener((View v) -> {
            TransitionManager.beginDelayedTransition(rootView);

            if (ll_calendar.isShown()) {
                btnShowCalendar.setText("Show Lease Calendar");
                ll_calendar.setVisibility(View.GONE);
                btnShowCalendar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.calendar_white, 0, R.drawable.expand_white, 0);
            } else {
                calendarView.setPropertyId(propertyId, from);
                btnShowCalendar.setText("Hide Lease Calendar");
                ll_calendar.setVisibility(View.VISIBLE);
                btnShowCalendar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.calendar_white, 0, R.drawable.collapse_white, 0);
            }
        });

        // Info dialogs render HTML, so the bold tags and line breaks in these texts are
        // formatting.
        ivInfoYearlyDayOfPayment.setOnClickListener((v) -> AlertDialogs.info(NewLeaseActivity.this, "Yearly Payments", "Yearly payments can be used when leases are paid once every year (12 months). Payment will be due on the <b>Lease Cycle Start Day</b> of the first month of each year (unless adjusted by advanced settlement).<br><br>If a lease starts on a different day other than the selected <b>Lease Cycle Start Day</b>, then pro-rata will be applied accordingly. Similarly, pro-rata will be applied at the end of a lease, if a 'full year' in the given period is not fully completed."));

        ivInfoBiannualDayOfPayment.setOnClickListener((v) -> AlertDialogs.info(NewLeaseActivity.this, "Biannual Payments", "Biannual payments can be used when leases are paid once every 6 months. Payment will be due on the <b>Lease Cycle Start Day</b> of the first month of each biannual (unless adjusted by advanced settlement).<br><br>If a lease starts on a different day other than the selected <b>Lease Cycle Start Day</b>, then pro-rata will be applied accordingly. Similarly, pro-rata will be applied at the end of a lease, if a 'full biannual' in the given period is not fully completed."));

        ivInfoQuarterlyDayOfPayment.setOnClickListener((v) -> AlertDialogs.info(NewLeaseActivity.this, "Quarterly Payments", "Quarterly payments can be used when leases are paid once every 3 months. Payment will be due on the <b>Lease Cycle Start Day</b> of the first month of each quarter (unless adjusted by advanced settlement).<br><br>If a lease starts on a different day other than the selected <b>Lease Cycle Start Day</b>, then pro-rata will be applied accordingly. Similarly, pro-rata will be applied at the end of a lease, if a 'full quarter' in the given period is not fully completed."));

        ivInfoMonthlyDayOfPayment.setOnClickListener((v) -> AlertDialogs.info(NewLeaseActivity.this, "Monthly Payments", "Day of payment can be either on a day during the lease month or number of days in advance."));

        // Without rooms the room field never gets a picker listener; the switch is forced to
        // entire property further down.
        if (numRooms > 0) {
            etRoom.setOnFocusChangeListener((View view, boolean hasFocus) -> {
                if (hasFocus) {
                    SelectRoomDialog.newInstance(propertyId, roomId -> {
                        // currentRoomId is always updated, while selectedRoomId only follows it
                        // while the lease is for a room; the entire-property listener copies it
                        // across later.
                        currentRoomId = roomId;

                        if (!swEntireProperty.isChecked())
                            selectedRoomId = roomId;

                        etRoom.setText(DBAdapter.Properties.getRoomName(roomId));
                        checkOverbookingAndUpdatePaymentTerms();
                        etRoom.clearFocus();
                        rootView.requestFocus();
                    }).show(getSupportFragmentManager(), "Select Room Dialog");
                }
            });
        }

        // Tenant, date and room fields are chosen only through dialogs, so typing is disabled.
        etLesseeFullname.setKeyListener(null);
        etFrom.setKeyListener(null);
        etTo.setKeyListener(null);
        etRoom.setKeyListener(null);

        // The room field stays hidden until the entire-property switch is turned off.
        etRoom_parent.setVisibility(View.GONE);

        // One-shot listener: after the first layout pass it removes itself and sets the room
        // field's horizontal pivot to its left edge.
        etRoom_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                etRoom_parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                etRoom_parent.setPivotX(0);
            }
        });

        // When the property isn't shared or has no rooms, the switch is checked before any
        // listener exists, so no snackbar appears at start. Afterwards any toggle is forced
        // straight back on with an explanation.
        if (!property.shared || numRooms == 0) {
            swEntireProperty.setChecked(true);
            swEntireProperty.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                swEntireProperty.setChecked(true);
                SnackbarUtils.showSnackBar(NewLeaseActivity.this, "Property cannot be shared - no rooms registered or marked as non-shareable property", Snackbar.LENGTH_LONG);
            });
        } else {
            // Shared property with rooms: checked hides the room field and drops the room (-1);
            // unchecked shows it and restores the last picked room, which is -1 if none was picked
            // yet. Either way the overbooking check and terms are redone.
            swEntireProperty.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                if (isChecked) {
                    TransitionManager.beginDelayedTransition(rootView);
                    etRoom_parent.setVisibility(View.GONE);
                    selectedRoomId = -1;
                } else {
                    etRoom.clearFocus();
                    rootView.requestFocus();

                    TransitionManager.beginDelayedTransition(rootView);
                    etRoom_parent.setVisibility(View.VISIBLE);
                    selectedRoomId = currentRoomId;
                }
                checkOverbookingAndUpdatePaymentTerms();
            });
        }

        // Shared by the three save controls: once cloud sync is verified, it validates the form,
        // checks that the tenant has an email when email reminders are wanted, asks for
        // confirmation on long daily leases, then saves.
        View.OnClickListener saveLeaseListener = (View view) -> {
            // Verify cloud sync, then validate and save.

            CloudSyncService.verifyCloudSyncAndRunTask(NewLeaseActivity.this, () -> {
                ll_progressBar.setVisibility(View.VISIBLE);

                if (isLeaseFormValid()) {
                    // Reminder options never apply to daily leases, matching what
                    // doSaveLeaseProperty stores.
                    final boolean emailTenantDueReminder = !swDaily.isChecked() && cbEmailTenantOnDuePayment.isChecked();
                    String tenantEmailAddress = DBAdapter.Tenants.getTenantEmailAddress(selectedLesseeId);
                    // With email reminders requested and no tenant address, the save is abandoned;
                    // the dialog can open the tenant editor, and the user has to tap save again
                    // afterwards.
                    if (emailTenantDueReminder && (tenantEmailAddress == null || tenantEmailAddress.isEmpty())) {
                        // Offer to set the tenant's missing email address.

                        AlertDialogs.alert(NewLeaseActivity.this, "Oh Wait..", "You have checked 'Email Tenant reminding of due payment' but this tenant's email address was not set.<br><br>Would you like to set it now?",
                                (dialog, which) -> {
                                    Intent intent = new Intent(NewLeaseActivity.this, AddOrEditTenantActivity.class);
                                    intent.putExtra("tenantId", selectedLesseeId);

                                    startActivity(intent);
                                });

                        ll_progressBar.setVisibility(View.GONE);
                        return;
                    }


                    // Whole days between start and end; for example a 35-day lease with daily
                    // checked asks for confirmation, while a 20-day one saves straight away.
                    int diffDays = (int) (DateTimeUtils.diffDays(from, to));

                    if (diffDays > 28 && swDaily.isChecked()) {
                        AlertDialogs.alert(NewLeaseActivity.this, "Question", "The 'Daily' option for this type of lease with duration longer than 30 days is not recommended. Consider choosing another option.<br><br>Proceed anyway?",
                                (dialog, which) -> doSaveLeaseProperty());
                    } else {
                        doSaveLeaseProperty();
                    }
                }
                // doSaveLeaseProperty works on its own thread, so the progress bar is hidden here
                // before that save has finished.
                ll_progressBar.setVisibility(View.GONE);
            });
        };

        // Daily label with a grey, small italic 'Single Payment' suffix.
        tvDaily.setText(Html.fromHtml("Daily <font color='#888888'><i><small>Single Payment</small></i></font>"));

        // Per-night listener. For a 4-day lease, typing 50 sets the flag and writes 200 into the
        // full-term field, whose listener then clears the flag and returns. Typing 300 into full
        // term sets the flag and writes 75 here; this listener recomputes, clears the flag and
        // does not write back.
        etPaymentPerNight.setAmountChangedListener(newAmount -> {
            paymentPerNightChanged = true;

            // The rent and pro-rata are refreshed before the loop guard, so they update whichever
            // of the two fields was edited.
            calculateAndDisplayRentPrice(DBHelper.Lease.RentBasis.DAILY);

            updateStartOfLeaseProrata(isLeasePeriodValid());

            // Keep the full-term amount in sync without the two listeners triggering each other endlessly.

            if (suppressEtChangeListenerForDailyPayment) {
                suppressEtChangeListenerForDailyPayment = false;
                return;
            }

            suppressEtChangeListenerForDailyPayment = true;
            etPaymentFullTerm.setAmount(etPaymentPerNight.getAmount() * DateTimeUtils.diffDays(from, to));
        });

        etPaymentFullTerm.setAmountChangedListener(newAmount -> {
            if (suppressEtChangeListenerForDailyPayment) {
                suppressEtChangeListenerForDailyPayment = false;
                return;
            }

            suppressEtChangeListenerForDailyPayment = true;
            etPaymentPerNight.setAmount(etPaymentFullTerm.getAmount() / DateTimeUtils.diffDays(from, to));
        });

        // One listener for the six period rates: it recomputes pro-rata for the checked basis and
        // then the rent.
        CurrencyEditText.AmountChangedListener terms_listener = newAmount -> {
            DBHelper.Lease.RentBasis rentBasis = updateStartOfLeaseProrata(isLeasePeriodValid());
            calculateAndDisplayRentPrice(rentBasis);
        };

        etPaymentPerWeek.setAmountChangedListener(terms_listener);
        etPaymentPerFortnight.setAmountChangedListener(terms_listener);
        etPaymentPerMonth.setAmountChangedListener(terms_listener);
        etPaymentPerQuarter.setAmountChangedListener(terms_listener);
        etPaymentPerBiannual.setAmountChangedListener(terms_listener);
        etPaymentPerYear.setAmountChangedListener(terms_listener);

        // Ticking or unticking any days-in-advance box changes the due dates, so pro-rata and rent
        // are recomputed.
        CompoundButton.OnCheckedChangeListener daysInAdvanceCheckChangeListener = (buttonView, isChecked) -> {
            updateStartOfLeaseProrata(isLeasePeriodValid());
            calculateAndDisplayRentPrice(getSelectedRentBasis());
        };

        cbYearlyDaysInAdvance.setOnCheckedChangeListener(daysInAdvanceCheckChangeListener);
        cbBiannualDaysInAdvance.setOnCheckedChangeListener(daysInAdvanceCheckChangeListener);
        cbQuarterlyDaysInAdvance.setOnCheckedChangeListener(daysInAdvanceCheckChangeListener);
        cbMonthlyDaysInAdvance.setOnCheckedChangeListener(daysInAdvanceCheckChangeListener);

        // With the reminders add-on the premium notice is hidden; without it, the learn-more link
        // opens the subscription screen for that add-on.
        if (Preferences.Subscriptions.isAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_REMINDERS)) {
            tvPremiumFeature.setVisibility(View.GONE);
            tvLearnMore.setVisibility(View.GONE);
        } else {
            tvLearnMore.setOnClickListener((View view) -> {
                Utils.startPremiumSubscriptionActivity(NewLeaseActivity.this, Preferences.Subscriptions.ADDONS.SKU_REMINDERS.name());
            });
        }

        findViewById(R.id.ivRemindersHelp).setOnClickListener(view -> {
            AlertDialogs.info(NewLeaseActivity.this, "Reminders", "Use this feature to get reminded about due payments of this lease in two ways." +
                    "<br><br><b>1. Remind me on due payment</b><br>Tick this option if you want to be reminded for any payments due with a system notification. " +
                    "Additionally, you can tick <i>Attach dashboard note on due payment</i> to create a note for any payments due.<br><br><b>2. Email tenant reminding of due payment</b><br>You can also send an email to the tenant (if email tenant's was set) reminding them of any payments due. " +
                    "If you wish to specifically edit the email body of this tenant, click on <i>Edit Email Body</i>. " +
                    "Moreover, if you wish to also be emailed a copy of the reminder sent to the tenant on due payment, tick on <i>Keep me in copy</i>.");
        });

        // The per-lease email body starts from the user's saved template, or the default resource
        // string when none is stored.
        tenantEmailBody = Preferences.getUserPrefs().getString("tenant_reminder_email", getResources().getString(R.string.default_tenant_email_template));
        btnEditEmailBody = findViewById(R.id.btnEditEmailBody);
        btnEditEmailBody.setOnClickListener(view -> {
            ChangeEmailBodyActivity.launch(this, tenantEmailBody, RC_EDIT_EMAIL_BODY);
        });


        // Reminder options start disabled until a non-daily basis section is opened.
        setRemindersGroupEnabled(false);

        // Default shared preferences hold the default security deposit, stored as a string.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Init input values.

        etPaymentPerMonth.setAmount(property.basicMonthlyRate);
        // Monthly, fortnightly, weekly and daily rates start at the property's basic rates;
        // quarterly, biannual and yearly are not seeded here.
        etPaymentPerFortnight.setAmount(property.basicFortnightlyRate);
        etPaymentPerWeek.setAmount(property.basicWeeklyRate);
        etPaymentPerNight.setAmount(property.basicDailyRate);
        // A property deposit of -1 means none is set, so the preference value is parsed as a
        // float, with "0" when the preference is absent.
        etSecurityDeposit.setAmount(property.securityDeposit == -1 ? Float.parseFloat(prefs.getString("default_sec_deposit", "0")) : property.securityDeposit);

        // Set listener to save lease.

        btnRentProperty.setOnClickListener(saveLeaseListener);
        // The bottom button, the floating button and the toolbar icon all run the same save
        // listener.
        fab.setOnClickListener(saveLeaseListener);
        ivSaveLease.setOnClickListener(saveLeaseListener);

        // Fades the toolbar save icon in as the app bar collapses: an offset of -150 with a scroll
        // range of 300 gives alpha 0.5. At alpha 0 the icon is disabled so the hidden icon can't
        // be tapped.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            float percentage = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();

            ivSaveLease.setAlpha(percentage);

            ivSaveLease.setEnabled(ivSaveLease.getAlpha() != 0);
        });

        // Opens settings at the new-lease section, where the default deposit is changed.
        btnChangeDefaultSecurityDeposit.setOnClickListener((View v) -> {
            Intent intentSettings = new Intent(NewLeaseActivity.this, PreferencesActivity.class);
            intentSettings.putExtra("scroll_to", "new_lease_screen");

            startActivity(intentSettings);
        });

        // Opens the rent calculator with the dates, the basis ordinal and the rate and pay day
        // from getTermPayment; it needs a valid form and a checked basis.
        ll_rentDetails.setOnClickListener((View v) -> {
            DBHelper.Lease.RentBasis rentBasis = getSelectedRentBasis();

            if (isLeaseFormValid() && rentBasis != null) {
                Intent intentRentDetails = new Intent(NewLeaseActivity.this, RentCalculatorActivity.class);
                intentRentDetails.putExtra("from", from.getTimeInMillis());
                intentRentDetails.putExtra("to", to.getTimeInMillis());
                intentRentDetails.putExtra("paymentTermBasis", rentBasis.ordinal());

                Pair<Float, Integer> termAndDay = getTermPayment(rentBasis);
                intentRentDetails.putExtra("termPayment", termAndDay.first);
                intentRentDetails.putExtra("payDay", termAndDay.second);

                startActivity(intentRentDetails);
            } else {
                SnackbarUtils.showSnackBar(NewLeaseActivity.this, "Some details are missing or incorrect");
            }
        });

        // Each quick tip card is wired to its close button under its own preference key.
        Utils.initQuickTip(rootView, cv_tip1, ivClose_tip1, "leaseproperty_tip1");
        Utils.initQuickTip(rootView, cv_tip2, ivClose_tip2, "leaseproperty_tip2");

        // Runs the cloud sync check on entry with no follow-up task.
        CloudSyncService.verifyCloudSyncAndRunTask(NewLeaseActivity.this, null);
    }

    // Select lessee callback.

    @Override
    public void onLesseeSelected(long lesseeId, boolean newTenantsCreated)
    {
        // Both values stay in fields and are read later by the overbooking check, the save and the
        // back handler.
        selectedLesseeId = lesseeId;
        this.newTenantsCreated = newTenantsCreated;

        etLesseeFullname.setText(DBAdapter.Tenants.getTenantFullname(lesseeId));
        etLesseeFullname.clearFocus();
        rootView.requestFocus();

        // Overbooking depends on the tenant, so it is checked again for the new one.
        checkOverbookingAndUpdatePaymentTerms();

        // Copies the displayed name into the summary card.
        tvSummaryLesse.setText(etLesseeFullname.getText());
    }

    @Override
    public void onSelectLesseeDialogDismissed()
    {
        // Moving focus away lets a later tap on the tenant field open the dialog again.
        etLesseeFullname.clearFocus();
        rootView.requestFocus();
    }

    /**
     * Collects every booked day of the property's leases. Each added calendar is advanced after it
     * is stored, so stored dates end up one day later than when added, which is why the walk
     * starts the day before each lease. For a lease from the 10th to the 13th at equal times, the
     * 10th, 11th, 12th and 13th are highlighted.
     */
    private void updateHighlightedDays(DatePickerDialog dialog)
    {
        // Update calendar to 'highlight' dates that already have a booking.

        List<Calendar> highlightedDates = new ArrayList<>();

        if (propertyLeases == null)
            propertyLeases = DBAdapter.Leases.getLeaseList(propertyId);

        for (DBHelper.Lease lease : propertyLeases) {

            // Indefinite leases (to == -1) have no end to walk to and are skipped.
            if (lease.to == -1)
                continue;

            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(lease.from);
            date.add(Calendar.DAY_OF_MONTH, -1);

            // Terminated leases are highlighted only up to their termination date.
            long to = (lease.leaseStatus == DBHelper.Lease.Status.TERMINATED) ? lease.terminationDate : lease.to;

            while (date.getTimeInMillis() < to) {
                // Cloning gives each list entry its own Calendar; without it every entry would be
                // the same object ending at the last date.
                date = (Calendar) date.clone();
                highlightedDates.add(date);
                date.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        // The date picker takes an array, so the list is copied into one of the same size.
        Calendar[] highlitedDatesArray = new Calendar[highlightedDates.size()];
        highlightedDates.toArray(highlitedDatesArray);

        dialog.setHighlightedDays(highlitedDatesArray);
    }

    /**
     * Restores a rate field to the basic rate: the property's rate for an entire-property lease,
     * or the selected room's rate for the given basis. If the field already holds that rate a
     * snackbar says so, and with no room picked it asks for one.
     */
    private void applyBasicRating(CurrencyEditText et, float amount, DBHelper.Lease.RentBasis rentBasis)
    {
        if (swEntireProperty.isChecked()) {
            // Exact float comparison; any difference counts as a change and triggers the
            // recomputation below.
            if (et.getAmount() != amount) {
                et.setAmount(amount);
                DBHelper.Lease.RentBasis basis = updateStartOfLeaseProrata(isLeasePeriodValid());
                calculateAndDisplayRentPrice(basis);
            } else {
                SnackbarUtils.showSnackBar(NewLeaseActivity.this, "Current rate already set to property's basic rate");
            }
        } else if (selectedRoomId != -1) {
            float rate = 0;

            // Only the four bases that have a reset button are mapped; any other basis leaves the
            // rate at 0.
            switch (rentBasis) {
                case MONTHLY:
                    rate = DBAdapter.Properties.getRoom(selectedRoomId).monthlyRate;
                    break;
                case FORTNIGHTLY:
                    rate = DBAdapter.Properties.getRoom(selectedRoomId).fortnightlyRate;
                    break;
                case WEEKLY:
                    rate = DBAdapter.Properties.getRoom(selectedRoomId).weeklyRate;
                    break;
                case DAILY:
                    rate = DBAdapter.Properties.getRoom(selectedRoomId).dailyRate;
                    break;
            }

            if (et.getAmount() != rate) {
                et.setAmount(rate);
                DBHelper.Lease.RentBasis basis = updateStartOfLeaseProrata(isLeasePeriodValid());
                calculateAndDisplayRentPrice(basis);
            } else {
                SnackbarUtils.showSnackBar(NewLeaseActivity.this, "Current rate already set to room's basic rate");
            }
        } else {
            SnackbarUtils.showSnackBar(NewLeaseActivity.this, "Select a room first");
        }
    }

    /**
     * A period is valid when a start is shown and either an end is shown and later than the start,
     * or the term is indefinite. For example an indefinite term with a start is valid whatever to
     * holds.
     */
    private boolean isLeasePeriodValid()
    {
        return !etFrom.getText().toString().isEmpty() && (!etTo.getText().toString().isEmpty() || indefiniteTerm) && (to.getTimeInMillis() > from.getTimeInMillis() || indefiniteTerm);
    }

    /**
     * Returns the rate and pay day for a basis, as used by the rent calculator screen. Spinner
     * bases give position + 1, month-based ones give the stored day, and daily gives a pay day of
     * 0.
     */
    private Pair<Float, Integer> getTermPayment(DBHelper.Lease.RentBasis rentBasis)
    {
        float rate = 0;
        int term = 0;

        switch (rentBasis) {
            case QUARTERLY:
                rate = etPaymentPerQuarter.getAmount();
                term = (int) etQuarterlyPayDay.getTag();
                break;
            case BIANNUALLY:
                rate = etPaymentPerBiannual.getAmount();
                term = (int) etBiannualPayDay.getTag();
                break;
            case YEARLY:
                rate = etPaymentPerYear.getAmount();
                term = (int) etYearlyPayDay.getTag();
                break;
            case MONTHLY:
                rate = etPaymentPerMonth.getAmount();
                term = (int) etMonthlyPayDay.getTag();
                break;
            case FORTNIGHTLY:
                rate = etPaymentPerFortnight.getAmount();
                term = spFortnightPayDay.getSelectedItemPosition() + 1;
                break;
            case WEEKLY:
                rate = etPaymentPerWeek.getAmount();
                term = spWeekPayDay.getSelectedItemPosition() + 1;
                break;
            default:
                rate = etPaymentPerNight.getAmount();
                break;
        }

        return new Pair<>(rate, term);
    }

    /**
     * Saves on a new thread, reading the checked basis, rate, pay day, days in advance, deposit
     * and reminder flags from the views. It calls createNewLease and, when that succeeds, records
     * the full daily payment or the optional start-of-lease pro-rata, then returns the new lease
     * id as the result.
     */
    private void doSaveLeaseProperty()
    {
        new Thread(() -> {

            DBHelper.Lease.RentBasis rentBasis;

            // Same priority order as getSelectedRentBasis, except that with nothing checked it
            // falls back to DAILY; isLeaseFormValid has already required a checked basis.
            if (swYearly.isChecked())
                rentBasis = DBHelper.Lease.RentBasis.YEARLY;
            else if (swBiannual.isChecked())
                rentBasis = DBHelper.Lease.RentBasis.BIANNUALLY;
            else if (swQuarterly.isChecked())
                rentBasis = DBHelper.Lease.RentBasis.QUARTERLY;
            else if (swMonthly.isChecked())
                rentBasis = DBHelper.Lease.RentBasis.MONTHLY;
            else if (swFortnightly.isChecked())
                rentBasis = DBHelper.Lease.RentBasis.FORTNIGHTLY;
            else if (swWeekly.isChecked())
                rentBasis = DBHelper.Lease.RentBasis.WEEKLY;
            else
                rentBasis = DBHelper.Lease.RentBasis.DAILY;

            float rate;
            boolean autoPayment;
            int payDay;
            int daysInAdvance;

            // Each basis reads its own rate field and auto-payment box; only the four month-based
            // bases can have days in advance, read only while their checkbox is ticked.
            switch (rentBasis) {
                case QUARTERLY:
                    rate = etPaymentPerQuarter.getAmount();
                    autoPayment = cbAutoPayment0.isChecked();
                    payDay = (int) etQuarterlyPayDay.getTag();
                    daysInAdvance = cbQuarterlyDaysInAdvance.isChecked() ? Integer.parseInt(etQuarterlyDaysInAdvance.getText().toString()) : 0;
                    break;
                case BIANNUALLY:
                    rate = etPaymentPerBiannual.getAmount();
                    autoPayment = cbAutoPaymentBiannual.isChecked();
                    payDay = (int) etBiannualPayDay.getTag();
                    daysInAdvance = cbBiannualDaysInAdvance.isChecked() ? Integer.parseInt(etBiannualDaysInAdvance.getText().toString()) : 0;
                    break;
                case YEARLY:
                    rate = etPaymentPerYear.getAmount();
                    autoPayment = cbAutoPaymentYearly.isChecked();
                    payDay = (int) etYearlyPayDay.getTag();
                    daysInAdvance = cbYearlyDaysInAdvance.isChecked() ? Integer.parseInt(etYearlyDaysInAdvance.getText().toString()) : 0;
                    break;
                case MONTHLY:
                    rate = etPaymentPerMonth.getAmount();
                    autoPayment = cbAutoPayment1.isChecked();
                    payDay = (int) etMonthlyPayDay.getTag();
                    daysInAdvance = cbMonthlyDaysInAdvance.isChecked() ? Integer.parseInt(etMonthlyDaysInAdvance.getText().toString()) : 0;
                    break;
                case FORTNIGHTLY:
                    rate = etPaymentPerFortnight.getAmount();
                    autoPayment = cbAutoPayment2.isChecked();
                    payDay = spFortnightPayDay.getSelectedItemPosition() + 1;
                    daysInAdvance = 0;
                    break;
                case WEEKLY:
                    rate = etPaymentPerWeek.getAmount();
                    autoPayment = cbAutoPayment3.isChecked();
                    payDay = spWeekPayDay.getSelectedItemPosition() + 1;
                    daysInAdvance = 0;
                    break;
                default:
                    rate = etPaymentPerNight.getAmount();
                    autoPayment = false;
                    payDay = 0;
                    daysInAdvance = 0;
                    break;
            }

            // An empty deposit field is saved as 0.
            float securityDeposit = etSecurityDeposit.getText().toString().isEmpty() ? 0 : etSecurityDeposit.getAmount();

            // Reminder and email options are stored as false for daily leases whatever the
            // checkboxes say.
            final boolean remindOnDuePayment = !swDaily.isChecked() && cbRemindOnDuePayment.isChecked();
            final boolean emailTenantDueReminder = !swDaily.isChecked() && cbEmailTenantOnDuePayment.isChecked();
            final boolean attachNoteOnDuePayment = !swDaily.isChecked() && cbAttachNoteOnDuePayment.isChecked();
            final boolean ccLessorOnPayment = !swDaily.isChecked() && cbCCOwner.isChecked();

            // Entire-property leases are stored with room -1 and indefinite terms with end -1.
            DBAdapter.Leases.LeaseResult leaseResult = DBAdapter.Leases.createNewLease(propertyId,
                    swEntireProperty.isChecked() ? -1 : selectedRoomId, selectedLesseeId, from.getTimeInMillis(), indefiniteTerm ? -1 : to.getTimeInMillis(), rate, rentBasis, securityDeposit, 0, remindOnDuePayment,
                    autoPayment, payDay, emailTenantDueReminder, tenantEmailBody, ccLessorOnPayment, attachNoteOnDuePayment, daysInAdvance);

            switch (leaseResult) {

                case SUCCESSFUL:

                    // If all successful, proceed with payment(s) if necessary.

                    switch (rentBasis) {
                        // Daily fixed-term leases get their whole rent recorded at once: rate 50
                        // for 4 days gives 200, dated now and covering from the start date.
                        // Indefinite daily leases get no payment here.
                        case DAILY:
                            // Skip for Indefinite Terms.
                            if (!indefiniteTerm) {
                                // Register full rent payment only if Daily basis.
                                float totalRentDue = rate * ((int) DateTimeUtils.diffDays(from, to));
                                DBAdapter.Leases.Payments.newPayment(DBAdapter.Leases.lastInsertedLeaseId, DBHelper.Payment.PaymentType.LEASE, DBHelper.Lease.RentBasis.DAILY, totalRentDue, 0, DateTimeUtils.now(), from.getTimeInMillis(), 0, true, false, "");
                            }
                            break;
                        default:
                            // The pro-rata payment is written only when the box is ticked and the
                            // calculator found pro-rata days. Its date is now, the lease start, or
                            // the date tagged by the pro-rata date picker.
                            if (cbProrate.isChecked() && prorataStartOfLease.hasProrata()) {
                                long paymentDate = rbProrateInstantly.isChecked() ? DateTimeUtils.now() :
                                        rbProrateOnStartDate.isChecked() ? from.getTimeInMillis() :
                                                (long) etProrataPaymentDate.getTag();

                                // Uses the pro-rata total and day count computed by the last
                                // updateStartOfLeaseProrata call.
                                DBAdapter.Leases.Payments.newPayment(DBAdapter.Leases.lastInsertedLeaseId, DBHelper.Payment.PaymentType.LEASE, rentBasis, prorataStartOfLease.totalPrice, 0,
                                        paymentDate, from.getTimeInMillis(), prorataStartOfLease.getTotalProratedDays(), false, false, "Start of lease pro-rata payment");
                            }
                            break;
                    }

                    Intent i = new Intent();
                    // lastInsertedLeaseId is the id createNewLease just stored, passed back so the
                    // caller can show the new lease.
                    i.putExtra("leaseId", DBAdapter.Leases.lastInsertedLeaseId);
                    i.putExtra("newTenantsCreated", newTenantsCreated);

                    setResult(RESULT_OK, i);

                    finish();
                    break;
                // Alerts need the main thread, so each overbooking outcome is posted with
                // runOnUiThread and the screen stays open for corrections.
                case OVERBOOKING_LESSEE:
                    runOnUiThread(() -> AlertDialogs.alert(NewLeaseActivity.this, "Lease Unsuccessful", "A lease already exists with this tenant in another property for the specified dates.\n\nPlease re-check your booking dates.", R.drawable.alert_color));
                    break;
                case OVERBOOKING_PROPERTY:
                    runOnUiThread(() -> AlertDialogs.alert(NewLeaseActivity.this, "Lease Unsuccessful", "A lease already exists on the entire property for the specified dates.\n\nPlease re-check your booking dates.", R.drawable.alert_color));
                    break;
                case OVERBOOKING_ROOM:
                    runOnUiThread(() -> AlertDialogs.alert(NewLeaseActivity.this, "Lease Unsuccessful", "A lease already exists on a room for the specified dates.\n\nPlease re-check your booking dates.", R.drawable.alert_color));
                    break;
            }
        }).start();
    }

    /**
     * Sets the indefinite flag and the switch without running the switch listener, which would
     * recompute everything; the caller recomputes itself. The end text follows the new state.
     */
    private void setIndefinite(boolean indefinite)
    {
        this.indefiniteTerm = indefinite;
        swIndefiniteTerm.setOnCheckedChangeListener(null);
        swIndefiniteTerm.setChecked(indefiniteTerm);
        swIndefiniteTerm.setOnCheckedChangeListener(swIndefiniteTermCheckChangedListener);

        etTo.setText(indefiniteTerm ? "Indefinite" : DateTimeUtils.toDate(to.getTimeInMillis()));
    }

    /**
     * Builds the day picker used by every pay-day and days-in-advance field, limited to 1 to 30 so
     * that each value exists in every month except February.
     */
    private NumberPicker createNumberPickerForDayOfMonth()
    {
        NumberPicker picker = new NumberPicker(new androidx.appcompat.view.ContextThemeWrapper(NewLeaseActivity.this, R.style.AppCompatAlertDialogStyle));
        picker.setTypeface(TypefaceUtil.getRegularTypeface());
        picker.setSelectedTypeface(TypefaceUtil.getRegularTypeface());
        picker.setSelectedTextColorResource(R.color.colorAccent);
        picker.setPadding(12, 0, 12, 0);
        picker.setMinValue(1);
        picker.setMaxValue(30);

        return picker;
    }

    /**
     * Saves the ids, both dates and the two flags; the selected basis and rate values are not
     * stored here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putLong("lesseeId", selectedLesseeId);
        outState.putLong("selectedRoomId", selectedRoomId);
        outState.putLong("currentRoomId", currentRoomId);
        outState.putLong("dtFrom", from.getTimeInMillis());
        outState.putLong("dtTo", to.getTimeInMillis());
        outState.putBoolean("indefiniteTerm", indefiniteTerm);
        outState.putBoolean("paymentPerNightChanged", paymentPerNightChanged);
    }

    /**
     * Runs after onCreate has attached every listener, so restoring the dates and then recomputing
     * rebuilds the enabled bases, pro-rata, rent and overbooking panel.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        selectedLesseeId = savedInstanceState.getLong("lesseeId");
        selectedRoomId = savedInstanceState.getLong("selectedRoomId");
        currentRoomId = savedInstanceState.getLong("currentRoomId");

        from.setTimeInMillis(savedInstanceState.getLong("dtFrom"));
        to.setTimeInMillis(savedInstanceState.getLong("dtTo"));
        indefiniteTerm = savedInstanceState.getBoolean("indefiniteTerm");
        paymentPerNightChanged = savedInstanceState.getBoolean("paymentPerNightChanged");

        checkOverbookingAndUpdatePaymentTerms();
    }

    /**
     * userChangedStartOfLeaseCycleDay covers the monthly day and the weekly and fortnightly
     * spinners; userChangedQuarterlyStartOfLeaseCycleDay covers the quarterly, biannual and yearly
     * days. The start-date handler only updates fields whose flag is false.
     */
    private boolean userChangedStartOfLeaseCycleDay = false, userChangedQuarterlyStartOfLeaseCycleDay = false;
    /**
     * Written by updateStartOfLeaseProrata for each period-based basis; choosing daily or an
     * invalid period leaves the previous value in place, and the daily paths don't read it.
     */
    private ProrataCalculator.Prorata prorataStartOfLease;

    /**
     * Enables or disables the four reminder checkboxes and the email-body button together, forcing
     * them off without the reminders add-on whatever is asked.
     */
    private void setRemindersGroupEnabled(boolean enabled)
    {
        // Only enable reminders setting if user has purchased Reminder's add-on.

        if (!Preferences.Subscriptions.isAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_REMINDERS))
            enabled = false;

        cbRemindOnDuePayment.setEnabled(enabled);
        cbEmailTenantOnDuePayment.setEnabled(enabled);
        cbAttachNoteOnDuePayment.setEnabled(enabled);
        cbCCOwner.setEnabled(enabled);
        btnEditEmailBody.setEnabled(enabled);
    }

    /**
     * Maps a basis to its rate field; used for the per-term figure in the indefinite summary and
     * for the rent basis view.
     */
    private float getChosenRate(DBHelper.Lease.RentBasis rentBasis)
    {
        float rate = 0;

        switch (rentBasis) {
            case QUARTERLY:
                rate = etPaymentPerQuarter.getAmount();
                break;
            case BIANNUALLY:
                rate = etPaymentPerBiannual.getAmount();
                break;
            case YEARLY:
                rate = etPaymentPerYear.getAmount();
                break;
            case MONTHLY:
                rate = etPaymentPerMonth.getAmount();
                break;
            case FORTNIGHTLY:
                rate = etPaymentPerFortnight.getAmount();
                break;
            case WEEKLY:
                rate = etPaymentPerWeek.getAmount();
                break;
            case DAILY:
                rate = etPaymentPerNight.getAmount();
                break;
        }

        return rate;
    }

    /**
     * Refreshes the rent summary and the rent basis view for a basis, doing nothing for null.
     * Indefinite terms show the per-term rate plus the start pro-rata. Fixed terms show the total
     * from RentCalculator, including start and end pro-rata.
     */
    private void calculateAndDisplayRentPrice(DBHelper.Lease.RentBasis rentBasis)
    {
        if (rentBasis == null)
            return;

        float prorata, totalRent = 0;
        int payDay = 0;
        int daysInAdvance = 0;
        RentCalculator.RentInfo rentInfo = null;

        // The start-of-lease pro-rata comes from the last updateStartOfLeaseProrata run, so that
        // call must come first.
        prorata = prorataStartOfLease == null ? 0 : prorataStartOfLease.totalPrice;

        if (indefiniteTerm) {
            String rate = Utils.formatMoney(getChosenRate(rentBasis));

            tvSummaryRent.setText(Html.fromHtml("<b><big>" + rate + "</big></b> <font color='#999999'><small><i>" + rentBasis.getPerDesc() + "</i><br>+ " + Utils.formatMoney(prorata) + " pro-rata</small></font>"));

            // Pay day and days in advance are gathered the same way as in doSaveLeaseProperty, so
            // the preview matches what is saved.
            switch (rentBasis) {
                case QUARTERLY:
                    payDay = (int) etQuarterlyPayDay.getTag();
                    daysInAdvance = cbQuarterlyDaysInAdvance.isChecked() ? Integer.parseInt(etQuarterlyDaysInAdvance.getText().toString()) : 0;
                    break;
                case BIANNUALLY:
                    payDay = (int) etBiannualPayDay.getTag();
                    daysInAdvance = cbBiannualDaysInAdvance.isChecked() ? Integer.parseInt(etBiannualDaysInAdvance.getText().toString()) : 0;
                    break;
                case YEARLY:
                    payDay = (int) etYearlyPayDay.getTag();
                    daysInAdvance = cbYearlyDaysInAdvance.isChecked() ? Integer.parseInt(etYearlyDaysInAdvance.getText().toString()) : 0;
                    break;
                case MONTHLY:
                    payDay = (int) etMonthlyPayDay.getTag();
                    daysInAdvance = cbMonthlyDaysInAdvance.isChecked() ? Integer.parseInt(etMonthlyDaysInAdvance.getText().toString()) : 0;
                    break;
                case FORTNIGHTLY:
                    payDay = spFortnightPayDay.getSelectedItemPosition();
                    payDay++;
                    daysInAdvance = 0;
                    break;
                case WEEKLY:
                    payDay = spWeekPayDay.getSelectedItemPosition();
                    payDay++;
                    daysInAdvance = 0;
                    break;
            }

            // An end of -1 tells the rent basis view that the lease has no end.
            rentBasisView.updateRentBasisData(from.getTimeInMillis(), -1, rentBasis, getChosenRate(rentBasis), payDay, daysInAdvance);

        } else {
            // Each basis computes its total rent and its end-of-lease pro-rata; the monthly and
            // weekly end-of-lease calculators take only the end date.
            ProrataCalculator.Prorata prorataEndOfLease = null;
            switch (rentBasis) {
                case QUARTERLY:
                    payDay = (int) etQuarterlyPayDay.getTag();
                    rentInfo = RentCalculator.calculateQuarterlyRent(from, to, payDay, etPaymentPerQuarter.getAmount());
                    prorataEndOfLease = ProrataCalculator.calculateQuarterlyProrataEndOfLease(from, to, payDay, etPaymentPerQuarter.getAmount());
                    daysInAdvance = cbQuarterlyDaysInAdvance.isChecked() ? Integer.parseInt(etQuarterlyDaysInAdvance.getText().toString()) : 0;
                    break;
                case BIANNUALLY:
                    payDay = (int) etBiannualPayDay.getTag();
                    prorataEndOfLease = ProrataCalculator.calculateBiannualProrataEndOfLease(from, to, payDay, etPaymentPerBiannual.getAmount());
                    rentInfo = RentCalculator.calculateBiannualRent(from, to, payDay, etPaymentPerBiannual.getAmount());
                    daysInAdvance = cbBiannualDaysInAdvance.isChecked() ? Integer.parseInt(etBiannualDaysInAdvance.getText().toString()) : 0;
                    break;
                case YEARLY:
                    payDay = (int) etYearlyPayDay.getTag();
                    prorataEndOfLease = ProrataCalculator.calculateYearlyProrataEndOfLease(from, to, payDay, etPaymentPerYear.getAmount());
                    rentInfo = RentCalculator.calculateYearlyRent(from, to, payDay, etPaymentPerYear.getAmount());
                    daysInAdvance = cbYearlyDaysInAdvance.isChecked() ? Integer.parseInt(etYearlyDaysInAdvance.getText().toString()) : 0;
                    break;
                case MONTHLY:
                    payDay = (int) etMonthlyPayDay.getTag();
                    prorataEndOfLease = ProrataCalculator.calculateMonthlyProrataEndOfLease(to, payDay, etPaymentPerMonth.getAmount());
                    rentInfo = RentCalculator.calculateMonthlyRent(from, to, payDay, etPaymentPerMonth.getAmount());
                    daysInAdvance = cbMonthlyDaysInAdvance.isChecked() ? Integer.parseInt(etMonthlyDaysInAdvance.getText().toString()) : 0;
                    break;
                case FORTNIGHTLY:
                    payDay = spFortnightPayDay.getSelectedItemPosition();
                    payDay++;
                    prorataEndOfLease = ProrataCalculator.calculateFortnightlyProrataEndOfLease(from, to, payDay, etPaymentPerFortnight.getAmount());
                    rentInfo = RentCalculator.calculateFortnightlyRent(from, to, payDay, etPaymentPerFortnight.getAmount());
                    daysInAdvance = 0;
                    break;
                case WEEKLY:
                    payDay = spWeekPayDay.getSelectedItemPosition();
                    payDay++;
                    prorataEndOfLease = ProrataCalculator.calculateWeeklyProrataEndOfLease(to, payDay, etPaymentPerWeek.getAmount());
                    rentInfo = RentCalculator.calculateWeeklyRent(from, to, payDay, etPaymentPerWeek.getAmount());
                    daysInAdvance = 0;
                    break;
                // Daily has no pro-rata, so it writes the summary here and the block below skips
                // it.
                default:
                    rentInfo = RentCalculator.calculateDailyRent(from, to, etPaymentPerNight.getAmount());
                    totalRent = rentInfo.getTotalRent();

                    tvSummaryRent.setText(Html.fromHtml("<big><b>" + Utils.formatMoney(totalRent) + "</b></big>"));
                    break;
            }

            if (rentBasis != DBHelper.Lease.RentBasis.DAILY) {
                totalRent = rentInfo.getTotalRent();

                float endOfLeaseProrata = prorataEndOfLease != null ? prorataEndOfLease.totalPrice : 0;

                // The 'incl.' figure adds start and end pro-rata: 120 at the start and 80 at the
                // end show as 200 pro-rata within the total.
                tvSummaryRent.setText(Html.fromHtml("<big><b>" + Utils.formatMoney(totalRent) + "</b></big><br><font color='#999999'><small><i>incl. " + Utils.formatMoney(prorata + endOfLeaseProrata) + " pro-rata</i></small></font>"));
            }

            rentBasisView.updateRentBasisData(from.getTimeInMillis(), to.getTimeInMillis(), rentBasis, getChosenRate(rentBasis), payDay, daysInAdvance);
        }
    }

    /**
     * Recomputes prorataStartOfLease for the checked basis and fills the pro-rata panel, returning
     * that basis, DAILY, or null when none is checked or the period is invalid. Callers pass the
     * result to calculateAndDisplayRentPrice, which does nothing on null.
     */
    private DBHelper.Lease.RentBasis updateStartOfLeaseProrata(boolean periodValid)
    {
        DBHelper.Lease.RentBasis rentBasis = null;
        String strProrataDetails = null;

        if (periodValid) {
            if (swYearly.isChecked()) {
                int yearlyPayDay = (int) etYearlyPayDay.getTag();
                prorataStartOfLease = ProrataCalculator.calculateYearlyProrataStartOfLease(from, yearlyPayDay,
                        etPaymentPerYear.getAmount());

                rentBasis = DBHelper.Lease.RentBasis.YEARLY;
                strProrataDetails = "<b>" + prorataStartOfLease.getTotalProratedDays() + " days</b> prorated at <b>" +
                        Utils.formatMoney(prorataStartOfLease.getAverageRate()) + "</b> per day";

            } else if (swBiannual.isChecked()) {
                int biannualPayDay = (int) etBiannualPayDay.getTag();
                prorataStartOfLease = ProrataCalculator.calculateBiannualProrataStartOfLease(from, biannualPayDay,
                        etPaymentPerBiannual.getAmount());

                rentBasis = DBHelper.Lease.RentBasis.BIANNUALLY;
                strProrataDetails = "<b>" + prorataStartOfLease.getTotalProratedDays() + " days</b> prorated at <b>" +
                        Utils.formatMoney(prorataStartOfLease.getAverageRate()) + "</b> per day";

            } else if (swQuarterly.isChecked()) {
                int quarterlyPayDay = (int) etQuarterlyPayDay.getTag();
                prorataStartOfLease = ProrataCalculator.calculateQuarterlyProrataStartOfLease(from, quarterlyPayDay,
                        etPaymentPerQuarter.getAmount());

                rentBasis = DBHelper.Lease.RentBasis.QUARTERLY;
                strProrataDetails = "<b>" + prorataStartOfLease.getTotalProratedDays() + " days</b> prorated at <b>" +
                        Utils.formatMoney(prorataStartOfLease.getAverageRate()) + "</b> per day";

            } else if (swMonthly.isChecked()) {
                int monthlyPayDay = (int) etMonthlyPayDay.getTag();
                prorataStartOfLease = ProrataCalculator.calculateMonthlyProrataStartOfLease(from, monthlyPayDay,
                        etPaymentPerMonth.getAmount());

                rentBasis = DBHelper.Lease.RentBasis.MONTHLY;
                strProrataDetails = "<b>" + prorataStartOfLease.getTotalProratedDays() + " days</b> prorated at <b>" +
                        Utils.formatMoney(prorataStartOfLease.getAverageRate()) + "</b> per day";

            } else if (swFortnightly.isChecked()) {
                // Fortnightly reuses the weekly calculator with the last argument true; weekly
                // passes false.
                prorataStartOfLease = ProrataCalculator.calculateWeeklyProrataStartOfLease(from, spFortnightPayDay.getSelectedItemPosition() + 1,
                        etPaymentPerFortnight.getAmount(), true);

                rentBasis = DBHelper.Lease.RentBasis.FORTNIGHTLY;
                strProrataDetails = "<b>" + prorataStartOfLease.getTotalProratedDays() + " days</b> prorated at <b>" +
                        Utils.formatMoney(prorataStartOfLease.getAverageRate()) + "</b> per day";

            } else if (swWeekly.isChecked()) {
                prorataStartOfLease = ProrataCalculator.calculateWeeklyProrataStartOfLease(from, spWeekPayDay.getSelectedItemPosition() + 1,
                        etPaymentPerWeek.getAmount(), false);

                rentBasis = DBHelper.Lease.RentBasis.WEEKLY;
                strProrataDetails = "<b>" + prorataStartOfLease.getTotalProratedDays() + " days</b> prorated at <b>" +
                        Utils.formatMoney(prorataStartOfLease.getAverageRate()) + "</b> per day";

            } else if (swDaily.isChecked()) {
                rentBasis = DBHelper.Lease.RentBasis.DAILY;
            }

            // Daily leaves the details text unset, so the panel text is only rewritten for
            // period-based bases.
            if (strProrataDetails != null)
                tvProrataDetails.setText(Html.fromHtml(strProrataDetails + "<br>between <b>" +
                        DateTimeUtils.toDate_Short(prorataStartOfLease.getStartDate()) + "</b> and <b>" +
                        DateTimeUtils.toDate_Short(prorataStartOfLease.getEndDate()) + "</b>"));

            // The panel and its 'execute pro-rata payment' checkbox appear only when there is a
            // positive amount; otherwise a not-applicable note is shown.
            if (prorataStartOfLease != null && prorataStartOfLease.totalPrice > 0) {
                cbProrate.setText("Execute a prorata payment of " + Utils.formatMoney(prorataStartOfLease.totalPrice));

                ll_prorataDetails.setVisibility(View.VISIBLE);
                tvProrataNotApplicable.setVisibility(View.GONE);

            } else {
                ll_prorataDetails.setVisibility(View.GONE);
                tvProrataNotApplicable.setVisibility(View.VISIBLE);
            }

        } else {
            ll_prorataDetails.setVisibility(View.GONE);
            tvProrataNotApplicable.setVisibility(View.VISIBLE);
        }

        return rentBasis;
    }

    /**
     * Returns the checked basis in the order yearly, biannual, quarterly, monthly, fortnightly,
     * weekly, daily, or null when none is checked.
     */
    private DBHelper.Lease.RentBasis getSelectedRentBasis()
    {
        DBHelper.Lease.RentBasis rentBasis = null;

        if (swYearly.isChecked())
            rentBasis = DBHelper.Lease.RentBasis.YEARLY;
        else if (swBiannual.isChecked())
            rentBasis = DBHelper.Lease.RentBasis.BIANNUALLY;
        else if (swQuarterly.isChecked())
            rentBasis = DBHelper.Lease.RentBasis.QUARTERLY;
        else if (swMonthly.isChecked())
            rentBasis = DBHelper.Lease.RentBasis.MONTHLY;
        else if (swFortnightly.isChecked())
            rentBasis = DBHelper.Lease.RentBasis.FORTNIGHTLY;
        else if (swWeekly.isChecked())
            rentBasis = DBHelper.Lease.RentBasis.WEEKLY;
        else if (swDaily.isChecked())
            rentBasis = DBHelper.Lease.RentBasis.DAILY;

        return rentBasis;
    }

    /**
     * For a valid period, enables only the bases the duration supports, unchecks and collapses any
     * that became disabled, recomputes pro-rata and rent, runs the database overbooking check, and
     * fills the duration and period texts. It returns false on overbooking or an invalid period.
     */
    private boolean checkOverbookingAndUpdatePaymentTerms()
    {
        boolean valid = true;

        if (isLeasePeriodValid()) {
            long durationMs, from_ = from.getTimeInMillis();

            durationMs = to.getTimeInMillis() - from_;

            // The summary is reset to zero first, so it stays at zero when no basis is checked and
            // the rent calculation returns early.
            tvSummaryRent.setText(Html.fromHtml("<big><b>" + Utils.formatMoney(0) + "</b></big><br><font color='#999999'><small><i>incl. " + Utils.formatMoney(0) + " pro-rata</i></small></font>"));

            if (!indefiniteTerm) {
                // Below 7 days (604,800,000 ms) only daily is offered.
                if (durationMs < TimeUnit.DAYS.toMillis(7)) {
                    swYearly.setEnabled(false);
                    swBiannual.setEnabled(false);
                    swQuarterly.setEnabled(false);
                    swMonthly.setEnabled(false);
                    swFortnightly.setEnabled(false);
                    swWeekly.setEnabled(false);
                    swDaily.setEnabled(true);

                    if (swYearly.isChecked()) {
                        swYearly.setChecked(false);
                        toggleYearlyLayout();
                    } else if (swBiannual.isChecked()) {
                        swBiannual.setChecked(false);
                        toggleBiannualLayout();
                    } else if (swQuarterly.isChecked()) {
                        swQuarterly.setChecked(false);
                        toggleQuarterlyLayout();
                    } else if (swMonthly.isChecked()) {
                        swMonthly.setChecked(false);
                        toggleMonthlyLayout();
                    } else if (swFortnightly.isChecked()) {
                        swFortnightly.setChecked(false);
                        toggleFortnightlyLayout();
                    } else if (swWeekly.isChecked()) {
                        swWeekly.setChecked(false);
                        toggleWeeklyLayout();
                    }

                    // The guard is not raised here, so this runs the daily listener, which expands
                    // the daily section, collapses the others and recomputes.
                    swDaily.setChecked(true);

                    // Unless the user has edited the nightly rate, it is reset to the property's
                    // rate or, for a room lease, the room's daily rate.
                    if (!paymentPerNightChanged) {
                        if (swEntireProperty.isChecked()) {
                            etPaymentPerNight.setAmount(property.basicDailyRate);
                        } else if (selectedRoomId != -1) {
                            DBHelper.Room room = DBAdapter.Properties.getRoom(selectedRoomId);
                            etPaymentPerNight.setAmount(room.dailyRate);
                        }
                    }
                } else if (durationMs < TimeUnit.DAYS.toMillis(14)) {
                    swYearly.setEnabled(false);
                    swBiannual.setEnabled(false);
                    swQuarterly.setEnabled(false);
                    swMonthly.setEnabled(false);
                    swFortnightly.setEnabled(false);
                    swWeekly.setEnabled(true);
                    swDaily.setEnabled(true);

                    internalCheckChange = true;
                    if (swYearly.isChecked()) {
                        swYearly.setChecked(false);
                        toggleYearlyLayout();
                    } else if (swBiannual.isChecked()) {
                        swBiannual.setChecked(false);
                        toggleBiannualLayout();
                    } else if (swQuarterly.isChecked()) {
                        swQuarterly.setChecked(false);
                        toggleQuarterlyLayout();
                    } else if (swMonthly.isChecked()) {
                        swMonthly.setChecked(false);
                        toggleMonthlyLayout();
                    } else if (swFortnightly.isChecked()) {
                        swFortnightly.setChecked(false);
                        toggleFortnightlyLayout();
                    }
                    internalCheckChange = false;
                } else if (durationMs < TimeUnit.DAYS.toMillis(30)) {
                    swYearly.setEnabled(false);
                    swBiannual.setEnabled(false);
                    swQuarterly.setEnabled(false);
                    swMonthly.setEnabled(false);
                    swFortnightly.setEnabled(true);
                    swWeekly.setEnabled(true);
                    swDaily.setEnabled(true);

                    internalCheckChange = true;
                    if (swYearly.isChecked()) {
                        swYearly.setChecked(false);
                        toggleYearlyLayout();
                    } else if (swBiannual.isChecked()) {
                        swBiannual.setChecked(false);
                        toggleBiannualLayout();
                    } else if (swQuarterly.isChecked()) {
                        swQuarterly.setChecked(false);
                        toggleQuarterlyLayout();
                    } else if (swMonthly.isChecked()) {
                        swMonthly.setChecked(false);
                        toggleMonthlyLayout();
                    }
                    internalCheckChange = false;
                } else if (ProrataCalculator.calculateNumberOfQuarters(from, to) < 1) {
                    swYearly.setEnabled(false);
                    swBiannual.setEnabled(false);
                    swQuarterly.setEnabled(false);
                    swMonthly.setEnabled(true);
                    swFortnightly.setEnabled(true);
                    swWeekly.setEnabled(true);
                    swDaily.setEnabled(true);

                    internalCheckChange = true;
                    if (swYearly.isChecked()) {
                        swYearly.setChecked(false);
                        toggleYearlyLayout();
                    } else if (swBiannual.isChecked()) {
                        swBiannual.setChecked(false);
                        toggleBiannualLayout();
                    } else if (swQuarterly.isChecked()) {
                        swQuarterly.setChecked(false);
                        toggleQuarterlyLayout();
                    }
                    internalCheckChange = false;
                } else if (ProrataCalculator.calculateNumberOfBiannuals(from, to) < 1) {
                    swYearly.setEnabled(false);
                    swBiannual.setEnabled(false);
                    swQuarterly.setEnabled(true);
                    swMonthly.setEnabled(true);
                    swFortnightly.setEnabled(true);
                    swWeekly.setEnabled(true);
                    swDaily.setEnabled(true);

                    internalCheckChange = true;
                    if (swYearly.isChecked()) {
                        swYearly.setChecked(false);
                        toggleYearlyLayout();
                    } else if (swBiannual.isChecked()) {
                        swBiannual.setChecked(false);
                        toggleBiannualLayout();
                    }
                    internalCheckChange = false;
                } else if (ProrataCalculator.calculateNumberOfYears(from, to) < 1) {
                    swYearly.setEnabled(false);
                    swBiannual.setEnabled(true);
                    swQuarterly.setEnabled(true);
                    swMonthly.setEnabled(true);
                    swFortnightly.setEnabled(true);
                    swWeekly.setEnabled(true);
                    swDaily.setEnabled(true);

                    internalCheckChange = true;
                    if (swYearly.isChecked()) {
                        swYearly.setChecked(false);
                        toggleYearlyLayout();
                    }
                    internalCheckChange = false;

                } else {
                    swYearly.setEnabled(true);
                    swBiannual.setEnabled(true);
                    swQuarterly.setEnabled(true);
                    swMonthly.setEnabled(true);
                    swFortnightly.setEnabled(true);
                    swWeekly.setEnabled(true);
                    swMonthly.setEnabled(true);
                    swDaily.setEnabled(true);
                }
            } else {
                swYearly.setEnabled(true);
                swBiannual.setEnabled(true);
                swQuarterly.setEnabled(true);
                swMonthly.setEnabled(true);
                swFortnightly.setEnabled(true);
                swWeekly.setEnabled(true);
                swDaily.setEnabled(false);

                if (swDaily.isChecked()) {
                    internalCheckChange = true;
                    swDaily.setChecked(false);
                    internalCheckChange = false;
                    toggleDailyLayout();
                }
            }

            // The pro-rata has to be recomputed before the rent, because the rent summary reads
            // it.
            DBHelper.Lease.RentBasis rentBasis = updateStartOfLeaseProrata(isLeasePeriodValid());
            calculateAndDisplayRentPrice(rentBasis);

            // The check uses the room (-1 for the entire property), the tenant and the dates, with
            // -1 as the end of an indefinite term.
            DBAdapter.Leases.LeaseResult leaseResult = DBAdapter.Leases.checkOverbooking(propertyId,
                    selectedRoomId, selectedLesseeId, from.getTimeInMillis(), indefiniteTerm ? -1 : to.getTimeInMillis());

            DBHelper.Lease lease;

            switch (leaseResult) {
                case SUCCESSFUL:
                    ll_overbooking.setVisibility(View.GONE);
                    break;
                case OVERBOOKING_LESSEE:
                    // lastOverbookingLeaseId identifies the clashing lease found by the check, and
                    // it is loaded to describe the clash.
                    lease = DBAdapter.Leases.getLease(DBAdapter.Leases.lastOverbookingLeaseId);

                    tvOverbookingDescription.setText(lease.isIndefinite() ?
                            "This tenant has another indefinite booking in another property starting " + lease.getFromShort() + "." :
                            "This tenant has another booking in another property between " + lease.getFromShort() + " and " + lease.getToShort() + ".");
                    ll_overbooking.setVisibility(View.VISIBLE);

                    valid = false;

                    break;
                case OVERBOOKING_PROPERTY:
                    lease = DBAdapter.Leases.getLease(DBAdapter.Leases.lastOverbookingLeaseId);

                    tvOverbookingDescription.setText(lease.isIndefinite() ?
                            "The entire property has already been booked indefinitely starting " + lease.getFromShort() + "." :
                            "The entire property has already been booked between " + lease.getFromShort() + " and " + lease.getToShort() + ".");
                    ll_overbooking.setVisibility(View.VISIBLE);

                    valid = false;
                    break;
                case OVERBOOKING_ROOM:
                    lease = DBAdapter.Leases.getLease(DBAdapter.Leases.lastOverbookingLeaseId);

                    tvOverbookingDescription.setText(lease.isIndefinite() ?
                            "The suggested booking period will clash with an indefinite room booking starting " + lease.getFromShort() + "." :
                            "The suggested booking period will clash with a room booking between " + lease.getFromShort() + " and " + lease.getToShort() + ".");
                    ll_overbooking.setVisibility(View.VISIBLE);

                    valid = false;
                    break;
                // Any other result shows the panel with whatever description it last held and
                // marks the period invalid.
                default:
                    ll_overbooking.setVisibility(View.VISIBLE);

                    valid = false;
                    break;
            }

            // Animates the panel and duration changes made above and below.
            TransitionManager.beginDelayedTransition(rootView);

            if (indefiniteTerm) {
                tvLeaseDuration.setText("Indefinite Term");
                tvSummaryPeriod.setText(Html.fromHtml(DateTimeUtils.toDate_Short(from.getTimeInMillis()) + " - Indefinite"));
            } else {
                tvLeaseDuration.setText(DateTimeUtils.getDuration(durationMs));
                tvSummaryPeriod.setText(Html.fromHtml(DateTimeUtils.getPeriodFromMs_Short(from.getTimeInMillis(), to.getTimeInMillis())));
            }

            ll_duration.setVisibility(View.VISIBLE);

        } else {
            // An invalid period is shown with a red marker, and the bases, rent and overbooking
            // panel keep their previous state.
            tvSummaryPeriod.setText(Html.fromHtml(DateTimeUtils.getPeriodFromMs_Short(from.getTimeInMillis(), to.getTimeInMillis()) + " <font color='#FF0000'><b>( ! )</b></font>"));
            valid = false;
        }

        return valid;
    }

    /**
     * Whitespace-only text counts as empty.
     */
    private boolean isFieldEmpty(EditText editText)
    {
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * Runs every check and sets or clears each field's error, so a later pass removes stale
     * errors. The last failing check's message goes in the snackbar, and the form is valid only
     * when no check failed.
     */
    private boolean isLeaseFormValid()
    {
        String error = null;

        if (isFieldEmpty(etLesseeFullname)) {
            error = "Choose the tenant who will rent the property.";
            etLesseeFullname.setError(error);
        } else etLesseeFullname.setError(null);

        if (!swEntireProperty.isChecked() && etRoom.getText().toString().isEmpty()) {
            error = "Please select a room";
            etRoom.setError(error);
        } else etRoom.setError(null);

        if (isFieldEmpty(etFrom)) {
            error = "Please choose a lease start date";
            etFrom.setError(error);
        } else etFrom.setError(null);

        // An indefinite term shows 'Indefinite' in the end field, so this check passes for it.
        if (isFieldEmpty(etTo)) {
            error = "Please choose a lease end date";
            etTo.setError(error);
        } else etTo.setError(null);

        // The order check runs only when both date texts are filled, and it clears date errors
        // when the order is fine.
        if (!isFieldEmpty(etFrom) && !isFieldEmpty(etTo) && !indefiniteTerm && to.getTimeInMillis() < from.getTimeInMillis()) {
            error = "Lease dates are invalid";
            etFrom.setError("Date is invalid");
            etTo.setError("Date is invalid");
        } else if (!isFieldEmpty(etFrom) && !isFieldEmpty(etTo)) {
            etFrom.setError(null);
            etTo.setError(null);
        }

        if (swYearly.isChecked()) {
            if (isFieldEmpty(etPaymentPerYear) || etPaymentPerYear.getAmount() <= 0) {
                error = "This field cannot be empty or 0";
                etPaymentPerYear.setError(error);
            } else etPaymentPerYear.setError(null);
        } else if (swBiannual.isChecked()) {
            if (isFieldEmpty(etPaymentPerBiannual) || etPaymentPerBiannual.getAmount() <= 0) {
                error = "This field cannot be empty or 0";
                etPaymentPerBiannual.setError(error);
            } else etPaymentPerBiannual.setError(null);
        } else if (swQuarterly.isChecked()) {
            if (isFieldEmpty(etPaymentPerQuarter) || etPaymentPerQuarter.getAmount() <= 0) {
                error = "This field cannot be empty or 0";
                etPaymentPerQuarter.setError(error);
            } else etPaymentPerQuarter.setError(null);
        } else if (swMonthly.isChecked()) {
            if (isFieldEmpty(etPaymentPerMonth) || etPaymentPerMonth.getAmount() <= 0) {
                error = "This field cannot be empty or 0";
                etPaymentPerMonth.setError(error);
            } else etPaymentPerMonth.setError(null);
        } else if (swFortnightly.isChecked()) {
            if (isFieldEmpty(etPaymentPerFortnight) || etPaymentPerFortnight.getAmount() <= 0) {
                error = "This field cannot be empty or 0";
                etPaymentPerFortnight.setError(error);
            } else etPaymentPerFortnight.setError(null);
        } else if (swWeekly.isChecked()) {
            if (isFieldEmpty(etPaymentPerWeek) || etPaymentPerWeek.getAmount() <= 0) {
                error = "This field cannot be empty or 0";
                etPaymentPerWeek.setError(error);
            } else etPaymentPerWeek.setError(null);
        } else if (swDaily.isChecked()) {
            if (isFieldEmpty(etPaymentPerNight) || etPaymentPerNight.getAmount() <= 0) {
                error = "This field cannot be empty or 0";
                etPaymentPerNight.setError(error);
            } else etPaymentPerNight.setError(null);
        } else {
            error = "Select a Payment Term";
            AlertDialogs.alert(this, "Lease Type", "Please select one from Quarterly, Monthly, Fortnightly, Weekly or Daily");
        }

        if (cbProrate.isChecked() && !rbProrateInstantly.isChecked() && !rbProrateOnStartDate.isChecked() && !rbProrataOtherDate.isChecked()) {
            error = "Please select date of payment";
            tvDateOfPaymentProrata.setError("Please select date of payment");
        } else {
            tvDateOfPaymentProrata.setError(null);
        }

        // 'Other date' needs a picked date, since doSaveLeaseProperty reads its tag.
        if (rbProrataOtherDate.isChecked() && etProrataPaymentDate.getText().toString().isEmpty()) {
            error = "Enter date of payment";
            tilProrataPaymentDate.setError("Enter date of payment");
        } else {
            tilProrataPaymentDate.setError(null);
        }

        if (error != null) {
            SnackbarUtils.showSnackBar(this, error, Snackbar.LENGTH_LONG);

            // Short-circuit || scrolls only to the first field in this order that carries an
            // error, checking only the payment fields of the checked basis.
            boolean scrolled =
                    scrollToEditTextIfError(etLesseeFullname)
                            || scrollToEditTextIfError(etFrom)
                            || scrollToEditTextIfError(etTo)
                            || (swYearly.isChecked() && (scrollToEditTextIfError(etPaymentPerYear) || scrollToEditTextIfError(etYearlyDaysInAdvance)))
                            || (swBiannual.isChecked() && (scrollToEditTextIfError(etPaymentPerBiannual) || scrollToEditTextIfError(etBiannualDaysInAdvance)))
                            || (swQuarterly.isChecked() && (scrollToEditTextIfError(etPaymentPerQuarter) || scrollToEditTextIfError(etQuarterlyDaysInAdvance)))
                            || (swMonthly.isChecked() && (scrollToEditTextIfError(etPaymentPerMonth) || scrollToEditTextIfError(etMonthlyDaysInAdvance)))
                            || (swFortnightly.isChecked() && scrollToEditTextIfError(etPaymentPerFortnight))
                            || (swWeekly.isChecked() && scrollToEditTextIfError(etPaymentPerWeek));
        }

        return (error == null);
    }

    /**
     * Scrolls to a field only when it shows an error. Posting to the scroll view lets the scroll
     * run after pending layout, and getBottom is measured in the field's parent.
     */
    private boolean scrollToEditTextIfError(EditText et)
    {
        boolean error = et.getError() != null;

        if (error)
            scrollView.post(() -> scrollView.smoothScrollTo(0, et.getBottom()));

        return error;
    }

    /**
     * Same posted scroll without the error check.
     */
    private void scrollToView(View view)
    {
        scrollView.post(() -> scrollView.smoothScrollTo(0, view.getBottom()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a successful return from the email body editor replaces the stored body.
        if (resultCode == RESULT_OK) {
            if (requestCode == RC_EDIT_EMAIL_BODY) {
                tenantEmailBody = data.getStringExtra("emailBody");
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // Once a tenant and both dates are filled in, leaving needs confirmation. Discarding still
        // returns RESULT_OK with newTenantsCreated so the caller can refresh tenants.
        if (!isFieldEmpty(etLesseeFullname) && !isFieldEmpty(etFrom) && !isFieldEmpty(etTo)) {
            // Show confirmation dialog to discard changes.

            AlertDialogs.alert(NewLeaseActivity.this, "Discard Lease", "Are you sure you want to discard lease?", (dialog, which) -> {
                Intent intent = new Intent();
                intent.putExtra("newTenantsCreated", newTenantsCreated);
                setResult(RESULT_OK, intent);
                finish();
            });
        } else if (newTenantsCreated) {
            // No lease created. Return if tenants were created.

            Intent intent = new Intent();
            intent.putExtra("newTenantsCreated", true);
            setResult(RESULT_OK, intent);
            finish();
        } else
            super.onBackPressed();
    }
}
