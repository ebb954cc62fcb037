package com.dramevio.propertyleasemanager.cloudsync;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.transition.TransitionManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.MainApplication;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.AppLifeCycleManager.NetworkConnectivityChangesListener;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Started-only service: onBind returns null, and onStartCommand picks the up-sync or down-sync
 * path from the "type" extra.
 */
public class CloudSyncService extends Service
{
    /**
     * Also used as the Volley request tag, so startRemoteSync can cancel earlier remote-sync
     * requests by this value.
     */
    private static final String TAG = "CloudSyncService";

    /**
     * Value of the "type" extra that makes onStartCommand store one SQL statement in Firestore.
     */
    public static final String TYPE_SYNC_UP = "up-sync";
    /**
     * Value of the "type" extra that makes onStartCommand replay pending remote statements into
     * the local database.
     */
    public static final String TYPE_SYNC_DOWN = "remote-sync";


    /**
     * Entry in "registered-devices" that stands for the web platform; when it is present,
     * down-sync only fetches transactions whose "transacted-on" contains it, and deRegisterDevice
     * refuses to remove it.
     */
    private static final String WEB_APP_ID = "web-app";

    // Properties for Notifications
    private static final String NOTIFICATION_CHANNEL_ID = "plm_not_channel_4";

    /**
     * Shared by all service instances and created lazily on the first remote-sync POST; each later
     * POST cancels pending requests tagged TAG, so only the newest request is left queued.
     */
    private static RequestQueue remoteRequestQueue;
    /**
     * Copy of the user document's "registered-devices", filled by updateRegisteredDevices; it
     * stays null until that runs, and both the up-sync size check and
     * addDeviceIdInTransactedOnList read it afterwards.
     */
    private List<String> registeredDevices;
    /**
     * Set once per process as "android-<ANDROID_ID>;<device name>" by initDeviceIdAndName; every
     * Firestore query and list comparison in this class that involves this device uses it.
     */
    private static String DEVICE_ID_NAME;

    /**
     * -1 means no "linked-uid" was found; startRemoteSync sends the "uid" parameter only when the
     * value differs from -1.
     */
    private long linkedUserId = -1;
     /**
      * Refreshed from the registered list on every updateRegisteredDevices call for an existing
      * account; it chooses which transaction query down-sync uses.
      */
     private boolean isWebAppRegistered = false;
     /**
      * Stops a second down-sync from starting in the same instance while one is still waiting on
      * Firestore; the completion callbacks reset it.
      */
     private boolean downSyncInProgress = false;

    /**
     * Null until the first addTransactionExecutionListener call; executeSqlTransaction notifies
     * these listeners only after a statement succeeds.
     */
    private static ArrayList<TransactionExecutionListener> transactionExecutionListeners;

    /**
     * Non-null while the Firestore snapshot listener is attached; registerSyncUpdateListener
     * returns early while it is set, and deRegisterSyncUpdateListener clears it.
     */
    private static ListenerRegistration remoteSyncListener;
    /**
     * Set during registration so that a call arriving mid-registration returns instead of
     * attaching a second listener.
     */
    private static boolean isRegisteringRemoteSyncListener;

    /**
     * Int constants passed to TransactionExecutionListener; UNDETERMINED is used when the
     * statement does not start with an upper-case INSERT, UPDATE or DELETE.
     */
    public @interface TransactionAction {
        int UNDETERMINED = 0;
        int INSERT = 1;
        int UPDATE = 2;
        int DELETE = 3;
    }


    /**
     * Banner text shown when subscribed but offline, both at setup and from onDisconnected.
     */
    private static final String cloudSyncNoInternetMessage = "CloudSync requires an internet connection to ensure data synchronization across all devices. Data access is limited to read-only.";
    /**
     * Banner text shown on reconnect when subscribed, out of sync and not signed in.
     */
    private static final String cloudSyncNotSignedInMessage = "Since you are subscribed to CloudSync, changes to your data is not possible unless you sign in. Data access is limited to read-only.";
    /**
     * Banner text shown on reconnect when signed in and out of sync, but only if the
     * registered-device count is 0 or 1.
     */
    private static final String cloudSyncOutOfSyncMessage= "CloudSync is currently out of Sync. Since you have signed-in back again, a data restore is required. Data access is limited to read-only.";


    /**
     * True only when CloudSync is subscribed and there is no connection; it decides the banner's
     * initial state in verifyCloudSyncAndUpdateUI.
     */
    private static boolean isCloudSyncSubscribedButDisconnected(Context context)
    {
        return Preferences.Subscriptions.isCloudSyncSubscribed() && !Utils.isConnectedToInternet(context);
    }


    /**
     * Checks three gates in order: signed in (FSManager.signedInUser non-null), connected, in
     * sync. The first gate that fails shows a dialog and the task does not run. The first two
     * gates apply only to subscribers, but the in-sync gate applies to everyone. When the only
     * failure is being out of sync, the user may confirm, and the task then runs anyway.
     */
    public static void verifyCloudSyncAndRunTask(Context context, Runnable taskToRun)
    {
        if(Preferences.Subscriptions.isCloudSyncSubscribed() && FSManager.signedInUser == null)
            AlertDialogs.info(context, "CloudSync Service Alert", "Since you are subscribed to CloudSync, you must be signed-in to make any changes.<br><br>Please sign-in first and try again.");
        else if (Preferences.Subscriptions.isCloudSyncSubscribed() && !Utils.isConnectedToInternet(context))
            AlertDialogs.info(context, "CloudSync Service Alert", "You cannot make changes while you are disconnected from the internet. CloudSync requires a stable Internet connection to retain synchronization across all devices.<br><br>Please connect to the Internet and try again.");
        else if(!CloudServiceManager.isInSync())
            AlertDialogs.alert(context, "CloudSync Service Alert",
                    "You cannot make changes while CloudSync is out-of-sync." +
                            " It is recommended that you perform a data restore from CloudSync Manager before you continue making any changes.<br><br>Do you wish to continue anyway?" +
                            "<br><br><small><b><u>Please note:</u></b> On clicking Yes, this device will no longer be synchronized with your other devices and/or Web-Platform.",
                    (dialogInterface, i) -> {
                        // Marks the data as in sync before the task runs; startUpSync only
                        // dispatches statements while isInSync() is true.
                        CloudServiceManager.setAsInSync();
                        if(taskToRun != null) taskToRun.run();
                    });
        else
        {
            if(taskToRun != null) taskToRun.run();
        }
    }

    /**
     * Same gates as the single-task overload, but the out-of-sync case is a plain refusal with no
     * way to confirm. taskIfNoSync runs right after each refusal dialog and is called without a
     * null check, while taskIfSyncOk may be null.
     */
    public static void verifyCloudSyncAndRunTask(Context context, Runnable taskIfSyncOk, Runnable taskIfNoSync)
    {
        if(Preferences.Subscriptions.isCloudSyncSubscribed() && FSManager.signedInUser == null) {
            AlertDialogs.info(context, "CloudSync Service Alert", "Since you are subscribed to CloudSync, you must be signed-in to make any changes.<br><br>Please sign-in first and try again.");
            taskIfNoSync.run();
        }
        else if (Preferences.Subscriptions.isCloudSyncSubscribed() && !Utils.isConnectedToInternet(context)) {
            AlertDialogs.info(context, "CloudSync Service Alert", "You cannot make changes while you are disconnected from the internet. CloudSync requires a stable Internet connection to retain synchronization across all devices.<br><br>Please connect to the Internet and try again.");
            taskIfNoSync.run();
        }
        else if(!CloudServiceManager.isInSync()) {
            AlertDialogs.info(context, "CloudSync Service Alert",
                    "You cannot make changes while CloudSync is out-of-sync." +
                            " It is recommended that you perform a data restore from CloudSync Manager.");
            taskIfNoSync.run();
        }
        else
        {
            if(taskIfSyncOk != null) taskIfSyncOk.run();
        }
    }


    /**
     * Creates and registers the connectivity listener only when running on API 23+ and the caller
     * passes null. The caller must keep the returned listener, pass it back on later calls so a
     * second one is not registered, and hand it to unregisterNetworkConnectivityChanges when done.
     * Every call then sets the banner from the current state.
     */
    public static NetworkConnectivityChangesListener verifyCloudSyncAndUpdateUI(Activity activity, int cloudSyncNotificationsViewGroup, NetworkConnectivityChangesListener networkConnectivityChangesListener)
    {
        // if networkConnectivityChangesListener is null, initialize for first time and add it to main-app // meaning, the network change monitoring has not been registered yet
        if(Build.VERSION.SDK_INT >= 23 && networkConnectivityChangesListener == null)
        {
            // On reconnect, the banner is hidden unless the user is subscribed and out of sync; in
            // that case it shows the not-signed-in message, or it asks Firestore for the device
            // count.
            networkConnectivityChangesListener = new NetworkConnectivityChangesListener() {
                @Override
                public void onConnected() {

                    activity.runOnUiThread(() -> {
                        // Animates the banner's visibility change inside the activity's root view.
                        TransitionManager.beginDelayedTransition(Utils.getRootView(activity));
                        ViewGroup viewGroup = activity.findViewById(cloudSyncNotificationsViewGroup);

                        if(Preferences.Subscriptions.isCloudSyncSubscribed() && !CloudServiceManager.isInSync())
                        {
                            if(FSManager.signedInUser == null) {
                                ((TextView) viewGroup.findViewById(R.id.tvCloudSyncMessage)).setText(cloudSyncNotSignedInMessage);
                                viewGroup.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                // The count arrives in a Firestore callback, so the view update is
                                // posted to the UI thread. The out-of-sync message shows only for
                                // counts 0 or 1: a count of 1 shows it, while 3 or the failure
                                // code -1 hides the banner.
                                CloudSyncService.getRegisteredDevicesCount(numDevices -> activity.runOnUiThread(() -> {
                                    if(numDevices < 2 && numDevices != -1) {
                                        ((TextView) viewGroup.findViewById(R.id.tvCloudSyncMessage)).setText(cloudSyncOutOfSyncMessage);
                                        viewGroup.setVisibility(View.VISIBLE);
                                    }
                                    else
                                        viewGroup.setVisibility(View.GONE);
                                }));
                            }
                        }
                        else
                            viewGroup.setVisibility(View.GONE);
                    });
                }

                @Override
                public void onDisconnected() {

                    // Unsubscribed users get no banner change when the connection drops.
                    if(Preferences.Subscriptions.isCloudSyncSubscribed()) {
                        activity.runOnUiThread(() -> {
                            TransitionManager.beginDelayedTransition(Utils.getRootView(activity));
                            ViewGroup viewGroup = activity.findViewById(cloudSyncNotificationsViewGroup);
                            ((TextView) viewGroup.findViewById(R.id.tvCloudSyncMessage)).setText(cloudSyncNoInternetMessage);
                            viewGroup.setVisibility(View.VISIBLE);
                        });
                    }
                }
            };

            // add as registered monitor to main app for global callback
            MainApplication.getInstance().getAppLifeCycleManager().addNetworkConnectivityChangesListener(networkConnectivityChangesListener);
        }


        // show the notification only if CloudSync is subscribed but there is no internet connection
        ViewGroup viewGroup = activity.findViewById(cloudSyncNotificationsViewGroup);
        // Only the no-internet message is possible here; the not-signed-in and out-of-sync
        // messages appear only through the onConnected callback.
        if(isCloudSyncSubscribedButDisconnected(activity)) {
            ((TextView) viewGroup.findViewById(R.id.tvCloudSyncMessage)).setText(cloudSyncNoInternetMessage);
            viewGroup.setVisibility(View.VISIBLE);
        }
        else
            viewGroup.setVisibility(View.GONE);

        // When the caller passes a listener in, the same object comes back; on API levels below 23
        // a null argument stays null.
        return networkConnectivityChangesListener;
    }


    /**
     * Pass the listener returned by verifyCloudSyncAndUpdateUI so the application stops calling
     * back into a finished activity.
     */
    public static void unregisterNetworkConnectivityChanges(NetworkConnectivityChangesListener listener)
    {
        MainApplication.getInstance().getAppLifeCycleManager().removeNetworkConnectivityChangesListener(listener);
    }

    /**
     * Handles one statement. In the background it is cached in preferences for the public overload
     * to replay later. In the foreground it is dispatched only when subscribed and in sync;
     * otherwise it is dropped without being cached.
     */
    private static void startUpSync(Context context, String sqlTransaction)
    {
        if(!Utils.isAppInForeground(context))
        {
            Preferences.CloudSync.cacheUpSyncTransaction(sqlTransaction);
            Log.d(TAG, "App not in foreground. Caching transaction and suspending startUpSync.");
            return;
        }

        if(Preferences.Subscriptions.isCloudSyncSubscribed() && CloudServiceManager.isInSync())
        {
            Intent serviceIntent = new Intent(context, CloudSyncService.class);
            serviceIntent.putExtra("type", TYPE_SYNC_UP);
            serviceIntent.putExtra("transaction", sqlTransaction);

            // Android requires a service started this way to call startForeground soon; onCreate
            // does that on API 26+.
            ContextCompat.startForegroundService(context, serviceIntent);
        }
    }

    /**
     * Replays cached statements first, then appends the newest one, so their order is kept. For
     * example, cache [A, B] plus last query C starts three services, for A, B, then C. Each
     * statement goes through the private overload, so it may be cached again if the app has gone
     * to the background.
     */
    public static void startUpSync(Context context)
    {
        String transaction = DBHelper.LastExecutedQuery.popLastExecutedQuery();
        List<String> cachedTransactions = Preferences.CloudSync.fetchAndClearCachedUpSyncTransactions();
        if(cachedTransactions.isEmpty())
            startUpSync(context, transaction);
        else
        {
            // An empty newest statement is not appended; on the empty-cache branch it is passed
            // on, and onStartCommand stops on empty text.
            if(!transaction.isEmpty()) cachedTransactions.add(transaction);
            for(String cachedTransaction : cachedTransactions)
                startUpSync(context, cachedTransaction);
        }
    }

    /**
     * Unlike up-sync, nothing is cached when the app is in the background; the request is dropped
     * until the listener fires again or another call is made.
     */
    public static void startDownSync(Context context)
    {
        if(!Utils.isAppInForeground(context))
        {
            Log.d(TAG, "App not in foreground. Suspending startDownSync.");
            return;
        }

        Intent serviceIntent = new Intent(context, CloudSyncService.class);
        serviceIntent.putExtra("type", TYPE_SYNC_DOWN);

        ContextCompat.startForegroundService(context, serviceIntent);
    }


    public static String getDeviceIdName()
    {
        return DEVICE_ID_NAME;
    }

    /**
     * Computed only on the first call; later calls keep the same value for the rest of the
     * process.
     */
    private static void initDeviceIdAndName(Context ctx)
    {
        if(DEVICE_ID_NAME == null) {
            String deviceId = Settings.Secure.getString(ctx.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            DEVICE_ID_NAME = "android-" + deviceId + ";" + Utils.getDeviceName();
        }
    }

    /**
     * Reports the size of the user's "registered-devices" list, 0 when the user document does not
     * exist, and -1 when there is no signed-in user with an email or the read fails.
     */
    public static void getRegisteredDevicesCount(RegisteredDevicesCallback callback)
    {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        if(mAuth.getCurrentUser() != null && mAuth.getCurrentUser().getEmail() != null) {

            db.collection("cloud-sync-registered-users").document(mAuth.getCurrentUser().getEmail()).get().addOnCompleteListener(tskGetEmail -> {
                if (tskGetEmail.isSuccessful() && tskGetEmail.getResult() != null) {
                    DocumentSnapshot document = tskGetEmail.getResult();
                    if(document.exists()) {
                        // A missing field is treated as an empty list, so the count is 0.
                        List<String> deviceIdsList = (List<String>) document.get("registered-devices");
                        if(deviceIdsList == null) {
                            deviceIdsList = new ArrayList<>();
                        }
                        callback.onRegisteredDevicesCountReceived(deviceIdsList.size());
                    }
                    else callback.onRegisteredDevicesCountReceived(0);
                } else {
                    // something went wrong
                    callback.onRegisteredDevicesCountReceived(-1);
                }
            });

        }
        else {
            Log.d(TAG, "Unable to register SyncUpdateListener: authentication failure");
            callback.onRegisteredDevicesCountReceived(-1);
        }

    }


    /**
     * Expects a successful read of the user document. For an existing account it loads
     * "linked-uid" and the device list, registers this device if it is absent, records the count
     * and web-platform flag, and deletes fully processed transactions. For a new account it
     * creates the document with this device as the only entry. None of these writes are awaited.
     */
    private void updateRegisteredDevices(Task<DocumentSnapshot> tskGetEmail, DocumentReference emailRef)
    {
        Log.d(TAG, "Verifying device registration list...");

        DocumentSnapshot document = tskGetEmail.getResult();
        if(document.exists()) {
            // document already exists
            Log.d(TAG, "User account found on Firestore");

            if(document.get("linked-uid") != null) {
                // Unboxes the stored Long into the -1-default field.
                linkedUserId = document.getLong("linked-uid");
                Log.d(TAG, "Linked user-id found: " + linkedUserId);
            }

            // The local list is changed along with the remote one, so the size checks later in
            // this run already include this device.
            registeredDevices = (List<String>) document.get("registered-devices");
            if(registeredDevices == null) {
                registeredDevices = new ArrayList<>();
            }
            if(!registeredDevices.contains(DEVICE_ID_NAME)) {
                registeredDevices.add(DEVICE_ID_NAME);
                // arrayUnion adds the id only if absent, so two devices registering at once do not
                // create duplicates.
                document.getReference().update("registered-devices", FieldValue.arrayUnion(DEVICE_ID_NAME));

                // Adds the new device to every existing "transacted-on" list, so the backlog
                // counts as done for it and the size checks can still reach the full device count.
                document.getReference().collection("transactions").get().addOnCompleteListener(task -> {
                    if(task.isSuccessful() && task.getResult() != null) {

                        for(QueryDocumentSnapshot transactionDocument : task.getResult()) {
                            if(transactionDocument == null) continue;

                            List<String> transactedOnList = (List<String>) transactionDocument.get("transacted-on");
                            if(transactedOnList != null && !transactedOnList.contains(DEVICE_ID_NAME)) {
                                // this transaction was not scheduled for this device when it was created
                                // but since a new device has added to the registered-list, we must add this device
                                // to the transacted-on list to prevent this transaction from escaping
                                transactionDocument.getReference().update("transacted-on", FieldValue.arrayUnion(DEVICE_ID_NAME));
                            }
                        }
                    }
                });

            }

            // Saved count includes this device when it has just been added.
            Preferences.setAppPref("numRegisteredDevices_CloudSync", registeredDevices.size());

            // Must be set before onStartCommand builds the down-sync query, which depends on it.
            isWebAppRegistered = registeredDevices.contains(WEB_APP_ID);
            Log.d(TAG, "isWebAppRegistered: " + isWebAppRegistered);


            // Independently of the backfill, deletes transactions that every registered device has
            // run. With registered [A, B], "transacted-on" [B, A] is deleted and [A] is kept. The
            // size check is a cheap filter before containsAll.
            document.getReference().collection("transactions").get().addOnCompleteListener(task -> {
                if(task.isSuccessful() && task.getResult() != null) {

                    for(QueryDocumentSnapshot transactionDocument : task.getResult()) {
                        if(transactionDocument == null) continue;

                        List<String> transactedOnList = (List<String>) transactionDocument.get("transacted-on");

                        if(transactedOnList.size() >= registeredDevices.size() && transactedOnList.containsAll(registeredDevices)) {
                            // since every device has been processed, lets delete this document
                            Log.d(TAG, "updateRegisteredDevices: deleting transaction " + transactionDocument.getId());
                            transactionDocument.getReference().delete(); // don't need to listen for completion
                        }
                    }
                }
            });

        }
        else {
            // document doesn't exist
            // this account is not registered yet
            Log.d(TAG, "User account not found on Firestore. Registering user...");


            // The new user document has only "registered-devices", so linkedUserId and
            // isWebAppRegistered keep whatever values the instance already held.
            registeredDevices = new ArrayList<String>();
            registeredDevices.add(DEVICE_ID_NAME);
            Map<String, List<String>> registeredDevicesMap = new HashMap<>();
            registeredDevicesMap.put("registered-devices", registeredDevices);
            document.getReference().set(registeredDevicesMap);

            // Adds this device to "transacted-on" of the transactions the query returns, so
            // existing entries count as processed for it.
            emailRef.collection("transactions").whereNotIn("transacted-on", Collections.singletonList(DEVICE_ID_NAME))
                    .get()
                    .addOnCompleteListener(task -> {
                        if(task.isSuccessful() && task.getResult() != null) {

                            for(QueryDocumentSnapshot transactionDocument : task.getResult()) {
                                // these transactions were not scheduled for this device
                                // but since a new device has added to the registered-list, we must add this device
                                // to the transacted-on list to prevent this transaction from escaping
                                transactionDocument.getReference().update("transacted-on", FieldValue.arrayUnion(DEVICE_ID_NAME));
                            }
                        }
                    });


        }
    }

    /**
     * Refuses to remove the calling device or the web platform. Otherwise it removes the id from
     * "registered-devices" and reports only that update's outcome; the cleanup of "transacted-on"
     * lists runs after it without being awaited. A missing user document or field gives "No
     * registered devices found."
     */
    public static void deRegisterDevice(String deviceIdToDeRegister, DeRegistrationCompleteCallback callback)
    {
        Log.d(TAG, "De-registering device: " + deviceIdToDeRegister);

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        if(mAuth.getCurrentUser() == null || mAuth.getCurrentUser().getEmail() == null) {
            Log.d(TAG, "De-registration unable to continue: not authenticated");
            callback.onDeRegistrationComplete(false, "User not authenticated.");
            return;
        }

        db.collection("cloud-sync-registered-users").document(mAuth.getCurrentUser().getEmail()).get().addOnCompleteListener(tskGetEmail -> {
            if (tskGetEmail.isSuccessful()) {
                DocumentSnapshot document = tskGetEmail.getResult();
                // Null covers both a missing field and a missing document, because
                // DocumentSnapshot.get returns null in both cases.
                List<String> registeredDevicesList = document.get("registered-devices") == null ? null : (List<String>) document.get("registered-devices");

                if (registeredDevicesList == null) {
                    callback.onDeRegistrationComplete(false, "No registered devices found.");
                } else {
                    if (registeredDevicesList.contains(deviceIdToDeRegister)) {
                        if (deviceIdToDeRegister.equals(DEVICE_ID_NAME)) {
                            callback.onDeRegistrationComplete(false, "Cannot de-register self. Please choose another device.");
                        } else if (deviceIdToDeRegister.equals(WEB_APP_ID)) {
                            callback.onDeRegistrationComplete(false, "Cannot de-register Web-Platform.");
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("registered-devices", FieldValue.arrayRemove(deviceIdToDeRegister));

                            document.getReference().update(map).addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    callback.onDeRegistrationComplete(true, null);
                                } else {
                                    callback.onDeRegistrationComplete(false, "Failed to de-register device.");
                                }
                            });

                            // Removes the device from every "transacted-on" list because deletion
                            // compares list sizes. With registered [A, C] after removing B, a
                            // leftover [A, B] has size 2 and would be deleted before C ran it.
                            document.getReference().collection("transactions").get().addOnCompleteListener(task -> {
                                if(task.isSuccessful() && task.getResult() != null) {

                                    for(QueryDocumentSnapshot transactionDocument : task.getResult()) {
                                        if(transactionDocument == null) continue;

                                        List<String> transactedOnList = (List<String>) transactionDocument.get("transacted-on");
                                        if(transactedOnList != null && transactedOnList.contains(deviceIdToDeRegister)) {
                                            transactionDocument.getReference().update("transacted-on", FieldValue.arrayRemove(deviceIdToDeRegister));
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        callback.onDeRegistrationComplete(false, "Device to de-register has not been found.");
                    }
                }
            } else {
                // something went wrong
                callback.onDeRegistrationComplete(false, "Unable to acquire user account information.");
            }

        });

    }


    /**
     * Sets the device id before any onStartCommand runs. On API 26+ it creates the channel and
     * calls startForeground with notification id 1, which startForegroundService requires.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        initDeviceIdAndName(this);

        if(Build.VERSION.SDK_INT >=26) {
            createNotificationChannel();
            startForeground(1, createNotification());
        }
    }


    /**
     * Attaches at most one snapshot listener to the user's transactions. A snapshot with pending
     * local writes is scanned for conflicts naming this device; a server snapshot triggers a
     * down-sync. It then runs a one-time conflict check. Without an authenticated email, nothing
     * is attached and the flag is cleared.
     */
    public static void registerSyncUpdateListener(Context ctx, ConflictDetectionListener callback)
    {
        if(remoteSyncListener != null) {
            Log.d(TAG, "SyncUpdateListener already registered");
            return;
        }
        if(isRegisteringRemoteSyncListener) {
            Log.d(TAG, "SyncUpdateListener is already being registered");
            return;
        }

        // Cleared again on both branches below, so a failed attempt does not block later calls.
        isRegisteringRemoteSyncListener = true;

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        if(mAuth.getCurrentUser() != null && mAuth.getCurrentUser().getEmail() != null) {

            String email = mAuth.getCurrentUser().getEmail();
            // Needed because this can run before the service's onCreate, and both the listener and
            // checkForConflicts compare against DEVICE_ID_NAME.
            initDeviceIdAndName(ctx);


            remoteSyncListener = db.collection("cloud-sync-registered-users").document(email)
                    .collection("transactions")
                    .addSnapshotListener((snapshot, e) -> {
                        // Errors are only logged; remoteSyncListener stays set, so later calls
                        // will not re-register until deRegisterSyncUpdateListener runs.
                        if (e != null) {
                            Log.d(TAG, "Listen failed (Sync)");
                            return;
                        }

                        if (snapshot != null) {
                            // now there are 2 scenarios to check in this callback
                            // FIRST:
                            // 1. A new transaction has been added or modified by this device (the source).
                            //    - called a 'local' transaction
                            //    - which means: this should always return 'true'
                            //    - responsibility: 'adding' the transaction is the DataManager's Job.
                            //    - and the CloudSync service's job is to check if this snapshot contains any
                            //      CONFLICTS for this device after the local transaction has been added or applied
                            //      If yes, then that means this transaction could not be executed/successful on
                            //      the REMOTE DEVICE; so we must not execute it here.
                            // SECOND:
                            // 2. If a new transaction has been added or modified by any other device (if any).
                            //    - which means: this should always return 'false'
                            //    - responsibility: check if the transaction can be executed successfully on this device
                            //      since it was a success on the remote device.
                            //      - If an error occurs during execution, then that means this device could not execute it
                            //        so we add an entry in the CONFLICTS list for this device


                            if (snapshot.getMetadata().hasPendingWrites()) {
                                // hasPendingWrites means the snapshot includes this device's own
                                // writes that the server has not confirmed yet.
                                Log.d(TAG, "SYNC Snapshot callback from local");
                                List<ConflictObject> downSyncConflictList = new ArrayList<>();

                                // Only MODIFIED changes are examined here; added documents from
                                // local writes are ignored.
                                for(DocumentChange change : snapshot.getDocumentChanges()) {
                                    if(change.getType() == DocumentChange.Type.MODIFIED) {
                                        QueryDocumentSnapshot document = change.getDocument();

                                        List<String> conflicts = (List<String>) document.get("conflicts");
                                        if (conflicts != null && conflicts.contains(DEVICE_ID_NAME)) {
                                            Log.d(TAG, "A conflict has been detected - transaction rejected");
                                            downSyncConflictList.add(new ConflictObject(document.getString("transaction"), document.getString("conflict-details")));
                                        } else {
                                            Log.d(TAG, "Document modified but no conflict has been detected");
                                        }
                                    }
                                }

                                // The callback fires only when at least one conflict naming this
                                // device was found.
                                if(downSyncConflictList.size() > 0) {
                                    Log.d(TAG, downSyncConflictList.size() + " conflicts detected (snapshot listener to local)");
                                    callback.onDownSyncConflict(downSyncConflictList);
                                }
                            } else {


                                // Waits for this device's writes to reach the server before
                                // starting down-sync, and the break limits it to one startDownSync
                                // per snapshot however many documents changed.
                                db.waitForPendingWrites().addOnCompleteListener(task -> {
                                    if(task.isSuccessful()) {

                                        for (DocumentChange dc : snapshot.getDocumentChanges()) {
                                            if (dc.getType() == DocumentChange.Type.ADDED || dc.getType() == DocumentChange.Type.MODIFIED) {
                                                Log.d(TAG, "SYNC Snapshot callback from server");

                                                // Uses the context captured at registration;
                                                // startDownSync does nothing if the app is in the
                                                // background.
                                                startDownSync(ctx);
                                                break;
                                            }
                                        }
                                    }
                                });
                            }

                        }
                    });

            Log.d(TAG, "registerSyncUpdateListener: Snapshot Listener REGISTERED");

            // Reports conflicts that already exist, since the listener only reports them when
            // local pending writes modify a document.
            checkForConflicts(email, callback);

            isRegisteringRemoteSyncListener = false;
        }
        else {
            Log.d(TAG, "Unable to register SyncUpdateListener: authentication failure");
            isRegisteringRemoteSyncListener = false;
        }
    }


    /**
     * Finds transactions whose "conflicts" array names this device, newest first, and passes them
     * as one list. The callback is not called when nothing is found or the query fails.
     * DEVICE_ID_NAME must already be initialised.
     */
    public static void checkForConflicts(String email, ConflictDetectionListener callback) {
        Log.d(TAG, "Checking for pending conflicts with DEVICE-ID " + DEVICE_ID_NAME);


        FirebaseFirestore db = FirebaseFirestore.getInstance();


        db.collection("cloud-sync-registered-users").document(email)
                .collection("transactions")
                .whereArrayContains("conflicts", DEVICE_ID_NAME)
                .orderBy("created", Query.Direction.DESCENDING)
                .get().addOnCompleteListener(task -> {
                    if(task.isSuccessful() && task.getResult() != null) {

                        List<ConflictObject> conflictList = new ArrayList<>();
                        for (DocumentSnapshot documentSnapshot : task.getResult().getDocuments()) {
                            conflictList.add(new ConflictObject(documentSnapshot.getString("transaction"), documentSnapshot.getString("conflict-details")));
                        }

                        if(conflictList.size() > 0) {
                            Log.d(TAG, conflictList.size() + " conflicts detected (checkForConflicts)");
                            callback.onDownSyncConflict(conflictList);
                        }
                        else {
                            Log.d(TAG, "No conflicts detected");
                        }
                    } else {
                        Log.d(TAG, "Unable to check for conflicts");
                    }
        });
    }

    /**
     * Clearing the reference lets a later registerSyncUpdateListener attach a fresh listener.
     */
    public static void deRegisterSyncUpdateListener()
    {
        if(remoteSyncListener != null) {
            remoteSyncListener.remove();
            remoteSyncListener = null;
        }
    }

    /**
     * Removes this device from every "conflicts" array but leaves "transacted-on" alone, so those
     * statements are not replayed. It returns the user document reference at once, before the
     * updates finish, or null when not signed in.
     */
    public static DocumentReference clearConflictsForCurrentDevice(Context ctx) {
        initDeviceIdAndName(ctx);


        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        if(mAuth.getCurrentUser() != null && mAuth.getCurrentUser().getEmail() != null) {

            DocumentReference emailRef = db.collection("cloud-sync-registered-users").document(mAuth.getCurrentUser().getEmail());

            emailRef.collection("transactions")
                    .whereArrayContains("conflicts", DEVICE_ID_NAME).get()
                    .addOnCompleteListener(task -> {
                        if(task.isSuccessful() && task.getResult() != null) {

                            for(DocumentSnapshot transactionDocument : task.getResult().getDocuments()) {

                                transactionDocument.getReference().update("conflicts", FieldValue.arrayRemove(DEVICE_ID_NAME));
                            }
                        }
                    });

            return emailRef;

        }
        else {
            Log.d(TAG, "Unable to register SyncUpdateListener: authentication failure");
            return null;
        }
    }

    /**
     * Empties every non-empty "conflicts" array and counts the device entries removed: documents
     * with [B] and [B, C] give 3. The callback runs after the updates are issued, not after they
     * finish.
     */
    public static void clearConflictsForAllDevices(Context ctx, ClearConflictsListener callback)
    {
        initDeviceIdAndName(ctx);

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        if(mAuth.getCurrentUser() != null && mAuth.getCurrentUser().getEmail() != null) {

            DocumentReference emailRef = db.collection("cloud-sync-registered-users").document(mAuth.getCurrentUser().getEmail());
            emailRef.collection("transactions")
                    .get().addOnCompleteListener(task -> {
                        if(task.isSuccessful() && task.getResult() != null) {
                            int numConflictsCleared = 0;

                            for(DocumentSnapshot transactionDocument : task.getResult().getDocuments()) {

                                List<String> conflictList = (List<String>) transactionDocument.get("conflicts");
                                if(conflictList != null && conflictList.size() > 0) {
                                    numConflictsCleared += conflictList.size();
                                    transactionDocument.getReference().update("conflicts", new ArrayList<String>());
                                }
                            }
                            callback.onComplete(true, numConflictsCleared);
                        }
                        else callback.onComplete(false, 0);
                    });
        }
        else {
            Log.d(TAG, "Unable to register SyncUpdateListener: authentication failure");
            callback.onComplete(false, 0);
        }
    }

    /**
     * Creates the list on first use; the same listener can be added more than once.
     */
    public static void addTransactionExecutionListener(TransactionExecutionListener listener)
    {
        if(transactionExecutionListeners == null) transactionExecutionListeners = new ArrayList<>();
        transactionExecutionListeners.add(listener);
    }
    /**
     * Call only after at least one add, since the list is null before that.
     */
    public static void removeTransactionExecutionListener(TransactionExecutionListener listener) { transactionExecutionListeners.remove(listener); }

    /**
     * Trims the statement; for UPDATE or DELETE in any case, it cuts from the last "limit " onward
     * along with the character before it. For example, "DELETE FROM t WHERE id = 5 LIMIT 1"
     * becomes "DELETE FROM t WHERE id = 5".
     */
    private static String processDownSyncTransaction(String transaction)
    {
        // make some changes to the given query to make it compatible with SQLite
        transaction = transaction.trim();


        String lowerCaseTransaction = transaction.toLowerCase();
        // first, clean any 'LIMIT' keyword if the query has one
        if(lowerCaseTransaction.startsWith("delete") || lowerCaseTransaction.startsWith("update"))
        {
            int indexOfLimitKeyword = lowerCaseTransaction.lastIndexOf("limit ");

            if(indexOfLimitKeyword > 0) transaction = transaction.substring(0, indexOfLimitKeyword - 1);
        }


        return transaction;
    }


    /**
     * Pulls the quoted SET values out of an upper-case UPDATE; other statements give an empty
     * list. "UPDATE t SET a = 'x', b = 'y' WHERE id = 3" gives [x, y]: x ends at the "'," before
     * b's '=', and y is the last value because WHERE appears before the next '=', so it ends at
     * the last quote before that '='.
     */
    private static List<String> extractValuesFromSqlStatement(String sqlStatement)
    {
        List<String> extractedValuesList = new ArrayList<>();

        if(sqlStatement.startsWith("UPDATE")) {
            int searchFrom = 0;

            // get the field name and value
            while(true) {
                int valueStartsAt = sqlStatement.indexOf('=', searchFrom) + 1;

                int nextFieldInitializerAt = sqlStatement.indexOf('=', valueStartsAt);
                // the next '=' belongs to the WHERE clause: this is the last value
                if(sqlStatement.lastIndexOf("WHERE", nextFieldInitializerAt) > -1) {
                    extractedValuesList.add(sqlStatement.substring(sqlStatement.indexOf("'", valueStartsAt) + 1, sqlStatement.lastIndexOf("'", nextFieldInitializerAt)));
                    return extractedValuesList;
                }

                // A value normally ends at the last "'," before the next field's '='.
                int valueTerminatesAt = sqlStatement.lastIndexOf("',", nextFieldInitializerAt);
                nextFieldInitializerAt++;

                // no terminator found before the next '='; the value itself contains '=', so keep searching
                while(valueTerminatesAt < valueStartsAt) {
                    nextFieldInitializerAt = sqlStatement.indexOf('=', nextFieldInitializerAt) + 1;
                    if(sqlStatement.lastIndexOf("WHERE", nextFieldInitializerAt) > -1) {
                        valueTerminatesAt = sqlStatement.lastIndexOf("'", nextFieldInitializerAt);
                        extractedValuesList.add(sqlStatement.substring(sqlStatement.indexOf("'", valueStartsAt) + 1, valueTerminatesAt));
                        return extractedValuesList;
                    }
                    valueTerminatesAt = sqlStatement.lastIndexOf("',", nextFieldInitializerAt - 1);
                }

                extractedValuesList.add(sqlStatement.substring(sqlStatement.indexOf("'", valueStartsAt) + 1, valueTerminatesAt));

                // Skips past the "'," so the next search begins in the following field.
                searchFrom = valueTerminatesAt + 2;
            }
        }

        return extractedValuesList;
    }


    /**
     * Doubles the single quotes inside each extracted value, then swaps each value into every
     * place it appears in the statement. For "UPDATE t SET name = 'O'Neil' WHERE id = 1", the
     * value O'Neil becomes O''Neil, which SQLite reads as one quote.
     */
    private static String fixSqlStatementQuotes(String transaction)
    {
        // get the values from query
        List<String> values = extractValuesFromSqlStatement(transaction);

        // replace the values with escaped quotes in the transaction statement
        for(String value : values)
        {
            transaction = transaction.replace(value, value.replace("'", "''"));
        }

        return transaction;
    }


    /**
     * Returns null on success or the non-null text from DBAdapter.exec on failure. A failure is
     * retried once after the quotes are fixed. On success, listeners get the action, table and id
     * parsed from the statement; the prefix check is case-sensitive, so lower-case statements are
     * reported as UNDETERMINED with a null table and id.
     */
    private String executeSqlTransaction(String transaction)
    {
        Log.d(TAG, "Executing transaction: " + transaction);

        // if there is some processing required for queries, do it here
        transaction = processDownSyncTransaction(transaction);

        // try to execute the transaction first
        String exception = DBAdapter.exec(transaction);
        if(exception != null) {
            // probably the error has occurred due to invalid/escaped quotes.
            // Some text/names may have quotes that are not escaped.
            // So in reality, all quotes left un-escaped leads to a SQLiteException
            // So lets try to fix them before giving up

            transaction = fixSqlStatementQuotes(transaction);
            exception = DBAdapter.exec(transaction);
        }

        // The timestamp is updated whether or not the statement succeeded.
        Preferences.CloudSync.setLastUpdateTimestamp(System.currentTimeMillis());

        if(exception == null && transactionExecutionListeners != null && transactionExecutionListeners.size() > 0) {

            @TransactionAction int actionType = TransactionAction.UNDETERMINED;
            String tableName = null;
            Long id = null;

            if(transaction.startsWith("INSERT")) {
                actionType = TransactionAction.INSERT;
                tableName = getTableNameFromInsertTransaction(transaction);
                id = getIdFromInsertTransaction(transaction);
            }
            else if(transaction.startsWith("UPDATE")) {
                actionType = TransactionAction.UPDATE;
                tableName = getTableNameFromUpdateTransaction(transaction);
                id = getIdFromUpdateOrDeleteTransaction(transaction);
            }
            else if(transaction.startsWith("DELETE")) {
                actionType = TransactionAction.DELETE;
                tableName = getTableNameFromDeleteTransaction(transaction);
                id = getIdFromUpdateOrDeleteTransaction(transaction);
            }

            for(TransactionExecutionListener listeners : transactionExecutionListeners) {
                listeners.onTransactionExecuted(actionType, tableName, id);
            }
        }

        return exception;
    }


    /**
     * Reads the first value after "VALUES (" as the id: "INSERT INTO tbl_a (id, n) VALUES (12,
     * 'b')" gives 12. Any parse failure, such as a quoted or NULL first value, gives null.
     */
    private Long getIdFromInsertTransaction(String transaction) {
        int from = transaction.indexOf("VALUES") + "VALUES (".length();


        try {
            return Long.parseLong(transaction.substring(from, transaction.indexOf(",", from)));
        } catch (Exception ignored) {}

        return null;
    }

    /**
     * Parses everything after the last "id = ": "... WHERE id = 7" gives 7. Trailing text after
     * the number, or no match, gives null.
     */
    private Long getIdFromUpdateOrDeleteTransaction(String transaction) {
        int from = transaction.lastIndexOf("id = ");
        from += "id = ".length();

        try {
            return Long.parseLong(transaction.substring(from));
        } catch (Exception ignored) {}

        return null;
    }

    /**
     * "INSERT INTO tbl_a (id) ..." gives tbl_a; the name ends at the first space after the prefix.
     */
    private static String getTableNameFromInsertTransaction(String transaction) {
        String tableName = transaction.substring("INSERT INTO ".length());
        tableName = tableName.substring(0, tableName.indexOf(" "));

        return tableName;
    }

    /**
     * "UPDATE tbl_a SET ..." gives tbl_a.
     */
    private static String getTableNameFromUpdateTransaction(String transaction) {
        String tableName = transaction.substring("UPDATE ".length());
        tableName = tableName.substring(0, tableName.indexOf(" "));

        return tableName;
    }


    /**
     * Also handles a statement with no clause after the table: "DELETE FROM tbl_a" gives tbl_a.
     */
    private static String getTableNameFromDeleteTransaction(String transaction) {
        String tableName = transaction.substring("DELETE FROM ".length());
        int spaceAt = tableName.indexOf(" ");
        if(spaceAt > -1)
            tableName = tableName.substring(0, spaceAt);

        return tableName;
    }


    /**
     * Re-keys an INSERT that other devices rejected, using the id they suggested. "INSERT INTO
     * tbl_x (id, n) VALUES (5, 'a')" with suggestion 9 becomes "... VALUES (9, 'a')"; it is
     * inserted locally, row 5 is deleted, and the new statement is up-synced. Non-INSERTs and an
     * unchanged id return false. Otherwise it returns true, even when a matching statement already
     * exists and nothing is done.
     */
    private boolean tryResolveConflict(QuerySnapshot querySnapshot, String transaction, long suggestedId) {
        Log.d(TAG, "Auto Conflict Resolution on transaction: " + transaction + "; Suggested Id: " + suggestedId);

        if(!transaction.startsWith("INSERT")) {
            Log.d(TAG, "tryResolveConflict: Cannot proceed - not an INSERT query.");
            return false;
        }

        // The table is taken from the first "tbl_" in the statement, up to the next space.
        int index = transaction.indexOf("tbl_");
        String tableName = transaction.substring(index, transaction.indexOf(" ", index));

        // Finds the parenthesis that opens the VALUES list, so the first value read is the id.
        int valueStartsAt = transaction.indexOf('(', transaction.indexOf("VALUES ("));
        String value = transaction.substring(valueStartsAt + 1, transaction.indexOf(',', valueStartsAt));

        long oldId = Long.parseLong(value);
        if(oldId == suggestedId) {
            Log.d(TAG, "Old-Id is equal to New-Id: " + value + " " + suggestedId + "; auto-conflict resolution failed");
            return false;
        }


        // Matching "(5, " changes only the leading id value and not later values such as a bare 5.
        String finalTransaction = transaction.replace("(" + value + ", ", "(" + suggestedId + ", ");

        String docIdWithSameFinalTransaction = null;
        // Searches the fetched transactions for the re-keyed statement, so the same fix is not
        // uploaded twice.
        for (QueryDocumentSnapshot queryDocumentSnapshot : querySnapshot) {
            if (queryDocumentSnapshot.get("transaction").equals(finalTransaction)) {
                docIdWithSameFinalTransaction = queryDocumentSnapshot.getId();
                break;
            }
        }

        if(docIdWithSameFinalTransaction != null) {
            // Then that means we have already logged this transaction for the other device
            // Do not create a duplicate entry
            Log.d(TAG, "Auto-conflict failed: This transaction already exists in another document (" + docIdWithSameFinalTransaction + ")");

        }
        else {
            // if this has never been suggested before, proceed with the changes

            // update the id in current transaction
            DBAdapter.exec(finalTransaction);

            // let's not use the foreign keys
            // but delete and insert the data over again
            DBAdapter.exec("DELETE FROM " + tableName + " WHERE id = " + value);

            Log.d(TAG, "Updated transaction and up-syncing: " + finalTransaction);
            // Goes through the usual foreground, subscription and in-sync checks, so the re-keyed
            // statement may be cached or dropped.
            startUpSync(this, finalTransaction);
        }


        return true;
    }


    /**
     * Removes this device from both "conflicts" and "transacted-on", so the next down-sync runs
     * the statement again, as long as no other device still lists a conflict on it; otherwise it
     * is still skipped.
     */
    public static void clearConflictStatusForCurrentDevice()
    {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        if(mAuth.getCurrentUser() != null && mAuth.getCurrentUser().getEmail() != null) {

            DocumentReference emailRef = db.collection("cloud-sync-registered-users").document(mAuth.getCurrentUser().getEmail());
            emailRef.collection("transactions")
                    .whereArrayContains("conflicts", DEVICE_ID_NAME)
                    .get()
                    .addOnCompleteListener(task -> {
                        if(task.isSuccessful() && task.getResult() != null) {

                            for(DocumentSnapshot transactionDocument : task.getResult().getDocuments()) {

                                Map<String, Object> map = new HashMap<>();
                                map.put("conflicts", FieldValue.arrayRemove(DEVICE_ID_NAME));
                                map.put("transacted-on", FieldValue.arrayRemove(DEVICE_ID_NAME));
                                transactionDocument.getReference().update(map);
                            }
                        }
                    });

        }
        else {
            Log.d(TAG, "Unable to retry conflicted transactions: authentication failure");
        }
    }


    /**
     * IMPORTANCE_MIN keeps the ongoing notification unobtrusive; creating a channel that already
     * exists with the same values leaves it unchanged.
     */
    private void createNotificationChannel() {
        NotificationChannel serviceChannel = new NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "CloudSync Service",
                NotificationManager.IMPORTANCE_MIN
        );

        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(serviceChannel);
    }

    /**
     * Tapping the notification opens MainActivity; FLAG_IMMUTABLE is added on API 23+.
     */
    private Notification createNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 
                Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle("CloudSync Service")
                .setContentText("Sync operation in progress")
                .setSmallIcon(R.drawable.small_icon)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .build();
    }

    /**
     * A null intent (as on a sticky restart) or missing extras stops the service at once, as does
     * a missing signed-in email. Both sync paths read the user document first, so device
     * registration is refreshed before any transaction is read or written.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        Bundle extras = intent.getExtras();
        if(extras == null) {
            stopSelf();
            return START_NOT_STICKY;
        }


        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        if(mAuth.getCurrentUser() != null && mAuth.getCurrentUser().getEmail() != null) {

            DocumentReference emailRef = db.collection("cloud-sync-registered-users").document(mAuth.getCurrentUser().getEmail());
            // Assumes a "type" extra is present; the static starters always set it.
            if(extras.get("type").equals(TYPE_SYNC_DOWN)) {
                // start the local DOWN-SYNC process here
                if(downSyncInProgress) {
                    Log.d(TAG, "DOWN-SYNC is already in progress. Aborting.");
                    // Returns without stopSelf; the down-sync already running stops the service
                    // when it completes.
                    return START_NOT_STICKY;
                }

                downSyncInProgress = true;
                Log.d(TAG, "Starting DOWN-SYNC");

                emailRef.get().addOnCompleteListener(tskGetEmail -> {
                    if (tskGetEmail.isSuccessful() && tskGetEmail.getResult() != null) {
                        // Must come before the query, because the query choice and later size
                        // checks depend on isWebAppRegistered and registeredDevices.
                        updateRegisteredDevices(tskGetEmail, emailRef);

                        // Both queries order by the server "created" timestamp, so statements are
                        // replayed in the order they were stored.
                        Query transactionRef = (isWebAppRegistered) ? emailRef.collection("transactions").whereArrayContains("transacted-on", WEB_APP_ID).orderBy("created") :
                                emailRef.collection("transactions").orderBy("created");

                        transactionRef.get().addOnCompleteListener(tskCollections -> {
                            if (tskCollections.isSuccessful() && tskCollections.getResult() != null) {

                                Log.d(TAG, "DOWN-SYNC request result: " + tskCollections.getResult().size() + " transactions found");

                                int successfulTransactionCount = 0;
                                Pair<String, Long> nextConflictedTransactionToResolve = null;

                                // Statements this device has not run are executed unless any
                                // device has already logged a conflict on them; such statements
                                // are left unmarked so they are checked again later. Statements
                                // already run are searched for the first conflict created by this
                                // device.
                                for (QueryDocumentSnapshot document : tskCollections.getResult()) {

                                    String transaction = (String) document.get("transaction");

                                    List<String> transactedOn = (List<String>) document.get("transacted-on");
                                    if (!transactedOn.contains(DEVICE_ID_NAME)) {
                                        boolean conflictFound = false;
                                        String error = null;

                                        // check if we have any conflicts already
                                        List<String> conflicts = (List<String>) document.get("conflicts");
                                        if(conflicts == null || conflicts.size() == 0) {
                                            // no conflicts found; go ahead
                                            error = executeSqlTransaction(transaction);
                                        } else {
                                            // this transaction can have conflicts on other devices
                                            // we can ignore this transaction
                                            Log.d(TAG, "Transaction has conflicts on other devices. Skipping transaction.");
                                            // Skipping without marking "transacted-on" leaves the
                                            // statement pending for this device.
                                            continue;
                                        }

                                        if (error != null) {
                                            // A failure records this device in "conflicts" with
                                            // the error text and adds it to "transacted-on", so it
                                            // is not retried on later runs.
                                            Log.d(TAG, "Logging Conflict: " + transaction + " (error: " + error + ")");
                                            conflictFound = true;

                                            Map<String, Object> map = new HashMap<>();
                                            // Only updates the local copy; because conflictFound
                                            // is set, addDeviceIdInTransactedOnList is not called
                                            // for this document.
                                            transactedOn.add(DEVICE_ID_NAME); // to mark it as resolved, so we can get rid of it later on, when 'transcated-on' makes a full cycle
                                            // Suggests the next auto-increment id of the target
                                            // table on this device; the creating device reads it
                                            // in tryResolveConflict to re-key its INSERT.
                                            map.put("suggested-id", DBAdapter.getNextAutoIncrement(transaction.startsWith("INSERT") ? getTableNameFromInsertTransaction(transaction) :
                                                    transaction.startsWith("UPDATE") ? getTableNameFromUpdateTransaction(transaction) : getTableNameFromDeleteTransaction(transaction))); // for transferred id auto-conflict resolution
                                            map.put("conflicts", FieldValue.arrayUnion(DEVICE_ID_NAME));
                                            map.put("conflict-details", error);
                                            map.put("transacted-on", FieldValue.arrayUnion(DEVICE_ID_NAME));
                                            document.getReference().update(map);
                                        } else {
                                            successfulTransactionCount++;
                                        }

                                        if (!conflictFound) {
                                            // On success, marks this device as done and may delete
                                            // the document if every registered device has now run
                                            // it.
                                            addDeviceIdInTransactedOnList(document, transactedOn);
                                        }

                                    }
                                    else {
                                        // Only the first qualifying conflict per down-sync is
                                        // chosen; any others wait for later runs.
                                        if(nextConflictedTransactionToResolve == null) {
                                            // We have not located any conflicting transactions in this device yet

                                            List<String> conflicts = (List<String>) document.get("conflicts");
                                            // Requires "created-by" to be this device, so only the
                                            // originating device attempts the re-keying.
                                            if(conflicts != null &&
                                                    conflicts.size() > 0 &&
                                                    document.getString("created-by").equals(DEVICE_ID_NAME) &&
                                                    document.get("suggested-id") != null) {
                                                // Conflict detected for this device; let's attempt to resolve it now
                                                Long suggestedId = Long.parseLong(String.valueOf(document.get("suggested-id")));

                                                // since this transaction has been attempted on this device before and failed, we can mark it as that
                                                nextConflictedTransactionToResolve = new Pair<>(transaction, suggestedId);
                                                // we also need to add this device to the transacted on list, so that we can try this transaction again in the future, if required
                                                addDeviceIdInTransactedOnList(document, transactedOn);

                                                Log.d(TAG, "Next conflicted transaction: (" + document.getId() + ") " + transaction);
                                            }
                                            else {
                                                // this transaction is already executed. Continue
                                                Log.d(TAG, "Transaction with ID " + document.getId() + " already executed :1");
                                            }
                                        }
                                        else {
                                            // this transaction is already executed. Continue
                                            Log.d(TAG, "Transaction with ID " + document.getId() + " already executed :2");
                                        }
                                    }
                                }

                               Log.d(TAG, successfulTransactionCount + " transactions have been executed successfully.");


                               // At most one resolution attempt per down-sync, using the snapshot
                               // already fetched for the duplicate check.
                               if(nextConflictedTransactionToResolve != null) {
                                   // If there was a transaction created by this device that conflicted on other devices,
                                   // try to resolve it with the suggested id
                                   Log.d(TAG, "A transaction has been rejected by other devices. Attempting auto conflict resolution.");
                                   boolean returnValue = tryResolveConflict(tskCollections.getResult(),
                                           nextConflictedTransactionToResolve.first,
                                           nextConflictedTransactionToResolve.second);

                                   // Counts attempts on the user document, including those skipped
                                   // as duplicates, because tryResolveConflict still returns true
                                   // for them.
                                   if(returnValue) {
                                       // if we were able to attempt the conflict resolution, then lets add 1 to auto-conflict-resolve attempts
                                       emailRef.update("auto-conflict-resolution-attempts", FieldValue.increment(1));
                                   }
                               }

                               // Marks the data as in sync only after the transaction query
                               // succeeds and the replay loop has run.
                               CloudServiceManager.setAsInSync();
                           }
                            // The flag is reset and the service stopped whether or not the query
                            // succeeded.
                            downSyncInProgress = false;
                            stopSelf();
                        });

                    } else {
                        // Same cleanup when the user document cannot be read.
                        downSyncInProgress = false;
                        stopSelf();
                    }
                });
            }
            else if(extras.get("type").equals(TYPE_SYNC_UP)) {
                // first store the transaction to the cloud
                // other devices will pick it up early or later

                String transaction = extras.getString("transaction");
                Log.d(TAG, "Starting UP-SYNC " + transaction);

                // An empty statement has nothing to store, so the service stops.
                if(transaction.isEmpty()) {
                    stopSelf();
                    return START_NOT_STICKY;
                }

                emailRef.get().addOnCompleteListener(tskGetEmail -> {
                    if (tskGetEmail.isSuccessful() && tskGetEmail.getResult() != null) {

                        // Registers this device if needed, which also sets linkedUserId for the
                        // POST below.
                        updateRegisteredDevices(tskGetEmail, emailRef);

                        // With this device as the only registered one, nothing is stored; each
                        // statement is meant for other devices to replay.
                        if(registeredDevices.size() > 1) {
                            // We only save this transaction if we have other devices to sync with
                            CollectionReference transactionsRef = emailRef.collection("transactions");


                            Map<String, Object> transactionDoc = new HashMap<>();
                            // Lists this device as done because the statement already ran locally;
                            // the server timestamp in "created" sets the down-sync order.
                            transactionDoc.put("transacted-on", Collections.singletonList(DEVICE_ID_NAME)); // this transaction has already been executed on the local device
                            transactionDoc.put("transaction", transaction);
                            transactionDoc.put("created", FieldValue.serverTimestamp());
                            transactionDoc.put("created-by", DEVICE_ID_NAME);

                            transactionsRef.document().set(transactionDoc).addOnCompleteListener(tskSettingDoc -> {
                                if(tskSettingDoc.isSuccessful())
                                    startRemoteSync(this, linkedUserId);
                            });
                        }
                    }
                    // Runs right after the user document read, without waiting for the transaction
                    // write or the POST.
                    stopSelf();
                });
            }
        }
        else {
            Log.d(TAG, "Sync update unable to continue: not authenticated");
            stopSelf();
            return START_NOT_STICKY;
        }

		// If the service is killed, the system may restart it with a null intent, which the first
		// check stops.
		return START_STICKY;
    }

    /**
     * Deletes the document when this device completes the set. With 3 registered devices, [A, B]
     * gets C added, and 2 + 1 >= 3 deletes it; [A] just gets C added. A list already as long as
     * the registered list is deleted directly.
     */
    private void addDeviceIdInTransactedOnList(QueryDocumentSnapshot document, List<String> transactedOn) {
        // Since this transaction is successful, lets update the document
        // add this device to the transacted on list


        if(transactedOn.size() >= registeredDevices.size()) {
            Log.d(TAG, "Deleting document: " + document.getId() + " " + transactedOn.size() + " " + registeredDevices.size());
            document.getReference().delete(); // don't need to listen for completion; should complete in good-time
        }
        else {
            // add this entry to the transacted-on list, and delete the doc
            // if every registered device has now processed it

            document.getReference().update("transacted-on", FieldValue.arrayUnion(DEVICE_ID_NAME));

            if(transactedOn.size() + 1 >= registeredDevices.size()) {
                Log.d(TAG, "Deleting document: " + document.getId() + " " + transactedOn.size() + " " + registeredDevices.size());
                document.getReference().delete();
            }
        }
    }


    /**
     * Sends the signed-in email, and "uid" when linked, as a POST to remote-sync.php on the web
     * platform. Nothing is sent when offline.
     */
    private static void startRemoteSync(Context context, long linkedUserId) {
        // Start a HTTP request to the server for server-side propagation to other devices

        if(Utils.isConnectedToInternet(context)) {
            StringRequest request = new StringRequest(Request.Method.POST, WebPlatformUtil.remoteQueriesUrl() + "/remote-sync.php",
                    response -> Log.d(TAG, "UpSync Server Response: " + response),
                    error -> Log.d(TAG, "Failed to complete Volley request: " + error)) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> paramsMap = new HashMap<>();
                    // The parameters are built when Volley sends the request, so the user must
                    // still be signed in at that moment.
                    paramsMap.put("email", FirebaseAuth.getInstance().getCurrentUser().getEmail());
                    if(linkedUserId != -1)
                        paramsMap.put("uid", String.valueOf(linkedUserId));
                    return paramsMap;
                }
            };

            Log.d(TAG, "Starting HTTP request for remote-sync");

            // 20-second initial timeout, up to 2 retries, with the default backoff multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(20), 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            request.setTag(TAG);

            // The first request creates the queue; each later one cancels earlier requests that
            // have not finished, so only the newest propagation request is left.
            if(remoteRequestQueue == null) remoteRequestQueue = Volley.newRequestQueue(context);
            else {
                Log.d(TAG, "Cancelling previous volley requests (if any)");
                remoteRequestQueue.cancelAll(TAG);
            }
            remoteRequestQueue.add(request);

        } else Log.d(TAG, "Unable to start HTTP request for remote-sync: (No Internet)");

    }

    @Override
    public void onDestroy() {
        if(Build.VERSION.SDK_INT >=26) {
            // Removes the ongoing notification on API 26+, matching the startForeground call in
            // onCreate.
            stopForeground(true);
            stopSelf();
        }
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started through intents.
        return null;
    }


    public interface RegisteredDevicesCallback {
        /**
         * Receives the device count, 0 for an unregistered account, or -1 on failure or when not
         * authenticated.
         */
        void onRegisteredDevicesCountReceived(int numberOfDevices);
    }

    public interface DeRegistrationCompleteCallback {
        /**
         * errorMessage is null on success and holds user-facing text on failure.
         */
        void onDeRegistrationComplete(boolean isSuccessful, String errorMessage);
    }

    public interface ConflictDetectionListener {
        /**
         * Each item pairs a rejected statement with the recorded "conflict-details" text.
         */
        void onDownSyncConflict(List<ConflictObject> conflictList);
    }

    public interface ClearConflictsListener {
        /**
         * numConflictsCleared counts device entries removed across all transactions, not
         * documents.
         */
        void onComplete(boolean isSuccessful, int numConflictsCleared);
    }

    public interface TransactionExecutionListener {
        /**
         * tableName and id may be null when the statement could not be parsed.
         */
        void onTransactionExecuted(@TransactionAction int actionType, String tableName, Long id);
    }
}
