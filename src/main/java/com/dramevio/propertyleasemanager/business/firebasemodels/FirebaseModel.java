/*
 * Base for realtime database models: the constructor takes the database root reference, and
 * subclasses supply a field map through toMap and a writeObject that stores it.
 */
package com.dramevio.propertyleasemanager.business.firebasemodels;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;

public abstract class FirebaseModel {

    protected DatabaseReference dbRef;

    public FirebaseModel() {
        dbRef = FirebaseDatabase.getInstance().getReference();
    }

    @Exclude
    abstract protected Map<String, Object> toMap();

    public abstract void writeObject();

}
