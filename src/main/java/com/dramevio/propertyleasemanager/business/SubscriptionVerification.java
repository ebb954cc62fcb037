package com.dramevio.propertyleasemanager.business;

import com.dramevio.propertyleasemanager.business.billing.Security;

import java.io.IOException;

/**
 * Every purchase check uses the single key below, and callers get only true or false, never an
 * exception.
 */
public class SubscriptionVerification
{
    public static final String Base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    /**
     * Verifies the signed purchase data against the app's public key.
     * Returns false if the verification throws an IOException.
     */
    public static boolean verifyValidSignature(String signedData, String signature)
    {
        try
        {
            return Security.verifyPurchase(Base64EncodedPublicKey, signedData, signature);
        }
        catch (IOException e)
        {
            return false;
        }
    }
}
