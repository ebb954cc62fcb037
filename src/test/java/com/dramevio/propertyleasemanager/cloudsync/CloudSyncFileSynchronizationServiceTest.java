/*
 * Checks that syncLeaseAgreementFiles uploads a local lease agreement to Firebase Storage only
 * once the subscription flag is set. The test signs both FSManager and CloudServiceManager in as
 * the same account and writes a small PDF under PATH_LEASE_AGREEMENTS. It runs the sync twice,
 * idling the main looper each time, and reads the remote object's metadata after each run.
 */
package com.dramevio.propertyleasemanager.cloudsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dramevio.propertyleasemanager.GoogleAccounts;
import com.dramevio.propertyleasemanager.LocalFirebase;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CloudSyncFileSynchronizationServiceTest {

    @Rule
    public final LocalFirebase firebase = new LocalFirebase();

    @Test
    public void leaseAgreementsGoUpOnlyForASubscriber() throws Exception {
        FSManager.login(GoogleAccounts.of("ann@example.com", "Ann", "Lee"), null);
        // Both sign-ins use the same account, and the idle below runs their queued work before any
        // sync.
        CloudServiceManager.getInstance().authenticate(RuntimeEnvironment.getApplication(),
                GoogleAccounts.of("ann@example.com", "Ann", "Lee"));
        shadowOf(Looper.getMainLooper()).idle();
        File agreement = new File(Utils.PATH_LEASE_AGREEMENTS, "Elm House - Ann Lee.pdf");
        agreement.getParentFile().mkdirs();
        // Known bytes are written so the uploaded size can be compared with the local length.
        Files.write(agreement.toPath(), "%PDF-1.4 lease".getBytes(StandardCharsets.UTF_8));
        // The remote path is built from the account e-mail, a lease-agreements folder and the
        // local file name.
        String remote = "user-data/ann@example.com/lease-agreements/Elm House - Ann Lee.pdf";

        // Before any subscription, the sync must leave the remote path empty, so the metadata
        // lookup fails.
        CloudSyncFileSynchronizationService.syncLeaseAgreementFiles(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FirebaseStorage.getInstance("gs://property-lease-manager.appspot.com").getReference()
                .child(remote).getMetadata().isSuccessful());

        // Paid, by this test alone.
        CloudServiceManager.getInstance().setSubscriptionPurchased(true);
        CloudSyncFileSynchronizationService.syncLeaseAgreementFiles(true);
        shadowOf(Looper.getMainLooper()).idle();

        Task<StorageMetadata> uploaded = FirebaseStorage.getInstance("gs://property-lease-manager.appspot.com")
                .getReference().child(remote).getMetadata();
        assertTrue(uploaded.isSuccessful());
        // The remote size equals the local file length, so the whole file went up.
        assertEquals(agreement.length(), uploaded.getResult().getSizeBytes());
    }
}
