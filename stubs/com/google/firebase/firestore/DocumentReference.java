// Stand-in for Firebase Firestore's DocumentReference: one document of the local store
// (FirebaseFirestore), read, set, updated (with FieldValue sentinels) and deleted there.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {

    final FirebaseFirestore db;
    final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(db, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.task(() -> new DocumentSnapshot(db, path, db.read(path)));
    }

    /** Replaces the whole document with the object's properties or the map's entries. */
    public Task<Void> set(Object data) {
        return FirebaseFirestore.task(() -> {
            db.write(path, fields(data), false);
            return null;
        });
    }

    public Task<Void> update(String field, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        return update(data);
    }

    /** Changes only the given fields; fails when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        return FirebaseFirestore.task(() -> {
            db.write(path, fields(data), true);
            return null;
        });
    }

    public Task<Void> delete() {
        return FirebaseFirestore.task(() -> {
            db.delete(path);
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> fields(Object data) {
        Object encoded = StandIn.encode(data, Exclude.class);
        if (!(encoded instanceof Map)) throw new IllegalArgumentException("Invalid document data: " + data);
        return (Map<String, Object>) encoded;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).db == db
                && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
