/*
 * Tracks whether the signed-in user holds the monthly cloud sync subscription, and owns the
 * Firebase sign-in session that the rest of cloud sync depends on. Calling init builds the
 * instance and connects a billing client. Its purchase updates and its first subscription query
 * both feed setSubscriptionPurchased, which reruns verifySubscription. That method combines the
 * purchase flag, the current Firebase user and a locally stored registered email into a
 * SUBSCRIPTION_STATUS, and reports it to the single verification listener. authenticate signs in
 * with a Google ID token, verifies again on success and notifies the authentication listeners,
 * while the in-sync flag lives in app preferences behind static methods.
 */
package com.dramevio.propertyleasemanager.cloudsync;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

public class CloudServiceManager {
    public static final String SKU_CLOUD_SYNC_MONTHLY = "cloud_sync_service_monthly";

    private static final String TAG = "CloudSyncMan";
    /**
     * Set only by init; each call to init replaces it and opens a new billing connection.
     */
    private static CloudServiceManager SINGLETON_INSTANCE;
    private FirebaseAuth mAuth;
    /**
     * Starts UNVERIFIED and changes only in verifySubscription or endSession;
     * isCloudSyncSubscribed reads it.
     */
    private SUBSCRIPTION_STATUS subscriptionStatus = SUBSCRIPTION_STATUS.UNVERIFIED;
    /**
     * Last purchase state reported by billing; without it verifySubscription can only reach
     * NOT_SUBSCRIBED or NOT_AUTHENTICATED.
     */
    private boolean isSubscriptionPurchased = false;
    /**
     * Only one verification listener is kept; setting another replaces it.
     */
    private SubscriptionVerificationListener subscriptionVerificationListener;
    /**
     * Static so the sync-status listener can be set and fired without an instance.
     */
    private static CloudSyncSyncStatusChangeListener cloudSyncSyncStatusChangeListener;
    private List<OnAuthenticationCompletedListener> onAuthenticationCompletedListeners;

    /**
     * Counts billing disconnects for this instance; reconnects are scheduled only while the count
     * is below 3.
     */
    private int failedConnectionAttempts;

    public enum SUBSCRIPTION_STATUS {
        UNVERIFIED, NOT_AUTHENTICATED, SUBSCRIBED, NOT_SUBSCRIBED, ACCOUNT_MISMATCH, ACCOUNT_DOES_NOT_EXIST, VERIFICATION_FAILED, PENDING_VERIFICATION
    }

    public interface SubscriptionVerificationListener {
        void ready(SUBSCRIPTION_STATUS status);
    }

    public interface CloudSyncSyncStatusChangeListener {
        void onSyncStatusChanged();
    }

    public interface RegisteredDevicesRequestCallback {
        void onRegisteredDevicesRequestReady(List<String> registeredDevices);
    }

    public interface OnAuthenticationCompletedListener {
        void completed(boolean success);
    }

    private CloudServiceManager(Context context) {
        // An OK update with a purchased cloud sync SKU sets the flag true. An OK update with a
        // null or empty list revokes the stored subscription and sets it false. Non-OK results
        // change nothing.
        BillingClient billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // A non-empty list without a purchased cloud sync SKU leaves the flag
                        // unchanged, so only an empty report clears it.
                        if (list != null && list.size() > 0) {
                            for (Purchase purchase : list) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                        && purchase.getSkus().contains(SKU_CLOUD_SYNC_MONTHLY)) {
                                    setSubscriptionPurchased(true);
                                    break;
                                }
                            }
                        }
                        // No purchases reported
                        else {
                            Preferences.Subscriptions.revokeCloudSyncSubscription();
                            setSubscriptionPurchased(false);
                        }
                        Log.d(TAG, "Subscription Purchase status: " + this.isSubscriptionPurchased);
                    }
                }).build();
        // Reset before connecting so that the retry limit in onBillingServiceDisconnected counts
        // from zero.
        failedConnectionAttempts = 0;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build();
                    // Checks existing subscriptions once setup succeeds, with the same rules as
                    // the update listener. Only the list is inspected, not this query's response
                    // code.
                    billingClient.queryPurchasesAsync(params, (billingResult1, list) -> {
                        if (list.size() > 0) {
                            for (Purchase purchase : list) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                        && purchase.getSkus().contains(SKU_CLOUD_SYNC_MONTHLY)) {
                                    setSubscriptionPurchased(true);
                                    return;
                                }
                            }
                        } else {
                            Preferences.Subscriptions.revokeCloudSyncSubscription();
                            setSubscriptionPurchased(false);
                        }
                    });
                } else {
                    Log.d(TAG, "Unable to verify subscription (2)");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Post-increment compares the old value: disconnects one to three each schedule a
                // reconnect 2 seconds later, and the fourth only logs.
                if (failedConnectionAttempts++ < 3)
                    new Handler().postDelayed(() -> {
                        // Try to restart the connection on the next request to
                        // Google Play by calling the startConnection() method.
                        billingClient.startConnection(this);
                    }, 2000);
                else
                    Log.d(TAG, "Unable to verify subscription (1)");
            }
        });
    }

    /**
     * Returns null until init has run.
     */
    public static CloudServiceManager getInstance() {
        return SINGLETON_INSTANCE;
    }

    public static void init(Context context) {
        SINGLETON_INSTANCE = new CloudServiceManager(context);
    }

    /**
     * Null when there is no Firebase session or no signed-in user.
     */
    public String getUserEmail() {
        if (mAuth != null && mAuth.getCurrentUser() != null) {
            return mAuth.getCurrentUser().getEmail();
        }
        return null;
    }

    /**
     * Every purchase report reruns verification, so the status and the listener follow each
     * billing callback.
     */
    public void setSubscriptionPurchased(boolean subscriptionPurchased) {
        this.isSubscriptionPurchased = subscriptionPurchased;
        verifySubscription();
    }

    /**
     * Outcomes by case. No Firebase user gives NOT_AUTHENTICATED without notifying the listener.
     * No purchase gives NOT_SUBSCRIBED and revokes the stored subscription. A purchase whose
     * registered email equals the signed-in email gives SUBSCRIBED and stores it. Anything else
     * gives VERIFICATION_FAILED. Every case but the first calls the listener.
     */
    public void verifySubscription() {
        if (mAuth == null || mAuth.getCurrentUser() == null) {
            this.subscriptionStatus = SUBSCRIPTION_STATUS.NOT_AUTHENTICATED;
            Log.d(TAG, "verifySubscription: Not authenticated");
            return;
        }

        // Transient value; each path below overwrites it before returning.
        this.subscriptionStatus = SUBSCRIPTION_STATUS.PENDING_VERIFICATION;

        if (!isSubscriptionPurchased) {
            this.subscriptionStatus = SUBSCRIPTION_STATUS.NOT_SUBSCRIBED;
            Preferences.Subscriptions.revokeCloudSyncSubscription();
            if (this.subscriptionVerificationListener != null)
                this.subscriptionVerificationListener.ready(subscriptionStatus);

            Log.d(TAG, "1. Verification Result: " + subscriptionStatus);
            return;
        }

        // The first account verified with a purchase becomes the registered email. For example, if
        // account A is registered and the user later signs in as account B, the status becomes
        // VERIFICATION_FAILED.
        String sub_email = Preferences.CloudSync.getRegisteredEmail();
        if (mAuth != null && sub_email == null) {
            sub_email = this.getUserEmail();
            Preferences.CloudSync.setRegisteredEmail(sub_email);
        }

        Log.d(TAG, "local subscribed email: " + sub_email);

        if (isSubscriptionPurchased) {
            if (sub_email == null) {
                // No registered email: verification fails below
            } else if (mAuth == null || !this.getUserEmail().equals(sub_email)) {
                subscriptionStatus = SUBSCRIPTION_STATUS.VERIFICATION_FAILED;
                if (this.subscriptionVerificationListener != null)
                    this.subscriptionVerificationListener.ready(subscriptionStatus);
                return;
            } else {
                subscriptionStatus = SUBSCRIPTION_STATUS.SUBSCRIBED;
                Preferences.Subscriptions.setCloudSyncSubscriptionPurchased();
                if (this.subscriptionVerificationListener != null)
                    this.subscriptionVerificationListener.ready(subscriptionStatus);

                Log.d(TAG, "3. Verification Result: " + subscriptionStatus);
                return;
            }
        }

        // Reached only when no email could be registered, for example when the Firebase user has
        // no email.
        subscriptionStatus = SUBSCRIPTION_STATUS.VERIFICATION_FAILED;
        if (this.subscriptionVerificationListener != null)
            this.subscriptionVerificationListener.ready(subscriptionStatus);
    }

    public boolean isCloudSyncSubscribed() {
        return subscriptionStatus == SUBSCRIPTION_STATUS.SUBSCRIBED;
    }

    public void setSubscriptionVerificationListener(SubscriptionVerificationListener subscriptionVerificationListener) {
        this.subscriptionVerificationListener = subscriptionVerificationListener;
    }

    public SUBSCRIPTION_STATUS getSubscriptionStatus() {
        return subscriptionStatus;
    }

    /**
     * If already signed in, the new listener is called at once with true so it does not miss an
     * earlier sign-in. Adding the same listener twice makes it fire twice.
     */
    public synchronized void addOnAuthenticationCompletedListener(OnAuthenticationCompletedListener listener) {
        // Add to list of listeners
        if (onAuthenticationCompletedListeners == null)
            onAuthenticationCompletedListeners = new ArrayList<>();
        onAuthenticationCompletedListeners.add(listener);

        // Return current status of authentication
        if (this.isAuthenticated()) {
            listener.completed(true);
        }
    }

    public synchronized void removeOnAuthenticationCompletedListener(OnAuthenticationCompletedListener listener) {
        onAuthenticationCompletedListeners.remove(listener);
    }

    /**
     * Walks from the end, so a listener that removes itself in its callback does not cause the
     * next entry to be skipped. The lock is reentrant, so that removal on the same thread does not
     * block.
     */
    private synchronized void onAuthenticationCompleted(boolean success) {
        if (onAuthenticationCompletedListeners != null) {
            for (int i = onAuthenticationCompletedListeners.size() - 1; i >= 0; i--) {
                onAuthenticationCompletedListeners.get(i).completed(success);
            }
        }
    }

    /**
     * Without an ID token no sign-in is attempted and the listeners get false. Otherwise mAuth is
     * assigned before sign-in completes.
     */
    public void authenticate(Context context, GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "Initiating authentication on user account " + googleSignInAccount.getEmail());

        if (googleSignInAccount.getIdToken() != null) {
            Log.d(TAG, "Authenticating FirebaseStorage using email (" + googleSignInAccount.getEmail() + "). Verifying subscription...");

            AuthCredential authCredential = GoogleAuthProvider.getCredential(googleSignInAccount.getIdToken(), null);

            mAuth = FirebaseAuth.getInstance();
            mAuth.signInWithCredential(authCredential)
                    .addOnCompleteListener(task -> {
                        Log.d(TAG, "onComplete: Success => " + task.isSuccessful());
                        if (task.isSuccessful()) {
                            Log.d(TAG, "onComplete: Login successful");
                            // Verification runs before the listeners hear of success, so they see
                            // the updated status.
                            verifySubscription();
                            onAuthenticationCompleted(true);
                        } else {
                            onAuthenticationCompleted(false);
                        }
                    })
                    .addOnFailureListener(e -> {
                        Log.d(TAG, "onFailure(login): " + e.getMessage());

                        Toast.makeText(
                                context,
                                "Failed to sign in to CloudSync. Please sign in again to re-activate CloudSync.",
                                Toast.LENGTH_LONG).show();

                        onAuthenticationCompleted(false);
                    });

        } else {
            Log.d(TAG, "Authentication failed. GoogleSignIn token id is null.");
            this.onAuthenticationCompleted(false);
        }
    }

    public boolean isAuthenticated() {
        return mAuth != null && mAuth.getCurrentUser() != null;
    }

    /**
     * Clears the session and the purchase flag and marks data out of sync without notifying the
     * verification listener. The billing connection stays open, so a later purchase update can set
     * the flag again.
     */
    public void endSession() {
        if (mAuth != null) {
            mAuth.signOut();
            mAuth = null;
        }
        this.isSubscriptionPurchased = false;
        this.subscriptionStatus = SUBSCRIPTION_STATUS.NOT_AUTHENTICATED;
        Preferences.setAppPref("cloudsync-insync", false);
    }

    public static void setCloudSyncSyncStatusChangeListener(CloudSyncSyncStatusChangeListener cloudSyncMonitorListener) {
        CloudServiceManager.cloudSyncSyncStatusChangeListener = cloudSyncMonitorListener;
    }

    /**
     * Defaults to true when the flag was never stored.
     */
    public static boolean isInSync() {
        return Preferences.getAppPref("cloudsync-insync", true);
    }

    /**
     * The listener fires before the preference is written, so a listener that calls isInSync
     * synchronously still sees the old value.
     */
    public static void setAsInSync() {
        if (cloudSyncSyncStatusChangeListener != null) {
            cloudSyncSyncStatusChangeListener.onSyncStatusChanged();
        }
        Preferences.setAppPref("cloudsync-insync", true);
    }

    /**
     * Reads the registered-devices field from the user's document, keyed by the signed-in email.
     * The callback gets null when not signed in, when the read fails, or when the field is absent.
     */
    public void getRegisteredDevices(RegisteredDevicesRequestCallback callback) {
        if (this.isAuthenticated()) {
            FirebaseFirestore
                    .getInstance()
                    .collection("cloud-sync-registered-users")
                    .document(mAuth.getCurrentUser().getEmail())
                    .get()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()
                                && task.getResult() != null
                                && task.getResult().get("registered-devices") != null) {
                            // The stored field is cast without checking its element types.
                            List<String> devices = (List<String>) task.getResult().get("registered-devices");
                            callback.onRegisteredDevicesRequestReady(devices);
                        } else {
                            callback.onRegisteredDevicesRequestReady(null);
                        }
                    });
        } else {
            Log.d(TAG, "getNumberOfRegisteredDevices: not authenticated");
            callback.onRegisteredDevicesRequestReady(null);
        }
    }
}
