/*
 * Shows the cloud sync screen and runs it. It checks the user's Google Play subscription, offers a
 * purchase when there is none, and provides cloud backup, restore, conflict clearing and
 * Web-Platform import. onCreate shows a wait overlay, connects each button to a confirm-then-async
 * flow and starts the billing client. The billing callbacks query owned purchases and product
 * details, then pass the result to CloudServiceManager, whose status listener decides which panels
 * appear. Purchases go through the shared purchaseHandler, which verifies, acknowledges and grants
 * them. Backup state arrives through a CloudBackupManager listener added in onResume, and restore
 * or import sets appNeedsRestart, which onBackPressed returns to the caller.
 */
package com.dramevio.propertyleasemanager.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.SubscriptionVerification;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.billing.BillingManager;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudServiceManager;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.dramevio.propertyleasemanager.cloudsync.WebPlatformSynchronizer;
import com.dramevio.propertyleasemanager.persistance.CloudBackupManager;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener so that the billing client built in initBillingClient
 * reports the results of the purchase sheet to onPurchasesUpdated.
 */
public class CloudSyncActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    public static final String TAG = "CCloudSyncActivity";
    @BindView(R.id.rootView)
    ViewGroup rootView;
    @BindView(R.id.tvLoggedUser)
    TextView tvLoggedUser;
    @BindView(R.id.btnBackup)
    Button btnBackup;
    @BindView(R.id.btnExportWebDB)
    Button btnExportWebDB;
    @BindView(R.id.ivCloudSyncStatus)
    ImageView ivCloudSyncStatus;
    @BindView(R.id.ll_autoBackup)
    LinearLayout ll_autoBackup;
    @BindView(R.id.tvAutomaticBackup)
    TextView tvAutomaticBackup;
    @BindView(R.id.cbAutoBackup)
    CheckBox cbAutoBackup;
    @BindView(R.id.tvHowCloudSyncWorks)
    TextView tvHowCloudSyncWorks;
    @BindView(R.id.tvLastCloudSyncUpdate)
    TextView tvLastCloudSyncUpdate;
    @BindView(R.id.btnImportWebDB)
    Button btnImportWebDB;
    @BindView(R.id.btnClearConflicts)
    Button btnClearConflicts;
    @BindView(R.id.ll_purchaseSubscription)
    LinearLayout ll_purchaseSubscription;
    @BindView(R.id.svSubscriptionText)
    NestedScrollView svSubscriptionText;
    @BindView(R.id.svActiveSubscription)
    NestedScrollView svActiveSubscription;
    @BindView(R.id.tvSubscriptionText)
    TextView tvSubscriptionText;
    @BindView(R.id.ll_incorrectUserAccount)
    LinearLayout ll_incorrectUserAccount;
    @BindView(R.id.ll_notLoggedIn)
    LinearLayout ll_notLoggedIn;
    @BindView(R.id.tvSubscriptionPrice)
    TextView tvSubscriptionPrice;
    @BindView(R.id.btnPurchaseSubscription)
    Button btnPurchaseSubscription;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.ll_pleaseWaitOverlay)
    LinearLayout ll_pleaseWaitOverlay;
    @BindView(R.id.tvStatusMessage)
    TextView tvStatusMessage;
    @BindView(R.id.tvLastBackup)
    TextView tvLastBackup;
    @BindView(R.id.tvLastRestore)
    TextView tvLastRestore;
    @BindView(R.id.btnRestore)
    Button btnRestore;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tvWebPlatformToolsStatus)
    TextView tvWebPlatformToolsStatus;
    /**
     * Holds the product ids for the details query. It contains only the monthly sync id, which
     * onCreate adds before initBillingClient runs.
     */
    private List<String> subsSkus;
    /**
     * Holds the details for the monthly product, filled by the details query.
     * setSubscriptionVerificationListener is called only once this is non-null, so the
     * NOT_SUBSCRIBED branch can read its price and launchPurchaseFlow can build its flow params.
     */
    private SkuDetails subCloudSyncSkuDetails;
    /**
     * Set together with subscriptionPurchased when an owned subscription carries the monthly id.
     * updateSubscriptionAccountUI reads its auto-renew flag only while subscriptionPurchased is
     * true.
     */
    private Purchase subscriptionPurchase;
    /**
     * Holds the account captured when the purchase button is tapped. grantEntitlement stores this
     * value as the registered CloudSync email.
     */
    private String subscriptionEmailAccount;
    private boolean subscriptionPurchased = false;
    /**
     * Set after a successful restore or Web-Platform import. onBackPressed then returns it to the
     * caller instead of doing a plain back.
     */
    private boolean appNeedsRestart = false;
    private final CloudServiceManager cloudServiceManager = CloudServiceManager.getInstance();
    private final CloudBackupManager cloudBackupManager = CloudBackupManager.getInstance();
    /**
     * Keeps the exact listener instance added in onResume, so that onPause and onDestroy can
     * remove that same object.
     */
    private CloudBackupManager.CloudBackupUpdateListener cloudBackupUpdateListener;

    /**
     * Binds the views, sets fonts and the toolbar, then shows the wait overlay and hides every
     * subscription panel until billing reports back. The billing callbacks normally hide the
     * overlay; it is hidden early only when no user email is known. The method then connects each
     * action button and finally starts billing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_sync);
        ButterKnife.bind(this);
        TypefaceUtil.set(rootView);
        collapsingToolbar.setExpandedTitleTypeface(TypefaceUtil.getRegularTypeface());
        collapsingToolbar.setCollapsedTitleTypeface(TypefaceUtil.getRegularTypeface());
        setSupportActionBar(toolbar);
        // getSupportActionBar returns null when no action bar was installed, so the up-arrow call
        // is guarded.
        if ((getSupportActionBar()) != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        showWaitScreen("Verifying Subscription");
        svActiveSubscription.setVisibility(View.GONE);
        svSubscriptionText.setVisibility(View.GONE);
        ll_purchaseSubscription.setVisibility(View.GONE);
        ll_incorrectUserAccount.setVisibility(View.GONE);
        subsSkus = new ArrayList<>();
        subsSkus.add("cloud_sync_service_monthly");
        // With no signed-in email, the overlay is removed at once and the not-logged-in notice is
        // shown. Billing setup further down still runs.
        if (cloudServiceManager.getUserEmail() == null) {
            hideWaitScreen();
            ll_notLoggedIn.setVisibility(View.VISIBLE);
        }
        // Backup asks for confirmation first. It then runs only if the backup manager reports it
        // is initialized, and each outcome hides the overlay shown at the start of the confirm
        // handler.
        btnBackup.setOnClickListener(v -> AlertDialogs.alert(this, "Create Backup", "You are about to create a new backup. This will replace the old backup (if any) on the remote server." +
                "<br><br>Would you like to continue?", (dialog, which) -> {
            showWaitScreen("Performing Backup...");
            if (cloudBackupManager != null && cloudBackupManager.isInitialized()) {
                cloudBackupManager.performCloudBackup((success, error) -> {
                    if (success) {
                        // After success, the remoteDbBackupExists preference is set to false and
                        // the cloud metadata is refreshed. Restore is enabled because a remote
                        // copy now exists.
                        Preferences.setAppPref("remoteDbBackupExists", false);
                        cloudBackupManager.updateCloudMetaData();
                        // Closing the success dialog leads to promptIfAutoBackupIsDisabled, which
                        // offers to turn on automatic backup.
                        AlertDialogs.alertOK(this, "Backup Success!", Html.fromHtml("Backup has been successfully stored on remote server. You may restore the backup copy on your devices anytime.<br><br><small><u>Please Note:</u> if you have other devices using your data, it is recommended that you <u>restore</u> the last backed-up copy of your database on them.</small>"), (dialog1, which1) -> promptIfAutoBackupIsDisabled());
                        btnRestore.setEnabled(true);
                        hideWaitScreen();
                    } else {
                        hideWaitScreen();
                        AlertDialogs.alert(this, "Backup", "Backup process failed. Details: " + error);
                    }
                });
            } else {
                hideWaitScreen();
                SnackbarUtils.showSnackBar(this, "Failed to initiate backup");
            }
        }));
        // The confirmation text includes the date of the last backup, so the user sees which copy
        // will overwrite the local data.
        btnRestore.setOnClickListener(v -> AlertDialogs.alert(this, "Restore Remote Backup", "You are about to restore a remote backup copy of your database (dated: " + cloudBackupManager.getLastBackupDate() + ") over your local database." +
                "<br><br><u><b>Please Note:</b></u> Upon clicking <b>Yes</b>, the restore process initiates and <u>OVERWRITES</u> your local active database copy. This will make the remote database the effective version and will erase all data on the current database. This procedure is <b>irreversible</b>." +
                "<br><br>Would you like to proceed with the restore operation?", (dialog, which) -> {
            showWaitScreen("Performing Restore...");
            // Restore needs an initialized backup manager; otherwise only a snackbar is shown and
            // the overlay is dropped.
            if (cloudBackupManager.isInitialized()) {
                cloudBackupManager.restoreCloudBackup((success, error) -> {
                    if (success) {
                        // After a restore this device's conflicts are cleared. If a device
                        // document is returned, its manual-conflict-resolution-attempts field goes
                        // up by 1 through a Firestore server-side increment, so concurrent
                        // increments are not lost.
                        @Nullable DocumentReference deviceRef = CloudSyncService.clearConflictsForCurrentDevice(this);
                        if (deviceRef != null) {
                            deviceRef.update("manual-conflict-resolution-attempts", FieldValue.increment(1));
                        }
                        // Starts a down sync and sets appNeedsRestart, so leaving the screen tells
                        // the caller to restart the app.
                        CloudSyncService.startDownSync(this);
                        appNeedsRestart = true;
                        Preferences.setAppPref("remoteDbBackupExists", false);
                        AlertDialogs.alertOK(this, "Restore Success!", "Restore operation has been successfully completed. You may need to restart your app for changes to take effect properly.", (dialog1, which1) -> promptIfAutoBackupIsDisabled());
                        hideWaitScreen();
                    } else {
                        hideWaitScreen();
                        AlertDialogs.alert(this, "Restore", "Restore process failed. Details: " + error);
                    }
                });
            } else {
                hideWaitScreen();
                SnackbarUtils.showSnackBar(this, "Backup Manager not initialized");
            }
        }));
        // Clears conflicts on every device. The callback reports how many were removed: a count of
        // 3 gives "Total conflicts cleared: 3", a count of 0 gives the "No conflicts found"
        // message, and a failure shows an error icon.
        btnClearConflicts.setOnClickListener(v -> AlertDialogs.alert(this, "Clear Synchronization Conflicts", "This process will clear any pending conflicts for all devices. Once this process completes, please ensure that all devices have the same version of your data to prevent any future re-occurrence of conflicts."
                        + "<br><br>This can be done by performing a backup of data from the most updated devices and then a manual restore of data by the other devices. If you have an active Web-Platform account, then a restore from the web-platform database is recommended."
                , R.drawable.alert_color, "Proceed", (dialog, which) -> {
                    showWaitScreen("Clearing Conflicts...");
                    CloudSyncService.clearConflictsForAllDevices(this, (success, count) -> {
                        hideWaitScreen();
                        if (success) {
                            if (count > 0)
                                AlertDialogs.alert(this, "Clear Conflicts", "All conflicts on all devices have been cleared.\nTotal conflicts cleared: " + count);
                            else AlertDialogs.alert(this, "Clear Conflicts", "No conflicts found to clear.");
                        } else
                            AlertDialogs.alert(this, "Clear Conflicts", "Failed to clear conflicts.", R.drawable.error);
                    });
                }
                , "Cancel"));

        View tvLearnMore = findViewById(R.id.tvLearnMoreBackupTools);

        tvLearnMore.setOnClickListener(v -> {
            AlertDialogs.info(this, "Cloud Backup Tools", getString(R.string.cloud_backup_tools_learn_more));
        });

        // A row click toggles the checkbox only when the click did not come from the checkbox's
        // own listener; cbAutoBackupInternal marks that case. The label is refreshed either way.
        ll_autoBackup.setOnClickListener(v -> {
            if (!cbAutoBackupInternal)
                cbAutoBackup.setChecked(!cbAutoBackup.isChecked());
            updateAutomaticBackupLabel();
        });
        // The saved state is applied before the change listener is attached, so loading the value
        // does not trigger the listener or write the setting back.
        cbAutoBackup.setChecked(CloudBackupManager.isAutomaticBackupEnabled());
        // Tapping the row toggles the box, and this listener fires. It sets the flag and clicks
        // the row again, which now only refreshes the label, then saves the new state. Tapping the
        // box itself skips the first toggle, so both routes end with the label refreshed and the
        // setting stored.
        cbAutoBackup.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cbAutoBackupInternal = true;
            ll_autoBackup.performClick();
            cbAutoBackupInternal = false;
            CloudBackupManager.setAutomaticBackupEnabled(cbAutoBackup.isChecked());
        });
        updateAutomaticBackupLabel();
        // Import stays disabled until the backup listener from onResume finds out whether a
        // Web-Platform exists.
        btnImportWebDB.setEnabled(false);
        // Import runs a chain of asynchronous steps. It reads the registered-user document keyed
        // by the signed-in email, takes its linked-uid, checks that an exported dump exists,
        // fetches the dump date for a final confirmation, then replaces the local database. Each
        // failing step re-enables the button and hides the overlay on its own, because there is no
        // shared completion path.
        btnImportWebDB.setOnClickListener(v -> AlertDialogs.alert(this, "Import Database", "This process will import the Web-Platform database and <u>replace</u> the local copy. Make sure that you have exported the database from the Web-Platform first. This action is irreversible.<br><br>Would you like to proceed with the import?", (dialog, which) -> {
            showWaitScreen("Importing and overwriting database");
            // The button is disabled while the import chain runs, so a second tap cannot start
            // another run.
            btnImportWebDB.setEnabled(false);
            FirebaseFirestore.getInstance().collection("cloud-sync-registered-users")
                    .document(FirebaseAuth.getInstance().getCurrentUser().getEmail()).get()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful() && task.getResult() != null) {
                            // linked-uid is read as a Long. A missing field yields null, which
                            // leads to the branch that reports error (1).
                            Long linkedUid = task.getResult().getLong("linked-uid");
                            if (linkedUid != null) {
                                WebPlatformSynchronizer.checkIfWebSqlDumbFileExists(databaseExists -> {
                                    if (databaseExists) {
                                        WebPlatformSynchronizer.getWebPlatformDatabaseDumpMetaData((success, date) -> {
                                            if (success) {
                                                // The dump date is shown in short form. The import
                                                // starts only when the user accepts this second
                                                // dialog.
                                                AlertDialogs.alert(this, "Import Web-Platform Database", "Web-Platform Database export date:<br><b>" + DateTimeUtils.toDateTime_Short(date) + "</b><br><br>Proceed?", (dialog1, which1) -> WebPlatformSynchronizer.importWebAndReplaceLocalDatabase(this, linkedUid, (imported, error) -> {
                                                    if (imported) {
                                                        // Setting this flag makes back navigation report
                                                        // that the app must restart.
                                                        appNeedsRestart = true;
                                                        AlertDialogs.alert(this, "Import Database", Html.fromHtml("Web-Platform database has been imported and replaced the local database successfully.<br><br><small>Please note: An app restart will be required after closing this screen.</small>"));
                                                    } else {
                                                        AlertDialogs.alert(this, "Import Database", "Failed to import Web-Platform database. Details: " + error);
                                                    }
                                                    btnImportWebDB.setEnabled(true);
                                                    hideWaitScreen();
                                                }));
                                            } else {
                                                AlertDialogs.alert(this, "Import Database", "Failed to import Web-Platform database. Details: Unable to get metadata.");
                                                btnImportWebDB.setEnabled(true);
                                                hideWaitScreen();
                                            }
                                        });
                                    } else {
                                        AlertDialogs.alert(this, "Import Database", "Failed to import Web-Platform database. Web-Platform database has not been exported. Please export the database from the Web-Platform and try again.");
                                        tvWebPlatformToolsStatus.setText("Web-Platform database does not exist.");
                                        btnImportWebDB.setEnabled(true);
                                        hideWaitScreen();
                                    }
                                });
                            } else {
                                btnImportWebDB.setEnabled(true);
                                hideWaitScreen();
                                SnackbarUtils.showSnackBar(this, "Failed to retrieve linked user Id (1)");
                            }
                        } else {
                            btnImportWebDB.setEnabled(true);
                            hideWaitScreen();
                            SnackbarUtils.showSnackBar(this, "Failed to retrieve linked user Id (2)");
                        }
                    });
        }));
        // Default status text. The backup listener replaces it once it knows whether a
        // Web-Platform exists.
        tvWebPlatformToolsStatus.setText("Web-Platform Sync Tools is unavailable.");
        // Starts the billing connection. Its callbacks finish the subscription check and hide the
        // overlay shown earlier.
        initBillingClient();
        Intent intent = getIntent();
        // When the screen is opened with showBackupRestoreButtonsTip, the app bar collapses with
        // animation. After 1200 ms a tap-target highlight is drawn over the backup and restore
        // buttons, so the target is placed after the collapse has had time to run.
        if (intent != null && intent.getBooleanExtra("showBackupRestoreButtonsTip", false)) {
            appbar.setExpanded(false, true);
            (new Handler()).postDelayed(() -> {
                TapTargetView.showFor(this,
                        Utils.prepareTarget(TapTarget.forView(findViewById(R.id.ll_backupAndRestoreButtons),
                                "Restore/Backup Your Database",
                                Html.fromHtml(getString(R.string.cloudsync_activity_backup_copy_exists)))
                                .transparentTarget(true))
                                .targetRadius(100));
            }, 1200);
        }
    }

    /**
     * Prompts only when automatic backup is off. Accepting clicks the checkbox, which turns it on
     * and lets its change listener save the setting and refresh the label.
     */
    private void promptIfAutoBackupIsDisabled() {
        if (!CloudBackupManager.isAutomaticBackupEnabled()) {
            AlertDialogs.alert(this, "Turn On Automatic Backup", "Note that automatic backup is turned off. Would you like to turn on automatic backup now?", (dialog, which) -> cbAutoBackup.performClick());
        }
    }

    /**
     * The billing client is created in initBillingClient and released in onDestroy.
     * purchaseHandler and launchPurchaseFlow both use it.
     */
    private BillingClient billingClient;
    /**
     * Counts reconnection attempts in onBillingServiceDisconnected. After three retries the screen
     * stops retrying and reports failure.
     */
    private int failedConnectionAttempts = 0;
    /**
     * Counts failed acknowledgements across retries. It is never reset, so the retry limit applies
     * for the whole life of the activity.
     */
    private int failedAcknowledgementAttempts = 0;
    /**
     * The same handler serves BillingManager verification at setup and onPurchasesUpdated, so
     * purchases from both paths go through the same checks and grant.
     */
    private final BillingManager.PurchaseHandler purchaseHandler = new BillingManager.PurchaseHandler() {
        @Override
        public void handlePurchase(Purchase purchase) {
            // Billing callbacks may arrive off the UI thread, so the purchase is handled inside
            // runOnUiThread.
            runOnUiThread(() -> {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // A purchase whose JSON and signature fail verification is rejected before any
                    // acknowledgement, so it never reaches grantEntitlement.
                    if (!SubscriptionVerification.verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                        SnackbarUtils.showSnackBar(CloudSyncActivity.this, "Error: Invalid Purchase!");
                        return;
                    }
                    // Acknowledge purchase
                    if (!purchase.isAcknowledged()) {
                        // Play Billing requires acknowledgement. Entitlement is granted only after
                        // acknowledgement succeeds, or at once when the purchase is already
                        // acknowledged.
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                grantEntitlement(purchase);
                            } else {
                                //Try again after some time
                                failedAcknowledgementAttempts++;
                                // Each failure is logged with its response code and debug message
                                // and sent to Firebase Analytics as an
                                // acknowledgement_failure_cloud_sync event.
                                Log.d(TAG, "Failed to acknowledge purchase (attempt " + failedAcknowledgementAttempts + "). Reason: " + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
                                Bundle bundle = new Bundle();
                                bundle.putInt("code", billingResult.getResponseCode());
                                bundle.putString("message", billingResult.getDebugMessage());
                                FirebaseAnalytics.getInstance(CloudSyncActivity.this).logEvent("acknowledgement_failure_cloud_sync", bundle);
                                // Retries are 1000 ms apart and stop once the counter passes 3.
                                // Failures one to three each schedule another handlePurchase and
                                // the fourth does not, giving four acknowledgement attempts in
                                // total.
                                if (failedAcknowledgementAttempts <= 3) {
                                    showWaitScreen("Verifying purchase...");
                                    new Handler().postDelayed(() -> handlePurchase(purchase), 1000);
                                }
                            }
                        });
                    } else {
                        grantEntitlement(purchase);
                    }
                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    // A pending purchase is neither acknowledged nor granted here; the user is
                    // only told to finish the transaction.
                    AlertDialogs.alert(CloudSyncActivity.this, "Notification", "Your purchase is pending. Please complete your transaction to finish the purchase.");
                } else {
                    AlertDialogs.alert(CloudSyncActivity.this, "Notification", "Purchase is unspecified.");
                }
            });
        }

        @Override
        public void grantEntitlement(Purchase purchase) {
            runOnUiThread(() -> {
                if (purchase.getSkus().contains("cloud_sync_service_monthly")) {
                    Log.d(TAG, "Purchase successful.");
                    Preferences.CloudSync.setRegisteredEmail(subscriptionEmailAccount);
                    cloudServiceManager.setSubscriptionPurchased(true);
                    AlertDialogs.info(CloudSyncActivity.this, "Subscription Purchased", "<big>Congratulations!</big><br>You have just been subscribed to the <b>CloudSync</b> service." +
                            "<br><br>You can start enjoying accessing your Property Lease Manager data from any device and have your data always backed-up! You may download the app on any device you intend to access your database, while logging in with the same account you used to purchase the subscription." +
                            "<br><br><small>If you have any queries on <b>CloudSync</b> contact us on support@mail.example</small>");
                    svSubscriptionText.setVisibility(View.GONE);
                    ll_purchaseSubscription.setVisibility(View.GONE);
                    updateCloudSyncUI();
                    // Passing null means no offer text is rebuilt; only the account and
                    // subscription status lines are rewritten.
                    updateSubscriptionAccountUI(null);
                    CloudSyncService.startDownSync(CloudSyncActivity.this);
                }
                hideWaitScreen();
                Log.d(TAG, "Initial inventory query finished; main UI enabled.");
            });
        }
    };

    /**
     * Builds the client with this activity as the purchase listener and with pending purchases
     * enabled, then connects. On setup success it verifies owned purchases, queries owned
     * subscriptions and then product details. The verification listener is installed only once the
     * details arrive. On setup failure the error is shown and the overlay is hidden.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    BillingManager.verifyPurchases(billingClient, purchaseHandler);
                    QueryPurchasesParams p = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
                    billingClient.queryPurchasesAsync(p, (billingResult1, list) -> {
                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // subscriptionPurchased becomes true if any owned subscription carries
                            // the monthly id. An empty list leaves both fields unchanged.
                            if (list.size() > 0) {
                                for (Purchase purchase : list) {
                                    if (purchase.getSkus().contains("cloud_sync_service_monthly")) {
                                        subscriptionPurchase = purchase;
                                        subscriptionPurchased = true;
                                    }
                                }
                            }
                            // Details are queried even when a subscription is already owned,
                            // because the verification listener that drives the panels is
                            // installed only after details are found.
                            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder()
                                    .setSkusList(subsSkus).setType(BillingClient.SkuType.SUBS);// Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                            billingClient.querySkuDetailsAsync(params.build(),
                                    (billingResult2, skuDetailList) -> {
                                        Log.d(TAG, "SkuDetailsResult: (Response Code) " + billingResult2.getResponseCode());
                                        // The first detail matching the monthly id is kept. A null
                                        // or empty list shows a connectivity hint and leaves the
                                        // field null, which skips verification setup.
                                        if (skuDetailList != null && skuDetailList.size() > 0) {
                                            for (SkuDetails skuDetails : skuDetailList) {
                                                if (skuDetails.getSku().equals("cloud_sync_service_monthly")) {
                                                    subCloudSyncSkuDetails = skuDetails;
                                                    break;
                                                }
                                            }
                                        } else {
                                            SnackbarUtils.showSnackBar(CloudSyncActivity.this, "Something went wrong. Please make sure you are connected to the internet and an try again later");
                                        }
                                        if (subCloudSyncSkuDetails != null) {
                                            setSubscriptionVerificationListener();
                                        }
                                        // The overlay is hidden once the details result arrives,
                                        // whether or not a match was found.
                                        hideWaitScreen();
                                    });
                        }
                    });
                } else {
                    // On setup failure the debug message goes to the log, an alert and the inline
                    // error text; the alert and the text need the UI thread.
                    Log.d(TAG, "onBillingSetupFinished>> " + billingResult.getDebugMessage() + " (" + billingResult.getResponseCode() + ")");
                    runOnUiThread(() -> {
                        AlertDialogs.alert(CloudSyncActivity.this, "Error", billingResult.getDebugMessage());
                        showErrorMessage(billingResult.getDebugMessage());
                    });
                    updateSubscriptionAccountUI(null);
                    hideWaitScreen();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The post-increment compares before counting. Values 0, 1 and 2 pass, so up to
                // three reconnects are scheduled 2000 ms apart, and the fourth disconnect shows
                // the failure message.
                if (failedConnectionAttempts++ < 3) {
                    new Handler().postDelayed(() -> {
                        // Here this refers to the anonymous state listener, so the same callbacks
                        // handle the retried connection.
                        billingClient.startConnection(this);
                    }, 2000);
                } else {
                    hideWaitScreen();
                    SnackbarUtils.showSnackBar(CloudSyncActivity.this, "Failed to retrieve subscription details. Please try again later");
                }
            }
        });
    }

    /**
     * Shows the billing error under a fixed prefix. A message "X" displays "Cannot initialize
     * CloudSync." followed by "X" on the next line.
     */
    private void showErrorMessage(String errMsg) {
        TextView tvErrorMsg = findViewById(R.id.tvErrorMessage);
        tvErrorMsg.setText("Cannot initialize CloudSync.\n" + errMsg);
        tvErrorMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Registers the listener that turns each subscription status into panel changes, then passes
     * the owned-subscription flag to CloudServiceManager. Mismatch shows the wrong-account notice,
     * a missing account shows an alert, not subscribed shows the offer and sets up the purchase
     * button, and subscribed shows the active sync views.
     */
    private void setSubscriptionVerificationListener() {
        Log.d(TAG, "in setSubscriptionVerificationListener() ");
        cloudServiceManager.setSubscriptionVerificationListener(subscriptionStatus -> {
            Log.d(TAG, "Subscription Status(1): " + String.valueOf(subscriptionStatus));
            // Status callbacks may come from another thread, so the panel changes run on the UI
            // thread.
            runOnUiThread(() -> {
                switch (subscriptionStatus) {
                    case ACCOUNT_MISMATCH:
                        ll_incorrectUserAccount.setVisibility(View.VISIBLE);
                        updateSubscriptionAccountUI(null);
                        hideWaitScreen();
                        break;
                    case ACCOUNT_DOES_NOT_EXIST:
                        // The alert is shown only while the activity is still valid, so no dialog
                        // is attached to a finishing activity.
                        if (Utils.isActivityValid(this)) {
                            AlertDialogs.alert(this, "Subscription Info", "Remote database not found using current logged in account. Please use the original device with which you purchased the subscription and store a remote copy to start syncing to this device.");
                            hideWaitScreen();
                        }
                        break;
                    case NOT_SUBSCRIBED:
                        // The price comes from subCloudSyncSkuDetails, which is non-null whenever
                        // this listener exists, because the listener is registered only after the
                        // details were found.
                        updateSubscriptionAccountUI(subCloudSyncSkuDetails.getPrice());
                        btnPurchaseSubscription.setOnClickListener(v -> {
                            showWaitScreen("Connecting with Google Play");
                            // The email is captured at click time, so the confirmation text and
                            // the later grant both use the account signed in when buying.
                            subscriptionEmailAccount = cloudServiceManager.getUserEmail();
                            if (subscriptionEmailAccount == null) {
                                if (Utils.isActivityValid(this)) {
                                    AlertDialogs.alert(this, "Not Logged In", "Unable to purchase subscription because you are not logged in. Please log in first (from main menu) and try again.");
                                    hideWaitScreen();
                                }
                                return;
                            }
                            Log.d(TAG, "Launching subscription confirmation dialog...");
                            AlertDialogs.alertOK(this, "CloudSync Subscription", Html.fromHtml("You will now proceed to purchase a monthly subscription under user account <b>" + subscriptionEmailAccount + "</b>.<br><br>Please note that since CloudSync subscriptions are account based, you shall always be logged-in using the said user account for CloudSync to operate."), (dialog, which) -> launchPurchaseFlow());
                        });
                        hideWaitScreen();
                        break;
                    case SUBSCRIBED:
                        // In the SUBSCRIBED branch the overlay is left to updateCloudSyncUI, which
                        // hides it when it is done.
                        updateCloudSyncUI();
                        updateSubscriptionAccountUI(null);
                        break;
                }

            });
        });
        cloudServiceManager.setSubscriptionPurchased(subscriptionPurchased);
    }

    /**
     * Refuses a second purchase when CloudServiceManager already reports a subscription; otherwise
     * it opens the Play purchase sheet for the monthly product. An OK response only means the
     * sheet opened. The outcome arrives later in onPurchasesUpdated.
     */
    private void launchPurchaseFlow() {
        boolean serviceAlreadySubscribed = CloudServiceManager.getInstance().isCloudSyncSubscribed();
        if (serviceAlreadySubscribed) {
            AlertDialogs.alert(this, "Purchase CloudSync Subscription", "You are already subscribed to CloudSync service. If you think this is showing in error, please contact support@mail.example");
        } else {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(subCloudSyncSkuDetails)
                    .build();
            BillingResult billingResult = billingClient.launchBillingFlow(this, billingFlowParams);
            int responseCode = billingResult.getResponseCode();
            if (responseCode != BillingClient.BillingResponseCode.OK)
                SnackbarUtils.showSnackBar(this, "Something went wrong. Please try again later");
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                purchaseHandler.handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            SnackbarUtils.showSnackBar(this, "Subscription is already owned");
            BillingManager.verifyPurchases(billingClient, purchaseHandler);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            SnackbarUtils.showSnackBar(this, "Purchase cancelled by user");
        } else {
            // Handle any other error codes.
            Log.d(TAG, "BillingResult>> " + billingResult.getDebugMessage());
            SnackbarUtils.showSnackBar(this, "Failed to execute purchase flow");
        }
        hideWaitScreen();
    }

    /**
     * True only while the checkbox listener clicks the row, which tells the row handler not to
     * toggle again. Without it the two handlers would keep triggering each other.
     */
    private boolean cbAutoBackupInternal = false;

    /**
     * When checked, shows the last backup date from CloudBackupManager; when unchecked, shows only
     * the disabled notice. It is called after each toggle and each backup update.
     */
    private void updateAutomaticBackupLabel() {
        tvAutomaticBackup.setText(Html.fromHtml(cbAutoBackup.isChecked() ? "<big>Automatic Backup</big><br>" +
                "<b>Backup of your data will be managed automatically</b><br>" +
                "Last Backup: <b>" + cloudBackupManager.getLastBackupDate() + "</b>" : "<big>Automatic Backup</big><br><b>Automatic backup disabled</b>"));
    }

    /**
     * Both overlay helpers go through runOnUiThread, which runs at once on the UI thread and posts
     * otherwise, so billing and cloud callbacks can call them from any thread.
     */
    private void showWaitScreen(String message) {
        runOnUiThread(() -> {
            ll_pleaseWaitOverlay.setVisibility(View.VISIBLE);
            // The message is rendered as HTML, so the fixed "Please Wait..." suffix goes on its
            // own line through a br tag.
            tvStatusMessage.setText(Html.fromHtml(message + "<br>Please Wait..."));
        });
    }

    private void hideWaitScreen() {
        runOnUiThread(() -> ll_pleaseWaitOverlay.setVisibility(View.GONE));
    }

    /**
     * Rebuilds the account line and, depending on state, the offer. With an owned subscription it
     * adds the renewal mode, and if nobody is signed in it shows the notice until a sign-in
     * succeeds. Without one, a non-null price fills and shows the offer panel, and null leaves
     * only the account line.
     */
    private void updateSubscriptionAccountUI(@Nullable String subscriptionPrice) {
        runOnUiThread(() -> {
            String userAccountText = "Not logged in.";
            if (cloudServiceManager.isAuthenticated()) {
                userAccountText = "Logged in as <b>" + cloudServiceManager.getUserEmail() + "</b>";
            }
            // Animates the visibility and text changes made below inside rootView.
            TransitionManager.beginDelayedTransition(rootView);
            if (subscriptionPurchased) {
                tvLoggedUser.setText(Html.fromHtml(userAccountText
                        + "<br><small>Subscription status: " + (subscriptionPurchase.isAutoRenewing() ? "Auto Renewable" : "Non-Auto Renewable") + "</small>"));
                if (cloudServiceManager.getUserEmail() == null) {
                    ll_notLoggedIn.setVisibility(View.VISIBLE);
                    // The listener removes itself after the first successful sign-in. A failed
                    // attempt keeps it registered for later attempts.
                    cloudServiceManager.addOnAuthenticationCompletedListener(new CloudServiceManager.OnAuthenticationCompletedListener() {
                        @Override
                        public void completed(boolean success) {
                            if (success) {
                                cloudServiceManager.removeOnAuthenticationCompletedListener(this);
                                ll_notLoggedIn.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            } else {
                if (subscriptionPrice != null) {
                    tvLoggedUser.setText(Html.fromHtml(userAccountText
                            + "<br><small>Subscription status: <i>Inactive (Consider renewing)</i></small>"));
                    String subscriptionDescriptionText = getResources().getString(R.string.subscription_description_text);
                    // The resource text holds a %subscription_price% placeholder that is replaced
                    // by the store price. For example, "Only %subscription_price%" with the price
                    // "1.99" becomes "Only 1.99".
                    subscriptionDescriptionText = subscriptionDescriptionText.replace("%subscription_price%", subscriptionPrice);
                    tvSubscriptionText.setText(Html.fromHtml(subscriptionDescriptionText));
                    tvSubscriptionPrice.setText(Html.fromHtml("For only <b>" + subscriptionPrice + "</b> per month"));
                    svSubscriptionText.setVisibility(View.VISIBLE);
                    ll_purchaseSubscription.setVisibility(View.VISIBLE);
                    (new Handler()).postDelayed(() -> {
                        // After 1500 ms the app bar collapses with animation.
                        appbar.setExpanded(false, true);
                    }, 1500);
                } else {
                    tvLoggedUser.setText(Html.fromHtml(userAccountText));
                }
            }
        });
    }

    // Replaces a "remove:" link with a span that asks to de-register the linked device
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        // Reads the URL span's range and flags so that the replacement span covers the same text
        // with the same flags.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The URL has the form remove:<registration>, and a registration has the form
                // id;name. For "remove:abc;Tablet" the registration is "abc;Tablet" and the shown
                // name is "Tablet". deRegisterDevice receives the whole registration string.
                String registration = span.getURL().substring(span.getURL().indexOf(':') + 1);
                String deviceName = registration.substring(registration.indexOf(";") + 1);
                AlertDialogs.alert(CloudSyncActivity.this, "Remove Registered Device",
                        "Are you sure you want to de-register device '<b>" + deviceName + "</b>'?"
                                + "<br><br><small><b>What happens when a device is de-registered?</b>"
                                + "<br>Basically, when a device is de-registered, it won't receive any more synchronization updates and any pending synchronizations on that device will be cancelled."
                                + "<br><br><b>Can this device be registered again after de-registering?</b>"
                                + "<br>Yes. When a device signs-in on a CloudSync account, it will be registered automatically.</small>", (dialog, which) -> {
                    CloudSyncService.deRegisterDevice(registration, (success, errorMessage) -> {
                        // The overlay appears once the de-register call reports back. On success a
                        // down sync starts, and after 1000 ms updateCloudSyncUI rebuilds the
                        // device list and hides the overlay.
                        showWaitScreen("De-registering device");
                        if (success) {
                            CloudSyncService.startDownSync(CloudSyncActivity.this);
                            new Handler().postDelayed(() -> runOnUiThread(() -> {
                                updateCloudSyncUI();
                                AlertDialogs.alert(CloudSyncActivity.this, "De-register Device", "Device (" + deviceName + ") de-registration is complete.");
                            }), 1000);
                        } else {
                            hideWaitScreen();
                            AlertDialogs.alert(CloudSyncActivity.this, "De-register Device", Html.fromHtml(
                                    "Device de-registration has failed. More Details:<br><br>" + errorMessage));
                        }
                    });
                });
            }
        };
        // The clickable span replaces the URL span over the same range, so a tap opens the
        // de-register dialog instead of following the URL.
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Parses the HTML, replaces every URL span with the de-register handler and installs
     * LinkMovementMethod; without it the TextView does not pass taps to a ClickableSpan.
     */
    protected void setRegisteredDevicesTextViewHTML(TextView text, String html) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the last sync time and, asynchronously, the list of registered devices. With no
     * signed-in email it only greys out the status icon. The active subscription panel and the
     * uncoloured icon appear only when the status is SUBSCRIBED.
     */
    private void updateCloudSyncUI() {
        showWaitScreen("Preparing UI");
        if (cloudServiceManager.getUserEmail() == null) {
            ivCloudSyncStatus.setColorFilter(getResources().getColor(R.color.gray));
            hideWaitScreen();
        } else {
            // A stored timestamp of 0 reads "Not yet done"; any other value is formatted as a
            // date-time.
            String resultText = "Last CloudSync Update<br>"
                    + "<b>" + (Preferences.CloudSync.getLastUpdateTimestamp() == 0 ? "Not yet done" : DateTimeUtils.toDateTime(Preferences.CloudSync.getLastUpdateTimestamp())) + "</b><br>";
            // The plain summary is shown at once. The device callback later replaces it with the
            // summary plus the list.
            tvLastCloudSyncUpdate.setText(Html.fromHtml(resultText));
            cloudServiceManager.getRegisteredDevices(registeredDevices -> {
                StringBuilder deviceListBuilder = new StringBuilder();
                String numberOfDevices;
                if (registeredDevices != null) {
                    deviceListBuilder.append("<br>");
                    for (String device : registeredDevices) {
                        // Entries containing ";" have the form id;name and get a Remove link
                        // carrying the whole entry. This test runs before the web-app prefix
                        // check, so an entry that matches both gets a link. Other entries are
                        // listed without one.
                        if (device.contains(";")) {
                            String deviceName = device.substring(device.indexOf(";") + 1);
                            deviceListBuilder.append("&bull; ").append(deviceName).append(" <a href='remove:").append(device).append("'>Remove</a><br>");
                        } else if (device.startsWith("web-app")) {
                            deviceListBuilder.append("&bull; Web Platform<br>");
                        } else {
                            deviceListBuilder.append("&bull; Unrecognized device<br>");
                        }
                    }
                    // The count is the list size, so web and unrecognized entries are included. A
                    // null list shows N/A and no device lines.
                    numberOfDevices = String.valueOf(registeredDevices.size());
                    deviceListBuilder.append("<br>The above devices are actively in sync.");
                } else {
                    numberOfDevices = "N/A";
                }
                setRegisteredDevicesTextViewHTML(tvLastCloudSyncUpdate, resultText
                        + "<br>Number of Registered Devices: <b>" + numberOfDevices + "</b>" + deviceListBuilder);
            });
            tvHowCloudSyncWorks.setOnClickListener(v -> {
                AlertDialogs.info(this, "How CloudSync Works", "<b>1. How does CloudSync work?</b>" +
                        "<br>CloudSync is actively running. So when you make changes to the database, such as creating a new tenant, editing a property or inserting a new lease, it will initiate data synchronization across your devices." +
                        " Subsequently, Web-Platform is also constantly synchronizing with your devices thanks to CloudSync." +
                        "Moreover, all devices linked with the same account, are kept up-to-date with the information stored on your Property Lease Manager app. " +
                        "For all this to work seamlessly, Internet connection is crucial for databases of your synced devices to stay up-to-date. So whenever possible, make sure you have an active internet connection." +
                        "<br><br><b>2. What information is transferred by CloudSync?</b>" +
                        "<br>At the moment, only data pertaining to the database will be stored on cloud. Property photos, lease agreements and other documents will not be uploaded/stored/synced." +
                        "<br><br><b>3. How can I access CloudSync on other devices?</b>" +
                        "<br>To fully benefit from CloudSync, make sure to login with your Google Account in your app. Your other devices should also use the same account you subscribed CloudSync with, in the first place." +
                        "<br><br><small>Need more help on using <b>CloudSync</b>? Contact us on <b>support@mail.example</b></small>");
            });
            if (cloudServiceManager.getSubscriptionStatus() == CloudServiceManager.SUBSCRIPTION_STATUS.SUBSCRIBED) {
                svActiveSubscription.setVisibility(View.VISIBLE);
                // Clearing the filter restores the icon's own colours. It runs through post, on
                // the UI thread after pending view work.
                ivCloudSyncStatus.post(() -> ivCloudSyncStatus.setColorFilter(null));
            }
            hideWaitScreen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: resuming...");
        cloudBackupManager.addCloudBackupUpdateListener(cloudBackupUpdateListener = returnStatus -> {
            Log.d(TAG, "onUpdate: cloudbackup info received - returnStatus: " + returnStatus);
            if (cloudBackupManager.isInitialized()) {
                runOnUiThread(() -> {
                    btnBackup.setEnabled(true);
                    btnExportWebDB.setEnabled(true);
                    WebPlatformSynchronizer.checkIfWebPlatformExists(webPlatformExists -> {
                        btnImportWebDB.setEnabled(webPlatformExists);
                        if (webPlatformExists)
                            tvWebPlatformToolsStatus.setText("Web-Platform Tools ready to sync.");
                        else
                            tvWebPlatformToolsStatus.setText("Web-Platform not activated. Import is unavailable.");
                    });
                    if (returnStatus == 1) {
                        btnRestore.setEnabled(cloudBackupManager.cloudBackupCopyExists());
                    }
                    tvLastBackup.setText(Html.fromHtml("Last Backup: <b>" + cloudBackupManager.getLastBackupDate() + "</b>"));
                    tvLastRestore.setText(Html.fromHtml("Last Restore: <b>" + Preferences.CloudSync.getLastCloudRestoreDate() + "</b>"));
                    updateAutomaticBackupLabel();
                });
            } else {
                Log.d(TAG, "CloudBackup Manager not initialized");
            }
        });
        cloudBackupManager.updateCloudMetaData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cloudServiceManager.setSubscriptionVerificationListener(null);
        cloudBackupManager.removeCloudBackupUpdateListener(cloudBackupUpdateListener);
        cloudBackupUpdateListener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (appNeedsRestart) {
            Intent intent = new Intent();
            intent.putExtra("appNeedsRestart", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cloudBackupManager.removeCloudBackupUpdateListener(cloudBackupUpdateListener);
        cloudBackupUpdateListener = null;
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }
}
