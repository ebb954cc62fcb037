// Stand-in for Firebase Auth's FirebaseUser: the signed-in user as named by the ID token's claims.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {

    final String uid;
    final String email;
    final String displayName;
    final String photoUrl;

    FirebaseUser(String uid, String email, String displayName, String photoUrl) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
