/*
 * Wraps a single text string stored as a Firestore document; the empty constructor lets Firestore
 * map documents into it.
 */
package com.dramevio.propertyleasemanager.business.firestore.model;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.IgnoreExtraProperties;

@IgnoreExtraProperties
public class TopicText {
    @Exclude
    public String id;
    public String text;

    public TopicText() {

    }

    public TopicText(String text) {
        this.text = text;
    }

}
