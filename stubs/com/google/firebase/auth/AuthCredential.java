// Stand-in for Firebase Auth's AuthCredential: the Google ID token that FirebaseAuth signs in.
package com.google.firebase.auth;

public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
