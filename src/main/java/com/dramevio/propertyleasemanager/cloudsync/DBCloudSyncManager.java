/*
 * Keeps the local SQLite database file and one copy per signed-in account in Firebase Storage in
 * step, choosing the direction from custom metadata stored on the remote file. A single instance,
 * created by init and read through getInstance, first asks Google Play Billing about the monthly
 * cloud sync purchase. login then signs into Firebase Auth, builds the storage reference and runs
 * verifySubscription, which sets SUBSCRIBED only when the purchase and the saved or remote account
 * email agree. startCloudSync, driven by alarms, database-change callbacks and verification,
 * either refreshes the remote metadata or compares schema version, sync counter and timestamps to
 * upload, ask for download permission or do nothing. Results go out through status fields and
 * listener lists, and most passes book the next alarm.
 */
package com.dramevio.propertyleasemanager.cloudsync;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Syncs the local SQLite database file with a copy kept in Firebase Storage,
 * using custom file metadata to decide the sync direction.
 *
 * @deprecated
 */
@Deprecated
public class DBCloudSyncManager {

    //subscription record constants
    public static final String SKU_CLOUD_SYNC_MONTHLY = "cloud_sync_service_monthly";

    public static final String TAG = "DBSyncDebug";
    /**
     * Custom metadata keys written by uploadDB and read back by requestCloudSyncMetaData; every
     * value is stored as a string, with numbers in decimal form.
     */
    private static final String META_CLOUD_DB_MODIFIED_DATE = "cloud-db-modified-date";
    private static final String META_CLOUD_USER_ACCOUNT = "cloud-user-account";
    private static final String META_CLOUD_DB_VERSION = "cloud-db-version";
    private static final String META_CLOUD_SYNC_VERSION_COUNTER = "cloud-sync-version-counter";
    /**
     * Minutes until the next alarm: the short interval follows a metadata request or a failed
     * transfer, the long one follows an ordinary pass or a successful transfer.
     */
    private static final int SYNC_SHORT_INTERVAL_MINUTES = 1;
    private static final int SYNC_LONG_INTERVAL_MINUTES = 2;
    /**
     * Set by init and replaced on each call, so getInstance returns null until init has run.
     */
    private static DBCloudSyncManager SINGLETON_INSTANCE = null;
    /**
     * Static flag set by requestCloudMetaDataUpdate; while it is true, the next startCloudSync
     * skips every comparison, clears it and fetches metadata instead.
     */
    private static boolean requestCloudMetaDataUpdate;
    private final Context context;
    private FirebaseAuth mAuth;
    private boolean isSubscriptionPurchased = false;
    /**
     * Cloud modified time in milliseconds; -1 until metadata is read or when the remote key is
     * absent, and startCloudSync treats -1 as unknown and fetches metadata before comparing.
     */
    private long cloudDBModifiedDate = -1;
    private long lastRemoteSyncCheck = -1;
    /**
     * Remote sync counter; uploads write this value plus one and only increment the field on
     * success, so after an upload the field, the remote metadata and the local counter agree.
     * Example: cloud 4, upload writes 5, success stores 5 locally.
     */
    private long cloudSyncVersionCounter = 0;
    private String emailMetaData = null;
    private String dbVersionMetaData = null;
    /**
     * Set when the remote file is missing or a caller forces it; lets startCloudSync run its
     * comparisons with no known cloud date, and is cleared once the forced upload has been
     * started.
     */
    private boolean requiresForcedSyncToRemote = false;
    private SYNC_UPDATE_STATUS syncUpdateStatus = SYNC_UPDATE_STATUS.NO_UPDATE_REQUIRED;
    /**
     * One-shot permission for initiateRemoteToLocalTransfer; it is set back to NONE as soon as a
     * download starts.
     */
    private DOWNLOAD_GRANTS downloadGrants = DOWNLOAD_GRANTS.NONE;
    /**
     * Billing disconnect counter; see onBillingServiceDisconnected for how it limits reconnects.
     */
    private int failedConnectionAttempts = 0;
    private SUBSCRIPTION_STATUS subscriptionStatus = SUBSCRIPTION_STATUS.UNVERIFIED;
    /**
     * Consecutive passes with nothing to transfer; metadata is refetched once it passes 2 and the
     * count is then reset to 0.
     */
    private int noSyncActivityCount = 0;
    private StorageReference dbReference;
    private String remoteDBFileLocation;

    /**
     * Connects to Google Play Billing as soon as the instance is built; both the purchase update
     * listener and the initial purchase query end in setSubscriptionPurchased, which in turn runs
     * verifySubscription.
     */
    private DBCloudSyncManager(Context context) {
        //No descendants. Singleton class
        this.context = context;

        //initialize subscription
        BillingClient billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> {
                    // On purchase updates the first purchased item carrying the monthly SKU marks
                    // the subscription; an OK result with a null or empty list is read as
                    // cancellation and revokes the stored subscription flag.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (list != null && list.size() > 0) {
                            for (Purchase purchase : list) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                        && purchase.getSkus().contains(SKU_CLOUD_SYNC_MONTHLY)) {
                                    setSubscriptionPurchased(true);
                                    break;
                                }
                            }
                        } else {
                            //Handle subscription cancellation
                            Preferences.Subscriptions.revokeCloudSyncSubscription();
                            setSubscriptionPurchased(false);
                        }

                        Log.d("DBSyncDebug", "Subscription Purchase status: " + isSubscriptionPurchased);
                    }
                }).build();
        // Once setup succeeds, existing subscriptions are queried; any other setup result only
        // logs and leaves isSubscriptionPurchased unchanged.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams
                            .newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build();
                    // A purchased item with the monthly SKU sets the flag; if purchases exist but
                    // none match, the callback returns without changing state, and only an empty
                    // list revokes.
                    billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult1, list) -> {
                        if (list.size() > 0) {
                            for (Purchase purchase : list) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                        && purchase.getSkus().contains(SKU_CLOUD_SYNC_MONTHLY)) {
                                    setSubscriptionPurchased(true);
                                    return;
                                }
                            }
                            return;
                        }

                        Preferences.Subscriptions.revokeCloudSyncSubscription();
                        setSubscriptionPurchased(false);
                    });
                } else {
                    Log.d(TAG, "Unable to verify subscription (2)");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Post-increment means counts 0, 1 and 2 pass, so at most three reconnects are
                // tried. Each one runs 2 seconds later through a Handler on the current thread's
                // looper and reuses this same listener.
                if (failedConnectionAttempts++ < 3) {
                    //schedule connection to billing service again
                    Handler handler = new Handler();
                    handler.postDelayed(() -> billingClient.startConnection(this), 2000);
                } else {
                    Log.d(TAG, "Unable to verify subscription (1)");
                }
            }
        });
    }

    /**
     * Must run before getInstance is useful; calling it again builds a new instance with a fresh
     * billing connection, and listeners registered on the old instance stay there.
     */
    public static void init(Context context) {
        SINGLETON_INSTANCE = new DBCloudSyncManager(context);
    }

    public static DBCloudSyncManager getInstance() {
        return SINGLETON_INSTANCE;
    }

    /*
     *
     * SUBSCRIPTION RELATED METHODS
     *
     */
    public void setSubscriptionVerificationListener(SubscriptionVerificationListener subscriptionVerificationListener) {
        // Only one verification listener is held; setting another replaces the previous one.
        this.subscriptionVerificationListener = subscriptionVerificationListener;

    }

    public SUBSCRIPTION_STATUS getSubscriptionStatus() {
        return subscriptionStatus;
    }

    /**
     * True only after verifySubscription has reached SUBSCRIBED; startCloudSync refuses to run
     * otherwise.
     */
    public boolean isCloudSyncSubscribed() {
        return subscriptionStatus == SUBSCRIPTION_STATUS.SUBSCRIBED;
    }

    /**
     * Derives subscriptionStatus from the purchase flag, the email saved in Preferences and, when
     * no email is saved yet, the account recorded on the remote file. If an email is saved but
     * differs from the signed-in one, no branch matches and the status stays PENDING_VERIFICATION
     * with no listener call.
     */
    public void verifySubscription() {
        // Without a Firebase Auth session nothing is checked and the status keeps its previous
        // value.
        if (mAuth == null) {
            Log.d(TAG, "verifySubscription: Not authenticated");
            return;
        }

        subscriptionStatus = SUBSCRIPTION_STATUS.PENDING_VERIFICATION;

        // No purchase means NOT_SUBSCRIBED at once, and the stored subscription flag in
        // Preferences is revoked so it cannot outlive the purchase.
        if (!isSubscriptionPurchased) {
            subscriptionStatus = SUBSCRIPTION_STATUS.NOT_SUBSCRIBED;
            Preferences.Subscriptions.revokeCloudSyncSubscription();
            if (subscriptionVerificationListener != null)
                subscriptionVerificationListener.ready(subscriptionStatus);

            Log.d(TAG, "1. Verification Result: " + subscriptionStatus);
            return;
        }

        // Read before the write below, so on a first verification localSubscribedEmail stays null
        // and the remote metadata branch further down still runs even though the email has just
        // been saved.
        String localSubscribedEmail = Preferences.CloudSync.getRegisteredEmail();
        if (mAuth != null && localSubscribedEmail == null) {
            Preferences.CloudSync.setRegisteredEmail(getUserEmail());
        }

        Log.d(TAG, "local subscribed email: " + localSubscribedEmail);

        // A saved email matching the signed-in account is enough to accept the subscription
        // without contacting storage; scheduleSyncAlarm then starts a sync pass about 5 seconds
        // later.
        if (isSubscriptionPurchased && localSubscribedEmail != null && mAuth != null && getUserEmail().equals(localSubscribedEmail)) {
            //already subscribed
            subscriptionStatus = SUBSCRIPTION_STATUS.SUBSCRIBED;
            Preferences.Subscriptions.setCloudSyncSubscriptionPurchased();

            if (subscriptionVerificationListener != null)
                subscriptionVerificationListener.ready(subscriptionStatus);

            scheduleSyncAlarm(); //reschedule sync
            Log.d(TAG, "2. Verification Result: " + subscriptionStatus);
            return;
        }

        // First verification for this device: the account stored on the remote file decides, which
        // needs the storage reference built from the signed-in email.
        if (isSubscriptionPurchased && localSubscribedEmail == null) {
            if (dbReference == null) {
                if (!initializeDBReference()) {
                    Log.d(TAG, "Cannot initialize remote DB reference. Not logged in.");
                    subscriptionStatus = SUBSCRIPTION_STATUS.VERIFICATION_FAILED;
                    if (subscriptionVerificationListener != null)
                        subscriptionVerificationListener.ready(subscriptionStatus);

                    Log.d(TAG, "3. Verification Result: " + subscriptionStatus);
                    return;
                }
            }

            // Metadata equal to the signed-in email gives SUBSCRIBED and starts a sync straight
            // away; any other value, including a missing key, gives ACCOUNT_MISMATCH.
            dbReference.getMetadata()
                    .addOnSuccessListener(storageMetadata -> {
                        emailMetaData = storageMetadata.getCustomMetadata(META_CLOUD_USER_ACCOUNT);
                        if (emailMetaData != null && emailMetaData.equals(getUserEmail())) {
                            subscriptionStatus = SUBSCRIPTION_STATUS.SUBSCRIBED;
                            Preferences.Subscriptions.setCloudSyncSubscriptionPurchased();
                            startCloudSync();
                        } else {
                            subscriptionStatus = SUBSCRIPTION_STATUS.ACCOUNT_MISMATCH;
                        }

                        if (subscriptionVerificationListener != null)
                            subscriptionVerificationListener.ready(subscriptionStatus);

                        Log.d(TAG, "4. Verification Result: " + subscriptionStatus);
                    })
                    .addOnFailureListener(e -> {
                        StorageException exception = (StorageException) e;
                        // A missing remote file gives ACCOUNT_DOES_NOT_EXIST; every other storage
                        // error gives VERIFICATION_FAILED.
                        if (exception.getErrorCode() == StorageException.ERROR_OBJECT_NOT_FOUND) {
                            //error file does not exists
                            subscriptionStatus = SUBSCRIPTION_STATUS.ACCOUNT_DOES_NOT_EXIST;
                        } else {
                            subscriptionStatus = SUBSCRIPTION_STATUS.VERIFICATION_FAILED;
                        }

                        if (subscriptionVerificationListener != null)
                            subscriptionVerificationListener.ready(subscriptionStatus);

                        Log.d(TAG, "Verification Result: " + subscriptionStatus);
                    });

        }

    }

    /**
     * Billing callbacks land here; storing the flag and then re-running verification lets a
     * purchase change update subscriptionStatus right away when a user is signed in.
     */
    public void setSubscriptionPurchased(boolean subscriptionPurchased) {
        isSubscriptionPurchased = subscriptionPurchased;
        verifySubscription();
    }

    /*
     *
     * EVENT LISTENERS SETUP AND TRIGGERS
     */

    private List<DBSyncUpdateListener> dbSyncUpdateListeners;
    /**
     * Listener lists are created on first add and looped over on each event; the single-slot
     * listeners below are replaced by their setters.
     */
    private List<OnLogInCompletedListener> onLogInCompletedListeners;
    private List<CloudSyncInfoUpdateListener> cloudSyncInfoUpdateListeners;
    private DBReferenceInitializedListener dbReferenceInitializedListener;
    private SubscriptionVerificationListener subscriptionVerificationListener;

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per update.
     */
    public void addCloudSyncInfoUpdateListener(CloudSyncInfoUpdateListener listener) {
        if (cloudSyncInfoUpdateListeners == null)
            cloudSyncInfoUpdateListeners = new ArrayList<>();

        this.cloudSyncInfoUpdateListeners.add(listener);
    }

    public void removeCloudSyncInfoUpdateListener(CloudSyncInfoUpdateListener listener) {
        if (cloudSyncInfoUpdateListeners == null)
            return;

        this.cloudSyncInfoUpdateListeners.remove(listener);
    }

    /**
     * Called after each successful metadata fetch so screens can redisplay dates and counters.
     */
    private void triggerCloudSyncInfoUpdate() {
        if (cloudSyncInfoUpdateListeners != null) {
            for (CloudSyncInfoUpdateListener listener : cloudSyncInfoUpdateListeners) {
                listener.onUpdate();
            }
        }
    }

    /**
     * Copies the remote file's custom metadata into the cloud fields, stamps the time of the
     * check, and starts a sync only when the cloud side looks newer than the local side.
     */
    private void requestCloudSyncMetaData() {
        Log.d(TAG, "Requesting MetaData");
        if (dbReference == null) {
            if (!initializeDBReference()) {
                Log.d(TAG, "Cannot initialize remote location. Not logged in.");
                return;
            }
        }

        dbReference.getMetadata()
                .addOnSuccessListener(storageMetadata -> {
                    lastRemoteSyncCheck = System.currentTimeMillis();
                    String modifiedDate = storageMetadata.getCustomMetadata(META_CLOUD_DB_MODIFIED_DATE);
                    // An absent key maps to -1, which startCloudSync reads as no cloud date and
                    // answers with another metadata request.
                    cloudDBModifiedDate = modifiedDate == null ? -1 : Long.parseLong(modifiedDate);

                    emailMetaData = storageMetadata.getCustomMetadata(META_CLOUD_USER_ACCOUNT);
                    dbVersionMetaData = storageMetadata.getCustomMetadata(META_CLOUD_DB_VERSION);

                    String cloudSyncVersion = storageMetadata.getCustomMetadata(META_CLOUD_SYNC_VERSION_COUNTER);
                    cloudSyncVersionCounter = cloudSyncVersion == null ? 0 : Long.parseLong(cloudSyncVersion);

                    Log.d(TAG, "cloudDBModifiedDate: " + new Date(cloudDBModifiedDate));
                    Log.d(TAG, "cloudSyncVersionCounter: " + cloudSyncVersionCounter);

                    // With no remote counter the timestamp decides; otherwise only the counter
                    // does. Example: cloud counter 6 and local 5 call startCloudSync, which then
                    // reports REMOTE_SYNC_VERSION_IS_NEWER.
                    if ((cloudSyncVersion == null && cloudDBModifiedDate > Preferences.getLatestLocalDBModifiedTimestamp())
                            || (cloudSyncVersion != null && cloudSyncVersionCounter > Preferences.CloudSync.getLocalVersionCounter())) {
                        Log.d(TAG, "Sync to local requirement is detected. Initiating SYNC process flow...");
                        startCloudSync();
                    }

                    triggerCloudSyncInfoUpdate();
                })
                .addOnFailureListener(e -> {
                    StorageException exception = (StorageException) e;
                    // A missing remote file means nothing has been uploaded for this account yet,
                    // so the next pass is forced to upload and the alarm fires in about 5 seconds.
                    // Other errors leave the fields unchanged.
                    if (exception.getErrorCode() == StorageException.ERROR_OBJECT_NOT_FOUND) {
                        //error file does not exists
                        requiresForcedSyncToRemote = true;
                        Log.d(TAG, "Error requesting MetaData: " + e.getMessage() + ". Forcing Local -> Remote SYNC.");
                        forceSyncOnNextUpdate();
                        scheduleSyncAlarm();
                    }
                });
    }

    public void forceSyncOnNextUpdate() {
        requiresForcedSyncToRemote = true;
    }

    public SYNC_UPDATE_STATUS getSyncUpdateStatus() {
        return syncUpdateStatus;
    }

    /**
     * Returns the status to NO_UPDATE_REQUIRED, which also lifts the pending download prompt that
     * blocks startCloudSync.
     */
    public void resetSyncStatus() {
        syncUpdateStatus = SYNC_UPDATE_STATUS.NO_UPDATE_REQUIRED;
    }

    /**
     * Flushes pending writes so the file on disk is current, then streams it with metadata
     * describing this local copy. The counter is written as cloudSyncVersionCounter + 1 while the
     * field itself advances only in the caller's success handler; the stream is closed on
     * completion whether the upload succeeded or failed.
     */
    private void uploadDB(OnSuccessListener<UploadTask.TaskSnapshot> onSuccessListener, OnFailureListener onFailureListener) {
        try {
            DBAdapter.flushDb();
            Log.d(TAG, "Uploading DB from Path: " + DBAdapter.getDBPath());
            FileInputStream stream = new FileInputStream(DBAdapter.getDBPath());

            // Create file metadata including the content type
            StorageMetadata metadata = new StorageMetadata.Builder()
                    .setContentType("application/x-sqlite3")
                    .setCustomMetadata(META_CLOUD_DB_MODIFIED_DATE, String.valueOf(Preferences.getLatestLocalDBModifiedTimestamp()))
                    .setCustomMetadata(META_CLOUD_USER_ACCOUNT, getUserEmail())
                    .setCustomMetadata(META_CLOUD_DB_VERSION, String.valueOf(DBAdapter.getDbVersion()))
                    .setCustomMetadata(META_CLOUD_SYNC_VERSION_COUNTER, String.valueOf(cloudSyncVersionCounter + 1))
                    .build();

            UploadTask uploadTask = dbReference.putStream(stream, metadata);
            uploadTask.addOnCompleteListener(task -> {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            });
            uploadTask.addOnSuccessListener(onSuccessListener);
            uploadTask.addOnFailureListener(onFailureListener);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG, "DBPath " + DBAdapter.getDBPath());
            rescheduleSyncAlarm(false);
        }
    }

    /**
     * Downloads into a sibling .download file first so a failed transfer leaves the live database
     * alone; only on success is the local database deleted and the temp file renamed into its
     * place.
     */
    private void downloadDB(OnSuccessListener<FileDownloadTask.TaskSnapshot> onSuccessListener, OnFailureListener onFailureListener) {
        File localFile = new File(DBAdapter.getDBPath());
        File tempFile = new File(localFile.getPath() + ".download");
        FileDownloadTask fileDownloadTask = dbReference.getFile(tempFile);
        fileDownloadTask.addOnSuccessListener(taskSnapshot -> {
            DBAdapter.deleteDatabase();
            // If the rename fails after deletion, the failure listener gets an IOException and the
            // success listener is not run.
            if (!tempFile.renameTo(localFile)) {
                if (onFailureListener != null)
                    onFailureListener.onFailure(new IOException("Unable to replace local DB with downloaded file"));
                return;
            }
            onSuccessListener.onSuccess(taskSnapshot);
        });
        // The temp file is removed on any download failure; the caller's failure listener, when
        // given, is attached separately.
        fileDownloadTask.addOnFailureListener(e -> tempFile.delete());
        if (onFailureListener != null)
            fileDownloadTask.addOnFailureListener(onFailureListener);
    }

    /**
     * Uploads the local database and, on success, records it as the cloud state: the cloud date
     * becomes the local modified timestamp and the counter is incremented into both the field and
     * Preferences. Failures retry on the short interval, successes on the long one.
     */
    public void initiateLocalToRemoteTransfer() {
        Log.d(TAG, "SYNC Started (to remote)");
        uploadDB(taskSnapshot -> {
            Log.d(TAG, "SYNC REMOTE Success (" + taskSnapshot.getBytesTransferred() + " bytes transferred)");
            cloudDBModifiedDate = Preferences.getLatestLocalDBModifiedTimestamp();
            dbVersionMetaData = String.valueOf(DBAdapter.getDbVersion());
            // Pre-increment yields the same value that uploadDB wrote into the remote metadata, so
            // local and cloud counters match afterwards.
            Preferences.CloudSync.setLocalVersionCounter(++cloudSyncVersionCounter);

            // Clears the pending-change marker so the next pass does not see the just-uploaded
            // edits as unsaved.
            DBAdapter.resetDBDataUpdatedTS();
            Preferences.CloudSync.updateSyncRemoteTimestamp();
            syncUpdateStatus = SYNC_UPDATE_STATUS.REMOTE_SYNC_SUCCESS;
            triggerStatusUpdate();

            rescheduleSyncAlarm(false);
        }, e -> {
            Log.d(TAG, "SYNC REMOTE Failed: " + e.getMessage());
            syncUpdateStatus = SYNC_UPDATE_STATUS.REMOTE_SYNC_FAILED;
            triggerStatusUpdate();
            rescheduleSyncAlarm(true);
        });
    }

    /**
     * Returns false and does nothing unless a download grant is pending; otherwise it consumes the
     * grant and starts the download, returning true before the transfer ends.
     */
    public boolean initiateRemoteToLocalTransfer() {
        Log.d(TAG, "SYNC (to local) Started");

        if (downloadGrants != DOWNLOAD_GRANTS.GRANTED) {
            Log.d(TAG, "Cannot Sync. Sync to local denied.");
            return false;
        }

        //after each start, revert val to NONE
        downloadGrants = DOWNLOAD_GRANTS.NONE;
        downloadDB(taskSnapshot -> {
            Log.d(TAG, "SYNC DOWN Success " + taskSnapshot.getBytesTransferred() + " bytes transferred");
            Preferences.CloudSync.updateSyncLocalTimestamp();
            // The local state adopts the cloud values from the last metadata fetch, so the next
            // comparison sees equal counters and dates and does not upload the same file back.
            Preferences.setLocalDBModifiedTimestamp(cloudDBModifiedDate);
            Preferences.CloudSync.setLocalVersionCounter(cloudSyncVersionCounter);

            DBAdapter.resetDBDataUpdatedTS();

            syncUpdateStatus = SYNC_UPDATE_STATUS.LOCAL_SYNC_SUCCESS;
            triggerStatusUpdate();
            rescheduleSyncAlarm(false);
        }, e -> {
            Log.d(TAG, "SYNC DOWN Failed: " + e.getMessage() + "; Location: " + dbReference.getPath());
            syncUpdateStatus = SYNC_UPDATE_STATUS.LOCAL_SYNC_FAILED;
            triggerStatusUpdate();
            rescheduleSyncAlarm(true);
        });

        return true;
    }

    /**
     * Null when nobody is signed in; callers such as initializeDBReference and startCloudSync use
     * that to stop early.
     */
    public String getUserEmail() {
        if (mAuth == null || mAuth.getCurrentUser() == null)
            return null;

        return mAuth.getCurrentUser().getEmail();
    }

    /**
     * Sets the one-shot grant and immediately consumes it through initiateRemoteToLocalTransfer.
     */
    public void grantDownloadPermissionAndStartSync() {
        downloadGrants = DOWNLOAD_GRANTS.GRANTED;
        initiateRemoteToLocalTransfer();
    }

    /**
     * Fires immediately if a remote location was already built, so a listener set after login is
     * still told.
     */
    public void setDbReferenceInitializedListener(DBReferenceInitializedListener dbReferenceInitializedListener) {
        this.dbReferenceInitializedListener = dbReferenceInitializedListener;

        if (remoteDBFileLocation != null && dbReferenceInitializedListener != null)
            dbReferenceInitializedListener.onInitialized();
    }

    /**
     * Returns false when no user is signed in. The path uses the account email in both the folder
     * and the file name, giving one file per account; storage retries are capped at 10 seconds
     * each way.
     */
    private boolean initializeDBReference() {
        String email = getUserEmail();
        if (email == null) return false;

        remoteDBFileLocation = "user-data/" + email + "/sqlitedb_" + email + ".db";
        final FirebaseStorage storage = FirebaseStorage.getInstance("gs://sync-storage.example");

        storage.setMaxDownloadRetryTimeMillis(10000L);
        storage.setMaxUploadRetryTimeMillis(10000L);

        dbReference = storage.getReference().child(remoteDBFileLocation);

        if (dbReferenceInitializedListener != null)
            dbReferenceInitializedListener.onInitialized();

        return true;
    }

    public void addOnLogInCompletedListener(OnLogInCompletedListener onLogInCompletedListener) {
        if (onLogInCompletedListeners == null)
            onLogInCompletedListeners = new ArrayList<>();

        this.onLogInCompletedListeners.add(onLogInCompletedListener);
    }

    public void removeOnLogInCompletedListener(OnLogInCompletedListener onLogInCompletedListener) {
        this.onLogInCompletedListeners.remove(onLogInCompletedListener);
    }

    /**
     * Tells every registered login listener whether sign-in succeeded.
     */
    private void onLogInCompleted(boolean success) {
        if (onLogInCompletedListeners != null) {
            for (OnLogInCompletedListener listener : onLogInCompletedListeners) {
                listener.completed(success);
            }
        }
    }

    /**
     * Signs into Firebase with the Google ID token; on success it builds the storage reference,
     * verifies the subscription and only then tells the login listeners. Without an ID token the
     * listeners are told false at once.
     */
    public void login(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "Initiating authentication on user account " + googleSignInAccount.getEmail());
        if (googleSignInAccount.getIdToken() != null) {
            Log.d(TAG, "Authenticating FirebaseStorage using email (" + googleSignInAccount.getEmail() + "). Verifying subscription...");
            AuthCredential credential = GoogleAuthProvider.getCredential(googleSignInAccount.getIdToken(), null);
            mAuth = FirebaseAuth.getInstance();
            mAuth.signInWithCredential(credential).addOnCompleteListener(task -> {
                Log.d(TAG, "onComplete: Success => " + task.isSuccessful());
                if (task.isSuccessful()) {
                    Log.d(TAG, "onComplete: Login successful");
                    initializeDBReference();
                    verifySubscription();
                    onLogInCompleted(true);
                } else {
                    onLogInCompleted(false);
                }
            }).addOnFailureListener(e -> {
                Log.d(TAG, "onFailure(login): " + e.getMessage());
                Toast.makeText(
                        context,
                        "Failed to sign in to CloudSync. Please sign in again to re-activate CloudSync.",
                        Toast.LENGTH_LONG
                ).show();
                onLogInCompleted(false);
            });
        } else {
            Log.d(TAG, "Authentication failed. GoogleSignIn token id is null.");
            onLogInCompleted(false);
        }
    }

    /**
     * Clears the session and subscription state; dbReference, remoteDBFileLocation and the cloud
     * date, counter and version fields are kept as they were.
     */
    public void logout() {
        mAuth.signOut();
        mAuth = null;
        emailMetaData = null;
        isSubscriptionPurchased = false;
        subscriptionStatus = SUBSCRIPTION_STATUS.UNVERIFIED;
    }

    public boolean isLoggedIn() {
        return mAuth != null && mAuth.getCurrentUser() != null;
    }

    /**
     * Only sets the flag; the fetch happens on the next startCloudSync.
     */
    public void requestCloudMetaDataUpdate() {
        requestCloudMetaDataUpdate = true;
    }

    /**
     * One sync pass. It refuses unless SUBSCRIBED, then either refreshes metadata, when a refresh
     * was requested or no cloud date is known and no upload is forced, or compares in a fixed
     * order: schema version, sync counter, forced upload, pending permission, then timestamps.
     */
    public void startCloudSync() {
        if (subscriptionStatus != SUBSCRIPTION_STATUS.SUBSCRIBED) {
            Log.d(TAG, "Not subscribed. CloudSync suspended.");
            return;
        }

        Log.d(TAG, "CloudSync started...");
        if (getUserEmail() == null) {
            Log.d(TAG, "Cannot setup sync process: not logged in.");
            rescheduleSyncAlarm(false);
            return;
        }

        if (dbReference == null) {
            this.initializeDBReference();
        }

        // Comparison runs only with fresh data: either a cloud date from metadata or a forced
        // upload that needs none.
        if (!requestCloudMetaDataUpdate && (cloudDBModifiedDate != -1L || requiresForcedSyncToRemote)) {

            // Schema version comes first: a newer local schema uploads at once, while a newer
            // cloud schema only reports status and returns without booking an alarm.
            if (dbVersionMetaData != null) {
                int cloudVersion = Integer.parseInt(dbVersionMetaData);
                if (cloudVersion < DBAdapter.getDbVersion()) {
                    Log.d(TAG, "Local DB version is newer than cloud db(cloud:" + dbVersionMetaData + ", local:" + DBAdapter.getDbVersion() + "). Initiating SYNC (to) remote...");
                    initiateLocalToRemoteTransfer();
                    return;
                } else if (cloudVersion > DBAdapter.getDbVersion()) {
                    Log.d(TAG, "Cloud DB version is newer than local db(cloud:" + dbVersionMetaData + ", local:" + DBAdapter.getDbVersion() + "). Initiating SYNC (to) local...");
                    syncUpdateStatus = SYNC_UPDATE_STATUS.REMOTE_DB_VERSION_IS_NEWER;
                    triggerStatusUpdate();
                    return;
                }
            }

            // Counters are compared next. Example: local 7 and cloud 5 upload; local 5 and cloud 7
            // report REMOTE_SYNC_VERSION_IS_NEWER and, like the schema case, return without an
            // alarm.
            long localSyncVersion = Preferences.CloudSync.getLocalVersionCounter();
            if (localSyncVersion > cloudSyncVersionCounter) {
                Log.d(TAG, "Local Sync version is newer than cloud db(cloud:" + cloudSyncVersionCounter + ", local:" + Preferences.CloudSync.getLocalVersionCounter() + "). Initiating remote SYNC...");
                initiateLocalToRemoteTransfer();
                return;
            }

            if (cloudSyncVersionCounter > Preferences.CloudSync.getLocalVersionCounter()) {
                Log.d(TAG, "Cloud Sync version is newer than local db(cloud:" + cloudSyncVersionCounter + ", local:" + Preferences.CloudSync.getLocalVersionCounter() + "). Initiating SYNC (to) local...");
                syncUpdateStatus = SYNC_UPDATE_STATUS.REMOTE_SYNC_VERSION_IS_NEWER;
                triggerStatusUpdate();
                return;
            }


            // Reached only when schema versions and counters are equal; the flag is cleared once
            // the upload has been started, before it completes.
            if (requiresForcedSyncToRemote) { //forced sync to remote
                Log.d(TAG, "Forced Remote-SYNC detected. Initiating remote SYNC...");
                initiateLocalToRemoteTransfer();
                requiresForcedSyncToRemote = false;
                return;
            }

            // While a download prompt is unanswered no new comparison is made; the status stays
            // until resetSyncStatus or a transfer changes it.
            if (syncUpdateStatus == SYNC_UPDATE_STATUS.REQUIRES_PERMISSION_TO_DOWNLOAD) {
                Log.d(TAG, "Skipping DB Sync Process Flow. Permission required to download Pending...");
                rescheduleSyncAlarm(false);
                return;
            }

            Log.d(TAG, "Starting DB Sync Process Flow");
            Log.d(TAG, "======================== SYNC DATES ==========================");
            Log.d(TAG, "cloudDBModifiedDate: " + new Date(cloudDBModifiedDate));
            Log.d(TAG, "DBModifiedDate: " + (DBAdapter.isDbModified() ? new Date(DBAdapter.getDBModifiedDate()) : "Unmodified"));
            Log.d(TAG, "Sync Version Counter: " + cloudSyncVersionCounter);
            Log.d(TAG, "Last Recorded Local DB Modified Date: " + new Date(Preferences.getLatestLocalDBModifiedTimestamp()));
            Log.d(TAG, "==============================================================");

            // Compares the cloud date with the unsaved change time when the database is modified,
            // otherwise with the last recorded local timestamp. Example: cloud 2000, recorded
            // local 1500, unmodified database gives REQUIRES_PERMISSION_TO_DOWNLOAD.
            if ((DBAdapter.isDbModified() && cloudDBModifiedDate > DBAdapter.getDBModifiedDate()) ||
                    (!DBAdapter.isDbModified() && cloudDBModifiedDate > Preferences.getLatestLocalDBModifiedTimestamp())) {

                /*
                 * Edge case scenario:
                 * Cloud DB version == Local DB Version &&
                 * + cloudDBModifiedDate > localDBModifiedDate
                 * + cloudSyncVersion == localSyncVersion
                 */

                //Perform Remote to Local DB transfer only if the user granted permission to download
                //Otherwise, schedule next alarm intent
                //first, prompt user for permission to download
                Log.d(TAG, "SYNC Cloud -> Local required. Permission required to download remote version");
                syncUpdateStatus = SYNC_UPDATE_STATUS.REQUIRES_PERMISSION_TO_DOWNLOAD;
                triggerStatusUpdate();
                noSyncActivityCount = 0;
            } else if (cloudSyncVersionCounter == Preferences.CloudSync.getLocalVersionCounter() &&
                    (DBAdapter.isDbModified() && DBAdapter.getDBModifiedDate() > cloudDBModifiedDate ||
                            Preferences.getLatestLocalDBModifiedTimestamp() > cloudDBModifiedDate)) {
                // condition: cloudSync version counter matches local version counter
                // AND (condition 1 OR condition 2)
                // condition 1: Perform Local to Remote DB transfer if LocalDB version is unsaved (changes have been made)
                // condition 2: Local DB timestamp is later than remote
                initiateLocalToRemoteTransfer();
                noSyncActivityCount = 0;
            } else {
                //schedule to perform request meta-data every 3 SYNC Alarm attempts
                noSyncActivityCount++;
                Log.d(TAG, "No SYNC needed. " + noSyncActivityCount);
                if (noSyncActivityCount > 2) {
                    Log.d(TAG, "Requested CloudDBModifiedDate refresh after no SYNC activity");
                    requestCloudSyncMetaData();
                    noSyncActivityCount = 0;
                }
            }

            // Every branch of the comparison that reaches this point books the long interval.
            rescheduleSyncAlarm(false);
        } else {
            //request db meta data information
            Log.d(TAG, "CloudSync Meta Data update request");
            // Cleared before the asynchronous fetch starts; the short interval lets the next pass
            // compare using the fresh metadata.
            requestCloudMetaDataUpdate = false;
            requestCloudSyncMetaData();
            rescheduleSyncAlarm(true);
        }
    }

    /**
     * Example: a metadata request books now plus 1 minute, an ordinary pass now plus 2 minutes.
     */
    private void rescheduleSyncAlarm(boolean isDBMetaDataRequest) {
        DBSyncManagerBroadcastReceiver.setAlarm(context, System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(
                isDBMetaDataRequest ? SYNC_SHORT_INTERVAL_MINUTES : SYNC_LONG_INTERVAL_MINUTES));
    }

    /**
     * About five seconds out; used to start a pass soon after verification or after finding no
     * remote file.
     */
    public void scheduleSyncAlarm() {
        DBSyncManagerBroadcastReceiver.setAlarm(context, System.currentTimeMillis() + 5000);
    }

    public void cancelSyncRescheduler() {
        DBSyncManagerBroadcastReceiver.cancelAlarm(context);
        Log.d(TAG, "Alarm rescheduler cancelled.");
    }

    /**
     * Listeners read the new value through getSyncUpdateStatus; nothing is passed to them.
     */
    private void triggerStatusUpdate() {
        if (dbSyncUpdateListeners == null)
            return;

        for (DBSyncUpdateListener listener : dbSyncUpdateListeners) {
            listener.statusUpdate();
        }
    }

    public void addDBSyncUpdateListeners(DBSyncUpdateListener listener) {
        if (dbSyncUpdateListeners == null)
            dbSyncUpdateListeners = new ArrayList<>();

        dbSyncUpdateListeners.add(listener);
    }

    public void removeDBSyncUpdateListener(DBSyncUpdateListener listener) {
        this.dbSyncUpdateListeners.remove(listener);
    }

    /**
     * Display strings for a status screen; -1 marks an unknown value in each of the three getters.
     */
    public String getCloudDBModifiedDate() {
        return cloudDBModifiedDate == -1 ? "N/A" : DateTimeUtils.toDateTime_Short(cloudDBModifiedDate);
    }

    public String getLatestLocalDBModifiedDate() {
        return Preferences.getLatestLocalDBModifiedTimestamp() == -1 ? "Never" : DateTimeUtils.toDateTime_Short(Preferences.getLatestLocalDBModifiedTimestamp());
    }

    public String getLastRemoteSyncCheck() {
        return lastRemoteSyncCheck == -1 ? "Check Pending" : DateTimeUtils.toDateTime_Short(lastRemoteSyncCheck);
    }

    public long getLocalSyncVersion() {
        return Preferences.CloudSync.getLocalVersionCounter();
    }

    public long getRemoteSyncVersion() {
        return cloudSyncVersionCounter;
    }

    /**
     * Paired with onResume: between the two calls every database update runs startCloudSync.
     */
    public void onPause() {
        DBAdapter.getDbHelper().removeOnDatabaseUpdatedListener();
    }

    public void onResume() {
        DBAdapter.getDbHelper().setOnDatabaseUpdatedListener(this::startCloudSync);
    }

    /**
     * toString returns the description, so a status can be shown directly as text.
     */
    public enum SYNC_UPDATE_STATUS {
        NO_UPDATE_REQUIRED("Sync is up-to-date"),
        REMOTE_SYNC_SUCCESS("Remote Sync Success"),
        REMOTE_SYNC_FAILED("Remote Sync Failed"),
        LOCAL_SYNC_SUCCESS("Local Sync Success"),
        LOCAL_SYNC_FAILED("Local Sync Failed"),
        REQUIRES_PERMISSION_TO_DOWNLOAD("Permission Required for Local Sync"),
        REMOTE_DB_VERSION_IS_NEWER("Remote database version is newer"),
        REMOTE_SYNC_VERSION_IS_NEWER("Remote sync version is newer");

        private final String description;

        SYNC_UPDATE_STATUS(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            return description;
        }
    }

    public enum DOWNLOAD_GRANTS {
        NONE,
        GRANTED,
        DENIED
    }

    /**
     * Set by verifySubscription and reset to UNVERIFIED by logout; only SUBSCRIBED lets
     * startCloudSync proceed.
     */
    public enum SUBSCRIPTION_STATUS {
        UNVERIFIED,
        SUBSCRIBED,
        NOT_SUBSCRIBED,
        ACCOUNT_MISMATCH,
        ACCOUNT_DOES_NOT_EXIST,
        VERIFICATION_FAILED,
        PENDING_VERIFICATION
    }

    /**
     * Called after each change to syncUpdateStatus made during a sync pass or transfer.
     */
    public interface DBSyncUpdateListener {
        void statusUpdate();
    }

    public interface OnLogInCompletedListener {
        void completed(boolean success);
    }

    /**
     * Called after each successful metadata fetch.
     */
    public interface CloudSyncInfoUpdateListener {
        void onUpdate();
    }

    /**
     * Called whenever the storage reference is built, and at registration if one already exists.
     */
    public interface DBReferenceInitializedListener {
        void onInitialized();
    }

    /**
     * Receives the status from each verifySubscription branch that reaches a result.
     */
    public interface SubscriptionVerificationListener {
        void ready(SUBSCRIPTION_STATUS verificationStatus);
    }
}
