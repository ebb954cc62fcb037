// Stand-in for Firebase Firestore's CollectionReference: a collection of the local store
// (FirebaseFirestore); adds documents under generated ids.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore db, String path) {
        super(db, path);
    }

    public DocumentReference document() {
        return document(FirebaseFirestore.autoId());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(db, path + "/" + documentPath);
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document();
        return FirebaseFirestore.task(() -> {
            db.write(ref.path, DocumentReference.fields(data), false);
            return ref;
        });
    }
}
