/*
 * Connects a PastLeasesActivity's fields to views in its layout and releases them again. The
 * constructor looks up twenty-five views by id. These cover the collapsing toolbar header, the
 * income total and pie chart, and the lease list. They also cover the filter panel with its date
 * fields, quick-range buttons and checkbox, and the PDF export button. unbind sets those same
 * fields back to null and can run only once per binding.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class PastLeasesActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings were already cleared.
   */
  private PastLeasesActivity target;

  public PastLeasesActivity_ViewBinding(PastLeasesActivity target) {
    // Searches from the window's decor view, so this form is only usable after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a text naming the field, which the lookup uses in its error if the id is
   * missing from the layout or the view has a different type. The activity's layout therefore must
   * contain every one of these ids.
   */
  public PastLeasesActivity_ViewBinding(PastLeasesActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", CoordinatorLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOverallIncome = Utils.findRequiredViewAsType(source, R.id.tvOverallIncome, "field 'tvOverallIncome'", TextView.class);
    target.tvNoLeases = Utils.findRequiredViewAsType(source, R.id.tvNoLeases, "field 'tvNoLeases'", TextView.class);
    target.tvFilters = Utils.findRequiredViewAsType(source, R.id.tvFilters, "field 'tvFilters'", TextView.class);
    target.ll_propertyPastLeasesList = Utils.findRequiredViewAsType(source, R.id.ll_propertyPastLeasesList, "field 'll_propertyPastLeasesList'", LinearLayout.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    // The layout id app_bar_image is spelled differently from the field appBarImage; both are used
    // as written.
    target.appBarImage = Utils.findRequiredViewAsType(source, R.id.app_bar_image, "field 'appBarImage'", ImageView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
    target.ll_filterHeader = Utils.findRequiredViewAsType(source, R.id.ll_filterHeader, "field 'll_filterHeader'", LinearLayout.class);
    target.ll_filterGroup = Utils.findRequiredViewAsType(source, R.id.ll_filterGroup, "field 'll_filterGroup'", LinearLayout.class);
    target.dtFrom = Utils.findRequiredViewAsType(source, R.id.dtFrom, "field 'dtFrom'", EditText.class);
    target.dtTo = Utils.findRequiredViewAsType(source, R.id.dtTo, "field 'dtTo'", EditText.class);
    target.cbIncludeLeasesFromDeletedProperties = Utils.findRequiredViewAsType(source, R.id.cbIncludeLeasesFromDeletedProperties, "field 'cbIncludeLeasesFromDeletedProperties'", CheckBox.class);
    target.ll_btnGo = Utils.findRequiredViewAsType(source, R.id.ll_btnGo, "field 'll_btnGo'", LinearLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.btnThisMonth = Utils.findRequiredViewAsType(source, R.id.btnThisMonth, "field 'btnThisMonth'", Button.class);
    target.btnLastMonth = Utils.findRequiredViewAsType(source, R.id.btnLastMonth, "field 'btnLastMonth'", Button.class);
    target.btnThisYear = Utils.findRequiredViewAsType(source, R.id.btnThisYear, "field 'btnThisYear'", Button.class);
    target.btnLastYear = Utils.findRequiredViewAsType(source, R.id.btnLastYear, "field 'btnLastYear'", Button.class);
    target.btnSelectProperties = Utils.findRequiredViewAsType(source, R.id.btnSelectProperties, "field 'btnSelectProperties'", Button.class);
    // btnGo is looked up separately from its container ll_btnGo, and both references are kept.
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btnGo, "field 'btnGo'", Button.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", Button.class);
    target.fabExportPdf = Utils.findRequiredViewAsType(source, R.id.fabExportPdf, "field 'fabExportPdf'", ExtendedFloatingActionButton.class);
  }

  @Override
  public void unbind() {
    PastLeasesActivity target = this.target;
    // Guards against a repeated unbind, which throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its own reference to the activity as well.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity no longer keeps
    // these views alive after unbinding. A field added to the constructor needs a matching line
    // here.
    target.rootView = null;
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.tvOverallIncome = null;
    target.tvNoLeases = null;
    target.tvFilters = null;
    target.ll_propertyPastLeasesList = null;
    target.pieChart = null;
    target.appBarImage = null;
    target.ivExpand = null;
    target.ll_filterHeader = null;
    target.ll_filterGroup = null;
    target.dtFrom = null;
    target.dtTo = null;
    target.cbIncludeLeasesFromDeletedProperties = null;
    target.ll_btnGo = null;
    target.pb = null;
    target.btnThisMonth = null;
    target.btnLastMonth = null;
    target.btnThisYear = null;
    target.btnLastYear = null;
    target.btnSelectProperties = null;
    target.btnGo = null;
    target.btnClear = null;
    target.fabExportPdf = null;
  }
}
