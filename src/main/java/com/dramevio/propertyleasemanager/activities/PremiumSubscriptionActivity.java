/*
 * Runs the premium upgrade screen, which connects to Google Play Billing, shows the yearly and
 * 6‑month subscription prices, and unlocks premium when a purchase is found or completed. After
 * the layout is bound, initBillingClient connects and runs two queries: existing subscription
 * purchases go through purchaseHandler, and the product details fill the two ProductDetails fields
 * that updateUi and setupSubscriptionsButtons turn into prices. Tapping a plan sets
 * isFromPurchaseFlow and launches the Play flow, whose result returns through onPurchasesUpdated
 * to the same handler. The handler verifies the signature, acknowledges if needed, then
 * grantEntitlement sets mIsPremium, purchaseType and the stored premium flag before redrawing.
 * setWaitScreen and updateUi both run on the UI thread, because billing callbacks and delayed
 * handlers call them.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.SubscriptionVerification;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.billing.BillingManager;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity itself is the PurchasesUpdatedListener registered on the billing client, so results
 * of every launched purchase flow arrive in onPurchasesUpdated.
 */
public class PremiumSubscriptionActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    public static final String TAG = "PremiumSubActivity";
    @BindView(R.id.root)
    FrameLayout rootView;
    @BindView(R.id.tvPremiumUpgrade)
    TextView tvPremiumUpgrade;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.ivMainImage)
    ImageView ivMainImage;
    @BindView(R.id.cvSubscriptionButtons)
    CardView cvSubscriptionButtons;
    @BindView(R.id.ll_subscribe6Months)
    LinearLayout ll_subscribe6Months;
    @BindView(R.id.tv6MonthsPrice)
    TextView tv6MonthsPrice;
    @BindView(R.id.tv6MonthsPriceMonthly)
    TextView tv6MonthsPriceMonthly;
    @BindView(R.id.tvYearlyPrice)
    TextView tvYearlyPrice;
    @BindView(R.id.tvYearlyPriceMonthly)
    TextView tvYearlyPriceMonthly;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvYearlyExtraText)
    TextView tvYearlyExtraText;
    @BindView(R.id.cvPremiumSinglePurchase)
    CardView cvPremiumSinglePurchase;
    @BindView(R.id.tvSinglePurchaseToSubscriptionText)
    TextView tvSinglePurchaseToSubscriptionText;
    @BindView(R.id.ll_subscribeYearly)
    LinearLayout ll_subscribeYearly;

    /**
     * Subscription product ids: these two are the only ones queried for details and prices, and
     * the only ones the existing-purchase check accepts.
     */
    private final static String SUB_PREMIUM_UPGRADE_6MONTHS = "sub_premium_upgrade_6months";
    private final static String SUB_PREMIUM_UPGRADE_YEARLY = "sub_premium_upgrade_yearly";

    /**
     * One-time purchase ids: they are never queried here and are only matched in grantEntitlement,
     * where either one counts as a single-purchase premium licence.
     */
    private final static String SKU_PREMIUM_DISCOUNTED = "discount_today_only_premium_purchase";
    private static final String SKU_PREMIUM = "sku_premium_purchase";

    /**
     * Read from the stored preference when the activity is created; the shown code only ever sets
     * it to true, in grantEntitlement.
     */
    private boolean mIsPremium = Preferences.Subscriptions.isPremium();


    /**
     * Both stay null until the product details query returns them, so the click handlers and
     * setupSubscriptionsButtons test for null before using them.
     */
    private ProductDetails productSubPremiumYearly = null,
            productSubPremium6Months = null;

    /**
     * Product ids sent to the product details query, filled in onCreate before initBillingClient
     * runs.
     */
    private List<String> itemsSubs;
    /**
     * Maps an ADDONS constant name to the layout id of its feature row; it is built only when the
     * intent asks to highlight an add-on.
     */
    private HashMap<String, Integer> addOnsMap;
    private BillingClient billingClient;

    /**
     * Human-readable plan label set by grantEntitlement and appended in bold under the premium
     * heading by updateUi; it stays null if no known product was granted.
     */
    private String purchaseType = null;
    /**
     * True only between a plan tap and the resulting grant, so that only a purchase made on this
     * screen shows the celebration dialog; it is cleared again if launching throws or once the
     * grant is done.
     */
    private boolean isFromPurchaseFlow = false;
    /**
     * Set when this screen unlocks premium, so onBackPressed can report RESULT_OK to the caller.
     */
    private boolean hasUpgradedToPremium = false;

    /**
     * Counts billing service disconnects; the post-increment test in onBillingServiceDisconnected
     * allows three reconnect tries before giving up.
     */
    private int failedConnectionAttempts = 0;
    /**
     * Shared by all acknowledgement retries of every purchase, so failures add up over the
     * activity's life.
     */
    private int failedAcknowledgementAttempts = 0;

    /**
     * Shared purchase logic used by the purchase flow result, the existing-purchase query and
     * BillingManager.verifyPurchases.
     */
    private final BillingManager.PurchaseHandler purchaseHandler = new BillingManager.PurchaseHandler() {

        @Override
        public void handlePurchase(final Purchase purchase) {
            // handlePurchase only unlocks when a purchase is PURCHASED and its signature is valid:
            // it acknowledges first if needed and grants only after Play reports OK. Pending and
            // any other state only show an alert.
            Log.d(TAG, "Handling purchase: " + purchase.getProducts().size() + ", " + purchase.getPurchaseState());
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (SubscriptionVerification.verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                    if (!purchase.isAcknowledged()) {
                        Log.d(TAG, "Purchase not acknowledged. Acknowledging purchase...");
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        // The callback runs asynchronously. On failure it logs an analytics event
                        // and retries the whole handlePurchase after one second. Because the
                        // counter is raised before the test, failures 1 to 3 schedule a retry and
                        // the fourth does not, so there are at most four acknowledge calls.
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                                billingResult -> {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        grantEntitlement(purchase);
                                    } else {
                                        failedAcknowledgementAttempts++;
                                        Log.d(TAG, "Failed to acknowledge purchase (attempt " + failedAcknowledgementAttempts +
                                                "). Reason: " + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
                                        Bundle logBundle = new Bundle();
                                        logBundle.putInt("code", billingResult.getResponseCode());
                                        logBundle.putString("message", billingResult.getDebugMessage());
                                        FirebaseAnalytics.getInstance(PremiumSubscriptionActivity.this).logEvent("acknowledgement_failure", logBundle);
                                        if (failedAcknowledgementAttempts <= 3) {
                                            // Keeps the buttons disabled and the spinner shown
                                            // while the delayed retry is pending.
                                            setWaitScreen(true);
                                            new Handler().postDelayed(() -> handlePurchase(purchase), 1000L);
                                        }
                                    }
                                });
                    } else {
                        // Grant entitlement to the user
                        grantEntitlement(purchase);
                    }
                } else {
                    SnackbarUtils.showSnackBar(PremiumSubscriptionActivity.this, "Error: Invalid Purchase!");
                }
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                AlertDialogs.alert(PremiumSubscriptionActivity.this, "Notification", "Your purchase is pending. Please complete your transaction to finish the purchase.");
            } else {
                AlertDialogs.alert(PremiumSubscriptionActivity.this, "Notification", "Purchase is unspecified.");
            }

        }

        @Override
        public void grantEntitlement(Purchase purchase) {
            // grantEntitlement checks products in order yearly, 6 months, then either
            // single-purchase id. The first match sets the label and the premium flag; a purchase
            // with none of these ids is cleared to null so the purchase-flow branch below cannot
            // fire.
            List<String> skus = purchase.getSkus();
            if (skus.contains(SUB_PREMIUM_UPGRADE_YEARLY)) {
                purchaseType = "Premium Subscription (Yearly)";
                mIsPremium = true;
            } else if (skus.contains(SUB_PREMIUM_UPGRADE_6MONTHS)) {
                purchaseType = "Premium Subscription (6 Months)";
                mIsPremium = true;
            } else if (skus.contains(SKU_PREMIUM) || skus.contains(SKU_PREMIUM_DISCOUNTED)) {
                purchaseType = "Premium - Single Purchase";
                mIsPremium = true;
            } else {
                purchase = null;
            }
            Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM") + "; type: '" + purchaseType + "'");
            Log.d(TAG, "IsFromPurchaseFlow: " + isFromPurchaseFlow + "; tmpPurchase: " + (purchase != null));


            // A purchase made from a tap here stores the premium flag and shows the celebration
            // dialog. Otherwise, if premium is known in memory but not yet stored, as when an
            // existing subscription is found on load, it is stored and the user is told a restart
            // may be needed.
            if (isFromPurchaseFlow && purchase != null) {
                Preferences.Subscriptions.setAsPremium(true);
                hasUpgradedToPremium = true;
                showPremiumPurchaseAlertInfo();
                isFromPurchaseFlow = false;
                Log.d(TAG, "Premium Upgrade Subscription Purchased");
            } else if (mIsPremium && !Preferences.Subscriptions.isPremium()) {
                Preferences.Subscriptions.setAsPremium(true);
                AlertDialogs.alert(PremiumSubscriptionActivity.this,
                        "Subscribed to Premium Upgrade - All Features Unlocked",
                        "Your Property Lease Manager app version has been upgraded to Premium.\n\n" +
                                "You may need to restart the app for changes to take effect.");
                hasUpgradedToPremium = true;
            }
            // Redraws with the new state and releases the wait screen; the buttons then stay
            // disabled unless the stored licence is a single purchase.
            updateUi();
            setWaitScreen(false);
            Log.d(TAG, "Grant entitlement finished.");
        }
    };
    /**
     * Heading shown to users who are not premium; it replaces the "Please wait..." text once
     * updateUi runs.
     */
    private final String tvPremiumUpgradeText = "Choose Your Subscription";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flag and enter transition are set before setContentView so they apply to the
        // first layout.
        super.onCreate(savedInstanceState);
        // Hide the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Slides in from the end edge, resolved to left or right from the layout direction so
        // right-to-left locales enter from the correct side.
        Slide slide = new Slide(GravityCompat.getAbsoluteGravity(Gravity.END,
                getResources().getConfiguration().getLayoutDirection()));
        getWindow().setEnterTransition(slide);

        setContentView(R.layout.activity_premium_subscription);
        ButterKnife.bind(this);
        TypefaceUtil.set(rootView);

        // Disables the plan buttons and shows the spinner until billing setup or the product
        // details query releases them.
        setWaitScreen(true);

        tvPremiumUpgrade.setText("Please wait...");
        FirebaseAnalytics.getInstance(this).logEvent("PremiumSubscriptionActivity", null);

        // Order here is the order of products in the details query; the result handler matches by
        // id, so order does not affect which field is filled.
        itemsSubs = new ArrayList<>();
        itemsSubs.add(SUB_PREMIUM_UPGRADE_YEARLY);
        itemsSubs.add(SUB_PREMIUM_UPGRADE_6MONTHS);

        initBillingClient();
        Picasso.get().setLoggingEnabled(true);

        Picasso.get().load(R.drawable.gopro)
                .fit()
                .centerCrop()
                .into(ivMainImage);

        // Opens the device email client addressed to the sales team with a preset subject.
        tvContact.setOnClickListener(v -> Utils.initiateEmailClient(PremiumSubscriptionActivity.this, "sales@company.example",
                "Contact Property Lease Manager Sales Team"));

        tvPrivacyPolicy.setOnClickListener(v -> startActivity(new Intent(PremiumSubscriptionActivity.this, AboutActivity.class)));

        // Subscribe 6 Month
        ll_subscribe6Months.setOnClickListener(v -> {
            // Both checks are needed: the client may still be connecting, and the product stays
            // null until the details query returns. A failure of either gives the connection alert
            // and leaves the wait state unchanged.
            if (billingClient.isReady() && productSubPremium6Months != null) {
                setWaitScreen(true);
                Log.d(TAG, "Launching purchase flow for subscription 6 Months.");
                // isFromPurchaseFlow is set before launching so that a grant arriving from
                // onPurchasesUpdated sees it; if launching throws IllegalStateException the flag
                // is cleared and the wait screen released.
                try {
                    isFromPurchaseFlow = true;
                    launchPurchaseFlow(productSubPremium6Months);
                } catch (IllegalStateException e) {
                    isFromPurchaseFlow = false;
                    alert("There was an error processing your request. Please try again by re-opening this screen.");
                    FirebaseCrashlytics.getInstance().log("Exception: " + e.getMessage());
                    setWaitScreen(false);
                }
            } else {
                alert("There was an error processing your request. Please check your internet connection and " +
                        "try again by re-opening this screen.");
            }
        });

        // Subscribe Yearly
        ll_subscribeYearly.setOnClickListener(v -> {
            // Same flow as the 6‑month button but for the yearly product; on failure it also logs
            // the yearly product to help tell a missing product from a client that is not ready.
            if (billingClient.isReady() && productSubPremiumYearly != null) {
                setWaitScreen(true);
                Log.d(TAG, "Launching purchase flow for subscription Yearly.");
                try {
                    isFromPurchaseFlow = true;
                    launchPurchaseFlow(productSubPremiumYearly);
                } catch (IllegalStateException e) {
                    isFromPurchaseFlow = false;
                    alert("There was an error processing your request. Please try again by re-opening this screen.");
                    FirebaseCrashlytics.getInstance().log("Exception: " + e.getMessage());
                    setWaitScreen(false);
                }
            } else {
                alert("There was an error processing your request. Please check your internet connection and " +
                        "try again by re-opening this screen.");
                Log.d(TAG, "productSubPremiumYearly: " + productSubPremiumYearly);
            }
        });

        Log.d(TAG, "isPremium: " + mIsPremium + "; SinglePremium: " + Preferences.Subscriptions.asSinglePurchasePremiumUpgrade());
        // First draw uses the stored premium flag; prices are still placeholders because no
        // product details have arrived yet.
        updateUi();

        Intent intent = getIntent();
        // Callers can pass an ADDONS constant name as "selectAddOn" to scroll to and highlight
        // that feature row; a name not in the map gives null and nothing happens.
        if (intent.hasExtra("selectAddOn")) {
            String addOn = intent.getStringExtra("selectAddOn");
            buildAddOnsMap();
            Integer addOnResource = addOnsMap.get(addOn);
            if (addOnResource != null) {
                View item = findViewById(addOnResource);
                scrollView.setSmoothScrollingEnabled(true);
                // The row can only be scrolled to after it has been laid out, so this waits for
                // the first global layout and then removes the listener so it runs only once.
                item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // After 800 ms, asks the parent to bring the row into view and tints its
                        // background with the light accent colour.
                        new Handler().postDelayed(() -> {
                            item.getParent().requestChildFocus(item, item);
                            item.setBackgroundColor(ResourcesCompat.getColor(getResources(),
                                    R.color.colorAccentLight, null));
                        }, 800L);
                    }
                });
            }
        }
    }

    /**
     * Builds the client with pending purchases enabled and this activity as listener, then
     * connects. On setup it queries owned subscriptions and product details in parallel.
     */
    private void initBillingClient() {
        // Set up the billing client
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        // Connect the client to Google Play
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Runs once per successful or failed setup, including setups started by the
                // reconnect retries below.
                Log.d(TAG, "Billing client setup finished; Response: " + billingResult.getResponseCode() +
                        "; Debug: " + billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Load purchases
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                            (billingResult1, list) -> {
                                // Only the two subscription ids are handled. Unacknowledged ones
                                // go through handlePurchase, which verifies and acknowledges;
                                // acknowledged ones are verified here and granted directly, and an
                                // unverifiable one is only logged.
                                if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    if (list.size() > 0) {
                                        for (Purchase purchase : list) {
                                            if (purchase.getProducts().contains(SUB_PREMIUM_UPGRADE_6MONTHS) ||
                                                    purchase.getProducts().contains(SUB_PREMIUM_UPGRADE_YEARLY)) {
                                                if (!purchase.isAcknowledged()) {
                                                    purchaseHandler.handlePurchase(purchase);
                                                } else if (SubscriptionVerification.verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                                                    Log.d(TAG, "Purchase not acknowledged. Acknowledging purchase... (1)");
                                                    purchaseHandler.grantEntitlement(purchase);
                                                } else {
                                                    Log.d(TAG, "Purchase signature could not be verified.");
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    somethingWentWrong(billingResult1);
                                }
                            });

                    // One query entry per id in itemsSubs, all as subscription products.
                    ArrayList<QueryProductDetailsParams.Product> li = new ArrayList<>();
                    for (String pid : itemsSubs) {
                        li.add(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(pid)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build());
                    }

                    QueryProductDetailsParams queryProductDetailsParams =
                            QueryProductDetailsParams.newBuilder()
                                    .setProductList(li)
                                    .build();

                    // On OK with results, each returned product is stored in its field by id, then
                    // updateUi fills the prices. An OK reply with an empty list counts as failure
                    // and only shows a snackbar.
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult12, queryProductDetailsResult) -> {
                        if (billingResult12.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && queryProductDetailsResult.size() > 0) {
                            for (ProductDetails skuD : queryProductDetailsResult) {
                                // SUBSCRIPTIONS
                                if (skuD.getProductId().equals(SUB_PREMIUM_UPGRADE_6MONTHS)) {
                                    productSubPremium6Months = skuD;
                                } else if (skuD.getProductId().equals(SUB_PREMIUM_UPGRADE_YEARLY)) {
                                    productSubPremiumYearly = skuD;
                                }
                            }
                            updateUi();
                            setWaitScreen(false);
                        } else {
                            SnackbarUtils.showSnackBar(PremiumSubscriptionActivity.this,
                                    "Something went wrong. Please check your internet connection and try again.");
                        }
                    });
                } else {
                    somethingWentWrong(billingResult);
                }
                // Runs right after both queries are started, whichever branch ran, so the spinner
                // is released even if setup failed.
                setWaitScreen(false);
            }

            // Shared failure path for setup and for the purchases query: logs the debug message
            // and shows a generic snackbar.
            private void somethingWentWrong(BillingResult billingResult) {
                Log.d(TAG, "onBillingSetupFinished>> " + billingResult.getDebugMessage());
                SnackbarUtils.showSnackBar(PremiumSubscriptionActivity.this, "Something went wrong. Please try again later");
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Post-increment: counts 0, 1 and 2 pass, giving three reconnects 2 seconds apart;
                // the fourth disconnect releases the wait screen and shows the failure snackbar.
                if (failedConnectionAttempts++ < 3) {
                    new Handler().postDelayed(() -> {
                        // Retry the connection after a short delay
                        billingClient.startConnection(this);
                    }, 2000);
                } else {
                    setWaitScreen(false);
                    SnackbarUtils.showSnackBar(PremiumSubscriptionActivity.this,
                            "Failed to connect to Google Play Store. Please try again later");
                }
            }
        });
    }

    /**
     * Blocks a second subscription: stored premium users may only buy when their licence is a
     * single purchase, which lets them switch to a subscription.
     */
    private void launchPurchaseFlow(ProductDetails productDetails) {
        // Users already on a subscription plan can't purchase another one; single purchase licences may switch
        if (Preferences.Subscriptions.isPremium() && !Preferences.Subscriptions.asSinglePurchasePremiumUpgrade()) {
            AlertDialogs.alert(this, "Purchase Subscription",
                    "You are already subscribed to a subscription plan. If you think this is showing in error, " +
                            "please contact sales@company.example");
            setWaitScreen(false);
            return;
        }

        // Uses the first subscription offer of the product, the same offer whose first pricing
        // phase the price getters read.
        ImmutableList productDetailsParamsList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                        .setProductDetails(productDetails)
                        // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                        // for a list of offers that are available to the user
                        .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                        .build()
        );

        // A single product per flow; the purchase result itself arrives later in
        // onPurchasesUpdated, so only the immediate launch response is checked here.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // Launch the billing flow
        BillingResult billingResult = billingClient.launchBillingFlow(this, billingFlowParams);
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            SnackbarUtils.showSnackBar(PremiumSubscriptionActivity.this, "Something went wrong. Please try again later");
        }
    }


    /**
     * Every purchase in an OK result goes through handlePurchase. Already owned asks
     * BillingManager.verifyPurchases with the shared handler and tells the user; cancel and other
     * codes only show a snackbar.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (final Purchase purchase : purchases) {
                purchaseHandler.handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Item already owned: re-verify the existing purchases
            BillingManager.verifyPurchases(billingClient, purchaseHandler);
            SnackbarUtils.showSnackBar(PremiumSubscriptionActivity.this, "Subscription is already owned");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            SnackbarUtils.showSnackBar(PremiumSubscriptionActivity.this, "Purchase cancelled by user");
        } else {
            Log.d(TAG, "BillingResult>> " + billingResult.getDebugMessage() + "; Response: " + billingResult.getResponseCode());
            SnackbarUtils.showSnackBar(PremiumSubscriptionActivity.this, "Unable to process purchase");
        }

        // Runs for every outcome, so a cancelled or failed flow re-enables the buttons for users
        // still allowed to buy.
        setWaitScreen(false);
    }

    /**
     * Keys are the ADDONS constant names, matching the "selectAddOn" extra; values are the layout
     * ids of the feature rows. Rebuilt on each call.
     */
    private void buildAddOnsMap() {
        addOnsMap = new HashMap<>();
        addOnsMap.put(ADDONS.SKU_UNLIMITED_PROPERTIES.name(), R.id.ll_unlimited_properties);
        addOnsMap.put(ADDONS.SKU_GENERATE_LEASE_AGREEMENTS.name(), R.id.ll_lease_agreements);
        addOnsMap.put(ADDONS.SKU_MARK_PROPERTIES_ON_MAPS.name(), R.id.ll_mark_on_map);
        addOnsMap.put(ADDONS.SKU_VIEW_PAYMENT_LOGS.name(), R.id.ll_payment_logs);
        addOnsMap.put(ADDONS.SKU_SECURITY_DEPOSITS.name(), R.id.ll_security_deposits);
        addOnsMap.put(ADDONS.SKU_EXPENSES_TRACKER.name(), R.id.ll_expenses_tracker);
        addOnsMap.put(ADDONS.SKU_GENERATED_INCOME_PAST_LEASES.name(), R.id.ll_generated_income);
        addOnsMap.put(ADDONS.SKU_PERFORMANCE_CHARTS.name(), R.id.ll_performanceCharts);
        addOnsMap.put(ADDONS.SKU_REMINDERS.name(), R.id.ll_reminders);
        addOnsMap.put(ADDONS.SKU_WIDGETS.name(), R.id.ll_widgets);
        addOnsMap.put(ADDONS.SKU_PAST_FUTURE_LEASES.name(), R.id.ll_past_future_leases);
        addOnsMap.put(ADDONS.SKU_CHANGE_CURRENCY.name(), R.id.ll_change_currency);
        addOnsMap.put(ADDONS.SKU_DATA_EXPORT.name(), R.id.ll_data_export);
        addOnsMap.put(ADDONS.SKU_COMPANY_LOGO.name(), R.id.ll_company_logo);
    }

    /**
     * Add-on features listed on this screen. The constant names are used as keys in addOnsMap and
     * toString gives the display title.
     */
    public enum ADDONS {
        SKU_UNLIMITED_PROPERTIES("Unlimited Properties"),
        SKU_GENERATE_LEASE_AGREEMENTS("Generate Lease Agreement Contracts"),
        SKU_MARK_PROPERTIES_ON_MAPS("Mark Properties on Maps"),
        SKU_VIEW_PAYMENT_LOGS("View Payment Logs"),
        SKU_SECURITY_DEPOSITS("Security Deposits"),
        SKU_EXPENSES_TRACKER("Expenses Tracker"),
        SKU_GENERATED_INCOME_PAST_LEASES("Generated Income for Past Leases"),
        SKU_PERFORMANCE_CHARTS("Performance Charts"),
        SKU_REMINDERS("Reminders"),
        SKU_WIDGETS("Home Screen Widgets"),
        SKU_PAST_FUTURE_LEASES("Past & Future Leases"),
        SKU_CHANGE_CURRENCY("Change Currency"),
        SKU_DATA_EXPORT("Data Export"),
        SKU_COMPANY_LOGO("Company Logo");

        private final String title;

        ADDONS(String p_name) {
            this.title = p_name;
        }

        /**
         * Returns the display title given to the constructor, for example "Home Screen Widgets"
         * for SKU_WIDGETS, rather than the constant name.
         */
        public String toString() {
            return this.title;
        }
    }


    /**
     * Celebration dialog for a purchase made on this screen. It goes through runOnUiThread because
     * it is reached from billing callbacks; the message is HTML with entities for the emoji,
     * bullets and ampersands.
     */
    void showPremiumPurchaseAlertInfo() {
        runOnUiThread(() -> AlertDialogs.info(PremiumSubscriptionActivity.this,
                "Premium Upgrade Successful", "<b><big>&#127881; Hurray! &#127881;</big></b><br>" +
                        "Your app has just been upgraded to premium. That means <u>all</u> present &amp; future features will be unlocked." +
                        "<br><br>With this subscription you have just unlocked the following features:<br><br>" +
                        " &bull; Unlimited Properties<br>" +
                        " &bull; Generate Lease Agreement Contracts<br>" +
                        " &bull; Mark Your Properties on Maps<br>" +
                        " &bull; View Payment Logs<br>" +
                        " &bull; Security Deposits<br>" +
                        " &bull; Expenses Tracker<br>" +
                        " &bull; Generate Income for Past Leases<br>" +
                        " &bull; Reminders<br>" +
                        " &bull; Home Screen Widgets<br>" +
                        " &bull; Performance Charts<br>" +
                        " &bull; Past &amp; Future Leases<br>" +
                        " &bull; Change Currency<br>" +
                        " &bull; Data Export<br>" +
                        " &bull; Company Logo" +
                        "<br><br>Happy Property Lease Management!<br>" +
                        "Property Lease Management Team"));
    }


    /**
     * Shows or hides the spinner and sets the plan buttons. Buttons are enabled only when not
     * waiting and the user is not premium or holds a single-purchase licence. For example, set
     * false for a subscribed user gives false, so they stay disabled.
     */
    private void setWaitScreen(final boolean set) {
        runOnUiThread(() -> {
            pb.setVisibility(set ? View.VISIBLE : View.GONE);
            boolean enabled = !set && (!mIsPremium || Preferences.Subscriptions.asSinglePurchasePremiumUpgrade());
            Log.d(TAG, "Subscription buttons enabled (wait screen): " + enabled);
            setSubscriptionButtonsEnabled(enabled);
        });
    }


    /**
     * Three states: single-purchase premium still sees prices plus the upgrade card; subscription
     * premium has the buttons disabled and hidden; others see the plan buttons with prices. Runs
     * on the UI thread because billing callbacks call it.
     */
    void updateUi() {
        runOnUiThread(() -> {

            // The single-purchase case is checked before the subscription case, so those users
            // still see subscription prices and the upgrade card.
            if (mIsPremium && Preferences.Subscriptions.asSinglePurchasePremiumUpgrade()) {
                setupSubscriptionsButtons();
                cvPremiumSinglePurchase.setVisibility(View.VISIBLE);
                tvSinglePurchaseToSubscriptionText.setText(Html.fromHtml(getString(R.string.single_purchase_license_change_to_subscription)));
                tvPremiumUpgrade.setText(Html.fromHtml("You are subscribed as a Premium user"
                        + (purchaseType != null ? "<br><b>" + purchaseType + "</b>" : "")));
            } else if (mIsPremium) {
                Log.d(TAG, "Disabling subscription buttons");
                setSubscriptionButtonsEnabled(false);
                cvSubscriptionButtons.setVisibility(View.GONE);
                cvPremiumSinglePurchase.setVisibility(View.GONE);
                tvPremiumUpgrade.setText(Html.fromHtml("You are subscribed as a Premium user"
                        + (purchaseType != null ? "<br><b>" + purchaseType + "</b>" : "")));
            } else {
                tvPremiumUpgrade.setText(Html.fromHtml(tvPremiumUpgradeText));
                cvSubscriptionButtons.setVisibility(View.VISIBLE);
                setupSubscriptionsButtons();
            }
        });
    }


    /**
     * Formatted price of the first pricing phase of the first offer, as Play returns it; assumes
     * at least one offer with at least one phase.
     */
    private static String getPrice(ProductDetails productDetails) {
        return productDetails
                .getSubscriptionOfferDetails()
                .get(0)
                .getPricingPhases().getPricingPhaseList().get(0)
                .getFormattedPrice();
    }

    /**
     * Currency code of the same first phase, passed to the money formatter with the per-month
     * amounts.
     */
    private static String getPriceCurrencyCode(ProductDetails productDetails) {
        return productDetails
                .getSubscriptionOfferDetails()
                .get(0)
                .getPricingPhases().getPricingPhaseList().get(0)
                .getPriceCurrencyCode();
    }

    /**
     * Raw price in micros, a millionth of the currency unit, used for the savings percentage.
     */
    private static long getPriceAmountMicros(ProductDetails productDetails) {
        return productDetails
                .getSubscriptionOfferDetails()
                .get(0)
                .getPricingPhases().getPricingPhaseList().get(0)
                .getPriceAmountMicros();
    }

    /**
     * Needs both products; if either is missing it shows placeholder labels and disables the
     * buttons. With both, it shows full prices and a per-month figure: a yearly price of 59.99
     * gives 59.99 / 12 = 4.99916…, which the formatter renders.
     */
    private void setupSubscriptionsButtons() {
        if (productSubPremiumYearly == null || productSubPremium6Months == null) {
            tvYearlyPrice.setText("Yearly Price");
            tvYearlyPriceMonthly.setText("");
            tv6MonthsPrice.setText("6 Months Price");
            tv6MonthsPriceMonthly.setText("");
            setSubscriptionButtonsEnabled(false);
        } else {
            Log.d(TAG, "Setting up prices on subscription buttons");
            // Yearly prices
            tvYearlyPrice.setText(getPrice(productSubPremiumYearly));
            tvYearlyPriceMonthly.setText(
                    Utils.formatMoneyDontTrimZeros(getPriceAmount(productSubPremiumYearly) / 12.0,
                            getPriceCurrencyCode(productSubPremiumYearly)) + " / month");

            // 6 Months prices
            tv6MonthsPrice.setText(getPrice(productSubPremium6Months));
            tv6MonthsPriceMonthly.setText(
                    Utils.formatMoneyDontTrimZeros(getPriceAmount(productSubPremium6Months) / 6.0,
                            getPriceCurrencyCode(productSubPremium6Months)) + " / month");

            setSubscriptionButtonsEnabled(true);
            cvSubscriptionButtons.setVisibility(View.VISIBLE);

            // Savings Text
            new Handler().postDelayed(() -> {
                int percentage = (int) ((1 - (double) getPriceAmountMicros(productSubPremiumYearly) / (getPriceAmountMicros(productSubPremium6Months) * 2)) * 100.0);
                TransitionManager.beginDelayedTransition(rootView);
                tvYearlyExtraText.setText(Html.fromHtml("<b>Save " + percentage + "%</b><br>★ Most Popular ★"));
                tvYearlyExtraText.setVisibility(View.VISIBLE);
            }, 1500);
        }
    }

    /**
     * The cast to double applies to the micros value before dividing, so the result keeps cents.
     * For example, 29,990,000 micros gives 29.99.
     */
    public static double getPriceAmount(ProductDetails productDetails) {
        return (double) productDetails
                .getSubscriptionOfferDetails()
                .get(0)
                .getPricingPhases().getPricingPhaseList().get(0)
                .getPriceAmountMicros() / 1000000;
    }

    /**
     * Enabled buttons get the theme's selectableItemBackground so they show touch feedback;
     * disabled ones get a flat light gray background. setEnabled also blocks their click
     * listeners.
     */
    private void setSubscriptionButtonsEnabled(boolean enabled) {
        if (enabled) {
            TypedValue outValue = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            ll_subscribe6Months.setBackgroundResource(outValue.resourceId);
            ll_subscribeYearly.setBackgroundResource(outValue.resourceId);

            ll_subscribe6Months.setEnabled(true);
            ll_subscribeYearly.setEnabled(true);
        } else {
            ll_subscribe6Months.setBackgroundColor(Color.LTGRAY);
            ll_subscribeYearly.setBackgroundColor(Color.LTGRAY);

            ll_subscribe6Months.setEnabled(false);
            ll_subscribeYearly.setEnabled(false);
        }
        Log.d(TAG, "Subscription buttons enabled: " + enabled);
    }


    /**
     * Generic notification dialog; the message is parsed as HTML, so markup in it is rendered.
     */
    void alert(String message) {
        AlertDialogs.alert(PremiumSubscriptionActivity.this, "Notification", Html.fromHtml(message));
    }

    @Override
    public void onBackPressed() {
        // After an upgrade the caller receives RESULT_OK so it can react to the new premium state;
        // otherwise the default back behaviour applies.
        if (hasUpgradedToPremium) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "Ending billing client connection.");
        // Ends the Play connection once and clears the field; the null check keeps a repeated call
        // from failing.
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
        super.onDestroy();
    }
}
