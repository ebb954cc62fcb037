/*
 * Connects RevenuesChartsDialog's annotated view fields to views in an inflated layout, and later
 * clears them. The constructor looks up each id in source and casts it to the field's type. unbind
 * can succeed only once, because it clears target before nulling the fields.
 */
package com.dramevio.propertyleasemanager.fragments.dashboardfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;

public class RevenuesChartsDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and used as the marker that the bindings are already cleared.
   */
  private RevenuesChartsDialog target;

  public RevenuesChartsDialog_ViewBinding(RevenuesChartsDialog target, View source) {
    this.target = target;

    // The description string names the field so the helper can report which view was missing or
    // had the wrong type.
    target.combinedChart = Utils.findRequiredViewAsType(source, R.id.combinedChart, "field 'combinedChart'", CombinedChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.tvReportingYear = Utils.findRequiredViewAsType(source, R.id.tvReportingYear, "field 'tvReportingYear'", TextView.class);
    target.ivSaveRevenuesPerProperty = Utils.findRequiredViewAsType(source, R.id.ivSaveRevenuesPerProperty, "field 'ivSaveRevenuesPerProperty'", ImageView.class);
    target.ivShareRevenuesPerProperty = Utils.findRequiredViewAsType(source, R.id.ivShareRevenuesPerProperty, "field 'ivShareRevenuesPerProperty'", ImageView.class);
    target.ivSaveRevenuesPerMonth = Utils.findRequiredViewAsType(source, R.id.ivSaveRevenuesPerMonth, "field 'ivSaveRevenuesPerMonth'", ImageView.class);
    target.ivShareRevenuesPerMonth = Utils.findRequiredViewAsType(source, R.id.ivShareRevenuesPerMonth, "field 'ivShareRevenuesPerMonth'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenuesChartsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.combinedChart = null;
    target.barChart = null;
    target.tvReportingYear = null;
    target.ivSaveRevenuesPerProperty = null;
    target.ivShareRevenuesPerProperty = null;
    target.ivSaveRevenuesPerMonth = null;
    target.ivShareRevenuesPerMonth = null;
    target.ivClose = null;
  }
}
