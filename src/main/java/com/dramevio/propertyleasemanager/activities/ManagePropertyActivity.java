/*
 * Shows and edits one rental property: its details, photo, lease status and history, a calendar,
 * repair and maintenance logs, one-off and recurring expenses, attached documents, and charts of
 * this year's revenue, leases and expenses. onCreate binds the views, wires every handler and
 * posts populateData, which loads the property through DBAdapter and fills each section in turn.
 * Dialogs and child activities write changes to the database and then call the populate and
 * refresh methods to redraw only the sections they affect. The expense list shares the from/to
 * calendars, their text fields and the pageNum/maxPages counters across filtering, paging and
 * deletes. Change flags collected along the way are returned to the caller on back press; while
 * the activity is started, a cloud sync listener mirrors remote expense inserts and deletes into
 * the list.
 */
package com.dramevio.propertyleasemanager.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.dialogs.AddRecurringExpenseDialog;
import com.dramevio.propertyleasemanager.activities.dialogs.ExpenseEditorDialog;
import com.dramevio.propertyleasemanager.activities.dialogs.RepairMaintenanceLogEditorDialog;
import com.dramevio.propertyleasemanager.activities.dialogs.ViewRecurringExpenseDialog;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.FileUtils;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.views.calendar.CalendarView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the editor callbacks so that the repair log and expense dialogs hand their saved
 * values back here, where they are written to the database and the affected sections are redrawn.
 */
public class ManagePropertyActivity extends AppCompatActivity implements RepairMaintenanceLogEditorDialog.RepairMaintenanceLogEditorActionCallback,
        ExpenseEditorDialog.ExpenseDialogActionListener {

    private static final String TAG = "ManagePropertyActivity";
    /**
     * Each code is distinct so that onActivityResult and onRequestPermissionsResult can tell which
     * request a result belongs to; the permission codes come back through
     * onRequestPermissionsResult, the others through onActivityResult.
     */
    private static final int RC_EDIT_PROPERTY = 1000,
            RC_NEW_LEASE = 1001,
            RC_ATTACH_DOCUMENT = 1002,
            RC_REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION = 1003,
            RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION = 1004;
    /**
     * Used here only to derive the last page index: with 25 matching expenses, maxPages = (25 - 1)
     * / 10 = 2, which means three pages numbered 0 to 2.
     */
    private static final int EXPENSES_LIST_PAGE_SIZE = 10;
    /**
     * Two row backgrounds picked by the row container's child count modulo 2, so consecutive rows
     * alternate between them.
     */
    private static final int[] paymentRowViewBgColors = {0xFFEAEAEA, 0xFFF6F6F6};

    @BindView(R.id.root)
    CoordinatorLayout rootView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.btnEditProperty)
    Button btnEditProperty;
    @BindView(R.id.btnNewLease)
    Button btnNewLease;
    @BindView(R.id.ivExpandExpensesViewFilters)
    ImageView ivExpandExpensesViewFilters;
    @BindView(R.id.ivPropertyImage)
    ImageView ivPropertyImage;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvShared)
    TextView tvShared;
    @BindView(R.id.tvRevenue)
    TextView tvRevenue;
    @BindView(R.id.tvTotalExpenses)
    TextView tvTotalExpenses;
    @BindView(R.id.tvNetProfit)
    TextView tvNetProfit;
    @BindView(R.id.tvLeaseInfo)
    TextView tvLeaseInfo;
    @BindView(R.id.tvStatusLabel)
    TextView tvStatusLabel;
    @BindView(R.id.tvNextLeaseDate)
    TextView tvNextLeaseDate;
    @BindView(R.id.tvLeasesCompleted)
    TextView tvLeasesCompleted;
    /**
     * The field name differs from its layout id; it shows the upcoming lease count from
     * DBAdapter.Statistics.
     */
    @BindView(R.id.tvFutureLeasesCount)
    TextView tvUpcomingLeasesCount;
    @BindView(R.id.tvLongestLease)
    TextView tvLongestLease;
    @BindView(R.id.tvNumRooms)
    TextView tvNumRooms;
    @BindView(R.id.tvPageNum)
    TextView tvPageNum;
    @BindView(R.id.tvPrev)
    TextView tvPrev;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.ll_rooms)
    LinearLayout ll_rooms;
    @BindView(R.id.tvSubTotalExpenses)
    TextView tvSubTotalExpenses;
    @BindView(R.id.tvNoLeases)
    TextView tvNoLeases;
    @BindView(R.id.tvNoRepairMaintenanceLogs)
    TextView tvNoRepairMaintenanceLogs;
    @BindView(R.id.tvTotalRepairMaintenanceCosts)
    TextView tvTotalRepairMaintenanceCosts;
    @BindView(R.id.tvNoExpenses)
    TextView tvNoExpenses;
    @BindView(R.id.tvNoRecurringExpenses)
    TextView tvNoRecurringExpenses;
    @BindView(R.id.btnGo)
    Button btnGo;
    @BindView(R.id.btnClear)
    Button btnClear;
    @BindView(R.id.btnLastYear)
    Button btnLastYear;
    @BindView(R.id.btnThisYear)
    Button btnThisYear;
    @BindView(R.id.btnThisMonth)
    Button btnThisMonth;
    @BindView(R.id.btnLastMonth)
    Button btnLastMonth;
    @BindView(R.id.dtFrom)
    EditText dtFrom;
    @BindView(R.id.dtTo)
    EditText dtTo;
    @BindView(R.id.btnAttachDocument)
    Button btnAttachDocument;
    @BindView(R.id.tvAttachedDocumentsSummary)
    TextView tvAttachedDocumentsSummary;
    @BindView(R.id.tvExportCSVExpenses)
    TextView tvExportCSVExpenses;
    @BindView(R.id.tvAddExpense)
    TextView tvAddExpense;
    @BindView(R.id.tvAddRecurringExpense)
    TextView tvAddRecurringExpense;
    @BindView(R.id.tvAddRepairMaintenanceLog)
    TextView tvAddRepairMaintenanceLog;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.barChart2)
    BarChart barChart2;
    @BindView(R.id.ll_expandExpensesViewFilters)
    LinearLayout ll_expandExpensesViewFilters;
    @BindView(R.id.ll_expensesViewFilters)
    LinearLayout ll_expensesViewFilters;
    @BindView(R.id.ll_propertyExpensesRows)
    LinearLayout ll_propertyExpensesRows;
    @BindView(R.id.ll_propertyRecurringExpensesRows)
    LinearLayout ll_propertyRecurringExpensesRows;
    @BindView(R.id.ll_repairMaintenanceLogRows)
    LinearLayout ll_repairMaintenanceLogRows;
    @BindView(R.id.ll_pastFutureLeasesRows)
    LinearLayout ll_pastFutureLeasesRows;
    @BindView(R.id.ll_pastFutureLeasesHdr)
    LinearLayout ll_pastFutureLeasesHdr;
    @BindView(R.id.ll_pastFutureLeases)
    LinearLayout ll_pastFutureLeases;
    @BindView(R.id.ll_calendarHdr)
    LinearLayout ll_calendarHdr;
    @BindView(R.id.ll_calendar)
    LinearLayout ll_calendar;
    @BindView(R.id.ll_repairMaintenanceLogHdr)
    LinearLayout ll_repairMaintenanceLogHdr;
    @BindView(R.id.ll_repairMaintenanceLog)
    LinearLayout ll_repairMaintenanceLog;
    @BindView(R.id.ll_expensesHdr)
    LinearLayout ll_expensesHdr;
    @BindView(R.id.ll_expenses)
    LinearLayout ll_expenses;
    @BindView(R.id.ll_attachedDocumentsHdr)
    LinearLayout ll_attachedDocumentsHdr;
    @BindView(R.id.ll_attachedDocuments)
    LinearLayout ll_attachedDocuments;
    @BindView(R.id.ll_statsHdr)
    LinearLayout ll_statsHdr;
    @BindView(R.id.ll_stats)
    LinearLayout ll_stats;
    @BindView(R.id.ll_subTotal)
    LinearLayout ll_subTotal;
    @BindView(R.id.ll_paging)
    LinearLayout ll_paging;
    @BindView(R.id.ll_docsPlaceholder)
    LinearLayout ll_docsPlaceholder;
    @BindView(R.id.combinedChart1)
    CombinedChart combinedChart1;
    /**
     * Receives the property id in populateData; btnNewLease reads its displayed month to pick the
     * default start date of a new lease.
     */
    @BindView(R.id.calendar)
    CalendarView calendarView;

    /**
     * The filter bounds are read only while the matching date field has text; an empty field means
     * that side of the range is open and is sent as -1 to the expense queries.
     */
    private Calendar from;
    private Calendar to;
    /**
     * Kept in a field so the success dialog's "Open CSV" action can read the path of the file just
     * written.
     */
    private File csvFile;
    /**
     * Documents folder for this property, built in initPropertyDetails from the property name and
     * id; it stays null if the property could not be loaded.
     */
    private String rootDir;
    /**
     * Comes from the "propertyId" extra and is -1 when the extra is missing.
     */
    private long propertyId;
    private DBHelper.RentalProperty property;
    /**
     * Current-year revenue cached by initPropertyDetails and reused each time net profit is
     * recomputed.
     */
    private float revenueGenerated;
    /**
     * Zero-based index of the last expense page; pageNum below is the zero-based page on screen
     * and stays within 0..maxPages because of the checks in tvPrev and tvNext.
     */
    private int maxPages;
    /**
     * Stays -1 until NewLeaseActivity returns a lease id; it is passed back to the caller in
     * onBackPressed.
     */
    private long newLeaseId = -1;
    private int pageNum;
    /**
     * Attachment count seen when the details were first loaded; the read-permission result uses it
     * to avoid listing the files a second time.
     */
    private long initialNumAttachedDocs = 0;
    /**
     * Both flags are reported to the calling activity in onBackPressed; propertyDetailsUpdated
     * also decides whether back shows an ad or returns a result.
     */
    private boolean propertyDetailsUpdated = false;
    private boolean photoUpdated = false;
    private final Typeface rTF = TypefaceUtil.getRegularTypeface();
    /**
     * Captured once at construction, so currentYear and the expenses chart year stay fixed for the
     * life of the activity.
     */
    private final Calendar cal = Calendar.getInstance();
    private final int currentYear = cal.get(Calendar.YEAR);
    /**
     * Cache used to turn an expense's mapping id into a label; it is rebuilt in
     * onNewExpenseTypeCreated so newly created types resolve.
     */
    private DBAdapter.ExpenseTypes expenseTypes = new DBAdapter.ExpenseTypes();

    /**
     * Sets up the whole screen: ads for users with no purchase, edit and add actions, section
     * toggles, paging, export and attachment handlers, and an initial expand or scroll chosen from
     * the launching intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_property);
        ButterKnife.bind(this);

        TypefaceUtil.set(this);

        // Ads are set up only for users with no purchase; the interstitial is loaded only when
        // Utils.randInt(100) returns more than 20, so it is not loaded on every visit.
        if(!Preferences.Subscriptions.hasAtLeaseOnePurchase()) {
            Utils.initAds(rootView, scrollView);
            if(Utils.randInt(100) > 20) {
                loadInterstitial();
            }
        }

        final Intent intent = getIntent();

        propertyId = intent.getLongExtra("propertyId", -1);

        // One handler serves both the FAB and the edit button; like the other editing actions it
        // runs through CloudSyncService.verifyCloudSyncAndRunTask, and the result comes back as
        // RC_EDIT_PROPERTY.
        View.OnClickListener editPropertyHandler = v -> CloudSyncService.verifyCloudSyncAndRunTask(ManagePropertyActivity.this, () -> {
            Intent intent2 = new Intent(ManagePropertyActivity.this, AddOrEditPropertyActivity.class);
            intent2.putExtra("propertyId", propertyId);
            startActivityForResult(intent2, RC_EDIT_PROPERTY);
        });
        fab.setOnClickListener(editPropertyHandler);
        btnEditProperty.setOnClickListener(editPropertyHandler);
        // Fades the edit button with the alpha reported as the app bar collapses or expands.
        Utils.addAppBarSizeChangedListener(findViewById(R.id.appbar), (alpha) -> btnEditProperty.setAlpha(alpha));

        btnNewLease.setOnClickListener(v -> CloudSyncService.verifyCloudSyncAndRunTask(ManagePropertyActivity.this, () -> {
            Intent intent2 = new Intent(ManagePropertyActivity.this, NewLeaseActivity.class);
            intent2.putExtra("propertyId", propertyId);
            Calendar calView = calendarView.getCalendar();
            // The calendar's Calendar is cloned so that moving to day 1 does not change what the
            // calendar view shows. When the viewed month is not the current month, the new lease
            // defaults to the 1st of that month; in the current month the day is kept as is.
            calView = (Calendar) calView.clone();
            if(!(calView.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) && calView.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR))) {
                calView.set(Calendar.DATE, 1);
            }
            intent2.putExtra("from", calView.getTimeInMillis());
            startActivityForResult(intent2, RC_NEW_LEASE);
        }));

        tvAddRepairMaintenanceLog.setOnClickListener(v -> CloudSyncService.verifyCloudSyncAndRunTask(ManagePropertyActivity.this, () ->
                new RepairMaintenanceLogEditorDialog().show(getSupportFragmentManager(), "Add Repair/Maintenance Log")));

        tvAddExpense.setOnClickListener(v -> CloudSyncService.verifyCloudSyncAndRunTask(ManagePropertyActivity.this, () ->
                new ExpenseEditorDialog().show(getSupportFragmentManager(), "Add New Expense")));

        // The dialog's callback stores the recurring expense, tells the user when it will repeat,
        // optionally back-fills occurrences that are already due, and then redraws the lists and
        // charts.
        tvAddRecurringExpense.setOnClickListener(v -> CloudSyncService.verifyCloudSyncAndRunTask(ManagePropertyActivity.this, () ->
                AddRecurringExpenseDialog.newInstance((expenseTypeId, amount, recurrence, notes, occurrences, startDate, endDate, addPastOccurrences) -> {
                    DBHelper.RecurringExpense recurringExpense = DBAdapter.Properties.RecurringExpenses.insert(propertyId, expenseTypeId, amount, recurrence, notes, startDate, endDate, occurrences);
                    // The suffix prefers the occurrence count over the end date: 6 occurrences
                    // give " (6 times)" even if an end date is also set, and with neither the
                    // suffix stays empty.
                    String msg = "";
                    if(occurrences > 0) {
                        msg = " (" + occurrences + " times)";
                    } else if(endDate > -1) {
                        msg = " (" + DateTimeUtils.toDate_Short(endDate) + ")";
                    }
                    switch (recurrence) {
                        case DAILY:
                            SnackbarUtils.showSnackBar(this, "Expense will be added automatically every day" + msg, 0);
                            break;
                        case WEEKLY:
                            SnackbarUtils.showSnackBar(this, "Expense will be added automatically every Monday week" + msg, 0);
                            break;
                        case MONTHLY:
                            SnackbarUtils.showSnackBar(this, "Expense will be added automatically every 1st of the month" + msg, 0);
                            break;
                        case BIWEEKLY:
                            SnackbarUtils.showSnackBar(this, "Expense will be added automatically every Monday fortnight" + msg, 0);
                            break;
                        case QUARTERLY:
                            SnackbarUtils.showSnackBar(this, "Expense will be added automatically every 1st of the month of each quarter" + msg, 0);
                            break;
                    }

                    boolean addedExpense = false;
                    // Back-filling runs only when the user asked for it and the start date
                    // compares as earlier than today; a start of today or later leaves the
                    // automatic scheduling to add the expenses.
                    if(addPastOccurrences && DateTimeUtils.compareDates(startDate, System.currentTimeMillis()) < 0) {
                        Calendar start = Calendar.getInstance();
                        start.setTimeInMillis(startDate);
                        // Move the start to the first date matching the recurrence
                        switch (recurrence) {
                            case DAILY:
                                break;
                            case WEEKLY:
                            case BIWEEKLY:
                                // Weekly and fortnightly runs are aligned to Monday: a start on a
                                // Wednesday moves forward five days to the next Monday, while a
                                // start already on a Monday stays put.
                                while(start.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                                    start.add(Calendar.DAY_OF_MONTH, 1);
                                }
                                break;
                            case MONTHLY:
                                // A start on the 15th moves to the 1st of the next month, because
                                // add with DAY_OF_MONTH rolls over into the next month.
                                while(start.get(Calendar.DAY_OF_MONTH) != 1) {
                                    start.add(Calendar.DAY_OF_MONTH, 1);
                                }
                                break;
                            case QUARTERLY:
                                // Calendar months are zero-based, so 0, 3, 6 and 9 are January,
                                // April, July and October. A start in mid-February moves forward
                                // to 1 April.
                                List<Integer> qMonths = Arrays.asList(0, 3, 6, 9);
                                while(start.get(Calendar.DAY_OF_MONTH) != 1 || !qMonths.contains(start.get(Calendar.MONTH))) {
                                    start.add(Calendar.DAY_OF_MONTH, 1);
                                }
                                break;
                        }

                        // Add all past occurrences up to today (or the end date)
                        while(start.getTimeInMillis() <= System.currentTimeMillis() &&
                                (endDate == -1 || start.getTimeInMillis() <= endDate)) {
                            // Each pass inserts one expense at the current date and then steps by
                            // the recurrence. A monthly run aligned to 1 January, with today on 10
                            // March and no end date, inserts 1 January, 1 February and 1 March,
                            // then stops at 1 April.
                            DBAdapter.Properties.Expenses.insert(recurringExpense, start.getTimeInMillis());
                            switch (recurrence) {
                                case DAILY:
                                    start.add(Calendar.DAY_OF_MONTH, 1);
                                    break;
                                case WEEKLY:
                                    start.add(Calendar.DAY_OF_MONTH, 7);
                                    break;
                                case MONTHLY:
                                    start.add(Calendar.MONTH, 1);
                                    break;
                                case BIWEEKLY:
                                    start.add(Calendar.DAY_OF_MONTH, 14);
                                    break;
                                case QUARTERLY:
                                    start.add(Calendar.MONTH, 3);
                                    break;
                            }
                        }
                        // Set even when the aligned start was already past today and nothing was
                        // inserted, which only costs an extra redraw of the expenses list.
                        addedExpense = true;
                    }

                    // populateExpensesTable(true) recounts the pages, because back-filling can add
                    // enough rows to add pages.
                    if(addedExpense) {
                        populateExpensesTable(true);
                    }
                    populateRecurringExpensesTable();
                    populateCharts();
                    propertyDetailsUpdated = true;
                }).show(getSupportFragmentManager(), "Add New Expense")));


        // Shows or hides the filter panel with an animated transition and swaps the arrow icon to
        // match; isShown is false when the panel or any ancestor is not visible.
        ll_expandExpensesViewFilters.setOnClickListener(v -> {
            TransitionManager.beginDelayedTransition(rootView);

            if(ll_expensesViewFilters.isShown()) {
                ll_expensesViewFilters.setVisibility(View.GONE);
                ivExpandExpensesViewFilters.setImageResource(R.drawable.expand_2);
            } else {
                ll_expensesViewFilters.setVisibility(View.VISIBLE);
                ivExpandExpensesViewFilters.setImageResource(R.drawable.collapse_2);
            }
        });


        final Handler handler = new Handler();
        // Posted to the main looper, so populateData runs after onCreate returns; by then
        // setupExpensesFilters below has created from and to, and setupExpandCollapse has
        // collapsed the sections.
        handler.post(this::populateData);


        // Each section header toggles its content, and setupExpandCollapse hides every content
        // block, so all six sections start collapsed.
        setupExpandCollapse(ll_calendarHdr, ll_calendar);
        setupExpandCollapse(ll_pastFutureLeasesHdr, ll_pastFutureLeases);
        setupExpandCollapse(ll_repairMaintenanceLogHdr, ll_repairMaintenanceLog);
        setupExpandCollapse(ll_expensesHdr, ll_expenses);
        setupExpandCollapse(ll_attachedDocumentsHdr, ll_attachedDocuments);
        setupExpandCollapse(ll_statsHdr, ll_stats);

        setupExpensesFilters();

        // populateExpensesTable(false) keeps maxPages as counted and only loads the page now
        // selected.
        tvPrev.setOnClickListener(v -> {
            if(pageNum == 0) {
                SnackbarUtils.showSnackBar(ManagePropertyActivity.this, "No more expenses");
                return;
            }
            pageNum -= 1;
            updateExpensesPageNumber();
            populateExpensesTable(false);
        });

        // The upper bound is maxPages, so with 25 expenses the Next button stops on page index 2,
        // shown as "3 of 3".
        tvNext.setOnClickListener(v -> {
            if(pageNum == maxPages) {
                SnackbarUtils.showSnackBar(ManagePropertyActivity.this, "No more expenses");
                return;
            }
            pageNum += 1;
            updateExpensesPageNumber();
            populateExpensesTable(false);
        });

        // The export runs only through startAddOnDependentTask for the data export add-on.
        tvExportCSVExpenses.setOnClickListener(v ->
                Preferences.Subscriptions.startAddOnDependentTask(ManagePropertyActivity.this, this::exportToCSV, Preferences.Subscriptions.ADDONS.SKU_DATA_EXPORT));

        btnAttachDocument.setOnClickListener(v -> {
            // On API 29 (Q) and below the write-storage permission is checked and requested before
            // the file chooser opens; a result from the request returns in
            // onRequestPermissionsResult under RC_REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(ManagePropertyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ManagePropertyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        AlertDialogs.alert(ManagePropertyActivity.this, "Storage Permission Required", "In order to attach a document you need to grant write permission for this app.<br><br>Would you like to grant permission?",
                                (dialog, which) -> {
                                    ActivityCompat.requestPermissions(ManagePropertyActivity.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            RC_REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION);
                                });
                    } else {
                        //No explanation needed; request the permission
                        ActivityCompat.requestPermissions(ManagePropertyActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                RC_REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION);
                    }

                } else {
                    //Write permissions already granted - proceed with task
                    Utils.openFileChooser(ManagePropertyActivity.this, RC_ATTACH_DOCUMENT);
                }
            } else {
                //Skip write permission request for Android 11+
                Utils.openFileChooser(ManagePropertyActivity.this, RC_ATTACH_DOCUMENT);
            }
        });

        // When opened from the expense tracker, the expenses section is expanded first; 250 ms
        // later the app bar is collapsed and the scroll view moves to the top of the expenses
        // card.
        if(intent.hasExtra("srcActivity")) {
            if(intent.getStringExtra("srcActivity").equals("ExpenseTracker")) {
                ll_expensesHdr.performClick();

                scrollView.postDelayed(() -> {
                    CardView cvExpenses = findViewById(R.id.cvExpenses);
                    ((AppBarLayout)findViewById(R.id.appbar)).setExpanded(false, true);
                    scrollView.smoothScrollTo(0, cvExpenses.getTop());
                }, 250);
            }
        } else if(intent.hasExtra("addExpense")) {
            // Expands the expenses section and then opens the add-expense dialog as if both had
            // been tapped.
            ll_expensesHdr.performClick();
            tvAddExpense.performClick();
        } else if(intent.hasExtra("expandExpenses")) {
            ll_expensesHdr.performClick();
        }

        // The calendar is expanded 700 ms after onCreate for the VIEW_CALENDAR action, unless
        // Utils.isActivityValid reports the activity is no longer usable by then.
        if(intent.getAction() != null) {
            new Handler().postDelayed(() -> {
                if(!Utils.isActivityValid(ManagePropertyActivity.this)) {
                    return;
                }
                if(intent.getAction().equals("VIEW_CALENDAR")) {
                    ll_calendarHdr.performClick();
                }
            }, 1000-300);
        }
    }

    /**
     * Sets up the expense date filter: two read-only fields filled by date pickers or preset
     * buttons, Clear, and Go, which reloads the list.
     */
    private void setupExpensesFilters() {
        from = Calendar.getInstance();
        to = Calendar.getInstance();

        pb.setVisibility(View.GONE);

        // A picker opens each time the field gains focus. After a date is chosen, focus moves to
        // the root view so the field loses focus and a later tap can reopen the picker.
        dtFrom.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                DatePickerDialog dlg = DatePickerDialog
                        .newInstance((view, year, monthOfYear, dayOfMonth) -> {
                            dtFrom.setText(dayOfMonth + " " + DateTimeUtils.MONTHS_SHORT[monthOfYear] + " " + year);

                            rootView.requestFocus();

                            from.set(year, monthOfYear, dayOfMonth);
                            // When the To field is still empty or not after the new From date,
                            // focus moves to it, which opens the To picker at once.
                            if (dtTo.getText().toString().isEmpty() || to.getTimeInMillis() <= from.getTimeInMillis()) {
                                dtTo.requestFocus();
                            } else if (to.getTimeInMillis() <= from.getTimeInMillis()) {
                                dtFrom.setError("Start date needs to be before end date");
                            } else {
                                dtFrom.setError(null);
                            }
                        }, from.get(Calendar.YEAR), from
                                .get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
                // Dates after today cannot be picked, since only recorded expenses are filtered.
                dlg.setMaxDate(Calendar.getInstance());
                dlg.setTitle("Lease From");
                dlg.setOnCancelListener(dialog -> rootView.requestFocus());
                dlg.show(getSupportFragmentManager(), "Lease Period");
            }
        });

        dtTo.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                DatePickerDialog dlg = DatePickerDialog
                        .newInstance((view, year, monthOfYear, dayOfMonth) -> {
                            dtTo.setText(dayOfMonth + " " + DateTimeUtils.MONTHS_SHORT[monthOfYear] + " " + year);

                            rootView.requestFocus();

                            to.set(year, monthOfYear, dayOfMonth);
                            if (to.getTimeInMillis() <= from.getTimeInMillis()) {
                                dtTo.setError("End date needs to be after start date");
                            } else {
                                dtTo.setError(null);
                            }
                        }, to.get(Calendar.YEAR), to
                                .get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
                dlg.setTitle("Lease To");

                // The From date becomes the earliest choice only when From has been picked;
                // otherwise any date up to today is allowed.
                if (!dtFrom.getText().toString().isEmpty()) {
                    dlg.setMinDate(from);
                }
                dlg.setMaxDate(Calendar.getInstance());

                dlg.setOnCancelListener(dialog -> rootView.requestFocus());
                dlg.show(getSupportFragmentManager(), "Lease Period");
            }
        });

        // With no key listener the fields take no typed input, so dates come only from the pickers
        // and preset buttons.
        dtFrom.setKeyListener(null);
        dtTo.setKeyListener(null);

        // The presets only fill from, to and the text fields; nothing is reloaded until Go is
        // pressed. "This month" runs from the 1st to now.
        btnThisMonth.setOnClickListener(v -> {
            from = Calendar.getInstance();
            from.set(Calendar.DAY_OF_MONTH, 1);
            to = Calendar.getInstance();

            dtFrom.setText(from.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[from.get(Calendar.MONTH)] + " " + from.get(Calendar.YEAR));
            dtTo.setText(to.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[to.get(Calendar.MONTH)] + " " + to.get(Calendar.YEAR));
        });

        btnLastMonth.setOnClickListener(v -> {
            from = Calendar.getInstance();
            from.set(Calendar.DAY_OF_MONTH, 1);
            // Moves from to the 1st of the previous month, and to becomes that month's last day
            // via getActualMaximum, for example the 28th for February in a non-leap year.
            from.add(Calendar.MONTH, -1);

            to = (Calendar) from.clone();
            to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH));

            dtFrom.setText(from.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[from.get(Calendar.MONTH)] + " " + from.get(Calendar.YEAR));
            dtTo.setText(to.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[to.get(Calendar.MONTH)] + " " + to.get(Calendar.YEAR));
        });

        // Runs from 1 January of this year to now.
        btnThisYear.setOnClickListener(v -> {
            from = Calendar.getInstance();
            from.set(Calendar.DAY_OF_MONTH, 1);
            from.set(Calendar.MONTH, Calendar.JANUARY);
            to = Calendar.getInstance();

            dtFrom.setText(from.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[from.get(Calendar.MONTH)] + " " + from.get(Calendar.YEAR));
            dtTo.setText(to.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[to.get(Calendar.MONTH)] + " " + to.get(Calendar.YEAR));
        });

        // Covers the whole previous year: 1 January to 31 December of the year before the current
        // one.
        btnLastYear.setOnClickListener(v -> {
            from = Calendar.getInstance();
            from.set(Calendar.DAY_OF_MONTH, 1);
            from.set(Calendar.MONTH, Calendar.JANUARY);
            from.add(Calendar.YEAR, -1);

            to = (Calendar) from.clone();
            to.set(Calendar.DAY_OF_MONTH, 31);
            to.set(Calendar.MONTH, Calendar.DECEMBER);

            dtFrom.setText(from.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[from.get(Calendar.MONTH)] + " " + from.get(Calendar.YEAR));
            dtTo.setText(to.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[to.get(Calendar.MONTH)] + " " + to.get(Calendar.YEAR));
        });

        // Emptying both fields removes the filter, and Go then reloads the full, unfiltered list
        // from page 0.
        btnClear.setOnClickListener(v -> {
            dtFrom.setText("");
            dtTo.setText("");
            btnGo.performClick();
        });

        // Shows the progress bar and posts the reload so the bar is drawn first; the reload
        // recounts pages, then clicks the filter header when it is on screen, and finally hides
        // the bar.
        btnGo.setOnClickListener(v -> {
            pb.setVisibility(View.VISIBLE);

            final Handler handler = new Handler();
            handler.post(() -> {
                populateExpensesTable(true);

                if(ll_expandExpensesViewFilters.isShown()) {
                    ll_expandExpensesViewFilters.performClick();
                }

                pb.setVisibility(View.GONE);
            });
        });
    }

    /**
     * Pairs the total from the database with revenueGenerated, so initPropertyDetails must have
     * filled that field first.
     */
    private void updateTotalExpensesAndNetProfit() {
        float totalExpenses = DBAdapter.Properties.Expenses.getTotalExpenses(propertyId);
        tvTotalExpenses.setText(Utils.formatMoney(totalExpenses));
        updateNetProfit(revenueGenerated, totalExpenses);
    }

    /**
     * Fills every section. initPropertyDetails runs first because it loads property and
     * revenueGenerated, which later steps read; if the property is missing, nothing else is
     * filled.
     */
    private void populateData() {
        if (!initPropertyDetails()) {
            return;
        }
        calendarView.setPropertyId(propertyId);
        populateCharts();
        populatePastFutureLeasesTable();
        populateRepairMaintenanceLogsTable();
        populateExpensesTable(true);
        updateTotalExpensesAndNetProfit();
        populateRecurringExpensesTable();
        collapsingToolbarLayout.setTitle(property.name);
        collapsingToolbarLayout.setExpandedTitleTypeface(TypefaceUtil.getBoldTypeface());
        collapsingToolbarLayout.setCollapsedTitleTypeface(TypefaceUtil.getBoldTypeface());
        loadImage();

        // Completed and upcoming lease counts come straight from DBAdapter.Statistics as numbers.
        tvLeasesCompleted.setText(DBAdapter.Statistics.getTotalLeasesCompleted(propertyId) + "");
        tvUpcomingLeasesCount.setText(DBAdapter.Statistics.getUpcomingLeasesCount(propertyId) + "");

        // The longest completed lease is looked up by id; a null lease means none has completed
        // yet, and a missing tenant is shown as an italic note instead of a name.
        DBHelper.Lease longestLease = DBAdapter.Leases.getLease(DBAdapter.Statistics.getLongestCompletedLeaseForProperty(propertyId));
        if (longestLease != null) {
            DBHelper.Tenant tenant = DBAdapter.Tenants.getTenant(longestLease.lesseeId);
            String tenantName = tenant == null ? "<i>Tenant no longer exists</i>" : tenant.getFullname();
            tvLongestLease.setText(Html.fromHtml("<u>" + longestLease.getFromShort() + " - " + longestLease.getToShort()
                    + " by <b>" + tenantName + "</b></u><br>" + longestLease.getDuration() + " long"));
            tvLongestLease.setOnClickListener(v -> ViewLeaseActivity.viewLease(this, longestLease.leaseId));
        } else {
            tvLongestLease.setText("This property did not have any completed leases yet");
        }

        // Status: no active or future lease shows "Unrented". An active lease shows "Leased" with
        // the start of the next future lease, or "No Future Leases". A future lease changes the
        // label to "Next Lease" and shows its start date.
        DBHelper.Lease lease = DBAdapter.Leases.getActiveOrFutureNonTerminatedLease(propertyId);
        if (lease == null) {//unrented
            tvLeaseInfo.setText("Unrented");
        } else {
            if (lease.isActive()) {
                tvLeaseInfo.setText(" Leased");
                tvLeaseInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.active_16, 0, 0, 0);

                lease = DBAdapter.Leases.getNextFutureNonTerminatedLease(propertyId);
                tvNextLeaseDate.setText(lease == null ? "No Future Leases" : lease.getFromLong());
            } else {
                tvNextLeaseDate.setText(lease.getFromLong());
                tvStatusLabel.setText("Next Lease");
                tvLeaseInfo.setText(lease.getFromLong());
            }
        }
    }

    /**
     * Shown as one-based values: pageNum 0 with maxPages 2 reads "1 of 3".
     */
    private void updateExpensesPageNumber() {
        tvPageNum.setText((pageNum + 1) + " of " + (maxPages + 1));
    }

    /**
     * Counts the expenses with the same filter rule populateExpensesTable uses, derives the last
     * page index and resets to the first page.
     */
    private void setupExpensesPaging() {
        int count;
        if (dtFrom.getText().toString().isEmpty() && dtTo.getText().toString().isEmpty()) {
            count = DBAdapter.Properties.Expenses.getCount(propertyId);
        } else {
            long fromMillis = dtFrom.getText().toString().isEmpty() ? -1 : from.getTimeInMillis();
            long toMillis = dtTo.getText().toString().isEmpty() ? -1 : to.getTimeInMillis();
            count = DBAdapter.Properties.Expenses.getCount(propertyId, fromMillis, toMillis);
        }

        // 10 expenses give maxPages 0 and hide the subtotal row; 11 give (11 - 1) / 10 = 1, two
        // pages, and show it, so the subtotal appears only when the list spans more than one page.
        if (count > EXPENSES_LIST_PAGE_SIZE) {
            maxPages = (count - 1) / EXPENSES_LIST_PAGE_SIZE;
            ll_subTotal.setVisibility(View.VISIBLE);
        } else {
            maxPages = 0;
            ll_subTotal.setVisibility(View.GONE);
        }
        pageNum = 0;
        updateExpensesPageNumber();
    }

    /**
     * The header must hold an ImageView tagged "expand" and the content's parent one tagged
     * "contentIndicator"; each click spins the arrow 180 degrees and shows the indicator only
     * while the content is hidden.
     */
    private void setupExpandCollapse(LinearLayout ll_hdr, LinearLayout ll_content) {
        ViewGroup vgParent = (ViewGroup) ll_content.getParent();

        ImageView ivExpand = ll_hdr.findViewWithTag("expand");
        ImageView ivContentIndicator = vgParent.findViewWithTag("contentIndicator");

        ll_hdr.setOnClickListener(v -> {
            ivExpand.animate().rotationBy(180).start();

            TransitionManager.beginDelayedTransition(rootView);

            if (ll_content.isShown()) {
                ll_content.setVisibility(View.GONE);
                ivContentIndicator.setVisibility(View.VISIBLE);
            } else {
                ll_content.setVisibility(View.VISIBLE);
                ivContentIndicator.setVisibility(View.GONE);
            }
        });
        // Content starts hidden; the click handler reads its current visibility, so the toggle
        // stays consistent from the first tap.
        ll_content.setVisibility(View.GONE);
    }

    /**
     * Writes every expense of this property, across all pages and ignoring the filter, to a new
     * CSV file in the export folder.
     */
    private void exportToCSV() {
        List<DBHelper.Expense> expensesList = DBAdapter.Properties.Expenses.getList(propertyId);

        File dir = new File(Utils.PATH_CSV_EXPORTS_EXPENSES);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        Calendar cal = Calendar.getInstance();
        int yr = cal.get(Calendar.YEAR);
        String month = (cal.get(Calendar.MONTH) + 1) + "";
        int day = cal.get(Calendar.DATE);

        // Month and day are not zero-padded, so the name reads year-month-day with one-digit parts
        // where they fit.
        String today = yr + "-" + month + "-" + day;
        String filename;
        int counter = 1;
        // Counters below 10 are padded to two digits, as in "(01)". The loop tries the next
        // counter until a file name is unused, so a second export on the same day writes "(02)".
        do {
            filename = "Expenses Export " + today + " (" + (counter < 10 ? "0" + counter : counter) + ").csv";
            csvFile = new File(dir, filename);
            counter++;
        } while (csvFile.exists());

        try {
            FileWriter writer = new FileWriter(csvFile);
            // The header row is written unless the user's "include_header" preference is off; it
            // defaults to on.
            if (Preferences.getUserPrefs().getBoolean("include_header", true)) {
                writer.append("Date of Expense,Expense Type,Expense Amount,Property,Notes").append("\r\n");
            }

            for (DBHelper.Expense expense : expensesList) {

                String csvLine = "";
                String sep = ",";

                // Each field is wrapped in quotes and embedded quotes are doubled, so commas or
                // quotes in labels and notes do not break columns. String.valueOf turns a null
                // name or note into the text "null".
                csvLine += "\"" + DateTimeUtils.toDate_Short(expense.date) + "\"" + sep;
                DBHelper.ExpenseType expenseType = expenseTypes.getExpenseTypeByMappingId(expense.expenseType);
                csvLine += "\"" + (expenseType == null ? "" : expenseType.label.replace("\"", "\"\"")) + "\"" + sep;
                csvLine += "\"" + Utils.formatMoney(expense.amount, false) + "\"" + sep;
                csvLine += "\"" + String.valueOf(DBAdapter.Properties.getPropertyName(expense.propertyId)).replace("\"", "\"\"") + "\"" + sep;
                csvLine += "\"" + String.valueOf(expense.notes).replace("\"", "\"\"") + "\"";
                csvLine += "\r\n";

                writer.append(csvLine);
                // Flushed after each row, and each line ends with CRLF.
                writer.flush();
            }
            writer.close();

            // The success dialog shows the absolute path and offers to open the file in an
            // external editor.
            AlertDialogs.alert(ManagePropertyActivity.this, "CSV Export Success",
                    "Expenses CSV has been successfully exported to\n\n" + csvFile.getAbsolutePath() + "\n\nWould you like to open the file with an external CSV editor?",
                    "Open CSV", (dialog, which) -> Utils.openCSVWithTextEditorViewerFailOver(ManagePropertyActivity.this, csvFile.getAbsolutePath()));
        } catch (IOException ex) {
            // The stack trace is printed and the exception message is shown in an alert.
            ex.printStackTrace();
            AlertDialogs.alert(ManagePropertyActivity.this, "Oops..", "An error has occurred while trying to export CSV file. Error details: " + ex.getMessage());
        }
    }



    /**
     * Built once and cached; setupRevenueChartData reads it for the combined chart, so
     * getNumberOfLeasesDataSet must run before it.
     */
    private LineData numLeasesLineData;

    /**
     * The order matters: the leases line data has to exist before the revenue chart combines it
     * with the revenue bars.
     */
    private void populateCharts() {
        getNumberOfLeasesDataSet();
        setupRevenueChartData();
        setupExpensesBarChartData();
    }

    /**
     * Looks for "<propertyId>.jpg" in the images folder and falls back to the add-property
     * drawable; either way the image fades in from transparent over 600 ms.
     */
    private void loadImage() {
        File file = new File(Utils.PATH_IMAGES_NEW, propertyId + ".jpg");
        if (file.exists()) {
            // The old bitmap is cleared before the new file is decoded into the view.
            ivPropertyImage.setImageBitmap(null);
            ivPropertyImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        } else {
            ivPropertyImage.setImageResource(R.drawable.addproperty);
        }

        ivPropertyImage.setAlpha(0.0f);
        // The start action makes the view visible, which matters after an edit, when
        // onActivityResult has hidden the image before reloading it.
        ivPropertyImage.animate()
                .withLayer()
                .alpha(1.0f)
                .setDuration(600)
                .withStartAction(() -> ivPropertyImage.setVisibility(View.VISIBLE))
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * Net profit is revenue minus expenses: 1200 revenue and 450 expenses show 750, and a negative
     * result is passed to formatMoney as is.
     */
    public void updateNetProfit(float revenue, float expenses) {
        tvNetProfit.setText(Utils.formatMoney(revenue - expenses));
    }

    /**
     * With calcNumPages true, pages are recounted and the list returns to page 0; false keeps the
     * current page, as paging and deletes do.
     */
    public void populateExpensesTable(boolean calcNumPages) {
        if (calcNumPages) {
            setupExpensesPaging();
        }

        List<DBHelper.Expense> expensesList;
        if (dtFrom.getText().toString().isEmpty() && dtTo.getText().toString().isEmpty()) {
            expensesList = DBAdapter.Properties.Expenses.getList(propertyId, pageNum);
        } else {
            long fromMillis = dtFrom.getText().toString().isEmpty() ? -1 : from.getTimeInMillis();
            long toMillis = dtTo.getText().toString().isEmpty() ? -1 : to.getTimeInMillis();
            expensesList = DBAdapter.Properties.Expenses.getList(propertyId, fromMillis, toMillis, pageNum);
        }

        // The rows are cleared before refilling, which also restarts the alternating background at
        // the first color. The subtotal covers only the rows on this page.
        ll_propertyExpensesRows.removeAllViews();
        if (expensesList.size() > 0) {
            tvNoExpenses.setVisibility(View.GONE);
            float subTotalExpenses = 0;
            for (DBHelper.Expense expense : expensesList) {
                addExpenseRow(expense);
                subTotalExpenses += expense.amount;
            }
            tvSubTotalExpenses.setText(Utils.formatMoney(subTotalExpenses));
        } else {
            tvNoExpenses.setVisibility(View.VISIBLE);
            tvSubTotalExpenses.setText(Utils.formatMoney(0.0));
        }
    }

    /**
     * Rebuilds the recurring expense rows from the database and shows the empty message when there
     * are none.
     */
    public void populateRecurringExpensesTable() {
        List<DBHelper.RecurringExpense> recurringExpensesList = DBAdapter.Properties.RecurringExpenses.getList(propertyId);

        ll_propertyRecurringExpensesRows.removeAllViews();
        if (recurringExpensesList.size() > 0) {
            tvNoRecurringExpenses.setVisibility(View.GONE);
            for (DBHelper.RecurringExpense recurringExpense : recurringExpensesList) {
                addRecurringExpenseRow(recurringExpense);
            }
        } else {
            tvNoRecurringExpenses.setVisibility(View.VISIBLE);
        }
    }

    private void addExpenseRow(DBHelper.Expense expense) {
        addExpenseRow(expense, false);
    }

    /**
     * Builds one expense row. Its date opens the editor for that expense, and its delete button
     * keeps the expense id in its tag for the confirm dialog. addAtIndexZero places the row at the
     * top, which the sync listener uses for new rows.
     */
    private void addExpenseRow(DBHelper.Expense expense, boolean addAtIndexZero) {
        View vExpenseRow = LayoutInflater.from(ManagePropertyActivity.this).inflate(R.layout.layout_expense_row, null);
        vExpenseRow.setId(View.generateViewId());

        TextView tvDate = vExpenseRow.findViewById(R.id.tvDate);
        TextView tvExpenseType = vExpenseRow.findViewById(R.id.tvExpenseType);
        TextView tvAmount = vExpenseRow.findViewById(R.id.tvAmount);
        TextView tvNotes = vExpenseRow.findViewById(R.id.tvNotes);

        tvDate.setText(Html.fromHtml("<font color='#007FFF'><u>" + DateTimeUtils.toDate_Shortest(expense.date) + "</u></font>"));
        tvAmount.setText(Utils.formatMoney(expense.amount));
        tvNotes.setText(expense.notes.trim());

        DBHelper.ExpenseType expenseType = expenseTypes.getExpenseTypeByMappingId(expense.expenseType);
        // An expense whose mapping id is not in the cache is shown as "<Unknown Type>".
        tvExpenseType.setText(expenseType == null ? "<Unknown Type>" : expenseType.label);

        tvDate.setOnClickListener(v -> CloudSyncService.verifyCloudSyncAndRunTask(ManagePropertyActivity.this, () ->
                ExpenseEditorDialog.newInstance(expense.expenseId).show(getSupportFragmentManager(), "Edit Expense")));

        ImageView btnDelete = vExpenseRow.findViewById(R.id.btnDelete);
        btnDelete.setTag(expense.expenseId);
        btnDelete.setOnClickListener(v -> AlertDialogs.alert(ManagePropertyActivity.this, "Delete Expense", "Are you sure want to delete expense?",
                (dialog, which) -> deleteExpense((long) v.getTag())));

        vExpenseRow.setBackgroundColor(paymentRowViewBgColors[ll_propertyExpensesRows.getChildCount() % 2]);
        if (addAtIndexZero) {
            ll_propertyExpensesRows.addView(vExpenseRow, 0);
        } else {
            ll_propertyExpensesRows.addView(vExpenseRow);
        }
    }

    /**
     * Deletes the expense and reloads the current page without recounting pages.
     */
    private void deleteExpense(long expenseId) {
        DBAdapter.Properties.Expenses.delete(expenseId);
        populateExpensesTable(false);
        SnackbarUtils.showSnackBar(ManagePropertyActivity.this, "Expense deleted");
    }

    /**
     * Builds one recurring expense row with status icon, type, recurrence, amount and notes, plus
     * view/edit and delete actions.
     */
    private void addRecurringExpenseRow(DBHelper.RecurringExpense recurringExpense) {
        View vRecurringExpenseRow = LayoutInflater.from(ManagePropertyActivity.this).inflate(R.layout.layout_recurring_expense_row, null);
        vRecurringExpenseRow.setId(View.generateViewId());

        ImageView ivRecurringExpenseStatus = vRecurringExpenseRow.findViewById(R.id.ivStatus);
        TextView tvExpenseType = vRecurringExpenseRow.findViewById(R.id.tvExpenseType);
        TextView tvAmount = vRecurringExpenseRow.findViewById(R.id.tvAmount);
        TextView tvRecurrence = vRecurringExpenseRow.findViewById(R.id.tvRecurrence);
        TextView tvNotes = vRecurringExpenseRow.findViewById(R.id.tvNotes);

        ivRecurringExpenseStatus.setImageResource(recurringExpense.active ? R.drawable.active_16 : R.drawable.inactive_16);
        DBHelper.ExpenseType expenseType = expenseTypes.getExpenseTypeByMappingId(recurringExpense.expenseType);
        tvExpenseType.setText(expenseType == null ? "<Unknown Type>" : expenseType.label);
        // The label is picked by the enum's ordinal, so RECURRENCE_TYPES must list its labels in
        // the same order as the recurrence enum.
        tvRecurrence.setText(DBHelper.RecurringExpense.RECURRENCE_TYPES[recurringExpense.recurrence.ordinal()]);
        tvAmount.setText(Utils.formatMoney(recurringExpense.amount));
        tvNotes.setText(recurringExpense.notes.trim());

        ImageView btnViewRecurringExpense = vRecurringExpenseRow.findViewById(R.id.btnViewRecurringExpense);
        // The dialog callback saves amount, notes, occurrences, end date and active flag, then
        // redraws only the recurring list.
        btnViewRecurringExpense.setOnClickListener(v -> CloudSyncService.verifyCloudSyncAndRunTask(ManagePropertyActivity.this, () ->
                ViewRecurringExpenseDialog.newInstance(recurringExpense.recurringExpenseId, (amount, notes, occurrences, endDate, active) -> {
                    DBAdapter.Properties.RecurringExpenses.update(recurringExpense.recurringExpenseId, amount, notes, occurrences, endDate, active);
                    populateRecurringExpensesTable();
                    SnackbarUtils.showSnackBar(ManagePropertyActivity.this, "Recurring Expense updated successfully");
                }).show(getSupportFragmentManager(), "View Recurring Expense")));

        ImageView btnDelete = vRecurringExpenseRow.findViewById(R.id.btnDelete);
        btnDelete.setTag(recurringExpense.recurringExpenseId);
        // The recurring expense id is read back from the button's tag once the user confirms.
        btnDelete.setOnClickListener(v -> CloudSyncService.verifyCloudSyncAndRunTask(ManagePropertyActivity.this, () ->
                AlertDialogs.alert(ManagePropertyActivity.this, "Delete Recurring Expense", "Are you sure want to delete recurring expense?",
                        (dialog, which) -> {
                            DBAdapter.Properties.RecurringExpenses.delete((long) v.getTag());
                            populateRecurringExpensesTable();
                            SnackbarUtils.showSnackBar(ManagePropertyActivity.this, "Recurring Expense deleted");
                        })));

        vRecurringExpenseRow.setBackgroundColor(paymentRowViewBgColors[ll_propertyRecurringExpensesRows.getChildCount() % 2]);
        ll_propertyRecurringExpensesRows.addView(vRecurringExpenseRow);
    }

    /**
     * Holds the leases last loaded for the history table; it is filled only while the add-on is
     * purchased.
     */
    List<DBHelper.Lease> pastFutureLeaseList;

    /**
     * Shown only with the past/future leases add-on. Without it the empty-state text becomes a
     * link to the premium screen for that add-on.
     */
    public void populatePastFutureLeasesTable() {
        if(Preferences.Subscriptions.isAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_PAST_FUTURE_LEASES)) {
            pastFutureLeaseList = DBAdapter.Leases.getLeaseList(propertyId);
            ll_pastFutureLeasesRows.removeAllViews();
            if (pastFutureLeaseList.size() > 0) {
                tvNoLeases.setVisibility(View.GONE);
                for (DBHelper.Lease lease : pastFutureLeaseList) {
                    addPastFutureLeaseRow(lease);
                }
            } else {
                tvNoLeases.setVisibility(View.VISIBLE);
            }
        } else {
            tvNoLeases.setVisibility(View.VISIBLE);
            tvNoLeases.setText("Upgrade to Premium to enable this feature.\nClick here to learn more.");
            tvNoLeases.setTextColor(0xFF007FFF);
            tvNoLeases.setOnClickListener(v -> {
                Utils.startPremiumSubscriptionActivity(this, Preferences.Subscriptions.ADDONS.SKU_PAST_FUTURE_LEASES.name());
            });
        }
    }

    /**
     * Terminated and suspended leases get their own icons, and other statuses get the active icon
     * or a bullet. Active rows and past rows each get their own background, and future rows keep
     * the layout's default.
     */
    private void addPastFutureLeaseRow(DBHelper.Lease lease) {
        View vPastFutureLeaseRow = LayoutInflater.from(ManagePropertyActivity.this).inflate(R.layout.layout_pastfuturelease_row, null);
        vPastFutureLeaseRow.setId(View.generateViewId());

        ImageView ivLeaseStatus = vPastFutureLeaseRow.findViewById(R.id.ivStatus);
        TextView tvFrom = vPastFutureLeaseRow.findViewById(R.id.tvFrom);
        TextView tvTo = vPastFutureLeaseRow.findViewById(R.id.tvTo);
        TextView tvType = vPastFutureLeaseRow.findViewById(R.id.tvType);

        boolean currentlyActive = lease.isActive();
        switch (lease.leaseStatus) {
            case TERMINATED:
                ivLeaseStatus.setImageResource(R.drawable.terminated);
                break;
            case SUSPENDED:
                ivLeaseStatus.setImageResource(R.drawable.suspended);
                break;
            default:
                ivLeaseStatus.setImageResource(currentlyActive ? R.drawable.active_16 : R.drawable.bullet_green);
        }

        tvFrom.setText(lease.getFromShort());
        tvTo.setText(lease.getToShort());
        tvType.setText(lease.rentBasis.toString());

        if (currentlyActive) {
            ivLeaseStatus.setBackgroundColor(0xFFAAFFAA);

            tvFrom.setBackgroundColor(0xFFAAFFAA);
            tvTo.setBackgroundColor(0xFFAAFFAA);
            tvType.setBackgroundColor(0xFFAAFFAA);
        } else if (lease.isPast()) {
            ivLeaseStatus.setBackgroundColor(0xFFE6E6E6);

            tvFrom.setBackgroundColor(0xFFE6E6E6);
            tvTo.setBackgroundColor(0xFFE6E6E6);
            tvType.setBackgroundColor(0xFFE6E6E6);
        }
        ll_pastFutureLeasesRows.addView(vPastFutureLeaseRow);
    }

    /**
     * Loads the property and fills the header details, the attached documents list, the
     * shared/rooms info and this year's revenue; it returns false after an alert when the property
     * no longer exists.
     */
    private boolean initPropertyDetails() {
        property = DBAdapter.Properties.getProperty(propertyId);

        if (property == null) {
            AlertDialogs.alert(ManagePropertyActivity.this, "Oops...", "Property not found. This property may have been deleted.");
            return false;
        }

        // Documents live in a folder named "<name> (<id>)" under the property documents path, so
        // renaming a property gives it a different folder.
        rootDir = Utils.PATH_PROPERTY_DOCUMENTS + "/" + property.name + " (" + property.propertyId + ")";
        // Attachments are listed only with read permission; the placeholder is cleared first, so
        // reloading after an edit does not add the documents twice.
        if (ContextCompat.checkSelfPermission(ManagePropertyActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ll_docsPlaceholder.removeAllViews();
            initialNumAttachedDocs = updateNumAttachedDocsSummary();
            if (initialNumAttachedDocs > 0) {
                File[] files = new File(rootDir).listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (!file.isDirectory()) {
                            FileUtils.addAttachmentToLayout(ManagePropertyActivity.this, file, ll_docsPlaceholder, false, this::updateNumAttachedDocsSummary);
                        }
                    }
                }
            }
        }

        collapsingToolbarLayout.setTitle(property.name);

        tvLocation.setText(property.address);
        // The room count is shown only for shared properties; for others the rooms row is hidden.
        if (property.shared) {
            tvShared.setText("Yes");
            tvNumRooms.setText(DBAdapter.Properties.getNumRooms(propertyId) + "");
        } else {
            tvShared.setText("No");
            ll_rooms.setVisibility(View.GONE);
        }

        // Revenue covers only currentYear, the year captured when the activity was created.
        revenueGenerated = DBAdapter.Statistics.getTotalRevenueForYear(propertyId, currentYear);
        tvRevenue.setText(Utils.formatMoney(revenueGenerated));
        return true;
    }

    /**
     * The completion cell shows the completion date or "Incomplete", styled as a link because
     * tapping it toggles completion.
     */
    private void updateRepairMaintenanceLogCompletionDate(TextView tvCompletionDate_row, DBHelper.RepairMaintenanceLog repairMaintenanceLog) {
        tvCompletionDate_row.setText(Html.fromHtml("<font color='#007FFF'><u>" + (repairMaintenanceLog.isCompleted() ? DateTimeUtils.toDate_Shortest(repairMaintenanceLog.completionDate) : "Incomplete") + "</u></font>"));
    }

    /**
     * Adds one repair/maintenance row and returns its cost, which
     * populateRepairMaintenanceLogsTable adds to the total.
     */
    private float addRepairMaintenanceLogRow(DBHelper.RepairMaintenanceLog rml) {
        View vRepairMaintenanceLogRow = LayoutInflater.from(ManagePropertyActivity.this).inflate(R.layout.layout_repair_maintenance_log_row, null);
        vRepairMaintenanceLogRow.setId(View.generateViewId());

        TextView tvDate_row = vRepairMaintenanceLogRow.findViewById(R.id.tvDate);
        TextView tvDescription_row = vRepairMaintenanceLogRow.findViewById(R.id.tvDescription);
        TextView tvCompletionDate_row = vRepairMaintenanceLogRow.findViewById(R.id.tvCompletionDate);
        TextView tvAmount_row = vRepairMaintenanceLogRow.findViewById(R.id.tvAmount);
        TextView tvNumAttachments = vRepairMaintenanceLogRow.findViewById(R.id.tvNumAttachments);
        ImageView ivNotes_row = vRepairMaintenanceLogRow.findViewById(R.id.ivNotes);
        ImageView btnDelete = vRepairMaintenanceLogRow.findViewById(R.id.btnDelete);

        // Attachments sit in a folder per property name and are matched to a log by file name.
        // When the folder is missing, the count keeps the layout's default text.
        String logAttachmentsDir = Utils.PATH_REPAIR_MAINTENANCE_LOG_ATTACHMENTS + "/" + DBAdapter.Properties.getPropertyName(rml.propertyId);
        File attachedNotesDirPerLog = new File(logAttachmentsDir);
        if (attachedNotesDirPerLog.exists()) {
            int numAttachmentsPerLogFile = 0;
            File[] attachmentFiles = attachedNotesDirPerLog.listFiles();
            if (attachmentFiles != null) {
                for (File f : attachmentFiles) {
                    String filename = FileUtils.getFilenameNoExt(f.getName());
                    // An attachment belongs to a log when its name without extension ends in "_"
                    // plus the log id, optionally followed by a " (n)" counter. For log 42,
                    // "receipt_42.jpg" and "receipt_42 (1).jpg" count but "receipt_142.jpg" does not.
                    if(filename.matches(".*_" + rml.logId + "( \\(\\d+\\))?")) {
                        numAttachmentsPerLogFile++;
                    }
                }
            }
            tvNumAttachments.setText(numAttachmentsPerLogFile + "");
        }

        tvDate_row.setText(Html.fromHtml("<font color='#007FFF'><u>" + DateTimeUtils.toDate_Shortest(rml.logDate) + "</u></font>"));
        tvDate_row.setOnClickListener(v -> CloudSyncService.verifyCloudSyncAndRunTask(ManagePropertyActivity.this, () ->
                RepairMaintenanceLogEditorDialog.newInstance(rml.logId).show(getSupportFragmentManager(), "Edit Repair/Maintenance Log")));

        tvDescription_row.setText(rml.description);

        updateRepairMaintenanceLogCompletionDate(tvCompletionDate_row, rml);
        // The database call toggles the log's completion. The snackbar then reads
        // rml.completionDate, where -1 means incomplete and anything else means completed today.
        tvCompletionDate_row.setOnClickListener(v -> CloudSyncService.verifyCloudSyncAndRunTask(ManagePropertyActivity.this, () -> {
            DBAdapter.Properties.RepairMaintenanceLogs.updateCompletionDate(rml);
            updateRepairMaintenanceLogCompletionDate(tvCompletionDate_row, rml);
            SnackbarUtils.showSnackBar(ManagePropertyActivity.this, rml.completionDate == -1 ? "Log set as incomplete" : "Log set as completed today");
        }));

        tvAmount_row.setText(Utils.formatMoney(rml.costAmount));

        // INVISIBLE rather than GONE keeps the notes icon's space in the row when a log has no
        // notes.
        if (rml.hasNotes()) {
            ivNotes_row.setVisibility(View.VISIBLE);
            ivNotes_row.setOnClickListener(v -> {
                SnackbarUtils.showSnackBar(ManagePropertyActivity.this, rml.notes);
            });
        } else {
            ivNotes_row.setVisibility(View.INVISIBLE);
        }

        // The confirm dialog's first action deletes the log with its expense and the second
        // deletes only the log.
        btnDelete.setOnClickListener(v -> CloudSyncService.verifyCloudSyncAndRunTask(ManagePropertyActivity.this,
                () -> AlertDialogs.alert(ManagePropertyActivity.this, "Delete Repair/Maintenance Log", "Delete associated expense record as well?",
                (dialog, which) -> deleteRepairMaintenanceRecord(rml.logId, true),
                (dialog, which) -> deleteRepairMaintenanceRecord(rml.logId, false))));

        vRepairMaintenanceLogRow.setBackgroundColor(paymentRowViewBgColors[ll_repairMaintenanceLogRows.getChildCount() % 2]);
        ll_repairMaintenanceLogRows.addView(vRepairMaintenanceLogRow);
        return rml.costAmount;
    }

    /**
     * Deleting a log can remove its linked expense, so charts, the log table, the expense pages
     * and the totals are all refreshed.
     */
    private void deleteRepairMaintenanceRecord(long logId, boolean deleteExpense) {
        DBAdapter.Properties.RepairMaintenanceLogs.delete(logId, deleteExpense);
        populateCharts();
        populateRepairMaintenanceLogsTable();

        //In case expense records were removed
        populateExpensesTable(true);
        updateTotalExpensesAndNetProfit();

        SnackbarUtils.showSnackBar(ManagePropertyActivity.this, "Repair/Maintenance Log deleted");
    }

    /**
     * Rebuilds the log rows and sums every log's cost into the total shown under the table.
     */
    private void populateRepairMaintenanceLogsTable() {
        ll_repairMaintenanceLogRows.removeAllViews();
        List<DBHelper.RepairMaintenanceLog> repairMaintenanceLogList = DBAdapter.Properties.RepairMaintenanceLogs.getList(propertyId);

        float totalRepairMaintenanceCosts = 0;
        if (repairMaintenanceLogList.size() > 0) {
            for (DBHelper.RepairMaintenanceLog rml : repairMaintenanceLogList) {
                totalRepairMaintenanceCosts += addRepairMaintenanceLogRow(rml);
            }
            tvNoRepairMaintenanceLogs.setVisibility(View.GONE);
        } else {
            tvNoRepairMaintenanceLogs.setVisibility(View.VISIBLE);
        }

        tvTotalRepairMaintenanceCosts.setText(Utils.formatMoney(totalRepairMaintenanceCosts));
    }

    /**
     * Attachments from the editor are staged in a "tmp" folder and copied into the property's
     * folder. A new log gets its id first, and every "_tmp" in a file name becomes "_<id>", so
     * "receipt_tmp.jpg" for log 42 becomes "receipt_42.jpg" and matches that log's attachment
     * count.
     */
    @Override
    public void onSaveRepairLog(DBHelper.RepairMaintenanceLog repairMaintenanceLog) {
        File tmpDir = new File(Utils.PATH_REPAIR_MAINTENANCE_LOG_ATTACHMENTS + "/tmp");
        File[] files = tmpDir.listFiles();
        String msg;
        if (repairMaintenanceLog.logId == -1) {
            long logId = DBAdapter.Properties.RepairMaintenanceLogs.insert(propertyId, repairMaintenanceLog.logDate, repairMaintenanceLog.costAmount,
                    repairMaintenanceLog.description, repairMaintenanceLog.notes);
            msg = "Added";

            if (files != null) {
                File dir = new File(Utils.PATH_REPAIR_MAINTENANCE_LOG_ATTACHMENTS + "/" + property.name);
                // mkdir creates only this last folder level; a folder that already exists is left
                // as it is.
                dir.mkdir();

                String tmpFilename = "_tmp";
                for (File f : files) {
                    String attachmentFilename = f.getName().replace(tmpFilename, "_" + logId);

                    File dest = new File(dir, "/" + attachmentFilename);
                    try {
                        FileUtils.copyFile(f, dest);
                    } catch (IOException ex) {
                        SnackbarUtils.showSnackBar(ManagePropertyActivity.this, "Failed to copy attachment");
                    }
                }
            }
        } else {
            // Updating a log also sets its linked expense's amount to the log's cost, keeping the
            // two records equal.
            DBAdapter.Properties.RepairMaintenanceLogs.update(repairMaintenanceLog);
            msg = "Updated";

            //Update associated expense as well
            DBHelper.Expense expense = DBAdapter.Properties.Expenses.get(repairMaintenanceLog.expenseId);
            expense.amount = repairMaintenanceLog.costAmount;
            DBAdapter.Properties.Expenses.update(expense);

            if (files != null) {
                File dir = new File(Utils.PATH_REPAIR_MAINTENANCE_LOG_ATTACHMENTS + "/" + property.name);
                dir.mkdir();

                for (File f : files) {
                    File dest = new File(dir, "/" + f.getName());
                    // When editing, files already present under the same name are skipped rather
                    // than overwritten.
                    if (!dest.exists()) {
                        try {
                            FileUtils.copyFile(f, dest);
                        } catch (IOException ex) {
                            SnackbarUtils.showSnackBar(ManagePropertyActivity.this, "Failed to copy attachment");
                        }
                    }
                }
            }
        }

        // The staging files and folder are deleted after both branches, whether or not every copy
        // succeeded.
        if (tmpDir.exists()) {
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }

            tmpDir.delete();
        }

        // Adding or editing a log changes expenses, so the expense list, totals and charts are
        // refreshed before the log table.
        refreshProfitsAndExpensesUI();
        populateRepairMaintenanceLogsTable();
        SnackbarUtils.showSnackBar(ManagePropertyActivity.this, "Repair/Maintenance Log " + msg);
    }

    /**
     * Reloads the logs even on cancel, including when the dialog was dismissed automatically.
     */
    @Override
    public void onSaveRepairLogCancelled(boolean autoDismissed) {
        populateRepairMaintenanceLogsTable();
    }

    /**
     * An expenseId of -1 means a new expense. Otherwise the stored record is updated in place; it
     * keeps the type's mapping id, the same key getExpenseTypeByMappingId resolves.
     */
    @Override
    public void onAddExpenseClicked(long expenseId, DBHelper.ExpenseType expenseType, float expenseAmount, long date, String notes) {
        if (expenseId == -1) {
            DBAdapter.Properties.Expenses.insert(propertyId, expenseType, expenseAmount, date, notes);
            refreshProfitsAndExpensesUI();

            SnackbarUtils.showSnackBar(ManagePropertyActivity.this, "Expense Added");
        } else {
            DBHelper.Expense expense = DBAdapter.Properties.Expenses.get(expenseId);
            expense.expenseType = expenseType.expenseTypeMappingId;
            expense.amount = expenseAmount;
            expense.date = date;
            expense.notes = notes;

            DBAdapter.Properties.Expenses.update(expense);
            populateExpensesTable(true);
            updateTotalExpensesAndNetProfit();
            populateCharts();

            propertyDetailsUpdated = true;
            SnackbarUtils.showSnackBar(ManagePropertyActivity.this, "Expense Updated");
        }
    }

    /**
     * Replaces the cache so rows drawn afterwards can resolve the new type's label.
     */
    @Override
    public void onNewExpenseTypeCreated() {
        expenseTypes = new DBAdapter.ExpenseTypes();
    }

    /**
     * Redraws the expense list from page 0, the totals and the charts, and marks the property as
     * changed for the caller.
     */
    private void refreshProfitsAndExpensesUI() {
        populateExpensesTable(true);
        updateTotalExpensesAndNetProfit();
        populateCharts();

        propertyDetailsUpdated = true;
    }

    /**
     * Builds the monthly lease-count line once per activity, one entry per month index, plotted
     * against the right axis. Its formatter hides zero counts and shows the others as whole
     * numbers.
     */
    private void getNumberOfLeasesDataSet() {
        if (numLeasesLineData == null) {
            int[] monthlyNumLeases = DBAdapter.Statistics.getMonthlyNumLeasesForYear(currentYear, propertyId);
            int monthIndex = 0;
            ArrayList<Entry> values = new ArrayList<>();
            for (int m : monthlyNumLeases) {
                values.add(new Entry(monthIndex++, m));
            }

            LineDataSet lineDataSet = new LineDataSet(values, "# of Leases");
            lineDataSet.setValueTextColor(0xAA000000);
            lineDataSet.setColor(0xffEEEEEE);
            lineDataSet.setLineWidth(1f);
            lineDataSet.setCircleColor(0xffEEEEEE);
            lineDataSet.setCircleRadius(3f);
            lineDataSet.setFillColor(0xffEEEEEE);
            lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSet.setDrawValues(true);
            lineDataSet.setValueTextSize(10f);
            // This later call overrides the value text color set a few lines above.
            lineDataSet.setValueTextColor(0xffffffff);
            lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lineDataSet.setValueTypeface(rTF);

            lineDataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return value == 0 ? "" : (int) value + "";
                }
            });

            numLeasesLineData = new LineData();
            numLeasesLineData.addDataSet(lineDataSet);
        }
    }

    /**
     * Builds the combined chart: this year's monthly revenue as bars under the cached lease-count
     * line. It expects at least 12 monthly values and reads numLeasesLineData.
     */
    private void setupRevenueChartData() {
        List<BarEntry> entries = new ArrayList<>();

        float[] monthlyRevenue = DBAdapter.Statistics.getMonthlyRevenueForYearForProperty(propertyId, currentYear);
        for (int i = 0; i < 12; i++) {
            // Revenue is rounded to whole units per bar, so 1234.6 is drawn as 1235.
            entries.add(new BarEntry(i, Math.round(monthlyRevenue[i])));
        }

        entries.add(new BarEntry(12, 0)); // extra month to get a smooth horizontal scroll


        BarDataSet dataSet = new BarDataSet(entries, "Revenue for " + currentYear);
        dataSet.setColor(0xFFB5D0F7);
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Zero-revenue months get no value label.
                return value == 0 ? "" : "" + Utils.formatMoney(value);
            }
        });

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setValueTypeface(rTF);
        data.setBarWidth(0.90f); // set custom bar width
        data.setValueTextColor(0xFF1A237E);
        data.setHighlightEnabled(true);


        ValueFormatter vf = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return value == 0 ? "" : "" + Utils.formatMoney(value);
            }
        };

        YAxis leftAxis = combinedChart1.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(0xFFEEEEEE);
        leftAxis.setTypeface(rTF);
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(vf);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setTextColor(0xFFD2FCE0);

        ValueFormatter xAxisFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int i = (int) value;
                // Index 12 is the padding bar and gets no month label; 0 to 11 map to the short
                // month names.
                return i == 12 ? "" : DateTimeUtils.MONTHS_SHORT[i];
            }
        };

        XAxis xAxis = combinedChart1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(rTF);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(0xFFEEEEEE);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setAxisMaximum(12f);
        xAxis.setTextColor(0xFFD2FCE0);

        CombinedData rootData = new CombinedData();
        rootData.setData(data);
        rootData.setData(numLeasesLineData);
        rootData.setValueTypeface(rTF);

        YAxis rightAxis = combinedChart1.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(0xFFFFFFFF);
        rightAxis.setTypeface(rTF);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "";
            }
        });
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        // The right axis reaches one above the highest monthly lease count: a peak of 2 leases
        // gives a top of 3. With a granularity of 1, only whole numbers are labelled.
        rightAxis.setAxisMaximum(numLeasesLineData.getYMax() + 1);
        rightAxis.setGranularity(1.0f);

        rightAxis.setEnabled(true);

        // At most six months are visible at once, so the thirteen x positions scroll horizontally.
        combinedChart1.setVisibleXRangeMaximum(6);
        combinedChart1.setHighlightFullBarEnabled(false);
        combinedChart1.setGridBackgroundColor(0xffEEEEEE);
        combinedChart1.setDrawValueAboveBar(false);
        combinedChart1.setHorizontalScrollBarEnabled(true);
        combinedChart1.getDescription().setEnabled(false);
        combinedChart1.getLegend().setTextColor(0xFFFAFCD2);
        combinedChart1.setBackgroundColor(0xFF666666);
        // Bars are drawn first so the lease line sits on top of them.
        combinedChart1.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });
        combinedChart1.setData(rootData);
        combinedChart1.invalidate();
    }

    /**
     * Same layout as the revenue chart, for monthly expenses. The padding entry at x 12 holds -1,
     * and its formatter hides both -1 and zero values; the right axis is turned off.
     */
    private void setupExpensesBarChartData() {
        List<BarEntry> entries = new ArrayList<>();

        // cal was captured at construction, so this year equals currentYear.
        int year = cal.get(Calendar.YEAR);
        float[] expensesPerMonth = DBAdapter.Statistics.getMonthlyExpensesForYearForProperty(propertyId, year);
        for (int i = 0; i < 12; i++) {
            entries.add(new BarEntry(i, expensesPerMonth[i]));
        }

        entries.add(new BarEntry(12, -1));

        BarDataSet dataSet = new BarDataSet(entries, "Expenses for " + year);
        dataSet.setColors(new int[]{0xFFF79191});

        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if(value == 0 || value == -1) {
                    return "";
                }
                return Utils.formatMoney(value);
            }
        });

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setValueTypeface(rTF);
        data.setBarWidth(0.90f); // set custom bar width

        ValueFormatter vf = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return value == 0 ? "" : "" + Utils.formatMoney(value);
            }
        };

        YAxis leftAxis = barChart2.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(0xFFEEEEEE);
        leftAxis.setTypeface(rTF);
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(vf);
        leftAxis.setSpaceTop(15f);
        leftAxis.setTextColor(0xFFD2FCE0);

        ValueFormatter xAxisFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int i = (int) value;
                return i == 12 ? "" : DateTimeUtils.MONTHS_SHORT[i];
            }
        };

        XAxis xAxis = barChart2.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(rTF);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(0xFFEEEEEE);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setAxisMaximum(12f);
        xAxis.setTextColor(0xFFD2FCE0);

        YAxis rightAxis = barChart2.getAxisRight();
        rightAxis.setEnabled(false);

        barChart2.setVisibleXRangeMaximum(6);
        barChart2.setHighlightFullBarEnabled(true);
        barChart2.setGridBackgroundColor(0xffEEEEEE);
        barChart2.setDrawValueAboveBar(false);
        barChart2.setData(data);
        barChart2.setHorizontalScrollBarEnabled(true);
        barChart2.getDescription().setEnabled(false);
        barChart2.getLegend().setTextColor(0xFFFAFCD2);
        barChart2.setBackgroundColor(0xFF666666);
        barChart2.invalidate();
    }

    /**
     * Without read permission it asks for it, directly or after a rationale dialog, and returns 0.
     * With permission it counts the files in rootDir, updates the summary ("1 document", "0
     * documents", "3 documents") and returns the count.
     */
    private int updateNumAttachedDocsSummary() {
        if (ContextCompat.checkSelfPermission(ManagePropertyActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(ManagePropertyActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AlertDialogs.alert(ManagePropertyActivity.this, "Read From External Storage Permission Required", "This app needs to read data from your device storage for this lease (for example, checks for any attached documents).<br><br>Would you like to grant permission?",
                        (dialog, which) -> ActivityCompat.requestPermissions(ManagePropertyActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION));
            } else {
                //No explanation needed; request the permission
                ActivityCompat.requestPermissions(ManagePropertyActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION);
            }
        } else {
            //Read permissions already granted - proceed with task
            int numDocs = Utils.countFilesInDir(rootDir);
            tvAttachedDocumentsSummary.setText(numDocs + (numDocs == 1 ? " document" : " documents"));

            return numDocs;
        }

        return 0;
    }

    /**
     * Adds the new file's view to the list and refreshes the count; the count method is also
     * handed to FileUtils as a callback.
     */
    private void documentAttachedSuccess(File attachedFile) {
        FileUtils.addAttachmentToLayout(ManagePropertyActivity.this, attachedFile, ll_docsPlaceholder, false, this::updateNumAttachedDocsSummary);
        updateNumAttachedDocsSummary();
        SnackbarUtils.showSnackBar(ManagePropertyActivity.this, "Document attached");
    }

    /**
     * Handles the edit-property, new-lease and attach-document results; in every case the
     * superclass receives the result last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RC_EDIT_PROPERTY:
                if (resultCode == RESULT_OK) {
                    // After an edit, the image is hidden and reloaded 500 ms later with the
                    // fade-in when the editor reports a new picture.
                    initPropertyDetails();
                    if (data != null && data.getBooleanExtra("picUpdated", false)) {
                        photoUpdated = true;
                        ivPropertyImage.setVisibility(View.INVISIBLE);

                        new Handler().postDelayed(() -> loadImage(), 500);
                    }
                    SnackbarUtils.showSnackBar(ManagePropertyActivity.this, "Property Details Updated");
                    propertyDetailsUpdated = true;
                }
                break;

            case RC_NEW_LEASE:
                if (resultCode == RESULT_OK) {
                    // A new lease affects status, charts and statistics, so everything is
                    // reloaded, and the returned lease id is kept for the caller.
                    populateData();
                    propertyDetailsUpdated = true;
                    newLeaseId = data.getLongExtra("leaseId", -1);
                }
                break;

            case RC_ATTACH_DOCUMENT:
                if (resultCode == RESULT_OK) {
                    try {
                        Uri uri = data.getData();
                        //The file path is not available on some external cloud storage providers
                        String filePath = FileUtils.getPath(ManagePropertyActivity.this, uri);
                        Log.d(TAG, "FilePath => " + filePath);

                        // A resolved path is copied directly and falls back to the content
                        // resolver when copyFile returns false. Without a path,
                        // FileUtils.getCloudServiceFile copies the file into rootDir, and a null
                        // result means the attachment failed.
                        if (filePath != null) {
                            File srcFile = new File(filePath);
                            File destFile = FileUtils.getUniqueDestFile(srcFile, new File(rootDir));

                            if (!FileUtils.copyFile(srcFile, destFile)) {//Try to copy physical files first
                                Utils.copyFileUsingContentResolver(ManagePropertyActivity.this, uri, destFile);
                            }
                            documentAttachedSuccess(destFile);
                        } else {//File is on a cloud storage
                            File destFile = FileUtils.getCloudServiceFile(ManagePropertyActivity.this, uri, rootDir);
                            if (destFile != null) {//Cloud storage file copied successfully locally
                                documentAttachedSuccess(destFile);
                            } else {
                                SnackbarUtils.showSnackBar(ManagePropertyActivity.this, "Document attachment failed");
                            }
                        }
                    } catch (IOException ex) {
                        // IO errors and null pointers show the same message, told apart only by
                        // (1) and (2) in the alert title.
                        ex.printStackTrace();
                        AlertDialogs.alert(ManagePropertyActivity.this, "Error opening file... (1)", "Unable to add this type of file.");
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                        AlertDialogs.alert(ManagePropertyActivity.this, "Error opening file... (2)", "Unable to add this type of file.");
                    }
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        switch (requestCode) {
            case RC_REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION:
                // A granted write permission continues straight to the file chooser; a denial
                // explains that the file cannot be copied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    //Permission granted. Proceed with task
                    Utils.openFileChooser(ManagePropertyActivity.this, RC_ATTACH_DOCUMENT);
                } else {

                    //permission denied
                    AlertDialogs.alert(ManagePropertyActivity.this, "Failed to copy file", "Unable to copy file to destination directory.\n\nPermission denied by user.");
                }
                break;

            case RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    //Permission granted. Proceed with task
                    int numAttachments = updateNumAttachedDocsSummary();

                    // Files are listed here only when none were found at load time, because
                    // initPropertyDetails has already added them when initialNumAttachedDocs was
                    // above zero.
                    if (numAttachments > 0 && initialNumAttachedDocs == 0) {
                        File[] files = new File(rootDir).listFiles();
                        for (File file : files) {
                            if (!file.isDirectory()) {
                                FileUtils.addAttachmentToLayout(ManagePropertyActivity.this, file, ll_docsPlaceholder, false, this::updateNumAttachedDocsSummary);
                            }
                        }
                    }
                }
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }






    /**
     * Null until an ad loads, and reset to null once it is shown, so each loaded ad is shown at
     * most once.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Called on back press when nothing changed: a loaded ad is shown and its dismissal finishes
     * the activity; otherwise back is handled by the superclass.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Loads an interstitial and, once it arrives, keeps it and registers callbacks that clear it
     * when shown and finish the activity when dismissed.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }
                        });
                    }
                });
    }







    /**
     * The registered listener is kept so onStop can remove the same instance.
     */
    private CloudSyncService.TransactionExecutionListener transactionExecutionListener;
    @Override
    protected void onStart() {
        super.onStart();
        // The listener reacts only to "tbl_expenses" changes with a row id. Action 1 puts the
        // inserted expense at the top of the list and refreshes the totals and the expenses chart.
        // Action 3 removes the row through deleteExpense. Other action codes are ignored.
        CloudSyncService.addTransactionExecutionListener(transactionExecutionListener = (action, tableName, rowId) -> {
            Log.d(TAG, "Transaction Execution Detected: transaction action => " + action);

            if(tableName == null || !tableName.equals("tbl_expenses")) {
                return;
            }

            if(rowId == null) {
                return;
            }

            if (action == 1) {
                //Insert: add new row
                addExpenseRow(DBAdapter.Properties.Expenses.get(rowId), true);
                updateTotalExpensesAndNetProfit();
                setupExpensesBarChartData();
            } else if (action == 3) {
                //Delete: remove row
                DBAdapter.getDbHelper().suppressDatabaseUpdatedTriggerOnce();
                // suppressDatabaseUpdatedTriggerOnce is called on the helper right before this
                // delete, so the one-shot suppression applies to the delete issued by
                // deleteExpense.
                deleteExpense(rowId);
            }
        });
    }

    /**
     * Removing the listener here pairs with its registration in onStart, so sync events are
     * handled only while the activity is started.
     */
    @Override
    protected void onStop() {
        if(transactionExecutionListener != null) {
            CloudSyncService.removeTransactionExecutionListener(transactionExecutionListener);
            transactionExecutionListener = null;
        }

        super.onStop();
    }

    /**
     * When anything changed, the property id, the photo flag and the new lease id (-1 if none) are
     * returned with RESULT_OK and the activity finishes without an ad; otherwise showInterstitial
     * handles back.
     */
    @Override
    public void onBackPressed() {
        if(propertyDetailsUpdated) {
            Intent intent = new Intent();
            intent.putExtra("propertyId", propertyId);
            intent.putExtra("photoUpdated", photoUpdated);
            intent.putExtra("newLeaseId", newLeaseId);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showInterstitial();
        }
    }
}
