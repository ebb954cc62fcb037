/*
 * Started service that, on each start command, shows a "Daily Digest" notification and puts itself
 * in the foreground with it; binding is not offered.
 */
package com.dramevio.propertyleasemanager.business.futuretasks;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.dramevio.propertyleasemanager.R;

public class ForegroundSchedulerService extends Service {

	private static final int NOTIFICATION_ID = 1;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// The notification uses channel "plm_not_channel_1", which must already exist for it to
		// appear on Android 8.0 and later.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "plm_not_channel_1")
				.setSmallIcon(R.drawable.small_icon)
				.setContentTitle("Daily Digest")
				.setContentText("Looking for updates on your leases...")
				.setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setAutoCancel(true);
		Notification notification = builder.build();
		startForeground(NOTIFICATION_ID, notification);

		// If the system kills the process, the service is not recreated until something starts it
		// again.
		return Service.START_NOT_STICKY;
	}
}
