// Stand-in for Firebase Auth, a sign-in service: it signs in the user that the given credential's
// Google ID token names (the token's "email", "sub", "name" and "picture" claims) and reports that
// user until signOut; a token it cannot read fails the sign-in. Nothing else signs anyone in. The
// user is kept in the app's shared preferences, so it stays signed in across starts, as in Firebase.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;
import com.google.firebase.firestore.StandIn;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Context context;
    private final SharedPreferences prefs; // null without an app context: the user is then kept in memory only
    private FirebaseUser currentUser;

    private FirebaseAuth(Context context) {
        this.context = context;
        prefs = context == null ? null : context.getSharedPreferences("firebase_auth_stand_in", Context.MODE_PRIVATE);
        if (prefs != null && prefs.contains("email")) {
            currentUser = new FirebaseUser(prefs.getString("uid", null), prefs.getString("email", null),
                    prefs.getString("name", null), prefs.getString("photo", null));
        }
    }

    /** One instance per app context, so a new app reads its own saved user. */
    public static synchronized FirebaseAuth getInstance() {
        Context context = StandIn.context();
        if (instance == null || instance.context != context) instance = new FirebaseAuth(context);
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        try {
            String[] parts = credential.idToken.split("\\.");
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1],
                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), StandardCharsets.UTF_8));
            String email = claims.getString("email");
            FirebaseUser user = new FirebaseUser(claims.optString("sub", email), email,
                    claims.optString("name", null), claims.optString("picture", null));
            currentUser = user;
            if (prefs != null) {
                prefs.edit().putString("uid", user.uid).putString("email", user.email)
                        .putString("name", user.displayName).putString("photo", user.photoUrl).apply();
            }
            source.setResult(() -> user);
        } catch (Exception e) {
            source.setException(new FirebaseException("The supplied auth credential is malformed or has expired.", e));
        }
        return source.getTask();
    }

    public void signOut() {
        currentUser = null;
        if (prefs != null) prefs.edit().clear().apply();
    }
}
