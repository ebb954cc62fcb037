// Stand-in for Firebase Firestore's DocumentSnapshot: a copy of one document of the local store
// (FirebaseFirestore) as it was when read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    final FirebaseFirestore db;
    final String path;
    final Map<String, Object> data; // null when the document does not exist

    DocumentSnapshot(FirebaseFirestore db, String path, Map<String, Object> data) {
        this.db = db;
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DocumentReference getReference() {
        return new DocumentReference(db, path);
    }

    public boolean exists() {
        return data != null;
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    /** The field's value (lists and maps are fresh copies), or null when absent. */
    public Object get(String field) {
        return data == null ? null : StandIn.copy(data.get(field));
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Long getLong(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.longValue();
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public DocumentReference getDocumentReference(String field) {
        return (DocumentReference) get(field);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : StandIn.toObject(StandIn.copy(data), valueType, Exclude.class);
    }
}
