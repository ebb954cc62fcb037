package com.dramevio.propertyleasemanager.business.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Reads the "latest-version" node from Firebase Realtime Database.
 */
public class VersionChecker {

    public interface VersionCheckListener {
        void onReady(VersionCheckResult result);
    }

    public static class VersionCheckResult {
        public String version;

        VersionCheckResult(String version) {
            this.version = version;
        }

        /**
         * An update is required when the stored version sorts after APP_VERSION_NAME in plain
         * string order.
         */
        public boolean requiresUpdated() {
            return Utils.APP_VERSION_NAME.compareTo(version) < 0;
        }
    }

    public static void checkVersion(final VersionCheckListener versionCheckListener) {
        // addValueEventListener stays registered, so onReady can fire again on every later change
        // to the node.
        FirebaseDatabase.getInstance().getReference().child("latest-version").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    String version = (String) snapshot.getValue();
                    versionCheckListener.onReady(new VersionCheckResult(version));
                } else {
                    // version could not be found in database, report null
                    versionCheckListener.onReady(null);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read is reported the same way as a missing node, with null.
                versionCheckListener.onReady(null);
            }
        });
    }
}
