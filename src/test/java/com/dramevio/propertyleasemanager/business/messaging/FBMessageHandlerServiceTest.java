/*
 * Checks, under Robolectric with the LocalFirebase rule, that a forum reply message raises a
 * notification only when its author is not the signed-in member. It also checks that tapping that
 * notification leads through MainActivity and LandlordsCommunityForumActivity to the TopicActivity
 * of the replied topic. The test signs in, posts a topic through ForumManager and feeds two
 * RemoteMessages straight to the service. It then replays the notification's saved intent through
 * each activity in turn. Work queued by the sign-in, the post and each activity start runs only
 * when the main looper is idled, so every step after an idle depends on it.
 */
package com.dramevio.propertyleasemanager.business.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.GoogleAccounts;
import com.dramevio.propertyleasemanager.LocalFirebase;
import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.LandlordsCommunityForumActivity;
import com.dramevio.propertyleasemanager.activities.TopicActivity;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.business.firestore.ForumManager;
import com.dramevio.propertyleasemanager.business.firestore.model.Topic;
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

    /**
     * Builds a data-only message for the topic, sent to "/topics/<topicId>". Only authorId differs
     * between the two calls, so the test contrasts the member's own reply with another member's.
     */
    private static RemoteMessage replyBy(String topicId, String authorId) {
        Map<String, String> data = new HashMap<>();
        data.put("topicId", topicId);
        data.put("title", "Landlord Forums - New Reply");
        data.put("authorId", authorId);
        data.put("message", "A user has posted a reply to topic 'Leaking boiler'");
        return new RemoteMessage.Builder("/topics/" + topicId).setData(data).build();
    }

    @Test
    public void replyByAnotherMemberNotifiesAndOpensTheForumAtTheTopic() {
        FSManager.login(GoogleAccounts.of("ann@example.com", "Ann", "Lee"), null);
        // Idles the main looper so the login's queued work has run before the topic is posted.
        shadowOf(Looper.getMainLooper()).idle();
        // Ann's topic in Property Maintenance (category "9").
        Topic[] posted = new Topic[1];
        ForumManager.postTopic("9", "The boiler leaks.", "Leaking boiler", new ForumManager.OnPostTopicReadyCallback() {
            @Override
            public void onSuccess(Topic topic) {
                posted[0] = topic;
            }

            // A failed post leaves posted[0] null, so reading its id below throws instead of
            // asserting.
            @Override
            public void onFailure(String error) {
            }
        });
        // Runs the queued post work so that onSuccess has filled posted[0] before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String topicId = posted[0].id;
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // setupService creates the service so onMessageReceived can be called directly, without a
        // real delivery.
        FBMessageHandlerService service = Robolectric.setupService(FBMessageHandlerService.class);

        // Ann's own reply raises nothing.
        service.onMessageReceived(replyBy(topicId, "ann@example.com"));
        // A null lookup under PLM_LANDLORD_FORUMS_ID means no notification was posted for the
        // member's own reply.
        assertNull(shadowOf(notifications).getNotification(FBMessageHandlerService.PLM_LANDLORD_FORUMS_ID));

        service.onMessageReceived(replyBy(topicId, "bob@example.com"));
        Notification notification = shadowOf(notifications).getNotification(FBMessageHandlerService.PLM_LANDLORD_FORUMS_ID);
        assertEquals("A user has posted a reply to topic 'Leaking boiler'", shadowOf(notification).getContentText().toString());

        // getSavedIntent gives the Intent wrapped in the notification's PendingIntent, which is
        // what a tap would send.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Preferences.setLicenseAgreementAccepted(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent started;
        // MainActivity may start other activities first, so these are skipped until the forum's
        // start is found. If no forum start is queued, getNextStartedActivity returns null and the
        // loop throws.
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (!started.getComponent().getClassName().equals(LandlordsCommunityForumActivity.class.getName()));
        assertEquals(topicId, started.getStringExtra("topicId"));

        // The forum opens the topic with what the stored topic holds: its category and author.
        LandlordsCommunityForumActivity forum = Robolectric.buildActivity(LandlordsCommunityForumActivity.class, started).setup().get();
        // Idling lets the forum load the stored topic and start its page, which is read on the
        // next line.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(forum).getNextStartedActivity();
        TopicActivity topicPage = Robolectric.buildActivity(TopicActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Property Maintenance", ((TextView) topicPage.findViewById(R.id.tvCategoryTitle)).getText().toString());
        // A member's first login stores no name, so the forum names the author by the e-mail.
        assertEquals("ann", ((TextView) topicPage.findViewById(R.id.tvPostAuthor)).getText().toString());
        // The fromNotification extra marks that the topic page was reached from the notification.
        assertTrue(page.hasExtra("fromNotification"));
    }
}
