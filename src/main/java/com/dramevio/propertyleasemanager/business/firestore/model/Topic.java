package com.dramevio.propertyleasemanager.business.firestore.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dramevio.propertyleasemanager.activities.TopicActivity;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.IgnoreExtraProperties;
import com.google.firebase.firestore.PropertyName;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A forum topic. The opening post's text lives in the document referenced by textIdRef, not in
 * this object.
 */
@IgnoreExtraProperties
public class Topic {
    @Exclude
    public String id; // Document Id

    // Title of Topic Post
    public String title;

    /**
     * Stored as a DocumentReference. In contrast, postedBy_id below is a plain document id string.
     */
    public DocumentReference textIdRef; // A reference to the first post in topic (post that the user created to create the topic itself)
    public String category_id;

    public String postedBy_id; // A document id reference to the user who posted the topic

    /**
     * Never stored and never set by either constructor. Callers must fill it in before
     * createIntentFromTopic, or the extra is null.
     */
    @Exclude
    public String author; // The name or email of the user for display purposes only

    public long date_posted;
    private String timezone;
    public int views; // Num of views for this topic

    public List<String> likedBy; // All user IDs of users who like the topic itself
    public List<String> photosList; // The photos attached to the topic

    public boolean closed;
    public boolean blocked;
    public String blockedReason;

    public boolean moderated;
    public String moderatedBy_id;

    // A list of user IDs who thought the topic was rude or crude or offensive
    public List<String> redFlaggedBy;

    // Firebase
    public Topic() {

    }

    /**
     * Only the id of the author's user document is kept, not the reference.
     */
    public Topic(String title, DocumentReference textIdRef, String category_id, DocumentSnapshot postedBy_doc) {

        this.title = title;
        this.textIdRef = textIdRef;
        this.category_id = category_id;
        postedBy_id = postedBy_doc.getId();

        views = 0;

        redFlaggedBy = new ArrayList<>();
        likedBy = new ArrayList<>();
        photosList = new ArrayList<>();

        closed = false;
        blocked = false;
        blockedReason = "";

        // New topics start out already marked moderated, with a fixed moderator id.
        moderated = true;
        moderatedBy_id = "moderator@forum.example";

        date_posted = System.currentTimeMillis();
        timezone = Calendar.getInstance().getTimeZone().getID();
    }

    // Firebase
    public Topic(DocumentSnapshot documentSnapshot) {
        this.id = documentSnapshot.getId();
        this.title = documentSnapshot.getString("title");
        this.textIdRef = documentSnapshot.getDocumentReference("textIdRef");
        this.category_id = documentSnapshot.getString("category_id");
        this.postedBy_id = documentSnapshot.getString("postedBy_id");
        // views is stored as a 64-bit number and narrowed to int. The field must exist or unboxing
        // fails.
        this.views = documentSnapshot.getLong("views").intValue();

        //noinspection unchecked
        this.redFlaggedBy = (List<String>) documentSnapshot.get("redFlaggedBy");
        //noinspection unchecked
        this.photosList = (List<String>) documentSnapshot.get("photosList");

        // closed, blocked and moderated must all be present, for the same unboxing reason.
        this.closed = documentSnapshot.getBoolean("closed");
        this.blocked = documentSnapshot.getBoolean("blocked");
        this.blockedReason = documentSnapshot.getString("blockedReason");

        this.moderated = documentSnapshot.getBoolean("moderated");

        this.moderatedBy_id = documentSnapshot.getString("moderatedBy_id");
        this.date_posted = documentSnapshot.getLong("date_posted");

        // Documents without a timezone use this device's zone, so the shown zone may not be the
        // poster's.
        if(documentSnapshot.contains("timezone")) {
            this.timezone = documentSnapshot.getString("timezone");
        }
        else {
            this.timezone = Calendar.getInstance().getTimeZone().getID();
        }

        // Missing likedBy becomes an empty list, so callers can add to it without a null check.
        if(documentSnapshot.contains("likedBy")) {
            this.likedBy = (List<String>) documentSnapshot.get("likedBy");
        }
        else {
            this.likedBy = new ArrayList<>();
        }
    }

    @Exclude
    public String getTimezone() {
        return DateTimeUtils.getTimeZoneInShort(this.timezone);
    }

    // Stored zone ID, written to the document under "timezone".
    @PropertyName("timezone")
    public String getTimezoneId() {
        return this.timezone;
    }

    @Exclude
    public int getNumLikes() {
        return (likedBy == null) ? 0 : likedBy.size();
    }

    /**
     * Retrieve the value of the number of replies for this topic
     * based on how many replies there are to this topic in the replies collection.
     * @param callback Handles when the retrieval of the value is ready by implementing this interface.
     */
    @Exclude
    public void getNumReplies(OnGetNumRepliesReadyCallback callback) {
        // id is only set by the snapshot constructor, so call this on a loaded topic. The count
        // comes from downloading every matching reply document, one read per reply.
        FSManager.getDbInstance().collection("replies")
                .whereEqualTo("blocked", false) // Filters out blocked replies
                .whereEqualTo("topicIdRef", id).get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        // A failed query reports its error through onFailure.
                        if(task.isSuccessful()) {
                            QuerySnapshot querySnapshot = task.getResult();
                            List<DocumentSnapshot> documentSnapshots = querySnapshot.getDocuments();

                            int numReplies = documentSnapshots.size();

                            callback.onSuccess(numReplies);
                        }
                        else {
                            Exception e = task.getException();
                            callback.onFailure(e != null ? e.getMessage() : "Failed to retrieve replies");
                        }
                    }
                });
    }

    // This tells the callback when the number of replies has finished retrieving its value.
    public interface OnGetNumRepliesReadyCallback {
        void onSuccess(int numReplies);
        void onFailure(String errorMsg);
    }

    /**
     * The method will dynamically acquire the author's name by retrieving his/her
     * user document.
     *
     * @param callback Handles when the retrieval of the user's name is ready by implementing
     *                 this callback.
     */
    @Exclude
    public void getAuthorName(OnGetAuthorNameReadyCallback callback) {
        // postedBy_id must be non-null to name a document. If the user document does not exist,
        // its email is null and the name comes back as "N/A".
        FSManager.getDbInstance().collection("users")
                .document(postedBy_id).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                User user = new User(documentSnapshot);

                callback.onSuccess(user.getName());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e.getMessage());
            }
        });
    }

    // This tells the callback when the author name has finished retrieving its value.
    public interface OnGetAuthorNameReadyCallback {
        void onSuccess(String authorName);
        void onFailure(String errMsg);
    }

    /**
     * With this static method, you will be able to create the intent without boilerplate code.
     *
     * @param context The context aka "this".
     * @param topic TheTopic post.
     * @param categoryName The name of the category.
     * @return The intent to start the topic page
     */
    @Exclude
    public static Intent createIntentFromTopic(Context context, Topic topic, String categoryName) {
        // These extra keys must match the ones read when the topic page starts. Renaming one here
        // needs the same change there.
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("topicId", topic.id);
        intent.putExtra("topicTitle", topic.title);
        intent.putExtra("topicAuthor", topic.author);
        intent.putExtra("topicAuthorId", topic.postedBy_id);
        intent.putExtra("topicPostDate", topic.date_posted);
        // Passes the short zone form from getTimezone, not the stored zone ID.
        intent.putExtra("topicPostTimeZone", topic.getTimezone());
        intent.putExtra("topicViews", topic.views);
        intent.putExtra("closedTopic", topic.closed);
        intent.putExtra("category", categoryName);

        return intent;
    }

    /**
     * This helps start the intent for you and waits for a result.
     *
     * @param activity The activity, which is usually "this" in context
     * @param topic The topic you want to get from using
     * @param categoryName The name of the category
     * @param REQUEST_CODE The request code to know when the activity is finished.
     */
    @Exclude
    public static void createIntentFromTopicAndStart(Activity activity, Topic topic, String categoryName, int REQUEST_CODE) {
        // REQUEST_CODE comes back to this activity's onActivityResult when the topic page
        // finishes.
        activity.startActivityForResult(createIntentFromTopic(activity, topic, categoryName), REQUEST_CODE);
    }

    @Exclude
    public static void createIntentFromTopicAndStart(Activity activity, Topic topic, String categoryName) {
        activity.startActivity(createIntentFromTopic(activity, topic, categoryName));
    }
}
