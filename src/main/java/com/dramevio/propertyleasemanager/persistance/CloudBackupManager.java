package com.dramevio.propertyleasemanager.persistance;

import android.util.Log;

import com.dramevio.propertyleasemanager.MainApplication;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.cloudsync.CloudServiceManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Singleton that backs up the local SQLite database to one per-user Firebase Storage object and
 * restores it. It becomes usable only after authentication has completed and the first existence
 * check has finished. Its state lives in fields and in that object's custom metadata.
 */
public class CloudBackupManager {
    private static final String TAG = "CloudBackup";
    public static final String PREF_AUTOMATIC_BACKUP = "PREF_AUTOMATIC_BACKUP";
    private static final String META_CLOUD_LAST_RESTORE_DATE = "cloud-last-restore-date";
    private static final String META_CLOUD_LAST_BACKUP_DATE = "cloud-last-backup-date";
    private static final String META_CLOUD_LAST_BACKUP_VERSION = "cloud-backup-version";
    private static CloudBackupManager SINGLETON_INSTANCE;
    private final CloudServiceManager cloudServiceManager;

    private StorageReference dbReference;
    private String lastBackupDate;
    private String lastRestoreDate = "-1";
    private boolean backupCopyExists = false;
    private Integer backupVersion = null;
    // Size of the last cloud backup, in bytes
    private long backupVersionSizeBytes = 0;

    // When this class is initialized and ready to use
    private boolean initDone = false;
    private String errorDetails;
    //==============================================

    private List<CloudBackupReadyListener> cloudBackupReadyListeners;

    private boolean uploadInProgress = false;

    // =========================================================================
    private CloudBackupManager() {
        this.cloudServiceManager = CloudServiceManager.getInstance();
        // initialize the storage reference on Authentication completed
        this.cloudServiceManager.addOnAuthenticationCompletedListener(authCompleted -> initializeDBReference());
    }

    /**
     * The first call creates the instance and registers the authentication listener that triggers
     * initialization.
     */
    public static CloudBackupManager getInstance() {
        if (SINGLETON_INSTANCE == null) {
            SINGLETON_INSTANCE = new CloudBackupManager();
        }
        return SINGLETON_INSTANCE;
    }

    // =========================================================================

    /**
     *  Initialize Firebase Cloud storage reference if the user is authenticated
     */
    private void initializeDBReference() {
        // Without authentication, dbReference stays unset and initDone stays false.
        if (!cloudServiceManager.isAuthenticated()) {
            Log.d(TAG, "initializeDBReference: not authenticated, cannot initialize DB Reference");
            return;
        }

        String storageUrl = "gs://storage-bucket.example";

        // The object path is keyed by the user's email, so each account reads and writes its own
        // backup.
        String cloudDBFileUrl = "user-data/" + cloudServiceManager.getUserEmail() + "/sqlitedb_" + cloudServiceManager.getUserEmail() + "_backup.db" ;

        // Backup storage reference
        FirebaseStorage firebaseStorage = FirebaseStorage.getInstance(storageUrl);
        // Transfers give up retrying after 10 seconds, after which the failure listeners fire.
        firebaseStorage.setMaxDownloadRetryTimeMillis(10000);
        firebaseStorage.setMaxUploadRetryTimeMillis(10000);
        dbReference = firebaseStorage.getReference().child(cloudDBFileUrl);

        // initDone is set before updateCloudMetaData runs, so the metadata fetch goes ahead
        // instead of reporting INIT_NOT_DONE. Any failure, such as a missing object, still counts
        // as initialized with backupCopyExists false.
        dbReference.getDownloadUrl().addOnCompleteListener(task -> {
            initDone = true;
            updateCloudMetaData();
            backupCopyExists = task.isSuccessful() && task.getResult() != null;
            Log.d(TAG, "CloudBackupManager initialized; Backup file exists: " + backupCopyExists);
            // fire onReady event
            if (cloudBackupReadyListeners != null) {
                // The loop runs backwards so a listener can remove itself inside onReady without
                // skipping the next one. performCloudBackup's listener does exactly that.
                for (int i = cloudBackupReadyListeners.size() - 1; i >= 0; i--) {
                    cloudBackupReadyListeners.get(i).onReady();
                }
            }
        });
    }

    public boolean isInitialized() {
        return initDone;
    }

    /**
     * A listener added after initialization is called at once and never stored.
     */
    public synchronized void addCloudBackupReadyListener(CloudBackupReadyListener cloudBackupReadyListener) {
        if (initDone) {
            cloudBackupReadyListener.onReady();
        } else {
            if (cloudBackupReadyListeners == null) {
                cloudBackupReadyListeners = new ArrayList<>();
            }
            cloudBackupReadyListeners.add(cloudBackupReadyListener);
        }
    }

    public synchronized void removeCloudBackupReadyListener(CloudBackupReadyListener cloudBackupReadyListener) {
        if (cloudBackupReadyListeners != null) {
            cloudBackupReadyListeners.remove(cloudBackupReadyListener);
        }
    }

    /**
     * Updates Cloud backup meta data
     */
    public void updateCloudMetaData() {
        if (initDone) {
            dbReference.getMetadata().addOnSuccessListener(storageMetadata -> {
                lastBackupDate = storageMetadata.getCustomMetadata(META_CLOUD_LAST_BACKUP_DATE);
                lastRestoreDate = storageMetadata.getCustomMetadata(META_CLOUD_LAST_RESTORE_DATE);
                // This is the size of the stored object, which the verification compares with the
                // local file length.
                backupVersionSizeBytes = storageMetadata.getSizeBytes();
                String vrStr = storageMetadata.getCustomMetadata(META_CLOUD_LAST_BACKUP_VERSION);
                // A missing version key leaves the field null, and uploadDB then starts from 1.
                backupVersion = vrStr == null ? null : Integer.parseInt(vrStr);
                cloudBackListenerOnUpdate(CloudBackUpdateType.META_DATA_GET_SUCCESS);
            }).addOnFailureListener(exception -> {
                Log.d(TAG, "onFailure: " + exception.getMessage());
                errorDetails = exception.getMessage();
                cloudBackListenerOnUpdate(CloudBackUpdateType.META_DATA_GET_FAILURE);
            });
        } else {
            cloudBackListenerOnUpdate(CloudBackUpdateType.INIT_NOT_DONE);
        }
    }

    /**
     * Upload local database to Cloud database
     * @param onFailureListener should be provided to get a hold of e result when that happens
     */
    private void uploadDB(OnFailureListener onFailureListener, OnSuccessListener<UploadTask.TaskSnapshot> uploadSuccess) {
        // Only one upload runs at a time. The flag is cleared by the success and failure listeners
        // passed in from performCloudBackup, or by the FileNotFoundException branch.
        if (uploadInProgress) {
            Log.d(TAG, "Backup upload is already in progress...");
            return;
        }
        uploadInProgress = true;
        try {
            Log.d(TAG, "Uploading backup db...");
            // flush db to store latest changes to database file
            DBAdapter.flushDb();

            // Create input stream that encapsulate the db file
            FileInputStream stream = new FileInputStream(DBAdapter.getDBPath());

            String newBackDateStr = String.valueOf(System.currentTimeMillis());
            if (backupVersion == null) {
                backupVersion = 1;
            }

            // The object's metadata gets the next version number, while the field changes only
            // after the upload succeeds. For example, a null version becomes 1, "2" is written,
            // and on success the field becomes 2. The current restore date is carried over, so a
            // backup does not lose it.
            StorageMetadata metadata = new StorageMetadata.Builder()
                    .setContentType("application/x-sqlite3")
                    .setCustomMetadata(META_CLOUD_LAST_BACKUP_DATE, newBackDateStr)
                    .setCustomMetadata(META_CLOUD_LAST_RESTORE_DATE, lastRestoreDate)
                    .setCustomMetadata(META_CLOUD_LAST_BACKUP_VERSION, String.valueOf(backupVersion + 1))
                    .build();

            // Upload file to Firebase
            UploadTask uploadTask = dbReference.putStream(stream, metadata);
            uploadTask.addOnCompleteListener(task -> {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            });

            uploadTask.addOnSuccessListener(taskSnapshot -> {
                // This guards the increment against a null version, because unboxing null would
                // throw.
                if (backupVersion == null) backupVersion = 1;
                backupVersion += 1;
                lastBackupDate = newBackDateStr;
                backupCopyExists = true;
                uploadSuccess.onSuccess(taskSnapshot);
            });
            // Register observer to listen for when the upload fails
            uploadTask.addOnFailureListener(onFailureListener);
        } catch (FileNotFoundException e) {
            // The flag is cleared here because neither upload listener will run when the stream
            // cannot be opened.
            uploadInProgress = false;
            e.printStackTrace();
            Log.d(TAG, "DBPath " + DBAdapter.getDBPath());
            onFailureListener.onFailure(e);
        }
    }

    /**
     * Download latest Cloud database
     * @param listener to receive current database download status / error
     */
    private void downloadDB(final DBDownloadListener listener) {
        // The path is read first; the download goes to a file beside it, which replaces the
        // database only once the download has succeeded.
        String origDBPath = DBAdapter.getDBPath();

        // Download directly from reference into a file.
        File outFile = new File(origDBPath + ".download");
        // The database is reloaded only after a successful download. On failure the listener
        // receives the exception text instead.
        dbReference.getFile(outFile).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // Step 1. --> Remove previous db
                DBAdapter.deleteDatabase();

                // Nothing may open the database (getDBPath does) before the downloaded file is in place.
                if (!outFile.renameTo(new File(origDBPath))) {
                    listener.completed(false, "Download failed: could not replace database");
                    return;
                }
                Log.d(TAG, "downloadDB: writing to db location: " + DBAdapter.getDBPath());
                // Step 2. --> flush database
                DBAdapter.flushDb();
                // Step3. --> Reload database
                DBAdapter.reloadDatabase();
                listener.completed(true, null);
            } else {
                outFile.delete();
                listener.completed(false, "Download failed: " + task.getException());
            }
        });
    }

    /**
     * Perform Cloud backup
     */
    public void performCloudBackup(CloudTaskCompletedListener listener) {
        if (uploadInProgress) {
            listener.onComplete(false, "Backup upload is already in progress");
            return;
        }
        // Both callbacks clear uploadInProgress before notifying, so a caller can start another
        // backup from inside onComplete.
        uploadDB(
                exception -> {
                    uploadInProgress = false;
                    listener.onComplete(false, exception.getMessage());
                },
                uploadSuccess -> {
                    uploadInProgress = false;
                    listener.onComplete(true, null);
                });
    }

    /**
     * Restore Cloud data to this Android device
     */
    public void restoreCloudBackup(CloudTaskCompletedListener listener) {
        downloadDB((downloadSuccess, details) -> {
            if (downloadSuccess) {
                // Update Last Restore Reference
                long currentTimeMillis = System.currentTimeMillis();
                // The field is updated first so that the next upload carries this restore date in
                // its metadata.
                lastRestoreDate = String.valueOf(currentTimeMillis);
                StorageMetadata metadata = new StorageMetadata.Builder()
                        .setContentType("application/x-sqlite3")
                        .setCustomMetadata(META_CLOUD_LAST_RESTORE_DATE, lastRestoreDate)
                        .build();

                dbReference.updateMetadata(metadata);
                updateCloudMetaData();

                // save restore times to shared preference
                Preferences.CloudSync.setLastCloudRestoreTimestamp(currentTimeMillis);

                CloudServiceManager.setAsInSync();
                Log.d(TAG, "restoreCloudBackup: download success");
                listener.onComplete(true, null);
            } else {
                listener.onComplete(false, details);
            }
        });
    }

    public long getBackupVersionSizeBytes() {
        return backupVersionSizeBytes;
    }

    // auto backup variables
    // saves and hold values for last auto-backup timestamp
    public static long lastAutoBackupTS = -1;

    /**
     * Launch performCloudBackup method if between last finished back up and now is more than 15 minutes, or
     * if forced back-up param is set to true.
     */
    public static void performCloudBackup(final boolean forcedBackup, CloudBackupListener cloudBackupListener) {
        // The subscription check comes first, so INVALID_SUBSCRIPTION is reported even when backup
        // is also turned off.
        if (Preferences.Subscriptions.isCloudSyncSubscribed()) {
            // if automatic backup is turned off and this is not set to be a forced backup stop.
            // Turn-off automatic backup is Shared Preferences is a global CloudBackupManager option
            if (!forcedBackup && !isAutomaticBackupEnabled()) {
                Log.d(TAG, "Auto-Backup is turned off (settings)");
                if (cloudBackupListener != null) {
                    cloudBackupListener.onReady(CloudBackupStatus.AUTO_BACKUP_IS_TURNED_OFF, false);
                }
                return;
            }

            // if automatic backup, back-up only if last successful backup was more than 15 minutes ago
            if (!forcedBackup && lastAutoBackupTS > -1 && System.currentTimeMillis() - lastAutoBackupTS < TimeUnit.MINUTES.toMillis(15)) {
                Log.d(TAG, "Unforced automatic backup suspended - too close to previous backup.");
                if (cloudBackupListener != null) {
                    cloudBackupListener.onReady(CloudBackupStatus.AUTO_BACKUP_TOO_CLOSE_TO_PREVIOUS, false);
                }
                return;
            }

            final CloudBackupManager cloudBackupManager = CloudBackupManager.getInstance();
            // If the manager is already initialized, onReady runs synchronously inside
            // addCloudBackupReadyListener. In that case the removal is a no-op because the
            // listener was never stored.
            cloudBackupManager.addCloudBackupReadyListener(new CloudBackupReadyListener() {
                @Override
                public void onReady() {
                    cloudBackupManager.removeCloudBackupReadyListener(this);
                    cloudBackupManager.checkIfDatabaseIsEmptyAndBackup(cloudBackupListener);
                }
            });

        } else {
            Log.d(TAG, "Auto-Backup cannot continue - Invalid CloudSync Subscription");
            if (cloudBackupListener != null) {
                cloudBackupListener.onReady(CloudBackupStatus.INVALID_SUBSCRIPTION, false);
            }
        }
    }

    private void checkIfDatabaseIsEmptyAndBackup(CloudBackupListener cloudBackupListener) {
        // Check if local database is empty but remote db backup copy exists
        // In that condition turn off Automatic Backup
        if (cloudBackupCopyExists() && DBAdapter.isDbEmpty() && Preferences.CloudSync.restoreNeverBeenDone()) {
            Log.d(TAG, "Attempting to overwrite remote database with an empty database; turning off automatic backup; DBEmpty: " + DBAdapter.isDbEmpty());
            boolean automaticBackupTurnedOff = false;
            if (CloudBackupManager.isAutomaticBackupEnabled()) {
                // turn off
                CloudBackupManager.setAutomaticBackupEnabled(false);
                automaticBackupTurnedOff = true;
            }
            Preferences.setAppPref("remoteDbBackupExists", true);
            if (cloudBackupListener != null) {
                cloudBackupListener.onReady(CloudBackupStatus.OVERWRITE_EXISTING_REMOTE_DB_WITH_EMPTY_DATABASE, automaticBackupTurnedOff);
            }
        } else {
            // go ahead and start auto-backup
            startAutoBackup(cloudBackupListener);
        }
    }

    private void startAutoBackup(CloudBackupListener cloudBackupListener) {
        Log.d(TAG, "Starting Auto-Backup");
        performCloudBackup((success, details) -> {
            Log.d(TAG, "performAutomaticBackup: Success => " + success + "; Details: " + details);
            if (success) {
                // save automatic backup timestamp
                lastAutoBackupTS = System.currentTimeMillis();
                // Update listeners are told about success without refetching metadata. The upload
                // success handler has already updated the version and backup date fields.
                cloudBackListenerOnUpdate(CloudBackUpdateType.META_DATA_GET_SUCCESS);
            }
            if (cloudBackupListener != null) {
                cloudBackupListener.onReady(success ? CloudBackupStatus.BACKUP_SUCCESS : CloudBackupStatus.BACKUP_FAILURE, false);
            }
        });

    }

    // =========================================================================

    /**
     * This is a database verifications method
     * When the database backup is verified it returns the status in BackupDbVerificationListener object
     * @param backupDbVerificationListener object returning verified status of database as an int
     */
    @Deprecated
    public void verifyBackupDatabaseVersion(BackupDbVerificationListener backupDbVerificationListener) {
        addCloudBackupReadyListener(new CloudBackupReadyListener() {
            @Override
            public void onReady() {
                removeCloudBackupReadyListener(this);
                if (cloudBackupCopyExists()) {
                    // The update listener is registered before the fetch starts, so the result
                    // cannot arrive unheard.
                    addCloudBackupUpdateListener(new CloudBackupUpdateListener() {
                        @Override
                        public void onUpdate(int updateType) {
                            removeCloudBackupUpdateListener(this);
                            switch (updateType) {
                                case CloudBackUpdateType.META_DATA_GET_SUCCESS:
                                    // this is the code that handles database verification
                                    long localDBSize = MainApplication.getContext().getDatabasePath(DBAdapter.getDBPath()).length();

                                    // A backup is reported as existing only when the remote object
                                    // is larger than the local file. For example, 40960 bytes
                                    // remote against 20480 local gives BACKUP_DB_EXISTS, and equal
                                    // sizes give BACKUP_DB_DOES_NOT_EXIST.
                                    if (backupVersionSizeBytes > localDBSize) {
                                        Log.d(TAG, "Database remote backup exists");
                                        backupDbVerificationListener.onReady(BackupDbVerificationStatus.BACKUP_DB_EXISTS);
                                    } else {
                                        backupDbVerificationListener.onReady(BackupDbVerificationStatus.BACKUP_DB_DOES_NOT_EXIST);
                                    }
                                    break;
                                case CloudBackUpdateType.META_DATA_GET_FAILURE:
                                    backupDbVerificationListener.onReady(BackupDbVerificationStatus.VERIFICATION_FAILURE);
                                    break;
                            }
                        }
                    });
                    // Start getting meta data that leads to database verification
                    updateCloudMetaData();
                } else {
                    backupDbVerificationListener.onReady(BackupDbVerificationStatus.BACKUP_DB_DOES_NOT_EXIST);
                }
            }
        });
    }

    public String getErrorDetails() {
        return errorDetails;
    }

    //==============================================================================================
    private List<CloudBackupUpdateListener> cloudBackupUpdateListeners;

    /**
     * Register a new listener to meta data update
     * @param cloudBackUpUpdateListener object to receive listen for meta data updates
     */
    public void addCloudBackupUpdateListener(CloudBackupUpdateListener cloudBackUpUpdateListener) {
        if (cloudBackupUpdateListeners == null) {
            cloudBackupUpdateListeners = new ArrayList<>();
        }
        cloudBackupUpdateListeners.add(cloudBackUpUpdateListener);
    }

    /**
     * @param cloudBackUpUpdateListener cand be anonymous listener
     */
    public void removeCloudBackupUpdateListener(CloudBackupUpdateListener cloudBackUpUpdateListener) {
        cloudBackupUpdateListeners.remove(cloudBackUpUpdateListener);
    }

    /**
     * Fire listener updates
     * @param updateCode to pass on to clients
     */
    private void cloudBackListenerOnUpdate(int updateCode) {
        if (cloudBackupUpdateListeners != null) {
            // The loop runs backwards for the same reason as the ready listeners:
            // verifyBackupDatabaseVersion removes its listener from inside onUpdate.
            for (int i = cloudBackupUpdateListeners.size() - 1; i >= 0; i--) {
                cloudBackupUpdateListeners.get(i).onUpdate(updateCode);
            }
        }
    }

    public String getLastBackupDate() {
        // The stored dates are epoch milliseconds held as strings. A null (missing key) or "-1"
        // (initial restore value) is shown as "N/A".
        if (lastBackupDate == null || lastBackupDate.equals("-1")) {
            return "N/A";
        }
        return DateTimeUtils.toDateTime_Short(Long.parseLong(lastBackupDate));
    }

    public String getLastRestoreDate() {
        if (lastRestoreDate == null || lastRestoreDate.equals("-1")) {
            return "N/A";
        }
        return DateTimeUtils.toDateTime_Short(Long.parseLong(lastRestoreDate));
    }

    public static void setAutomaticBackupEnabled(boolean value) {
        Preferences.setAppPref(PREF_AUTOMATIC_BACKUP, value);
    }

    public static boolean isAutomaticBackupEnabled() {
        // Automatic backup defaults to enabled when the preference has never been written.
        return Preferences.getAppPref(PREF_AUTOMATIC_BACKUP, true);
    }

    public boolean cloudBackupCopyExists() {
        return backupCopyExists;
    }

    public int getBackupVersion() {
        // Call this only once a version is known; unboxing a null version throws
        // NullPointerException.
        return backupVersion;
    }

    // ==================================================================================
    /**
     * To reset Singleton instance after signing out and in with a different account
     * Cloud backup must be reinitialized - use CloudServiceManager.addOnAuthenticationCompletedListener
     * callback to initialize CloudBackupManager
     */
    public void endSession() {
        // The next getInstance call builds a fresh manager, which registers a new authentication
        // listener and reinitializes for the signed-in account. The static throttle timestamp is
        // cleared so the new session's first automatic backup is not skipped.
        initDone = false;

        SINGLETON_INSTANCE = null;
        lastAutoBackupTS = -1;
        System.gc();
    }

    // =================================INTERFACES============================================
    public interface CloudTaskCompletedListener {
        void onComplete(boolean status, String details);
    }

    private interface DBDownloadListener {
        void completed(boolean status, String details);
    }

    // listen for Cloud Backup manager initialization to be ready
    public interface CloudBackupReadyListener {
        void onReady();
    }

    public interface CloudBackupListener {
        void onReady(@CloudBackupStatus int cloudBackupStatus, boolean automaticBackupStatus);
    }

    public @interface CloudBackupStatus {
        int BACKUP_FAILURE = 0;
        int BACKUP_SUCCESS = 1;
        int INVALID_SUBSCRIPTION = 2;
        int OVERWRITE_EXISTING_REMOTE_DB_WITH_EMPTY_DATABASE = 3;
        int AUTO_BACKUP_IS_TURNED_OFF = 4;
        int AUTO_BACKUP_TOO_CLOSE_TO_PREVIOUS = 5;
    }

    // listen for meta data updates
    public interface CloudBackupUpdateListener {
        void onUpdate(int updateType);
    }

    public @interface CloudBackUpdateType {
        int INIT_NOT_DONE = 0;
        int META_DATA_GET_SUCCESS = 1;
        int META_DATA_GET_FAILURE = 2;
    }

    public interface BackupDbVerificationListener {
        void onReady(@BackupDbVerificationStatus int verificationStatus);
    }

    public @interface BackupDbVerificationStatus {
        int VERIFICATION_FAILURE = 0;
        int BACKUP_DB_DOES_NOT_EXIST = 1;
        int BACKUP_DB_EXISTS = 2;
    }
}
