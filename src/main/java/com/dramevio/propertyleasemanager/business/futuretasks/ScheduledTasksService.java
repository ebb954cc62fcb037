package com.dramevio.propertyleasemanager.business.futuretasks;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;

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
        // This runs on the worker thread, off the main thread.
        scheduledTasks.run();

        wakeLock.release();

        // wait 2 seconds then schedule the tasks again, while the receiver's wake lock is still held
        SystemClock.sleep(2000);
        ScheduledTasks.schedule(this);

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        ScheduledTasksBroadcastReceiver.completeWakefulIntent(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startID) {
        // The super call queues the intent for onHandleIntent on the worker thread.
        return super.onStartCommand(intent, flags, startID);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
