/*
 * Maps a forum category to and from a Firestore document; the no-argument constructor lets
 * Firestore's object mapper create instances.
 */
package com.dramevio.propertyleasemanager.business.firestore.model;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.IgnoreExtraProperties;

@IgnoreExtraProperties
public class Category {
    /**
     * Filled from the document ID, so it is kept out of the stored fields.
     */
    @Exclude
    public String id;
    public String title;
    public long orderIndex;

    public Category(int orderIndex, String title) {
        this.title = title;
        this.orderIndex = orderIndex;
    }

    public Category(DocumentSnapshot documentSnapshot) {
        this.title = documentSnapshot.getString("title");
        // getLong returns a boxed Long that is unboxed here, so a document without orderIndex
        // throws a NullPointerException.
        this.orderIndex = documentSnapshot.getLong("orderIndex");
        this.id = documentSnapshot.getId();
    }

    public Category() {

    }
}
