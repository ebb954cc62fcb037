package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.business.firestore.ForumManager;
import com.dramevio.propertyleasemanager.databinding.LayoutForumTopicsBinding;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LandlordsCommunityForumActivityTest {

    private static Map<String, Object> topic(String title, String categoryId) {
        Map<String, Object> t = new HashMap<>();
        t.put("title", title);
        t.put("category_id", categoryId);
        t.put("postedBy_id", "ann@example.com");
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
        FirebaseFirestore db = FSManager.getDbInstance();
        String[] categories = {"General", "Repairs"};
        for (int i = 0; i < categories.length; i++) {
            Map<String, Object> category = new HashMap<>();
            category.put("title", categories[i]);
            category.put("orderIndex", (long) i);
            db.collection(ForumManager.COLLECTION_CATEGORIES).document("c" + i).set(category);
        }
        db.collection(ForumManager.COLLECTION_TOPICS).document("t1").set(topic("Leaky roof", "c1"));
        db.collection(ForumManager.COLLECTION_TOPICS).document("t2").set(topic("Broken boiler", "c1"));
        shadowOf(Looper.getMainLooper()).idle();

        LandlordsCommunityForumActivity activity = Robolectric.buildActivity(LandlordsCommunityForumActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Not logged in", activity.tvUsername.getText().toString());
        assertEquals(2, activity.ll_topicsList.getChildCount());
        LayoutForumTopicsBinding general = LayoutForumTopicsBinding.bind(activity.ll_topicsList.getChildAt(0));
        LayoutForumTopicsBinding repairs = LayoutForumTopicsBinding.bind(activity.ll_topicsList.getChildAt(1));
        assertEquals("General", general.tvCategoryTitle.getText().toString());
        assertEquals(0, general.recycler.getAdapter().getItemCount());
        assertEquals("Repairs", repairs.tvCategoryTitle.getText().toString());
        assertEquals(2, repairs.recycler.getAdapter().getItemCount());
    }
}
