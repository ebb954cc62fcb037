// Stand-in for Firebase Firestore's SnapshotMetadata: tells whether a snapshot of the local store
// comes from a write made by this app (a pending write in Firestore's terms).
package com.google.firebase.firestore;

public class SnapshotMetadata {
    private final boolean hasPendingWrites;

    SnapshotMetadata(boolean hasPendingWrites) {
        this.hasPendingWrites = hasPendingWrites;
    }

    public boolean hasPendingWrites() {
        return hasPendingWrites;
    }
}
