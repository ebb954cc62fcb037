/*
 * Gives typed access to the views of the activity_premium_subscription layout. The two inflate
 * overloads create the view tree and pass its root to bind. bind looks up each required child by
 * id and passes the results to the private constructor, which stores them in public final fields.
 * If any lookup returns null, bind stops at that point and throws a NullPointerException naming
 * the missing resource, so a returned binding never holds a null field. The field root and getRoot
 * both return the FrameLayout given to bind.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

/**
 * Fields are declared in alphabetical order by name, and the constructor parameters, the lookups
 * in bind and the constructor call all follow that same order.
 */
public final class ActivityPremiumSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvPremiumSinglePurchase;

  @NonNull
  public final CardView cvSubscriptionButtons;

  @NonNull
  public final ImageView ivMainImage;

  /**
   * Seventeen LinearLayout fields run from here to llWidgets; because they share one type, mixing
   * up their order in the constructor call would still compile and silently bind the wrong rows.
   */
  @NonNull
  public final LinearLayout llAdsFree;

  @NonNull
  public final LinearLayout llChangeCurrency;

  @NonNull
  public final LinearLayout llCompanyLogo;

  @NonNull
  public final LinearLayout llDataExport;

  @NonNull
  public final LinearLayout llExpensesTracker;

  @NonNull
  public final LinearLayout llGeneratedIncome;

  @NonNull
  public final LinearLayout llLeaseAgreements;

  @NonNull
  public final LinearLayout llMarkOnMap;

  @NonNull
  public final LinearLayout llPastFutureLeases;

  @NonNull
  public final LinearLayout llPaymentLogs;

  @NonNull
  public final LinearLayout llPerformanceCharts;

  @NonNull
  public final LinearLayout llReminders;

  @NonNull
  public final LinearLayout llSecurityDeposits;

  @NonNull
  public final LinearLayout llSubscribe6Months;

  @NonNull
  public final LinearLayout llSubscribeYearly;

  @NonNull
  public final LinearLayout llUnlimitedProperties;

  @NonNull
  public final LinearLayout llWidgets;

  @NonNull
  public final ProgressBar pb;

  /**
   * Not found by id lookup; bind fills it with the root view passed in, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tv6MonthsPrice;

  @NonNull
  public final TextView tv6MonthsPriceMonthly;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvPremiumUpgrade;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSinglePurchaseToSubscriptionText;

  @NonNull
  public final TextView tvYearlyExtraText;

  @NonNull
  public final TextView tvYearlyPrice;

  @NonNull
  public final TextView tvYearlyPriceMonthly;

  /**
   * Private so that bind is the only way in, which keeps the guarantee that every argument was
   * checked for null first.
   */
  private ActivityPremiumSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvPremiumSinglePurchase, @NonNull CardView cvSubscriptionButtons,
      @NonNull ImageView ivMainImage, @NonNull LinearLayout llAdsFree,
      @NonNull LinearLayout llChangeCurrency, @NonNull LinearLayout llCompanyLogo,
      @NonNull LinearLayout llDataExport, @NonNull LinearLayout llExpensesTracker,
      @NonNull LinearLayout llGeneratedIncome, @NonNull LinearLayout llLeaseAgreements,
      @NonNull LinearLayout llMarkOnMap, @NonNull LinearLayout llPastFutureLeases,
      @NonNull LinearLayout llPaymentLogs, @NonNull LinearLayout llPerformanceCharts,
      @NonNull LinearLayout llReminders, @NonNull LinearLayout llSecurityDeposits,
      @NonNull LinearLayout llSubscribe6Months, @NonNull LinearLayout llSubscribeYearly,
      @NonNull LinearLayout llUnlimitedProperties, @NonNull LinearLayout llWidgets,
      @NonNull ProgressBar pb, @NonNull FrameLayout root, @NonNull ScrollView scrollView,
      @NonNull TextView tv6MonthsPrice, @NonNull TextView tv6MonthsPriceMonthly,
      @NonNull TextView tvContact, @NonNull TextView tvPremiumUpgrade,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvSinglePurchaseToSubscriptionText,
      @NonNull TextView tvYearlyExtraText, @NonNull TextView tvYearlyPrice,
      @NonNull TextView tvYearlyPriceMonthly) {
    this.rootView = rootView;
    this.cvPremiumSinglePurchase = cvPremiumSinglePurchase;
    this.cvSubscriptionButtons = cvSubscriptionButtons;
    this.ivMainImage = ivMainImage;
    this.llAdsFree = llAdsFree;
    this.llChangeCurrency = llChangeCurrency;
    this.llCompanyLogo = llCompanyLogo;
    this.llDataExport = llDataExport;
    this.llExpensesTracker = llExpensesTracker;
    this.llGeneratedIncome = llGeneratedIncome;
    this.llLeaseAgreements = llLeaseAgreements;
    this.llMarkOnMap = llMarkOnMap;
    this.llPastFutureLeases = llPastFutureLeases;
    this.llPaymentLogs = llPaymentLogs;
    this.llPerformanceCharts = llPerformanceCharts;
    this.llReminders = llReminders;
    this.llSecurityDeposits = llSecurityDeposits;
    this.llSubscribe6Months = llSubscribe6Months;
    this.llSubscribeYearly = llSubscribeYearly;
    this.llUnlimitedProperties = llUnlimitedProperties;
    this.llWidgets = llWidgets;
    this.pb = pb;
    this.root = root;
    this.scrollView = scrollView;
    this.tv6MonthsPrice = tv6MonthsPrice;
    this.tv6MonthsPriceMonthly = tv6MonthsPriceMonthly;
    this.tvContact = tvContact;
    this.tvPremiumUpgrade = tvPremiumUpgrade;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSinglePurchaseToSubscriptionText = tvSinglePurchaseToSubscriptionText;
    this.tvYearlyExtraText = tvYearlyExtraText;
    this.tvYearlyPrice = tvYearlyPrice;
    this.tvYearlyPriceMonthly = tvYearlyPriceMonthly;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached, and the layout parameters on its root element are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off so the returned view is the layout root and not the
    // parent; the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_premium_subscription, parent, false);
    // Attaching requires a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The new tree then goes through the same checks as a tree that was inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the lookup that just failed; only a full pass
    // reaches the return inside it.
    missingId: {
      id = R.id.cvPremiumSinglePurchase;
      CardView cvPremiumSinglePurchase = ViewBindings.findChildViewById(rootView, id);
      if (cvPremiumSinglePurchase == null) {
        break missingId;
      }

      id = R.id.cvSubscriptionButtons;
      CardView cvSubscriptionButtons = ViewBindings.findChildViewById(rootView, id);
      if (cvSubscriptionButtons == null) {
        break missingId;
      }

      id = R.id.ivMainImage;
      ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
        break missingId;
      }

      // Field names are camelCase while several resource ids use underscores, and failures are
      // reported by the id's resource name, so a missing llAdsFree shows up as ll_ads_free.
      id = R.id.ll_ads_free;
      LinearLayout llAdsFree = ViewBindings.findChildViewById(rootView, id);
      if (llAdsFree == null) {
        break missingId;
      }

      id = R.id.ll_change_currency;
      LinearLayout llChangeCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llChangeCurrency == null) {
        break missingId;
      }

      id = R.id.ll_company_logo;
      LinearLayout llCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyLogo == null) {
        break missingId;
      }

      id = R.id.ll_data_export;
      LinearLayout llDataExport = ViewBindings.findChildViewById(rootView, id);
      if (llDataExport == null) {
        break missingId;
      }

      id = R.id.ll_expenses_tracker;
      LinearLayout llExpensesTracker = ViewBindings.findChildViewById(rootView, id);
      if (llExpensesTracker == null) {
        break missingId;
      }

      id = R.id.ll_generated_income;
      LinearLayout llGeneratedIncome = ViewBindings.findChildViewById(rootView, id);
      if (llGeneratedIncome == null) {
        break missingId;
      }

      id = R.id.ll_lease_agreements;
      LinearLayout llLeaseAgreements = ViewBindings.findChildViewById(rootView, id);
      if (llLeaseAgreements == null) {
        break missingId;
      }

      id = R.id.ll_mark_on_map;
      LinearLayout llMarkOnMap = ViewBindings.findChildViewById(rootView, id);
      if (llMarkOnMap == null) {
        break missingId;
      }

      id = R.id.ll_past_future_leases;
      LinearLayout llPastFutureLeases = ViewBindings.findChildViewById(rootView, id);
      if (llPastFutureLeases == null) {
        break missingId;
      }

      id = R.id.ll_payment_logs;
      LinearLayout llPaymentLogs = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentLogs == null) {
        break missingId;
      }

      id = R.id.ll_performanceCharts;
      LinearLayout llPerformanceCharts = ViewBindings.findChildViewById(rootView, id);
      if (llPerformanceCharts == null) {
        break missingId;
      }

      id = R.id.ll_reminders;
      LinearLayout llReminders = ViewBindings.findChildViewById(rootView, id);
      if (llReminders == null) {
        break missingId;
      }

      id = R.id.ll_security_deposits;
      LinearLayout llSecurityDeposits = ViewBindings.findChildViewById(rootView, id);
      if (llSecurityDeposits == null) {
        break missingId;
      }

      id = R.id.ll_subscribe6Months;
      LinearLayout llSubscribe6Months = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribe6Months == null) {
        break missingId;
      }

      id = R.id.ll_subscribeYearly;
      LinearLayout llSubscribeYearly = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribeYearly == null) {
        break missingId;
      }

      id = R.id.ll_unlimited_properties;
      LinearLayout llUnlimitedProperties = ViewBindings.findChildViewById(rootView, id);
      if (llUnlimitedProperties == null) {
        break missingId;
      }

      id = R.id.ll_widgets;
      LinearLayout llWidgets = ViewBindings.findChildViewById(rootView, id);
      if (llWidgets == null) {
        break missingId;
      }

      // The lookups run in field order, so when several views are missing, only the first one in
      // this sequence is reported.
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      // No lookup and no null check are made here, and id is not updated, so a root of another
      // type fails with a ClassCastException rather than the missing-view message.
      FrameLayout root = (FrameLayout) rootView;

      // Lookup resumes with the next field in alphabetical order, so the constructor call below
      // still receives its arguments in field order.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv6MonthsPrice;
      TextView tv6MonthsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tv6MonthsPrice == null) {
        break missingId;
      }

      id = R.id.tv6MonthsPriceMonthly;
      TextView tv6MonthsPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tv6MonthsPriceMonthly == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvPremiumUpgrade;
      TextView tvPremiumUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumUpgrade == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvSinglePurchaseToSubscriptionText;
      TextView tvSinglePurchaseToSubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvSinglePurchaseToSubscriptionText == null) {
        break missingId;
      }

      id = R.id.tvYearlyExtraText;
      TextView tvYearlyExtraText = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyExtraText == null) {
        break missingId;
      }

      id = R.id.tvYearlyPrice;
      TextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      id = R.id.tvYearlyPriceMonthly;
      TextView tvYearlyPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPriceMonthly == null) {
        break missingId;
      }

      // Passes the root view twice, once as the value getRoot returns and once, through the local
      // root, as the public root field.
      return new ActivityPremiumSubscriptionBinding((FrameLayout) rootView,
          cvPremiumSinglePurchase, cvSubscriptionButtons, ivMainImage, llAdsFree, llChangeCurrency,
          llCompanyLogo, llDataExport, llExpensesTracker, llGeneratedIncome, llLeaseAgreements,
          llMarkOnMap, llPastFutureLeases, llPaymentLogs, llPerformanceCharts, llReminders,
          llSecurityDeposits, llSubscribe6Months, llSubscribeYearly, llUnlimitedProperties,
          llWidgets, pb, root, scrollView, tv6MonthsPrice, tv6MonthsPriceMonthly, tvContact,
          tvPremiumUpgrade, tvPrivacyPolicy, tvSinglePurchaseToSubscriptionText, tvYearlyExtraText,
          tvYearlyPrice, tvYearlyPriceMonthly);
    }
    // For example, if every earlier lookup succeeds and tvYearlyPriceMonthly is absent, id holds
    // R.id.tvYearlyPriceMonthly, and the message ends with the entry name tvYearlyPriceMonthly in
    // the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
