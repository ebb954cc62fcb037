/*
 * Uploads files from the local lease agreement folder to Firebase Storage, under a per-user folder
 * keyed by the signed-in email, skipping any that already exist remotely. init must run first to
 * bind the storage bucket. syncLeaseAgreementFiles then checks opt-in, sign-in, subscription and a
 * one-hour throttle before scanning. Each file's remote presence is probed asynchronously, and
 * only a not-found error triggers an upload.
 */
package com.dramevio.propertyleasemanager.cloudsync;

import android.util.Log;

import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.TimeUnit;

public class CloudSyncFileSynchronizationService {
    private static final String USER_LEASE_AGREEMENTS_REMOTE_DIR = "lease-agreements/";
    private static final String TAG = "CSFileSyncService";

    /**
     * -1 means no scan has run in this process; otherwise it is the time in milliseconds when the
     * last scan was dispatched.
     */
    private static long timestampLastLeaseAgreementSync = -1;

    private static final String BUCKET = "gs://property-lease-manager.appspot.com";
    private static FirebaseStorage fbs;

    public static void init() {
        fbs = FirebaseStorage.getInstance(BUCKET);
    }

    private static String getRemoteUserDir(String email) {
        return "/user-data/" + email + "/";
    }

    /**
     * override skips only the one-hour throttle; the opt-in, initialization, sign-in and
     * subscription checks still apply.
     */
    public static void syncLeaseAgreementFiles(boolean override) {
        if (!Preferences.getUserPrefs().getBoolean("synchronize_lease_agreements", true)) {
            Log.d(TAG, "syncLeaseAgreementFiles (cancelled): User opted out");
            return;
        }
        if (fbs == null) {
            Log.d(TAG, "syncLeaseAgreementFiles (cancelled): FirebaseStorage not initialized");
            return;
        }
        if (FSManager.signedInUser == null) {
            Log.d(TAG, "syncLeaseAgreementFiles (cancelled): not signed in");
            return;
        }
        if (!Preferences.Subscriptions.isCloudSyncSubscribed()) {
            Log.d(TAG, "syncLeaseAgreementFiles (cancelled): Not subscribed to CloudSync.");
            return;
        }
        if (timestampLastLeaseAgreementSync != -1 && !override) {
            // Whole minutes since the last scan, truncated. For example, 59 minutes 59 seconds
            // converts to 59 and cancels, while 60 minutes proceeds.
            long diff = TimeUnit.MINUTES.convert(System.currentTimeMillis() - timestampLastLeaseAgreementSync, TimeUnit.MILLISECONDS);
            if (diff < 60) {
                Log.d(TAG, "syncLeaseAgreementFiles (cancelled): Last sync was less than 1 hour ago.");
                return;
            }
        }

        File rootDir = new File(Utils.PATH_LEASE_AGREEMENTS);

        // A missing folder is created without touching the timestamp, so the next call scans
        // without waiting.
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        } else {
            File[] files = rootDir.listFiles();
            // listFiles returns null on an I/O error or when the path is not a directory; the
            // timestamp is then left as is.
            if (files == null)
                return;
            for (File file : files) {
                String name = file.getName();

                // The remote name is the local file name, so each local file maps to exactly one
                // object under the user's folder.
                StorageReference ref = fbs.getReference().child(getRemoteUserDir(FSManager.signedInUser.email) + USER_LEASE_AGREEMENTS_REMOTE_DIR + name);

                Log.d(TAG, "syncLeaseAgreementFiles: checking lease agreement " + name);

                // Upload only files that don't exist remotely yet
                ref.getDownloadUrl().addOnFailureListener(e -> {
                    // Any other failure, such as a network error, skips the file until a later
                    // scan. A successful URL lookup means the file exists, and nothing is
                    // uploaded.
                    if (e instanceof StorageException && ((StorageException) e).getErrorCode() == StorageException.ERROR_OBJECT_NOT_FOUND) {
                        try {
                            FileInputStream stream = new FileInputStream(file);

                            // Upload new file
                            ref.putStream(stream, new StorageMetadata.Builder().setContentType("application/pdf").build())
                                    .addOnCompleteListener(task -> {
                                        if (task.isSuccessful()) {
                                            Log.d(TAG, "syncLeaseAgreementFiles: successful upload (" + name + ")");
                                        }
                                    });
                        } catch (FileNotFoundException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            // Set once the probes are dispatched, not when uploads finish, so the hour counts from
            // the start of the scan.
            timestampLastLeaseAgreementSync = System.currentTimeMillis();
        }
    }
}
