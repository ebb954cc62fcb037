/*
 * Runs database cloud sync when a scheduled alarm fires, and schedules or cancels that alarm.
 * setAlarm and cancelAlarm build the same explicit broadcast PendingIntent with request code 0. A
 * new alarm therefore replaces any pending one, and cancelAlarm matches it. onReceive holds a
 * partial wake lock while it asks DBCloudSyncManager for a metadata update and then starts sync.
 */
package com.dramevio.propertyleasemanager.cloudsync;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import java.util.Calendar;

public class DBSyncManagerBroadcastReceiver extends BroadcastReceiver {

    public static final String TAG_WAKELOCK = "PLM:DBSyncWakeLock";
    public static final String TAG = "DBSyncDebug";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, ">>> In DBSync.onReceive() <<<");

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running, but it covers only the time until both sync
        // calls return.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG_WAKELOCK);
        wl.acquire();

        // Update core database if alarm was triggered
        DBCloudSyncManager.getInstance().requestCloudMetaDataUpdate();
        DBCloudSyncManager.getInstance().startCloudSync();

        // Release the lock
        wl.release();
    }

    public static void setAlarm(Context context, long alarmTimeAndDate) {
        if (context == null)
            return;

        Intent intent = new Intent(context, DBSyncManagerBroadcastReceiver.class);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists from API 23, and recent Android versions reject a PendingIntent
        // without a mutability flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // RTC_WAKEUP wakes the device at the given wall-clock time in epoch milliseconds; set is
        // inexact, so delivery may come later.
        am.set(AlarmManager.RTC_WAKEUP, alarmTimeAndDate, pendingIntent);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(alarmTimeAndDate);

        // Debug
        Log.d(TAG, "Alarm has been scheduled to trigger at " + calendar.getTime());
    }

    public static void cancelAlarm(Context context) {
        // Must build an equal intent with the same request code as setAlarm so that the
        // PendingIntent matches the scheduled one.
        Intent intent = new Intent(context, DBSyncManagerBroadcastReceiver.class);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pendingIntent);
    }

}
