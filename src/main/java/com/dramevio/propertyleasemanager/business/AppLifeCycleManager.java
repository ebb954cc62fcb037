/*
 * Tracks whether the app is in the foreground and which activity is current, shows app-open ads,
 * and relays network connectivity changes to registered listeners. The constructor registers the
 * instance both for activity callbacks and as a process lifecycle observer. On the process
 * ON_START event, showAdIfAvailable displays a cached ad or starts loading one, and
 * onEnteredForeground registers a network callback that forwards onAvailable and onLost to every
 * listener. ON_STOP unregisters that callback and marks the app as backgrounded. A loaded ad is
 * only shown while it is under four hours old, and the activity it is shown on is the one most
 * recently created or resumed.
 */
package com.dramevio.propertyleasemanager.business;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dramevio.propertyleasemanager.MainApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppLifeCycleManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public interface NetworkConnectivityChangesListener {
        void onConnected();
        void onDisconnected();
    }

    private static final String TAG = "AppOpenManager";
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    /**
     * Holds the cached ad. It is null until a load succeeds, and again after the ad is dismissed
     * or fails to show.
     */
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    private boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last successful load, which is what the four-hour freshness check
     * measures against.
     */
    private long loadTime = 0;
    private final MainApplication mainApplication;
    /**
     * Static, so it is shared by every instance. Non-null means a callback is currently
     * registered, which keeps onEnteredForeground from registering a second one.
     */
    private static ConnectivityManager.NetworkCallback networkCallback;
    private final List<NetworkConnectivityChangesListener> networkConnectivityChangesListeners = new ArrayList<>();
    /**
     * Starts true so the app counts as backgrounded until the first process ON_START.
     */
    private boolean isAppBackgrounded = true;
    private static ConnectivityManager connectivityManager;

    /**
     * Both registrations happen here, so the instance starts receiving events as soon as it is
     * constructed.
     */
    public AppLifeCycleManager(MainApplication mainApplication) {
        this.mainApplication = mainApplication;
        this.mainApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d(TAG, "onStart");
        showAdIfAvailable();
    }


    /**
     * Request an ad
     */
    public void fetchAd() {
        if (isAdAvailable()) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                        Log.d(TAG, "onAdFailedToLoad: " + loadAdError.toString());
                    }
                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                mainApplication, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Utility method that checks if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    // Activity lifecycle methods.

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Together with onActivityResumed, this keeps currentActivity on the most recently created
        // or resumed activity, which is where ads are shown and the system service is obtained.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(TAG, "in onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Do nothing.
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Do nothing.
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Do nothing.
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when the current activity is destroyed, so it can be null until the next create
        // or resume.
        if (currentActivity == activity) currentActivity = null;
    }

    public void addNetworkConnectivityChangesListener(NetworkConnectivityChangesListener networkConnectivityChangesListener) {
        this.networkConnectivityChangesListeners.add(networkConnectivityChangesListener);
    }

    public void removeNetworkConnectivityChangesListener(NetworkConnectivityChangesListener networkConnectivityChangesListener) {
        this.networkConnectivityChangesListeners.remove(networkConnectivityChangesListener);
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {

        if (Preferences.Subscriptions.isPremium()) {
            Log.d(TAG, "showAdIfAvailable: App open Ad will not be shown (App is premium)");
            return;
        }

        // If an ad is already showing or none is available yet, load an ad instead.
        if (isShowingAd || !isAdAvailable()) {
            Log.d(TAG, "Can not show ad.");
            fetchAd();
            return;
        }

        Log.d(TAG, "Will show ad.");

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    // Clearing appOpenAd before fetchAd matters: otherwise isAdAvailable would
                    // still report the used ad as available and fetchAd would return without
                    // loading a new one.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        isShowingAd = false;
                        fetchAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        appOpenAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // isShowingAd is only set once the SDK reports the ad as displayed, so a
                        // second showAdIfAvailable during that time fetches instead of showing
                        // again.
                        isShowingAd = true;
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(currentActivity);
    }

    /**
     * Runs on the same process ON_START event as onStart, so the ad check and the network
     * registration both happen each time the app comes to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnteredForeground() {

        Log.d(TAG, "onEnteredForeground: ...");
        isAppBackgrounded = false;

        // Gated at API 23 because Context.getSystemService(Class) was added in that API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (networkCallback == null) {
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        for (NetworkConnectivityChangesListener listener : networkConnectivityChangesListeners)
                            listener.onConnected();
                    }

                    @Override
                    public void onLost(Network network) {
                        for (NetworkConnectivityChangesListener listener : networkConnectivityChangesListeners)
                            listener.onDisconnected();
                    }
                };

                // Matches networks that offer internet access over either Wi-Fi or cellular, since
                // multiple transport types in one request are alternatives.
                NetworkRequest request = new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .build();

                // The ConnectivityManager is obtained once from currentActivity and kept
                // statically for later registrations and for unregistering.
                if (connectivityManager == null)
                    connectivityManager = currentActivity.getSystemService(ConnectivityManager.class);
                connectivityManager.registerNetworkCallback(request, networkCallback);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnteredBackground() {
        Log.d(TAG, "onAppBackgrounded: ...");

        // Unregisters only if a callback is registered, and then nulls it so the next
        // onEnteredForeground builds and registers a fresh one.
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        isAppBackgrounded = true;
    }

    public boolean isAppBackgrounded() {
        return isAppBackgrounded;
    }
}
