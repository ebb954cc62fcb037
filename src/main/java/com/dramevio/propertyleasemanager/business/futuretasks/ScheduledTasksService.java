package com.dramevio.propertyleasemanager.business.futuretasks;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.dramevio.propertyleasemanager.business.receivers.ScheduledTasksBroadcastReceiver;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;

/**
 * {@link IntentService} that runs the scheduled tasks and schedules them again.
 */
public class ScheduledTasksService extends IntentService  {

    public static final String TAG = "ScheduledTasksService";

    public ScheduledTasksService() {
        super("ScheduledTasksService");
    }

    /**
     * Schedules the tasks again after a short delay and releases the wakeful intent.
     * @param intent	the {@link Intent} delivered by the broadcast receiver
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // wait 2 seconds then schedule the tasks again
        new Handler(getMainLooper()).postDelayed(() -> {
            // Posted to the main looper so it runs 2 s later, after onHandleIntent has returned on
            // the worker thread.
            ScheduledTasks.schedule(this);
        }, 2000);

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        ScheduledTasksBroadcastReceiver.completeWakefulIntent(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startID) {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A partial wake lock keeps the CPU on while the tasks run. The 10-minute timeout frees it
        // even if run() throws before release().
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "propertyleasemanager:ScheduledTasksService");
        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);

        // The service can start in a process where DBAdapter is not yet initialised, so the
        // database is opened before the tasks touch it.
        if (DBAdapter.isDbInstanceNull()) {
            DBAdapter.init(this); // create or open the database
        }

        // Perform task
        ScheduledTasks scheduledTasks = new ScheduledTasks(this, intent);
        // This runs on the main thread in onStartCommand, before the intent reaches
        // onHandleIntent.
        scheduledTasks.run();

        wakeLock.release();
        // The super call queues the intent for onHandleIntent on the worker thread.
        return super.onStartCommand(intent, flags, startID);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
