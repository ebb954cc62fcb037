/*
 * Connects the ten view fields of RevenueShareReportFragment to views in its inflated layout and
 * releases them again. ButterKnife.bind in the fragment's onCreateView reaches this constructor.
 * Each lookup must find its id with the expected type or throw, so the layout has to hold all ten
 * views. unbind drops the stored target before nulling the fields, so a second call throws rather
 * than running twice. After unbind, the fragment's listeners and chart code find these fields
 * null.
 */
package com.dramevio.propertyleasemanager.fragments.dashboardfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.github.mikephil.charting.charts.PieChart;

public class RevenueShareReportFragment_ViewBinding implements Unbinder {
  private RevenueShareReportFragment target;

  public RevenueShareReportFragment_ViewBinding(RevenueShareReportFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or mistyped view can be traced to
    // that field.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.tvReportingYear = Utils.findRequiredViewAsType(source, R.id.tvReportingYear, "field 'tvReportingYear'", TextView.class);
    target.tvMostPerformingProperty = Utils.findRequiredViewAsType(source, R.id.tvMostPerformingProperty, "field 'tvMostPerformingProperty'", TextView.class);
    target.tvMostUnderPerformingProperty = Utils.findRequiredViewAsType(source, R.id.tvMostUnderPerformingProperty, "field 'tvMostUnderPerformingProperty'", TextView.class);
    target.tvTotalRevenueGenerated = Utils.findRequiredViewAsType(source, R.id.tvTotalRevenueGenerated, "field 'tvTotalRevenueGenerated'", TextView.class);
    target.ivMostPerformingProperty = Utils.findRequiredViewAsType(source, R.id.ivMostPerformingProperty, "field 'ivMostPerformingProperty'", ImageView.class);
    target.ivLeastPerformingProperty = Utils.findRequiredViewAsType(source, R.id.ivLeastPerformingProperty, "field 'ivLeastPerformingProperty'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    RevenueShareReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target here is what lets the check above catch a repeated call.
    this.target = null;

    target.pieChart = null;
    target.tvReportingYear = null;
    target.tvMostPerformingProperty = null;
    target.tvMostUnderPerformingProperty = null;
    target.tvTotalRevenueGenerated = null;
    target.ivMostPerformingProperty = null;
    target.ivLeastPerformingProperty = null;
    target.ivClose = null;
    target.tvShare = null;
    target.tvSave = null;
  }
}
