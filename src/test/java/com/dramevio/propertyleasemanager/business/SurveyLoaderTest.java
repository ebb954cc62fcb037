/*
 * Checks that the main-screen survey can reach a user whose only lease has ended, and that tapping
 * like adds one to the count stored in Firestore. Preferences are set so that no onboarding,
 * licence or what's-new screen comes first. The survey loader is run repeatedly until the vsSurvey
 * view leaves the layout, after which the like button is present.
 */
package com.dramevio.propertyleasemanager.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Payment.PaymentType;
import com.google.firebase.firestore.DocumentReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SurveyLoaderTest {

    @Test
    public void surveyOnTheMainScreenCountsTheLikeOfAUserWithAnExpiredLease() {
        Preferences.setLicenseAgreementAccepted(true);
        Preferences.setWhatsNewShown();
        Preferences.getAppPrefs().edit().putBoolean("onboard", false).apply();
        // The lease runs from 400 to 40 days ago, so it ended 40 days before the test; its one
        // payment falls ten days after the start.
        long day = 24L * 60 * 60 * 1000, now = System.currentTimeMillis();
        long propertyId = DBAdapter.Properties.addProperty("Elm House", "", true, 0f, 0f, 0f, 0f, null, 0f);
        long tenantId = DBAdapter.Tenants.addTenant("Ann", "Lee", "", "", "");
        DBAdapter.Leases.createNewLease(propertyId, -1, tenantId, now - 400 * day, now - 40 * day, 700f,
                RentBasis.MONTHLY, 0f, 0f, true, false, 1, false, "", false, false, 0);
        DBAdapter.Leases.Payments.newPayment(DBAdapter.Leases.lastInsertedLeaseId, PaymentType.LEASE, RentBasis.MONTHLY,
                700f, 0f, now - 390 * day, now - 390 * day, 0, false, false, "");
        DocumentReference survey = FSManager.getDbInstance().collection("surveys").document("Survey-1");
        // The survey document starts at 4 likes, so a single tap must read back as 5.
        survey.set(Collections.singletonMap("Likes", 4));
        // Async tasks run inline, so each loader run finishes its background work during the idle
        // that follows it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The survey is offered on about one start in twelve.
        for (int start = 0; start < 400 && activity.findViewById(R.id.vsSurvey) != null; start++) {
            // With about one chance in twelve per run, 400 runs that all miss have a probability
            // of (11/12)^400, roughly 8 in 10^16.
            new SurveyLoader(activity).execute();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(activity.findViewById(R.id.vsSurvey));

        activity.findViewById(R.id.ivLike).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5L, (long) survey.get().getResult().getLong("Likes"));
        // After a like, the layout of the second question must become visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_q2).getVisibility());
    }
}
