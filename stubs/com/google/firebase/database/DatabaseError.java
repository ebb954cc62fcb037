// Stand-in for Firebase Realtime Database's DatabaseError. Reads of the local tree cannot be
// refused, so none is ever reported.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
