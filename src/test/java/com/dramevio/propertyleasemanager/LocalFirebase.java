package com.dramevio.propertyleasemanager;

import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.persistance.CloudBackupManager;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.rules.TemporaryFolder;

import java.lang.reflect.Field;

/**
 * Gives a test its own local Firebase data (the stand-ins' folder setting, firebase.local.dir),
 * with nobody signed in and no backup session. FirebaseApp, and with it the stand-ins' context,
 * outlives each test's app, and FSManager and CloudBackupManager keep their state for the process,
 * so they are reset around the test.
 */
public class LocalFirebase extends TemporaryFolder {

    @Override
    protected void before() throws Throwable {
        super.before();
        System.setProperty("firebase.local.dir", getRoot().getPath());
        resetForum();
        FirebaseAuth.getInstance().signOut();
        CloudBackupManager.getInstance().endSession();
    }

    @Override
    protected void after() {
        resetForum();
        System.clearProperty("firebase.local.dir");
        super.after();
    }

    private static void resetForum() {
        try {
            Field instance = FSManager.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        FSManager.signedInUser = null;
    }
}
