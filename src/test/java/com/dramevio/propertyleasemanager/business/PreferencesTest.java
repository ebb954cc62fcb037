/*
 * Checks the premium and add-on flags kept in app preferences. Each test starts from cleared
 * preferences and records a purchase through the subscription helpers. It then either reads the
 * flags, or overwrites one stored value and expects the check to refuse it. Premium must unlock
 * add-ons too, while buying one add-on unlocks only that add-on.
 */
package com.dramevio.propertyleasemanager.business;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dramevio.propertyleasemanager.business.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Before
    public void clearPurchases() {
        // commit writes synchronously, so no purchase from an earlier test is still stored when a
        // test begins.
        Preferences.init();
        Preferences.getAppPrefs().edit().clear().commit();
    }

    @Test
    public void premiumHoldsOnlyAfterSetAsPremium() {
        assertFalse(Preferences.Subscriptions.isPremium());
        assertFalse(Preferences.Subscriptions.isAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_WIDGETS));

        Preferences.Subscriptions.setAsPremium(false);

        assertTrue(Preferences.Subscriptions.isPremium());
        assertTrue(Preferences.Subscriptions.isAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_WIDGETS));
    }

    @Test
    public void tamperedDateOfPurchaseIsRefused() {
        Preferences.Subscriptions.setAsPremium(false);
        // A later purchase date, validly encrypted, no longer matches the stored hash.
        String otherDate = Utils.Security.encrypt(String.valueOf(System.currentTimeMillis() + 86_400_000L));
        // The value is replaced under the same key the helper wrote, so only the date differs from
        // a valid premium state.
        Preferences.getAppPrefs().edit().putString("p_dop", otherDate).commit();
        assertFalse(Preferences.Subscriptions.isPremium());

        // A plain, unencrypted date does not decrypt at all.
        Preferences.getAppPrefs().edit().putString("p_dop", String.valueOf(System.currentTimeMillis())).commit();
        assertFalse(Preferences.Subscriptions.isPremium());
    }

    @Test
    public void missingVerificationHashIsRefused() {
        Preferences.Subscriptions.setAsPremium(true);
        // The key is used as written. Removing this one entry must turn premium off while every
        // other stored value stays.
        Preferences.getAppPrefs().edit().remove("aXNQcmVtaXVt").commit();
        assertFalse(Preferences.Subscriptions.isPremium());
    }

    @Test
    public void addOnPurchaseUnlocksThatAddOnOnly() {
        // The add-on is recorded by its enum's string form and checked by the enum itself, so the
        // two forms must match.
        Preferences.Subscriptions.setAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_WIDGETS.toString());

        assertTrue(Preferences.Subscriptions.isAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_WIDGETS));
        assertFalse(Preferences.Subscriptions.isAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_REMINDERS));
        assertFalse(Preferences.Subscriptions.isPremium());
    }
}
