// Stand-in for Firebase Firestore's ListenerRegistration: removes a snapshot listener from the
// local store (FirebaseFirestore).
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
