/*
 * Runs the cloud backup screen under Robolectric with the LocalFirebase rule. One test follows an
 * unpaid user from the offer dialog to the locked screen and checks that a backup reports
 * INVALID_SUBSCRIPTION. Another signs in, marks the subscription bought, backs up, wipes the
 * properties table and restores it. A third checks that a restore with no backup reports failure
 * and keeps local rows. The idle and confirm helpers drain main-looper work, which the
 * asynchronous callbacks need before each assertion.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dramevio.propertyleasemanager.GoogleAccounts;
import com.dramevio.propertyleasemanager.LocalFirebase;
import com.dramevio.propertyleasemanager.MainApplication;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.dialogs.GetCloudSyncAndBackupDialog;
import com.dramevio.propertyleasemanager.cloudsync.CloudServiceManager;
import com.dramevio.propertyleasemanager.persistance.CloudBackupManager;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CloudSyncActivityTest {

    /**
     * JUnit applies this rule around each test in the class.
     */
    @Rule
    public final LocalFirebase firebase = new LocalFirebase();

    /**
     * Runs every task queued on the main looper, so callbacks posted by dialogs, fragments and
     * asynchronous work have finished before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the positive button of the most recent AlertDialog and then idles. Call it only
     * right after an action that opens a confirmation dialog; otherwise the latest dialog may be
     * an older one, or null.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void unpaidUserFindsCloudSyncLocked() {
        FragmentActivity dashboard = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GetCloudSyncAndBackupDialog offer = GetCloudSyncAndBackupDialog.newInstance();
        offer.show(dashboard.getSupportFragmentManager(), "Get CloudSync Backup Dialog");
        idle();
        // requireView throws if the dialog's view has not been created yet, which is why idle runs
        // after show.
        offer.requireView().findViewById(R.id.btnLearnMore).performClick();
        // The learn-more button is expected to start the CloudSync screen, and that captured
        // intent is used to build the screen as the app would.
        Intent next = shadowOf(dashboard).getNextStartedActivity();

        CloudSyncActivity screen = Robolectric.buildActivity(CloudSyncActivity.class, next).setup().get();
        idle();

        // No Play Store answers here, so no subscription can be bought or found.
        assertTrue(((TextView) screen.findViewById(R.id.tvErrorMessage)).getText().toString()
                .startsWith("Cannot initialize CloudSync."));
        assertEquals(View.VISIBLE, screen.ll_notLoggedIn.getVisibility());
        assertEquals("Not logged in.", screen.tvLoggedUser.getText().toString());
        // A one-element array lets the lambda store the status; -1 remains if the callback never
        // runs, and the assertion then fails.
        int[] status = {-1};
        CloudBackupManager.performCloudBackup(true, (backupStatus, automaticBackupTurnedOff) -> status[0] = backupStatus);
        assertEquals(CloudBackupManager.CloudBackupStatus.INVALID_SUBSCRIPTION, status[0]);
    }

    @Test
    public void subscriberBacksUpAndRestoresTheDatabase() {
        CloudServiceManager cloud = CloudServiceManager.getInstance();
        cloud.authenticate(MainApplication.getContext(), GoogleAccounts.of("ann@example.com", "Ann", "Lee"));
        idle();
        long elmHouse = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", true, 0f, 0f, 0f, 0f,
                new LatLng(51.5, -0.12), 900f);
        // Paid, by this test alone.
        cloud.setSubscriptionPurchased(true);

        CloudSyncActivity screen = Robolectric.buildActivity(CloudSyncActivity.class).setup().get();
        idle();
        // Nothing is backed up yet, so there is nothing to restore.
        assertFalse(screen.btnRestore.isEnabled());

        screen.btnBackup.performClick();
        confirm();
        assertTrue(screen.btnRestore.isEnabled());

        // Rows are deleted straight from the table to simulate local data loss, so the later read
        // can only pass if the restore brings the row back.
        DBAdapter.exec("DELETE FROM tbl_properties");
        screen.btnRestore.performClick();
        confirm();

        assertEquals("Elm House", DBAdapter.Properties.getProperty(elmHouse).name);
        assertTrue(screen.tvLastBackup.getText().toString().startsWith("Last Backup: "));
        // The label must show a real backup time, not the "N/A" placeholder.
        assertFalse(screen.tvLastBackup.getText().toString().endsWith("N/A"));
    }

    @Test
    public void restoreWithNoBackupKeepsTheLocalData() {
        // This test never calls setSubscriptionPurchased and makes no backup, so there is nothing
        // in the account to restore.
        CloudBackupManager backups = CloudBackupManager.getInstance();
        CloudServiceManager.getInstance().authenticate(MainApplication.getContext(), GoogleAccounts.of("ann@example.com", "Ann", "Lee"));
        idle();
        long elmHouse = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", true, 0f, 0f, 0f, 0f,
                new LatLng(51.5, -0.12), 900f);

        // It starts as true, so the assertion proves the callback ran and reported false; if the
        // callback never runs, it stays true and the test fails.
        boolean[] restored = {true};
        backups.restoreCloudBackup((completed, details) -> restored[0] = completed);
        idle();

        assertFalse(restored[0]);
        // The property is still readable, showing that a failed restore leaves local data in
        // place.
        assertEquals("Elm House", DBAdapter.Properties.getProperty(elmHouse).name);
    }
}
