/*
 * Drives the landlords forum against the local Firebase that the LocalFirebase rule sets up. A
 * signed-in member creates a topic, opens it, edits it and replies, goes back to the forum,
 * reopens the topic, and finally reads her counters from the users collection. Each click is
 * followed by idle() so work posted to the main looper runs before the next check. Started
 * activities are only recorded by the shadow, so each intent is taken from it and the activity is
 * built by hand.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dramevio.propertyleasemanager.GoogleAccounts;
import com.dramevio.propertyleasemanager.LocalFirebase;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.databinding.LayoutForumTopicsBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

    @Rule
    public final LocalFirebase firebase = new LocalFirebase();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds a dialog by the tag it was shown under. The fragment must already exist and have its
     * view, or this throws.
     */
    private static View form(androidx.fragment.app.FragmentActivity host, String tag) {
        return ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    @Test
    public void memberPostsEditsRepliesAndReadsBackTheTopicWithCounts() {
        // Ann signs in before the forum opens. Her email is also the id of the users document read
        // at the end.
        FSManager.login(GoogleAccounts.of("ann@example.com", "Ann", "Lee"), null);
        idle();
        LandlordsCommunityForumActivity forum = Robolectric.buildActivity(LandlordsCommunityForumActivity.class).setup().get();
        idle();

        forum.fab.performClick();
        idle();
        View newTopic = form(forum, "New Topic");
        ((EditText) newTopic.findViewById(R.id.etTopicText)).setText("The boiler leaks.\nWho fixes it?");
        // The first tap has no title, so the form stays open with an error, and the same view is
        // filled in and sent again.
        newTopic.findViewById(R.id.btnOK).performClick();
        idle();
        // A topic needs a title.
        assertEquals("Please enter a title...",
                ((TextInputLayout) newTopic.findViewById(R.id.til_topicTitle)).getError().toString());
        ((EditText) newTopic.findViewById(R.id.etTopicTitle)).setText("Leaking boiler");
        newTopic.findViewById(R.id.btnOK).performClick();
        idle();

        // Posted under the first category open to members, at the top of its list.
        LayoutForumTopicsBinding category = LayoutForumTopicsBinding.bind(forum.ll_topicsList.getChildAt(1));
        assertEquals(View.GONE, category.tvNoPosts.getVisibility());
        RecyclerView topics = category.recycler;
        // Tapping the row's container starts the topic screen. The intent captured next is reused
        // later to open the topic a second time.
        topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_container).performClick();
        Intent open = shadowOf(forum).getNextStartedActivity();
        TopicActivity page = Robolectric.buildActivity(TopicActivity.class, open).setup().get();
        idle();
        assertEquals("Leaking boiler", page.tvTopicTitle.getText().toString());

        // The edit action is expected to be visible for Ann, who wrote the topic.
        assertTrue(page.toolbar.getMenu().findItem(R.id.action_edit_post).isVisible());
        page.toolbar.getMenu().performIdentifierAction(R.id.action_edit_post, 0);
        idle();
        View edit = form(page, "Edit Topic");
        ((EditText) edit.findViewById(R.id.etTopicText)).setText("The boiler leaks.\nWho pays?");
        edit.findViewById(R.id.btnOK).performClick();
        idle();
        // The edited text shows on the open page without reloading it.
        assertEquals("The boiler leaks.\nWho pays?", page.tvPostText.getText().toString());

        page.etReplyText.setText("The landlord does.");
        page.btnPost.performClick();
        idle();
        assertEquals("User Replies (1)", page.tvReplies.getText().toString());

        // Back in the forum, the member's stats and the topic's row count the view and the reply.
        shadowOf(forum).receiveResult(open, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("1", forum.tvRepliesPosted.getText().toString());
        View row = LayoutForumTopicsBinding.bind(forum.ll_topicsList.getChildAt(1)).recycler
                .findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", ((TextView) row.findViewById(R.id.tvReplies)).getText().toString());
        // One view so far, since the topic page has been opened once.
        assertEquals("1", ((TextView) row.findViewById(R.id.tvViews)).getText().toString());

        // Opening the topic again with the same intent counts a second view, hence "Views: 2"
        // below, while the reply count stays at 1.
        TopicActivity again = Robolectric.buildActivity(TopicActivity.class, open).setup().get();
        idle();
        assertEquals("The boiler leaks.\nWho pays?", again.tvPostText.getText().toString());
        assertEquals("Views: 2 | Replies: 1", again.tvPostStats.getText().toString());
        // The single reply is the only item in the replies list.
        assertEquals(1, again.recycler.getAdapter().getItemCount());
        // getResult() is called at once, so the read must already have finished; an unfinished
        // Task throws here.
        DocumentSnapshot ann = FSManager.getDbInstance().collection("users").document("ann@example.com").get().getResult();
        // The edit did not add to the post count, so there is one topic and one reply.
        assertEquals(1L, (long) ann.getLong("numTopicPosts"));
        assertEquals(1L, (long) ann.getLong("numUserReplies"));
    }
}
