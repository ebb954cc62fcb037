/*
 * Binds PremiumSubscriptionActivity's view fields to views in its layout and later clears them.
 * The constructor looks up each field's view by resource id under a root view, checks the view's
 * type and assigns it to the activity. unbind then sets every bound field back to null, and it may
 * be called only once per binder.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class PremiumSubscriptionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private PremiumSubscriptionActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public PremiumSubscriptionActivity_ViewBinding(PremiumSubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: the description string names the field in the error raised when the
   * id is missing or the view has another type. For example, "field 'pb'" is reported if R.id.pb
   * is absent or is not a ProgressBar.
   */
  public PremiumSubscriptionActivity_ViewBinding(PremiumSubscriptionActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ivMainImage = Utils.findRequiredViewAsType(source, R.id.ivMainImage, "field 'ivMainImage'", ImageView.class);
    target.cvPremiumSinglePurchase = Utils.findRequiredViewAsType(source, R.id.cvPremiumSinglePurchase, "field 'cvPremiumSinglePurchase'", CardView.class);
    target.tvSinglePurchaseToSubscriptionText = Utils.findRequiredViewAsType(source, R.id.tvSinglePurchaseToSubscriptionText, "field 'tvSinglePurchaseToSubscriptionText'", TextView.class);
    target.cvSubscriptionButtons = Utils.findRequiredViewAsType(source, R.id.cvSubscriptionButtons, "field 'cvSubscriptionButtons'", CardView.class);
    target.tvPremiumUpgrade = Utils.findRequiredViewAsType(source, R.id.tvPremiumUpgrade, "field 'tvPremiumUpgrade'", TextView.class);
    target.ll_subscribe6Months = Utils.findRequiredViewAsType(source, R.id.ll_subscribe6Months, "field 'll_subscribe6Months'", LinearLayout.class);
    target.ll_subscribeYearly = Utils.findRequiredViewAsType(source, R.id.ll_subscribeYearly, "field 'll_subscribeYearly'", LinearLayout.class);
    target.tvYearlyPrice = Utils.findRequiredViewAsType(source, R.id.tvYearlyPrice, "field 'tvYearlyPrice'", TextView.class);
    target.tvYearlyPriceMonthly = Utils.findRequiredViewAsType(source, R.id.tvYearlyPriceMonthly, "field 'tvYearlyPriceMonthly'", TextView.class);
    target.tv6MonthsPrice = Utils.findRequiredViewAsType(source, R.id.tv6MonthsPrice, "field 'tv6MonthsPrice'", TextView.class);
    target.tv6MonthsPriceMonthly = Utils.findRequiredViewAsType(source, R.id.tv6MonthsPriceMonthly, "field 'tv6MonthsPriceMonthly'", TextView.class);
    target.tvYearlyExtraText = Utils.findRequiredViewAsType(source, R.id.tvYearlyExtraText, "field 'tvYearlyExtraText'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PremiumSubscriptionActivity target = this.target;
    // A second call throws. The target reference is cleared first and then every bound field, so
    // the activity no longer holds these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.scrollView = null;
    target.ivMainImage = null;
    target.cvPremiumSinglePurchase = null;
    target.tvSinglePurchaseToSubscriptionText = null;
    target.cvSubscriptionButtons = null;
    target.tvPremiumUpgrade = null;
    target.ll_subscribe6Months = null;
    target.ll_subscribeYearly = null;
    target.tvYearlyPrice = null;
    target.tvYearlyPriceMonthly = null;
    target.tv6MonthsPrice = null;
    target.tv6MonthsPriceMonthly = null;
    target.tvYearlyExtraText = null;
    target.tvContact = null;
    target.tvPrivacyPolicy = null;
    target.pb = null;
  }
}
