package com.dramevio.propertyleasemanager;

import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

/**
 * A Google account as the sign-in screen hands it back, with an ID token whose claims name the
 * account's email (what the Firebase Auth stand-in signs in).
 */
public final class GoogleAccounts {

    /** Google's sign-in screen, from the served play-services-auth. */
    public static final String SIGN_IN_SCREEN = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity";

    private GoogleAccounts() {
    }

    public static GoogleSignInAccount of(String email, String givenName, String familyName) {
        String name = (givenName + " " + familyName).trim();
        String claims = "{\"email\":\"" + email + "\",\"sub\":\"" + email + "\",\"name\":\"" + name + "\"}";
        String idToken = "e30." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".sig";
        return GoogleSignInAccount.zaa(email, idToken, email, name, givenName, familyName, null,
                System.currentTimeMillis() / 1000 + 3600, email, new HashSet<>());
    }

    /** What Google's sign-in screen hands back to the activity that started it. */
    public static Intent signInResult(GoogleSignInAccount account) {
        return new Intent().putExtra("googleSignInAccount", account);
    }
}
