/*
 * Runs the app's main screen: four tab fragments in a ViewPager kept in step with a bottom
 * navigation bar, a FAB that opens a sheet of creation shortcuts, and a navigation drawer with a
 * Google-sign-in account header. Screens started for a result come back through onActivityResult,
 * which uses each request code to pick which fragments to update through the getXFragment
 * accessors. The fragments reach each other and the creation screens through this activity's
 * public members. onCreate must bind the views before anything else. onTabShown is posted, so
 * materialSheetFab is already built by setupFab when it first runs. Cloud sync listeners are
 * registered in onResume; onPause releases the network callback and onDestroy releases the sync
 * listener.
 */
package com.dramevio.propertyleasemanager;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.activities.AboutActivity;
import com.dramevio.propertyleasemanager.activities.AddOrEditPropertyActivity;
import com.dramevio.propertyleasemanager.activities.AddOrEditTenantActivity;
import com.dramevio.propertyleasemanager.activities.ArchivedLeasesActivity;
import com.dramevio.propertyleasemanager.activities.ArchivedTenantsActivity;
import com.dramevio.propertyleasemanager.activities.CloudSyncActivity;
import com.dramevio.propertyleasemanager.activities.CloudSyncConflictResolutionActivity;
import com.dramevio.propertyleasemanager.activities.ExpensesTrackerActivity;
import com.dramevio.propertyleasemanager.activities.LandlordsCommunityForumActivity;
import com.dramevio.propertyleasemanager.activities.ManagePropertyActivity;
import com.dramevio.propertyleasemanager.activities.NewLeaseActivity;
import com.dramevio.propertyleasemanager.activities.OnboardingActivity2;
import com.dramevio.propertyleasemanager.activities.PastLeasesActivity;
import com.dramevio.propertyleasemanager.activities.PaymentsLogActivity;
import com.dramevio.propertyleasemanager.activities.PerformanceChartsActivity;
import com.dramevio.propertyleasemanager.activities.PreferencesActivity;
import com.dramevio.propertyleasemanager.activities.PremiumSubscriptionActivity;
import com.dramevio.propertyleasemanager.activities.SecurityDepositsActivity;
import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;
import com.dramevio.propertyleasemanager.activities.WebPlatformActivity;
import com.dramevio.propertyleasemanager.activities.dialogs.DashboardNoteEditorDialog;
import com.dramevio.propertyleasemanager.activities.dialogs.SelectLeaseDialog;
import com.dramevio.propertyleasemanager.activities.dialogs.SelectPropertyDialog;
import com.dramevio.propertyleasemanager.activities.dialogs.WhatsNewDialog;
import com.dramevio.propertyleasemanager.adapters.MainActivityViewPagerAdapter;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.AppLifeCycleManager;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.SurveyLoader;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.adapters.DashboardWidgetListAdapter;
import com.dramevio.propertyleasemanager.business.adapters.LeaseListAdapter;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.business.futuretasks.ScheduledTasks;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudServiceManager;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.dramevio.propertyleasemanager.fragments.DashboardFragment;
import com.dramevio.propertyleasemanager.fragments.EULAFragment;
import com.dramevio.propertyleasemanager.fragments.LeasesFragment;
import com.dramevio.propertyleasemanager.fragments.PropertiesFragment;
import com.dramevio.propertyleasemanager.fragments.TenantsFragment;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.views.MainActivityFAB;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gordonwong.materialsheetfab.MaterialSheetFab;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The app's main screen: the dashboard, properties, tenants and leases tabs in a ViewPager switched
 * by the bottom navigation, the FAB sheet that creates new entries, and the navigation drawer with
 * the remaining screens. Its views are bound by MainActivity_ViewBinding.
 */
public class MainActivity extends AppCompatActivity implements EULAFragment.EULADialogDismissedListener,
        SelectLeaseDialog.OnLeaseSelectedListener, DashboardNoteEditorDialog.OnSaveNoteClickListener {

    private static final String TAG = "MainActivity";

    /**
     * 1001 is the code PropertiesFragment starts the tenant editor with through this activity,
     * and 1010 the one DashboardFragment starts CloudSyncActivity with.
     */
    private static final int RC_ONBOARDING = 1000,
            RC_NEW_TENANT = 1001,
            RC_NEW_PROPERTY = 1002,
            RC_NEW_LEASE = 1003,
            RC_NEW_PAYMENT = 1004,
            RC_MANAGE_PROPERTY = 1005,
            RC_ARCHIVED_LEASES = 1006,
            RC_ARCHIVED_TENANTS = 1007,
            RC_SETTINGS = 1008,
            RC_PREMIUM = 1009,
            RC_CLOUD_SYNC = 1010,
            RC_CONFLICT_RESOLUTION = 1011,
            RC_SIGN_IN = 1012;

    /**
     * Drawer item identifiers.
     */
    private static final long DRAWER_ARCHIVED_LEASES = 1,
            DRAWER_ARCHIVED_TENANTS = 2,
            DRAWER_EXPENSES_TRACKER = 3,
            DRAWER_PAST_LEASES = 4,
            DRAWER_PAYMENTS_LOG = 5,
            DRAWER_SECURITY_DEPOSITS = 6,
            DRAWER_PERFORMANCE_CHARTS = 7,
            DRAWER_CLOUD_SYNC = 8,
            DRAWER_FORUM = 9,
            DRAWER_PREMIUM = 10,
            DRAWER_SETTINGS = 11,
            DRAWER_ABOUT = 12,
            DRAWER_WEB_PLATFORM = 13;

    /**
     * Toolbar menu groups: the properties filter (item ids are PropertyListAdapter.PropertiesFilter
     * values) and the staying-tenants filter.
     */
    private static final int MENU_PROPERTIES_FILTER = 1,
            MENU_TENANTS_FILTER = 2;

    /**
     * The ViewPager's pages; each ordinal is the page position in MainActivityViewPagerAdapter.
     */
    public enum TABS {
        /**
         * The order of these constants is the page order: the ordinal is passed to addFragment as
         * the page position, and onPageSelected and onTabShown map a position back with
         * values()[position], so reordering them moves pages and their bottom navigation items
         * together.
         */
        DASHBOARD(R.id.dashboard),
        PROPERTIES(R.id.properties),
        TENANTS(R.id.tenants),
        LEASES(R.id.leases);

        /**
         * The bottom navigation item for this page, matched both when an item is tapped and when
         * selectTab or a swipe checks an item.
         */
        final int menuItemId;

        TABS(int menuItemId) {
            this.menuItemId = menuItemId;
        }
    }

    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null until it has run.
     */
    @BindView(R.id.superRoot)
    FrameLayout superRootView;
    @BindView(R.id.root)
    CoordinatorLayout rootView;
    @BindView(R.id.cl_mainContainer)
    ViewGroup cl_mainContainer;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.overlay)
    View overlay;
    @BindView(R.id.cvMenuSheet)
    CardView cvMenuSheet;
    @BindView(R.id.tvGreeting)
    TextView tvGreeting;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.bottomNav)
    BottomNavigationView bottomNav;
    @BindView(R.id.fab)
    MainActivityFAB fab;
    @BindView(R.id.tvFabAddNote)
    TextView tvFabAddNote;
    @BindView(R.id.tvFabAddExpense)
    TextView tvFabAddExpense;
    @BindView(R.id.tvFabNewProperty)
    TextView tvFabNewProperty;
    @BindView(R.id.tvFabNewTenant)
    TextView tvFabNewTenant;
    @BindView(R.id.tvFabNewPayment)
    TextView tvFabNewPayment;
    @BindView(R.id.tvFabNewLease)
    TextView tvFabNewLease;
    @BindView(R.id.ll_viewPagerParent)
    LinearLayout ll_viewPagerParent;
    @BindView(R.id.cvUserAttentionMaxPriority)
    CardView cvUserAttentionMaxPriority;
    @BindView(R.id.ll_ads)
    LinearLayout ll_ads;

    /**
     * Built in setupViewPager; every getXFragment accessor reads through it, so those accessors
     * work only after onCreate.
     */
    private MainActivityViewPagerAdapter viewPagerAdapter;
    /**
     * Built in setupFab; onTabShown calls it without a null check, which holds because onTabShown
     * first runs from a post queued in onCreate.
     */
    private MaterialSheetFab<MainActivityFAB> materialSheetFab;
    private Drawer drawer;
    /**
     * Kept so the profile can be replaced when the settings report changed personal details.
     */
    private AccountHeader accountHeader;
    /**
     * Utils.applyScrollBehaviourToFab adds a scroll listener, so it is applied once per page.
     */
    private final boolean[] fabScrollBehaviourApplied = new boolean[TABS.values().length];
    /**
     * Handed back to verifyCloudSyncAndUpdateUI on each resume and unregistered and cleared in
     * onPause, so a resume after a pause passes null.
     */
    private AppLifeCycleManager.NetworkConnectivityChangesListener networkCallbackForCloudSync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_v2);
        // Must precede updateGreeting and the setup methods, which all use the bound views.
        ButterKnife.bind(this);
        TypefaceUtil.set(this);

        // The title is blanked before the toolbar becomes the action bar, leaving the greeting and
        // name views as the header text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        updateGreeting();

        // The bottom navigation items must exist before the ViewPager's page listener looks them
        // up by id, and the toolbar must be the action bar before setupDrawer attaches the drawer
        // toggle to it.
        setupBottomNavigation();
        setupViewPager();
        setupFab();
        setupDrawer();
        // A Google account already signed in on this device signs in silently.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // Skipped when CloudServiceManager already holds a session, so recreating the activity
        // doesn't authenticate again.
        if (account != null && !CloudServiceManager.getInstance().isAuthenticated())
            signIn(account);

        // A restored instance skips this, so a rotation neither shows the first-run screens again
        // nor reopens the forum from the launching intent.
        if (savedInstanceState == null) {
            showFirstRunScreensOrNews();
            handleIntentAction(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A running instance receives notification intents here and handles them without the
        // first-run screens.
        handleIntentAction(intent);
    }

    /**
     * FBMessageHandlerService's forum post notifications open the forum at the posted topic.
     */
    private void handleIntentAction(Intent intent) {
        // Any other action, or a null intent, does nothing; a missing topicId extra is passed on
        // as null.
        if (intent != null && "OPEN_FORUMS".equals(intent.getAction())) {
            Intent forumIntent = new Intent(this, LandlordsCommunityForumActivity.class);
            forumIntent.putExtra("topicId", intent.getStringExtra("topicId"));
            forumIntent.putExtra("fromNotification", true);
            startActivity(forumIntent);
        }
    }

    /**
     * On the first start the onboarding runs, then the EULA until it is accepted; a new user has
     * no "what's new" to see. Later starts show the release notes once per version and may load
     * the survey.
     */
    private void showFirstRunScreensOrNews() {
        // The preference defaults to true, so a device with no stored value counts as a first
        // start.
        if (Preferences.getAppPref("onboard", true)) {
            Preferences.setWhatsNewShown();
            startActivityForResult(new Intent(this, OnboardingActivity2.class), RC_ONBOARDING);
        } else if (!Preferences.isLicenseAgreementAccepted()) {
            showEULA();
        } else {
            if (!Preferences.whatsNewShown())
                WhatsNewDialog.newInstance().show(getFragmentManager(), "Whats New");
            // Also defaults to true, so the survey loads until something stores false.
            if (Preferences.getAppPref("show_survey1", true))
                new SurveyLoader(this).execute();
        }
    }

    private void showEULA() {
        // Reached from the first start and from the onboarding result; when the dialog closes,
        // onEULADialogDismissed decides whether the activity stays.
        EULAFragment.newInstance(true).show(getFragmentManager(), "EULA");
    }

    @Override
    public void onEULADialogDismissed() {
        // The app is not used without the licence agreement. A rotation also dismisses the
        // dialog, which the fragment manager then shows again.
        if (!Preferences.isLicenseAgreementAccepted() && !isChangingConfigurations())
            finish();
    }

    private void updateGreeting() {
        // Worked example: 11 gives "Good Morning", 12 and 17 give "Good Afternoon", 18 through 23
        // give "Good Evening".
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        tvGreeting.setText(hour < 12 ? "Good Morning" : hour < 18 ? "Good Afternoon" : "Good Evening");
        String name = Preferences.getLandlordDisplayName();
        tvUsername.setText(name);
        // TextUtils.isEmpty covers both null and "", so a landlord with no name gets only the
        // greeting.
        tvUsername.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
    }

    private void setupViewPager() {
        viewPagerAdapter = new MainActivityViewPagerAdapter(getSupportFragmentManager());
        // Each page is registered at its TABS ordinal, so these positions must keep matching the
        // enum order the listeners rely on.
        viewPagerAdapter.addFragment(new DashboardFragment(), TABS.DASHBOARD.ordinal(), "Dashboard");
        viewPagerAdapter.addFragment(new PropertiesFragment(), TABS.PROPERTIES.ordinal(), "Properties");
        viewPagerAdapter.addFragment(new TenantsFragment(), TABS.TENANTS.ordinal(), "Tenants");
        viewPagerAdapter.addFragment(new LeasesFragment(), TABS.LEASES.ordinal(), "Leases");
        // The fragments call each other through this activity, so all four stay alive.
        viewPager.setOffscreenPageLimit(TABS.values().length - 1);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom navigation in step with swipes by marking the matching item
                // checked.
                bottomNav.getMenu().findItem(TABS.values()[position].menuItemId).setChecked(true);
                onTabShown(position);
            }
        });
        // ViewPager raises onPageSelected only on page changes, so the page shown at start is
        // handled here, after layout and after setupFab has built the sheet.
        viewPager.post(() -> onTabShown(viewPager.getCurrentItem()));
    }

    /**
     * The dashboard's setup steps name Properties the second icon, Tenants the fourth and Leases
     * the last, so an empty disabled item stands in the middle.
     */
    private void setupBottomNavigation() {
        Menu menu = bottomNav.getMenu();
        // The order arguments 0 to 4 set the item order, and the ids are the ones TABS.menuItemId
        // holds.
        menu.add(Menu.NONE, R.id.dashboard, 0, "Dashboard").setIcon(R.drawable.charts);
        menu.add(Menu.NONE, R.id.properties, 1, "Properties").setIcon(R.drawable.generic_house);
        menu.add(Menu.NONE, Menu.NONE, 2, "").setEnabled(false);
        menu.add(Menu.NONE, R.id.tenants, 3, "Tenants").setIcon(R.drawable.contact);
        menu.add(Menu.NONE, R.id.leases, 4, "Leases").setIcon(R.drawable.new_lease);

        // Returning true lets the navigation bar mark the item selected; the blank item matches no
        // tab, so it returns false and stays unselected.
        bottomNav.setOnItemSelectedListener(item -> {
            for (TABS tab : TABS.values()) {
                if (tab.menuItemId == item.getItemId()) {
                    viewPager.setCurrentItem(tab.ordinal());
                    return true;
                }
            }
            return false;
        });
    }

    private void onTabShown(int position) {
        // The posted call can run after the activity is finishing, so it stops here then.
        if (!Utils.isActivityValid(this))
            return;
        // The FAB is shown on every tab change, before the fragment checks below, so it appears
        // even while the page's view is not yet created.
        materialSheetFab.showFab();
        Fragment fragment = viewPagerAdapter.getFragmentForPosition(position);
        // An absent fragment or view returns before the flag is set, so the scroll behaviour is
        // applied on a later showing of that page.
        if (fragment == null || fragment.getView() == null)
            return;

        // Makes onPrepareOptionsMenu rebuild the toolbar menu with the new tab's filter.
        invalidateOptionsMenu();
        TABS tab = TABS.values()[position];
        // Each position is flagged after its first setup, so later visits to the same page add no
        // second scroll listener.
        if (!fabScrollBehaviourApplied[position]) {
            switch (tab) {
                case DASHBOARD:
                    getDashboardFragment().applyScrollBehaviourToFab();
                    break;
                case PROPERTIES:
                    getPropertiesFragment().applyScrollBehaviourToFab();
                    break;
                case TENANTS:
                    getTenantsFragment().applyScrollBehaviourToFab();
                    break;
                case LEASES:
                    getLeasesFragment().applyScrollBehaviourToFab();
                    break;
            }
            fabScrollBehaviourApplied[position] = true;
        }

        // The dashboard's setup steps send the user to these tabs for the first property and tenant.
        if (tab == TABS.PROPERTIES) {
            getPropertiesFragment().startAnimationEffects();
            // Help shows on the properties tab only while no property exists; the tenants help
            // below needs at least one property and no tenant, so with 2 properties and 0 tenants
            // it shows, and with 0 properties it does not.
            if (Preferences.canShowInitialObjectives() && DBAdapter.Properties.getNumProperties() < 1)
                getPropertiesFragment().showFirstTimeHelp();
        } else if (tab == TABS.TENANTS && Preferences.canShowInitialObjectives() &&
                DBAdapter.Properties.getNumProperties() > 0 && DBAdapter.Tenants.getNumTenants() < 1) {
            getTenantsFragment().showFirstTimeHelp();
        }
    }

    /**
     * The toolbar offers the shown tab's filter: PropertiesFragment's active/inactive filter and
     * TenantsFragment's staying-tenants filter.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt after each invalidateOptionsMenu, so it is emptied first; otherwise
        // the filter items would pile up.
        menu.clear();
        // A position of -1 matches no tab and leaves the menu empty.
        int position = viewPager == null ? -1 : viewPager.getCurrentItem();
        if (position == TABS.PROPERTIES.ordinal() && getPropertiesFragment().getView() != null) {
            String[] titles = {"All Properties", "Active Properties Only", "Inactive Properties Only"};
            // Item ids 0, 1 and 2 are the filter values themselves, so "Inactive Properties Only"
            // has id 2 and onOptionsItemSelected passes that id straight to setPropertiesFilter.
            for (int filter = 0; filter < titles.length; filter++)
                menu.add(MENU_PROPERTIES_FILTER, filter, filter, titles[filter]);
            // Exclusive checking lets only one filter item be ticked at a time.
            menu.setGroupCheckable(MENU_PROPERTIES_FILTER, true, true);
            // getPropertiesFilter must return one of the ids 0 to 2 added above for findItem to
            // find an item.
            menu.findItem(getPropertiesFragment().getPropertiesFilter()).setChecked(true);
        } else if (position == TABS.TENANTS.ordinal() && getTenantsFragment().getView() != null) {
            // The single item's tick mirrors the fragment's state, and tapping it toggles that
            // state in onOptionsItemSelected.
            menu.add(MENU_TENANTS_FILTER, 0, 0, "Staying Tenants Only").setCheckable(true)
                    .setChecked(getTenantsFragment().isFilteredByStayingTenantsOnly());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Both groups use item id 0, so the group id, not the item id, tells the two filters
        // apart.
        if (item.getGroupId() == MENU_PROPERTIES_FILTER) {
            getPropertiesFragment().setPropertiesFilter(item.getItemId());
        } else if (item.getGroupId() == MENU_TENANTS_FILTER) {
            getTenantsFragment().toggleFilterByStayingTenantsOnly();
        } else {
            // Items outside both filter groups go to the default handling.
            return super.onOptionsItemSelected(item);
        }
        // The menu is rebuilt so the checked item reflects the filter just applied.
        invalidateOptionsMenu();
        return true;
    }

    private void setupFab() {
        // MaterialSheetFab animates the FAB into cvMenuSheet over the overlay, using the two
        // colours given here.
        materialSheetFab = new MaterialSheetFab<>(fab, cvMenuSheet, overlay,
                ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.colorAccent));

        // Each entry closes the sheet before acting, so the sheet is closed when the started
        // screen or dialog returns.
        tvFabNewProperty.setOnClickListener(v -> {
            materialSheetFab.hideSheet();
            newProperty();
        });
        tvFabNewTenant.setOnClickListener(v -> {
            materialSheetFab.hideSheet();
            newTenant();
        });
        tvFabNewLease.setOnClickListener(v -> {
            materialSheetFab.hideSheet();
            // NewLeaseActivity leases one property, so the property is picked first.
            SelectPropertyDialog.newInstance(propertyId -> {
                Intent intent = new Intent(this, NewLeaseActivity.class);
                intent.putExtra("propertyId", propertyId);
                startActivityForResult(intent, RC_NEW_LEASE);
            }).show(getSupportFragmentManager(), "Select Property For Lease");
        });
        tvFabNewPayment.setOnClickListener(v -> {
            materialSheetFab.hideSheet();
            // The choice comes back through onLeaseSelected.
            SelectLeaseDialog.newInstance().show(getSupportFragmentManager(), "Select Lease For Payment");
        });
        tvFabAddExpense.setOnClickListener(v -> {
            materialSheetFab.hideSheet();
            // The chosen property's management screen opens with addExpense set; its result comes
            // back under RC_MANAGE_PROPERTY, which refreshes the dashboard.
            SelectPropertyDialog.newInstance(propertyId -> {
                Intent intent = new Intent(this, ManagePropertyActivity.class);
                intent.putExtra("propertyId", propertyId);
                intent.putExtra("addExpense", true);
                startActivityForResult(intent, RC_MANAGE_PROPERTY);
            }).show(getSupportFragmentManager(), "Select Property For Expense");
        });
        tvFabAddNote.setOnClickListener(v -> {
            materialSheetFab.hideSheet();
            // Without arguments the editor opens a new note; it is saved through onSaveNoteClicked.
            new DashboardNoteEditorDialog().show(getSupportFragmentManager(), "Add Note");
        });
    }

    private void setupDrawer() {
        accountHeader = new AccountHeaderBuilder().withActivity(this)
                .withTextColor(Color.WHITE)
                .withTypeface(TypefaceUtil.getRegularTypeface())
                .withHeaderBackground(R.color.colorPrimary)
                .withSelectionListEnabledForSingleProfile(false)
                .addProfiles(getProfileDrawerItem())
                .withOnAccountHeaderListener((view, profile, current) -> {
                    // The profile signs in with Google (CloudSync, forum, web platform).
                    if (!CloudServiceManager.getInstance().isAuthenticated()) {
                        // The ID token is requested for the client id in default_web_client_id,
                        // together with the email; the result arrives under RC_SIGN_IN.
                        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
                        startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), RC_SIGN_IN);
                    }
                    // Returning false leaves the click to the header's own handling, whether or
                    // not sign-in started.
                    return false;
                })
                .build();

        // Giving the drawer the toolbar puts the drawer toggle on it.
        drawer = new DrawerBuilder().withActivity(this)
                .withAccountHeader(accountHeader)
                .withToolbar(toolbar)
                .addDrawerItems(
                        getDrawerItem("Archived Leases", R.drawable.terminated, DRAWER_ARCHIVED_LEASES),
                        getDrawerItem("Archived Tenants", R.drawable.contact, DRAWER_ARCHIVED_TENANTS),
                        getDrawerItem("Past Leases", R.drawable.past_leases, DRAWER_PAST_LEASES),
                        getDrawerItem("Payments Log", R.drawable.payment24, DRAWER_PAYMENTS_LOG),
                        getDrawerItem("Security Deposits", R.drawable.paid, DRAWER_SECURITY_DEPOSITS),
                        getDrawerItem("Expenses Tracker", R.drawable.n_recurring_expense, DRAWER_EXPENSES_TRACKER),
                        getDrawerItem("Performance Charts", R.drawable.performance_charts_color, DRAWER_PERFORMANCE_CHARTS),
                        // The CloudSync and web platform dialogs send the user to Side Menu > Tools.
                        new SectionDrawerItem().withName("Tools"),
                        getDrawerItem("CloudSync + Backup", R.drawable.cloudsync_feature, DRAWER_CLOUD_SYNC),
                        getDrawerItem("Web Platform", R.drawable.cloudsync_feature, DRAWER_WEB_PLATFORM),
                        getDrawerItem("Landlords' Forum", R.drawable.topic, DRAWER_FORUM),
                        getDrawerItem("Premium", R.drawable.gopro, DRAWER_PREMIUM),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName("Settings").withIdentifier(DRAWER_SETTINGS).withSelectable(false),
                        getDrawerItem("About", R.drawable.info_32, DRAWER_ABOUT))
                .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    // The section and divider have no identifier matching a constant, so
                    // openDrawerScreen opens nothing for them.
                    openDrawerScreen(drawerItem.getIdentifier());
                    // false lets the drawer close itself
                    return false;
                })
                .build();
    }

    /** The Google account signs in to CloudSync and to the forum's and web platform's user. */
    private void signIn(GoogleSignInAccount account) {
        // Used for the silent sign-in in onCreate and for the result of the interactive one.
        CloudServiceManager.getInstance().authenticate(this, account);
        FSManager.login(account, null);
    }

    private PrimaryDrawerItem getDrawerItem(String name, int iconRes, long identifier) {
        // Not selectable, so the drawer keeps no highlighted item after the opened screen returns.
        return new PrimaryDrawerItem().withName(name).withIcon(iconRes).withIdentifier(identifier).withSelectable(false);
    }

    /**
     * The landlord's name and email from the settings, with the company logo when one is set
     * (loaded through MainApplication's DrawerImageLoader).
     */
    private ProfileDrawerItem getProfileDrawerItem() {
        String name = Preferences.getLandlordDisplayName();
        ProfileDrawerItem profile = new ProfileDrawerItem()
                .withName(TextUtils.isEmpty(name) ? getString(R.string.app_name) : name)
                .withEmail(Preferences.getLandlordEmail())
                .withIdentifier(1);
        Uri logo = Preferences.getCompanyLogoImageUri();
        // Without a stored logo URI the bundled logo is used.
        return logo != null ? profile.withIcon(logo) : profile.withIcon(R.drawable.logo_48);
    }

    private void openDrawerScreen(long identifier) {
        // Screens whose outcome changes this screen's lists are started for a result; the others
        // are started plainly, and an unknown identifier starts nothing.
        if (identifier == DRAWER_ARCHIVED_LEASES)
            startActivityForResult(new Intent(this, ArchivedLeasesActivity.class), RC_ARCHIVED_LEASES);
        else if (identifier == DRAWER_ARCHIVED_TENANTS)
            startActivityForResult(new Intent(this, ArchivedTenantsActivity.class), RC_ARCHIVED_TENANTS);
        else if (identifier == DRAWER_EXPENSES_TRACKER)
            startActivity(new Intent(this, ExpensesTrackerActivity.class));
        else if (identifier == DRAWER_PAST_LEASES)
            startActivity(new Intent(this, PastLeasesActivity.class));
        else if (identifier == DRAWER_PAYMENTS_LOG)
            startActivity(new Intent(this, PaymentsLogActivity.class));
        else if (identifier == DRAWER_SECURITY_DEPOSITS)
            startActivity(new Intent(this, SecurityDepositsActivity.class));
        else if (identifier == DRAWER_PERFORMANCE_CHARTS)
            startActivity(new Intent(this, PerformanceChartsActivity.class));
        else if (identifier == DRAWER_CLOUD_SYNC)
            startActivityForResult(new Intent(this, CloudSyncActivity.class), RC_CLOUD_SYNC);
        else if (identifier == DRAWER_WEB_PLATFORM)
            startActivity(new Intent(this, WebPlatformActivity.class));
        else if (identifier == DRAWER_FORUM)
            startActivity(new Intent(this, LandlordsCommunityForumActivity.class));
        else if (identifier == DRAWER_PREMIUM)
            startActivityForResult(new Intent(this, PremiumSubscriptionActivity.class), RC_PREMIUM);
        else if (identifier == DRAWER_SETTINGS)
            startActivityForResult(new Intent(this, PreferencesActivity.class), RC_SETTINGS);
        else if (identifier == DRAWER_ABOUT)
            startActivity(new Intent(this, AboutActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The previous callback goes in and the returned one is kept, for onPause to unregister.
        networkCallbackForCloudSync = CloudSyncService.verifyCloudSyncAndUpdateUI(this, R.id.ll_cloudSyncNotifications, networkCallbackForCloudSync);
        // Remote changes are synced down while the app runs; conflicts open the resolution screen.
        if (Preferences.Subscriptions.isCloudSyncSubscribed())
            CloudSyncService.registerSyncUpdateListener(this, conflictList -> {
                // The listener can fire after the activity is gone, so it launches only while the
                // activity is valid; the conflicts are copied into an ArrayList for the launch.
                if (Utils.isActivityValid(this))
                    CloudSyncConflictResolutionActivity.launchCloudSyncConflictResolution(this,
                            new ArrayList<>(conflictList), RC_CONFLICT_RESOLUTION);
            });
    }

    @Override
    protected void onPause() {
        // verifyCloudSyncAndUpdateUI may leave no callback to release.
        if (networkCallbackForCloudSync != null) {
            CloudSyncService.unregisterNetworkConnectivityChanges(networkCallbackForCloudSync);
            networkCallbackForCloudSync = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The sync listener stays registered from onResume until here, so it can fire while the
        // activity is paused.
        CloudSyncService.deRegisterSyncUpdateListener();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then the FAB sheet, and only then leaves the activity.
        if (drawer != null && drawer.isDrawerOpen())
            drawer.closeDrawer();
        else if (materialSheetFab != null && materialSheetFab.isSheetVisible())
            materialSheetFab.hideSheet();
        else
            super.onBackPressed();
    }

    // ---------------------------------------------------------------------------------------------
    // Members the fragments and adapters call
    // ---------------------------------------------------------------------------------------------

    public MainActivityFAB getFab() {
        return fab;
    }

    public CoordinatorLayout getRootView() {
        return rootView;
    }

    public BottomNavigationView getBottomNav() {
        return bottomNav;
    }

    /**
     * These casts rely on each page being registered at its TABS ordinal; onTabShown and
     * onRequestPermissionsResult check the result for null.
     */
    public DashboardFragment getDashboardFragment() {
        return (DashboardFragment) viewPagerAdapter.getFragmentForPosition(TABS.DASHBOARD.ordinal());
    }

    public PropertiesFragment getPropertiesFragment() {
        return (PropertiesFragment) viewPagerAdapter.getFragmentForPosition(TABS.PROPERTIES.ordinal());
    }

    public TenantsFragment getTenantsFragment() {
        return (TenantsFragment) viewPagerAdapter.getFragmentForPosition(TABS.TENANTS.ordinal());
    }

    public LeasesFragment getLeasesFragment() {
        return (LeasesFragment) viewPagerAdapter.getFragmentForPosition(TABS.LEASES.ordinal());
    }

    /**
     * Selecting the bottom navigation item switches the page through its listener.
     */
    public void selectTab(TABS tab) {
        // The navigation listener then sets the ViewPager page, whose page listener runs
        // onTabShown for the new tab.
        bottomNav.setSelectedItemId(tab.menuItemId);
    }

    public void newProperty() {
        // The new property's id comes back in the RC_NEW_PROPERTY branch of onActivityResult.
        startActivityForResult(new Intent(this, AddOrEditPropertyActivity.class), RC_NEW_PROPERTY);
    }

    public void newTenant() {
        // Also used by PropertiesFragment; the new tenant's id comes back in the RC_NEW_TENANT
        // branch.
        startActivityForResult(new Intent(this, AddOrEditTenantActivity.class), RC_NEW_TENANT);
    }

    @Override
    public void onLeaseSelected(long leaseId) {
        // Opens the chosen lease ready for a payment; the result comes back under RC_NEW_PAYMENT.
        ViewLeaseActivity.viewLeaseNewPayment(this, leaseId, RC_NEW_PAYMENT);
    }

    /**
     * Saves notes from DashboardNoteEditorDialog, both those added from the FAB and those edited
     * from the dashboard's notes card. A noteId of -1 is a new note.
     */
    @Override
    public void onSaveNoteClicked(long noteId, long noteDate, String noteTitle, String noteText, int noteColor,
                                  boolean highImportance, long reminderDateTime) {
        DBHelper.DashboardNote note;
        // Until the dashboard's notes card is bound, the notes are read from the database when it is.
        DashboardWidgetListAdapter adapter = getDashboardFragment().getDashboardListAdapter();
        // The notes card counts as bound only when the adapter and its notes RecyclerView both
        // exist; otherwise the card is refreshed from the database.
        boolean notesCardBound = adapter != null && adapter.getNotesRecyclerView() != null;
        if (noteId == -1) {
            // A new note starts with no linked lease and no strikeout.
            note = DBAdapter.DashboardNotes.addNote(noteDate, noteTitle, noteText, noteColor, null,
                    highImportance, false, reminderDateTime);
            // The dashboard is selected so the saved note is in view.
            selectTab(TABS.DASHBOARD);
            if (notesCardBound)
                getDashboardFragment().addNote(note);
            else
                getDashboardFragment().updateDashboardCards();
        } else {
            DBHelper.DashboardNote existing = DBAdapter.DashboardNotes.getNote(noteId);
            // A note deleted meanwhile is dropped silently: no snackbar and no alarm change.
            if (existing == null)
                return;
            // The dialog doesn't edit the linked lease or the strikeout, so both are carried over
            // from the stored note.
            note = DBAdapter.DashboardNotes.editNote(noteId, noteDate, noteTitle, noteText, noteColor,
                    existing.linkedLeaseId, highImportance, existing.strikeout, reminderDateTime);
            if (notesCardBound)
                adapter.getDashboardCardNoteAdapter().editNote(note);
            if (existing.reminderDateTime != -1)
                ScheduledTasks.cancelNoteReminderAlarm(this, noteId);
        }
        if (reminderDateTime != -1)
            ScheduledTasks.scheduleNoteReminderAlarm(this, note.noteId, reminderDateTime);
        SnackbarUtils.showSnackBar(rootView, "Note Saved");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branches below check ok themselves, since some update whatever the result.
        boolean ok = resultCode == RESULT_OK;

        switch (requestCode) {
            // This runs whatever the result code.
            case RC_ONBOARDING:
                // Done, Skip and Back all finish the onboarding; the licence comes next.
                if (!Preferences.isLicenseAgreementAccepted())
                    showEULA();
                break;

            case RC_NEW_PROPERTY:
                if (ok && data != null) {
                    // A missing extra passes -1 to addProperty.
                    getPropertiesFragment().addProperty(data.getLongExtra("propertyId", -1));
                    selectTab(TABS.PROPERTIES);
                    onSetupStepDone();
                }
                break;

            case RC_NEW_TENANT:
                if (ok && data != null) {
                    getTenantsFragment().addTenant(data.getLongExtra("tenantId", -1));
                    selectTab(TABS.TENANTS);
                    onSetupStepDone();
                }
                break;

            case RC_NEW_LEASE:
                if (ok && data != null) {
                    // With no lease id the lease list is left alone, but the tenant refresh and
                    // the setup step below still run.
                    long leaseId = data.getLongExtra("leaseId", -1);
                    if (leaseId != -1) {
                        LeaseListAdapter.LeaseAdapterItem lease = DBAdapter.Leases.getLeaseRecord(leaseId);
                        getLeasesFragment().addLease(lease);
                        // The property card is refreshed because it now has the new lease.
                        getPropertiesFragment().updateProperty(lease.propertyId);
                        selectTab(TABS.LEASES);
                        SnackbarUtils.showSnackBar(rootView, "New lease at " + lease.propertyName + " created");
                    }
                    if (data.getBooleanExtra("newTenantsCreated", false))
                        getTenantsFragment().resetTenantListAdapter();
                    onSetupStepDone();
                }
                break;

            case RC_NEW_PAYMENT:
                if (ok) {
                    // The lease list and dashboard are refreshed after any successful payment
                    // screen, and the tenant list only when a payment was actually added.
                    getLeasesFragment().resetLeaseList();
                    getDashboardFragment().updateDashboardCards();
                    if (data != null && data.getBooleanExtra("paymentAdded", false))
                        getTenantsFragment().resetTenantListAdapter();
                }
                break;

            case RC_MANAGE_PROPERTY:
                // The dashboard is refreshed whatever the result code, before the result-dependent
                // updates.
                getDashboardFragment().updateDashboardCards();
                if (ok && data != null) {
                    // A missing propertyId here defaults to 0, not -1.
                    getPropertiesFragment().editProperty(data.getLongExtra("propertyId", 0), data.getBooleanExtra("photoUpdated", false));
                    long newLeaseId = data.getLongExtra("newLeaseId", -1);
                    if (newLeaseId != -1)
                        getLeasesFragment().addLease(DBAdapter.Leases.getLeaseRecord(newLeaseId));
                }
                break;

            case RC_ARCHIVED_LEASES:
                if (ok) {
                    getLeasesFragment().setupLeasesAdapter();
                    getDashboardFragment().updateDashboardCards();
                }
                break;

            case RC_ARCHIVED_TENANTS:
                if (ok)
                    getTenantsFragment().resetTenantListAdapter();
                break;

            case RC_SETTINGS:
                // The let filter's visibility is updated whatever the settings screen returned.
                getLeasesFragment().updateLetFilterVisibility();
                if (ok && data != null) {
                    if (data.getBooleanExtra("dashboardCustomized", false))
                        getDashboardFragment().updateDashboardCards();
                    if (data.getBooleanExtra("personalDetailsUpdated", false)) {
                        updateGreeting();
                        // Rebuilds the drawer profile so a new name, email or logo shows.
                        accountHeader.updateProfile(getProfileDrawerItem());
                    }
                    if (data.getBooleanExtra("requiresRestart", false))
                        AlertDialogs.alert(this, "Restart Required", "The app needs to restart for the changes to take effect. Restart now?",
                                (dialog, which) -> Utils.restartApp(this));
                }
                break;

            case RC_PREMIUM:
                // Purchases remove the dashboard's ad cards.
                if (ok)
                    getDashboardFragment().updateDashboardCards();
                break;

            case RC_SIGN_IN:
                try {
                    // getResult throws ApiException when sign-in doesn't produce an account,
                    // including a cancelled sign-in, so every such case ends in the failure
                    // snackbar.
                    signIn(GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class));
                } catch (ApiException e) {
                    SnackbarUtils.showSnackBar(rootView, "Sign-in failed");
                }
                break;

            case RC_CLOUD_SYNC:
            case RC_CONFLICT_RESOLUTION:
                // The flag defaults to false, so the backup notice is removed unless the flag is
                // stored as true.
                if (!Preferences.getAppPref("remoteDbBackupExists", false))
                    getDashboardFragment().removeCloudSyncRemoteBackupExistsNotice();
                // A restart is requested only through a successful result carrying
                // appNeedsRestart.
                if (ok && data != null && data.getBooleanExtra("appNeedsRestart", false))
                    Utils.restartApp(this);
                break;
        }
    }

    /**
     * A new property, tenant or lease moves the dashboard's setup steps on.
     */
    private void onSetupStepDone() {
        // The dashboard cards are refreshed every time; the top container is refreshed only while
        // the setup steps may still show.
        getDashboardFragment().updateDashboardCards();
        if (Preferences.canShowInitialObjectives())
            getDashboardFragment().updateTopContainerUI();
    }

    /**
     * Utils.initiatePhoneCall asks the call permission through this activity; TenantsFragment
     * handles the answer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call is forwarded only when the tenants page fragment exists.
        if (getTenantsFragment() != null)
            getTenantsFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
