package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Assigns ExpensesTrackerActivity's view fields directly. All of them must be non-private and
 * declared with exactly the types used below.
 */
public class ExpensesTrackerActivity_ViewBinding implements Unbinder {
  private ExpensesTrackerActivity target;

  public ExpensesTrackerActivity_ViewBinding(ExpensesTrackerActivity target) {
    // The window's decor view is only a usable source once the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ExpensesTrackerActivity_ViewBinding(ExpensesTrackerActivity target, View source) {
    this.target = target;

    // Every id here is required. A layout missing any one of them, or declaring it with another
    // class, throws as soon as binding runs, rather than leaving a null field to fail later.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", CoordinatorLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTotalExpenses = Utils.findRequiredViewAsType(source, R.id.tvTotalExpenses, "field 'tvTotalExpenses'", TextView.class);
    target.tvNoPayments = Utils.findRequiredViewAsType(source, R.id.tvNoPayments, "field 'tvNoPayments'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The layout must declare these views as the charting library's LineChart and PieChart classes
    // for the typed lookups to succeed.
    target.lineChartExpensesTimeline = Utils.findRequiredViewAsType(source, R.id.lineChartExpensesTimeline, "field 'lineChartExpensesTimeline'", LineChart.class);
    target.pieChartPropertyExpenses = Utils.findRequiredViewAsType(source, R.id.pieChartPropertyExpenses, "field 'pieChartPropertyExpenses'", PieChart.class);
    target.pieChartExpensesTypes = Utils.findRequiredViewAsType(source, R.id.pieChartExpensesTypes, "field 'pieChartExpensesTypes'", PieChart.class);
    target.ll_filterHeader = Utils.findRequiredViewAsType(source, R.id.ll_filterHeader, "field 'll_filterHeader'", LinearLayout.class);
    target.ll_filterGroup = Utils.findRequiredViewAsType(source, R.id.ll_filterGroup, "field 'll_filterGroup'", LinearLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
    target.dtFrom = Utils.findRequiredViewAsType(source, R.id.dtFrom, "field 'dtFrom'", EditText.class);
    target.dtTo = Utils.findRequiredViewAsType(source, R.id.dtTo, "field 'dtTo'", EditText.class);
    target.tvFilters = Utils.findRequiredViewAsType(source, R.id.tvFilters, "field 'tvFilters'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.btnThisMonth = Utils.findRequiredViewAsType(source, R.id.btnThisMonth, "field 'btnThisMonth'", Button.class);
    target.btnLastMonth = Utils.findRequiredViewAsType(source, R.id.btnLastMonth, "field 'btnLastMonth'", Button.class);
    target.btnThisYear = Utils.findRequiredViewAsType(source, R.id.btnThisYear, "field 'btnThisYear'", Button.class);
    target.btnLastYear = Utils.findRequiredViewAsType(source, R.id.btnLastYear, "field 'btnLastYear'", Button.class);
    target.btnSelectProperties = Utils.findRequiredViewAsType(source, R.id.btnSelectProperties, "field 'btnSelectProperties'", Button.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btnGo, "field 'btnGo'", Button.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", Button.class);
    target.ll_paging = Utils.findRequiredViewAsType(source, R.id.ll_paging, "field 'll_paging'", LinearLayout.class);
    target.tvPrev = Utils.findRequiredViewAsType(source, R.id.tvPrev, "field 'tvPrev'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'tvPageNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpensesTrackerActivity target = this.target;
    // Clearing this.target before nulling the fields makes any later unbind call throw instead of
    // silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference lets the views be garbage-collected even while this binding object
    // stays reachable. Any field added to the constructor must also be nulled here.
    target.rootView = null;
    target.scrollView = null;
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.tvTotalExpenses = null;
    target.tvNoPayments = null;
    target.recycler = null;
    target.lineChartExpensesTimeline = null;
    target.pieChartPropertyExpenses = null;
    target.pieChartExpensesTypes = null;
    target.ll_filterHeader = null;
    target.ll_filterGroup = null;
    target.ivExpand = null;
    target.dtFrom = null;
    target.dtTo = null;
    target.tvFilters = null;
    target.pb = null;
    target.btnThisMonth = null;
    target.btnLastMonth = null;
    target.btnThisYear = null;
    target.btnLastYear = null;
    target.btnSelectProperties = null;
    target.btnGo = null;
    target.btnClear = null;
    target.ll_paging = null;
    target.tvPrev = null;
    target.tvNext = null;
    target.tvPageNum = null;
  }
}
