// Stand-in for Firebase Realtime Database: a local tree of maps and values on this machine, kept in
// memory and saved to database/tree.json under StandIn's folder (system property
// "firebase.local.dir"); value listeners hear of changes on the main thread.
package com.google.firebase.database;

import com.google.firebase.firestore.StandIn;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final File file;
    private Map<String, Object> root = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    /** One tree per data folder, so a new folder setting (or app) gets its own tree. */
    public static synchronized FirebaseDatabase getInstance() {
        File file = new File(StandIn.dir("database"), "tree.json");
        if (instance == null || !instance.file.equals(file)) instance = new FirebaseDatabase(file);
        return instance;
    }

    @SuppressWarnings("unchecked")
    private FirebaseDatabase(File file) {
        this.file = file;
        JSONObject json = StandIn.readJson(file);
        try {
            if (json != null) root = (Map<String, Object>) StandIn.fromJson(json, null);
        } catch (JSONException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    static String join(String path, String child) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : child.split("/")) {
            if (segment.isEmpty()) continue;
            if (joined.length() > 0) joined.append('/');
            joined.append(segment);
        }
        return joined.toString();
    }

    /** A copy of the value at the path, or null when nothing is stored there. */
    synchronized Object read(String path) {
        Object node = root;
        for (String segment : path.isEmpty() ? new String[0] : path.split("/")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(segment);
        }
        return StandIn.copy(node);
    }

    @SuppressWarnings("unchecked")
    synchronized void update(String path, Map<String, Object> update) {
        for (Map.Entry<String, Object> e : update.entrySet()) {
            String[] segments = join(path, e.getKey()).split("/");
            Map<String, Object> node = root;
            for (int i = 0; i < segments.length - 1; i++) {
                Object next = node.get(segments[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(segments[i], next);
                }
                node = (Map<String, Object>) next;
            }
            Object value = StandIn.encode(e.getValue(), Exclude.class);
            if (value == null) node.remove(segments[segments.length - 1]);
            else node.put(segments[segments.length - 1], value);
        }
        try {
            StandIn.writeJson(file, (JSONObject) StandIn.toJson(root));
        } catch (JSONException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        for (Listener listener : listeners) listener.deliver(false);
    }

    synchronized void listen(String path, ValueEventListener callback) {
        Listener listener = new Listener(path, callback);
        listeners.add(listener);
        listener.deliver(true);
    }

    /** A value listener; it hears of its location's value first and then whenever that value changes. */
    private final class Listener {
        final String path;
        final ValueEventListener callback;
        Object last;

        Listener(String path, ValueEventListener callback) {
            this.path = path;
            this.callback = callback;
        }

        void deliver(boolean first) {
            Object value = read(path);
            if (!first && Objects.equals(value, last)) return;
            last = value;
            DataSnapshot snapshot = new DataSnapshot(value);
            StandIn.post(() -> callback.onDataChange(snapshot));
        }
    }
}
