/*
 * Drives MainActivity through two user paths, each with its own local Firebase data from the rule.
 * The first test accepts the license and expects the onboarding screen to be started for a result.
 * It then marks onboarding done in preferences, returns that result and checks the dashboard, then
 * a bottom navigation tap to the leases tab. The second test taps the drawer's account header
 * twice. After a cancelled Google sign-in, cloud sync stays unauthenticated. After an OK result
 * carrying an account, both CloudServiceManager and FSManager hold its email.
 */
package com.dramevio.propertyleasemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dramevio.propertyleasemanager.activities.OnboardingActivity2;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.cloudsync.CloudServiceManager;
import com.dramevio.propertyleasemanager.fragments.PropertiesFragmentTest;

import org.junit.Rule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Clears FSManager, Firebase sign-in and the backup session around each test, since they
     * otherwise keep their state across tests in the process.
     */
    @Rule
    public final LocalFirebase firebase = new LocalFirebase();

    @Test
    public void firstStartPassesOnboardingToDashboardAndBottomNavSwitchesTabs() {
        // Accepted the way the EULA dialog's accept button records it.
        Preferences.setLicenseAgreementAccepted(true);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadowActivity = shadowOf(activity);

        // A fresh install starts with the onboarding.
        ShadowActivity.IntentForResult onboarding = shadowActivity.peekNextStartedActivityForResult();
        assertNotNull(onboarding);
        assertEquals(OnboardingActivity2.class.getName(), onboarding.intent.getComponent().getClassName());

        // Finished the way OnboardingActivity2's Done button does it.
        Preferences.getAppPrefs().edit().putBoolean("onboard", false).apply();
        // The onboard flag is written before the result arrives, and the result carries
        // RESULT_CANCELED with no data.
        shadowActivity.receiveResult(onboarding.intent, Activity.RESULT_CANCELED, null);
        // Runs the work the result delivery queued on the main thread, including fragment setup,
        // before asserting.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertEquals(MainActivity.TABS.DASHBOARD.ordinal(), activity.viewPager.getCurrentItem());
        assertNotNull(activity.getDashboardFragment().getView());

        // A click on the bottom navigation item must move the pager, and the checks below also
        // confirm that the navigation's selected item follows.
        activity.findViewById(R.id.leases).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.TABS.LEASES.ordinal(), activity.viewPager.getCurrentItem());
        assertEquals(R.id.leases, activity.getBottomNav().getSelectedItemId());
        assertNotNull(activity.getLeasesFragment().getView());
    }

    @Test
    public void drawerProfileSignsInWithGoogleToCloudSyncAndTheForum() {
        MainActivity activity = PropertiesFragmentTest.startMainActivity();
        CloudServiceManager cloud = CloudServiceManager.getInstance();

        // Backing out of Google's sign-in screen leaves CloudSync signed out.
        activity.findViewById(R.id.material_drawer_account_header_current).performClick();
        // Unlike peek, this removes the intent from the queue, so the second tap's sign-in intent
        // is the next one found.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleAccounts.SIGN_IN_SCREEN, signIn.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cloud.isAuthenticated());

        activity.findViewById(R.id.material_drawer_account_header_current).performClick();
        signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The account travels in the extra that Google's sign-in screen uses, and its ID token's
        // claims carry the email that Firebase Auth signs in.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                GoogleAccounts.signInResult(GoogleAccounts.of("ann@example.com", "Ann", "Lee")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cloud.isAuthenticated());
        assertEquals("ann@example.com", cloud.getUserEmail());
        assertEquals("ann@example.com", FSManager.signedInUser.email);
    }
}
