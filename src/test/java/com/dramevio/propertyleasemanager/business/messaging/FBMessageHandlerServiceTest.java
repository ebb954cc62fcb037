package com.dramevio.propertyleasemanager.business.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dramevio.propertyleasemanager.GoogleAccounts;
import com.dramevio.propertyleasemanager.LocalFirebase;
import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.activities.LandlordsCommunityForumActivity;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FBMessageHandlerServiceTest {

    @Rule
    public final LocalFirebase firebase = new LocalFirebase();

    private static RemoteMessage replyBy(String authorId) {
        Map<String, String> data = new HashMap<>();
        data.put("topicId", "t1");
        data.put("title", "Landlord Forums - New Reply");
        data.put("authorId", authorId);
        data.put("message", "A user has posted a reply to topic 'Leaking boiler'");
        return new RemoteMessage.Builder("/topics/t1").setData(data).build();
    }

    @Test
    public void replyByAnotherMemberNotifiesAndOpensTheForumAtTheTopic() {
        FSManager.login(GoogleAccounts.of("ann@example.com", "Ann", "Lee"), null);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        FBMessageHandlerService service = Robolectric.setupService(FBMessageHandlerService.class);

        // Ann's own reply raises nothing.
        service.onMessageReceived(replyBy("ann@example.com"));
        assertNull(shadowOf(notifications).getNotification(FBMessageHandlerService.PLM_LANDLORD_FORUMS_ID));

        service.onMessageReceived(replyBy("bob@example.com"));
        Notification notification = shadowOf(notifications).getNotification(FBMessageHandlerService.PLM_LANDLORD_FORUMS_ID);
        assertEquals("A user has posted a reply to topic 'Leaking boiler'", shadowOf(notification).getContentText().toString());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Preferences.setLicenseAgreementAccepted(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent started;
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (!started.getComponent().getClassName().equals(LandlordsCommunityForumActivity.class.getName()));
        assertEquals("t1", started.getStringExtra("topicId"));
    }
}
