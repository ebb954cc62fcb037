/*
 * Binds the views of the revenue share report layout to typed fields, so callers reach each view
 * without repeated lookups. Both inflate overloads load R.layout.fragment_revenue_share_report and
 * hand the resulting root to bind. bind looks up the ten required children one by one and only
 * then calls the private constructor. An instance therefore exists only when every view was found.
 * A layout missing any of them fails with a NullPointerException that names the first missing id,
 * instead of yielding null fields.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.github.mikephil.charting.charts.PieChart;

public final class FragmentRevenueShareReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLeastPerformingProperty;

  @NonNull
  public final ImageView ivMostPerformingProperty;

  /**
   * Typed as the MPAndroidChart PieChart. The lookup in bind is assigned straight to this type, so
   * the element with this id must be a PieChart or a subclass, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView tvMostPerformingProperty;

  @NonNull
  public final TextView tvMostUnderPerformingProperty;

  @NonNull
  public final TextView tvReportingYear;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTotalRevenueGenerated;

  /**
   * Private, so bind is the only way to get an instance, and it passes only non-null views that
   * were found under rootView.
   */
  private FragmentRevenueShareReportBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivLeastPerformingProperty,
      @NonNull ImageView ivMostPerformingProperty, @NonNull PieChart pieChart,
      @NonNull TextView tvMostPerformingProperty, @NonNull TextView tvMostUnderPerformingProperty,
      @NonNull TextView tvReportingYear, @NonNull TextView tvSave, @NonNull TextView tvShare,
      @NonNull TextView tvTotalRevenueGenerated) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLeastPerformingProperty = ivLeastPerformingProperty;
    this.ivMostPerformingProperty = ivMostPerformingProperty;
    this.pieChart = pieChart;
    this.tvMostPerformingProperty = tvMostPerformingProperty;
    this.tvMostUnderPerformingProperty = tvMostUnderPerformingProperty;
    this.tvReportingYear = tvReportingYear;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.tvTotalRevenueGenerated = tvTotalRevenueGenerated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static FragmentRevenueShareReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the new root is added to it
   * directly.
   */
  @NonNull
  public static FragmentRevenueShareReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, and false stops
    // the inflater from attaching. Inflating with true would return the parent instead of the
    // layout root that bind needs, so attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_revenue_share_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRevenueShareReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order starting from ivClose, so when several views are missing only the
    // first one is reported.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLeastPerformingProperty;
      ImageView ivLeastPerformingProperty = ViewBindings.findChildViewById(rootView, id);
      if (ivLeastPerformingProperty == null) {
        break missingId;
      }

      id = R.id.ivMostPerformingProperty;
      ImageView ivMostPerformingProperty = ViewBindings.findChildViewById(rootView, id);
      if (ivMostPerformingProperty == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.tvMostPerformingProperty;
      TextView tvMostPerformingProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvMostPerformingProperty == null) {
        break missingId;
      }

      id = R.id.tvMostUnderPerformingProperty;
      TextView tvMostUnderPerformingProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvMostUnderPerformingProperty == null) {
        break missingId;
      }

      id = R.id.tvReportingYear;
      TextView tvReportingYear = ViewBindings.findChildViewById(rootView, id);
      if (tvReportingYear == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTotalRevenueGenerated;
      TextView tvTotalRevenueGenerated = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRevenueGenerated == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentRevenueShareReportBinding((LinearLayout) rootView, ivClose,
          ivLeastPerformingProperty, ivMostPerformingProperty, pieChart, tvMostPerformingProperty,
          tvMostUnderPerformingProperty, tvReportingYear, tvSave, tvShare,
          tvTotalRevenueGenerated);
    }
    // id still holds the lookup that failed. For example, if only tvSave is absent, the seven ids
    // before it matched and id equals R.id.tvSave. getResourceName then turns it into a readable
    // name of the form package:id/tvSave for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
