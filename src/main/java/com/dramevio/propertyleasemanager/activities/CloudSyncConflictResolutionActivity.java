/*
 * Shows the cloud-sync conflicts passed in by the caller and offers three ways to recover from
 * them. The first imports the Web-Platform database over the local one. The second exports a local
 * backup and then opens the Web-Platform import page in a browser. The third restores the local
 * database from the cloud backup. The tools are wired only after a connectivity check, a CloudSync
 * authentication callback and a subscription check. Each onResume starts a down sync and listens
 * to the user's Firestore transactions until none of them lists this device as conflicting, then
 * offers to close. The appNeedsRestart flag is set by a successful import or restore and decides
 * whether the caller gets a RESULT_OK with a restart extra.
 */
package com.dramevio.propertyleasemanager.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudServiceManager;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.dramevio.propertyleasemanager.cloudsync.ConflictObject;
import com.dramevio.propertyleasemanager.cloudsync.WebPlatformSynchronizer;
import com.dramevio.propertyleasemanager.persistance.CloudBackupManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.List;

/**
 * Launched for a result through launchCloudSyncConflictResolution. A result is set only by
 * finishActivity when a restart is needed.
 */
public class CloudSyncConflictResolutionActivity extends AppCompatActivity {

    private static final String TAG = "ConflictResActivity";

    /**
     * Its current user's email is the document key under "cloud-sync-registered-users", used for
     * both the linked-uid lookup and the transactions listener.
     */
    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    private final CloudServiceManager cloudServiceManager = CloudServiceManager.getInstance();

    private TextView tvNumConflicts, tvConflictsText, tvStatusMessage, tvConflictInstructions;
    private LinearLayout ll_pleaseWaitOverlay;

    /**
     * Set to true only after a successful web import or a cloud restore. It is read when the
     * screen closes to decide between returning the restart result and just finishing.
     */
    private boolean appNeedsRestart = false;

    /**
     * Written on the UI thread in onResume and onPause, but read inside the authentication
     * callback. It lets that callback skip attaching the Firestore listener if the screen was
     * paused in the meantime.
     */
    private volatile boolean resumed = false;

    private CloudBackupManager.CloudBackupUpdateListener cloudBackupUpdateListener;

    /**
     * Puts the list under the "conflicts" key, which is the same key read back in onCreate and
     * onNewIntent. The request code lets the caller match the result that finishActivity sets.
     */
    public static void launchCloudSyncConflictResolution(Activity activity, @NonNull ArrayList<ConflictObject> conflictObjects, int requestCode) {
        Intent intent = new Intent(activity, CloudSyncConflictResolutionActivity.class);
        intent.putParcelableArrayListExtra("conflicts", conflictObjects);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Static, so one registration is shared across instances of this screen. onResume removes any
     * earlier one before adding a new one, and both onPause and the resolved case clear it to
     * null.
     */
    private static ListenerRegistration remoteSyncListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conflict_resolution);
        TypefaceUtil.set(this);

        final Activity activity = this;
        final Activity activityContext = this;

        final Intent intent = getIntent();

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Navigation goes through onBackPressed, so the toolbar arrow gets the same
        // close-or-confirm handling as the back key.
        toolbar.setNavigationOnClickListener((view) -> {
            onBackPressed();
        });

        ll_pleaseWaitOverlay = findViewById(R.id.ll_pleaseWaitOverlay);
        tvStatusMessage = findViewById(R.id.tvStatusMessage);

        // These views must be found before updateConflictsInfo runs, since it writes into all
        // three.
        tvNumConflicts = findViewById(R.id.tvNumConflicts);
        tvConflictInstructions = findViewById(R.id.tvConflictInstructions);
        tvConflictsText = findViewById(R.id.tvConflictsText);

        // ConflictObject must be resolvable when unparcelling the extras
        intent.setExtrasClassLoader(ConflictObject.class.getClassLoader());
        final ArrayList<ConflictObject> conflictObjectsList = intent.getParcelableArrayListExtra("conflicts");
        // A missing list shows an error whose dismissal finishes the screen. The return skips all
        // button wiring and the network and authentication checks.
        if (conflictObjectsList == null) {
            AlertDialogs.alert(activity, "Error Resolving Conflicts", "Unable to read conflicts list.", (dialog, which) -> {
                finish();
            });
            return;
        }

        updateConflictsInfo(conflictObjectsList);

        final TextView tvConflictInfo = findViewById(R.id.tvConflictInfo);
        // The string resource holds HTML markup, so it is parsed rather than set as plain text.
        tvConflictInfo.setText(Html.fromHtml(getString(R.string.conflict_information_text)));

        final TextView tvShowConflicts = findViewById(R.id.tvShowConflicts);
        // The conflict list stays hidden until this link is tapped. The link then hides itself, so
        // the reveal happens only once.
        tvShowConflicts.setOnClickListener((view) -> {
            TransitionManager.beginDelayedTransition(Utils.getRootView(activity));
            tvConflictsText.setVisibility(View.VISIBLE);
            tvShowConflicts.setVisibility(View.GONE);
        });

        final Button btnRestartApp = findViewById(R.id.btnRestartApp);
        // The preference defaults to true, so the button is live and a tap stores false before
        // restarting. If the screen then opens with false, the button is labelled done and the
        // flag goes back to true. The next visit therefore gets a live button again.
        if (Preferences.getAppPref("appNotRestartedFromConflictResolution", true)) {
            btnRestartApp.setOnClickListener((view) -> {
                Preferences.setAppPref("appNotRestartedFromConflictResolution", false);
                Utils.restartApp(activity);
            });
            btnRestartApp.setEnabled(true);
        } else {
            btnRestartApp.setText("Restart App (Done)");
            Preferences.setAppPref("appNotRestartedFromConflictResolution", true);
        }

        final TextView tvConflictLearnMore = findViewById(R.id.tvConflictLearnMore);
        tvConflictLearnMore.setOnClickListener((view) -> {
            TransitionManager.beginDelayedTransition(Utils.getRootView(activity));
            tvConflictLearnMore.setVisibility(View.GONE);
            tvConflictInfo.setVisibility(View.VISIBLE);
        });

        // Without a connection only an alert is shown, and the import, export and restore buttons
        // keep the state they have in the layout.
        if (Utils.isConnectedToInternet(activity)) {

            cloudServiceManager.addOnAuthenticationCompletedListener(new CloudServiceManager.OnAuthenticationCompletedListener() {
                @Override
                public void completed(boolean cloudSyncAuthenticationVerified) {
                    // The listener removes itself on its first callback, so each registration
                    // reacts to exactly one authentication result.
                    cloudServiceManager.removeOnAuthenticationCompletedListener(this);

                    if (cloudSyncAuthenticationVerified) {

                        if (cloudServiceManager.isCloudSyncSubscribed()) {

                            // This check is asynchronous. The import button is wired only when a
                            // Web-Platform exists, while export and restore are wired in either
                            // case once the subscription check has passed.
                            WebPlatformSynchronizer.checkIfWebPlatformExists((webPlatformExists) -> {
                                TransitionManager.beginDelayedTransition(Utils.getRootView(activityContext));

                                if (webPlatformExists) {
                                    final Button btnImportWebDB = findViewById(R.id.btnImportWebDB);

                                    // Kept disabled while its handler is attached, and enabled
                                    // further down once wiring is done.
                                    btnImportWebDB.setEnabled(false);

                                    btnImportWebDB.setOnClickListener((submitView) -> {
                                        // The import needs two confirmations. This caution dialog
                                        // comes first; the second shows the export date, after the
                                        // dump-file check and the metadata fetch.
                                        AlertDialogs.alert(activityContext, "Import Database", "<b><font color='red'>CAUTION:</font></b> This process will import the Web-Platform database and replace the local copy." +
                                                "<br><br>To get an updated database, make sure that you have exported the database from the Web-Platform first." +
                                                "<br><br>Proceed?", (dialog, which) -> {

                                            showWaitScreen("Importing and overwriting database");

                                            // Disabled while the import runs so it cannot start
                                            // twice. Each failure branch below enables it again
                                            // and hides the wait overlay.
                                            btnImportWebDB.setEnabled(false);

                                            WebPlatformSynchronizer.checkIfWebSqlDumbFileExists(webSqlDumpFileExists -> {

                                                if (webSqlDumpFileExists) {

                                                    // The metadata result is formatted as the export
                                                    // date in the second confirmation dialog.
                                                    WebPlatformSynchronizer.getWebPlatformDatabaseDumpMetaData((completed, results) -> {

                                                        if (completed) {
                                                            AlertDialogs.alert(activityContext, "Import Web-Platform Database", "Web-Platform Database export date:" +
                                                                    "<br><b>" + DateTimeUtils.toDateTime_Short(results) + "</b><br><br>Proceed?", (_dialog, _which) -> {

                                                                FirebaseFirestore firestore = FirebaseFirestore.getInstance();

                                                                // The registered-user document, keyed by the user's
                                                                // email, holds the "linked-uid" that the import
                                                                // needs. A failed read only restores the button and
                                                                // the overlay, without an alert.
                                                                firestore.collection("cloud-sync-registered-users").document(auth.getCurrentUser().getEmail()).get().addOnCompleteListener((_task2) -> {
                                                                    if (_task2.isSuccessful() && _task2.getResult() != null) {
                                                                        DocumentSnapshot userDoc = _task2.getResult();

                                                                        Long uid = userDoc.getLong("linked-uid");

                                                                        if (uid != null) {
                                                                            // On success the conflicts for this device are
                                                                            // cleared and the restart flag is set. The button
                                                                            // stays disabled afterwards, so a second import
                                                                            // cannot follow in the same session.
                                                                            WebPlatformSynchronizer.importWebAndReplaceLocalDatabase(CloudSyncConflictResolutionActivity.this, uid, (importWebDbCompleted, importWebDbDetails) -> {
                                                                                if (importWebDbCompleted) {
                                                                                    // The returned document can be null, in which case
                                                                                    // the attempt counter is not touched.
                                                                                    // FieldValue.increment adds 1 on the server rather
                                                                                    // than writing a value read locally.
                                                                                    DocumentReference cloudSyncRegisteredUserDoc = CloudSyncService.clearConflictsForCurrentDevice(CloudSyncConflictResolutionActivity.this);

                                                                                    if (cloudSyncRegisteredUserDoc != null) {
                                                                                        cloudSyncRegisteredUserDoc.update("manual-conflict-resolution-attempts", FieldValue.increment(1L));
                                                                                    }

                                                                                    appNeedsRestart = true;

                                                                                    AlertDialogs.alert(activityContext, "Import Database", Html.fromHtml("Web-Platform database has been imported and replaced the local database successfully.<br><br><small>Please note: An app restart will be required after closing this screen.</small>"));
                                                                                } else {
                                                                                    AlertDialogs.alert(activityContext, "Import Database", "Failed to import Web-Platform database. Details: " + importWebDbDetails);

                                                                                    btnImportWebDB.setEnabled(true);
                                                                                }

                                                                                hideWaitScreen();
                                                                            });
                                                                        } else {
                                                                            // Without a linked uid there is nothing to import
                                                                            // from, so the flow stops here with the button
                                                                            // enabled again.
                                                                            AlertDialogs.alert(activityContext, "Import Database", "Linked user ID undefined.");

                                                                            btnImportWebDB.setEnabled(true);

                                                                            hideWaitScreen();
                                                                        }
                                                                    } else {
                                                                        btnImportWebDB.setEnabled(true);

                                                                        hideWaitScreen();
                                                                    }
                                                                });
                                                            }, (_dialog, _which) -> {
                                                                // Declining the date confirmation ends the flow and
                                                                // leaves the screen as it was before the tap.
                                                                btnImportWebDB.setEnabled(true);

                                                                hideWaitScreen();
                                                            });
                                                        } else {
                                                            AlertDialogs.alert(activityContext, "Import Database", "Failed to import Web-Platform database. Details: Unable to get metadata.");

                                                            btnImportWebDB.setEnabled(true);

                                                            hideWaitScreen();
                                                        }
                                                    });
                                                } else {
                                                    AlertDialogs.alert(activityContext, "Import Database", "Failed to import Web-Platform database. Web-Platform database has not been exported. Please export the database from the Web-Platform and try again.");

                                                    btnImportWebDB.setEnabled(true);

                                                    hideWaitScreen();
                                                }
                                            });
                                        });
                                    });

                                    btnImportWebDB.setEnabled(true);
                                }

                                final Button btnExportWebDB = findViewById(R.id.btnExportWebDB);
                                // Disabled while its handler is attached, then enabled once wiring
                                // is done.
                                btnExportWebDB.setEnabled(false);
                                btnExportWebDB.setOnClickListener((view) -> {
                                    AlertDialogs.alert(activityContext, "Export Local Database", "You are about to create a new backup. This will replace the old backup (if any) on the remote server." +
                                            "<br><br>Would you like to continue?", (positiveDialog, positiveButtonId) -> {
                                        showWaitScreen("Performing Backup...");

                                        CloudBackupManager cloudBackupManager = CloudBackupManager.getInstance();
                                        // getInstance may return null or an uninitialized manager.
                                        // In either case the overlay is hidden and a snackbar
                                        // reports the failure instead of starting a backup.
                                        if (cloudBackupManager != null && cloudBackupManager.isInitialized()) {

                                            cloudBackupManager.performCloudBackup((backupCompleted, backupDetails) -> {
                                                if (backupCompleted) {
                                                    // After a successful backup the
                                                    // "remoteDbBackupExists" preference is cleared and
                                                    // the cloud metadata refreshed. Dismissing the
                                                    // success dialog opens the web import page to finish
                                                    // the sync.
                                                    Preferences.setAppPref("remoteDbBackupExists", false);
                                                    cloudBackupManager.updateCloudMetaData();

                                                    AlertDialogs.alertOK(activityContext, "Backup Success!", Html.fromHtml("Backup has been successfully stored on remote server." +
                                                            "<br><br>After you dismiss this dialogue, you will be redirected to the Web Platform to finalize the synchronization."),
                                                            (_dialog, _which) -> {
                                                                Utils.launchWebBrowserIntent(activityContext, "https://leasetool.example/main/tools/cloud-sync/import-database.php");
                                                            });

                                                    btnExportWebDB.setEnabled(true);

                                                    hideWaitScreen();
                                                } else {
                                                    // The overlay is hidden before the failure alert so
                                                    // the alert is not covered.
                                                    hideWaitScreen();

                                                    AlertDialogs.alert(activityContext, "Backup", "Backup process failed. Details: " + backupDetails);
                                                }
                                            });
                                        } else {
                                            hideWaitScreen();

                                            SnackbarUtils.showSnackBar(activityContext, "Failed to initiate backup");
                                        }

                                    });
                                });

                                btnExportWebDB.setEnabled(true);

                                // Fetched once, when the restore handler is wired, and reused on
                                // every tap.
                                final CloudBackupManager cloudBackupManager = CloudBackupManager.getInstance();

                                final Button btnRestoreDB = findViewById(R.id.btnRestoreDB);
                                btnRestoreDB.setOnClickListener((view) -> {
                                    AlertDialogs.alert(activityContext, "Restore Local Database", "You are about to restore local database from CloudSync." +
                                            "<br><br>Would you like to continue?", (positiveDialog, positiveButtonId) -> {

                                        showWaitScreen("Performing Restore...");

                                        if (cloudBackupManager.isInitialized()) {

                                            // A successful restore clears this device's conflicts
                                            // and bumps the attempt counter. It then starts a down
                                            // sync, sets the restart flag and clears
                                            // "remoteDbBackupExists". Closing the success dialog
                                            // leads on to the automatic-backup prompt.
                                            cloudBackupManager.restoreCloudBackup((restoreCompleted, restoreDetails) -> {
                                                if (restoreCompleted) {
                                                    DocumentReference cloudSyncRegisteredUserDoc = CloudSyncService.clearConflictsForCurrentDevice(CloudSyncConflictResolutionActivity.this);

                                                    if (cloudSyncRegisteredUserDoc != null) {
                                                        cloudSyncRegisteredUserDoc.update("manual-conflict-resolution-attempts", FieldValue.increment(1L));
                                                    }

                                                    CloudSyncService.startDownSync(CloudSyncConflictResolutionActivity.this);

                                                    appNeedsRestart = true;

                                                    Preferences.setAppPref("remoteDbBackupExists", false);

                                                    AlertDialogs.alertOK(CloudSyncConflictResolutionActivity.this, "Restore Success!", "Restore operation has been successfully completed. You may need to restart your app for changes to take effect properly.", (_dialog, _which) -> {
                                                        promptIfAutoBackupIsDisabled();
                                                    });

                                                    hideWaitScreen();
                                                } else {
                                                    hideWaitScreen();

                                                    AlertDialogs.alert(CloudSyncConflictResolutionActivity.this, "Restore", "Restore process failed. Details: " + restoreDetails);
                                                }
                                            });
                                        } else {
                                            // An uninitialized manager ends the restore with a
                                            // snackbar, and no restore is attempted.
                                            hideWaitScreen();

                                            SnackbarUtils.showSnackBar(CloudSyncConflictResolutionActivity.this, "Backup Manager not initialized");
                                        }

                                    });
                                });

                                btnRestoreDB.setEnabled(true);
                            });
                        } else {
                            AlertDialogs.alert(activity, "Subscription Verification Error", "Conflict resolution cannot continue due to invalid subscription. Please make sure to renew your CloudSync subscription or try again later.");
                        }
                    } else {
                        AlertDialogs.alert(activity, "CloudSync Authentication", "CloudSync authentication verification failed. Some features will not be available on this screen.");
                    }
                }
            });

        } else {
            AlertDialogs.alert(activity, "Error Resolving Conflicts", "Network connectivity unavailable.");
        }
    }

    /**
     * Asks only when automatic backup is off. Confirming turns it on; declining changes nothing.
     */
    private void promptIfAutoBackupIsDisabled() {
        if (!CloudBackupManager.isAutomaticBackupEnabled()) {
            AlertDialogs.alert(this, "Turn On Automatic Backup", "Note that automatic backup is turned off. Would you like to turn on automatic backup now?", (dialog1, which) -> {
                CloudBackupManager.setAutomaticBackupEnabled(true);
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Refreshes the header, list and instructions from the newer intent's "conflicts" extra,
        // replacing what onCreate rendered.
        updateConflictsInfo(intent.getParcelableArrayListExtra("conflicts"));
    }

    /**
     * Builds one HTML block from each conflict's transaction text, each entry followed by two line
     * breaks. For example, "INSERT INTO tbl_leases VALUES (1, NULL)" becomes "INSERT INTO leases
     * VALUES (1, NULL)", then "INSERT INTO leases VALUES (1, N/A)", then "leases VALUES (1, N/A)",
     * and finally "leases (1, N/A)". An empty list gives "0 conflict(s)" and an empty list text.
     */
    private void updateConflictsInfo(@NonNull final List<ConflictObject> conflictObjects) {
        final String numConflicts = conflictObjects.size() + " conflict(s) have been detected while performing synchronization on the following data records:";
        tvNumConflicts.setText(Html.fromHtml(numConflicts));

        final StringBuilder conflictObjectsStringBuilder = new StringBuilder();
        boolean containsErrorWithNoSuchColumn = false;

        for (ConflictObject co : conflictObjects) {
            conflictObjectsStringBuilder.append(co.getTransaction().replace("tbl_", "").replace("NULL", "N/A").replace("INSERT INTO ", "").replace("VALUES ", ""))
                    .append("<br><br>");

            // Any conflict whose details mention "no such column" marks a schema mismatch. One
            // such entry is enough to replace the instructions text; otherwise the layout's text
            // is left as it is.
            if (co.getDetails().contains("no such column")) {
                containsErrorWithNoSuchColumn = true;
            }
        }

        final String conflictObjectsStr = conflictObjectsStringBuilder.toString();
        tvConflictsText.setText(Html.fromHtml(conflictObjectsStr));

        if (containsErrorWithNoSuchColumn) {
            // Local database schema is outdated
            tvConflictInstructions.setText(Html.fromHtml("<b>Please Note:</b> It has also been detected that your database is not up to date. Please update your app to get the most recent updates. Use the provided backup tools below to import the database and replace the local copy. Some data loss may occur."));
        }
    }

    /**
     * Posted to the UI thread so it can be called from the asynchronous backup, import and
     * Firestore callbacks. The message gets a "Please Wait..." line appended under it.
     */
    private void showWaitScreen(@NonNull final String statusMessage) {
        runOnUiThread(() -> {
            ll_pleaseWaitOverlay.setVisibility(View.VISIBLE);

            tvStatusMessage.setText(Html.fromHtml(statusMessage + "<br>Please Wait..."));
        });
    }

    private void hideWaitScreen() {
        // Posted to the UI thread for the same reason as showWaitScreen, since most callers are
        // asynchronous callbacks.
        runOnUiThread(() -> {
            ll_pleaseWaitOverlay.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set before the authentication listener is registered, so a callback arriving while the
        // screen is in front passes the resumed check.
        resumed = true;

        final Activity activity = this;

        // The overlay is hidden either when conflicts are found resolved or by the 2000 ms timer
        // below, whichever comes first.
        showWaitScreen("Attempting to resolve conflicts...");

        cloudServiceManager.addOnAuthenticationCompletedListener(new CloudServiceManager.OnAuthenticationCompletedListener() {
            @Override
            public void completed(boolean cloudSyncAuthenticationVerified) {
                cloudServiceManager.removeOnAuthenticationCompletedListener(this);

                if (cloudSyncAuthenticationVerified) {
                    // Sync down
                    CloudSyncService.startDownSync(activity);

                    final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                    final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();

                    // If onPause ran between registration and this callback, no listener is
                    // attached, so nothing outlives the paused screen.
                    if (!resumed) {
                        return;
                    }

                    // Removes a registration left by an earlier resume or instance, so at most one
                    // snapshot listener is active.
                    if (remoteSyncListener != null) {
                        remoteSyncListener.remove();
                    }

                    // Watches the transactions subcollection of the user's registered document.
                    // Every change re-runs the conflict scan below.
                    remoteSyncListener = firebaseFirestore.collection("cloud-sync-registered-users").document(firebaseAuth.getCurrentUser().getEmail())
                            .collection("transactions")
                            .addSnapshotListener((snapshot, e) -> {
                                // Listen errors are only logged, and the listener stays
                                // registered.
                                if (e != null) {
                                    Log.d(TAG, "Listen failed (Sync)");
                                    return;
                                }

                                if (snapshot != null) {
                                    boolean hasConflictsForThisDevice = false;

                                    // Stops at the first document whose "conflicts" array contains
                                    // this device's id name. Documents without that field are
                                    // skipped.
                                    for (DocumentSnapshot document : snapshot.getDocuments()) {
                                        List<String> conflicts = (List<String>) document.get("conflicts");

                                        if (conflicts != null && conflicts.contains(CloudSyncService.getDeviceIdName())) {
                                            hasConflictsForThisDevice = true;

                                            break;
                                        }
                                    }

                                    // Reached when no transaction lists this device, including
                                    // when the collection is empty. The listener removes itself
                                    // and clears the static field, so onPause finds nothing to
                                    // remove.
                                    if (!hasConflictsForThisDevice) {
                                        remoteSyncListener.remove();
                                        remoteSyncListener = null;

                                        runOnUiThread(() -> {
                                            // Resetting the flag here makes the restart button
                                            // live the next time this screen opens.
                                            Preferences.setAppPref("appNotRestartedFromConflictResolution", true);

                                            hideWaitScreen();

                                            AlertDialogs.alertOK(activity, "Conflict Resolution", "Conflicts have been resolved successfully. Conflict Resolution will now close.", (dialog, which) -> {
                                                // This goes through finishActivity only if an import
                                                // or restore set appNeedsRestart during this session,
                                                // so the caller gets the restart result; otherwise
                                                // the screen simply closes.
                                                if (appNeedsRestart) {
                                                    finishActivity();
                                                } else {
                                                    finish();
                                                }
                                            });
                                        });
                                    }
                                }
                            });
                } else {
                    // Alerts are posted to the UI thread because this callback may arrive on
                    // another thread.
                    runOnUiThread(() -> {
                        AlertDialogs.alert(activity, "Authentication Error", "Web-Platform Sync Tools unavailable - Please sign-in first.");
                    });
                }
            }
        });

        // A fallback after 2000 ms hides the overlay whether or not authentication has answered
        // yet, so the buttons become usable. The validity check avoids touching views of a
        // finished screen.
        new Handler().postDelayed(() -> {
            if (Utils.isActivityValid(activity)) {
                hideWaitScreen();
            }
        }, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cleared first so an authentication callback still pending will not attach a new
        // listener.
        resumed = false;

        // Stops Firestore updates while the screen is not in front. The next onResume registers a
        // fresh listener.
        if (remoteSyncListener != null) {
            remoteSyncListener.remove();
            remoteSyncListener = null;
        }

        // Detached from the backup manager only if one was set, and then dropped.
        if (cloudBackupUpdateListener != null) {
            CloudBackupManager.getInstance().removeCloudBackupUpdateListener(cloudBackupUpdateListener);

            cloudBackupUpdateListener = null;
        }
    }

    /**
     * When a restart is needed, it returns RESULT_OK with "appNeedsRestart" set to true to the
     * caller. Otherwise it asks for confirmation and finishes without setting a result, so the
     * caller sees the default cancelled result.
     */
    private void finishActivity() {
        if (appNeedsRestart) {
            Intent returnIntent = new Intent();

            returnIntent.putExtra("appNeedsRestart", true);

            setResult(Activity.RESULT_OK, returnIntent);

            finish();
        } else {
            AlertDialogs.alert(this, "Conflict Resolution", "Conflict(s) have not been resolved. It is highly recommended that these conflicts are resolved, otherwise subsequent synchronization problems will persist." +
                    "<br><br>Do you still want to close Conflict Resolution?", (dialog, which) -> {
                finish();
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishActivity and never calls super, so the screen closes only
        // through finish.
        finishActivity();
    }
}
