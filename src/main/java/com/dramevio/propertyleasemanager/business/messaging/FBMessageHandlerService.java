package com.dramevio.propertyleasemanager.business.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FBMessageHandlerService extends FirebaseMessagingService {

	/**
	 * A fixed id means each new forum notification replaces the previous one instead of stacking.
	 */
	public static final int PLM_LANDLORD_FORUMS_ID = 2000;
	private static final String CHANNEL_ID = "plm_not_channel_3";
	private static final String CHANNEL_NAME = "Landlord Forum Notifications";
	private static final String TAG = "FBM_MService";

	public void initChannels(Context context) {
		// Notification channels exist only from Android O.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return;
		}

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager != null) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
			channel.setDescription("Landlord forum notifications raised when user's topics or other " +
                    "posts are replied to.");
			channel.enableLights(true);
			// Sets the notification light color for notifications posted to this
			// channel, if the device supports this feature.
			channel.setLightColor(Color.YELLOW);
			channel.enableVibration(true);
			// Default sound will be played when a notification is posted to
			// channel.
			notificationManager.createNotificationChannel(channel);
		}
	}

	/**
	 * Handles incoming FCM messages.
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Log.d(TAG, "From: " + remoteMessage.getFrom());

		// Check if message contains a data payload.
		if (remoteMessage.getData().size() > 0) {
			Log.d(TAG, "Message data payload: " + remoteMessage.getData());

			handleNow(remoteMessage.getData().get("topicId"),
					remoteMessage.getData().get("title"),
					remoteMessage.getData().get("authorId"),
					remoteMessage.getData().get("message"));
		}

		// Check if message contains a notification payload.
		if (remoteMessage.getNotification() != null) {
			Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
		}
	}

	/**
	 * Create and show a simple notification containing the received FCM message.
	 *
	 * @param messageBody FCM message body received.
	 */
	private void sendNotification(String topicId, String title, String messageBody) {
		Log.d(TAG, "sendNotification: sending system notification about a received forum post");
		Intent notificationIntent = new Intent(this, MainActivity.class);
		// Brings an existing MainActivity to the top and finishes activities above it.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationIntent.putExtra("topicId", topicId);
		notificationIntent.setAction("OPEN_FORUMS");

		// Set the flag of the pending intent for Android M
		int pendingIntentFlag = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT;
		} else {
			pendingIntentFlag = PendingIntent.FLAG_ONE_SHOT;
		}

		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, notificationIntent,
                pendingIntentFlag);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// Before O there are no channels, so the sound is set on the builder. From O, sound and
		// vibration come from the channel.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.small_icon)
					.setContentTitle(title)
					.setContentText(messageBody)
					.setAutoCancel(true)
					.setSound(defaultSoundUri)
					.setContentIntent(pendingIntent);
			notificationManager.notify(PLM_LANDLORD_FORUMS_ID /* ID of notification */,
                    notificationBuilder.build());
		} else {
			Notification.Builder notificationBuilder = new Notification.Builder(this, CHANNEL_ID)
					.setSmallIcon(R.drawable.small_icon)
					.setContentTitle(title)
					.setContentText(messageBody)
					.setAutoCancel(true)
					.setContentIntent(pendingIntent);
			notificationManager.notify(PLM_LANDLORD_FORUMS_ID /* ID of notification */,
                    notificationBuilder.build());
		}
	}

	/**
	 * Schedule a job using FirebaseJobDispatcher.
	 */
	private void scheduleJob() {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = dispatcher.newJobBuilder()
                .setService(CustomJobService.class)
                .setTag("my-job-tag")
                .build();
        dispatcher.schedule(myJob);
	}

	/**
	 * Shows a notification for a forum post unless it was written by the signed-in user.
	 */
	private void handleNow(String topicId, String title, String authorId, String messageBody) {
		// requires a signed-in user
		if (FSManager.signedInUser == null) {
			return;
		}
		// The channel must exist before posting, or notifications on O and later are not shown.
		initChannels(this);

		// Do not show notification if the authorId is the same as current logged in user Id.
		if (FSManager.signedInUser.documentSnapshot != null &&
				authorId.equals(FSManager.signedInUser.documentSnapshot.getId())) {
			Log.d(TAG, "Do not show notification if the authorId is the same as current logged in user Id.");
			return;
		}

		sendNotification(topicId, title, messageBody);
		Log.d(TAG, "Short lived task is done.");
	}
}
