/*
 * Binds the views of the new-lease screen to fields of NewLeaseActivity and later releases them,
 * using Butter Knife's binding contract. A constructor walks a source view hierarchy, finds each
 * view by its resource id, checks that it has the expected widget class and assigns it to the
 * matching activity field. unbind() reverses that by setting the same fields back to null and
 * dropping the stored target. The activity's layout must already be in place before a binding is
 * created, and unbind() may run only once per binding; a second call throws.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.views.calendar.CalendarView;
import com.dramevio.propertyleasemanager.views.paymentbasis.RentBasisView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Holds the link between one NewLeaseActivity and its views. It has no behaviour of its own beyond
 * the lookups in its constructor and the release in unbind(), so the two lists must stay aligned.
 * When a view field is added to the activity, it needs a lookup line in the constructor and a
 * matching null assignment in unbind(); otherwise the field stays unset or keeps a stale view.
 */
public class NewLeaseActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity while the binding is live, and null once unbind() has run. unbind() reads
     * this field to detect a repeated call, so nothing else should clear it.
     */
    private NewLeaseActivity target;

    /**
     * Uses the window's decor view as the search root, so every lookup below can find views
     * anywhere in the activity's window. The activity's content view must already be set when this
     * runs; otherwise the ids are absent and the first required lookup fails.
     */
    public NewLeaseActivity_ViewBinding(NewLeaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root view so that a caller can bind against any hierarchy that contains
     * these ids, not only the activity window. Each lookup searches within source, and its result
     * is cast to the class passed as the last argument.
     */
    public NewLeaseActivity_ViewBinding(NewLeaseActivity target, View source) {
        // The target is stored before any lookup. If a lookup throws, the constructor never
        // completes, so no binding object exists. Fields that were assigned before the failure
        // stay set on the activity.
        this.target = target;

        // Each findRequiredViewAsType call fails with an IllegalStateException when the id is
        // missing from source or when the view found has a different class. The quoted text names
        // the field in that exception's message, so it should match the field name if a field is
        // renamed.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", CoordinatorLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.appBarImage = Utils.findRequiredViewAsType(source, R.id.app_bar_image, "field 'appBarImage'", ImageView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // The two tip cards and their close icons are bound as plain views; any click handling for
        // them lives in the activity, not here.
        target.cv_tip1 = Utils.findRequiredViewAsType(source, R.id.cv_tip1, "field 'cv_tip1'", CardView.class);
        target.ivClose_tip1 = Utils.findRequiredViewAsType(source, R.id.ivClose_tip1, "field 'ivClose_tip1'", ImageView.class);
        target.cv_tip2 = Utils.findRequiredViewAsType(source, R.id.cv_tip2, "field 'cv_tip2'", CardView.class);
        target.ivClose_tip2 = Utils.findRequiredViewAsType(source, R.id.ivClose_tip2, "field 'ivClose_tip2'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.rentBasisView = Utils.findRequiredViewAsType(source, R.id.rentBasisView, "field 'rentBasisView'", RentBasisView.class);
        // Seven expandable sections, one for each payment-period name. The ll_ containers and the
        // sw radio buttons below follow the same yearly-to-daily order, which keeps the three
        // groups easy to cross-check when a period is added or removed.
        target.el_yearly = Utils.findRequiredViewAsType(source, R.id.el_yearly, "field 'el_yearly'", ExpandableLayout.class);
        target.el_biannual = Utils.findRequiredViewAsType(source, R.id.el_biannual, "field 'el_biannual'", ExpandableLayout.class);
        target.el_quarterly = Utils.findRequiredViewAsType(source, R.id.el_quarterly, "field 'el_quarterly'", ExpandableLayout.class);
        target.el_monthly = Utils.findRequiredViewAsType(source, R.id.el_monthly, "field 'el_monthly'", ExpandableLayout.class);
        target.el_fortnightly = Utils.findRequiredViewAsType(source, R.id.el_fortnightly, "field 'el_fortnightly'", ExpandableLayout.class);
        target.el_weekly = Utils.findRequiredViewAsType(source, R.id.el_weekly, "field 'el_weekly'", ExpandableLayout.class);
        target.el_daily = Utils.findRequiredViewAsType(source, R.id.el_daily, "field 'el_daily'", ExpandableLayout.class);
        target.ll_yearly = Utils.findRequiredViewAsType(source, R.id.ll_yearly, "field 'll_yearly'", LinearLayout.class);
        target.ll_biannual = Utils.findRequiredViewAsType(source, R.id.ll_biannual, "field 'll_biannual'", LinearLayout.class);
        target.ll_quarterly = Utils.findRequiredViewAsType(source, R.id.ll_quarterly, "field 'll_quarterly'", LinearLayout.class);
        target.ll_monthly = Utils.findRequiredViewAsType(source, R.id.ll_monthly, "field 'll_monthly'", LinearLayout.class);
        target.ll_fortnightly = Utils.findRequiredViewAsType(source, R.id.ll_fortnightly, "field 'll_fortnightly'", LinearLayout.class);
        target.ll_weekly = Utils.findRequiredViewAsType(source, R.id.ll_weekly, "field 'll_weekly'", LinearLayout.class);
        target.ll_daily = Utils.findRequiredViewAsType(source, R.id.ll_daily, "field 'll_daily'", LinearLayout.class);
        // The overbooking and duration containers are looked up like the per-period containers.
        // They are required too, so the layout must contain them even when the activity keeps them
        // hidden.
        target.ll_overbooking = Utils.findRequiredViewAsType(source, R.id.ll_overbooking, "field 'll_overbooking'", LinearLayout.class);
        target.ll_duration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'll_duration'", LinearLayout.class);
        target.tvDaily = Utils.findRequiredViewAsType(source, R.id.tvDaily, "field 'tvDaily'", TextView.class);
        target.tvLeaseDuration = Utils.findRequiredViewAsType(source, R.id.tvLeaseDuration, "field 'tvLeaseDuration'", TextView.class);
        target.tvOverbookingDescription = Utils.findRequiredViewAsType(source, R.id.tvOverbookingDescription, "field 'tvOverbookingDescription'", TextView.class);
        target.tvPremiumFeature = Utils.findRequiredViewAsType(source, R.id.tvPremiumFeature, "field 'tvPremiumFeature'", TextView.class);
        // The field name differs from its resource id here. Renaming the id in the layout means
        // changing only the R.id reference on this line, because the quoted text follows the field
        // name, not the id.
        target.tvLearnMore = Utils.findRequiredViewAsType(source, R.id.tvLearnMore_Reminders, "field 'tvLearnMore'", TextView.class);
        target.ll_reminders = Utils.findRequiredViewAsType(source, R.id.ll_reminders, "field 'll_reminders'", LinearLayout.class);
        // These sw-prefixed fields are typed as RadioButton. The class argument, not the prefix,
        // decides the cast, so turning one of them into another widget type in the layout makes
        // this lookup throw.
        target.swYearly = Utils.findRequiredViewAsType(source, R.id.swYearly, "field 'swYearly'", RadioButton.class);
        target.swBiannual = Utils.findRequiredViewAsType(source, R.id.swBiannual, "field 'swBiannual'", RadioButton.class);
        target.swQuarterly = Utils.findRequiredViewAsType(source, R.id.swQuarterly, "field 'swQuarterly'", RadioButton.class);
        target.swMonthly = Utils.findRequiredViewAsType(source, R.id.swMonthly, "field 'swMonthly'", RadioButton.class);
        target.swFortnightly = Utils.findRequiredViewAsType(source, R.id.swFortnightly, "field 'swFortnightly'", RadioButton.class);
        target.swWeekly = Utils.findRequiredViewAsType(source, R.id.swWeekly, "field 'swWeekly'", RadioButton.class);
        target.swDaily = Utils.findRequiredViewAsType(source, R.id.swDaily, "field 'swDaily'", RadioButton.class);
        target.etLesseeFullname = Utils.findRequiredViewAsType(source, R.id.etLesseeFullname, "field 'etLesseeFullname'", EditText.class);
        // etFrom and etTo are looked up through the dtFrom and dtTo ids. Both ids and field names
        // must be kept in mind when either side is renamed.
        target.etFrom = Utils.findRequiredViewAsType(source, R.id.dtFrom, "field 'etFrom'", EditText.class);
        target.etTo = Utils.findRequiredViewAsType(source, R.id.dtTo, "field 'etTo'", EditText.class);
        target.ivInfoYearlyDayOfPayment = Utils.findRequiredViewAsType(source, R.id.ivInfoYearlyDayOfPayment, "field 'ivInfoYearlyDayOfPayment'", ImageView.class);
        target.ivInfoBiannualDayOfPayment = Utils.findRequiredViewAsType(source, R.id.ivInfoBiannualDayOfPayment, "field 'ivInfoBiannualDayOfPayment'", ImageView.class);
        target.ivInfoQuarterlyDayOfPayment = Utils.findRequiredViewAsType(source, R.id.ivInfoQuarterlyDayOfPayment, "field 'ivInfoQuarterlyDayOfPayment'", ImageView.class);
        target.ivInfoMonthlyDayOfPayment = Utils.findRequiredViewAsType(source, R.id.ivInfoMonthlyDayOfPayment, "field 'ivInfoMonthlyDayOfPayment'", ImageView.class);
        // Unlike the period selectors above, this one is a SwitchCompat. Code that reads its
        // checked state should use the switch API it inherits from CompoundButton.
        target.swIndefiniteTerm = Utils.findRequiredViewAsType(source, R.id.swIndefiniteTerm, "field 'swIndefiniteTerm'", SwitchCompat.class);
        // The TextInputLayout wrapper and the EditText inside it are bound separately. Code can
        // set errors or hints on the wrapper and read text from the inner field.
        target.etRoom_parent = Utils.findRequiredViewAsType(source, R.id.etRoom_parent, "field 'etRoom_parent'", TextInputLayout.class);
        target.etRoom = Utils.findRequiredViewAsType(source, R.id.etRoom, "field 'etRoom'", EditText.class);
        // The amount fields use the project's CurrencyEditText class. A layout that declares a
        // plain EditText at any of these ids fails the type check on that line.
        target.etPaymentPerYear = Utils.findRequiredViewAsType(source, R.id.etPaymentPerYear, "field 'etPaymentPerYear'", CurrencyEditText.class);
        target.etPaymentPerBiannual = Utils.findRequiredViewAsType(source, R.id.etPaymentPerBiannual, "field 'etPaymentPerBiannual'", CurrencyEditText.class);
        target.etPaymentPerQuarter = Utils.findRequiredViewAsType(source, R.id.etPaymentPerQuarter, "field 'etPaymentPerQuarter'", CurrencyEditText.class);
        target.etPaymentPerMonth = Utils.findRequiredViewAsType(source, R.id.etPaymentPerMonth, "field 'etPaymentPerMonth'", CurrencyEditText.class);
        target.etPaymentPerFortnight = Utils.findRequiredViewAsType(source, R.id.etPaymentPerFortnight, "field 'etPaymentPerFortnight'", CurrencyEditText.class);
        target.etPaymentPerWeek = Utils.findRequiredViewAsType(source, R.id.etPaymentPerWeek, "field 'etPaymentPerWeek'", CurrencyEditText.class);
        target.etPaymentPerNight = Utils.findRequiredViewAsType(source, R.id.etPaymentPerNight, "field 'etPaymentPerNight'", CurrencyEditText.class);
        target.etPaymentFullTerm = Utils.findRequiredViewAsType(source, R.id.etPaymentFullTerm, "field 'etPaymentFullTerm'", CurrencyEditText.class);
        // Pay-day and days-in-advance fields exist only for the yearly, biannual, quarterly and
        // monthly periods. Weekly and fortnightly pay days are spinners further below.
        target.etMonthlyPayDay = Utils.findRequiredViewAsType(source, R.id.etMonthlyPayDay, "field 'etMonthlyPayDay'", EditText.class);
        target.etQuarterlyPayDay = Utils.findRequiredViewAsType(source, R.id.etQuarterlyPayDay, "field 'etQuarterlyPayDay'", EditText.class);
        target.etBiannualPayDay = Utils.findRequiredViewAsType(source, R.id.etBiannualPayDay, "field 'etBiannualPayDay'", EditText.class);
        target.etYearlyPayDay = Utils.findRequiredViewAsType(source, R.id.etYearlyPayDay, "field 'etYearlyPayDay'", EditText.class);
        target.etYearlyDaysInAdvance = Utils.findRequiredViewAsType(source, R.id.etYearlyDaysInAdvance, "field 'etYearlyDaysInAdvance'", EditText.class);
        target.etBiannualDaysInAdvance = Utils.findRequiredViewAsType(source, R.id.etBiannualDaysInAdvance, "field 'etBiannualDaysInAdvance'", EditText.class);
        target.etQuarterlyDaysInAdvance = Utils.findRequiredViewAsType(source, R.id.etQuarterlyDaysInAdvance, "field 'etQuarterlyDaysInAdvance'", EditText.class);
        target.etMonthlyDaysInAdvance = Utils.findRequiredViewAsType(source, R.id.etMonthlyDaysInAdvance, "field 'etMonthlyDaysInAdvance'", EditText.class);
        // Each days-in-advance check box pairs by name with the EditText of the same period just
        // above.
        target.cbYearlyDaysInAdvance = Utils.findRequiredViewAsType(source, R.id.cbYearlyDaysInAdvance, "field 'cbYearlyDaysInAdvance'", CheckBox.class);
        target.cbBiannualDaysInAdvance = Utils.findRequiredViewAsType(source, R.id.cbBiannualDaysInAdvance, "field 'cbBiannualDaysInAdvance'", CheckBox.class);
        target.cbQuarterlyDaysInAdvance = Utils.findRequiredViewAsType(source, R.id.cbQuarterlyDaysInAdvance, "field 'cbQuarterlyDaysInAdvance'", CheckBox.class);
        target.cbMonthlyDaysInAdvance = Utils.findRequiredViewAsType(source, R.id.cbMonthlyDaysInAdvance, "field 'cbMonthlyDaysInAdvance'", CheckBox.class);
        target.etProrataPaymentDate = Utils.findRequiredViewAsType(source, R.id.etProrataPaymentDate, "field 'etProrataPaymentDate'", EditText.class);
        target.ll_calendar = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'll_calendar'", LinearLayout.class);
        target.btnShowCalendar = Utils.findRequiredViewAsType(source, R.id.btnShowCalendar, "field 'btnShowCalendar'", Button.class);
        // The field name calendarView maps to the shorter id calendar. The view's class is the
        // project's own CalendarView, not the framework widget with the same simple name.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarView'", CalendarView.class);
        // Default-rating buttons exist for the monthly, fortnightly, weekly and daily periods
        // only, matching the set of ImageButton-typed lookups.
        target.ivSetDefaultRatingMonthly = Utils.findRequiredViewAsType(source, R.id.ivSetDefaultRatingMonthly, "field 'ivSetDefaultRatingMonthly'", ImageButton.class);
        target.ivSetDefaultRatingFortnightly = Utils.findRequiredViewAsType(source, R.id.ivSetDefaultRatingFortnightly, "field 'ivSetDefaultRatingFortnightly'", ImageButton.class);
        target.ivSetDefaultRatingWeekly = Utils.findRequiredViewAsType(source, R.id.ivSetDefaultRatingWeekly, "field 'ivSetDefaultRatingWeekly'", ImageButton.class);
        target.ivSetDefaultRatingDaily = Utils.findRequiredViewAsType(source, R.id.ivSetDefaultRatingDaily, "field 'ivSetDefaultRatingDaily'", ImageButton.class);
        target.tilProrataPaymentDate = Utils.findRequiredViewAsType(source, R.id.tilProrataPaymentDate, "field 'tilProrataPaymentDate'", TextInputLayout.class);
        target.etSecurityDeposit = Utils.findRequiredViewAsType(source, R.id.etSecurityDeposit, "field 'etSecurityDeposit'", CurrencyEditText.class);
        target.tvProrataNotApplicable = Utils.findRequiredViewAsType(source, R.id.tvProrataNotApplicable, "field 'tvProrataNotApplicable'", TextView.class);
        target.ll_prorataDetails = Utils.findRequiredViewAsType(source, R.id.ll_prorataDetails, "field 'll_prorataDetails'", LinearLayout.class);
        target.ll_rentDetails = Utils.findRequiredViewAsType(source, R.id.ll_rentDetails, "field 'll_rentDetails'", LinearLayout.class);
        target.tvProrataDetails = Utils.findRequiredViewAsType(source, R.id.tvProrataDetails, "field 'tvProrataDetails'", TextView.class);
        target.cbProrate = Utils.findRequiredViewAsType(source, R.id.cbProrate, "field 'cbProrate'", CheckBox.class);
        target.tvDateOfPaymentProrata = Utils.findRequiredViewAsType(source, R.id.tvDateOfPaymentProrata, "field 'tvDateOfPaymentProrata'", TextView.class);
        // The three prorata radio buttons are bound separately. The last one uses the rbOtherDate
        // id under the field name rbProrataOtherDate.
        target.rbProrateInstantly = Utils.findRequiredViewAsType(source, R.id.rbProrateInstantly, "field 'rbProrateInstantly'", RadioButton.class);
        target.rbProrateOnStartDate = Utils.findRequiredViewAsType(source, R.id.rbProrateOnStartDate, "field 'rbProrateOnStartDate'", RadioButton.class);
        target.rbProrataOtherDate = Utils.findRequiredViewAsType(source, R.id.rbOtherDate, "field 'rbProrataOtherDate'", RadioButton.class);
        // The weekly and fortnightly pay days are Spinners. Their item lists and listeners are not
        // set here, only the references.
        target.spWeekPayDay = Utils.findRequiredViewAsType(source, R.id.spWeekPayDay, "field 'spWeekPayDay'", Spinner.class);
        target.spFortnightPayDay = Utils.findRequiredViewAsType(source, R.id.spFortnightPayDay, "field 'spFortnightPayDay'", Spinner.class);
        target.swEntireProperty = Utils.findRequiredViewAsType(source, R.id.swEntireProperty, "field 'swEntireProperty'", SwitchCompat.class);
        target.cbRemindOnDuePayment = Utils.findRequiredViewAsType(source, R.id.cbRemindOnDuePayment, "field 'cbRemindOnDuePayment'", CheckBox.class);
        target.cbAutoPaymentYearly = Utils.findRequiredViewAsType(source, R.id.cbAutoPaymentYearly, "field 'cbAutoPaymentYearly'", CheckBox.class);
        target.cbAutoPaymentBiannual = Utils.findRequiredViewAsType(source, R.id.cbAutoPaymentBiannual, "field 'cbAutoPaymentBiannual'", CheckBox.class);
        // The numbered auto-payment check boxes are bound by id exactly like the named yearly and
        // biannual ones above. Their numbering has to match the ids in the layout.
        target.cbAutoPayment0 = Utils.findRequiredViewAsType(source, R.id.cbAutoPayment0, "field 'cbAutoPayment0'", CheckBox.class);
        target.cbAutoPayment1 = Utils.findRequiredViewAsType(source, R.id.cbAutoPayment1, "field 'cbAutoPayment1'", CheckBox.class);
        target.cbAutoPayment2 = Utils.findRequiredViewAsType(source, R.id.cbAutoPayment2, "field 'cbAutoPayment2'", CheckBox.class);
        target.cbAutoPayment3 = Utils.findRequiredViewAsType(source, R.id.cbAutoPayment3, "field 'cbAutoPayment3'", CheckBox.class);
        target.cbEmailTenantOnDuePayment = Utils.findRequiredViewAsType(source, R.id.cbEmailTenantOnDuePayment, "field 'cbEmailTenantOnDuePayment'", CheckBox.class);
        target.cbAttachNoteOnDuePayment = Utils.findRequiredViewAsType(source, R.id.cbAttachNoteOnDuePayment, "field 'cbAttachNoteOnDuePayment'", CheckBox.class);
        target.cbCCOwner = Utils.findRequiredViewAsType(source, R.id.cbCCOwner, "field 'cbCCOwner'", CheckBox.class);
        // The floating action button and the save and rent controls are bound as views only. This
        // class attaches no listeners, so click wiring must be done by the activity.
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.ivSaveLease = Utils.findRequiredViewAsType(source, R.id.ivSaveLease, "field 'ivSaveLease'", ImageView.class);
        target.btnRentProperty = Utils.findRequiredViewAsType(source, R.id.btnRentProperty, "field 'btnRentProperty'", Button.class);
        target.btnChangeDefaultSecurityDeposit = Utils.findRequiredViewAsType(source, R.id.btnChangeDefaultSecurityDeposit, "field 'btnChangeDefaultSecurityDeposit'", Button.class);
        target.ll_progressBar = Utils.findRequiredViewAsType(source, R.id.ll_progressBar, "field 'll_progressBar'", LinearLayout.class);
        // The field is spelled tvSummaryLesse while its id is tvSummaryLessee. The quoted text
        // follows the field spelling.
        target.tvSummaryLesse = Utils.findRequiredViewAsType(source, R.id.tvSummaryLessee, "field 'tvSummaryLesse'", TextView.class);
        target.tvSummaryPeriod = Utils.findRequiredViewAsType(source, R.id.tvSummaryPeriod, "field 'tvSummaryPeriod'", TextView.class);
        // This is the last lookup. If every line above succeeded, all the activity's bound fields
        // hold views from source.
        target.tvSummaryRent = Utils.findRequiredViewAsType(source, R.id.tvSummaryRent, "field 'tvSummaryRent'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local first so that the field can be cleared before the
        // views are released while still having a reference to null out.
        NewLeaseActivity target = this.target;
        // A second unbind(), or an unbind() after the target was cleared, throws instead of
        // silently doing nothing. Callers must therefore unbind exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields are released. The guard above then trips
        // on any later call, even though the per-field resets that follow cannot fail.
        this.target = null;

        // These null assignments mirror the constructor's lookups one for one, in the same order,
        // so the activity stops holding references to its views. After this point any activity
        // code that touches these fields gets null, so such code must not run after unbinding.
        target.rootView = null;
        target.appBarLayout = null;
        target.appBarImage = null;
        target.collapsingToolbarLayout = null;
        target.cv_tip1 = null;
        target.ivClose_tip1 = null;
        target.cv_tip2 = null;
        target.ivClose_tip2 = null;
        target.scrollView = null;
        target.rentBasisView = null;
        target.el_yearly = null;
        target.el_biannual = null;
        target.el_quarterly = null;
        target.el_monthly = null;
        target.el_fortnightly = null;
        target.el_weekly = null;
        target.el_daily = null;
        target.ll_yearly = null;
        target.ll_biannual = null;
        target.ll_quarterly = null;
        target.ll_monthly = null;
        target.ll_fortnightly = null;
        target.ll_weekly = null;
        target.ll_daily = null;
        target.ll_overbooking = null;
        target.ll_duration = null;
        target.tvDaily = null;
        target.tvLeaseDuration = null;
        target.tvOverbookingDescription = null;
        target.tvPremiumFeature = null;
        target.tvLearnMore = null;
        target.ll_reminders = null;
        target.swYearly = null;
        target.swBiannual = null;
        target.swQuarterly = null;
        target.swMonthly = null;
        target.swFortnightly = null;
        target.swWeekly = null;
        target.swDaily = null;
        target.etLesseeFullname = null;
        target.etFrom = null;
        target.etTo = null;
        target.ivInfoYearlyDayOfPayment = null;
        target.ivInfoBiannualDayOfPayment = null;
        target.ivInfoQuarterlyDayOfPayment = null;
        target.ivInfoMonthlyDayOfPayment = null;
        target.swIndefiniteTerm = null;
        target.etRoom_parent = null;
        target.etRoom = null;
        target.etPaymentPerYear = null;
        target.etPaymentPerBiannual = null;
        target.etPaymentPerQuarter = null;
        target.etPaymentPerMonth = null;
        target.etPaymentPerFortnight = null;
        target.etPaymentPerWeek = null;
        target.etPaymentPerNight = null;
        target.etPaymentFullTerm = null;
        target.etMonthlyPayDay = null;
        target.etQuarterlyPayDay = null;
        target.etBiannualPayDay = null;
        target.etYearlyPayDay = null;
        target.etYearlyDaysInAdvance = null;
        target.etBiannualDaysInAdvance = null;
        target.etQuarterlyDaysInAdvance = null;
        target.etMonthlyDaysInAdvance = null;
        target.cbYearlyDaysInAdvance = null;
        target.cbBiannualDaysInAdvance = null;
        target.cbQuarterlyDaysInAdvance = null;
        target.cbMonthlyDaysInAdvance = null;
        target.etProrataPaymentDate = null;
        target.ll_calendar = null;
        target.btnShowCalendar = null;
        target.calendarView = null;
        target.ivSetDefaultRatingMonthly = null;
        target.ivSetDefaultRatingFortnightly = null;
        target.ivSetDefaultRatingWeekly = null;
        target.ivSetDefaultRatingDaily = null;
        target.tilProrataPaymentDate = null;
        target.etSecurityDeposit = null;
        target.tvProrataNotApplicable = null;
        target.ll_prorataDetails = null;
        target.ll_rentDetails = null;
        target.tvProrataDetails = null;
        target.cbProrate = null;
        target.tvDateOfPaymentProrata = null;
        target.rbProrateInstantly = null;
        target.rbProrateOnStartDate = null;
        target.rbProrataOtherDate = null;
        target.spWeekPayDay = null;
        target.spFortnightPayDay = null;
        target.swEntireProperty = null;
        target.cbRemindOnDuePayment = null;
        target.cbAutoPaymentYearly = null;
        target.cbAutoPaymentBiannual = null;
        // The numbered auto-payment fields are cleared alongside the named ones. Adding another
        // numbered box means adding it both here and in the constructor.
        target.cbAutoPayment0 = null;
        target.cbAutoPayment1 = null;
        target.cbAutoPayment2 = null;
        target.cbAutoPayment3 = null;
        target.cbEmailTenantOnDuePayment = null;
        target.cbAttachNoteOnDuePayment = null;
        target.cbCCOwner = null;
        target.fab = null;
        target.ivSaveLease = null;
        target.btnRentProperty = null;
        target.btnChangeDefaultSecurityDeposit = null;
        target.ll_progressBar = null;
        target.tvSummaryLesse = null;
        target.tvSummaryPeriod = null;
        // The final reset completes the release. From here on this binding holds no reference to
        // the activity or to any of its views.
        target.tvSummaryRent = null;
    }
}
