/*
 * Holds typed references to the views of the activity_manage_property layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated root to bind. Both paths end in bind, which looks up
 * each required id under the root in a fixed order and stops at the first one that is absent. When
 * every lookup succeeds, bind hands all the views to the private constructor, which stores them in
 * public final fields that are never reassigned. When a view is absent, bind throws a
 * NullPointerException naming that id instead of returning a partly filled object.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.views.calendar.CalendarView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances exist only through bind. The constructor is private, and bind calls it only after
 * every lookup has returned a non-null view. A caller holding an instance can therefore read any
 * field without a null check.
 */
public final class ActivityManagePropertyBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind obtains it by casting the view it was
   * given, so the layout's root element must be a CoordinatorLayout, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the first id that bind checks. Because lookups stop at the first gap, a missing adView
   * is the one reported even when later views are missing too.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * This field's type comes from com.github.mikephil.charting, as does combinedChart1's. The
   * declared type must match the class used in the layout: bind casts the lookup result to it on
   * assignment, so a mismatch throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final BarChart barChart2;

  @NonNull
  public final MaterialButton btnAttachDocument;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnEditProperty;

  /**
   * btnGo is typed as MaterialButton while btnClear and the period buttons are plain Button. Each
   * field's type is what its lookup result is cast to, so changing the widget class in the layout
   * needs the same change here.
   */
  @NonNull
  public final MaterialButton btnGo;

  @NonNull
  public final Button btnLastMonth;

  @NonNull
  public final Button btnLastYear;

  @NonNull
  public final MaterialButton btnNewLease;

  @NonNull
  public final Button btnThisMonth;

  @NonNull
  public final Button btnThisYear;

  /**
   * Typed as the app's own CalendarView from the views.calendar package, not
   * android.widget.CalendarView. The import decides which class the lookup in bind is cast to.
   */
  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CombinedChart combinedChart1;

  @NonNull
  public final CardView cvExpenses;

  @NonNull
  public final CardView cvLeaseDetails;

  /**
   * dtFrom and dtTo are Material TextInputEditText fields, each filled from the id of the same
   * name in bind.
   */
  @NonNull
  public final TextInputEditText dtFrom;

  @NonNull
  public final TextInputEditText dtTo;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivExpandExpensesViewFilters;

  @NonNull
  public final ImageView ivPropertyImage;

  /**
   * This field and the following LinearLayout fields through llSubTotal come from ids spelled with
   * an ll_ prefix and underscore, such as R.id.ll_attachedDocuments here. Searching the layout for
   * the field name itself will not find them.
   */
  @NonNull
  public final LinearLayout llAttachedDocuments;

  @NonNull
  public final LinearLayout llAttachedDocumentsHdr;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final LinearLayout llCalendarHdr;

  @NonNull
  public final LinearLayout llDocsPlaceholder;

  @NonNull
  public final LinearLayout llExpandExpensesViewFilters;

  @NonNull
  public final LinearLayout llExpenses;

  @NonNull
  public final LinearLayout llExpensesHdr;

  @NonNull
  public final LinearLayout llExpensesViewFilters;

  @NonNull
  public final LinearLayout llLeaseActivity;

  @NonNull
  public final LinearLayout llPaging;

  @NonNull
  public final LinearLayout llPastFutureLeases;

  @NonNull
  public final LinearLayout llPastFutureLeasesHdr;

  @NonNull
  public final LinearLayout llPastFutureLeasesHeader;

  @NonNull
  public final LinearLayout llPastFutureLeasesRows;

  @NonNull
  public final LinearLayout llPropertyExpensesRows;

  @NonNull
  public final LinearLayout llPropertyRecurringExpensesRows;

  /**
   * Filled from R.id.ll_recurring_expenses_hdr, which uses underscores throughout, unlike most
   * other ll_ ids. The field name matches neither spelling exactly.
   */
  @NonNull
  public final LinearLayout llRecurringExpensesHdr;

  @NonNull
  public final LinearLayout llRepairMaintenanceLog;

  @NonNull
  public final LinearLayout llRepairMaintenanceLogHdr;

  @NonNull
  public final LinearLayout llRepairMaintenanceLogHeader;

  @NonNull
  public final LinearLayout llRepairMaintenanceLogRows;

  @NonNull
  public final LinearLayout llRooms;

  @NonNull
  public final LinearLayout llStats;

  @NonNull
  public final LinearLayout llStatsHdr;

  @NonNull
  public final LinearLayout llSubTotal;

  /**
   * This is the last view checked before bind casts rootView to CoordinatorLayout. A root of
   * another type is detected only after every lookup up to this one has succeeded.
   */
  @NonNull
  public final ProgressBar pb;

  /**
   * Same object as rootView. bind fills both from the view it was given, so reading root and
   * calling getRoot() give the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Filled from R.id.tbl_payments_hdr. Despite the tbl prefix, the lookup result is cast to
   * LinearLayout, so the layout must use that class for this id.
   */
  @NonNull
  public final LinearLayout tblPaymentsHdr;

  /**
   * This is the androidx.appcompat Toolbar, per the import, not android.widget.Toolbar. The
   * layout's view must be an instance of this class for the cast in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddExpense;

  @NonNull
  public final TextView tvAddRecurringExpense;

  @NonNull
  public final TextView tvAddRepairMaintenanceLog;

  @NonNull
  public final TextView tvAttachedDocuments;

  @NonNull
  public final TextView tvAttachedDocumentsSummary;

  @NonNull
  public final TextView tvExportCSVExpenses;

  @NonNull
  public final TextView tvFutureLeasesCount;

  @NonNull
  public final TextView tvLeaseInfo;

  @NonNull
  public final TextView tvLeasesCompleted;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLongestLease;

  @NonNull
  public final TextView tvNetProfit;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNextLeaseDate;

  @NonNull
  public final TextView tvNoExpenses;

  @NonNull
  public final TextView tvNoLeases;

  @NonNull
  public final TextView tvNoRecurringExpenses;

  @NonNull
  public final TextView tvNoRepairMaintenanceLogs;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvNumRooms;

  @NonNull
  public final TextView tvPageNum;

  @NonNull
  public final TextView tvPrev;

  @NonNull
  public final TextView tvRevenue;

  @NonNull
  public final TextView tvShared;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final TextView tvSubTotalExpenses;

  @NonNull
  public final TextView tvTotalExpenses;

  /**
   * This is the last id checked in bind. It is set only when every earlier lookup has succeeded.
   */
  @NonNull
  public final TextView tvTotalRepairMaintenanceCosts;

  /**
   * Stores each argument in the field of the same name without checking it, relying on bind to
   * have rejected nulls. Parameter order must match the argument order of the single call in bind.
   * Many neighbouring parameters share a type, so a swap would still compile and silently bind the
   * wrong view.
   */
  private ActivityManagePropertyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdView adView, @NonNull AppBarLayout appbar, @NonNull BarChart barChart2,
      @NonNull MaterialButton btnAttachDocument, @NonNull Button btnClear,
      @NonNull Button btnEditProperty, @NonNull MaterialButton btnGo, @NonNull Button btnLastMonth,
      @NonNull Button btnLastYear, @NonNull MaterialButton btnNewLease,
      @NonNull Button btnThisMonth, @NonNull Button btnThisYear, @NonNull CalendarView calendar,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CombinedChart combinedChart1, @NonNull CardView cvExpenses,
      @NonNull CardView cvLeaseDetails, @NonNull TextInputEditText dtFrom,
      @NonNull TextInputEditText dtTo, @NonNull FloatingActionButton fab,
      @NonNull ImageView ivExpandExpensesViewFilters, @NonNull ImageView ivPropertyImage,
      @NonNull LinearLayout llAttachedDocuments, @NonNull LinearLayout llAttachedDocumentsHdr,
      @NonNull LinearLayout llCalendar, @NonNull LinearLayout llCalendarHdr,
      @NonNull LinearLayout llDocsPlaceholder, @NonNull LinearLayout llExpandExpensesViewFilters,
      @NonNull LinearLayout llExpenses, @NonNull LinearLayout llExpensesHdr,
      @NonNull LinearLayout llExpensesViewFilters, @NonNull LinearLayout llLeaseActivity,
      @NonNull LinearLayout llPaging, @NonNull LinearLayout llPastFutureLeases,
      @NonNull LinearLayout llPastFutureLeasesHdr,
      @NonNull LinearLayout llPastFutureLeasesHeader,
      @NonNull LinearLayout llPastFutureLeasesRows,
      @NonNull LinearLayout llPropertyExpensesRows,
      @NonNull LinearLayout llPropertyRecurringExpensesRows,
      @NonNull LinearLayout llRecurringExpensesHdr, @NonNull LinearLayout llRepairMaintenanceLog,
      @NonNull LinearLayout llRepairMaintenanceLogHdr,
      @NonNull LinearLayout llRepairMaintenanceLogHeader,
      @NonNull LinearLayout llRepairMaintenanceLogRows, @NonNull LinearLayout llRooms,
      @NonNull LinearLayout llStats, @NonNull LinearLayout llStatsHdr,
      @NonNull LinearLayout llSubTotal, @NonNull ProgressBar pb, @NonNull CoordinatorLayout root,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout tblPaymentsHdr,
      @NonNull Toolbar toolbar, @NonNull TextView tvAddExpense,
      @NonNull TextView tvAddRecurringExpense, @NonNull TextView tvAddRepairMaintenanceLog,
      @NonNull TextView tvAttachedDocuments, @NonNull TextView tvAttachedDocumentsSummary,
      @NonNull TextView tvExportCSVExpenses, @NonNull TextView tvFutureLeasesCount,
      @NonNull TextView tvLeaseInfo, @NonNull TextView tvLeasesCompleted,
      @NonNull TextView tvLocation, @NonNull TextView tvLongestLease, @NonNull TextView tvNetProfit,
      @NonNull TextView tvNext, @NonNull TextView tvNextLeaseDate, @NonNull TextView tvNoExpenses,
      @NonNull TextView tvNoLeases, @NonNull TextView tvNoRecurringExpenses,
      @NonNull TextView tvNoRepairMaintenanceLogs, @NonNull TextView tvNotes,
      @NonNull TextView tvNumRooms, @NonNull TextView tvPageNum, @NonNull TextView tvPrev,
      @NonNull TextView tvRevenue, @NonNull TextView tvShared, @NonNull TextView tvStatusLabel,
      @NonNull TextView tvSubTotalExpenses, @NonNull TextView tvTotalExpenses,
      @NonNull TextView tvTotalRepairMaintenanceCosts) {
    // rootView and root receive the same object from bind: once as the first argument and again as
    // the root argument.
    this.rootView = rootView;
    this.adView = adView;
    this.appbar = appbar;
    this.barChart2 = barChart2;
    this.btnAttachDocument = btnAttachDocument;
    this.btnClear = btnClear;
    this.btnEditProperty = btnEditProperty;
    this.btnGo = btnGo;
    this.btnLastMonth = btnLastMonth;
    this.btnLastYear = btnLastYear;
    this.btnNewLease = btnNewLease;
    this.btnThisMonth = btnThisMonth;
    this.btnThisYear = btnThisYear;
    this.calendar = calendar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.combinedChart1 = combinedChart1;
    this.cvExpenses = cvExpenses;
    this.cvLeaseDetails = cvLeaseDetails;
    this.dtFrom = dtFrom;
    this.dtTo = dtTo;
    this.fab = fab;
    this.ivExpandExpensesViewFilters = ivExpandExpensesViewFilters;
    this.ivPropertyImage = ivPropertyImage;
    this.llAttachedDocuments = llAttachedDocuments;
    this.llAttachedDocumentsHdr = llAttachedDocumentsHdr;
    this.llCalendar = llCalendar;
    this.llCalendarHdr = llCalendarHdr;
    this.llDocsPlaceholder = llDocsPlaceholder;
    this.llExpandExpensesViewFilters = llExpandExpensesViewFilters;
    this.llExpenses = llExpenses;
    this.llExpensesHdr = llExpensesHdr;
    this.llExpensesViewFilters = llExpensesViewFilters;
    this.llLeaseActivity = llLeaseActivity;
    this.llPaging = llPaging;
    this.llPastFutureLeases = llPastFutureLeases;
    this.llPastFutureLeasesHdr = llPastFutureLeasesHdr;
    this.llPastFutureLeasesHeader = llPastFutureLeasesHeader;
    this.llPastFutureLeasesRows = llPastFutureLeasesRows;
    this.llPropertyExpensesRows = llPropertyExpensesRows;
    this.llPropertyRecurringExpensesRows = llPropertyRecurringExpensesRows;
    this.llRecurringExpensesHdr = llRecurringExpensesHdr;
    this.llRepairMaintenanceLog = llRepairMaintenanceLog;
    this.llRepairMaintenanceLogHdr = llRepairMaintenanceLogHdr;
    this.llRepairMaintenanceLogHeader = llRepairMaintenanceLogHeader;
    this.llRepairMaintenanceLogRows = llRepairMaintenanceLogRows;
    this.llRooms = llRooms;
    this.llStats = llStats;
    this.llStatsHdr = llStatsHdr;
    this.llSubTotal = llSubTotal;
    this.pb = pb;
    this.root = root;
    this.scrollView = scrollView;
    this.tblPaymentsHdr = tblPaymentsHdr;
    this.toolbar = toolbar;
    this.tvAddExpense = tvAddExpense;
    this.tvAddRecurringExpense = tvAddRecurringExpense;
    this.tvAddRepairMaintenanceLog = tvAddRepairMaintenanceLog;
    this.tvAttachedDocuments = tvAttachedDocuments;
    this.tvAttachedDocumentsSummary = tvAttachedDocumentsSummary;
    this.tvExportCSVExpenses = tvExportCSVExpenses;
    this.tvFutureLeasesCount = tvFutureLeasesCount;
    this.tvLeaseInfo = tvLeaseInfo;
    this.tvLeasesCompleted = tvLeasesCompleted;
    this.tvLocation = tvLocation;
    this.tvLongestLease = tvLongestLease;
    this.tvNetProfit = tvNetProfit;
    this.tvNext = tvNext;
    this.tvNextLeaseDate = tvNextLeaseDate;
    this.tvNoExpenses = tvNoExpenses;
    this.tvNoLeases = tvNoLeases;
    this.tvNoRecurringExpenses = tvNoRecurringExpenses;
    this.tvNoRepairMaintenanceLogs = tvNoRepairMaintenanceLogs;
    this.tvNotes = tvNotes;
    this.tvNumRooms = tvNumRooms;
    this.tvPageNum = tvPageNum;
    this.tvPrev = tvPrev;
    this.tvRevenue = tvRevenue;
    this.tvShared = tvShared;
    this.tvStatusLabel = tvStatusLabel;
    this.tvSubTotalExpenses = tvSubTotalExpenses;
    this.tvTotalExpenses = tvTotalExpenses;
    this.tvTotalRepairMaintenanceCosts = tvTotalRepairMaintenanceCosts;
  }

  /**
   * Returns the stored top view without any lookup. It is the view bind received, never the parent
   * passed to inflate.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. Because LayoutInflater is given a null root, the layout_ params on
   * the layout's root element are not resolved against any container.
   */
  @NonNull
  public static ActivityManagePropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent must be non-null when attachToParent is true, because
   * it is used directly for addView. With a null parent and false, this behaves like the
   * single-argument overload.
   */
  @NonNull
  public static ActivityManagePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attaching. With true, LayoutInflater would
    // return parent instead of the inflated view, and bind needs the layout's own root, which it
    // casts to CoordinatorLayout. A non-null parent still supplies layout params here.
    View root = inflater.inflate(R.layout.activity_manage_property, parent, false);
    // Attaching after inflation gives the same tree as inflating with attachToRoot true, while
    // keeping the inflated view in hand. For example, inflate(inflater, container, true) adds the
    // CoordinatorLayout as the last child of container and returns a binding whose getRoot is that
    // CoordinatorLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every view is looked up afresh under root, so the returned binding reflects this inflation
    // only.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere, as long as it has this layout's ids and a
   * CoordinatorLayout root. Lookups run in field order and stop at the first null, so only that id
   * is reported. For example, if both btnGo and fab are absent, the block breaks at btnGo, the
   * exception names id/btnGo, and fab is never searched.
   */
  @NonNull
  public static ActivityManagePropertyBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the id that failed. It is
    // the only value carried out of the labeled block.
    int id;
    // Labeled block used for early exit: a break jumps to just past the block, skipping the
    // return. The label and the local String declared after the block live in separate Java
    // namespaces, so sharing the name missingId does not clash.
    missingId: {
      id = R.id.adView;
      // ViewBindings.findChildViewById returns null when no view with this id is found under
      // rootView. The result is cast to the declared type on assignment, so a view of the wrong
      // class throws ClassCastException instead of reaching the null check.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      // Each null check has the same shape. The only thing distinguishing one failure from another
      // is the value left in id.
      if (adView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.barChart2;
      BarChart barChart2 = ViewBindings.findChildViewById(rootView, id);
      if (barChart2 == null) {
        break missingId;
      }

      id = R.id.btnAttachDocument;
      MaterialButton btnAttachDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachDocument == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnEditProperty;
      Button btnEditProperty = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProperty == null) {
        break missingId;
      }

      id = R.id.btnGo;
      MaterialButton btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btnLastMonth;
      Button btnLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnLastMonth == null) {
        break missingId;
      }

      id = R.id.btnLastYear;
      Button btnLastYear = ViewBindings.findChildViewById(rootView, id);
      if (btnLastYear == null) {
        break missingId;
      }

      id = R.id.btnNewLease;
      MaterialButton btnNewLease = ViewBindings.findChildViewById(rootView, id);
      if (btnNewLease == null) {
        break missingId;
      }

      id = R.id.btnThisMonth;
      Button btnThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnThisMonth == null) {
        break missingId;
      }

      id = R.id.btnThisYear;
      Button btnThisYear = ViewBindings.findChildViewById(rootView, id);
      if (btnThisYear == null) {
        break missingId;
      }

      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.combinedChart1;
      CombinedChart combinedChart1 = ViewBindings.findChildViewById(rootView, id);
      if (combinedChart1 == null) {
        break missingId;
      }

      id = R.id.cvExpenses;
      CardView cvExpenses = ViewBindings.findChildViewById(rootView, id);
      if (cvExpenses == null) {
        break missingId;
      }

      id = R.id.cvLeaseDetails;
      CardView cvLeaseDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvLeaseDetails == null) {
        break missingId;
      }

      id = R.id.dtFrom;
      TextInputEditText dtFrom = ViewBindings.findChildViewById(rootView, id);
      if (dtFrom == null) {
        break missingId;
      }

      id = R.id.dtTo;
      TextInputEditText dtTo = ViewBindings.findChildViewById(rootView, id);
      if (dtTo == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ivExpandExpensesViewFilters;
      ImageView ivExpandExpensesViewFilters = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandExpensesViewFilters == null) {
        break missingId;
      }

      id = R.id.ivPropertyImage;
      ImageView ivPropertyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPropertyImage == null) {
        break missingId;
      }

      id = R.id.ll_attachedDocuments;
      LinearLayout llAttachedDocuments = ViewBindings.findChildViewById(rootView, id);
      if (llAttachedDocuments == null) {
        break missingId;
      }

      id = R.id.ll_attachedDocumentsHdr;
      LinearLayout llAttachedDocumentsHdr = ViewBindings.findChildViewById(rootView, id);
      if (llAttachedDocumentsHdr == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.ll_calendarHdr;
      LinearLayout llCalendarHdr = ViewBindings.findChildViewById(rootView, id);
      if (llCalendarHdr == null) {
        break missingId;
      }

      id = R.id.ll_docsPlaceholder;
      LinearLayout llDocsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llDocsPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_expandExpensesViewFilters;
      LinearLayout llExpandExpensesViewFilters = ViewBindings.findChildViewById(rootView, id);
      if (llExpandExpensesViewFilters == null) {
        break missingId;
      }

      id = R.id.ll_expenses;
      LinearLayout llExpenses = ViewBindings.findChildViewById(rootView, id);
      if (llExpenses == null) {
        break missingId;
      }

      id = R.id.ll_expensesHdr;
      LinearLayout llExpensesHdr = ViewBindings.findChildViewById(rootView, id);
      if (llExpensesHdr == null) {
        break missingId;
      }

      id = R.id.ll_expensesViewFilters;
      LinearLayout llExpensesViewFilters = ViewBindings.findChildViewById(rootView, id);
      if (llExpensesViewFilters == null) {
        break missingId;
      }

      id = R.id.ll_leaseActivity;
      LinearLayout llLeaseActivity = ViewBindings.findChildViewById(rootView, id);
      if (llLeaseActivity == null) {
        break missingId;
      }

      id = R.id.ll_paging;
      LinearLayout llPaging = ViewBindings.findChildViewById(rootView, id);
      if (llPaging == null) {
        break missingId;
      }

      id = R.id.ll_pastFutureLeases;
      LinearLayout llPastFutureLeases = ViewBindings.findChildViewById(rootView, id);
      if (llPastFutureLeases == null) {
        break missingId;
      }

      id = R.id.ll_pastFutureLeasesHdr;
      LinearLayout llPastFutureLeasesHdr = ViewBindings.findChildViewById(rootView, id);
      if (llPastFutureLeasesHdr == null) {
        break missingId;
      }

      id = R.id.ll_pastFutureLeasesHeader;
      LinearLayout llPastFutureLeasesHeader = ViewBindings.findChildViewById(rootView, id);
      if (llPastFutureLeasesHeader == null) {
        break missingId;
      }

      id = R.id.ll_pastFutureLeasesRows;
      LinearLayout llPastFutureLeasesRows = ViewBindings.findChildViewById(rootView, id);
      if (llPastFutureLeasesRows == null) {
        break missingId;
      }

      id = R.id.ll_propertyExpensesRows;
      LinearLayout llPropertyExpensesRows = ViewBindings.findChildViewById(rootView, id);
      if (llPropertyExpensesRows == null) {
        break missingId;
      }

      id = R.id.ll_propertyRecurringExpensesRows;
      LinearLayout llPropertyRecurringExpensesRows = ViewBindings.findChildViewById(rootView, id);
      if (llPropertyRecurringExpensesRows == null) {
        break missingId;
      }

      id = R.id.ll_recurring_expenses_hdr;
      LinearLayout llRecurringExpensesHdr = ViewBindings.findChildViewById(rootView, id);
      if (llRecurringExpensesHdr == null) {
        break missingId;
      }

      id = R.id.ll_repairMaintenanceLog;
      LinearLayout llRepairMaintenanceLog = ViewBindings.findChildViewById(rootView, id);
      if (llRepairMaintenanceLog == null) {
        break missingId;
      }

      id = R.id.ll_repairMaintenanceLogHdr;
      LinearLayout llRepairMaintenanceLogHdr = ViewBindings.findChildViewById(rootView, id);
      if (llRepairMaintenanceLogHdr == null) {
        break missingId;
      }

      id = R.id.ll_repairMaintenanceLogHeader;
      LinearLayout llRepairMaintenanceLogHeader = ViewBindings.findChildViewById(rootView, id);
      if (llRepairMaintenanceLogHeader == null) {
        break missingId;
      }

      id = R.id.ll_repairMaintenanceLogRows;
      LinearLayout llRepairMaintenanceLogRows = ViewBindings.findChildViewById(rootView, id);
      if (llRepairMaintenanceLogRows == null) {
        break missingId;
      }

      id = R.id.ll_rooms;
      LinearLayout llRooms = ViewBindings.findChildViewById(rootView, id);
      if (llRooms == null) {
        break missingId;
      }

      id = R.id.ll_stats;
      LinearLayout llStats = ViewBindings.findChildViewById(rootView, id);
      if (llStats == null) {
        break missingId;
      }

      id = R.id.ll_statsHdr;
      LinearLayout llStatsHdr = ViewBindings.findChildViewById(rootView, id);
      if (llStatsHdr == null) {
        break missingId;
      }

      id = R.id.ll_subTotal;
      LinearLayout llSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (llSubTotal == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since it is the view passed in, not a child with
      // an id. The cast sits inside the block after pb and before scrollView. A root of another
      // type therefore throws ClassCastException here, before the later ids are checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      // Lookups resume after the cast and keep following the order of the field declarations.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tbl_payments_hdr;
      LinearLayout tblPaymentsHdr = ViewBindings.findChildViewById(rootView, id);
      if (tblPaymentsHdr == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddExpense;
      TextView tvAddExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvAddExpense == null) {
        break missingId;
      }

      id = R.id.tvAddRecurringExpense;
      TextView tvAddRecurringExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRecurringExpense == null) {
        break missingId;
      }

      id = R.id.tvAddRepairMaintenanceLog;
      TextView tvAddRepairMaintenanceLog = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRepairMaintenanceLog == null) {
        break missingId;
      }

      id = R.id.tvAttachedDocuments;
      TextView tvAttachedDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachedDocuments == null) {
        break missingId;
      }

      id = R.id.tvAttachedDocumentsSummary;
      TextView tvAttachedDocumentsSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachedDocumentsSummary == null) {
        break missingId;
      }

      id = R.id.tvExportCSVExpenses;
      TextView tvExportCSVExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tvExportCSVExpenses == null) {
        break missingId;
      }

      id = R.id.tvFutureLeasesCount;
      TextView tvFutureLeasesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFutureLeasesCount == null) {
        break missingId;
      }

      id = R.id.tvLeaseInfo;
      TextView tvLeaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaseInfo == null) {
        break missingId;
      }

      id = R.id.tvLeasesCompleted;
      TextView tvLeasesCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvLeasesCompleted == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLongestLease;
      TextView tvLongestLease = ViewBindings.findChildViewById(rootView, id);
      if (tvLongestLease == null) {
        break missingId;
      }

      id = R.id.tvNetProfit;
      TextView tvNetProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvNetProfit == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNextLeaseDate;
      TextView tvNextLeaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLeaseDate == null) {
        break missingId;
      }

      id = R.id.tvNoExpenses;
      TextView tvNoExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tvNoExpenses == null) {
        break missingId;
      }

      id = R.id.tvNoLeases;
      TextView tvNoLeases = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLeases == null) {
        break missingId;
      }

      id = R.id.tvNoRecurringExpenses;
      TextView tvNoRecurringExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecurringExpenses == null) {
        break missingId;
      }

      id = R.id.tvNoRepairMaintenanceLogs;
      TextView tvNoRepairMaintenanceLogs = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRepairMaintenanceLogs == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvNumRooms;
      TextView tvNumRooms = ViewBindings.findChildViewById(rootView, id);
      if (tvNumRooms == null) {
        break missingId;
      }

      id = R.id.tvPageNum;
      TextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      id = R.id.tvPrev;
      TextView tvPrev = ViewBindings.findChildViewById(rootView, id);
      if (tvPrev == null) {
        break missingId;
      }

      id = R.id.tvRevenue;
      TextView tvRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvRevenue == null) {
        break missingId;
      }

      id = R.id.tvShared;
      TextView tvShared = ViewBindings.findChildViewById(rootView, id);
      if (tvShared == null) {
        break missingId;
      }

      id = R.id.tvStatusLabel;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tvSubTotalExpenses;
      TextView tvSubTotalExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotalExpenses == null) {
        break missingId;
      }

      id = R.id.tvTotalExpenses;
      TextView tvTotalExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExpenses == null) {
        break missingId;
      }

      // Final check. Reaching the return below means every lookup produced a non-null view of the
      // expected type.
      id = R.id.tvTotalRepairMaintenanceCosts;
      TextView tvTotalRepairMaintenanceCosts = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRepairMaintenanceCosts == null) {
        break missingId;
      }

      // Passes rootView, cast again, as the rootView parameter and the local root as the root
      // parameter, so both are the same object. Argument order must stay aligned with the
      // constructor's parameter list, because same-typed neighbours would not be caught by the
      // compiler if swapped.
      return new ActivityManagePropertyBinding((CoordinatorLayout) rootView, adView, appbar,
          barChart2, btnAttachDocument, btnClear, btnEditProperty, btnGo, btnLastMonth, btnLastYear,
          btnNewLease, btnThisMonth, btnThisYear, calendar, collapsingToolbarLayout, combinedChart1,
          cvExpenses, cvLeaseDetails, dtFrom, dtTo, fab, ivExpandExpensesViewFilters,
          ivPropertyImage, llAttachedDocuments, llAttachedDocumentsHdr, llCalendar, llCalendarHdr,
          llDocsPlaceholder, llExpandExpensesViewFilters, llExpenses, llExpensesHdr,
          llExpensesViewFilters, llLeaseActivity, llPaging, llPastFutureLeases,
          llPastFutureLeasesHdr, llPastFutureLeasesHeader, llPastFutureLeasesRows,
          llPropertyExpensesRows, llPropertyRecurringExpensesRows, llRecurringExpensesHdr,
          llRepairMaintenanceLog, llRepairMaintenanceLogHdr, llRepairMaintenanceLogHeader,
          llRepairMaintenanceLogRows, llRooms, llStats, llStatsHdr, llSubTotal, pb, root,
          scrollView, tblPaymentsHdr, toolbar, tvAddExpense, tvAddRecurringExpense,
          tvAddRepairMaintenanceLog, tvAttachedDocuments, tvAttachedDocumentsSummary,
          tvExportCSVExpenses, tvFutureLeasesCount, tvLeaseInfo, tvLeasesCompleted, tvLocation,
          tvLongestLease, tvNetProfit, tvNext, tvNextLeaseDate, tvNoExpenses, tvNoLeases,
          tvNoRecurringExpenses, tvNoRepairMaintenanceLogs, tvNotes, tvNumRooms, tvPageNum, tvPrev,
          tvRevenue, tvShared, tvStatusLabel, tvSubTotalExpenses, tvTotalExpenses,
          tvTotalRepairMaintenanceCosts);
    }
    // This is reached only through a break from the block above, so id holds the first missing
    // view. getResourceName returns the full "package:type/entry" form. A missing adView, for
    // example, reports "com.dramevio.propertyleasemanager:id/adView", not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown on every exit by break, since the only other way out of the block is the return. It
    // is an unchecked NullPointerException, so inflate and other callers pass it up without
    // declaring it. The message is the fixed prefix followed by the resource name, such as
    // "Missing required view with ID: com.dramevio.propertyleasemanager:id/fab" when fab is the
    // first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
