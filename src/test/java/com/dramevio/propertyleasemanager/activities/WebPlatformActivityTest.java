/*
 * Walks a user through activating the web platform, from the intro dialog into
 * WebPlatformActivity, with Firestore from the LocalFirebase rule and a local platform server from
 * LocalWebPlatform. The status line is checked three times: signed out, signed in but not
 * activated, and activated once the activation link has been fetched. The status is filled in
 * asynchronously, so every check goes through the polling helper, and the screen is paused and
 * resumed to make it look again.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dramevio.propertyleasemanager.GoogleAccounts;
import com.dramevio.propertyleasemanager.LocalFirebase;
import com.dramevio.propertyleasemanager.LocalWebPlatform;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.dialogs.ActivateWebPlatformDialog;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.cloudsync.CloudServiceManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebPlatformActivityTest {

    @Rule
    public final LocalFirebase firebase = new LocalFirebase();

    @Rule
    public final LocalWebPlatform webPlatform = new LocalWebPlatform();

    /**
     * Polls up to 200 times, 25 ms apart (about 5 seconds), idling the main looper while the
     * status still reads "Acquiring". On timeout it returns whatever text is there.
     */
    private static String statusAfterServerAnswers(WebPlatformActivity page) throws InterruptedException {
        TextView status = page.findViewById(R.id.tvStatus);
        for (int i = 0; i < 200 && status.getText().toString().contains("Acquiring"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return status.getText().toString();
    }

    @Test
    public void memberActivatesTheWebPlatformAndIsThenRecognised() throws Exception {
        // A plain FragmentActivity hosts the intro dialog, and its shadow records the intent that
        // the dialog's button starts.
        FragmentActivity dashboard = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivateWebPlatformDialog intro = ActivateWebPlatformDialog.newInstance();
        intro.show(dashboard.getSupportFragmentManager(), "Activate Web Platform Dialog");
        shadowOf(Looper.getMainLooper()).idle();
        intro.requireView().findViewById(R.id.fabAccessWebPlatform).performClick();
        ActivityController<WebPlatformActivity> controller = Robolectric.buildActivity(WebPlatformActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup();
        WebPlatformActivity page = controller.get();
        // Not signed in yet.
        assertEquals("Status: Not signed in.", statusAfterServerAnswers(page));

        GoogleSignInAccount hal = GoogleAccounts.of("hal@example.com", "Hal", "Green");
        FSManager.login(hal, null);
        // Firestore sign-in and CloudServiceManager authentication both happen before the screen
        // is resumed.
        CloudServiceManager.getInstance().authenticate(page, hal);
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        assertEquals("Status: Account not activated", statusAfterServerAnswers(page));

        page.findViewById(R.id.fabAccessWebPlatform).performClick();
        // Without CloudSync the platform can still be activated, unsynced.
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmed dialog only starts an intent for the activation link. The test fetches
        // that URL itself, which reaches the local server and activates the account.
        Uri activation = shadowOf(page).getNextStartedActivity().getData();
        new URL(activation.toString()).openStream().close();
        controller.pause().resume();

        assertEquals("Status: Account activated", statusAfterServerAnswers(page));
        // The local server recorded exactly one activation, for Hal's email.
        assertEquals(List.of("hal@example.com"), webPlatform.activatedEmails);
    }
}
