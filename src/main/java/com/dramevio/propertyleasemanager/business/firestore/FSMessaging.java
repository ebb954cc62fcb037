/*
 * Manages topic subscriptions through Firebase Messaging and sends new-reply notices to a topic
 * over HTTP. The subscribe and unsubscribe calls also record the choice in user preferences under
 * "subscribedTo:" plus the topic id, and the two query methods read those flags back. sendMessage
 * builds a JSON payload and POSTs it on an AsyncTask, so it returns at once and its results go
 * only to the log.
 */
package com.dramevio.propertyleasemanager.business.firestore;

import android.os.AsyncTask;
import android.util.Log;

import com.dramevio.propertyleasemanager.business.Preferences;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FSMessaging {

    /**
     * Sent on every sendMessage request as the Authorization header, in the form key= followed by
     * this value.
     */
    private static final String FB_AUTH_KEY = "YOUR_FCM_SERVER_KEY";

    public static final String TAG = "FSMessaging";

    // singleton
    private static FSMessaging INSTANCE;

    private final FirebaseMessaging fm = FirebaseMessaging.getInstance();

    private FSMessaging() {}

    public static FSMessaging getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FSMessaging();
        }
        return INSTANCE;
    }

    public static FirebaseMessaging getFmInstance() {
        return FSMessaging.getInstance().fm;
    }

    /**
     * The preference flag is written at once, before the subscription task completes, and stays
     * true even when the task fails; failures are only logged.
     */
    public static void subscribeToTopic(String topicId) {
        getFmInstance().subscribeToTopic(topicId).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.d(TAG, "subscribeToTopic: unable to subscribe to topic. Reason: " + task.getException());
            }
        });
        // track subscription state
        Preferences.getUserPrefs().edit().putBoolean("subscribedTo:" + topicId, true).apply();
    }

    /**
     * Mirrors subscribeToTopic: the flag becomes false straight away, whatever the outcome of the
     * task.
     */
    public static void unsubscribeToTopic(String topicId) {
        getFmInstance().unsubscribeFromTopic(topicId).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.d(TAG, "unsubscribeToTopic: unable to unsubscribe from topic. Reason: " + task.getException());
            }
        });
        // track subscription state
        Preferences.getUserPrefs().edit().putBoolean("subscribedTo:" + topicId, false).apply();
    }

    public static boolean isSubscribedToTopic(String topicId) {
        // The default is true, so a topic that was never subscribed or unsubscribed counts as
        // subscribed.
        return Preferences.getUserPrefs().getBoolean("subscribedTo:" + topicId,true);
    }

    public static boolean hasUserUnsubscribed(String topicId) {
        // True only after an explicit unsubscribe: a missing key gives false here, while
        // isSubscribedToTopic reports true for the same topic.
        return Preferences.getUserPrefs().contains("subscribedTo:" + topicId)
                && !Preferences.getUserPrefs().getBoolean("subscribedTo:" + topicId, false);
    }

    public static void sendMessage(String topicId, String topicName, String authorId) {
        // The network work runs off the main thread, and nothing is returned to the caller.
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... strings) {

                Log.d(TAG, "opening Http Request. Sending message to topic " + strings[0]);

                String payload;
                // The arguments travel through execute as varargs in the order topicId, topicName,
                // authorId, and these indexes rely on that order.
                String topicId = strings[0];
                String topicName = strings[1];
                String authorId = strings[2];

                try {

                    // The messaging server's send address: system property plm.fcm.url, by default this machine
                    String http = System.getProperty("plm.fcm.url", "http://localhost:8080/fcm/send");

                    URL url = new URL(http);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();

                    con.setRequestProperty("Content-Type", "application/json");
                    con.setRequestProperty("Authorization", "key=" + FB_AUTH_KEY);
                    con.setRequestMethod("POST");
                    con.setDoOutput(true);
                    // With redirects turned off, a 3xx reply shows up as its own response code
                    // instead of being followed.
                    con.setInstanceFollowRedirects(false);
                    // Message that will be sent to topic; values are JSON-escaped
                    payload = "{ \"to\": " + JSONObject.quote("/topics/" + topicId) + "," +
                            "\"data\": { \"topicId\": " + JSONObject.quote(topicId) +
                                ",\"title\": " + JSONObject.quote("Landlord Forums - New Reply") +
                                ",\"authorId\": " + JSONObject.quote(authorId) +
                                ",\"message\": " + JSONObject.quote("A user has posted a reply to topic '" + topicName + "'") +
                                "}" +
                            "}";

                    // For topicId abc, the payload's to field is "/topics/abc"; a quote inside
                    // topicName is escaped by JSONObject.quote instead of breaking the JSON.
                    try {
                        // Send the post request
                        try (DataOutputStream wr = new DataOutputStream(con.getOutputStream())) {
                            wr.writeBytes(payload);
                            wr.flush();
                        }

                        // Check the response and post confirmation
                        int responseCode = con.getResponseCode();
                        // getResponseCode, called after the stream is closed, sends the request
                        // and waits for the reply; any code other than 200 is only logged.
                        Log.d(TAG, "POST Response Code :: " + responseCode);
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            Log.d(TAG, "succeeded");
                        }
                    } finally {
                        // Runs even when writing or reading throws, releasing the connection
                        // before the catch blocks below log the error.
                        con.disconnect();
                    }
                } catch (MalformedURLException e) {
                    // A malformed plm.fcm.url value ends up here.
                    Log.d(TAG, "sendMessage: " + e);
                } catch (IOException e) {
                    Log.d(TAG, "sendMessage: " + e);
                }
                return null;
            }
        }.execute(topicId, topicName, authorId);
    }

}
