/*
 * Runs the community forum under Robolectric with the LocalFirebase rule. One test writes three
 * topics, one of them blocked, opens the forum while signed out, and checks that there is one row
 * per category and that the maintenance row lists two topics. The other logs a new account in
 * through FSManager and checks that success is reported once, with the signed-in user already set.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dramevio.propertyleasemanager.GoogleAccounts;
import com.dramevio.propertyleasemanager.LocalFirebase;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.business.firestore.ForumManager;
import com.dramevio.propertyleasemanager.business.firestore.model.Categories;
import com.dramevio.propertyleasemanager.databinding.LayoutForumTopicsBinding;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LandlordsCommunityForumActivityTest {

    @Rule public LocalFirebase firebase = new LocalFirebase();

    /**
     * Builds a topic document with the fields this test supplies: moderated, not closed or
     * blocked, no likes, flags or photos, three views and the current time. Callers change single
     * fields, such as "blocked", before writing.
     */
    private static Map<String, Object> topic(String title, String categoryId) {
        Map<String, Object> t = new HashMap<>();
        t.put("title", title);
        t.put("category_id", categoryId);
        t.put("postedBy_id", "ann@example.com");
        // The view count is a long, matching how Firestore returns whole numbers.
        t.put("views", 3L);
        t.put("redFlaggedBy", new ArrayList<String>());
        t.put("likedBy", new ArrayList<String>());
        t.put("photosList", new ArrayList<String>());
        t.put("closed", false);
        t.put("blocked", false);
        t.put("blockedReason", "");
        t.put("moderated", true);
        t.put("moderatedBy_id", "");
        t.put("date_posted", System.currentTimeMillis());
        return t;
    }

    @Test
    public void eachCategoryIsListedWithItsTopicsWhileLoggedOut() {
        // FSManager writes the forum's eleven fixed categories; "9" is Property Maintenance.
        FirebaseFirestore db = FSManager.getDbInstance();
        // The set calls are not awaited; the idle below runs queued main-looper work before the
        // activity reads the topics.
        db.collection(ForumManager.COLLECTION_TOPICS).document("t1").set(topic("Leaky roof", "9"));
        db.collection(ForumManager.COLLECTION_TOPICS).document("t2").set(topic("Broken boiler", "9"));
        Map<String, Object> blocked = topic("Spam offer", "9");
        blocked.put("blocked", true);
        // The blocked topic is in the same category, so a maintenance count of two shows that
        // blocked topics are left out.
        db.collection(ForumManager.COLLECTION_TOPICS).document("t3").set(blocked);
        shadowOf(Looper.getMainLooper()).idle();

        LandlordsCommunityForumActivity activity = Robolectric.buildActivity(LandlordsCommunityForumActivity.class).setup().get();
        // This idle lets the activity's topic queries deliver their results before the rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Not logged in", activity.tvUsername.getText().toString());
        // There must be one row for each entry of Categories.categoryList.
        assertEquals(Categories.categoryList.length, activity.ll_topicsList.getChildCount());
        LayoutForumTopicsBinding rules = LayoutForumTopicsBinding.bind(activity.ll_topicsList.getChildAt(0));
        // Index 8 is the ninth row, which the assertion below expects to be the category with id
        // "9".
        LayoutForumTopicsBinding maintenance = LayoutForumTopicsBinding.bind(activity.ll_topicsList.getChildAt(8));
        assertEquals("Forums Rules", rules.tvCategoryTitle.getText().toString());
        // No topic was written to the rules category, so its list is empty.
        assertEquals(0, rules.recycler.getAdapter().getItemCount());
        assertEquals("Property Maintenance", maintenance.tvCategoryTitle.getText().toString());
        assertEquals(2, maintenance.recycler.getAdapter().getItemCount());
    }

    @Test
    public void aNewUsersFirstLoginReportsSuccessOnceTheUserIsCreated() {
        // Who is signed in each time the login reports success.
        List<String> signedInOnSuccess = new ArrayList<>();
        FSManager.login(GoogleAccounts.of("ann@example.com", "Ann", "Lee"), new FSManager.UserAuthCallback() {
            @Override
            public void onSuccess(Void data) {
                // Records who is signed in at each success call, so the assertion checks both that
                // onSuccess ran once and that signedInUser was already set; null is recorded if it
                // was not.
                signedInOnSuccess.add(FSManager.signedInUser == null ? null : FSManager.signedInUser.email);
            }

            @Override
            public void onFailure(String error) {
                // Any reported failure fails the test with the given message.
                fail(error);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // A single-entry list means success was reported exactly once, after the user was set.
        assertEquals(Collections.singletonList("ann@example.com"), signedInOnSuccess);
    }
}
