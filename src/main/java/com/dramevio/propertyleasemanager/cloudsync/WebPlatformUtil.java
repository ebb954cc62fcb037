/*
 * Holds the web platform's endpoint URLs and the HTTP calls the app makes to it directly. Requests
 * go through one lazily created Volley queue, which is shared with WebPlatformSynchronizer. Each
 * call first checks FSManager.signedInUser and then POSTs form fields. It turns the JSON reply, a
 * status string plus sometimes a data value, into an int code from UserStatus or ResponseStatus
 * for its callback. Every URL derives from serverUrl, so changing that one property moves all
 * endpoints.
 */
package com.dramevio.propertyleasemanager.cloudsync;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPlatformUtil {

    /**
     * Gets a UserStatus code plus the server's uid for ACCOUNT_FOUND and ACCOUNT_NOT_FOUND (which
     * is -1 in the not-found case), and null otherwise.
     */
    public interface UserStatusVerificationCallback {
        void onVerified(@UserStatus int status, @Nullable Integer uid);
    }

    /**
     * Gets a ResponseStatus code once the photo URL update has succeeded or failed.
     */
    public interface PhotoUrlUpdateCallback {
        void onPhotoUrlUpdateComplete(@ResponseStatus int status);
    }

    /**
     * Int codes for verifyUserStatus; the annotation type only groups them and marks the
     * parameters that carry them.
     */
    public @interface UserStatus {
        int NOT_SIGNED_IN = 0;
        int OPERATION_FAILED = 1;
        int ACCOUNT_NOT_FOUND = 2;
        int ACCOUNT_FOUND = 3;
    }

    /**
     * Int codes for requests that report only success or failure.
     */
    public @interface ResponseStatus {
        int NOT_SIGNED_IN = 0;
        int RESPONSE_FAILED = 1;
        int RESPONSE_SUCCESS = 2;
    }

    private static final String TAG = "WebPlatformUtil";

    /**
     * Created on first use and kept for the life of the process.
     */
    private static RequestQueue requestQueue;

    /** One request queue serves the web platform's requests, here and in WebPlatformSynchronizer. */
    static synchronized RequestQueue getRequestQueue(Context context) {
        // Synchronization keeps two threads calling at once from creating two queues. The
        // application context keeps the queue from holding on to the caller's activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * The web platform's address, read on each call from the system property plm.web.url; by
     * default a server on this machine.
     */
    public static String serverUrl() {
        return System.getProperty("plm.web.url", "http://localhost:8080");
    }

    public static String plmDashboardUrl() {
        return serverUrl() + "/plm-main/dashboard";
    }

    /**
     * Base for the remote-queries scripts used below; WebPlatformSynchronizer builds its URL from
     * serverUrl directly instead.
     */
    public static String remoteQueriesUrl() {
        return serverUrl() + "/backend/remote-queries";
    }

    /**
     * Asks the web backend whether the signed-in email has a web account. A reply of
     * {"status":"ok","data":42} gives ACCOUNT_FOUND with 42, and data -1 gives ACCOUNT_NOT_FOUND
     * with -1. Any other status, malformed JSON or a network error gives OPERATION_FAILED with
     * null.
     */
    public static void verifyUserStatus(Context context, UserStatusVerificationCallback callback) {
        // Checked before the request is built, so a signed-out user gets NOT_SIGNED_IN without any
        // network work.
        if (FSManager.signedInUser == null) {
            callback.onVerified(UserStatus.NOT_SIGNED_IN, null);
            return;
        }

        StringRequest request = new StringRequest(StringRequest.Method.POST,
                WebPlatformUtil.remoteQueriesUrl() + "/get-user-status.php",
                response -> {
                    try {
                        Log.d(TAG, "verifyUserStatus: response => " + response);
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");

                        // The comparison ignores case, so "OK" also counts as success.
                        if (status.equalsIgnoreCase("ok")) {
                            int uid = jsonObject.getInt("data");
                            callback.onVerified(uid == -1 ?
                                            UserStatus.ACCOUNT_NOT_FOUND :
                                            UserStatus.ACCOUNT_FOUND,
                                    uid);
                        }
                        else {
                            Log.d(TAG, "verifyUserStatus: status => " + status);
                            callback.onVerified(UserStatus.OPERATION_FAILED, null);
                        }
                    } catch (JSONException e) {
                        // A missing key or a non-JSON body throws JSONException, which is reported
                        // to the callback as a failure.
                        e.printStackTrace();
                        callback.onVerified(UserStatus.OPERATION_FAILED, null);
                    }
                },
                error -> {
                    Log.d(TAG, "Volley Request Failed: " + error);
                    callback.onVerified(UserStatus.OPERATION_FAILED, null);
                }){
            @NonNull
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Creating a hashmap to store request parameters
                Map<String, String> params = new HashMap<>();
                // Only the email is posted, and it is read from FirebaseAuth rather than from
                // FSManager.signedInUser.
                params.put("email", FirebaseAuth.getInstance().getCurrentUser().getEmail());
                Log.d(TAG, "getParams: " + FirebaseAuth.getInstance().getCurrentUser().getEmail());
                return params;
            }
        };
        getRequestQueue(context).add(request);
    }

    /**
     * Sends the current Firebase profile photo URL for web user uid. The callback may be null,
     * which is why every report is guarded.
     */
    public static void updateUserProfilePhotoUrl(Context context, int uid, PhotoUrlUpdateCallback callback){
        if (FSManager.signedInUser == null) {
            if (callback != null) callback.onPhotoUrlUpdateComplete(ResponseStatus.NOT_SIGNED_IN);
            return;
        }

        StringRequest request = new StringRequest(StringRequest.Method.POST,
                WebPlatformUtil.remoteQueriesUrl() + "/update-user-photo-url.php",
                response -> {
                    try {
                        Log.d(TAG, "verifyUserStatus: response => " + response);
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");

                        // Only the status is read; no data value is used from this reply.
                        if (status.equalsIgnoreCase("ok")) {
                            if (callback != null) callback.onPhotoUrlUpdateComplete(ResponseStatus.RESPONSE_SUCCESS);
                        }
                        else {
                            Log.d(TAG, "verifyUserStatus: status => " + status);
                            if (callback != null) callback.onPhotoUrlUpdateComplete(ResponseStatus.RESPONSE_FAILED);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) callback.onPhotoUrlUpdateComplete(ResponseStatus.RESPONSE_FAILED);
                    }
                },
                error -> {
                    Log.d(TAG, "Volley Request Failed: " + error);
                    if (callback != null) callback.onPhotoUrlUpdateComplete(ResponseStatus.RESPONSE_FAILED);
                }){
            @NonNull
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

                // Creating a hashmap to store request parameters
                Map<String, String> params = new HashMap<>();
                params.put("uid", String.valueOf(uid));
                // When the profile has no photo, the literal text NULL is sent in place of a URL.
                params.put("photo-url", firebaseUser.getPhotoUrl() == null ? "NULL" : firebaseUser.getPhotoUrl().toString());
                Log.d(TAG, "getParams: " + FirebaseAuth.getInstance().getCurrentUser().getEmail());
                return params;
            }
        };
        getRequestQueue(context).add(request);
    }

}
