// Stand-in for Firebase Firestore's FirebaseFirestoreException: the failure of a local store
// operation (FirebaseFirestore), such as an update of a document that does not exist.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public FirebaseFirestoreException(String detailMessage) {
        super(detailMessage);
    }
}
