// Stand-in for Firebase Realtime Database's DatabaseReference: a location (path) in the local tree
// (FirebaseDatabase).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.StandIn;

import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path; // no leading or trailing slash; "" is the root

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.join(path, pathString));
    }

    /** Writes each value at its path below this location; a null value deletes that path. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        try {
            database.update(path, update);
            source.setResult(null);
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /** Delivers the location's value now and after every change, on the main thread; returns the listener. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    /** Delivers the location's current value once, on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(database.read(path));
        StandIn.post(() -> listener.onDataChange(snapshot));
    }
}
