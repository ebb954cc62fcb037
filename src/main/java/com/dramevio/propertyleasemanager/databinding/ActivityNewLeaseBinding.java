/*
 * Holds typed references to the views of the activity_new_lease layout, so code that shows this
 * layout reads fields instead of calling findViewById. Control runs inflate, then bind, then the
 * private constructor. inflate builds the view tree, bind looks up each required id beneath its
 * root and casts it to the field's type, and the constructor stores the results in final fields.
 * bind stops at the first id it cannot find and throws a NullPointerException naming it, so an
 * instance exists only when every lookup succeeded. The root must be a CoordinatorLayout, and
 * getRoot and the root field both return it.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.views.calendar.CalendarView;
import com.dramevio.propertyleasemanager.views.paymentbasis.RentBasisView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Final, with a private constructor, so instances come only from bind or the inflate overloads.
 * Every field is final and set once, so a binding points at one view tree for its whole life.
 * Inflating again yields a new binding over new views; it never updates an existing one.
 */
public final class ActivityNewLeaseBinding implements ViewBinding {
  /**
   * Private twin of the public root field. bind passes the same rootView object for both, once
   * cast directly for this parameter and once through its local root, so rootView and root always
   * refer to one view. getRoot returns this field to meet the ViewBinding interface.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * AdView from the ads library under com.google.android.gms.ads. Like every field here it is only
   * stored, so loading or pausing the ad is left to the code that holds the binding.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView appBarImage;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Declared as MaterialButton, as is btnRentProperty, while btnEditEmailBody and btnShowCalendar
   * are plain Button. bind casts each view to the declared type, so the layout must supply a
   * MaterialButton or a subclass under these two ids.
   */
  @NonNull
  public final MaterialButton btnChangeDefaultSecurityDeposit;

  @NonNull
  public final Button btnEditEmailBody;

  @NonNull
  public final MaterialButton btnRentProperty;

  @NonNull
  public final Button btnShowCalendar;

  /**
   * The type is the app's own CalendarView from its views.calendar package, not
   * android.widget.CalendarView. The import decides which class bind casts to, so the platform
   * widget under this id would make bind throw ClassCastException.
   */
  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final CheckBox cbAttachNoteOnDuePayment;

  /**
   * cbAutoPayment0 through cbAutoPayment3 are four separate CheckBox views bound by four separate
   * ids. Nothing in this class groups them, so any rule that links them has to live in the code
   * that uses the binding.
   */
  @NonNull
  public final CheckBox cbAutoPayment0;

  @NonNull
  public final CheckBox cbAutoPayment1;

  @NonNull
  public final CheckBox cbAutoPayment2;

  @NonNull
  public final CheckBox cbAutoPayment3;

  @NonNull
  public final CheckBox cbAutoPaymentBiannual;

  @NonNull
  public final CheckBox cbAutoPaymentYearly;

  @NonNull
  public final CheckBox cbBiannualDaysInAdvance;

  @NonNull
  public final CheckBox cbCCOwner;

  @NonNull
  public final CheckBox cbEmailTenantOnDuePayment;

  @NonNull
  public final CheckBox cbMonthlyDaysInAdvance;

  @NonNull
  public final CheckBox cbProrate;

  @NonNull
  public final CheckBox cbQuarterlyDaysInAdvance;

  @NonNull
  public final CheckBox cbRemindOnDuePayment;

  @NonNull
  public final CheckBox cbYearlyDaysInAdvance;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CardView cvTip1;

  @NonNull
  public final CardView cvTip2;

  @NonNull
  public final TextInputEditText dtFrom;

  @NonNull
  public final TextInputEditText dtTo;

  /**
   * ExpandableLayout comes from the net.cachapa expandablelayout library. The seven el fields are
   * looked up and stored like any other view, and this class never reads or sets whether they are
   * expanded.
   */
  @NonNull
  public final ExpandableLayout elBiannual;

  @NonNull
  public final ExpandableLayout elDaily;

  @NonNull
  public final ExpandableLayout elFortnightly;

  @NonNull
  public final ExpandableLayout elMonthly;

  @NonNull
  public final ExpandableLayout elQuarterly;

  @NonNull
  public final ExpandableLayout elWeekly;

  @NonNull
  public final ExpandableLayout elYearly;

  @NonNull
  public final EditText etBiannualDaysInAdvance;

  @NonNull
  public final EditText etBiannualPayDay;

  @NonNull
  public final TextInputEditText etLesseeFullname;

  @NonNull
  public final EditText etMonthlyDaysInAdvance;

  @NonNull
  public final EditText etMonthlyPayDay;

  /**
   * CurrencyEditText is a class from this app's own package. The eight etPayment fields and
   * etSecurityDeposit use it, while the pay-day and days-in-advance fields are plain EditText.
   * bind checks each view against exactly these declared types.
   */
  @NonNull
  public final CurrencyEditText etPaymentFullTerm;

  @NonNull
  public final CurrencyEditText etPaymentPerBiannual;

  @NonNull
  public final CurrencyEditText etPaymentPerFortnight;

  @NonNull
  public final CurrencyEditText etPaymentPerMonth;

  @NonNull
  public final CurrencyEditText etPaymentPerNight;

  @NonNull
  public final CurrencyEditText etPaymentPerQuarter;

  @NonNull
  public final CurrencyEditText etPaymentPerWeek;

  @NonNull
  public final CurrencyEditText etPaymentPerYear;

  /**
   * Pairs with tilProrataPaymentDate, which is looked up as a TextInputLayout under its own id.
   * The two lookups are independent, so this class does not depend on how the layout nests them.
   */
  @NonNull
  public final TextInputEditText etProrataPaymentDate;

  @NonNull
  public final EditText etQuarterlyDaysInAdvance;

  @NonNull
  public final EditText etQuarterlyPayDay;

  @NonNull
  public final TextInputEditText etRoom;

  /**
   * Bound from the id etRoom_parent. The underscore is dropped and the next letter capitalized,
   * the same rule that turns app_bar_image into appBarImage and cv_tip1 into cvTip1. Its type is
   * TextInputLayout, separate from the TextInputEditText bound from etRoom.
   */
  @NonNull
  public final TextInputLayout etRoomParent;

  @NonNull
  public final CurrencyEditText etSecurityDeposit;

  @NonNull
  public final EditText etYearlyDaysInAdvance;

  @NonNull
  public final EditText etYearlyPayDay;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivCloseTip1;

  @NonNull
  public final ImageView ivCloseTip2;

  @NonNull
  public final ImageView ivInfoBiannualDayOfPayment;

  @NonNull
  public final ImageView ivInfoMonthlyDayOfPayment;

  @NonNull
  public final ImageView ivInfoQuarterlyDayOfPayment;

  @NonNull
  public final ImageView ivInfoYearlyDayOfPayment;

  @NonNull
  public final ImageView ivRemindersHelp;

  @NonNull
  public final ImageView ivSaveLease;

  /**
   * The four ivSetDefaultRating fields are ImageButton, while the other iv fields, such as
   * ivCloseTip1, ivInfoMonthlyDayOfPayment and ivSaveLease, are ImageView. Changing one of these
   * views to the other class in the layout makes its cast in bind fail.
   */
  @NonNull
  public final ImageButton ivSetDefaultRatingDaily;

  @NonNull
  public final ImageButton ivSetDefaultRatingFortnightly;

  @NonNull
  public final ImageButton ivSetDefaultRatingMonthly;

  @NonNull
  public final ImageButton ivSetDefaultRatingWeekly;

  @NonNull
  public final LinearLayout llBiannual;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final LinearLayout llDaily;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llFortnightly;

  @NonNull
  public final LinearLayout llLeaseSummary;

  @NonNull
  public final LinearLayout llMonthly;

  @NonNull
  public final LinearLayout llOverbooking;

  @NonNull
  public final LinearLayout llPayDayBiannual;

  @NonNull
  public final LinearLayout llPayDayMonthly;

  @NonNull
  public final LinearLayout llPayDayQuarterly;

  @NonNull
  public final LinearLayout llPayDayYearly;

  @NonNull
  public final LinearLayout llProgressBar;

  @NonNull
  public final LinearLayout llProrataDetails;

  @NonNull
  public final LinearLayout llQuarterly;

  @NonNull
  public final LinearLayout llReminders;

  @NonNull
  public final LinearLayout llRentDetails;

  @NonNull
  public final LinearLayout llRoom;

  @NonNull
  public final LinearLayout llWeekly;

  @NonNull
  public final LinearLayout llYearly;

  @NonNull
  public final RadioButton rbOtherDate;

  @NonNull
  public final RadioButton rbProrateInstantly;

  @NonNull
  public final RadioButton rbProrateOnStartDate;

  /**
   * RentBasisView is a view class from this app's views.paymentbasis package. The binding only
   * stores it, so its own setup is left to its callers.
   */
  @NonNull
  public final RentBasisView rentBasisView;

  /**
   * Not looked up by id. bind fills it by casting rootView itself, so it is the same object as the
   * private rootView and as getRoot's result.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Both Spinner fields only hold references. Adapters and selections have to be set by the code
   * holding the binding, since nothing here touches them.
   */
  @NonNull
  public final Spinner spFortnightPayDay;

  @NonNull
  public final Spinner spWeekPayDay;

  /**
   * Declared as RadioButton, like swDaily, swFortnightly, swMonthly, swQuarterly, swWeekly and
   * swYearly. Only swEntireProperty and swIndefiniteTerm are SwitchMaterial. Code that handles all
   * of them together can rely only on what RadioButton and SwitchMaterial share through
   * CompoundButton, such as isChecked and setChecked.
   */
  @NonNull
  public final RadioButton swBiannual;

  @NonNull
  public final RadioButton swDaily;

  @NonNull
  public final SwitchMaterial swEntireProperty;

  @NonNull
  public final RadioButton swFortnightly;

  @NonNull
  public final SwitchMaterial swIndefiniteTerm;

  @NonNull
  public final RadioButton swMonthly;

  @NonNull
  public final RadioButton swQuarterly;

  @NonNull
  public final RadioButton swWeekly;

  @NonNull
  public final RadioButton swYearly;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextInputLayout tilProrataPaymentDate;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. A layout that used the
   * platform Toolbar under this id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDaily;

  @NonNull
  public final TextView tvDateOfPaymentProrata;

  @NonNull
  public final TextView tvLearnMoreReminders;

  @NonNull
  public final TextView tvLeaseDuration;

  @NonNull
  public final TextView tvOverbookingDescription;

  @NonNull
  public final TextView tvPremiumFeature;

  @NonNull
  public final TextView tvProrataDetails;

  @NonNull
  public final TextView tvProrataNotApplicable;

  @NonNull
  public final TextView tvSummaryLessee;

  @NonNull
  public final TextView tvSummaryPeriod;

  @NonNull
  public final TextView tvSummaryRent;

  /**
   * Takes one argument per field in a fixed positional order, and bind's call must list them in
   * exactly that order. Many neighbouring parameters share a type, such as the runs of CheckBox,
   * EditText and LinearLayout. Swapping two of them still compiles and silently binds each field
   * to the other's view, so the parameter list and the call in bind have to change together.
   */
  private ActivityNewLeaseBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull ImageView appBarImage, @NonNull AppBarLayout appbar,
      @NonNull MaterialButton btnChangeDefaultSecurityDeposit, @NonNull Button btnEditEmailBody,
      @NonNull MaterialButton btnRentProperty, @NonNull Button btnShowCalendar,
      @NonNull CalendarView calendar, @NonNull CheckBox cbAttachNoteOnDuePayment,
      @NonNull CheckBox cbAutoPayment0, @NonNull CheckBox cbAutoPayment1,
      @NonNull CheckBox cbAutoPayment2, @NonNull CheckBox cbAutoPayment3,
      @NonNull CheckBox cbAutoPaymentBiannual, @NonNull CheckBox cbAutoPaymentYearly,
      @NonNull CheckBox cbBiannualDaysInAdvance, @NonNull CheckBox cbCCOwner,
      @NonNull CheckBox cbEmailTenantOnDuePayment, @NonNull CheckBox cbMonthlyDaysInAdvance,
      @NonNull CheckBox cbProrate, @NonNull CheckBox cbQuarterlyDaysInAdvance,
      @NonNull CheckBox cbRemindOnDuePayment, @NonNull CheckBox cbYearlyDaysInAdvance,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull CardView cvTip1,
      @NonNull CardView cvTip2, @NonNull TextInputEditText dtFrom, @NonNull TextInputEditText dtTo,
      @NonNull ExpandableLayout elBiannual, @NonNull ExpandableLayout elDaily,
      @NonNull ExpandableLayout elFortnightly, @NonNull ExpandableLayout elMonthly,
      @NonNull ExpandableLayout elQuarterly, @NonNull ExpandableLayout elWeekly,
      @NonNull ExpandableLayout elYearly, @NonNull EditText etBiannualDaysInAdvance,
      @NonNull EditText etBiannualPayDay, @NonNull TextInputEditText etLesseeFullname,
      @NonNull EditText etMonthlyDaysInAdvance, @NonNull EditText etMonthlyPayDay,
      @NonNull CurrencyEditText etPaymentFullTerm, @NonNull CurrencyEditText etPaymentPerBiannual,
      @NonNull CurrencyEditText etPaymentPerFortnight, @NonNull CurrencyEditText etPaymentPerMonth,
      @NonNull CurrencyEditText etPaymentPerNight, @NonNull CurrencyEditText etPaymentPerQuarter,
      @NonNull CurrencyEditText etPaymentPerWeek, @NonNull CurrencyEditText etPaymentPerYear,
      @NonNull TextInputEditText etProrataPaymentDate, @NonNull EditText etQuarterlyDaysInAdvance,
      @NonNull EditText etQuarterlyPayDay, @NonNull TextInputEditText etRoom,
      @NonNull TextInputLayout etRoomParent, @NonNull CurrencyEditText etSecurityDeposit,
      @NonNull EditText etYearlyDaysInAdvance, @NonNull EditText etYearlyPayDay,
      @NonNull FloatingActionButton fab, @NonNull ImageView ivCloseTip1,
      @NonNull ImageView ivCloseTip2, @NonNull ImageView ivInfoBiannualDayOfPayment,
      @NonNull ImageView ivInfoMonthlyDayOfPayment, @NonNull ImageView ivInfoQuarterlyDayOfPayment,
      @NonNull ImageView ivInfoYearlyDayOfPayment, @NonNull ImageView ivRemindersHelp,
      @NonNull ImageView ivSaveLease, @NonNull ImageButton ivSetDefaultRatingDaily,
      @NonNull ImageButton ivSetDefaultRatingFortnightly,
      @NonNull ImageButton ivSetDefaultRatingMonthly,
      @NonNull ImageButton ivSetDefaultRatingWeekly, @NonNull LinearLayout llBiannual,
      @NonNull LinearLayout llCalendar, @NonNull LinearLayout llDaily,
      @NonNull LinearLayout llDuration, @NonNull LinearLayout llFortnightly,
      @NonNull LinearLayout llLeaseSummary, @NonNull LinearLayout llMonthly,
      @NonNull LinearLayout llOverbooking, @NonNull LinearLayout llPayDayBiannual,
      @NonNull LinearLayout llPayDayMonthly, @NonNull LinearLayout llPayDayQuarterly,
      @NonNull LinearLayout llPayDayYearly, @NonNull LinearLayout llProgressBar,
      @NonNull LinearLayout llProrataDetails, @NonNull LinearLayout llQuarterly,
      @NonNull LinearLayout llReminders, @NonNull LinearLayout llRentDetails,
      @NonNull LinearLayout llRoom, @NonNull LinearLayout llWeekly, @NonNull LinearLayout llYearly,
      @NonNull RadioButton rbOtherDate, @NonNull RadioButton rbProrateInstantly,
      @NonNull RadioButton rbProrateOnStartDate, @NonNull RentBasisView rentBasisView,
      @NonNull CoordinatorLayout root, @NonNull NestedScrollView scrollView,
      @NonNull Spinner spFortnightPayDay, @NonNull Spinner spWeekPayDay,
      @NonNull RadioButton swBiannual, @NonNull RadioButton swDaily,
      @NonNull SwitchMaterial swEntireProperty, @NonNull RadioButton swFortnightly,
      @NonNull SwitchMaterial swIndefiniteTerm, @NonNull RadioButton swMonthly,
      @NonNull RadioButton swQuarterly, @NonNull RadioButton swWeekly,
      @NonNull RadioButton swYearly, @NonNull TextView textView16,
      @NonNull TextInputLayout tilProrataPaymentDate, @NonNull Toolbar toolbar,
      @NonNull TextView tvDaily, @NonNull TextView tvDateOfPaymentProrata,
      @NonNull TextView tvLearnMoreReminders, @NonNull TextView tvLeaseDuration,
      @NonNull TextView tvOverbookingDescription, @NonNull TextView tvPremiumFeature,
      @NonNull TextView tvProrataDetails, @NonNull TextView tvProrataNotApplicable,
      @NonNull TextView tvSummaryLessee, @NonNull TextView tvSummaryPeriod,
      @NonNull TextView tvSummaryRent) {
    // Only plain assignments follow. The constructor checks nothing and relies on bind having
    // already broken out on every null lookup, which is what backs the @NonNull on each field.
    this.rootView = rootView;
    this.adView = adView;
    this.appBarImage = appBarImage;
    this.appbar = appbar;
    this.btnChangeDefaultSecurityDeposit = btnChangeDefaultSecurityDeposit;
    this.btnEditEmailBody = btnEditEmailBody;
    this.btnRentProperty = btnRentProperty;
    this.btnShowCalendar = btnShowCalendar;
    this.calendar = calendar;
    this.cbAttachNoteOnDuePayment = cbAttachNoteOnDuePayment;
    this.cbAutoPayment0 = cbAutoPayment0;
    this.cbAutoPayment1 = cbAutoPayment1;
    this.cbAutoPayment2 = cbAutoPayment2;
    this.cbAutoPayment3 = cbAutoPayment3;
    this.cbAutoPaymentBiannual = cbAutoPaymentBiannual;
    this.cbAutoPaymentYearly = cbAutoPaymentYearly;
    this.cbBiannualDaysInAdvance = cbBiannualDaysInAdvance;
    this.cbCCOwner = cbCCOwner;
    this.cbEmailTenantOnDuePayment = cbEmailTenantOnDuePayment;
    this.cbMonthlyDaysInAdvance = cbMonthlyDaysInAdvance;
    this.cbProrate = cbProrate;
    this.cbQuarterlyDaysInAdvance = cbQuarterlyDaysInAdvance;
    this.cbRemindOnDuePayment = cbRemindOnDuePayment;
    this.cbYearlyDaysInAdvance = cbYearlyDaysInAdvance;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.cvTip1 = cvTip1;
    this.cvTip2 = cvTip2;
    this.dtFrom = dtFrom;
    this.dtTo = dtTo;
    this.elBiannual = elBiannual;
    this.elDaily = elDaily;
    this.elFortnightly = elFortnightly;
    this.elMonthly = elMonthly;
    this.elQuarterly = elQuarterly;
    this.elWeekly = elWeekly;
    this.elYearly = elYearly;
    this.etBiannualDaysInAdvance = etBiannualDaysInAdvance;
    this.etBiannualPayDay = etBiannualPayDay;
    this.etLesseeFullname = etLesseeFullname;
    this.etMonthlyDaysInAdvance = etMonthlyDaysInAdvance;
    this.etMonthlyPayDay = etMonthlyPayDay;
    this.etPaymentFullTerm = etPaymentFullTerm;
    this.etPaymentPerBiannual = etPaymentPerBiannual;
    this.etPaymentPerFortnight = etPaymentPerFortnight;
    this.etPaymentPerMonth = etPaymentPerMonth;
    this.etPaymentPerNight = etPaymentPerNight;
    this.etPaymentPerQuarter = etPaymentPerQuarter;
    this.etPaymentPerWeek = etPaymentPerWeek;
    this.etPaymentPerYear = etPaymentPerYear;
    this.etProrataPaymentDate = etProrataPaymentDate;
    this.etQuarterlyDaysInAdvance = etQuarterlyDaysInAdvance;
    this.etQuarterlyPayDay = etQuarterlyPayDay;
    this.etRoom = etRoom;
    this.etRoomParent = etRoomParent;
    this.etSecurityDeposit = etSecurityDeposit;
    this.etYearlyDaysInAdvance = etYearlyDaysInAdvance;
    this.etYearlyPayDay = etYearlyPayDay;
    this.fab = fab;
    this.ivCloseTip1 = ivCloseTip1;
    this.ivCloseTip2 = ivCloseTip2;
    this.ivInfoBiannualDayOfPayment = ivInfoBiannualDayOfPayment;
    this.ivInfoMonthlyDayOfPayment = ivInfoMonthlyDayOfPayment;
    this.ivInfoQuarterlyDayOfPayment = ivInfoQuarterlyDayOfPayment;
    this.ivInfoYearlyDayOfPayment = ivInfoYearlyDayOfPayment;
    this.ivRemindersHelp = ivRemindersHelp;
    this.ivSaveLease = ivSaveLease;
    this.ivSetDefaultRatingDaily = ivSetDefaultRatingDaily;
    this.ivSetDefaultRatingFortnightly = ivSetDefaultRatingFortnightly;
    this.ivSetDefaultRatingMonthly = ivSetDefaultRatingMonthly;
    this.ivSetDefaultRatingWeekly = ivSetDefaultRatingWeekly;
    this.llBiannual = llBiannual;
    this.llCalendar = llCalendar;
    this.llDaily = llDaily;
    this.llDuration = llDuration;
    this.llFortnightly = llFortnightly;
    this.llLeaseSummary = llLeaseSummary;
    this.llMonthly = llMonthly;
    this.llOverbooking = llOverbooking;
    this.llPayDayBiannual = llPayDayBiannual;
    this.llPayDayMonthly = llPayDayMonthly;
    this.llPayDayQuarterly = llPayDayQuarterly;
    this.llPayDayYearly = llPayDayYearly;
    this.llProgressBar = llProgressBar;
    this.llProrataDetails = llProrataDetails;
    this.llQuarterly = llQuarterly;
    this.llReminders = llReminders;
    this.llRentDetails = llRentDetails;
    this.llRoom = llRoom;
    this.llWeekly = llWeekly;
    this.llYearly = llYearly;
    this.rbOtherDate = rbOtherDate;
    this.rbProrateInstantly = rbProrateInstantly;
    this.rbProrateOnStartDate = rbProrateOnStartDate;
    this.rentBasisView = rentBasisView;
    // root receives the same CoordinatorLayout that was stored in rootView at the top, because
    // bind passes its cast of one rootView for both arguments.
    this.root = root;
    this.scrollView = scrollView;
    this.spFortnightPayDay = spFortnightPayDay;
    this.spWeekPayDay = spWeekPayDay;
    this.swBiannual = swBiannual;
    this.swDaily = swDaily;
    this.swEntireProperty = swEntireProperty;
    this.swFortnightly = swFortnightly;
    this.swIndefiniteTerm = swIndefiniteTerm;
    this.swMonthly = swMonthly;
    this.swQuarterly = swQuarterly;
    this.swWeekly = swWeekly;
    this.swYearly = swYearly;
    this.textView16 = textView16;
    this.tilProrataPaymentDate = tilProrataPaymentDate;
    this.toolbar = toolbar;
    this.tvDaily = tvDaily;
    this.tvDateOfPaymentProrata = tvDateOfPaymentProrata;
    this.tvLearnMoreReminders = tvLearnMoreReminders;
    this.tvLeaseDuration = tvLeaseDuration;
    this.tvOverbookingDescription = tvOverbookingDescription;
    this.tvPremiumFeature = tvPremiumFeature;
    this.tvProrataDetails = tvProrataDetails;
    this.tvProrataNotApplicable = tvProrataNotApplicable;
    this.tvSummaryLessee = tvSummaryLessee;
    this.tvSummaryPeriod = tvSummaryPeriod;
    this.tvSummaryRent = tvSummaryRent;
  }

  /**
   * Returns the CoordinatorLayout at the top of the bound tree. The narrower return type lets
   * callers use it as a CoordinatorLayout without a cast, while code that sees only ViewBinding
   * gets it as a View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With a null parent the inflater has no ViewGroup
   * to build LayoutParams from, so the layout_ attributes on the layout's root element are not
   * applied to the returned view.
   */
  @NonNull
  public static ActivityNewLeaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards. Passing true to the
   * inflater would return the parent rather than the new root, and bind would then search and cast
   * the wrong view. Passing the parent still lets the root's layout_ attributes produce
   * LayoutParams suited to that parent.
   */
  @NonNull
  public static ActivityNewLeaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_lease, parent, false);
    // When attachToParent is true, parent must be non-null. With a null parent, parent.addView
    // throws NullPointerException after the tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so with attachToParent true a missing id throws while the new tree
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Resolves the required ids one after another beneath rootView and hands the views to the
   * constructor. rootView must be the top of a tree built from this layout or an equivalent one. A
   * root that is not a CoordinatorLayout, or a tree lacking any id below, makes this method throw
   * instead of returning.
   */
  @NonNull
  public static ActivityNewLeaseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it survives the break. Each step assigns id before its
    // lookup, so after a break id holds the one that failed. Example: if adView and app_bar_image
    // are found but appbar is not, id holds the appbar constant when control reaches the error
    // path below.
    int id;
    // The labeled block acts as a single exit for failures. Every failed lookup breaks out of it,
    // and the only normal exit is the return inside it, so code after the block runs only when a
    // required view is missing.
    missingId: {
      // Lookups run in the order the fields are declared, so when several views are missing only
      // the first in this order is reported. If both cbProrate and fab were absent, the message
      // would name cbProrate and the fab lookup would never run.
      id = R.id.adView;
      // findChildViewById is generic, and the type of the receiving variable fixes the cast. A
      // view found under this id but of an unrelated class throws ClassCastException at this
      // assignment instead of taking the missing-id path. The same holds for every lookup below.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The id is app_bar_image while the field is appBarImage. Renaming an id in the layout
      // therefore changes both the constant used here and the public field name that callers
      // compile against.
      id = R.id.app_bar_image;
      ImageView appBarImage = ViewBindings.findChildViewById(rootView, id);
      if (appBarImage == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnChangeDefaultSecurityDeposit;
      MaterialButton btnChangeDefaultSecurityDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeDefaultSecurityDeposit == null) {
        break missingId;
      }

      id = R.id.btnEditEmailBody;
      Button btnEditEmailBody = ViewBindings.findChildViewById(rootView, id);
      if (btnEditEmailBody == null) {
        break missingId;
      }

      id = R.id.btnRentProperty;
      MaterialButton btnRentProperty = ViewBindings.findChildViewById(rootView, id);
      if (btnRentProperty == null) {
        break missingId;
      }

      id = R.id.btnShowCalendar;
      Button btnShowCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnShowCalendar == null) {
        break missingId;
      }

      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.cbAttachNoteOnDuePayment;
      CheckBox cbAttachNoteOnDuePayment = ViewBindings.findChildViewById(rootView, id);
      if (cbAttachNoteOnDuePayment == null) {
        break missingId;
      }

      // Each of these four ids is required on its own. A view that is present but hidden still
      // satisfies the lookup; only its absence from the tree makes bind fail.
      id = R.id.cbAutoPayment0;
      CheckBox cbAutoPayment0 = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoPayment0 == null) {
        break missingId;
      }

      id = R.id.cbAutoPayment1;
      CheckBox cbAutoPayment1 = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoPayment1 == null) {
        break missingId;
      }

      id = R.id.cbAutoPayment2;
      CheckBox cbAutoPayment2 = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoPayment2 == null) {
        break missingId;
      }

      id = R.id.cbAutoPayment3;
      CheckBox cbAutoPayment3 = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoPayment3 == null) {
        break missingId;
      }

      id = R.id.cbAutoPaymentBiannual;
      CheckBox cbAutoPaymentBiannual = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoPaymentBiannual == null) {
        break missingId;
      }

      id = R.id.cbAutoPaymentYearly;
      CheckBox cbAutoPaymentYearly = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoPaymentYearly == null) {
        break missingId;
      }

      id = R.id.cbBiannualDaysInAdvance;
      CheckBox cbBiannualDaysInAdvance = ViewBindings.findChildViewById(rootView, id);
      if (cbBiannualDaysInAdvance == null) {
        break missingId;
      }

      id = R.id.cbCCOwner;
      CheckBox cbCCOwner = ViewBindings.findChildViewById(rootView, id);
      if (cbCCOwner == null) {
        break missingId;
      }

      id = R.id.cbEmailTenantOnDuePayment;
      CheckBox cbEmailTenantOnDuePayment = ViewBindings.findChildViewById(rootView, id);
      if (cbEmailTenantOnDuePayment == null) {
        break missingId;
      }

      id = R.id.cbMonthlyDaysInAdvance;
      CheckBox cbMonthlyDaysInAdvance = ViewBindings.findChildViewById(rootView, id);
      if (cbMonthlyDaysInAdvance == null) {
        break missingId;
      }

      id = R.id.cbProrate;
      CheckBox cbProrate = ViewBindings.findChildViewById(rootView, id);
      if (cbProrate == null) {
        break missingId;
      }

      id = R.id.cbQuarterlyDaysInAdvance;
      CheckBox cbQuarterlyDaysInAdvance = ViewBindings.findChildViewById(rootView, id);
      if (cbQuarterlyDaysInAdvance == null) {
        break missingId;
      }

      id = R.id.cbRemindOnDuePayment;
      CheckBox cbRemindOnDuePayment = ViewBindings.findChildViewById(rootView, id);
      if (cbRemindOnDuePayment == null) {
        break missingId;
      }

      id = R.id.cbYearlyDaysInAdvance;
      CheckBox cbYearlyDaysInAdvance = ViewBindings.findChildViewById(rootView, id);
      if (cbYearlyDaysInAdvance == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // Both tip cards are required, and so are their close icons, ivClose_tip1 and ivClose_tip2,
      // further down. Removing a tip from the layout means every lookup that depends on it fails,
      // starting with whichever comes first in this order.
      id = R.id.cv_tip1;
      CardView cvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (cvTip1 == null) {
        break missingId;
      }

      id = R.id.cv_tip2;
      CardView cvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (cvTip2 == null) {
        break missingId;
      }

      id = R.id.dtFrom;
      TextInputEditText dtFrom = ViewBindings.findChildViewById(rootView, id);
      if (dtFrom == null) {
        break missingId;
      }

      id = R.id.dtTo;
      TextInputEditText dtTo = ViewBindings.findChildViewById(rootView, id);
      if (dtTo == null) {
        break missingId;
      }

      id = R.id.el_biannual;
      ExpandableLayout elBiannual = ViewBindings.findChildViewById(rootView, id);
      if (elBiannual == null) {
        break missingId;
      }

      id = R.id.el_daily;
      ExpandableLayout elDaily = ViewBindings.findChildViewById(rootView, id);
      if (elDaily == null) {
        break missingId;
      }

      id = R.id.el_fortnightly;
      ExpandableLayout elFortnightly = ViewBindings.findChildViewById(rootView, id);
      if (elFortnightly == null) {
        break missingId;
      }

      id = R.id.el_monthly;
      ExpandableLayout elMonthly = ViewBindings.findChildViewById(rootView, id);
      if (elMonthly == null) {
        break missingId;
      }

      id = R.id.el_quarterly;
      ExpandableLayout elQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (elQuarterly == null) {
        break missingId;
      }

      id = R.id.el_weekly;
      ExpandableLayout elWeekly = ViewBindings.findChildViewById(rootView, id);
      if (elWeekly == null) {
        break missingId;
      }

      id = R.id.el_yearly;
      ExpandableLayout elYearly = ViewBindings.findChildViewById(rootView, id);
      if (elYearly == null) {
        break missingId;
      }

      id = R.id.etBiannualDaysInAdvance;
      EditText etBiannualDaysInAdvance = ViewBindings.findChildViewById(rootView, id);
      if (etBiannualDaysInAdvance == null) {
        break missingId;
      }

      id = R.id.etBiannualPayDay;
      EditText etBiannualPayDay = ViewBindings.findChildViewById(rootView, id);
      if (etBiannualPayDay == null) {
        break missingId;
      }

      id = R.id.etLesseeFullname;
      TextInputEditText etLesseeFullname = ViewBindings.findChildViewById(rootView, id);
      if (etLesseeFullname == null) {
        break missingId;
      }

      id = R.id.etMonthlyDaysInAdvance;
      EditText etMonthlyDaysInAdvance = ViewBindings.findChildViewById(rootView, id);
      if (etMonthlyDaysInAdvance == null) {
        break missingId;
      }

      id = R.id.etMonthlyPayDay;
      EditText etMonthlyPayDay = ViewBindings.findChildViewById(rootView, id);
      if (etMonthlyPayDay == null) {
        break missingId;
      }

      // Eight CurrencyEditText lookups run here, from etPaymentFullTerm to etPaymentPerYear. A
      // view under one of these ids passes if it is a CurrencyEditText or a subclass of it. A
      // plain EditText under one of these ids throws ClassCastException.
      id = R.id.etPaymentFullTerm;
      CurrencyEditText etPaymentFullTerm = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentFullTerm == null) {
        break missingId;
      }

      id = R.id.etPaymentPerBiannual;
      CurrencyEditText etPaymentPerBiannual = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentPerBiannual == null) {
        break missingId;
      }

      id = R.id.etPaymentPerFortnight;
      CurrencyEditText etPaymentPerFortnight = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentPerFortnight == null) {
        break missingId;
      }

      id = R.id.etPaymentPerMonth;
      CurrencyEditText etPaymentPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentPerMonth == null) {
        break missingId;
      }

      id = R.id.etPaymentPerNight;
      CurrencyEditText etPaymentPerNight = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentPerNight == null) {
        break missingId;
      }

      id = R.id.etPaymentPerQuarter;
      CurrencyEditText etPaymentPerQuarter = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentPerQuarter == null) {
        break missingId;
      }

      id = R.id.etPaymentPerWeek;
      CurrencyEditText etPaymentPerWeek = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentPerWeek == null) {
        break missingId;
      }

      id = R.id.etPaymentPerYear;
      CurrencyEditText etPaymentPerYear = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentPerYear == null) {
        break missingId;
      }

      id = R.id.etProrataPaymentDate;
      TextInputEditText etProrataPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (etProrataPaymentDate == null) {
        break missingId;
      }

      id = R.id.etQuarterlyDaysInAdvance;
      EditText etQuarterlyDaysInAdvance = ViewBindings.findChildViewById(rootView, id);
      if (etQuarterlyDaysInAdvance == null) {
        break missingId;
      }

      id = R.id.etQuarterlyPayDay;
      EditText etQuarterlyPayDay = ViewBindings.findChildViewById(rootView, id);
      if (etQuarterlyPayDay == null) {
        break missingId;
      }

      id = R.id.etRoom;
      TextInputEditText etRoom = ViewBindings.findChildViewById(rootView, id);
      if (etRoom == null) {
        break missingId;
      }

      // The lookup casts to TextInputLayout and knows nothing of nesting. Whether etRoom sits
      // inside this view is decided by the layout, not by this class.
      id = R.id.etRoom_parent;
      TextInputLayout etRoomParent = ViewBindings.findChildViewById(rootView, id);
      if (etRoomParent == null) {
        break missingId;
      }

      id = R.id.etSecurityDeposit;
      CurrencyEditText etSecurityDeposit = ViewBindings.findChildViewById(rootView, id);
      if (etSecurityDeposit == null) {
        break missingId;
      }

      id = R.id.etYearlyDaysInAdvance;
      EditText etYearlyDaysInAdvance = ViewBindings.findChildViewById(rootView, id);
      if (etYearlyDaysInAdvance == null) {
        break missingId;
      }

      id = R.id.etYearlyPayDay;
      EditText etYearlyPayDay = ViewBindings.findChildViewById(rootView, id);
      if (etYearlyPayDay == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ivClose_tip1;
      ImageView ivCloseTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip1 == null) {
        break missingId;
      }

      id = R.id.ivClose_tip2;
      ImageView ivCloseTip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip2 == null) {
        break missingId;
      }

      id = R.id.ivInfoBiannualDayOfPayment;
      ImageView ivInfoBiannualDayOfPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoBiannualDayOfPayment == null) {
        break missingId;
      }

      id = R.id.ivInfoMonthlyDayOfPayment;
      ImageView ivInfoMonthlyDayOfPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoMonthlyDayOfPayment == null) {
        break missingId;
      }

      id = R.id.ivInfoQuarterlyDayOfPayment;
      ImageView ivInfoQuarterlyDayOfPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoQuarterlyDayOfPayment == null) {
        break missingId;
      }

      id = R.id.ivInfoYearlyDayOfPayment;
      ImageView ivInfoYearlyDayOfPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoYearlyDayOfPayment == null) {
        break missingId;
      }

      id = R.id.ivRemindersHelp;
      ImageView ivRemindersHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindersHelp == null) {
        break missingId;
      }

      id = R.id.ivSaveLease;
      ImageView ivSaveLease = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveLease == null) {
        break missingId;
      }

      id = R.id.ivSetDefaultRatingDaily;
      ImageButton ivSetDefaultRatingDaily = ViewBindings.findChildViewById(rootView, id);
      if (ivSetDefaultRatingDaily == null) {
        break missingId;
      }

      id = R.id.ivSetDefaultRatingFortnightly;
      ImageButton ivSetDefaultRatingFortnightly = ViewBindings.findChildViewById(rootView, id);
      if (ivSetDefaultRatingFortnightly == null) {
        break missingId;
      }

      id = R.id.ivSetDefaultRatingMonthly;
      ImageButton ivSetDefaultRatingMonthly = ViewBindings.findChildViewById(rootView, id);
      if (ivSetDefaultRatingMonthly == null) {
        break missingId;
      }

      id = R.id.ivSetDefaultRatingWeekly;
      ImageButton ivSetDefaultRatingWeekly = ViewBindings.findChildViewById(rootView, id);
      if (ivSetDefaultRatingWeekly == null) {
        break missingId;
      }

      // The ll ids mostly use an underscore after the ll, and the field name drops it and
      // capitalizes the next letter. For example, ll_payDayMonthly becomes llPayDayMonthly and
      // ll_leaseSummary becomes llLeaseSummary.
      id = R.id.ll_biannual;
      LinearLayout llBiannual = ViewBindings.findChildViewById(rootView, id);
      if (llBiannual == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.ll_daily;
      LinearLayout llDaily = ViewBindings.findChildViewById(rootView, id);
      if (llDaily == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.ll_fortnightly;
      LinearLayout llFortnightly = ViewBindings.findChildViewById(rootView, id);
      if (llFortnightly == null) {
        break missingId;
      }

      id = R.id.ll_leaseSummary;
      LinearLayout llLeaseSummary = ViewBindings.findChildViewById(rootView, id);
      if (llLeaseSummary == null) {
        break missingId;
      }

      id = R.id.ll_monthly;
      LinearLayout llMonthly = ViewBindings.findChildViewById(rootView, id);
      if (llMonthly == null) {
        break missingId;
      }

      id = R.id.ll_overbooking;
      LinearLayout llOverbooking = ViewBindings.findChildViewById(rootView, id);
      if (llOverbooking == null) {
        break missingId;
      }

      id = R.id.ll_payDayBiannual;
      LinearLayout llPayDayBiannual = ViewBindings.findChildViewById(rootView, id);
      if (llPayDayBiannual == null) {
        break missingId;
      }

      id = R.id.ll_payDayMonthly;
      LinearLayout llPayDayMonthly = ViewBindings.findChildViewById(rootView, id);
      if (llPayDayMonthly == null) {
        break missingId;
      }

      id = R.id.ll_payDayQuarterly;
      LinearLayout llPayDayQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (llPayDayQuarterly == null) {
        break missingId;
      }

      id = R.id.ll_payDayYearly;
      LinearLayout llPayDayYearly = ViewBindings.findChildViewById(rootView, id);
      if (llPayDayYearly == null) {
        break missingId;
      }

      id = R.id.ll_progressBar;
      LinearLayout llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }

      id = R.id.ll_prorataDetails;
      LinearLayout llProrataDetails = ViewBindings.findChildViewById(rootView, id);
      if (llProrataDetails == null) {
        break missingId;
      }

      id = R.id.ll_quarterly;
      LinearLayout llQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (llQuarterly == null) {
        break missingId;
      }

      id = R.id.ll_reminders;
      LinearLayout llReminders = ViewBindings.findChildViewById(rootView, id);
      if (llReminders == null) {
        break missingId;
      }

      id = R.id.ll_rentDetails;
      LinearLayout llRentDetails = ViewBindings.findChildViewById(rootView, id);
      if (llRentDetails == null) {
        break missingId;
      }

      id = R.id.ll_room;
      LinearLayout llRoom = ViewBindings.findChildViewById(rootView, id);
      if (llRoom == null) {
        break missingId;
      }

      id = R.id.ll_weekly;
      LinearLayout llWeekly = ViewBindings.findChildViewById(rootView, id);
      if (llWeekly == null) {
        break missingId;
      }

      id = R.id.ll_yearly;
      LinearLayout llYearly = ViewBindings.findChildViewById(rootView, id);
      if (llYearly == null) {
        break missingId;
      }

      id = R.id.rbOtherDate;
      RadioButton rbOtherDate = ViewBindings.findChildViewById(rootView, id);
      if (rbOtherDate == null) {
        break missingId;
      }

      id = R.id.rbProrateInstantly;
      RadioButton rbProrateInstantly = ViewBindings.findChildViewById(rootView, id);
      if (rbProrateInstantly == null) {
        break missingId;
      }

      id = R.id.rbProrateOnStartDate;
      RadioButton rbProrateOnStartDate = ViewBindings.findChildViewById(rootView, id);
      if (rbProrateOnStartDate == null) {
        break missingId;
      }

      id = R.id.rentBasisView;
      RentBasisView rentBasisView = ViewBindings.findChildViewById(rootView, id);
      if (rentBasisView == null) {
        break missingId;
      }

      // The root needs no lookup, since it is rootView itself. The cast sits after the
      // rentBasisView step, so a non-CoordinatorLayout root throws ClassCastException here only if
      // every earlier lookup succeeded; otherwise the missing-id error is thrown first.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spFortnightPayDay;
      Spinner spFortnightPayDay = ViewBindings.findChildViewById(rootView, id);
      if (spFortnightPayDay == null) {
        break missingId;
      }

      id = R.id.spWeekPayDay;
      Spinner spWeekPayDay = ViewBindings.findChildViewById(rootView, id);
      if (spWeekPayDay == null) {
        break missingId;
      }

      // swBiannual and the other period buttons are cast to RadioButton, while swEntireProperty
      // and swIndefiniteTerm below are cast to SwitchMaterial. Changing a view's widget class in
      // the layout without changing the type here breaks the cast.
      id = R.id.swBiannual;
      RadioButton swBiannual = ViewBindings.findChildViewById(rootView, id);
      if (swBiannual == null) {
        break missingId;
      }

      id = R.id.swDaily;
      RadioButton swDaily = ViewBindings.findChildViewById(rootView, id);
      if (swDaily == null) {
        break missingId;
      }

      id = R.id.swEntireProperty;
      SwitchMaterial swEntireProperty = ViewBindings.findChildViewById(rootView, id);
      if (swEntireProperty == null) {
        break missingId;
      }

      id = R.id.swFortnightly;
      RadioButton swFortnightly = ViewBindings.findChildViewById(rootView, id);
      if (swFortnightly == null) {
        break missingId;
      }

      id = R.id.swIndefiniteTerm;
      SwitchMaterial swIndefiniteTerm = ViewBindings.findChildViewById(rootView, id);
      if (swIndefiniteTerm == null) {
        break missingId;
      }

      id = R.id.swMonthly;
      RadioButton swMonthly = ViewBindings.findChildViewById(rootView, id);
      if (swMonthly == null) {
        break missingId;
      }

      id = R.id.swQuarterly;
      RadioButton swQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (swQuarterly == null) {
        break missingId;
      }

      id = R.id.swWeekly;
      RadioButton swWeekly = ViewBindings.findChildViewById(rootView, id);
      if (swWeekly == null) {
        break missingId;
      }

      id = R.id.swYearly;
      RadioButton swYearly = ViewBindings.findChildViewById(rootView, id);
      if (swYearly == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.tilProrataPaymentDate;
      TextInputLayout tilProrataPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tilProrataPaymentDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDaily;
      TextView tvDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvDaily == null) {
        break missingId;
      }

      id = R.id.tvDateOfPaymentProrata;
      TextView tvDateOfPaymentProrata = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfPaymentProrata == null) {
        break missingId;
      }

      // The id tvLearnMore_Reminders keeps an inner underscore. The field drops it and capitalizes
      // what follows, giving tvLearnMoreReminders.
      id = R.id.tvLearnMore_Reminders;
      TextView tvLearnMoreReminders = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMoreReminders == null) {
        break missingId;
      }

      id = R.id.tvLeaseDuration;
      TextView tvLeaseDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaseDuration == null) {
        break missingId;
      }

      id = R.id.tvOverbookingDescription;
      TextView tvOverbookingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOverbookingDescription == null) {
        break missingId;
      }

      id = R.id.tvPremiumFeature;
      TextView tvPremiumFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumFeature == null) {
        break missingId;
      }

      id = R.id.tvProrataDetails;
      TextView tvProrataDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvProrataDetails == null) {
        break missingId;
      }

      id = R.id.tvProrataNotApplicable;
      TextView tvProrataNotApplicable = ViewBindings.findChildViewById(rootView, id);
      if (tvProrataNotApplicable == null) {
        break missingId;
      }

      id = R.id.tvSummaryLessee;
      TextView tvSummaryLessee = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryLessee == null) {
        break missingId;
      }

      id = R.id.tvSummaryPeriod;
      TextView tvSummaryPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryPeriod == null) {
        break missingId;
      }

      // This is the last required id. Reaching the return below means every lookup and the root
      // cast succeeded, so no argument passed to the constructor is null.
      id = R.id.tvSummaryRent;
      TextView tvSummaryRent = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryRent == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The first argument casts
      // rootView again for the private rootView field, and root passes the earlier cast of the
      // same object, so both fields hold one view.
      return new ActivityNewLeaseBinding((CoordinatorLayout) rootView, adView, appBarImage,
          appbar, btnChangeDefaultSecurityDeposit, btnEditEmailBody, btnRentProperty,
          btnShowCalendar, calendar, cbAttachNoteOnDuePayment, cbAutoPayment0, cbAutoPayment1,
          cbAutoPayment2, cbAutoPayment3, cbAutoPaymentBiannual, cbAutoPaymentYearly,
          cbBiannualDaysInAdvance, cbCCOwner, cbEmailTenantOnDuePayment, cbMonthlyDaysInAdvance,
          cbProrate, cbQuarterlyDaysInAdvance, cbRemindOnDuePayment, cbYearlyDaysInAdvance,
          collapsingToolbarLayout, cvTip1, cvTip2, dtFrom, dtTo, elBiannual, elDaily, elFortnightly,
          elMonthly, elQuarterly, elWeekly, elYearly, etBiannualDaysInAdvance, etBiannualPayDay,
          etLesseeFullname, etMonthlyDaysInAdvance, etMonthlyPayDay, etPaymentFullTerm,
          etPaymentPerBiannual, etPaymentPerFortnight, etPaymentPerMonth, etPaymentPerNight,
          etPaymentPerQuarter, etPaymentPerWeek, etPaymentPerYear, etProrataPaymentDate,
          etQuarterlyDaysInAdvance, etQuarterlyPayDay, etRoom, etRoomParent, etSecurityDeposit,
          etYearlyDaysInAdvance, etYearlyPayDay, fab, ivCloseTip1, ivCloseTip2,
          ivInfoBiannualDayOfPayment, ivInfoMonthlyDayOfPayment, ivInfoQuarterlyDayOfPayment,
          ivInfoYearlyDayOfPayment, ivRemindersHelp, ivSaveLease, ivSetDefaultRatingDaily,
          ivSetDefaultRatingFortnightly, ivSetDefaultRatingMonthly, ivSetDefaultRatingWeekly,
          llBiannual, llCalendar, llDaily, llDuration, llFortnightly, llLeaseSummary, llMonthly,
          llOverbooking, llPayDayBiannual, llPayDayMonthly, llPayDayQuarterly, llPayDayYearly,
          llProgressBar, llProrataDetails, llQuarterly, llReminders, llRentDetails, llRoom,
          llWeekly, llYearly, rbOtherDate, rbProrateInstantly, rbProrateOnStartDate, rentBasisView,
          root, scrollView, spFortnightPayDay, spWeekPayDay, swBiannual, swDaily, swEntireProperty,
          swFortnightly, swIndefiniteTerm, swMonthly, swQuarterly, swWeekly, swYearly, textView16,
          tilProrataPaymentDate, toolbar, tvDaily, tvDateOfPaymentProrata, tvLearnMoreReminders,
          tvLeaseDuration, tvOverbookingDescription, tvPremiumFeature, tvProrataDetails,
          tvProrataNotApplicable, tvSummaryLessee, tvSummaryPeriod, tvSummaryRent);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing adView is
    // reported as "Missing required view with ID: com.dramevio.propertyleasemanager:id/adView".
    // If the id is not among the resources at all, this call throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break from the block above. The method throws NullPointerException rather
    // than returning null, which keeps bind's @NonNull result. Inflating a layout that lacks any
    // required view therefore fails here at once, not later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
