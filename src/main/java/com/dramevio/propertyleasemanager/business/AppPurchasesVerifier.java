/*
 * Determines whether the user owns a premium subscription or a single premium purchase by
 * connecting a Play Billing client, querying owned purchases and reporting a
 * PURCHASES_VERIFICATION value through a VerificationListener. startVerification builds and
 * connects the client, then queries subscriptions and, only while the state is still
 * VERIFICATION_INPROGRESS, in-app items. The purchasesVerification field carries the state between
 * these asynchronous callbacks and purchaseHandler, which checks signatures, acknowledges
 * purchases and stores the premium flag in Preferences. Call startVerification first and destroy
 * when finished, which ends the connection and nulls the client.
 */
package com.dramevio.propertyleasemanager.business;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dramevio.propertyleasemanager.business.billing.BillingManager;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;

import java.util.List;

public class AppPurchasesVerifier extends BillingManager {
    private static final String TAG = "AppPurchasesVerifier";

    private final Context context;
    /**
     * Built anew on every startVerification call and set to null by destroy; the delayed retry
     * checks for null to notice a destroyed verifier.
     */
    private BillingClient billingClient;
    private static final String SKU_PREMIUM = "sku_premium_purchase";
    private static final String SKU_PREMIUM_DISCOUNTED = "discount_today_only_premium_purchase";
    private static final String SUB_PREMIUM_UPGRADE_YEARLY = "sub_premium_upgrade_yearly";
    private static final String SUB_PREMIUM_UPGRADE_6MONTHS = "sub_premium_upgrade_6months";
    /**
     * Written by every callback and by purchaseHandler; it starts as VERIFICATION_INPROGRESS and
     * each path replaces it before the listener is called.
     */
    private PURCHASES_VERIFICATION purchasesVerification;
    private VerificationListener verificationListener;
    /**
     * Counts disconnects for this instance; startVerification does not reset it, so a later run on
     * the same object starts with the earlier count.
     */
    private int failedConnectionAttempts = 0;

    public AppPurchasesVerifier(Context context) {
        this.context = context;
    }

    /**
     * Returns at once; results arrive later through the given listener from the billing callbacks.
     */
    public void startVerification(VerificationListener verificationListener) {

        this.verificationListener = verificationListener;

        purchasesVerification = PURCHASES_VERIFICATION.VERIFICATION_INPROGRESS;

        // Runs for purchases made while this client is connected: with OK and a non-null list each
        // purchase goes to purchaseHandler, while a null list or any other response code marks
        // failure. An untouched in-progress state becomes NO_PURCHASES before the listener is
        // told. enablePendingPurchases is required by the billing library before build.
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener((billingResult, purchases) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        purchaseHandler.handlePurchase(purchase);
                    }
                } else {
                    purchasesVerification = PURCHASES_VERIFICATION.VERIFICATION_FAILED;
                }
            } else {
                purchasesVerification = PURCHASES_VERIFICATION.VERIFICATION_FAILED;
            }

            if (purchasesVerification == PURCHASES_VERIFICATION.VERIFICATION_INPROGRESS) {
                purchasesVerification = PURCHASES_VERIFICATION.NO_PURCHASES;
            }

            Log.d(TAG, "Purchase verification ready(1): " + purchasesVerification);
            verificationListener.onVerificationReady(purchasesVerification);

        }).build();

        Log.d(TAG, "Starting billing connection.");
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // Only a successful setup leads to queries; any other response code reports
                // VERIFICATION_FAILED at once.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // Subscriptions are checked first; an active subscription takes precedence over single purchases.
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (billingResult1, list) -> {

                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                            // An empty subscription list leaves the state in progress, so the
                            // in-app query below still runs.
                            if (list.size() > 0) {

                                for (Purchase purchase : list) {
                                    // Only the first purchase holding either subscription product
                                    // is handled, then the loop breaks. An acknowledged one
                                    // settles the result here; an unacknowledged one goes to
                                    // purchaseHandler, which sets the state synchronously when it
                                    // is PURCHASED with a valid signature and otherwise leaves it
                                    // in progress.
                                    if (purchase.getSkus().contains(SUB_PREMIUM_UPGRADE_YEARLY) || purchase.getSkus().contains(SUB_PREMIUM_UPGRADE_6MONTHS)) {

                                        Log.d(TAG, "Processing purchase: " + purchase.getSkus().size() + "; State: " + purchase.getPurchaseState() + " (1 = PURCHASED)");

                                        if (!purchase.isAcknowledged()) {
                                            Log.d(TAG, "Purchase is not acknowledged yet. Acknowledging...");
                                            purchaseHandler.handlePurchase(purchase);
                                        } else {
                                            purchasesVerification = PURCHASES_VERIFICATION.PREMIUM_SUBSCRIPTION_PURCHASED;
                                        }

                                        break;
                                    }
                                }

                            }
                        } else {
                            purchasesVerification = PURCHASES_VERIFICATION.VERIFICATION_FAILED;
                        }

                        // Single in-app purchases are checked only if the subscriptions gave no result.
                        if (purchasesVerification == PURCHASES_VERIFICATION.VERIFICATION_INPROGRESS) {
                            // Example: no subscriptions and an in-app purchase of SKU_PREMIUM give
                            // PREMIUM_SINGLE_PURCHASED; no matching item falls through to
                            // NO_PURCHASES below.
                            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult11, list1) -> {
                                if (billingResult11.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                                    if (list1.size() > 0) {

                                        for (Purchase purchase : list1) {
                                            // On this path only the product ids are compared;
                                            // purchase state, signature and acknowledgement are
                                            // not consulted.
                                            if (purchase.getSkus().contains(SKU_PREMIUM) || purchase.getSkus().contains(SKU_PREMIUM_DISCOUNTED)) {
                                                purchasesVerification = PURCHASES_VERIFICATION.PREMIUM_SINGLE_PURCHASED;

                                                Log.d(TAG, "Single premium purchase time: " + DateTimeUtils.toDate_Short(purchase.getPurchaseTime()));
                                                Log.d(TAG, "Single premium purchase local state: " + Preferences.Subscriptions.asSinglePurchasePremiumUpgrade());

                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    purchasesVerification = PURCHASES_VERIFICATION.VERIFICATION_FAILED;
                                }

                                if (purchasesVerification == PURCHASES_VERIFICATION.VERIFICATION_INPROGRESS) {
                                    purchasesVerification = PURCHASES_VERIFICATION.NO_PURCHASES;
                                }

                                Log.d(TAG, "Purchase verification ready(2): " + purchasesVerification);
                                verificationListener.onVerificationReady(purchasesVerification);
                            });
                        } else {
                            // Reached when the subscription step already settled the result,
                            // either a premium subscription or a failure, so the in-app query is
                            // skipped.
                            verificationListener.onVerificationReady(purchasesVerification);
                        }
                    });

                } else {
                    purchasesVerification = PURCHASES_VERIFICATION.VERIFICATION_FAILED;
                    verificationListener.onVerificationReady(purchasesVerification);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The post-increment compares the old count, so counts 0, 1 and 2 retry and the
                // fourth disconnect reports failure, giving four connection attempts in all.
                if (failedConnectionAttempts++ < 3) {
                    // Retry the connection after a short delay, up to three times.
                    new Handler().postDelayed(() -> {
                        // destroy may have run during the 2000 ms delay, so a null client reports
                        // failure instead of reconnecting.
                        if (billingClient == null) {
                            purchasesVerification = PURCHASES_VERIFICATION.VERIFICATION_FAILED;
                            verificationListener.onVerificationReady(purchasesVerification);
                        } else {
                            // Passing this reuses the same listener object for the retried
                            // connection.
                            billingClient.startConnection(this);
                        }
                    }, 2000);
                } else {
                    purchasesVerification = PURCHASES_VERIFICATION.VERIFICATION_FAILED;
                    verificationListener.onVerificationReady(purchasesVerification);
                }

            }
        });
    }

    /**
     * Ends the connection and nulls the client, so repeated calls do nothing and a pending retry
     * reports failure.
     */
    public void destroy() {
        if (billingClient != null) {
            Log.d(TAG, "Ending billing client connection.");
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public interface VerificationListener {
        void onVerificationReady(PURCHASES_VERIFICATION purchasesVerification);
    }

    /**
     * Listeners are never handed VERIFICATION_INPROGRESS; every reporting path first replaces it
     * with one of the other four values.
     */
    public enum PURCHASES_VERIFICATION {
        NO_PURCHASES,
        PREMIUM_SINGLE_PURCHASED,
        PREMIUM_SUBSCRIPTION_PURCHASED,
        VERIFICATION_FAILED,
        VERIFICATION_INPROGRESS
    }

    // Billing logic when a purchase is made, or a purchase is verified upon app start.
    private final PurchaseHandler purchaseHandler = new PurchaseHandler() {
        @Override
        public void handlePurchase(Purchase purchase) {
            Log.d(TAG, "Handling purchase");

            // Purchases in any other state, such as pending, are ignored and leave the shared
            // state unchanged.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                // A failed signature check marks failure but returns without calling the listener;
                // the surrounding callback reports it.
                if (!SubscriptionVerification.verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                    // Invalid purchase.
                    purchasesVerification = PURCHASES_VERIFICATION.VERIFICATION_FAILED;
                    return;
                }

                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

                    // Acknowledgement completes asynchronously; on OK, grantEntitlement stores the
                    // premium flag and calls the listener again, which can follow an earlier
                    // report from the query callbacks.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            grantEntitlement(purchase);
                        }
                    });

                    // These checks set the state synchronously, so the calling callback sees a
                    // result before the acknowledgement finishes.
                    if (purchase.getSkus().contains(SKU_PREMIUM) || purchase.getSkus().contains(SKU_PREMIUM_DISCOUNTED)) {
                        purchasesVerification = PURCHASES_VERIFICATION.PREMIUM_SINGLE_PURCHASED;
                    }

                    // Following is a safe-guard in case a subscription was purchased but still not acknowledged.
                    if (purchase.getSkus().contains(SUB_PREMIUM_UPGRADE_YEARLY) || purchase.getSkus().contains(SUB_PREMIUM_UPGRADE_6MONTHS)) {
                        purchasesVerification = PURCHASES_VERIFICATION.PREMIUM_SUBSCRIPTION_PURCHASED;
                    }

                } else {
                    // Already acknowledged, so the entitlement is granted directly.
                    grantEntitlement(purchase);
                }
            }
        }

        @Override
        public void grantEntitlement(Purchase purchase) {
            // Subscriptions win: a purchase holding both kinds counts as a subscription.
            // Preferences get true for a subscription and false for a single purchase; no match
            // leaves Preferences untouched and reports NO_PURCHASES.
            List<String> paidSKUs = purchase.getSkus();

            if (paidSKUs.contains(SUB_PREMIUM_UPGRADE_YEARLY) || paidSKUs.contains(SUB_PREMIUM_UPGRADE_6MONTHS)) {
                purchasesVerification = PURCHASES_VERIFICATION.PREMIUM_SUBSCRIPTION_PURCHASED;
                Preferences.Subscriptions.setAsPremium(true);
            } else if (paidSKUs.contains(SKU_PREMIUM) || paidSKUs.contains(SKU_PREMIUM_DISCOUNTED)) {
                purchasesVerification = PURCHASES_VERIFICATION.PREMIUM_SINGLE_PURCHASED;
                Preferences.Subscriptions.setAsPremium(false);
            } else {
                purchasesVerification = PURCHASES_VERIFICATION.NO_PURCHASES;
            }

            verificationListener.onVerificationReady(purchasesVerification);
        }
    };
}
