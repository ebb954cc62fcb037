/*
 * Reads and writes the app's forum in Cloud Firestore and keeps its post photos in Firebase
 * Storage, passing every result back through a callback because each call is asynchronous.
 * Categories are read in orderIndex order, and topics are read with blocked == false, newest
 * date_posted first. A topic is posted in two writes, the text document first and then the topic
 * that references it. Posting reads FSManager.signedInUser, so a user must be signed in first. The
 * nested StorageManager stores images under
 * forum-resources/images/<topics|user_replies>/<postId>/<n>.jpg and hands back the bare file
 * names, the same form that getTopicPhotos and deleteTopicPhotos take in their photosList.
 */
package com.dramevio.propertyleasemanager.business.firestore;

import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.firestore.model.Category;
import com.dramevio.propertyleasemanager.business.firestore.model.Reply;
import com.dramevio.propertyleasemanager.business.firestore.model.Topic;
import com.dramevio.propertyleasemanager.business.firestore.model.TopicText;
import com.dramevio.propertyleasemanager.business.firestore.model.User;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Every member is static and no call blocks: results reach the caller only inside Firebase task
 * listeners, so callers must act on the callback and not on the return.
 */
public class ForumManager {

    public static final String TAG = "ForumManager";

    public static final String COLLECTION_CATEGORIES = "categories";
    public static final String COLLECTION_TOPICS = "topics";
    public static final String COLLECTION_TOPICS_TEXT = "topicsText";
    public static final String COLLECTION_REPLIES = "replies";

    /**
     * Cap on how many of the newest topics getCategoriesAndTopics keeps for each category; the
     * total count is still reported in full.
     */
    public static final int MAX_TOPICS_TO_SHOW = 4;
    public static final int MAX_VISIBLE_TOPICS = 4;

    /**
     * Gets the saved Reply from postReply, with its id already set from the new document.
     */
    public interface OnPostReplyReadyCallback extends FSManager.OnReadyCallback<Reply>{}
    /**
     * Gets the unblocked topics from getLatestTopics, newest first, or the exception message when
     * the query fails.
     */
    public interface OnGetLatestTopicsSuccessCallback{

        void onSuccess(List<Topic> topic);

        void onFailure(String reason);
    }
    /**
     * Categories are keyed by document id in orderIndex order. topicCount holds only categories
     * whose topic query returned at least one document. forumContent holds up to
     * MAX_TOPICS_TO_SHOW topics per category.
     */
    public interface OnGetCategoriesAndTopicsCallback{

        void onSuccess(LinkedHashMap<String, Category> categories, LinkedHashMap<String, Integer> topicCount, ForumContent forumContent);

        void onFailure(String reason);
    }
    /**
     * Gets the Topic from postTopic after both of its documents are written, with id set to the
     * topic document's id.
     */
    public interface OnPostTopicReadyCallback extends FSManager.OnReadyCallback<Topic>{}

    /**
     * Gets a ForumContent whose map has exactly one key, the requested category id.
     */
    public interface OnGetTopicsSuccessCallback{

        void onSuccess(ForumContent topics);

        void onFailure(String reason);
    }

    public interface OnGetCategoriesCallback{

        void onSuccess(LinkedHashMap<String, Category> categories);

        void onFailure(String reason);
    }

    /**
     * Returns only the category's "title" field, not a Category object. A failed read passes the
     * exception message to onFailure.
     */
    public static void getCategory(String categoryId, final FSManager.OnReadyCallback<String> callback){
        final FirebaseFirestore db = FSManager.getDbInstance();
        db.collection(COLLECTION_CATEGORIES).document(categoryId).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if(task.isSuccessful()){
                    callback.onSuccess(task.getResult().getString("title"));
                }else{
                    callback.onFailure(task.getException().getMessage());
                }
            }
        });
    }

    /**
     * Runs one category query and then one topic query per category, all in flight at once, and
     * calls onSuccess once, after every topic query has finished. Only a failed category query
     * reaches onFailure. A failed per-category topic query is logged and counted as finished, so
     * that category is reported with an empty list.
     */
    public static void getCategoriesAndTopics(final OnGetCategoriesAndTopicsCallback callback){

        final ForumContent forumContent = new ForumContent();
        final LinkedHashMap<String, Category> categories = new LinkedHashMap<>();
        final LinkedHashMap<String, Integer> categoriesTopicCount = new LinkedHashMap<>();
        final FirebaseFirestore db = FSManager.getDbInstance();
        db.collection(COLLECTION_CATEGORIES).orderBy("orderIndex")
                .get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {

            // Lives on the outer listener, so every inner topic listener shares and increments
            // this one counter. Firebase delivers these listeners on the main thread by default,
            // so the increments do not interleave.
            int completedTopics = 0;

            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {

                // With no categories no topic query starts, so the completion check below could
                // never fire. The empty maps are therefore reported here, and the loop that
                // follows does nothing.
                if(queryDocumentSnapshots.isEmpty())
                    callback.onSuccess(categories, categoriesTopicCount, forumContent);

                for(final DocumentSnapshot snapshot : queryDocumentSnapshots.getDocuments()){

                    // Every category gets its entry and an empty topic list before its query runs.
                    // A category whose query returns nothing or fails is still present in the
                    // result.
                    categories.put(snapshot.getId(), new Category(snapshot));
                    forumContent.map.put(snapshot.getId(), new ArrayList<>());
                    Log.d(TAG, "obtaining topics for category: " + snapshot.get("title"));

                    // Equality filters combined with orderBy on another field need a
                    // Firestore composite index on those fields.
                    db.collection(COLLECTION_TOPICS).whereEqualTo("blocked", false)
                            .whereEqualTo("category_id", snapshot.getId())
                            .orderBy("date_posted", Query.Direction.DESCENDING).get()
                            .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                                @Override
                                public void onSuccess(QuerySnapshot snap) {
                                    if(!snap.isEmpty()){
                                        List<Topic> topics = new ArrayList<>();
                                        for(DocumentSnapshot doc : snap){
                                            topics.add(new Topic(doc));
                                            // The query returns topics newest first, so the loop
                                            // stops after the four most recent. For example, 7
                                            // topics give a list of 4, but the count is 7.
                                            if(topics.size() == MAX_TOPICS_TO_SHOW)
                                                break;
                                        }
                                        // Records the full result size, not the capped list
                                        // length, so the UI can show how many topics exist beyond
                                        // those displayed.
                                        categoriesTopicCount.put(snapshot.getId(), snap.size());
                                        forumContent.map.put(snapshot.getId(), topics);
                                    }
                                    completedTopics = completedTopics + 1;

                                    // categories.size() is final by now, because the loop has put
                                    // every category before any listener can run. With 3
                                    // categories, whichever topic query finishes third triggers
                                    // the single onSuccess call.
                                    if(completedTopics == categories.size())
                                        callback.onSuccess(categories, categoriesTopicCount, forumContent);

                                }
                            }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // Counted like a success, so one failed category query cannot stop the
                            // overall callback. That category keeps the empty list it was given
                            // earlier.
                            completedTopics = completedTopics + 1;
                            if(completedTopics == categories.size())
                                callback.onSuccess(categories, categoriesTopicCount, forumContent);

                            Log.d(TAG, "onFailure: " + e);
                        }
                    });
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Only the category query's failure surfaces to the caller. Topic query failures
                // never do.
                callback.onFailure(e.getMessage());
            }
        });
    }

    /**
     * Same ordered category query as getCategoriesAndTopics but without topics. An empty
     * collection gives an empty map through onSuccess, not onFailure.
     */
    public static void getCategories(final OnGetCategoriesCallback callback){

        final LinkedHashMap<String, Category> map = new LinkedHashMap<>();
        final FirebaseFirestore db = FSManager.getDbInstance();
        db.collection(COLLECTION_CATEGORIES).orderBy("orderIndex")
                .get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                for(DocumentSnapshot snapshot : queryDocumentSnapshots.getDocuments()){
                    map.put(snapshot.getId(), new Category(snapshot));
                }
                callback.onSuccess(map);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                callback.onFailure(e.getMessage());
            }
        });
    }

    /**
     * Unlike getCategoriesAndTopics, this returns every unblocked topic of the category with no
     * cap, newest first. A category with no topics gives an empty list under its id.
     */
    public static void getTopics(final String category, final OnGetTopicsSuccessCallback callback){
        final ForumContent content = new ForumContent();
        FirebaseFirestore db = FSManager.getDbInstance();
        db.collection(COLLECTION_TOPICS).whereEqualTo("blocked", false)
                .whereEqualTo("category_id", category).orderBy("date_posted", Query.Direction.DESCENDING)
                .get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                List<Topic> topics = new ArrayList<>();
                for(DocumentSnapshot doc : queryDocumentSnapshots){
                    topics.add(new Topic(doc));
                }
                content.map.put(category, topics);
                callback.onSuccess(content);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                callback.onFailure(e.getMessage());
                Log.d(TAG, "onFailure: " + e);
            }
        });
    }

    /**
     * Reads across all categories, keeping only unblocked topics, newest first. limit is passed
     * straight to the Firestore query as the maximum number of documents.
     */
    public static void getLatestTopics(int limit, final OnGetLatestTopicsSuccessCallback callback){
        final FirebaseFirestore db = FSManager.getDbInstance();
        db.collection(COLLECTION_TOPICS).whereEqualTo("blocked", false)
                .orderBy("date_posted", Query.Direction.DESCENDING).limit(limit)
                .get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                List<Topic> topics = new ArrayList<>();
                for(DocumentSnapshot snapshot : queryDocumentSnapshots){
                    topics.add(new Topic(snapshot));
                }
                callback.onSuccess(topics);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                callback.onFailure(e.getMessage());
            }
        });
    }

    /**
     * Asks for at most one reply, the newest unblocked one of the topic, and returns its
     * date_posted as a long. No replies is reported through onFailure as "Zero Results", and a
     * failed query as "Failed to get replies", so callers must tell the two apart by message.
     */
    public static void getLastReplyDateForTopic(String topicId, final FSManager.OnReadyCallback<Long> callback){

        FirebaseFirestore db = FSManager.getDbInstance();
        db.collection(COLLECTION_REPLIES).whereEqualTo("blocked", false)
                .whereEqualTo("topicIdRef", topicId).orderBy("date_posted",
                Query.Direction.DESCENDING).limit(1).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                // getResult() is checked for null before use, and a failed task never reaches
                // getDocuments().
                if(task.isSuccessful() && task.getResult() != null){
                    if(task.getResult().getDocuments().size() > 0){
                        long time = task.getResult().getDocuments().get(0).getLong("date_posted");
                        callback.onSuccess(time);
                    }else{
                        callback.onFailure("Zero Results");
                    }

                }else{
                    callback.onFailure("Failed to get replies");
                }
            }
        });

    }

    /**
     * The topic body is written first to topicsText, so that the topic document can store a
     * reference to it. If the second write fails, the text document is deleted so that no body is
     * left without a topic. A failure of either write reaches onFailure with the exception
     * message.
     */
    public static void postTopic(String categoryId, String content, String textNodeName, final OnPostTopicReadyCallback callback){

        TopicText topicText = new TopicText(content);
        final FirebaseFirestore db = FSManager.getDbInstance();
        db.collection(COLLECTION_TOPICS_TEXT).add(topicText).addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
            @Override
            public void onSuccess(final DocumentReference textReference) {

                // Requires a signed-in user. The user's document snapshot becomes the topic's
                // author, and the same User object's topic counter is incremented after posting.
                final User user = FSManager.signedInUser;
                final Topic topic = new Topic(textNodeName, textReference, categoryId, user.documentSnapshot);
                db.collection(COLLECTION_TOPICS).add(topic).addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(final DocumentReference topicReference) {
                        SharedPreferences settings = Preferences.getUserPrefs();
                        // Subscription is on unless the user has turned off "subscribe_to_topics"
                        // (default true). The Firestore id of the new topic is used as the
                        // messaging topic name.
                        if(settings.getBoolean("subscribe_to_topics", true)){
                            FSMessaging.subscribeToTopic(topicReference.getId());
                        }
                        user.incrementTopicPosts();
                        // The Topic was built before Firestore assigned its id, so the id is
                        // copied back here before the object is handed to the caller.
                        topic.id = topicReference.getId();
                        callback.onSuccess(topic);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        textReference.delete(); //cleanup orphan forum text data
                        callback.onFailure(e.getMessage());
                    }
                });

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                callback.onFailure(e.getMessage());
            }
        });
    }

    /**
     * Replaces the whole photosList field of the topic document with the given list rather than
     * appending. A missing document or other failure reaches onFailure.
     */
    public static void updateTopicPhotoList(String topicId, List<String> photoList,
                                            final FSManager.OnReadyCallback<Void> callback){

        FirebaseFirestore db = FSManager.getDbInstance();
        db.collection(COLLECTION_TOPICS).document(topicId)
                .update("photosList", photoList)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callback.onSuccess(null);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                callback.onFailure(e.getMessage());
            }
        });
    }

    /**
     * Edits the separate topicsText document that topic.textIdRef points to. The topic document
     * itself, including its date_posted, is not touched.
     */
    public static void updateTopicText(Topic topic, String newContent, final FSManager.OnReadyCallback<Void> callback){

        topic.textIdRef.update("text", newContent)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        callback.onSuccess(null);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                callback.onFailure(e.getMessage());
            }
        });
    }

    /**
     * Stores the reply with the author's document reference and the topic id, then updates
     * messaging, the user counters and the reply's id. Requires FSManager.signedInUser to be set.
     */
    public static void postReply(String topicId, String topicOwnerId, String content,
                                 final OnPostReplyReadyCallback callback){

        final User user = FSManager.signedInUser;
        final Reply reply = new Reply(content,
                user.documentSnapshot.getReference(), topicId);

        final FirebaseFirestore db = FSManager.getDbInstance();
        db.collection(COLLECTION_REPLIES).add(reply)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(final DocumentReference replyReference) {
                        reply.id = replyReference.getId();
                        // Only someone other than the topic owner is subscribed here. postTopic
                        // already subscribes the author when creating a topic, under the same
                        // preference.
                        if(!topicOwnerId.equals(user.documentSnapshot.getId())){
                            SharedPreferences settings = Preferences.getUserPrefs();
                            if(settings.getBoolean("subscribe_to_topics", true)){
                                FSMessaging.subscribeToTopic(topicId);
                            }
                        }
                        // The counter is updated only after the reply document is stored, so a
                        // failed post never changes it.
                        user.incrementUserReplies();
                        callback.onSuccess(reply);
                    }}).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                callback.onFailure(e.getMessage());
                Log.d(TAG, "onFailure: " + e);
            }});

    }

    /**
     * Helper class for retrieving and storing topics. This class maps a category id to the list
     * of the topics associated with it.
     */
    public static class ForumContent{

        /**
         * Keyed by category id. Each list keeps the order of the query that filled it, newest
         * first.
         */
        public HashMap<String, List<Topic>> map = new HashMap<>();
    }

    /**
     * For uploading, retrieving or deleting topic or reply related photos, The topic images will
     * be within the topics folder while the user reply images will be within the user_replies
     * folder. To identify the right topic or reply to attach the photo, each topic or reply is
     * allocated a folder named after its id within the appropriate location.
     */
    public static class StorageManager {

        /**
         * TOPIC_POST selects the "topics" folder, and any other value selects "user_replies".
         */
        public enum POST_TYPE{TOPIC_POST, USER_REPLY}; //whether the photos picked or retrieved is topic or user reply
        public static int MAX_TOPIC_IMAGES_UPLOAD_LIMIT = 4;
        /**
         * Also the number of slot names, 0.jpg and 1.jpg, that getReplyPhotos and
         * deleteReplyPhotos probe for each reply.
         */
        public static int MAX_USER_REPLY_IMAGES_UPLOAD_LIMIT = 2;
        /**
         * Every StorageManager method opens storage through this bucket URL instead of the app's
         * default bucket.
         */
        private static final String BUCKET = "gs://YOUR_FIREBASE_STORAGE_BUCKET";
        /**
         * Counts finished uploads for the current postPhotos call. Each call resets it to zero
         * before starting its uploads.
         */
        private static int completedPhotos;

        public interface OnUploadPhotosCompletedListener{
            void completed(List<String> photoNames);
        }

        public interface OnPhotoDownloadedListener{
            void downloaded(Uri uri);
        }

        /**
         * Uploads the photos as 0.jpg, 1.jpg, ... in list order and reports the names of those
         * that uploaded. Failed uploads are left out, so the list can be shorter than the input.
         * An empty input calls back at once with an empty list.
         */
        public static void postPhotos(POST_TYPE type, String postId, List<Uri> originalUris,
                                      final OnUploadPhotosCompletedListener callback){

            FirebaseStorage storage = FirebaseStorage.getInstance(BUCKET);
            StorageReference reference = storage.getReference();
            String postTypeFolder = type == POST_TYPE.TOPIC_POST ? "topics" : "user_replies";
            int counter = 0;
            completedPhotos = 0;
            final List<String> names = new ArrayList<>();
            if(originalUris.isEmpty())
                callback.completed(names);
            for(Uri uri : originalUris){

                // Each file name is fixed from the loop position before the upload starts. Names
                // do not depend on completion order, and a failed upload leaves a gap in the
                // numbering.
                String photoName = counter + ".jpg";

                StorageReference postRef = reference.child("forum-resources/images/"
                        + postTypeFolder + "/" + postId + "/" + photoName);

                StorageMetadata metadata = new StorageMetadata.Builder()
                        .setContentType("image/jpg")
                        .setCustomMetadata("ownerId",
                                FSManager.signedInUser.email).build();

                // Incremented after the name is built, so the first photo is 0.jpg.
                counter = counter + 1;

                postRef.putFile(uri, metadata).addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                        // Failed uploads are counted too; otherwise a single failure would keep
                        // the count below originalUris.size() and the callback would never fire.
                        completedPhotos = completedPhotos + 1;
                        if(task.isSuccessful()){
                            names.add(photoName);
                        }
                        if(completedPhotos == originalUris.size()){
                            // Names are added in completion order, not list order, so after the
                            // reverse the order reflects finishing times, not the order of
                            // originalUris.
                            Collections.reverse(names);
                            callback.completed(names);
                        }

                    }
                });
            }
        }

        /**
         * Adds photos to a post that already has some. Each new photo takes the lowest index whose
         * file name is not in uploadedPhotos, so existing files are not overwritten. Completion,
         * failure handling and the empty case work like the other postPhotos.
         */
        public static void postPhotos(POST_TYPE type, String postId, List<String> uploadedPhotos,
                                      List<Uri> originalUris, final OnUploadPhotosCompletedListener callback){

            FirebaseStorage storage = FirebaseStorage.getInstance(BUCKET);
            StorageReference reference = storage.getReference();
            String postTypeFolder = type == POST_TYPE.TOPIC_POST ? "topics" : "user_replies";
            completedPhotos = 0;
            final List<String> names = new ArrayList<>();
            // Declared outside the loop, so each photo's search continues from where the previous
            // one stopped and two new photos never get the same index.
            int index = 0;
            if(originalUris.isEmpty())
                callback.completed(names);
            for(Uri uri : originalUris){

                String path;
                StringBuilder builder = new StringBuilder();

                // pick the first file name not already used by the post
                do {
                    path = "forum-resources/images/"
                            + postTypeFolder + "/" + postId + "/" + index + ".jpg";
                    // Clears the previous attempt's name so that only the current candidate is
                    // compared with uploadedPhotos.
                    if (builder.length() > 0) builder.delete(0, builder.length());
                    // Keeps only the file name after the last slash, the form used in
                    // uploadedPhotos and in the returned list.
                    builder.append(path.substring(path.lastIndexOf("/") + 1));
                    index = index + 1;
                }while (uploadedPhotos.contains(builder.toString()));

                StorageReference postRef = reference.child(path);

                StorageMetadata metadata = new StorageMetadata.Builder()
                        .setContentType("image/jpg")
                        .setCustomMetadata("ownerId",
                                FSManager.signedInUser.email).build();


                postRef.putFile(uri, metadata).addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                        completedPhotos = completedPhotos + 1;
                        if(task.isSuccessful()){
                            // builder is local to this loop pass, so each listener reports the
                            // name its own file was stored under.
                            names.add(builder.toString());
                        }
                        if(completedPhotos == originalUris.size()){
                            Collections.reverse(names);
                            callback.completed(names);
                        }
                    }
                });
            }
        }

        /**
         * Asks for a download URL for each name in photosList. Callbacks arrive in completion
         * order, not list order. A name whose URL lookup fails is skipped silently, so the
         * listener may be called fewer times than there are names.
         */
        public static void getTopicPhotos(String topicId, List<String> photosList, final OnPhotoDownloadedListener callback){

            FirebaseStorage storage = FirebaseStorage.getInstance(BUCKET);
            StorageReference reference = storage.getReference();
            for(String photoName : photosList){
                StorageReference photoRef = reference.child(
                        "forum-resources/images/"
                                + "topics/" + topicId + "/" + photoName);

                Log.d(TAG, "getTopicPhotos: from " + photoRef);
                photoRef.getDownloadUrl().addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(@NonNull Task<Uri> task) {
                        if(task.isSuccessful())
                            callback.downloaded(task.getResult());
                    }
                });
            }
        }

        /**
         * Reply photos have no stored name list, so every possible slot from 0.jpg up to the limit
         * is probed. Slots with no file fail and are skipped, and each existing photo is reported
         * once, in completion order.
         */
        public static void getReplyPhotos(String replyId, final OnPhotoDownloadedListener callback){

            FirebaseStorage storage = FirebaseStorage.getInstance(BUCKET);
            StorageReference reference = storage.getReference();
            for(int x = 0; x < MAX_USER_REPLY_IMAGES_UPLOAD_LIMIT; x++){
                StorageReference photoRef = reference.child("forum-resources/images/"
                        + "user_replies/" + replyId + "/" + x + ".jpg");

                Log.d(TAG, "getTopicPhotos: from " + photoRef);
                photoRef.getDownloadUrl().addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(@NonNull Task<Uri> task) {
                        if(task.isSuccessful())
                            callback.downloaded(task.getResult());
                    }
                });
            }
        }

        /**
         * Issues a delete for every possible reply slot name and ignores the results, so a slot
         * with no file is simply a failed delete that no one observes.
         */
        public static void deleteReplyPhotos(String replyId) {
            FirebaseStorage storage = FirebaseStorage.getInstance(BUCKET);
            StorageReference reference = storage.getReference();
            for(int x = 0; x < MAX_USER_REPLY_IMAGES_UPLOAD_LIMIT; x++){
                reference.child("forum-resources/images/"
                        + "user_replies/" + replyId + "/" + x + ".jpg").delete();
            }
        }

        /**
         * Deletes only the names in photosList and ignores each result. Files in the topic's
         * folder that are not listed stay in place.
         */
        public static void deleteTopicPhotos(String topicId, List<String> photosList) {
            FirebaseStorage storage = FirebaseStorage.getInstance(BUCKET);
            StorageReference reference = storage.getReference();
            for(String photoName : photosList){
                reference.child("forum-resources/images/"
                        + "topics/" + topicId + "/" + photoName).delete();
            }
        }

        /**
         * Builds the path from the numeric index, so it only finds files named <index>.jpg as
         * postPhotos creates them. Success or the failure message is passed to the callback.
         */
        public static void deletePhoto(POST_TYPE type, String postId, int photoIndex, final FSManager.OnReadyCallback<Void> callback) {
            FirebaseStorage storage = FirebaseStorage.getInstance(BUCKET);
            StorageReference reference = storage.getReference();
            reference.child("forum-resources/images/"
                    + (type == POST_TYPE.TOPIC_POST ? "topics" : "user_replies")
                    + "/" + postId + "/" + photoIndex + ".jpg")
                    .delete().addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    callback.onSuccess(null);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    callback.onFailure(e.getMessage());
                }
            });
        }
    }


}
