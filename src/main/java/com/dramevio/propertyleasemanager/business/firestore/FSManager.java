/*
 * Holds the app's Firestore access and the signed-in user for the session. A lazily built
 * singleton wraps the Firestore instance with offline persistence turned on and writes the forum
 * categories on first use. login and createUser then map a Google account to a users document
 * keyed by email, set the static signedInUser and report through a UserAuthCallback.
 */
package com.dramevio.propertyleasemanager.business.firestore;

import android.util.Log;

import com.dramevio.propertyleasemanager.business.firestore.model.Categories;
import com.dramevio.propertyleasemanager.business.firestore.model.User;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

public class FSManager {

    public static final String TAG = "FSManager";

    // singleton
    private static FSManager INSTANCE;

    // static references for the authenticated user - need to be persistent throughout the session
    public static User signedInUser;
    public static String userFirstname = null;
    public static String userLastname = null;

    public static final String COLLECTION_USERS = "users";

    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    /**
     * The first call builds the manager, which applies the settings, and then writes the
     * categories; later calls return that same instance.
     */
    public static FSManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FSManager();
            // the forum's fixed categories; writing them again leaves the same documents
            Categories.createCategories();
        }
        return INSTANCE;
    }

    public static FirebaseFirestore getDbInstance() {
        return FSManager.getInstance().db;
    }

    /**
     * Firestore accepts settings only before the instance is used for anything else, so they are
     * applied here in the constructor, before any getDbInstance caller can query.
     */
    private FSManager() {
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .build();
        db.setFirestoreSettings(settings);
    }

    public static void login(GoogleSignInAccount account, UserAuthCallback callback) {
        // if user is already logged in with the same email, return quickly
        if (signedInUser != null && account != null && account.getEmail() != null
                && account.getEmail().equals(signedInUser.email)) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }
        if (account == null) {
            callback.onFailure("Not logged in");
            return;
        }
        if (account.getEmail() == null) {
            callback.onFailure("Unable to authenticate user; no email address provided");
            return;
        }
        // The given and family names are stored in static fields before the lookup starts,
        // whatever the lookup's outcome.
        userFirstname = account.getGivenName();
        userLastname = account.getFamilyName();
        getDbInstance()
                .collection(COLLECTION_USERS)
                .document(account.getEmail())
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        // No document for this email means a first login, so one is written.
                        if (!task.getResult().exists()) {
                            createUser(account.getDisplayName(), account.getEmail(), callback);
                        } else {
                            signedInUser = new User(task.getResult());
                            // A document that exists but does not build a valid User is rewritten
                            // from the account, and its stored fields are replaced.
                            if (signedInUser.successfullyCreated) {
                                signedInUser.verifyDisplayName(account.getDisplayName());
                                Log.d(TAG, "User logged in: " + signedInUser.email);
                                if (callback != null) { callback.onSuccess(null); }
                            } else {
                                createUser(account.getDisplayName(), account.getEmail(), callback);
                            }
                        }
                    } else if (callback != null) {
                        callback.onFailure("Failed to get result from user query");
                    }
                });
    }

    /**
     * Writes a new User to the users document keyed by email, and sets signedInUser only after
     * that write succeeds. It then reads the document back to attach its snapshot; success is
     * reported only once that read returns.
     */
    private static void createUser(String displayName, String email, UserAuthCallback callback) {
        final User user = new User(displayName, email);
        DocumentReference userRef = getDbInstance().collection(COLLECTION_USERS).document(email);
                userRef.set(user)
                    .addOnSuccessListener(aVoid -> {
                        signedInUser = user;
                        userRef.get().addOnSuccessListener(documentSnapshot -> {
                            // signedInUser is public and static, so it may have been cleared
                            // before the read returns; in that case no success is reported.
                            if (signedInUser != null) {
                                signedInUser.documentSnapshot = documentSnapshot;
                                if (callback != null) { callback.onSuccess(null); }
                                Log.d(TAG, "User created " + email);
                            } else {
                                Log.d(TAG, "Cannot assign user snapshot");
                            }
                        });
                    })
                    .addOnFailureListener(e -> {
                        callback.onFailure(e.getMessage());
                        Log.d(TAG, "onFailure: " + e);
                    });
    }

    /**
     * The type parameter is fixed to Void, so onSuccess always receives null for login.
     */
    public interface UserAuthCallback extends OnReadyCallback<Void> { }

    // callback receiving the result of an asynchronous operation
    public interface OnReadyCallback<T> {
        void onSuccess(T data);
        public void onFailure(String error);
    }

}
