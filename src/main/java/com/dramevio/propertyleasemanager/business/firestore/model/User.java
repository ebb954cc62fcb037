package com.dramevio.propertyleasemanager.business.firestore.model;

import com.google.firebase.database.IgnoreExtraProperties;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Exclude;

@IgnoreExtraProperties
public class User {
    private String name;
    public String email;

    public long dateCreated;

    public boolean banned;
    public String bannedReason;
    public boolean isModerator;

    public int numTopicPosts;
    public int numUserReplies;
    public int numBlockedPosts;

    @Exclude
    public boolean successfullyCreated;
    @Exclude
    public DocumentSnapshot documentSnapshot;

    public User(String name, String email) {
        this.name = name;
        this.email = email;

        this.dateCreated = System.currentTimeMillis();

        this.banned = false;
        this.bannedReason = "";
        this.isModerator = false;

        this.numTopicPosts = 0;
        this.numUserReplies = 0;
        this.numBlockedPosts = 0;

        successfullyCreated = true;
    }

    /**
     * Keeps the snapshot so the update methods below can write back. Users built by other
     * constructors have no snapshot, and those methods would fail on them.
     */
    public User(DocumentSnapshot documentSnapshot) {
        this.documentSnapshot = documentSnapshot;
        this.name = documentSnapshot.getString("name");
        this.email = documentSnapshot.getString("email");

        // Makes sure the email is not null so that the rest of the values
        // do not return null when retrieved to prevent noNullable errors
        if(this.email != null) {
            // With an email present, every field below must also exist in the document, or
            // unboxing its null value fails.
            this.dateCreated = documentSnapshot.getLong("dateCreated");

            this.banned = documentSnapshot.getBoolean("banned");
            this.bannedReason = documentSnapshot.getString("bannedReason");

            this.isModerator = documentSnapshot.getBoolean("isModerator");

            this.numTopicPosts = documentSnapshot.getLong("numTopicPosts").intValue();
            this.numUserReplies = documentSnapshot.getLong("numUserReplies").intValue();
            this.numBlockedPosts = documentSnapshot.getLong("numBlockedPosts").intValue();

            successfullyCreated = true;
        }
        else {
            // When email is missing, as with a nonexistent document, all counters and flags keep
            // their defaults.
            successfullyCreated = false;
        }
    }

    // This constructor is meant for Firebase
    public User() {

    }

    @Exclude
    public String getName() {
        // The order of importance:
        // 1. First returns name since it is most important
        // 2. If name is null, then return the part of the email before '@'
        // 3. Finally, "N/A" is used.
        return (name != null) ? name : (email == null) ? "N/A" : getTruncatedEmail(email);
    }

    /**
     * The email must contain '@'. Otherwise indexOf returns -1 and substring throws.
     */
    private String getTruncatedEmail(String email) {
        return email.substring(0, email.indexOf('@'));
    }

    /**
     * Needs name or email to be non-null. Example: "Jonathan" with numCharsMax 5 gives "Jonat...",
     * so the result can be three characters longer than the limit.
     */
    @Exclude
    public String getTruncatedName(int numCharsMax) {
        // Needs this variable to store and make itself non-null
        String name = (this.name != null) ? this.name : getTruncatedEmail(email);

        if (name.length() <= numCharsMax) {
            return name;
        } else {
            return name.substring(0, numCharsMax) + "...";
        }
    }

    /**
     * Updates the stored name when it differs from the given display name.
     */
    @Exclude
    public void verifyDisplayName(String displayName) {
        // Writes only when the name differs, which avoids an update on every check. The local name
        // field is left unchanged.
        if (displayName != null && (name == null || !name.equals(displayName))) {
            documentSnapshot.getReference().update("name", displayName);
        }
    }

    /**
     * Increments the topic post in the Firestore Database.
     */
    @Exclude
    public void incrementTopicPosts() {
        // Stores this object's local count plus one. The write does not re-read the server value
        // first.
        numTopicPosts++;
        documentSnapshot.getReference().update("numTopicPosts", numTopicPosts);
    }

    /**
     * Increments the user replies in the Firestore Database.
     */
    @Exclude
    public void incrementUserReplies() {
        numUserReplies++;
        documentSnapshot.getReference().update("numUserReplies", numUserReplies);
    }
}
