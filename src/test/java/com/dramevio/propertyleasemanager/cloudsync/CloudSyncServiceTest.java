/*
 * Exercises CloudSyncService in both directions under the LocalFirebase rule. A local insert goes
 * up as an SQL transaction document under the account, and a transaction written as if from
 * another registered device is applied to the local database. The public static helpers cover
 * sign-in with device registration, building such a transaction and running the next requested
 * sync. The account and device are set up before the local change, and each sync is run only after
 * its start has been requested.
 */
package com.dramevio.propertyleasemanager.cloudsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dramevio.propertyleasemanager.GoogleAccounts;
import com.dramevio.propertyleasemanager.LocalFirebase;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CloudSyncServiceTest {

    @Rule
    public final LocalFirebase firebase = new LocalFirebase();

    /**
     * Device string for another device. It is used both as the registered device and as a
     * transaction's creator.
     */
    private static final String TABLET = "android-0f1e2d;Tablet";

    /** Runs the CloudSync service for the next start the app asked for. */
    public static void runNextSync(Application app) {
        Intent intent;
        // Skips other services the app started. If no CloudSync start is queued, the intent is
        // null and the loop throws.
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(CloudSyncService.class.getName()));
        // Runs one start command (flags 0, startId 1), then idles so its queued work completes.
        Robolectric.buildService(CloudSyncService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ann signed in and, by the test alone, subscribed; her tablet is registered on the account. */
    public static DocumentReference subscribedAccountWithTablet(Application app) {
        CloudServiceManager cloud = CloudServiceManager.getInstance();
        cloud.authenticate(app, GoogleAccounts.of("ann@example.com", "Ann", "Lee"));
        shadowOf(Looper.getMainLooper()).idle();
        // The subscription flag is set by the test rather than through a purchase.
        cloud.setSubscriptionPurchased(true);
        DocumentReference account = FirebaseFirestore.getInstance()
                .collection("cloud-sync-registered-users").document("ann@example.com");
        // The account document lists the tablet as its only registered device.
        account.set(Collections.singletonMap("registered-devices", new ArrayList<>(Collections.singletonList(TABLET))));
        return account;
    }

    public static Map<String, Object> transactionFromTablet(String sql) {
        Map<String, Object> transaction = new HashMap<>();
        transaction.put("transaction", sql);
        // transacted-on lists only the tablet, so the local device has not yet applied this
        // transaction.
        transaction.put("transacted-on", new ArrayList<>(Collections.singletonList(TABLET)));
        transaction.put("created", FieldValue.serverTimestamp());
        transaction.put("created-by", TABLET);
        return transaction;
    }

    @Test
    public void changeHereGoesUpAsTransactionAndTabletsChangeComesDown() {
        Application app = RuntimeEnvironment.getApplication();
        DocumentReference account = subscribedAccountWithTablet(app);

        long elmHouse = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", true, 0f, 0f, 0f, 0f,
                new LatLng(51.5, -0.12), 900f);
        // Adding the property requested a sync start, which this call runs.
        runNextSync(app);

        List<DocumentSnapshot> sent = account.collection("transactions").get().getResult().getDocuments();
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).getString("transaction").startsWith("INSERT INTO tbl_properties"));
        // The uploaded transaction lists only this device as having applied it.
        assertEquals(Collections.singletonList(CloudSyncService.getDeviceIdName()), sent.get(0).get("transacted-on"));

        // A delete of the new property, written as if from the tablet.
        account.collection("transactions").add(transactionFromTablet("DELETE FROM tbl_properties WHERE id = " + elmHouse));
        CloudSyncService.startDownSync(app);
        runNextSync(app);

        // The property is gone, so the downloaded transaction ran on the local database.
        assertFalse(DBAdapter.Properties.exists(elmHouse));
    }
}
