package com.dramevio.propertyleasemanager.business.receivers;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.dramevio.propertyleasemanager.business.futuretasks.ScheduledTasksService;

/**
 * Receives the alarms that ScheduledTasks sets (a note's TRIGGER_REMINDER_ALARM, with its noteId)
 * and hands them, wake lock held, to ScheduledTasksService, which runs ScheduledTasks with the
 * same action and extras and then calls completeWakefulIntent.
 */
public class ScheduledTasksBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent).setClass(context, ScheduledTasksService.class);
        startWakefulService(context, service);
    }
}
