/*
 * Connects the report fragment's fields to its views for ButterKnife and clears them again. The
 * constructor finds each required view by id inside the inflated source view, casts it to the
 * field's type and stores it on the target fragment. unbind nulls the same ten fields and drops
 * the target, so a second unbind throws IllegalStateException.
 */
package com.dramevio.propertyleasemanager.fragments.dashboardfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.github.mikephil.charting.charts.PieChart;

public class ExpensesShareReportFragment_ViewBinding implements Unbinder {
  private ExpensesShareReportFragment target;

  public ExpensesShareReportFragment_ViewBinding(ExpensesShareReportFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type; the quoted field text goes into that error message.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.tvReportingYear = Utils.findRequiredViewAsType(source, R.id.tvReportingYear, "field 'tvReportingYear'", TextView.class);
    target.tvLeastExpensiveProperty = Utils.findRequiredViewAsType(source, R.id.tvLeastExpensiveProperty, "field 'tvLeastExpensiveProperty'", TextView.class);
    target.tvMostExpensiveProperty = Utils.findRequiredViewAsType(source, R.id.tvMostExpensiveProperty, "field 'tvMostExpensiveProperty'", TextView.class);
    target.tvTotalExpensesGenerated = Utils.findRequiredViewAsType(source, R.id.tvTotalExpensesGenerated, "field 'tvTotalExpensesGenerated'", TextView.class);
    target.ivMostExpensesProperty = Utils.findRequiredViewAsType(source, R.id.ivMostExpensesProperty, "field 'ivMostExpensesProperty'", ImageView.class);
    target.ivLeastExpensesProperty = Utils.findRequiredViewAsType(source, R.id.ivLeastExpensesProperty, "field 'ivLeastExpensesProperty'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpensesShareReportFragment target = this.target;
    // After the first call the target is null, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.tvReportingYear = null;
    target.tvLeastExpensiveProperty = null;
    target.tvMostExpensiveProperty = null;
    target.tvTotalExpensesGenerated = null;
    target.ivMostExpensesProperty = null;
    target.ivLeastExpensesProperty = null;
    target.ivClose = null;
    target.tvShare = null;
    target.tvSave = null;
  }
}
