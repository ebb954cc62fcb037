// Stand-in for Firebase Analytics: records each logged event (name and parameters) in memory and in
// the log; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private final List<String> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void logEvent(String name, Bundle params) {
        String event = name + (params == null ? "" : " " + params);
        events.add(event);
        Log.d("FirebaseAnalytics", "logEvent: " + event);
    }
}
