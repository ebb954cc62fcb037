/*
 * Wraps two SharedPreferences stores behind static helpers. The private "prefs" file holds app
 * state such as launch counts, tips, card orders, sync timestamps and purchase records, and the
 * default preferences hold user settings such as landlord details and reminder days. init() must
 * run before anything else, because it fills the static store and editor fields that every other
 * method reads; until then each call throws NullPointerException. Writers share one editor per
 * store and call apply() right away. CloudSync keeps timestamps, a version counter and a set of
 * pending transaction hashes. Subscriptions records each purchase as an encrypted purchase time
 * plus a verification value, and checks it by re-encrypting.
 */
package com.dramevio.propertyleasemanager.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.dramevio.propertyleasemanager.MainApplication;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class Preferences {
    private static final String TAG = "Preferences";
    /**
     * The store and editor fields stay null until init() assigns them. Each store's single editor
     * is shared by all writers, so whatever one caller has put but not yet applied is committed by
     * the next apply() on that editor.
     */
    private static SharedPreferences appPrefs;
    private static SharedPreferences userPrefs;
    private static SharedPreferences.Editor appPrefsEditor;
    private static SharedPreferences.Editor userPrefsEditor;
    /**
     * Cached result of verifyPurchases(), refreshed at init, after revocations, and set directly
     * by setAsPremium() and setAddOnPurchased().
     */
    private static boolean hasAtLeastOnePurchase;

    public Preferences() {
    }

    /**
     * Call once at startup before any other method. It opens both stores, scans existing purchase
     * keys, then records this launch.
     */
    public static void init(){
        appPrefs = MainApplication.getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        appPrefsEditor = appPrefs.edit();
        userPrefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
        userPrefsEditor = userPrefs.edit();

        // Runs after appPrefs is assigned, because verifyPurchases() reads appPrefs.getAll().
        Subscriptions.verifyPurchases();

        // register app launch
        int launchCount = appPrefs.getInt("launchCount", 0);
        // Pre-increment writes the new count: a stored 4 becomes 5, and a first launch with no key
        // goes from the default 0 to 1.
        appPrefsEditor.putInt("launchCount", ++launchCount);
        // -1 marks the key as absent, so the first-launch time is written once and never
        // overwritten by later launches.
        if(appPrefs.getLong("dateOfFirstLaunch", -1) == -1)
            appPrefsEditor.putLong("dateOfFirstLaunch", System.currentTimeMillis());
        appPrefsEditor.putLong("dateOfLastLaunch", System.currentTimeMillis());
        // One apply() commits the launch count and both dates together.
        appPrefsEditor.apply();
    }


    public static SharedPreferences getAppPrefs() {
        return appPrefs;
    }

    public static SharedPreferences getUserPrefs() {
        return userPrefs;
    }


    // CUSTOM PREFERENCES STORE METHODS
    // *****************************************************************************

    public static void setAppPref(String key, String value){
        // The generic setters write to the app store only. Each commits immediately with apply(),
        // including any other edits pending on the shared editor.
        appPrefsEditor.putString(key, value).apply();
    }

    public static void setAppPref(String key, boolean value){
        appPrefsEditor.putBoolean(key, value).apply();
    }

    public static void setAppPref(String key, long value){
        appPrefsEditor.putLong(key, value).apply();
    }

    public static void setAppPref(String key, int value){
        appPrefsEditor.putInt(key, value).apply();
    }

    public static String getAppPref(String key, String defValue){
        return appPrefs.getString(key, defValue);
    }

    public static boolean getAppPref(String key, boolean defValue){
        return appPrefs.getBoolean(key, defValue);
    }

    public static long getAppPref(String key, long defValue){
        return appPrefs.getLong(key, defValue);
    }

    /**
     * This int getter has no default parameter and returns 0 for a missing key.
     */
    public static int getAppPref(String key){
        return appPrefs.getInt(key, 0);
    }


    public static boolean isLicenseAgreementAccepted(){
        return appPrefs.getBoolean("licenseAgreementAccepted", false);
    }

    public static void setLicenseAgreementAccepted(boolean accepted){
        appPrefsEditor.putBoolean("licenseAgreementAccepted", accepted).apply();
    }

    public static boolean isForumsRegistrationAgreementAccepted(){
        return appPrefs.getBoolean("forumsRegistrationAgreementAccepted", false);
    }

    public static void setForumsRegistrationAgreementAccepted(boolean accepted){
        appPrefsEditor.putBoolean("forumsRegistrationAgreementAccepted", accepted).apply();
    }

    public static void setLeaseCardsOrder(ArrayList<String> leaseCardsOrder){
        // Entries are joined with "&", so ["a","b"] is stored as "a&b". An entry that itself
        // contains "&" comes back as two entries.
        appPrefsEditor.putString("leaseCardsOrderList", TextUtils.join("&", leaseCardsOrder)).apply();
    }

    public static List<String> getLeaseCardsOrder(){
        String s = appPrefs.getString("leaseCardsOrderList", null);
        // Returns null when no order has been saved. Arrays.asList gives a fixed-size list, so add
        // or remove on the result throws UnsupportedOperationException.
        return (s != null) ? Arrays.asList(TextUtils.split(s, "&")) : null;
    }

    public static long getDateOfLastLaunch() {
        return appPrefs.getLong("dateOfLastLaunch", -1);
    }

    public static void setDashboardCardsOrder(ArrayList<String> dashboardCardsOrder){
        appPrefsEditor.putString("dashboardCardsOrderList", TextUtils.join("&", dashboardCardsOrder)).apply();
    }

    public static List<String> getDashboardCardsOrder(){
        String s = appPrefs.getString("dashboardCardsOrderList", null);
        // Unlike getLeaseCardsOrder(), this wraps the split result in a new ArrayList, so the
        // caller can resize it.
        return (s != null) ? new ArrayList<String>(Arrays.asList(TextUtils.split(s, "&"))) : null;
    }

    public static void setUserDoesNotWantToUpdateAccountCredentials(boolean status){
        appPrefsEditor.putBoolean("userDoesNotWantToUpdateAccountLoginDetails", status).apply();
    }

    public static boolean userDoesNotWantToUpdateAccountLoginDetails(){
        return appPrefs.getBoolean("userDoesNotWantToUpdateAccountLoginDetails", false);
    }

    /**
     * Name and email go to the user settings store and are committed together by one apply().
     */
    public static void setDisplayNameAndEmail(String name, String email){
        userPrefsEditor.putString("user_name", name);
        userPrefsEditor.putString("user_email", email);
        userPrefsEditor.apply();
    }

    public static void setPreferredLeaseTemplate(String template){
        userPrefsEditor.putString("leaseTemplate", template);
        userPrefsEditor.apply();
    }

    public static String getPreferredLeaseTemplate(){
        return userPrefs.getString("leaseTemplate", null);
    }

    public static String getLandlordDisplayName(){
        return userPrefs.getString("user_name", null);
    }

    public static String getLandlordEmail(){
        return userPrefs.getString("user_email", null);
    }

    public static String getLandlordPhone(){
        // Only read here; no method in this class writes "user_phone".
        return userPrefs.getString("user_phone", null);
    }

    public static void setDashboardNotesVisible(boolean show){
        appPrefsEditor.putBoolean("dashboardNotesVisible", show).apply();
    }

    public static boolean getDashboardNotesVisible(){
        // Defaults to true, so notes show until explicitly hidden.
        return appPrefs.getBoolean("dashboardNotesVisible", true);
    }

    public static boolean hasUserRatedApp(){
        return appPrefs.getBoolean("hasUserRatedApp", false);
    }

    public static void userHasRatedApp(){
        appPrefsEditor.putBoolean("hasUserRatedApp", true).apply();
    }

    public static int getLaunchCount() {
        return appPrefs.getInt("launchCount", 0);
    }

    public static long getDateOfFirstLaunch(){
        return appPrefs.getLong("dateOfFirstLaunch", -1);
    }

    public static long getDateAfterFirstLaunch(int days){
        // Adds whole days in milliseconds to the first-launch time: days=7 adds 604800000. If no
        // first launch was recorded, the base is -1, so the result is 1 ms short of that offset
        // from the epoch.
        return appPrefs.getLong("dateOfFirstLaunch", -1) + TimeUnit.DAYS.toMillis(days);
    }

    public static int getReceiptCount(){
        return appPrefs.getInt("receiptCount", 0);
    }

    public static void incReceiptCount(){
        // Read-then-write with no locking: two concurrent callers can read the same count and
        // store the same incremented value.
        appPrefsEditor.putInt("receiptCount", getReceiptCount()+1).apply();
    }

    public static boolean isTutorialShown() {
        // The stored flag is inverted: "introTutorial" true, or missing, means the tutorial still
        // has to be shown, so this returns false.
        return !appPrefs.getBoolean("introTutorial", true);
    }

    public static void setTutorialShown(boolean isShown) {
        // Stores the negation to keep the inverted meaning used by isTutorialShown().
        appPrefsEditor.putBoolean("introTutorial", !isShown).apply();
    }

    public static boolean whatsNewShown(){
        // The key carries the version code, so each new app version starts with no flag and this
        // returns false until setWhatsNewShown() runs for that version.
        return appPrefs.getBoolean("whatsNewShown" + Utils.APP_VERSION_CODE, false);
    }

    public static void setWhatsNewShown(){
        appPrefsEditor.putBoolean("whatsNewShown" + Utils.APP_VERSION_CODE, true).apply();
    }

    public static boolean isTipDismissed(int tipId){
        // Each tip has its own key, for example tipId 3 reads "tip3_dismissed". A missing key
        // counts as not dismissed.
        return appPrefs.getBoolean("tip" + tipId + "_dismissed", false);
    }

    public static void dismissTip(int tipId){
        appPrefsEditor.putBoolean("tip" + tipId + "_dismissed", true).apply();
    }

    public static void reenableTip(int tipId){
        appPrefsEditor.putBoolean("tip" + tipId + "_dismissed", false).apply();
    }

    public static boolean canShowInitialObjectives(){
        return appPrefs.getBoolean("showInitialObjectives", true);
    }

    public static void dismissInitialObjectives(){
        appPrefsEditor.putBoolean("showInitialObjectives", false).apply();
    }

    public static void setShouldShowRateAppTip(boolean shouldShow) {
        appPrefsEditor.putBoolean("showRateAppTip", shouldShow).apply();
    }

    public static boolean shouldShowRateAppTip() {
        return appPrefs.getBoolean("showRateAppTip", false);
    }

    public static boolean isRateAppTipAfterFirstLeaseShown() {
        return appPrefs.getBoolean("rateAppTipAfterFirstLeaseShown", false);
    }

    public static void setRateAppTipAfterFirstLeaseAsShown() {
        appPrefsEditor.putBoolean("rateAppTipAfterFirstLeaseShown", true).apply();
    }

    public static void setShowLikeFBPageTip(boolean shouldShow) {
        appPrefsEditor.putBoolean("showLikeFBPageTip", shouldShow).apply();
    }

    public static boolean shouldShowLikeFBPageTip() {
        return appPrefs.getBoolean("showLikeFBPageTip", false);
    }

    public static boolean shallShowNoticeboardProductivityTip() {
        return appPrefs.getBoolean("showNoticeboardProductivityTip", true);
    }

    public static void setDontShowNoticeboardProductivityTip(){
        // Uses a fresh editor from appPrefs.edit() rather than the shared one, so only this change
        // is applied.
        appPrefs.edit().putBoolean("showNoticeboardProductivityTip", false).apply();
    }

    public static void setCompanyLogoImageUri(Uri uri) {
        // uri must be non-null, since toString() is called on it.
        appPrefs.edit().putString("company_logo_uri", uri.toString()).apply();
    }

    public static void removeCompanyLogoImageUri(){
        // Putting a null string has the same effect as removing the key, so
        // getCompanyLogoImageUri() then returns null.
        appPrefs.edit().putString("company_logo_uri", null).apply();
    }

    public static Uri getCompanyLogoImageUri() {
        String uri = appPrefs.getString("company_logo_uri", null);
        return (uri == null) ? null : Uri.parse(uri);
    }

    public static long updateLocalDBModifiedTimestamp(){
        long dateLong = System.currentTimeMillis();
        // Stamps the current time as the local database change time and clears the
        // DBHelper.dbIsNew flag. Returns the stamped value so callers can reuse it.
        appPrefsEditor.putLong("dbUpdateTS", dateLong).apply();
        DBHelper.dbIsNew = false;
        return dateLong;
    }

    public static long setLocalDBModifiedTimestamp(long dateLong){
        // Same as updateLocalDBModifiedTimestamp() but with a caller-supplied time.
        appPrefsEditor.putLong("dbUpdateTS", dateLong).apply();
        DBHelper.dbIsNew = false;
        return dateLong;
    }

    public static long getLatestLocalDBModifiedTimestamp(){
        // -1 means no database change has been recorded.
        return appPrefs.getLong("dbUpdateTS", -1);
    }

    public static boolean isRemoteNotificationShown(String notId){
        // Keys are built as "remote-notId-" plus the id, so each notification id has its own shown
        // flag.
        return appPrefs.getBoolean("remote-notId-" + notId, false);
    }

    public static void setRemoteNotificationShown(String notId){
        appPrefsEditor.putBoolean("remote-notId-" + notId, true).apply();
    }

    public static void setRemoteNotificationNotShown(String notId){
        appPrefsEditor.putBoolean("remote-notId-" + notId, false).apply();
    }

    public static boolean getLeaseFilterEnabled() {
        // The setting is stored as a disable switch, so the result is its negation: missing or
        // false means the filter is enabled.
        return !userPrefs.getBoolean("disableLetFilter", false);
    }

    public static int getDaysBeforeReminderDuePayment() {
        String str = userPrefs.getString("due_payment_reminder_days", "4");
        // The setting is kept as a string and parsed here. A stored value that is not an integer
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(str);
    }

    public static int getDaysBeforeTenantReminderDuePayment(){
        // Same parsing as above, with a default of "7" days.
        String str = userPrefs.getString("tenant_email_due_payment_reminder_days", "7");
        return Integer.parseInt(str);
    }

    /**
     * Cloud sync bookkeeping kept in the app store. The restore and update timestamps use 0 for
     * "never", and the sync-direction timestamps use -1.
     */
    public static class CloudSync{
        public static void setRegisteredEmail(String email){
            appPrefsEditor.putString("cloudSyncEmail", email).apply();
        }

        public static String getRegisteredEmail(){
            return appPrefs.getString("cloudSyncEmail", null);
        }

        public static long getLastUpdateTimestamp(){
            return appPrefs.getLong("lastCloudSyncUpdateTimestamp", 0);
        }

        public static void setLastUpdateTimestamp(long dateLong){
            appPrefsEditor.putLong("lastCloudSyncUpdateTimestamp", dateLong).apply();
        }

        public static long getLocalVersionCounter(){
            return appPrefs.getLong("cloudSyncVersionCounter", 0);
        }

        public static void setLocalVersionCounter(long counter){
            appPrefsEditor.putLong("cloudSyncVersionCounter", counter).apply();
        }

        public static String getLastCloudRestoreDate(){
            long ts = appPrefs.getLong("lastCloudRestoreTimestamp", 0);
            // Returns "N/A" when no restore time is stored, otherwise the time formatted by
            // DateTimeUtils.
            return ts == 0 ? "N/A" : DateTimeUtils.toDateTime_Short(ts);
        }

        public static long getLastCloudRestoreTimestamp(){
            return appPrefs.getLong("lastCloudRestoreTimestamp", 0);
        }

        public static boolean restoreNeverBeenDone(){
            // Relies on 0 being the default of getLastCloudRestoreTimestamp() for a missing key.
            return getLastCloudRestoreTimestamp() == 0;
        }

        public static void setLastCloudRestoreTimestamp(long dateLong){
            appPrefsEditor.putLong("lastCloudRestoreTimestamp", dateLong).apply();
        }

        public static void updateSyncRemoteTimestamp(){
            long dateLong = System.currentTimeMillis();
            appPrefsEditor.putLong("syncToRemoteTS", dateLong).apply();
        }

        public static long getSyncToRemoteTimestamp(){
            return appPrefs.getLong("syncToRemoteTS", -1);
        }

        public static void updateSyncLocalTimestamp(){
            appPrefsEditor.putLong("syncToLocalTS", System.currentTimeMillis()).apply();
        }

        public static long getSyncToLocalTimestamp(){
            return appPrefs.getLong("syncToLocalTS", -1);
        }

        public static void cacheUpSyncTransaction(String transHash){
            // The stored set is copied before being changed, because the set returned by
            // getStringSet must not be modified in place. Adding a hash that is already present
            // leaves the set unchanged.
            Set<String> cachedHashes = new HashSet<>(appPrefs.getStringSet("upSyncLoggedTransactions", new HashSet<String>()));
            cachedHashes.add(transHash);
            appPrefsEditor.putStringSet("upSyncLoggedTransactions", cachedHashes).apply();
        }

        public static List<String> fetchAndClearCachedUpSyncTransactions(){
            // Copies the cached hashes, then replaces the stored set with an empty one. The
            // returned list follows HashSet order, not insertion order.
            Set<String> cached = new HashSet<>(appPrefs.getStringSet("upSyncLoggedTransactions", new HashSet<String>()));
            appPrefsEditor.putStringSet("upSyncLoggedTransactions", new HashSet<String>()).apply();
            return new ArrayList<>(cached);
        }
    }

    /**
     * Purchase records in the app store: a "<key>_dop" entry holds the encrypted purchase time,
     * and a separate verification entry holds the encrypted "yes" plus that time.
     */
    public static class Subscriptions {
        public enum ADDONS {
            SKU_UNLIMITED_PROPERTIES,
            SKU_GENERATE_LEASE_AGREEMENTS,
            SKU_MARK_PROPERTIES_ON_MAPS,
            SKU_VIEW_PAYMENT_LOGS,
            SKU_SECURITY_DEPOSITS,
            SKU_EXPENSES_TRACKER,
            SKU_GENERATED_INCOME_PAST_LEASES,
            SKU_PERFORMANCE_CHARTS,
            SKU_REMINDERS,
            SKU_WIDGETS,
            SKU_PAST_FUTURE_LEASES,
            SKU_CHANGE_CURRENCY,
            SKU_DATA_EXPORT,
            SKU_COMPANY_LOGO,
            SUB_CLOUD_SYNC;

            @Override
            public String toString() {
                // Lowercases the constant name, so SKU_WIDGETS becomes "sku_widgets".
                // isAddOnPurchased(ADDONS) uses this form to build the key "sku_widgets_dop".
                return super.name().toLowerCase();
            }
        }

        /**
         * Runs the task if the add-on is unlocked, otherwise opens the premium subscription screen.
         */
        public static void startAddOnDependentTask(Context context, Runnable task, ADDONS addOn){
            // The check uses the lowercased toString() form, while the premium screen receives the
            // upper-case name() form.
            if(isAddOnPurchased(addOn))
                task.run();
            else
                Utils.startPremiumSubscriptionActivity(context, addOn.name());
        }

        public static boolean isPremium(){
            // Success needs "p_dop" to decrypt to a time T and encrypt("yes"+T) to match the
            // stored verification value. setAsPremium(T) writes encrypt(T) and encrypt("yes"+T),
            // which this check recomputes.
            String dop = appPrefs.getString("p_dop", null);

            // if the date of purchase (DOP) hasn't been set, then premium is not bought
            if(dop == null) return false;

            // if the data (current date-time timestamp) has not been tampered with
            String verifiedHash = Utils.Security.encrypt("yes" + Utils.Security.decrypt(dop));

            // on decryption failure, verifiedHash will be null
            if(verifiedHash == null) return false;

            String HASH_KEY = "aXNQcmVtaXVt";
            String storedVerifiedHash = appPrefs.getString(HASH_KEY, "no");
            // A missing verification entry falls back to "no", which is shorter than 10 characters
            // and so returns false.
            if(storedVerifiedHash.length() < 10) return false;

            // compare only the first 10 digits of each hash, instead of the entire hash string as a whole
            return storedVerifiedHash.substring(0, 10).equals(verifiedHash.substring(0, 10));
        }

        /**
         * Returns false if the app has been unlocked for premium use via a subscription,
         * true otherwise.
         *
         */
        public static boolean asSinglePurchasePremiumUpgrade(){
            // A missing "p_meta_isSubscription" entry also reads as "no", so this returns true
            // even when premium was never set.
            return appPrefs.getString("p_meta_isSubscription", "no").equals("no");
        }

        @Deprecated
        public static boolean isAddOnPurchased(String addOnKey){
            // if the whole app has already been unlocked, then the add-on
            // has been automatically unlocked
            if(isPremium())
                return true;

            // Same check as isPremium(), but the purchase time comes from the add-on's own key,
            // for example "sku_widgets_dop".
            String dop = appPrefs.getString(addOnKey + "_dop", null);

            // if the date of purchase (DOP) hasn't been set, then the add-on is not bought
            if(dop == null) return false;

            // if the data (current date-time timestamp) has not been tampered with
            String verifiedHash = Utils.Security.encrypt("yes" + Utils.Security.decrypt(dop));

            // on decryption failure, verifiedHash will be null
            if(verifiedHash == null) return false;

            // The verification entry compared here is the one key shared with setAsPremium(), and
            // it holds whatever either setter wrote last.
            String HASH_KEY = "aXNQcmVtaXVt";
            String storedVerifiedHash = appPrefs.getString(HASH_KEY, "no");
            if(storedVerifiedHash.length() < 10) return false;

            // compare only the first 10 digits of each hash, instead of the entire hash string as a whole
            return storedVerifiedHash.substring(0, 10).equals(verifiedHash.substring(0, 10));
        }

        /**
         * Sets the flag when any key contains "_dop". That matches "p_dop", "CSSub_dop" and every
         * add-on key, so any one of them is enough.
         */
        private static void verifyPurchases(){
            Map<String, ?> allPref = appPrefs.getAll();

            // Reset first so a rescan after a revocation can turn the flag back to false.
            hasAtLeastOnePurchase = false;
            for(Map.Entry entry : allPref.entrySet()){
                String key = (String) entry.getKey();
                if(key.contains("_dop")) {
                    hasAtLeastOnePurchase = true;
                    break;
                }
            }
        }

        public static boolean hasAtLeaseOnePurchase(){
            return hasAtLeastOnePurchase;
        }

        @Deprecated
        public static boolean isAddOnPurchased(ADDONS addOn){
            // Delegates with the lowercased key form from ADDONS.toString().
            return isAddOnPurchased(addOn.toString());
        }

        public static void setAsPremium(boolean isSubscription) {
            Log.d(TAG, "Setting app status to PREMIUM; isSubscription: " + isSubscription);
            // The same timestamp feeds both the encrypted purchase time and the verification
            // value, so isPremium() can later match one against the other.
            long current = System.currentTimeMillis();

            // records whether premium was bought as a subscription or as a one-time purchase
            if(isSubscription)
                appPrefsEditor.putString("p_meta_isSubscription", "yes");
            else
                appPrefsEditor.putString("p_meta_isSubscription", "no");

            appPrefsEditor.putString("p_dop", Utils.Security.encrypt(current + ""));

            // verification hash checked against the date of purchase
            appPrefsEditor.putString("aXNQcmVtaXVt", Utils.Security.encrypt("yes" + current));
            // One apply() commits the subscription marker, the purchase time and the verification
            // value together.
            appPrefsEditor.apply();
            hasAtLeastOnePurchase = true;
        }

        public static void revokePremiumUpgrade(String reason) {
            appPrefsEditor.remove("p_dop");
            appPrefsEditor.remove("aXNQcmVtaXVt");
            appPrefsEditor.apply();
            // Rescans after removal, so the flag stays true if any add-on or cloud sync purchase
            // key remains.
            verifyPurchases();

            // Log event to firebase
            Bundle b = new Bundle();
            b.putString("reason", reason);
            b.putString("date", DateTimeUtils.getTodayDateStr());
            // Records the revocation as a "revoke_premium" analytics event carrying the reason and
            // today's date.
            FirebaseAnalytics.getInstance(MainApplication.getContext())
                    .logEvent("revoke_premium", b);
        }

        public static void setAddOnPurchased(String addOnKey) {
            long current = System.currentTimeMillis();
            // addOnKey must be the lowercased ADDONS form so that isAddOnPurchased(ADDONS) finds
            // "<key>_dop".
            appPrefsEditor.putString(addOnKey + "_dop", Utils.Security.encrypt(current + ""));
            // verification hash checked against the date of purchase
            appPrefsEditor.putString("aXNQcmVtaXVt", Utils.Security.encrypt("yes" + current));
            appPrefsEditor.apply();
            hasAtLeastOnePurchase = true;
        }

        public static void setCloudSyncSubscriptionPurchased(){
            long current = System.currentTimeMillis();
            // Cloud sync uses its own purchase-time and verification keys, kept separate from the
            // premium and add-on entries.
            appPrefsEditor.putString("CSSub_dop", Utils.Security.encrypt(current + ""));
            appPrefsEditor.putString("aXNQcmVtaXVtcssub", Utils.Security.encrypt("yes" + current));
            appPrefsEditor.apply();
        }

        public static void revokeCloudSyncSubscription(){
            appPrefsEditor.remove("CSSub_dop");
            appPrefsEditor.remove("aXNQcmVtaXVtcssub");
            appPrefsEditor.apply();
            // Rescans because "CSSub_dop" counts as a purchase in verifyPurchases().
            verifyPurchases();
        }

        public static boolean isCloudSyncSubscribed() {
            // Same verification scheme as isPremium(), but with the cloud sync keys. There is no
            // premium shortcut, so premium alone does not make this true.
            String dop = appPrefs.getString("CSSub_dop", null);
            // if the date of purchase (DOP) hasn't been set, then the subscription is not bought
            if(dop == null) return false;
            // if the data (current date-time timestamp) has not been tampered with
            String verifiedHash = Utils.Security.encrypt("yes" + Utils.Security.decrypt(dop));
            // on decryption failure, verifiedHash will be null
            if(verifiedHash == null) return false;
            String storedVerifiedHash = appPrefs.getString("aXNQcmVtaXVtcssub", "no");
            // A stored value shorter than 10 characters, including the "no" default, means not
            // subscribed.
            if(storedVerifiedHash.length() < 10) return false;
            // compare only the first 10 digits of each hash, instead of the entire hash string as a whole
            return storedVerifiedHash.substring(0, 10).equals(verifiedHash.substring(0, 10));
        }

    }
}
