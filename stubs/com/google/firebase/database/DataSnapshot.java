// Stand-in for Firebase Realtime Database's DataSnapshot: a copy of one location of the local tree
// (FirebaseDatabase); children come in key order, numeric keys first.
package com.google.firebase.database;

import com.google.firebase.firestore.StandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {

    private final Object value; // a Map for a location with children; null when nothing is stored

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            TreeMap<String, Object> sorted = new TreeMap<>(DataSnapshot::compareKeys);
            sorted.putAll(castMap(value));
            for (Object child : sorted.values()) children.add(new DataSnapshot(child));
        }
        return children;
    }

    /** The stored value: a String, Long, Double, Boolean, or a Map of children. */
    public Object getValue() {
        return StandIn.copy(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return StandIn.toObject(value, valueType, Exclude.class);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }

    private static int compareKeys(String a, String b) {
        Integer ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
