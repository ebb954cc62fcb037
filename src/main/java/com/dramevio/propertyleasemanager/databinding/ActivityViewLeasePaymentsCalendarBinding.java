/*
 * Maps the activity_view_lease_payments_calendar layout to typed fields. They cover the app bar
 * with its collapsing toolbar and header image, the lease detail and chart cards, a LineChart, the
 * projected revenue views and a ViewStub. inflate builds the tree with the inflater and hands it
 * to bind, which can also be called on a tree built elsewhere. bind resolves each child by id in a
 * fixed order and throws with the resource name of the first absent one. Otherwise it passes every
 * reference to the private constructor. The top-level CoordinatorLayout is stored twice: privately
 * for getRoot and in the public rootView field.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

// A ViewBinding class for the activity_view_lease_payments_calendar layout file.
public final class ActivityViewLeasePaymentsCalendarBinding implements ViewBinding {
  /**
   * Private copy of the root, returned by getRoot. Despite the different name, it holds the same
   * object as the public rootView field.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView appBarImage;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialCardView cvCumulativePaymentsChart;

  @NonNull
  public final CardView cvLeaseDetails;

  @NonNull
  public final MaterialCardView cvPaymentsChart;

  @NonNull
  public final FrameLayout fProjectedRevenue;

  @NonNull
  public final LineChart paymentsChart;

  /**
   * Public handle to the top-level CoordinatorLayout. bind fills it by casting the root, not by an
   * id lookup.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChartPeriod;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvLeasePayment;

  @NonNull
  public final TextView tvLeasePeriod;

  @NonNull
  public final TextView tvLessee;

  @NonNull
  public final TextView tvProjectRevenueLabel;

  @NonNull
  public final TextView tvProjectedRevenue;

  @NonNull
  public final TextView tvProjectedRevenuePerc;

  @NonNull
  public final TextView tvProperty;

  @NonNull
  public final TextView tvTotalNumberOfTerms;

  /**
   * Declared as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View vProjectedRevenue;

  /**
   * A ViewStub removes itself from the tree once it is inflated. This reference is only useful
   * until then, and bind run on the tree after that would not find vsTip1 and would throw.
   */
  @NonNull
  public final ViewStub vsTip1;

  /**
   * Private, so instances come only from bind after all lookups succeed. The references are stored
   * unchecked.
   */
  private ActivityViewLeasePaymentsCalendarBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AdView adView, @NonNull ImageView appBarImage, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull MaterialCardView cvCumulativePaymentsChart, @NonNull CardView cvLeaseDetails,
      @NonNull MaterialCardView cvPaymentsChart, @NonNull FrameLayout fProjectedRevenue,
      @NonNull LineChart paymentsChart, @NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TextView tvChartPeriod, @NonNull TextView tvChartTitle,
      @NonNull TextView tvLeasePayment, @NonNull TextView tvLeasePeriod, @NonNull TextView tvLessee,
      @NonNull TextView tvProjectRevenueLabel, @NonNull TextView tvProjectedRevenue,
      @NonNull TextView tvProjectedRevenuePerc, @NonNull TextView tvProperty,
      @NonNull TextView tvTotalNumberOfTerms, @NonNull View vProjectedRevenue,
      @NonNull ViewStub vsTip1) {
    this.rootLayout = rootLayout;
    this.adView = adView;
    this.appBarImage = appBarImage;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.cvCumulativePaymentsChart = cvCumulativePaymentsChart;
    this.cvLeaseDetails = cvLeaseDetails;
    this.cvPaymentsChart = cvPaymentsChart;
    this.fProjectedRevenue = fProjectedRevenue;
    this.paymentsChart = paymentsChart;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvChartPeriod = tvChartPeriod;
    this.tvChartTitle = tvChartTitle;
    this.tvLeasePayment = tvLeasePayment;
    this.tvLeasePeriod = tvLeasePeriod;
    this.tvLessee = tvLessee;
    this.tvProjectRevenueLabel = tvProjectRevenueLabel;
    this.tvProjectedRevenue = tvProjectedRevenue;
    this.tvProjectedRevenuePerc = tvProjectedRevenuePerc;
    this.tvProperty = tvProperty;
    this.tvTotalNumberOfTerms = tvTotalNumberOfTerms;
    this.vProjectedRevenue = vProjectedRevenue;
    this.vsTip1 = vsTip1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityViewLeasePaymentsCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewLeasePaymentsCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; the parent only
    // supplies layout params. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_view_lease_payments_calendar, parent, false);
    // If this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewLeasePaymentsCalendarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    // A break from this block leaves id set to the first view found missing. The order of the
    // lookups below fixes which id is reported when more than one is absent.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The lookup uses the underscore id from the layout, not the camel-case field name, so
      // renaming the id in the layout requires changing this line.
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

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.cvCumulativePaymentsChart;
      MaterialCardView cvCumulativePaymentsChart = ViewBindings.findChildViewById(rootView, id);
      if (cvCumulativePaymentsChart == null) {
        break missingId;
      }

      id = R.id.cvLeaseDetails;
      // A plain CardView here, whereas the other lease screen wraps its card with this same id in
      // a nested binding. Each lookup searches only below its own rootView, so the shared id does
      // not clash.
      CardView cvLeaseDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvLeaseDetails == null) {
        break missingId;
      }

      id = R.id.cvPaymentsChart;
      MaterialCardView cvPaymentsChart = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentsChart == null) {
        break missingId;
      }

      id = R.id.fProjectedRevenue;
      FrameLayout fProjectedRevenue = ViewBindings.findChildViewById(rootView, id);
      if (fProjectedRevenue == null) {
        break missingId;
      }

      id = R.id.paymentsChart;
      // The generic lookup is cast to LineChart on assignment. A view under this id of another
      // type throws ClassCastException instead of being reported as missing.
      LineChart paymentsChart = ViewBindings.findChildViewById(rootView, id);
      if (paymentsChart == null) {
        break missingId;
      }

      // The root is cast, not looked up, because it is the layout's top-level view. A root of
      // another type throws ClassCastException here, after the lookups above have passed.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChartPeriod;
      TextView tvChartPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvChartPeriod == null) {
        break missingId;
      }

      id = R.id.tvChartTitle;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tvLeasePayment;
      TextView tvLeasePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvLeasePayment == null) {
        break missingId;
      }

      id = R.id.tvLeasePeriod;
      TextView tvLeasePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvLeasePeriod == null) {
        break missingId;
      }

      id = R.id.tvLessee;
      TextView tvLessee = ViewBindings.findChildViewById(rootView, id);
      if (tvLessee == null) {
        break missingId;
      }

      id = R.id.tvProjectRevenueLabel;
      TextView tvProjectRevenueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectRevenueLabel == null) {
        break missingId;
      }

      id = R.id.tvProjectedRevenue;
      TextView tvProjectedRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectedRevenue == null) {
        break missingId;
      }

      id = R.id.tvProjectedRevenuePerc;
      TextView tvProjectedRevenuePerc = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectedRevenuePerc == null) {
        break missingId;
      }

      id = R.id.tvProperty;
      TextView tvProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvProperty == null) {
        break missingId;
      }

      id = R.id.tvTotalNumberOfTerms;
      TextView tvTotalNumberOfTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNumberOfTerms == null) {
        break missingId;
      }

      id = R.id.vProjectedRevenue;
      View vProjectedRevenue = ViewBindings.findChildViewById(rootView, id);
      if (vProjectedRevenue == null) {
        break missingId;
      }

      id = R.id.vsTip1;
      // Found only while the stub has not yet been inflated, since an inflated stub is no longer
      // in the tree.
      ViewStub vsTip1 = ViewBindings.findChildViewById(rootView, id);
      if (vsTip1 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The root is passed twice, once cast
      // for getRoot and once as coordinatorRoot for the public field.
      return new ActivityViewLeasePaymentsCalendarBinding((CoordinatorLayout) rootView, adView,
          appBarImage, appbar, collapsingToolbar, cvCumulativePaymentsChart, cvLeaseDetails,
          cvPaymentsChart, fProjectedRevenue, paymentsChart, coordinatorRoot, toolbar, tvChartPeriod,
          tvChartTitle, tvLeasePayment, tvLeasePeriod, tvLessee, tvProjectRevenueLabel,
          tvProjectedRevenue, tvProjectedRevenuePerc, tvProperty, tvTotalNumberOfTerms,
          vProjectedRevenue, vsTip1);
    }
    // Converts the id to its resource name. For example, if tvLessee is absent, id holds
    // R.id.tvLessee, and the message ends with a name ending in :id/tvLessee.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stands in for a null return, which bind's @NonNull contract rules out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
