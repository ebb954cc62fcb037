/*
 * Asks the billing client for the user's subscription purchases and, once the asynchronous query
 * answers, passes each unacknowledged purchase to the caller's PurchaseHandler; the billing result
 * code is not inspected.
 */
package com.dramevio.propertyleasemanager.business.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

public abstract class BillingManager {

    public interface PurchaseHandler{
        void handlePurchase(Purchase purchase);
        void grantEntitlement(Purchase purchase);
    }

    public static void verifyPurchases(BillingClient client, PurchaseHandler handler){
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build(), (billingResult, list) -> {
            if (list.size()>0){
                for (Purchase purchase : list) {
                    // Acknowledged purchases are skipped, so only those still awaiting
                    // acknowledgement reach handlePurchase.
                    if (!purchase.isAcknowledged()) {
                        handler.handlePurchase(purchase);
                    }
                }
            }
        });
    }
}
