// Stand-in for Firebase Realtime Database's ValueEventListener: receives a location's value from
// the local tree (FirebaseDatabase).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
