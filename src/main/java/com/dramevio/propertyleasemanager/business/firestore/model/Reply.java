/*
 * A reply to a topic, stored in Firestore. The three-argument constructor stamps a new reply with
 * the current time and the device's time zone ID. The snapshot constructor rebuilds a stored reply
 * and fills in a missing timezone or likedBy with defaults. The timezone field is private, so
 * Firestore writes it through getTimezoneId, while the excluded getters format the zone, date and
 * like count for display.
 */
package com.dramevio.propertyleasemanager.business.firestore.model;

import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.PropertyName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Reply {

    @Exclude
    public String id;
    public String text;
    public DocumentReference postedBy_id; // A reference to the author
    public String topicIdRef;
    public long date_posted;
    private String timezone;
    public boolean blocked;

    public List<String> likedBy; // Values are author's id
    public List<String> redFlaggedBy; // Values are author's id

    // For Firebase
    public Reply() {

    }

    /**
     * likedBy stays null here; getNumLikes treats null as zero likes.
     */
    public Reply(String text, DocumentReference postedBy_id, String topicIdRef) {
        this.text = text;
        this.postedBy_id = postedBy_id;
        this.topicIdRef = topicIdRef;
        this.date_posted = System.currentTimeMillis();
        // Stores the full zone ID, such as Europe/London, rather than an offset, so the short name
        // is worked out when it is displayed.
        this.timezone = Calendar.getInstance().getTimeZone().getID();
        this.blocked = false;
        redFlaggedBy = new ArrayList<>();
    }

    // For Firebase
    public Reply(DocumentSnapshot documentSnapshot) {
        this.id = documentSnapshot.getId();
        this.text = documentSnapshot.getString("text");
        this.postedBy_id = documentSnapshot.getDocumentReference("postedBy_id");
        this.topicIdRef = documentSnapshot.getString("topicIdRef");
        // The Long is unboxed, so a missing date_posted throws a NullPointerException; the same
        // applies to blocked below.
        this.date_posted = documentSnapshot.getLong("date_posted");

        if(documentSnapshot.contains("timezone")) {
            this.timezone = documentSnapshot.getString("timezone");
        }
        else {
            // Older documents without a timezone fall back to the reading device's zone, which may
            // differ from where the reply was posted.
            this.timezone = Calendar.getInstance().getTimeZone().getID();
        }

        this.blocked = documentSnapshot.getBoolean("blocked");

        // Unchecked cast; the field is null if the document has no redFlaggedBy.
        this.redFlaggedBy = (List<String>)documentSnapshot.get("redFlaggedBy");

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

    /**
     * Makes Firestore store this value under the key "timezone" instead of a name derived from the
     * getter.
     */
    @PropertyName("timezone")
    public String getTimezoneId() {
        return this.timezone;
    }

    @Exclude
    public int getNumLikes() {
        return (likedBy == null) ? 0 : likedBy.size();
    }

    @Exclude
    public String getFullPostedOnDate() {
        return DateTimeUtils.toDateTime(date_posted) + " " + DateTimeUtils.getTimeZoneInShort(timezone);
    }
}
