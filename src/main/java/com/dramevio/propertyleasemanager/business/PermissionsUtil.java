package com.dramevio.propertyleasemanager.business;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class PermissionsUtil {

    /**
     * Below Android 6.0 permissions are granted at install time, so asking is never needed there.
     */
    private static boolean shouldAskPermission(Context context, String permission){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED);

    }


    public interface PermissionAskListener {
        /*
         * Callback to ask permission
         * */
        void onPermissionAsk();

        /*
         * Callback on permission denied
         * */
        void onPermissionPreviouslyDenied();

        /*
         * Callback on permission "Never show again" checked and denied
         * */
        void onPermissionDisabled();

        /*
         * Callback on permission granted
         * */
        void onPermissionGranted();
    }


    /**
     * Calls exactly one of the four listener callbacks. On Android 11 and above, the write-storage
     * permission is reported as granted without checking.
     */
    public static void checkPermission(Context context, String permission, PermissionAskListener listener){
        /*
         * Write storage permission is treated as granted on API 30 and above
         * */
        if(permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            listener.onPermissionGranted();

        }else if (shouldAskPermission(context, permission)) {
            /*
             * If permission denied previously
             * */
            Activity activity = (Activity) context;
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                listener.onPermissionPreviouslyDenied();

            } else {
                /* Triggers when
                 * Callback on permission "Never show again" checked and denied
                 * OR
                 * Permission is asked first time
                 * */
                if(isFirstTimeAskingPermission(permission)){
                    // The flag is cleared before asking. A later check with no rationale then
                    // reports the permission as disabled instead of asking again.
                    firstTimeAskingPermission(permission, false);
                    listener.onPermissionAsk();

                }else{
                    listener.onPermissionDisabled();
                }
            }

        } else {
            /* Permission Granted */
            listener.onPermissionGranted();
        }
    }

    public static void firstTimeAskingPermission(String permission, boolean isFirstTime){
        // Stored in app preferences under the permission string itself as the key.
        Preferences.getAppPrefs().edit().putBoolean(permission, isFirstTime).apply();
    }
    public static boolean isFirstTimeAskingPermission(String permission){
        // Defaults to true when the permission has never been recorded.
        return Preferences.getAppPrefs().getBoolean(permission, true);
    }
}
