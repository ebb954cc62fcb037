/*
 * Builds and refreshes the property-lease dashboard. The dashboard is a two-column grid of cards
 * (lease periods, upcoming payments, revenue and expense comparisons, charts and ad slots), topped
 * by a strip of onboarding steps, tips and a cloud backup notice. The inner AsyncTask loads the
 * card content in three stages. Its constructor runs on the calling thread and turns the saved or
 * default card order into a row list and an index-aligned span list; its background step queries
 * the database row by row and builds the adapter; its post step attaches the adapter. The top
 * strip is rebuilt by updateTopContainerUI shortly after the view is created and whenever the host
 * calls it, and results from child lease or property screens start a fresh card load.
 */
package com.dramevio.propertyleasemanager.fragments;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.LongSparseArray;
import android.util.Pair;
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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.CloudSyncActivity;
import com.dramevio.propertyleasemanager.activities.IncomeExpenseReportActivity;
import com.dramevio.propertyleasemanager.activities.LandlordsCommunityForumActivity;
import com.dramevio.propertyleasemanager.activities.ManagePropertyActivity;
import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;
import com.dramevio.propertyleasemanager.activities.dialogs.ActivateWebPlatformDialog;
import com.dramevio.propertyleasemanager.activities.dialogs.GetCloudSyncAndBackupDialog;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.DataVisualization;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.adapters.DashboardWidgetListAdapter;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.CloudBackupManager;
import com.dramevio.propertyleasemanager.persistance.DBAdapter.Leases;
import com.dramevio.propertyleasemanager.persistance.DBAdapter.Properties;
import com.dramevio.propertyleasemanager.persistance.DBAdapter.Statistics;
import com.dramevio.propertyleasemanager.persistance.DBAdapter.Tenants;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.github.mikephil.charting.data.PieEntry;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the built adapter, the inflater and parent captured in onCreateView, and the top strip's
 * views as fields. Later public calls from the host activity (notes, notice count, refreshes) work
 * on this same instance, and setRetainInstance keeps these fields across configuration changes.
 */
public class DashboardFragment extends Fragment {

    /**
     * Request codes for child screens started from this fragment; onActivityResult matches them to
     * decide what to refresh. The backup notice uses 1010 but starts its screen through the host
     * activity, so that result is delivered to the host activity.
     */
    private static final int RC_VIEW_LEASE = 1000;
    private static final int RC_MANAGE_PROPERTY = 1001;

    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Set on the background thread in doInBackground, then read on the main thread by the scroll
     * listener, the notes methods and getNoticeboardNotificationCount. It is null until the first
     * load finishes, and it keeps the last built adapter even after clearDashboardCards detaches
     * it from the list.
     */
    private DashboardWidgetListAdapter dashboardWidgetListAdapter;
    @BindView(R.id.rvDashboard)
    RecyclerView rvDashboard;
    @BindView(R.id.ll_topContainer)
    LinearLayout ll_topContainer;

    /**
     * Onboarding card, inflated anew by updateTopContainerUI on each pass through the objectives
     * branch; updateInstructions and the dismiss button act on whatever this currently points to.
     */
    private View layout_objectives = null;
    /**
     * Inflater and parent captured in onCreateView so that cards, tips and notices inflated later
     * get the parent's layout params without being attached (attachToRoot is false).
     */
    private LayoutInflater inflater;

    private ViewGroup container;
    /**
     * The fragment's own root, used as the transition scene when a tip is dismissed or notes are
     * deleted; getRootView returns the host activity's root instead.
     */
    private ViewGroup rootView;

    /**
     * Non-null while the remote-backup notice exists, which stops
     * addCloudSyncRemoteBackupExistsNotice from adding a second copy; cleared one second after the
     * notice is removed.
     */
    private CardView cvDashboardBackupCopyNotice;

    public DashboardWidgetListAdapter getDashboardListAdapter() {
        return dashboardWidgetListAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Binding must come before any use of pb, rvDashboard or ll_topContainer;
        // updateDashboardCards below needs rvDashboard bound so that the updater's constructor can
        // install its layout manager.
        ButterKnife.bind(this, view);
        TypefaceUtil.set(view);

        this.inflater = inflater;
        this.container = container;
        this.rootView = (ViewGroup) view;

        // The top strip is filled 2.5 seconds later, and only if the activity is still usable
        // then, while the card load below starts right away.
        new Handler().postDelayed(() -> {
            if (Utils.isActivityValid(getActivity()))
                updateTopContainerUI();
        }, 2500);

        updateDashboardCards();

        // Each scroll event asks the adapter to run its lease-period, next-payment and
        // year-to-date animations, passing the current layout manager. The adapter field is
        // assigned before the list receives an adapter, so it is non-null by the time the list can
        // scroll.
        rvDashboard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                dashboardWidgetListAdapter.animateLeasePeriods(recyclerView.getLayoutManager());
                dashboardWidgetListAdapter.animateNextPayment(recyclerView.getLayoutManager());
                dashboardWidgetListAdapter.animateYTDProgressBars(recyclerView.getLayoutManager());

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });


        // Keeps this instance, with its adapter and captured views, across configuration changes
        // instead of recreating it.
        setRetainInstance(true);

        return view;
    }

    /**
     * Casts the host to MainActivity, so this works only while attached to that activity.
     */
    public void applyScrollBehaviourToFab() {
        Utils.applyScrollBehaviourToFab(this.rvDashboard, ((MainActivity) getActivity()).getFab());
    }

    /**
     * Detaches the adapter from the list but leaves the adapter field as it is, so
     * getNoticeboardNotificationCount and the notes methods still see the old adapter.
     */
    public void clearDashboardCards() {
        if (rvDashboard != null)
            rvDashboard.setAdapter(null);
    }

    /**
     * Each call builds a new updater, because an AsyncTask runs only once and the constructor
     * re-reads the card order and purchase state.
     */
    public void updateDashboardCards() {
        new DashboardUpdater().execute();
    }

    /**
     * Loads all dashboard data for one refresh. The constructor runs on the caller's thread, reads
     * preferences and installs the grid layout manager; doInBackground runs every database query
     * and creates the adapter; onPostExecute attaches it on the main thread. Query results used by
     * more than one row are cached in this instance so they are fetched once per run.
     */
    public class DashboardUpdater extends AsyncTask<Void, Void, DashboardWidgetListAdapter> {

        /**
         * Row keys in display order, one per visible card or ad slot; addDashboardCardsRow turns
         * each key into one or two adapter items.
         */
        private final List<String> dashboardCardsRowsList;
        private final Activity activity;
        /**
         * Span width (1 or 2 of the grid's 2 columns) for every adapter position, including the
         * leading notes and noticeboard items. Each x2 row adds two half-width entries because it
         * adds two adapter items. It is wrapped in a LinkedList because the Arrays.asList view
         * can't change size, and entries are both added here and removed later.
         */
        private final List<Integer> spanSizeLookup;
        /**
         * Set at the start of doInBackground and passed to every statistics query, so all cards
         * describe the same calendar year.
         */
        private int currentYear;
        /**
         * Lazily filled caches shared between rows: the lease list by the next-payment and
         * lease-period rows, the revenue data by both revenue charts, and the property names by
         * the top-performers row and buildPropertyRevenueDataList.
         */
        private List<DBHelper.Lease> activeAndFutureNonTerminatedLeasesList;
        private List<DataVisualization.PropertyRevenueData> propertyRevenueDataList;
        private LongSparseArray<String> propertiesNames;

        /**
         * Cap on leases fetched for the lease-period and next-payment cards; it is also subtracted
         * from the total count to give the number of leases left out of the card.
         */
        private static final int NUM_LEASES_QUERY_LIMIT = 4;

        private DashboardUpdater() {
            // Captured once, so doInBackground and onPostExecute check the same activity even if
            // the fragment detaches in the meantime.
            activity = getActivity();

            List<String> dashboardCardsOrder;
            dashboardCardsRowsList = new ArrayList<>();

            // Saved entries have the form label;flag, where flag 1 means the card is shown. For
            // example, ROW_x1_NextPayment;0 is hidden and adds neither a row nor a span.
            if ((dashboardCardsOrder = Preferences.getDashboardCardsOrder()) != null) {
                // build up spanLookup and remove hidden cards from list
                spanSizeLookup = new LinkedList<>(Arrays.asList(2, 2));

                // Insert the YTD progress card once into an already saved card order
                if (Preferences.getAppPref("dashboard_new_card_ytd_progress_not_inserted", true)) {
                    // Guarded by a preference flag so it happens once: the YTD card is added as
                    // the fourth saved entry, marked shown, and the order is saved again so later
                    // runs already contain it.
                    dashboardCardsOrder.add(3, "ROW_x1_YTDProgress;1");
                    Preferences.setDashboardCardsOrder((ArrayList<String>) dashboardCardsOrder);
                    Preferences.setAppPref("dashboard_new_card_ytd_progress_not_inserted", false);
                }

                for (String cardEntry : dashboardCardsOrder) {
                    String[] cardValues = cardEntry.split(";");
                    String cardLabel = cardValues[0];
                    String showCardFlag = cardValues[1];
                    if (showCardFlag.equals("1")) {
                        dashboardCardsRowsList.add(cardLabel);

                        // The two x2 rows each become two half-width adapter items, so they push
                        // two spans of 1; every other row takes the full width.
                        switch (cardLabel) {
                            case "ROW_x2_LeasesSnapshot_LeasePeriod":
                            case "ROW_x2_RevenueShare_ExpensesShare":
                                spanSizeLookup.add(1);
                                spanSizeLookup.add(1);
                                break;
                            default:
                                spanSizeLookup.add(2);
                                break;
                        }

                        // add ads if needed
                        if (!Preferences.Subscriptions.hasAtLeaseOnePurchase()) {
                            // Without any purchase, ads are placed by the size the row list has
                            // reached. After the second visible card the size is 2, so AD_MEDIUM
                            // is added (size 3); two more cards bring the size to 5, so AD_LARGE
                            // follows. With fewer visible cards, the ads that aren't reached are
                            // not added.
                            if (dashboardCardsRowsList.size() == 2) {
                                dashboardCardsRowsList.add("AD_MEDIUM");
                                spanSizeLookup.add(2);
                            } else if (dashboardCardsRowsList.size() == 5) {
                                dashboardCardsRowsList.add("AD_LARGE");
                                spanSizeLookup.add(2);
                            }
                        }
                    }
                }
            } else {
                // no saved card order, use the default order
                spanSizeLookup = new LinkedList<>(Arrays.asList(
                        2, 2, 1, 1, 2, 2, 2, 2, 2, 2, 1, 1, 2, 2, 2));

                // The default span list has fifteen entries for the layout with both ads: notes
                // and noticeboard (2,2), the lease snapshot pair (1,1), the medium ad, next
                // payment, revenue comparison, YTD, forums and top performers (all 2), the
                // revenue/expense share pair (1,1), the large ad, and the two revenue charts
                // (2,2).
                dashboardCardsRowsList.add("ROW_x2_LeasesSnapshot_LeasePeriod");
                // With a purchase, the medium ad row is skipped and remove(4) drops its span at
                // position 4; an int literal selects the index overload, not remove(Object).
                if (!Preferences.Subscriptions.hasAtLeaseOnePurchase())
                    dashboardCardsRowsList.add("AD_MEDIUM");
                else
                    spanSizeLookup.remove(4);
                dashboardCardsRowsList.add("ROW_x1_NextPayment");
                dashboardCardsRowsList.add("ROW_x1_RevenueComparison");
                dashboardCardsRowsList.add("ROW_x1_YTDProgress");
                dashboardCardsRowsList.add("ROW_x1_LandlordCommunityForums");
                dashboardCardsRowsList.add("ROW_x1_Top5Performers");
                dashboardCardsRowsList.add("ROW_x2_RevenueShare_ExpensesShare");
                // After the first removal, the large ad's span has shifted from position 12 to 11,
                // hence remove(11). With a purchase the final list is 2,2,1,1,2,2,2,2,2,1,1,2,2,
                // which is 13 entries for 13 adapter items.
                if (!Preferences.Subscriptions.hasAtLeaseOnePurchase())
                    dashboardCardsRowsList.add("AD_LARGE");
                else
                    spanSizeLookup.remove(11);

                dashboardCardsRowsList.add("ROW_x1_RevenuesPerProperty");
                dashboardCardsRowsList.add("ROW_x1_RevenuesPerMonth");
            }


            // Two-column grid; the lookup reads spanSizeLookup with no bounds check, so that list
            // needs an entry for every adapter position.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return spanSizeLookup.get(position);
                }
            });

            // The layout manager is set only when the list view is bound.
            if (rvDashboard != null)
                rvDashboard.setLayoutManager(layoutManager);

        }

        @Override
        protected void onPreExecute() {
            // Shows the spinner on the main thread before the background work; onPostExecute hides
            // it on both of its paths.
            if (pb != null)
                pb.setVisibility(View.VISIBLE);
        }

        /**
         * Maps one row key to its adapter item or items, running the queries that row needs; a key
         * not listed here adds nothing. Both x2 keys append two items, matching the two spans the
         * constructor gave them.
         */
        private void addDashboardCardsRow(String row, List<Object> dataList) {
            switch (row) {
                case "ROW_x1_NextPayment":
                    // Reuses the lease list if the lease-period row has already fetched it, and
                    // the other way round.
                    if (activeAndFutureNonTerminatedLeasesList == null)
                        activeAndFutureNonTerminatedLeasesList = Leases.getActiveAndFutureNonTerminatedLeasesList(NUM_LEASES_QUERY_LIMIT);
                    dataList.add(new DashboardWidgetListAdapter.UpcomingPaymentsData(activeAndFutureNonTerminatedLeasesList));
                    break;
                case "ROW_x1_RevenueComparison":
                    // Calendar.MONTH is zero-based, so one is added to get 1 to 12.
                    int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

                    float currentMonthRevenue = Statistics.getTotalRevenuesForMonth(currentYear, currentMonth);
                    float previousMonthRevenue = 0;
                    // January wraps to the previous year: for month 1 of year Y, the previous
                    // month is month 12 of Y−1. The same rule is applied to expenses below.
                    if (currentMonth > 1) {
                        previousMonthRevenue = Statistics.getTotalRevenuesForMonth(currentYear, currentMonth - 1);
                    } else {
                        previousMonthRevenue = Statistics.getTotalRevenuesForMonth(currentYear - 1, 12);
                    }

                    // Profit is revenue minus expenses for the same month; for example, revenue
                    // 1200 and expenses 300 give a profit of 900.
                    float currentMonthProfit = currentMonthRevenue - Statistics.getTotalExpensesForMonth(currentYear, currentMonth);
                    float previousMonthExpenses = 0;
                    if (currentMonth > 1) {
                        previousMonthExpenses = Statistics.getTotalExpensesForMonth(currentYear, currentMonth - 1);
                    } else {
                        previousMonthExpenses = Statistics.getTotalExpensesForMonth(currentYear - 1, 12);
                    }
                    float previousMonthProfit = previousMonthRevenue - previousMonthExpenses;

                    dataList.add(new DashboardWidgetListAdapter.RevenueComparisonData(
                            previousMonthRevenue,
                            currentMonthRevenue,
                            previousMonthProfit,
                            currentMonthProfit
                    ));

                    break;

                case "ROW_x1_YTDProgress":
                    // Current-year figures: leases completed, leases starting this year, total
                    // expenses and revenue so far, passed to the card in that constructor order.
                    int currentYearTotalLeasesCompleted = Statistics.getTotalLeasesCompleted(currentYear);
                    int totalLeases = Statistics.getTotalLeasesToStartThisYear(currentYear);
                    float currentYearTotalExpenses = Statistics.getTotalExpensesForYear(currentYear);
                    float currentYearToDateRevenue = Statistics.getTotalRevenueForYear(currentYear);

                    dataList.add(new DashboardWidgetListAdapter.YTDData(totalLeases, currentYearTotalLeasesCompleted, currentYearToDateRevenue, currentYearTotalExpenses));
                    break;
                case "ROW_x2_LeasesSnapshot_LeasePeriod":
                    // LIMIT QUERY TO FETCH MAX 4 LEASE PERIODS ONLY!!!, SO WE DON'T INFLATE TOO MUCH THE CARD
                    dataList.add(new DashboardWidgetListAdapter.LeasesData(Leases.getActiveAndExpiringLeasesCount(), Leases.getFutureLeasesCount(), Leases.getNextLeaseDate()));
                    if (activeAndFutureNonTerminatedLeasesList == null)
                        activeAndFutureNonTerminatedLeasesList = Leases.getActiveAndFutureNonTerminatedLeasesList(NUM_LEASES_QUERY_LIMIT);
                    // The total is queried separately because the list holds at most four leases.
                    // The last constructor argument below is the count beyond those four; for
                    // example, 7 leases give 3.
                    int totalLeasesCount = Leases.getActiveAndFutureNonTerminatedLeasesCount();
                    List<Long> leaseIds = new ArrayList<>();
                    List<Long> propertyIds = new ArrayList<>();
                    List<String> propertyLabel = new ArrayList<>();
                    List<Long> fromList = new ArrayList<>();
                    List<Long> toList = new ArrayList<>();

                    // A lease whose property name lookup returns null is skipped entirely, so the
                    // five parallel lists stay the same length.
                    for (DBHelper.Lease lease : activeAndFutureNonTerminatedLeasesList) {
                        String propertyName;
                        if ((propertyName = Properties.getPropertyName(lease.propertyId)) == null)
                            continue;

                        leaseIds.add(lease.leaseId);
                        propertyIds.add(lease.propertyId);
                        // The label is HTML. When roomId isn't -1, the room name follows the
                        // property name in italics; without a room, the label ends in a space.
                        propertyLabel.add(propertyName
                                + " "
                                + (lease.roomId != -1 ? "<i>" + Properties.getRoomName(lease.roomId) + "</i>" : "")
                        );
                        fromList.add(lease.from);
                        toList.add(lease.to);
                    }

                    dataList.add(new DashboardWidgetListAdapter.LeasePeriodsData(leaseIds, propertyIds, propertyLabel, fromList, toList, totalLeasesCount - NUM_LEASES_QUERY_LIMIT));
                    break;
                case "AD_MEDIUM":
                    dataList.add(new DashboardWidgetListAdapter.DashboardAdMedium());
                    break;
                case "AD_LARGE":
                    dataList.add(new DashboardWidgetListAdapter.DashboardAdLarge());
                    break;
                case "ROW_x1_RevenuesPerMonth":
                    // Fills the shared revenue list once; the per-property chart row reuses it.
                    buildPropertyRevenueDataList();
                    dataList.add(new DataVisualization.RevenuePerMonthBarChartData(currentYear, propertyRevenueDataList));
                    break;
                case "ROW_x1_Top5Performers":
                    if (propertiesNames == null)
                        propertiesNames = Properties.getAllPropertiesNames();

                    LongSparseArray<Float> propertyRevenues = Statistics.getTotalRevenuesForYearForAllProperties(currentYear);
                    LongSparseArray<Float> propertyExpenses = Statistics.getTotalExpensesForYearForAllProperties(currentYear);

                    // A property is kept only if its revenue or profit is nonzero, and missing map
                    // entries count as 0. A property with only expenses (revenue 0, expense 50,
                    // profit −50) is kept; only one with neither revenue nor expenses is dropped.
                    List<DashboardWidgetListAdapter.PropertyProfit> propertyHighestProfit = new ArrayList<>();
                    for (int i = 0; i < propertiesNames.size(); i++) {
                        long propertyId = propertiesNames.keyAt(i);
                        Float propertyRevenue = propertyRevenues.get(propertyId);
                        Float propertyExpense = propertyExpenses.get(propertyId);

                        if (propertyRevenue == null) propertyRevenue = 0f;
                        if (propertyExpense == null) propertyExpense = 0f;
                        float propertyProfit = propertyRevenue - propertyExpense;
                        // This is to avoid showing properties that have no revenues nor expenses
                        if (propertyRevenue != 0 || propertyProfit != 0)
                            propertyHighestProfit.add(new DashboardWidgetListAdapter.PropertyProfit(propertyId, propertiesNames.valueAt(i), propertyRevenue, propertyExpense, propertyProfit));
                    }
                    // Ordered by PropertyProfit's own comparison; the whole filtered list is
                    // passed to the card, with no cut to five entries here.
                    Collections.sort(propertyHighestProfit);

                    dataList.add(new DashboardWidgetListAdapter.TopPropertyPerformers(currentYear, propertyHighestProfit));
                    break;
                case "ROW_x1_RevenuesPerProperty":
                    buildPropertyRevenueDataList();
                    // Passes the year's monthly lease counts alongside the shared per-property
                    // revenue data.
                    dataList.add(new DataVisualization.RevenuePerPropertyCombinedChartData(currentYear, Statistics.getMonthlyNumLeasesForYear(currentYear), propertyRevenueDataList));
                    break;
                case "ROW_x1_LandlordCommunityForums":
                    // Placeholder item only; no data is queried for the forums card here.
                    dataList.add(new DashboardWidgetListAdapter.ForumsSnapshotPlaceHolder());
                    break;
                case "ROW_x2_RevenueShare_ExpensesShare":
                    // The two pie datasets become two adapter items, matching the two half-width
                    // spans. Each slice is labelled with the property name looked up by its id.
                    List<Pair<Long, Float>> propertyRevenuePercentages = Statistics.getTotalRevenueDistributionPercentageForYear(currentYear);
                    ArrayList<PieEntry> propertyRevenuePercentagePieData = new ArrayList<>();
                    for (Pair<Long, Float> pie : propertyRevenuePercentages) {
                        propertyRevenuePercentagePieData.add(new PieEntry(pie.second, Properties.getPropertyName(pie.first)));
                    }
                    dataList.add(new DataVisualization.RevenuePieChartData(propertyRevenuePercentagePieData, currentYear));

                    List<Pair<Long, Float>> propertyExpensePercentages = Statistics.getTotalExpensesDistributionPercentageForYear(currentYear);
                    ArrayList<PieEntry> propertyExpensePercentagePieData = new ArrayList<>();
                    for (Pair<Long, Float> pie : propertyExpensePercentages) {
                        propertyExpensePercentagePieData.add(new PieEntry(pie.second, Properties.getPropertyName(pie.first)));
                    }
                    dataList.add(new DataVisualization.ExpensesPieChartData(propertyExpensePercentagePieData, currentYear));

                    break;
            }
        }

        /**
         * Builds one entry per known property, holding its monthly revenues for the current year.
         * It returns at once if an earlier row already built the list, and it shares the names
         * cache with the top-performers row.
         */
        private void buildPropertyRevenueDataList() {
            if (propertyRevenueDataList != null)
                return;

            propertyRevenueDataList = new ArrayList<>();
            if (propertiesNames == null)
                propertiesNames = Properties.getAllPropertiesNames();

            for (int i = 0; i < propertiesNames.size(); i++) {
                long propertyId = propertiesNames.keyAt(i);
                float[] propertyMonthlyRevenues = Statistics.getMonthlyRevenueForYearForProperty(propertyId, currentYear);
                propertyRevenueDataList.add(new DataVisualization.PropertyRevenueData(propertyMonthlyRevenues, Properties.getPropertyName(propertyId)));
            }
        }

        @Override
        protected DashboardWidgetListAdapter doInBackground(Void... voids) {
            // Returns null when the activity is no longer usable; onPostExecute treats null as
            // nothing to show.
            if (!Utils.isActivityValid(activity))
                return null;

            // Read once here, so every query in this run uses the same year.
            currentYear = Calendar.getInstance().get(Calendar.YEAR);


            List<Object> dashboardWidgetList = new ArrayList<>();
            // Notes and noticeboard always come first; they match the two leading full-width spans
            // in spanSizeLookup.
            dashboardWidgetList.add(new DashboardWidgetListAdapter.DashboardNotes());
            dashboardWidgetList.add(new DashboardWidgetListAdapter.Noticeboard());


            for (String row : dashboardCardsRowsList) {
                addDashboardCardsRow(row, dashboardWidgetList);
            }

            // Created off the main thread and stored in the field before being returned. The
            // callback turns card actions into navigation. Lease actions parse actionExtraData as
            // a lease id and open the lease screen, with a Payments or Reminders argument for
            // those two actions. The expense action parses it as a property id. The report action
            // opens the report for the last month. Lease and property screens report back through
            // onActivityResult with the request codes.
            dashboardWidgetListAdapter = new DashboardWidgetListAdapter((MainActivity) getActivity(), dashboardWidgetList, action -> {

                switch (action.actionType) {
                    case VIEW_LEASE:
                        ViewLeaseActivity.viewLease(DashboardFragment.this, Long.parseLong(action.actionExtraData), RC_VIEW_LEASE);
                        break;
                    case VIEW_LEASE_PAYMENTS:
                        ViewLeaseActivity.viewLease(DashboardFragment.this, Long.parseLong(action.actionExtraData), RC_VIEW_LEASE, "Payments");
                        break;
                    case VIEW_LEASE_REMINDERS:
                        ViewLeaseActivity.viewLease(DashboardFragment.this, Long.parseLong(action.actionExtraData), RC_VIEW_LEASE, "Reminders");
                        break;
                    case MANAGE_PROPERTY_EXPENSES:
                        Intent intent = new Intent(getContext(), ManagePropertyActivity.class);
                        intent.putExtra("propertyId", Long.parseLong(action.actionExtraData));
                        intent.putExtra("expandExpenses", true);
                        startActivityForResult(intent, RC_MANAGE_PROPERTY);
                        break;
                    case INCOME_EXPENSE_MONTHLY_REPORT:
                        Intent i = new Intent(getContext(), IncomeExpenseReportActivity.class);
                        i.putExtra("period", "LAST_MONTH");
                        startActivity(i);
                        break;
                }
            });
            return dashboardWidgetListAdapter;
        }

        @Override
        protected void onPostExecute(DashboardWidgetListAdapter adapter) {

            // Hides the spinner and stops when there is no adapter or the activity has gone.
            if (adapter == null || !Utils.isActivityValid(activity)) {
                if (pb != null) {
                    pb.setVisibility(View.GONE);
                }
                return;
            }

            // When the adapter removes an ad card, it reports that card's position, and the
            // matching span is removed so later positions keep their widths. A position outside
            // the list is logged to Crashlytics instead of crashing.
            adapter.setOnAdCardRemovedListener(index -> {
                try {
                    spanSizeLookup.remove(index);
                } catch (IndexOutOfBoundsException e) {
                    FirebaseCrashlytics.getInstance().log("spanSizeLookup remove element exception: IndexOutOfBoundsException when trying to remove element from spanSizeLookup at position " + index);
                }
            });
            rvDashboard.setAdapter(adapter);

            pb.setVisibility(View.GONE);

        }
    }

    /**
     * Fills the objectives card, which must already be inflated into layout_objectives. It sets
     * the HTML title and body and the progress value, hides the dismiss button (the
     * congratulations branch shows it again afterwards), and shows or hides the setup link. The
     * card background then pulses between two colours without end, 1.5 s each way, through the
     * CardView cardBackgroundColor property; ArgbEvaluator blends each colour channel rather than
     * interpolating the raw ints.
     */
    private void updateInstructions(String title, String instructions, int progress, boolean showSetupInstructionsLink) {
        TextView tvInstructionsTitle = (TextView) layout_objectives.findViewById(R.id.tvInstructionTitle);
        TextView tvIntructions = (TextView) layout_objectives.findViewById(R.id.tvStepIntructions);
        layout_objectives.findViewById(R.id.btnDismissInstructions).setVisibility(View.GONE);

        // A local progress bar from the card, which shadows the fragment's loading spinner field
        // pb.
        ProgressBar pb = layout_objectives.findViewById(R.id.pbProgress);

        tvInstructionsTitle.setText(Html.fromHtml(title));
        tvIntructions.setText(Html.fromHtml(instructions));
        pb.setProgress(progress);

        if (showSetupInstructionsLink) {
            TextView tvSetupInstructions = layout_objectives.findViewById(R.id.tvSetupInstructions);
            tvSetupInstructions.setText(Html.fromHtml(getString(R.string.setup_first_rental_entities_instructions)));
        } else {
            layout_objectives.findViewById(R.id.tvSetupInstructions).setVisibility(View.GONE);
        }

        ObjectAnimator colorFade = ObjectAnimator.ofInt(layout_objectives, "cardBackgroundColor", 0xffBAE0BD, 0xffffffff);
        colorFade.setEvaluator(new ArgbEvaluator());
        colorFade.setRepeatMode(ValueAnimator.REVERSE);
        colorFade.setRepeatCount(ValueAnimator.INFINITE);
        colorFade.setDuration(1500);
        colorFade.start();
    }

    /**
     * Waits a second, letting dismissal transitions play out, then hides the strip if it has no
     * child views.
     */
    private void removeTopContainerIfNoChildren() {
        ll_topContainer.postDelayed(() -> {
            if (ll_topContainer.getChildCount() == 0)
                ll_topContainer.setVisibility(View.GONE);
        }, 1000);
    }


    /**
     * Clears the strip and rebuilds it. While initial objectives can be shown, it shows one
     * onboarding step chosen by what exists: no property gives step 1 (25), no tenant gives step 2
     * (50), no lease gives step 3 (75), and otherwise a dismissable congratulations card (100).
     * Otherwise it may add the map-location tip, then at most one item from the else-if chain. The
     * backup notice and the strip's visibility are handled on every call.
     */
    public void updateTopContainerUI() {
        if (ll_topContainer != null)
            ll_topContainer.removeAllViews();

        // inflater is null until onCreateView has run.
        if (Preferences.canShowInitialObjectives() && inflater != null) {
            if (Properties.getNumProperties() < 1) {
                layout_objectives = inflater.inflate(R.layout.layout_dashboard_objectives, container, false);

                updateInstructions("Step 1: Add a Property <small><small><font color='#6CA480'>(1/3)</font></small></small>",
                        "Click on <b>Properties</b> <small>(bottom navigation > second icon)</small> and then click the <b>+</b> button from bottom navigation toolbar to add your first property.",
                        25,
                        true);

            } else if (Tenants.getNumTenants() < 1) {
                layout_objectives = inflater.inflate(R.layout.layout_dashboard_objectives, container, false);
                updateInstructions("Step 2: Add a Tenant <small><small><font color='#6CA480'>(2/3)</font></small></small>",
                        "Before you start creating leases, you need to add your first Tenant. Go ahead, click on <b>Tenants</b> <small>(bottom navigation > fourth icon)</small> and click the <b>+</b> button to add a new tenant.",
                        50,
                        true);

            } else {
                int numLeases = Leases.getLeasesCount();
                layout_objectives = inflater.inflate(R.layout.layout_dashboard_objectives, container, false);
                if (numLeases < 1) {
                    updateInstructions("Step 3: Create Your First Lease <small><small><font color='#6CA480'>(3/3)</font></small></small>",
                            "You're almost there to start tracking your first lease!<br><br>Click on <b>Leases</b>, <small>(bottom navigation > last icon)</small> then click on the <b>+</b> button to create a Lease.<br><br>Just repeat these steps when you need to add more properties, tenants and leases.",
                            75,
                            true);
                } else {
                    updateInstructions("Congratulations!",
                            "You have created your first <b>Property</b>, <b>Tenant</b> and <b>Lease</b>. You can now start tracking your lease, generate lease agreement, add payments, get reminded when they are due and much more. Of course you can create more than one lease for the same property, but make sure to use the lease calendar to avoid over-bookings!<br><br>Keep exploring around to get a feel of the app. Don't forget to like our page on facebook to get more tips &amp; tricks!",
                            100,
                            false);

                    Button btnDismissInstructions = (Button) layout_objectives.findViewById(R.id.btnDismissInstructions);
                    // Dismissal is recorded in preferences first; then the padding is cleared, the
                    // card collapses with a transition, and the strip is hidden if nothing is
                    // left.
                    btnDismissInstructions.setOnClickListener(v -> {
                        Preferences.dismissInitialObjectives();
                        ll_topContainer.setPadding(0, 0, 0, 0);
                        TransitionManager.beginDelayedTransition((ViewGroup) layout_objectives);
                        layout_objectives.setVisibility(View.GONE);
                        removeTopContainerIfNoChildren();
                    });
                    btnDismissInstructions.setVisibility(View.VISIBLE);
                }
            }

            // Adds the chosen card and gives the strip 48dp side padding and 24dp top padding.
            if (layout_objectives != null) {
                TypefaceUtil.set(layout_objectives);
                ll_topContainer.addView(layout_objectives);

                int paddingHorizontal = Utils.dpToPx(48);
                int paddingTop = Utils.dpToPx(24);
                ll_topContainer.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, 0);
            }
        } else {
            // Independent of the chain below: shown when the map add-on is owned, tip 4 isn't
            // dismissed and at least one property exists. Its action opens an info dialog
            // explaining how to set a property's location.
            if (Preferences.Subscriptions.isAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_MARK_PROPERTIES_ON_MAPS) &&
                    !Preferences.isTipDismissed(4) && Properties.getNumProperties() > 0) {
                showTip(R.layout.layout_tip4_addlocation, getString(R.string.tip4_propertylocation),
                        4,
                        () -> AlertDialogs.info(getMainActivity(), "Setting Map Location for your Properties",
                                "You can set your property's map location as follows:" +
                                        " <i>(Edit mode)</i> Go on the <b>Properties</b> tab, choose your property and click <b>Manage</b>.<br><br>" +
                                        "Then click on the <b>Edit</b> icon on the top right." +
                                        " <i>(For new properties follow from here)</i> You can set the property's location by clicking on the <b>Mark on Map</b> button.<br><br>" +
                                        "Follow the instructions on how to set the location on the map."
                        ), this::removeTopContainerIfNoChildren);

            }

            // From here at most one branch runs, in priority order. Several depend on the launch
            // count modulo a number, so they appear only on some launches. For example, launch 40
            // is divisible by 8, 5 and 10, and the rate tip wins if its other conditions hold;
            // launch 15 passes only the every-5th and every-3rd tests.
            if (!Preferences.isTipDismissed(5) &&
                    Preferences.shouldShowRateAppTip() &&
                    Leases.getLeasesCount() > 2 &&
                    Preferences.getLaunchCount() % 8 == 0) {
                // Accepting the rate tip records that the user rated and enables the follow-up
                // page tip; dismissing it enables that tip too.
                showTip(R.layout.layout_tip5_rateapp, getString(R.string.tip5_rateapp),
                        5,
                        () -> {
                            Utils.launchPlayStore(getActivity());
                            Preferences.userHasRatedApp();
                            Preferences.setShowLikeFBPageTip(true);
                        },
                        () -> {
                            Preferences.setShowLikeFBPageTip(true);
                            removeTopContainerIfNoChildren();
                        });
            } else if (!Preferences.isTipDismissed(6) && Preferences.shouldShowLikeFBPageTip()) {
                showTip(R.layout.layout_tip6_likefbpage, getString(R.string.tip6_likefbpage),
                        6,
                        () -> Utils.initiateOpenFBPageActivity(getActivity()),
                        this::removeTopContainerIfNoChildren);
            } else if (!Preferences.isTipDismissed(7) &&
                    !Preferences.Subscriptions.hasAtLeaseOnePurchase() &&
                    Preferences.getLaunchCount() % 5 == 0) {
                showTip(R.layout.layout_tip7_removeads, getString(R.string.tip7_removeads),
                        7,
                        () -> Utils.startPremiumSubscriptionActivity(getMainActivity()),
                        this::removeTopContainerIfNoChildren);
            } else if (Leases.getLeasesCount() > 5 &&
                    !Preferences.Subscriptions.isCloudSyncSubscribed() && Preferences.getLaunchCount() % 12 == 0) {
                // Show only for users who have used the app for a while and who aren't subscribed yet
                new Handler().postDelayed(() -> {
                    // Delayed so the dialog opens after the dashboard has settled. It is skipped
                    // when the fragment has since been detached; when the app was left meanwhile,
                    // it opens once the dashboard is back.
                    if (isAdded())
                        getChildFragmentManager().beginTransaction().add(new GetCloudSyncAndBackupDialog(), "Get CloudSync Backup Dialog").commitAllowingStateLoss();
                }, 1500);
            } else if (!Preferences.isTipDismissed(9) &&
                    Preferences.getLaunchCount() % 10 == 0) {
                showTip(R.layout.layout_tip9_landlordforum, getString(R.string.tip9_landlordforum),
                        9,
                        () -> {
                            startActivity(new Intent(getActivity(), LandlordsCommunityForumActivity.class));
                        },
                        this::removeTopContainerIfNoChildren);
            } else if (!Preferences.getAppPref("access_web_platform_notification_shown", false) &&
                    (Preferences.getAppPref("access_web_platform_force_show_notification", false) ||
                            Preferences.getLaunchCount() % 3 == 0)) {
                // Same delayed, attach-checked dialog pattern as the backup offer. It applies when
                // the web-platform flag is false and either the force flag is set or the launch
                // count is a multiple of 3.
                new Handler().postDelayed(() -> {
                    if (isAdded())
                        getChildFragmentManager().beginTransaction().add(new ActivateWebPlatformDialog(), "Activate Web Platform Dialog").commitAllowingStateLoss();
                }, 1500);
            }
        }

        // Runs after the strip was cleared above; it adds the notice only if none is held in the
        // field.
        addCloudSyncRemoteBackupExistsNotice();

        // Shows the strip if anything was added and hides it otherwise.
        toggleTopContainerVisibility();

    }

    /**
     * Inflates a tip card, sets its HTML text and adds it to the strip. Tapping the card runs
     * onClickListener, which must not be null, and passes the tip id to Preferences.dismissTip.
     * The close icon runs the optional onDismissListener, hides the card with a transition on the
     * fragment root and records the same dismissal.
     */
    private View showTip(int layoutID, String tipText, int tipID,
                         Runnable onClickListener, Runnable onDismissListener) {
        View newlyAddedView = inflater.inflate(layoutID, container, false);
        TypefaceUtil.set(newlyAddedView);

        CardView cvTip = newlyAddedView.findViewById(R.id.cvTip);
        ImageView ivDismiss = newlyAddedView.findViewById(R.id.ivDismissTip);
        TextView tvTip = newlyAddedView.findViewById(R.id.tvTipText);


        tvTip.setText(Html.fromHtml(tipText));

        ivDismiss.setOnClickListener(v -> {
            if (onDismissListener != null)
                onDismissListener.run();
            cvTip.setVisibility(View.GONE);
            TransitionManager.beginDelayedTransition(this.rootView);
            Preferences.dismissTip(tipID);
        });

        newlyAddedView.setOnClickListener(v -> {
            onClickListener.run();
            Preferences.dismissTip(tipID);
        });

        ll_topContainer.addView(newlyAddedView);
        return newlyAddedView;
    }

    /**
     * Returns 0 until the first load has built the adapter.
     */
    public int getNoticeboardNotificationCount() {
        if (dashboardWidgetListAdapter == null)
            return 0;
        return dashboardWidgetListAdapter.getNoticeboardNotificationCount();
    }

    /**
     * Adds a card saying that a remote backup copy exists. It requires a signed-in Firebase user,
     * the remoteDbBackupExists preference set, and no notice already held. Tapping the card opens
     * the cloud sync screen through the host activity with a flag to show the restore tip. Closing
     * it clears the preference, removes the card and, if automatic backup is off, asks whether to
     * turn it on.
     */
    public void addCloudSyncRemoteBackupExistsNotice() {
        if (FirebaseAuth.getInstance().getCurrentUser() == null)
            return;

        if (inflater != null && cvDashboardBackupCopyNotice == null &&
                Preferences.getAppPref("remoteDbBackupExists", false)) {
            cvDashboardBackupCopyNotice = (CardView) inflater.inflate(R.layout.layout_dashboard_backup_copy_exists_notice, container, false);
            TypefaceUtil.set(cvDashboardBackupCopyNotice);
            TextView tvMessage = cvDashboardBackupCopyNotice.findViewById(R.id.tvMessage);
            tvMessage.setText(Html.fromHtml(getString(R.string.cloudsync_backup_copy_exists)));

            cvDashboardBackupCopyNotice.setOnClickListener((v) -> {
                Intent i = new Intent(getMainActivity(), CloudSyncActivity.class);
                i.putExtra("showBackupRestoreButtonsTip", true);
                getMainActivity().startActivityForResult(i, 1010);
            });

            cvDashboardBackupCopyNotice.findViewById(R.id.ivClose).setOnClickListener(v -> {
                Preferences.setAppPref("remoteDbBackupExists", false);
                removeCloudSyncRemoteBackupExistsNotice();

                if (!CloudBackupManager.isAutomaticBackupEnabled())
                    AlertDialogs.alert(getContext(), "Turn On Automatic Backup",
                            "Note that automatic backup is turned off. Would you like to turn on automatic backup now?<br><br><small><i>Upon clicking yes, remote backup copy will be replaced by local database</i></small>",
                            (dialog, which) -> CloudBackupManager.setAutomaticBackupEnabled(true));
            });

            TransitionManager.beginDelayedTransition(getRootView());
            ll_topContainer.addView(cvDashboardBackupCopyNotice);

            // When the notice is the strip's only child, the strip gets a small 4dp padding
            // instead of the wider objectives padding.
            if (ll_topContainer.getChildCount() == 1) {
                int padding = Utils.dpToPx(4);
                ll_topContainer.setPadding(padding, padding, padding, 0);
            }
        }
    }

    /**
     * Hides the notice at once with a transition. A second later it removes the notice from the
     * strip, updates the strip's visibility and clears the field so a new notice can be added
     * later; the delayed step is skipped if the activity is gone.
     */
    public void removeCloudSyncRemoteBackupExistsNotice() {
        if (cvDashboardBackupCopyNotice != null) {
            TransitionManager.beginDelayedTransition(getRootView());
            cvDashboardBackupCopyNotice.setVisibility(View.GONE);

            new Handler().postDelayed(() -> {
                if (Utils.isActivityValid(getMainActivity()) && cvDashboardBackupCopyNotice != null) {
                    ll_topContainer.removeView(cvDashboardBackupCopyNotice);
                    toggleTopContainerVisibility();
                    cvDashboardBackupCopyNotice = null;
                }
            }, 1000);
        }
    }

    /**
     * Counts child views whether or not they are visible, so tips and cards hidden with GONE still
     * keep the strip shown.
     */
    private void toggleTopContainerVisibility() {
        ll_topContainer.setVisibility(ll_topContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs a built adapter. The notes adapter returns the position where the note was placed, and
     * the notes list scrolls there.
     */
    public void addNote(DBHelper.DashboardNote note) {
        dashboardWidgetListAdapter.getNotesRecyclerView()
                .smoothScrollToPosition(dashboardWidgetListAdapter.getDashboardCardNoteAdapter().addNote(note));
    }

    public void deleteAllNotes() {
        dashboardWidgetListAdapter.deleteAllNotes();
        TransitionManager.beginDelayedTransition(rootView);
    }

    /**
     * Starts the transition on the notes list's parent before the reset, so the change animates.
     */
    public void toggleDashboardNotesVisibility() {
        TransitionManager.beginDelayedTransition((ViewGroup) dashboardWidgetListAdapter.getNotesRecyclerView().getParent());
        dashboardWidgetListAdapter.resetDashboardNotesAdapter();
    }

    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * Returns the host activity's root view, not this fragment's rootView field; the backup notice
     * transitions run on it.
     */
    public ViewGroup getRootView() {
        return getMainActivity().getRootView();
    }

    /**
     * A lease screen result refreshes the leases list and the dashboard only on RESULT_OK, and the
     * tenants list too when the result carries paymentAdded=true. A property screen result
     * refreshes the dashboard whatever its result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RC_VIEW_LEASE:
                if (resultCode == Activity.RESULT_OK) {
                    getMainActivity().getLeasesFragment().resetLeaseList();
                    updateDashboardCards();
                    // Let's also refresh the tenants tab incase tenant payments data has changed
                    if (data != null && data.getBooleanExtra("paymentAdded", false))
                        getMainActivity().getTenantsFragment().resetTenantListAdapter();
                }
                break;
            case RC_MANAGE_PROPERTY:
                updateDashboardCards();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes nothing to the bundle and doesn't call super.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }
}
