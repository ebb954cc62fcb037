// Stand-in for Firebase Firestore's EventListener: receives the local store's query snapshots.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
