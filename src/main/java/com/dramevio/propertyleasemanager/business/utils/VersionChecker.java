/*
 * Reads the latest-version string from the root of the Firebase Realtime Database. It reports that
 * string to a listener as a VersionCheckResult, or reports null when the node is missing or the
 * read is cancelled. requiresUpdated compares the installed Utils.APP_VERSION_NAME with the stored
 * string part by part.
 */
package com.dramevio.propertyleasemanager.business.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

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
         * An update is required when the stored version is newer than APP_VERSION_NAME, comparing
         * dot-separated parts numerically.
         */
        public boolean requiresUpdated() {
            return compareVersions(Utils.APP_VERSION_NAME, version) < 0;
        }

        private static int compareVersions(String a, String b) {
            String[] pa = a.split("\\.");
            String[] pb = b.split("\\.");
            // The shorter version is padded with 0 parts, so 1.2 equals 1.2.0. Comparing 1.2 with
            // 1.10 gives 2 < 10 at the second part, so the stored 1.10 counts as newer.
            for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
                String sa = i < pa.length ? pa[i] : "0";
                String sb = i < pb.length ? pb[i] : "0";
                int c;
                try {
                    c = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
                } catch (NumberFormatException e) {
                    // A part that is not a number, or is too large for a long, falls back to text
                    // comparison, under which "10" sorts before "9".
                    c = sa.compareTo(sb);
                }
                if (c != 0) {
                    return c;
                }
            }
            return 0;
        }
    }

    public static void checkVersion(final VersionCheckListener versionCheckListener) {
        // addValueEventListener stays registered, so onReady fires again on every later change to
        // the node, not just once.
        FirebaseDatabase.getInstance().getReference().child("latest-version").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // The cast assumes the node holds a string; any other stored type throws
                    // ClassCastException.
                    String version = (String) snapshot.getValue();
                    versionCheckListener.onReady(new VersionCheckResult(version));
                } else {
                    // version could not be found in database, report null
                    versionCheckListener.onReady(null);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read is reported as null, the same as a missing node, so callers
                // cannot tell the two cases apart.
                versionCheckListener.onReady(null);
            }
        });
    }
}
