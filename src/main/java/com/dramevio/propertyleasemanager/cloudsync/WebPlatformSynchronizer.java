/*
 * Connects the app to its web counterpart through Firebase and an HTTP backend. It checks whether
 * the signed-in user has registered the web app and whether a per-user SQL dump of the web
 * database exists in Cloud Storage, and when that dump was created. It can also import that dump
 * over the local database. Every storage path is derived from the current user's email through
 * getWebDbSqlDumpFilename, so CloudServiceManager must already know the user. All results arrive
 * asynchronously through the single-method listener interfaces.
 */
package com.dramevio.propertyleasemanager.cloudsync;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.dramevio.propertyleasemanager.business.Mail;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebPlatformSynchronizer {

    /**
     * Receives true only when the user's Firestore record lists "web-app" among its registered
     * devices.
     */
    public interface WebPlatformListener {
        void completed(boolean registered);
    }

    /**
     * Receives whether a download URL could be obtained for the user's dump object, which serves
     * as the existence test.
     */
    public interface WebDbSqlDumpFileUpdateListener {
        void completed(boolean exists);
    }

    /**
     * Receives whether the dump's metadata was read and, if so, its creation time in epoch
     * milliseconds; the time is -1 when the metadata was not read.
     */
    public interface WebPlatformMetaDataListener {
        void completed(boolean exists, long lastModifiedMillis);
    }

    /**
     * Receives the import outcome: the string is null on success, and on failure it is a short
     * reason or the database error message.
     */
    public interface ImportProcessListener {
        void completed(boolean success, String exceptionMsg);
    }

    /**
     * Cloud Storage bucket URL used by every storage call in this class.
     */
    private static final String BUCKET = "gs://your-firebase-project.appspot.com";

    private static final String TAG = "WebPlatformSynchronizer";

    private static String getWebDbSqlDumpFilename(CloudServiceManager cloudServiceManager) {
        return "user-data/" + cloudServiceManager.getUserEmail() + "/webdb_" + cloudServiceManager.getUserEmail() + "_dump_sqlite.sql";
    }

    public static void checkIfWebSqlDumbFileExists(WebDbSqlDumpFileUpdateListener listener) {
        CloudServiceManager cloudServiceManager = CloudServiceManager.getInstance();
        String filename = getWebDbSqlDumpFilename(cloudServiceManager);

        // Asking for a download URL is the existence probe: a failed task, for example when the
        // object is absent, and a null result both report false.
        FirebaseStorage.getInstance(BUCKET)
                .getReference()
                .child(filename)
                .getDownloadUrl()
                .addOnCompleteListener(task ->
                        listener.completed(task.isSuccessful() && task.getResult() != null));
    }

    public static void checkIfWebPlatformExists(WebPlatformListener listener) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

        // Without a signed-in user or an email there is no document key, so the answer is false
        // and Firestore is not contacted.
        if (firebaseAuth.getCurrentUser() == null || firebaseAuth.getCurrentUser().getEmail() == null) {
            listener.completed(false);
            return;
        }

        // The document id is the user's email within the cloud-sync-registered-users collection.
        FirebaseFirestore.getInstance().collection("cloud-sync-registered-users")
                .document(firebaseAuth.getCurrentUser().getEmail())
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        // Unchecked cast of the stored array; a missing field yields null and
                        // therefore false, the same as a failed read.
                        List<String> registeredDevices = (List<String>) task.getResult().get("registered-devices");
                        listener.completed(registeredDevices != null && registeredDevices.contains("web-app"));
                    }
                    else {
                        listener.completed(false);
                    }
                });
    }

    public static void getWebPlatformDatabaseDumpMetaData(WebPlatformMetaDataListener listener) {
        CloudServiceManager cloudServiceManager = CloudServiceManager.getInstance();
        String filename = getWebDbSqlDumpFilename(cloudServiceManager);

        Log.d(TAG, "Ref: " + filename);
        // Reads object metadata instead of downloading the file; the reported time is the object's
        // creation time, not its last update.
        FirebaseStorage.getInstance(BUCKET)
                .getReference()
                .child(filename)
                .getMetadata()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        listener.completed(true, task.getResult().getCreationTimeMillis());
                    }
                    else {
                        // -1 marks an absent or unreadable dump, so callers must check the boolean
                        // before using the time.
                        listener.completed(false, -1);
                    }
                });
    }

    /**
     * Replaces the whole local database with the web platform's dump for the given web user id. It
     * first POSTs to the backend. Only after that request succeeds does it download the dump from
     * storage, read it, and hand it to DBAdapter to drop and rebuild the local database.
     */
    public static void importWebAndReplaceLocalDatabase(Context context, long uid, ImportProcessListener listener) {
        // -1 is the uid that verifyUserStatus in WebPlatformUtil passes when no web account
        // exists, so it is rejected before any network work.
        if (uid == -1) {
            listener.completed(false, "Invalid linked user-id.");
            return;
        }

        CloudServiceManager cloudServiceManager = CloudServiceManager.getInstance();

        // The checks are exclusive: only the first unmet condition is reported, and the request
        // starts only when the user is subscribed, authenticated and online.
        if ( !cloudServiceManager.isCloudSyncSubscribed()) {
            listener.completed(false, "Not subscribed to CloudSync.");
        }
        else if ( !cloudServiceManager.isAuthenticated()) {
            listener.completed(false, "Not authenticated to CloudSync.");
        }
        else if (Utils.isConnectedToInternet(context)) {


            StringRequest request = new StringRequest(StringRequest.Method.POST,
                    WebPlatformUtil.serverUrl() + "/backend/database-ops/dump-sqlite.php",
                    response -> {
                        // The response body is not inspected; any successful HTTP response is
                        // enough to move on to the download.
                        StorageReference storageReference = FirebaseStorage.getInstance(BUCKET)
                                .getReference();

                        String filename = getWebDbSqlDumpFilename(cloudServiceManager);

                        //Retrieving the file from FireStorage
                        StorageReference fileRef = storageReference.child(filename);

                        // Every download overwrites the same file in the app's private files
                        // directory.
                        File dumpFile = new File(context.getFilesDir(), "web-sqlite-dump.sql");

                        //Retrieving the web database dump-file and reading it into a string.
                        fileRef.getFile(dumpFile)
                                .addOnCompleteListener(task -> {
                                    if (task.isSuccessful() && task.getResult() != null) {
                                        StringBuilder sqLiteDumpSqlBuilder = new StringBuilder();

                                        // readLine strips line terminators, so each line gets '\n'
                                        // back; the lines "A" and "B" become "A\nB\n".
                                        try (BufferedReader sqliteDumpSqlReader = new BufferedReader(new FileReader(dumpFile))) {
                                            String line;
                                            while ((line = sqliteDumpSqlReader.readLine()) != null) {
                                                sqLiteDumpSqlBuilder.append(line).append('\n');
                                            }

                                            //Dropping the local database and inserting the web database into it.
                                            String[] exceptionDetails = DBAdapter.dropDatabaseAndExecuteNewDatabaseSql(sqLiteDumpSqlBuilder.toString());

                                            // The listener hears the result before the debug mail
                                            // is sent, so reporting does not wait on the mail.
                                            listener.completed(exceptionDetails == null, exceptionDetails == null ? null : exceptionDetails[0]);

                                            if (exceptionDetails != null) {
                                                // The mail runs on its own thread so the completion
                                                // callback's thread is not held while it is sent.
                                                new Thread(() ->
                                                        Mail.sendDebugEmail(context,
                                                                "SQLiteException in DBHelper.dropDatabaseAndRestoreFromSql(...)",
                                                                "SQLiteException Details:\n" + exceptionDetails[0] + "\n" +
                                                                        "on statement: \n\n" + exceptionDetails[1] + "\n\n" +
                                                                        "On account: " + cloudServiceManager.getUserEmail())).start();

                                            }
                                        }
                                        catch (IOException e) {
                                            // A read failure leaves the local database untouched,
                                            // because the drop happens only after the whole file
                                            // has been read.
                                            listener.completed(false, "Failed to read Web-Platform database file.");
                                        }
                                    }
                                    else {
                                        // A failed or empty download is reported as a connection
                                        // failure.
                                        listener.completed(false, "Connection to server failed.");
                                    }
                                });
                    },
                    error -> {
                        Log.d(TAG, "Volley Request Failed: " + error);
                        // Volley errors, such as timeouts or non-success HTTP statuses, end up
                        // here.
                        listener.completed(false, "Request Error.");
                    }){
                // Volley sends these as form-encoded POST fields; the email is read from
                // FirebaseAuth when the request body is built, not when the import method is
                // called.
                @Override
                public Map<String, String> getParams(){
                    // Creating a hashmap to store request parameters
                    Map<String, String> params = new HashMap<>();
                    params.put("not-session-based", "1");
                    params.put("email", FirebaseAuth.getInstance().getCurrentUser().getEmail());
                    params.put("uid", String.valueOf(uid));
                    return params;
                }
            };

            Log.d(TAG, "Starting HTTP request for web-synchronization");
            // Uses the shared queue from WebPlatformUtil, so all web requests go through one
            // Volley queue.
            WebPlatformUtil.getRequestQueue(context).add(request);
        }
        else {
            Log.d(TAG, "Unable to start HTTP request for remote-sync: (No Internet)");
            listener.completed(false, "No Network Connectivity.");
        }
    }
}
