/*
 * Drives sync conflict resolution with the LocalFirebase rule and helpers from
 * CloudSyncServiceTest. It subscribes an account that has a second device, syncs a new property
 * up, and adds a transaction from that device which changes the same property. It then syncs down,
 * collects conflicts, opens the resolution screen from them and restores the backup. Finally it
 * expects the success message and the local property name.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.LocalFirebase;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncServiceTest;
import com.dramevio.propertyleasemanager.cloudsync.ConflictObject;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.firestore.DocumentReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CloudSyncConflictResolutionActivityTest {

    @Rule
    public final LocalFirebase firebase = new LocalFirebase();

    @Test
    public void tabletsClashingChangeIsShownAndClearedByRestoringTheBackup() {
        Application app = RuntimeEnvironment.getApplication();
        // The returned document is the account, and its "transactions" collection is where both
        // devices' changes are written.
        DocumentReference account = CloudSyncServiceTest.subscribedAccountWithTablet(app);
        // Sent up to the account and backed up.
        long elmHouse = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", true, 0f, 0f, 0f, 0f,
                new LatLng(51.5, -0.12), 900f);
        // runNextSync runs the queued sync so the new property is uploaded before its transaction
        // is read back.
        CloudSyncServiceTest.runNextSync(app);
        // get().getResult() is read at once, and the first transaction's text is used as the
        // template for the tablet's change.
        String sent = account.collection("transactions").get().getResult().getDocuments().get(0).getString("transaction");
        // The tablet added a property of its own under the same id.
        account.collection("transactions").add(CloudSyncServiceTest.transactionFromTablet(sent.replace("Elm House", "Oak Lodge")));
        // startDownSync queues a download and runNextSync executes it, pulling in the tablet's
        // transaction that clashes with the local row.
        CloudSyncService.startDownSync(app);
        CloudSyncServiceTest.runNextSync(app);

        ArrayList<ConflictObject> conflicts = new ArrayList<>();
        // The callback adds whatever conflicts it is given, and the idle that follows lets it run
        // before the list is used.
        CloudSyncService.checkForConflicts("ann@example.com", conflicts::addAll);
        shadowOf(Looper.getMainLooper()).idle();
        // A plain Activity launches the screen so its started intent can be captured and used to
        // build the resolution screen.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        CloudSyncConflictResolutionActivity.launchCloudSyncConflictResolution(main, conflicts, 1);
        CloudSyncConflictResolutionActivity screen = Robolectric.buildActivity(CloudSyncConflictResolutionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) screen.findViewById(R.id.tvNumConflicts)).getText().toString().startsWith("1 conflict(s)"));
        // The conflict text must name the tablet's value, showing that the remote side of the
        // clash is presented.
        assertTrue(((TextView) screen.findViewById(R.id.tvConflictsText)).getText().toString().contains("Oak Lodge"));

        screen.findViewById(R.id.btnRestoreDB).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Conflicts have been resolved successfully. Conflict Resolution will now close.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the restore, the property keeps its backed-up local name, so the tablet's change
        // is not applied.
        assertEquals("Elm House", DBAdapter.Properties.getProperty(elmHouse).name);
    }
}
