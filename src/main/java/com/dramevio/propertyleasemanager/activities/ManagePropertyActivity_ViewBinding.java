/*
 * Wires ManagePropertyActivity's view fields to the views of its layout and later releases them,
 * following Butterknife's Unbinder contract. The constructor looks up each id once, under a source
 * view, casts the view to the field's declared type and stores it straight into the activity's
 * field. Butterknife's Utils throws IllegalStateException when a required id is absent or its view
 * has another type, so one bad binding fails the whole constructor. unbind() sets each of those
 * fields back to null and can run only once per binder. All lookups must finish before the
 * activity reads any of these fields.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.views.calendar.CalendarView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ManagePropertyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binder fills; a non-null value means the bindings are live, and
   * unbind() sets it to null to mark them cleared.
   */
  private ManagePropertyActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have inflated
   * the layout; otherwise the first required lookup throws and no binder is created.
   */
  public ManagePropertyActivity_ViewBinding(ManagePropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that contains every id below can serve as source, for example a root inflated
   * separately; lookups search only under that view.
   */
  public ManagePropertyActivity_ViewBinding(ManagePropertyActivity target, View source) {
    // Stored before the lookups so that unbind() can reach the activity later; if a lookup throws,
    // the caller never receives this binder to unbind.
    this.target = target;

    // Each call finds the view by id under source, checks it against the given class and assigns
    // it; the quoted string only names the field in the exception message when that check fails.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", CoordinatorLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.btnEditProperty = Utils.findRequiredViewAsType(source, R.id.btnEditProperty, "field 'btnEditProperty'", Button.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivPropertyImage = Utils.findRequiredViewAsType(source, R.id.ivPropertyImage, "field 'ivPropertyImage'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvShared = Utils.findRequiredViewAsType(source, R.id.tvShared, "field 'tvShared'", TextView.class);
    target.tvNumRooms = Utils.findRequiredViewAsType(source, R.id.tvNumRooms, "field 'tvNumRooms'", TextView.class);
    target.tvRevenue = Utils.findRequiredViewAsType(source, R.id.tvRevenue, "field 'tvRevenue'", TextView.class);
    target.tvLeasesCompleted = Utils.findRequiredViewAsType(source, R.id.tvLeasesCompleted, "field 'tvLeasesCompleted'", TextView.class);
    // The field name and the layout id differ here, so renaming either the id or the field needs
    // care to keep this pair in step.
    target.tvUpcomingLeasesCount = Utils.findRequiredViewAsType(source, R.id.tvFutureLeasesCount, "field 'tvUpcomingLeasesCount'", TextView.class);
    target.tvNetProfit = Utils.findRequiredViewAsType(source, R.id.tvNetProfit, "field 'tvNetProfit'", TextView.class);
    target.tvTotalExpenses = Utils.findRequiredViewAsType(source, R.id.tvTotalExpenses, "field 'tvTotalExpenses'", TextView.class);
    target.ll_subTotal = Utils.findRequiredViewAsType(source, R.id.ll_subTotal, "field 'll_subTotal'", LinearLayout.class);
    target.tvSubTotalExpenses = Utils.findRequiredViewAsType(source, R.id.tvSubTotalExpenses, "field 'tvSubTotalExpenses'", TextView.class);
    target.tvLongestLease = Utils.findRequiredViewAsType(source, R.id.tvLongestLease, "field 'tvLongestLease'", TextView.class);
    // CombinedChart and BarChart come from the MPAndroidChart library, so the layout must declare
    // these exact chart classes for the casts to pass.
    target.combinedChart1 = Utils.findRequiredViewAsType(source, R.id.combinedChart1, "field 'combinedChart1'", CombinedChart.class);
    target.barChart2 = Utils.findRequiredViewAsType(source, R.id.barChart2, "field 'barChart2'", BarChart.class);
    // CalendarView is the app's own class from its views.calendar package, not
    // android.widget.CalendarView; the layout element must be that custom view.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarView'", CalendarView.class);
    target.btnNewLease = Utils.findRequiredViewAsType(source, R.id.btnNewLease, "field 'btnNewLease'", Button.class);
    target.tvAddRepairMaintenanceLog = Utils.findRequiredViewAsType(source, R.id.tvAddRepairMaintenanceLog, "field 'tvAddRepairMaintenanceLog'", TextView.class);
    target.ll_repairMaintenanceLogRows = Utils.findRequiredViewAsType(source, R.id.ll_repairMaintenanceLogRows, "field 'll_repairMaintenanceLogRows'", LinearLayout.class);
    target.tvNoRepairMaintenanceLogs = Utils.findRequiredViewAsType(source, R.id.tvNoRepairMaintenanceLogs, "field 'tvNoRepairMaintenanceLogs'", TextView.class);
    target.tvTotalRepairMaintenanceCosts = Utils.findRequiredViewAsType(source, R.id.tvTotalRepairMaintenanceCosts, "field 'tvTotalRepairMaintenanceCosts'", TextView.class);
    target.tvExportCSVExpenses = Utils.findRequiredViewAsType(source, R.id.tvExportCSVExpenses, "field 'tvExportCSVExpenses'", TextView.class);
    target.tvAddExpense = Utils.findRequiredViewAsType(source, R.id.tvAddExpense, "field 'tvAddExpense'", TextView.class);
    target.tvAddRecurringExpense = Utils.findRequiredViewAsType(source, R.id.tvAddRecurringExpense, "field 'tvAddRecurringExpense'", TextView.class);
    target.ll_rooms = Utils.findRequiredViewAsType(source, R.id.ll_rooms, "field 'll_rooms'", LinearLayout.class);
    target.ll_pastFutureLeasesRows = Utils.findRequiredViewAsType(source, R.id.ll_pastFutureLeasesRows, "field 'll_pastFutureLeasesRows'", LinearLayout.class);
    target.tvNoLeases = Utils.findRequiredViewAsType(source, R.id.tvNoLeases, "field 'tvNoLeases'", TextView.class);
    target.tvNoExpenses = Utils.findRequiredViewAsType(source, R.id.tvNoExpenses, "field 'tvNoExpenses'", TextView.class);
    target.tvNoRecurringExpenses = Utils.findRequiredViewAsType(source, R.id.tvNoRecurringExpenses, "field 'tvNoRecurringExpenses'", TextView.class);
    target.ll_propertyExpensesRows = Utils.findRequiredViewAsType(source, R.id.ll_propertyExpensesRows, "field 'll_propertyExpensesRows'", LinearLayout.class);
    target.ll_propertyRecurringExpensesRows = Utils.findRequiredViewAsType(source, R.id.ll_propertyRecurringExpensesRows, "field 'll_propertyRecurringExpensesRows'", LinearLayout.class);
    // Bound as a plain ProgressBar; any showing or hiding is left to the activity.
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    // The two range ends are bound as EditText, so the layout must use EditText or a subclass of
    // it for dtFrom and dtTo.
    target.dtFrom = Utils.findRequiredViewAsType(source, R.id.dtFrom, "field 'dtFrom'", EditText.class);
    target.dtTo = Utils.findRequiredViewAsType(source, R.id.dtTo, "field 'dtTo'", EditText.class);
    target.btnThisMonth = Utils.findRequiredViewAsType(source, R.id.btnThisMonth, "field 'btnThisMonth'", Button.class);
    target.btnLastMonth = Utils.findRequiredViewAsType(source, R.id.btnLastMonth, "field 'btnLastMonth'", Button.class);
    target.btnThisYear = Utils.findRequiredViewAsType(source, R.id.btnThisYear, "field 'btnThisYear'", Button.class);
    target.btnLastYear = Utils.findRequiredViewAsType(source, R.id.btnLastYear, "field 'btnLastYear'", Button.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btnGo, "field 'btnGo'", Button.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", Button.class);
    target.tvNextLeaseDate = Utils.findRequiredViewAsType(source, R.id.tvNextLeaseDate, "field 'tvNextLeaseDate'", TextView.class);
    target.tvLeaseInfo = Utils.findRequiredViewAsType(source, R.id.tvLeaseInfo, "field 'tvLeaseInfo'", TextView.class);
    target.tvStatusLabel = Utils.findRequiredViewAsType(source, R.id.tvStatusLabel, "field 'tvStatusLabel'", TextView.class);
    target.ll_calendarHdr = Utils.findRequiredViewAsType(source, R.id.ll_calendarHdr, "field 'll_calendarHdr'", LinearLayout.class);
    target.ll_calendar = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'll_calendar'", LinearLayout.class);
    target.ll_repairMaintenanceLogHdr = Utils.findRequiredViewAsType(source, R.id.ll_repairMaintenanceLogHdr, "field 'll_repairMaintenanceLogHdr'", LinearLayout.class);
    target.ll_repairMaintenanceLog = Utils.findRequiredViewAsType(source, R.id.ll_repairMaintenanceLog, "field 'll_repairMaintenanceLog'", LinearLayout.class);
    target.ll_pastFutureLeasesHdr = Utils.findRequiredViewAsType(source, R.id.ll_pastFutureLeasesHdr, "field 'll_pastFutureLeasesHdr'", LinearLayout.class);
    target.ll_pastFutureLeases = Utils.findRequiredViewAsType(source, R.id.ll_pastFutureLeases, "field 'll_pastFutureLeases'", LinearLayout.class);
    target.ll_expensesHdr = Utils.findRequiredViewAsType(source, R.id.ll_expensesHdr, "field 'll_expensesHdr'", LinearLayout.class);
    target.ll_expenses = Utils.findRequiredViewAsType(source, R.id.ll_expenses, "field 'll_expenses'", LinearLayout.class);
    target.ll_paging = Utils.findRequiredViewAsType(source, R.id.ll_paging, "field 'll_paging'", LinearLayout.class);
    target.tvPrev = Utils.findRequiredViewAsType(source, R.id.tvPrev, "field 'tvPrev'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'tvPageNum'", TextView.class);
    // The ImageView and the two filter LinearLayouts are bound separately; each id must be present
    // even when the filters start collapsed.
    target.ivExpandExpensesViewFilters = Utils.findRequiredViewAsType(source, R.id.ivExpandExpensesViewFilters, "field 'ivExpandExpensesViewFilters'", ImageView.class);
    target.ll_expensesViewFilters = Utils.findRequiredViewAsType(source, R.id.ll_expensesViewFilters, "field 'll_expensesViewFilters'", LinearLayout.class);
    target.ll_expandExpensesViewFilters = Utils.findRequiredViewAsType(source, R.id.ll_expandExpensesViewFilters, "field 'll_expandExpensesViewFilters'", LinearLayout.class);
    target.ll_statsHdr = Utils.findRequiredViewAsType(source, R.id.ll_statsHdr, "field 'll_statsHdr'", LinearLayout.class);
    target.ll_stats = Utils.findRequiredViewAsType(source, R.id.ll_stats, "field 'll_stats'", LinearLayout.class);
    target.ll_attachedDocumentsHdr = Utils.findRequiredViewAsType(source, R.id.ll_attachedDocumentsHdr, "field 'll_attachedDocumentsHdr'", LinearLayout.class);
    target.ll_attachedDocuments = Utils.findRequiredViewAsType(source, R.id.ll_attachedDocuments, "field 'll_attachedDocuments'", LinearLayout.class);
    target.ll_docsPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_docsPlaceholder, "field 'll_docsPlaceholder'", LinearLayout.class);
    target.tvAttachedDocumentsSummary = Utils.findRequiredViewAsType(source, R.id.tvAttachedDocumentsSummary, "field 'tvAttachedDocumentsSummary'", TextView.class);
    // Last binding; the lookups do not depend on each other, so their order only mirrors the
    // null-out list in unbind().
    target.btnAttachDocument = Utils.findRequiredViewAsType(source, R.id.btnAttachDocument, "field 'btnAttachDocument'", Button.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the activity can still be reached after the field is cleared
    // on the next lines.
    ManagePropertyActivity target = this.target;
    // A second unbind() call finds the field already null and throws, so callers must unbind at
    // most once per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so that any later call hits the guard above, even though
    // clearing below cannot fail.
    this.target = null;

    // Every field assigned in the constructor is set back to null here, which releases the
    // activity's references to the view tree; any binding added above needs a matching line in
    // this list.
    target.rootView = null;
    target.appbar = null;
    target.collapsingToolbarLayout = null;
    target.btnEditProperty = null;
    target.fab = null;
    target.scrollView = null;
    target.ivPropertyImage = null;
    target.tvLocation = null;
    target.tvShared = null;
    target.tvNumRooms = null;
    target.tvRevenue = null;
    target.tvLeasesCompleted = null;
    target.tvUpcomingLeasesCount = null;
    target.tvNetProfit = null;
    target.tvTotalExpenses = null;
    target.ll_subTotal = null;
    target.tvSubTotalExpenses = null;
    target.tvLongestLease = null;
    target.combinedChart1 = null;
    target.barChart2 = null;
    target.calendarView = null;
    target.btnNewLease = null;
    target.tvAddRepairMaintenanceLog = null;
    target.ll_repairMaintenanceLogRows = null;
    target.tvNoRepairMaintenanceLogs = null;
    target.tvTotalRepairMaintenanceCosts = null;
    target.tvExportCSVExpenses = null;
    target.tvAddExpense = null;
    target.tvAddRecurringExpense = null;
    target.ll_rooms = null;
    target.ll_pastFutureLeasesRows = null;
    target.tvNoLeases = null;
    target.tvNoExpenses = null;
    target.tvNoRecurringExpenses = null;
    target.ll_propertyExpensesRows = null;
    target.ll_propertyRecurringExpensesRows = null;
    target.pb = null;
    target.dtFrom = null;
    target.dtTo = null;
    target.btnThisMonth = null;
    target.btnLastMonth = null;
    target.btnThisYear = null;
    target.btnLastYear = null;
    target.btnGo = null;
    target.btnClear = null;
    target.tvNextLeaseDate = null;
    target.tvLeaseInfo = null;
    target.tvStatusLabel = null;
    target.ll_calendarHdr = null;
    target.ll_calendar = null;
    target.ll_repairMaintenanceLogHdr = null;
    target.ll_repairMaintenanceLog = null;
    target.ll_pastFutureLeasesHdr = null;
    target.ll_pastFutureLeases = null;
    target.ll_expensesHdr = null;
    target.ll_expenses = null;
    target.ll_paging = null;
    target.tvPrev = null;
    target.tvNext = null;
    target.tvPageNum = null;
    target.ivExpandExpensesViewFilters = null;
    target.ll_expensesViewFilters = null;
    target.ll_expandExpensesViewFilters = null;
    target.ll_statsHdr = null;
    target.ll_stats = null;
    target.ll_attachedDocumentsHdr = null;
    target.ll_attachedDocuments = null;
    target.ll_docsPlaceholder = null;
    target.tvAttachedDocumentsSummary = null;
    // After this line each bound field on the activity is null, so code that runs after unbind()
    // must not use them.
    target.btnAttachDocument = null;
  }
}
