/*
 * Gives typed access to the two charts, the close icon, four save and share ImageViews and the
 * year label of the revenues charts layout. inflate loads R.layout.fragment_revenues_charts and
 * passes the root to bind. bind must find all eight required children before the private
 * constructor runs, so every public field is a non-null view. A layout lacking any of them makes
 * bind throw a NullPointerException naming the first missing id.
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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;

public final class FragmentRevenuesChartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * barChart and combinedChart are typed as MPAndroidChart's BarChart and CombinedChart. The
   * elements with these ids must be those classes, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final CombinedChart combinedChart;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSaveRevenuesPerMonth;

  @NonNull
  public final ImageView ivSaveRevenuesPerProperty;

  @NonNull
  public final ImageView ivShareRevenuesPerMonth;

  @NonNull
  public final ImageView ivShareRevenuesPerProperty;

  @NonNull
  public final TextView tvReportingYear;

  private FragmentRevenuesChartsBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart barChart, @NonNull CombinedChart combinedChart,
      @NonNull ImageView ivClose, @NonNull ImageView ivSaveRevenuesPerMonth,
      @NonNull ImageView ivSaveRevenuesPerProperty, @NonNull ImageView ivShareRevenuesPerMonth,
      @NonNull ImageView ivShareRevenuesPerProperty, @NonNull TextView tvReportingYear) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.combinedChart = combinedChart;
    this.ivClose = ivClose;
    this.ivSaveRevenuesPerMonth = ivSaveRevenuesPerMonth;
    this.ivSaveRevenuesPerProperty = ivSaveRevenuesPerProperty;
    this.ivShareRevenuesPerMonth = ivShareRevenuesPerMonth;
    this.ivShareRevenuesPerProperty = ivShareRevenuesPerProperty;
    this.tvReportingYear = tvReportingYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRevenuesChartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is inflated without container layout params
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRevenuesChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done separately below. Inflating
    // with attach set to true would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_revenues_charts, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRevenuesChartsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookup starts at barChart and stops at the first miss, so a later missing view is not
    // reported until every earlier one exists.
    missingId: {
      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.combinedChart;
      CombinedChart combinedChart = ViewBindings.findChildViewById(rootView, id);
      if (combinedChart == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSaveRevenuesPerMonth;
      ImageView ivSaveRevenuesPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveRevenuesPerMonth == null) {
        break missingId;
      }

      id = R.id.ivSaveRevenuesPerProperty;
      ImageView ivSaveRevenuesPerProperty = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveRevenuesPerProperty == null) {
        break missingId;
      }

      id = R.id.ivShareRevenuesPerMonth;
      ImageView ivShareRevenuesPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivShareRevenuesPerMonth == null) {
        break missingId;
      }

      id = R.id.ivShareRevenuesPerProperty;
      ImageView ivShareRevenuesPerProperty = ViewBindings.findChildViewById(rootView, id);
      if (ivShareRevenuesPerProperty == null) {
        break missingId;
      }

      id = R.id.tvReportingYear;
      TextView tvReportingYear = ViewBindings.findChildViewById(rootView, id);
      if (tvReportingYear == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the layout root to be that class.
      return new FragmentRevenuesChartsBinding((LinearLayout) rootView, barChart, combinedChart,
          ivClose, ivSaveRevenuesPerMonth, ivSaveRevenuesPerProperty, ivShareRevenuesPerMonth,
          ivShareRevenuesPerProperty, tvReportingYear);
    }
    // Example: if only ivShareRevenuesPerMonth is absent, the five earlier lookups succeed and id
    // is R.id.ivShareRevenuesPerMonth when the block is left. The message then ends with its
    // resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
