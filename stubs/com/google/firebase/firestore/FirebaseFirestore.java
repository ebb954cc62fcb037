// Stand-in for Firebase Firestore: a local document store on this machine. Documents are kept in
// memory and saved to firestore/documents.json under StandIn's folder (system property
// "firebase.local.dir"); writes are applied at once, tasks complete with the real result or
// failure, and snapshot listeners fire on the main thread when their query's result changes.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final File file;
    private final TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    /** One store per data folder, so a new folder setting (or app) gets its own documents. */
    public static synchronized FirebaseFirestore getInstance() {
        File file = new File(StandIn.dir("firestore"), "documents.json");
        if (instance == null || !instance.file.equals(file)) instance = new FirebaseFirestore(file);
        return instance;
    }

    @SuppressWarnings("unchecked")
    private FirebaseFirestore(File file) {
        this.file = file;
        JSONObject json = StandIn.readJson(file);
        if (json == null) return;
        try {
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String path = it.next();
                docs.put(path, (Map<String, Object>) StandIn.fromJson(json.get(path), this));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    /**
     * No check is made here that the path names a collection, unlike Firestore, which throws
     * IllegalArgumentException for a path with an even number of segments.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /**
     * Settings are only held here and can be replaced at any time, unlike Firestore, which throws
     * once the instance is already in use.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    /** Writes are applied when made, so nothing is ever pending. */
    public Task<Void> waitForPendingWrites() {
        return task(() -> null);
    }

    static String autoId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return id.toString();
    }

    /** Runs the operation now and hands back a task holding its result or its failure. */
    static <T> Task<T> task(Callable<T> operation) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        try {
            source.setResult(operation.call());
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> read(String path) {
        return (Map<String, Object>) StandIn.copy(docs.get(path));
    }

    synchronized List<QueryDocumentSnapshot> run(Query query) {
        return query.run(docs);
    }

    /** Sets (update false) or updates the document's fields, resolving FieldValue sentinels. */
    synchronized void write(String path, Map<String, Object> fields, boolean update) throws FirebaseFirestoreException {
        Map<String, Object> current = docs.get(path);
        if (update && current == null) throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path);
        Map<String, Object> next = update ? new LinkedHashMap<>(current) : new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object value = e.getValue();
            // Each key is stored as one top-level field and only top-level sentinels are resolved,
            // unlike Firestore, where update reads a dotted key such as "a.b" as a nested field
            // path and sentinels inside maps also apply.
            next.put(e.getKey(), value instanceof FieldValue ? ((FieldValue) value).apply(next.get(e.getKey())) : value);
        }
        docs.put(path, next);
        changed();
    }

    synchronized void delete(String path) {
        if (docs.remove(path) != null) changed();
    }

    synchronized ListenerRegistration listen(Query query, EventListener<QuerySnapshot> callback) {
        Listener listener = new Listener(query, callback);
        listeners.add(listener);
        listener.update(false, true);
        return listener;
    }

    private void changed() {
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
                json.put(e.getKey(), StandIn.toJson(e.getValue()));
            }
            StandIn.writeJson(file, json);
        } catch (JSONException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        for (Listener listener : new ArrayList<>(listeners)) listener.update(true, false);
    }

    private final class Listener implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> callback;
        Map<String, Map<String, Object>> last = new LinkedHashMap<>();
        volatile boolean active = true;

        Listener(Query query, EventListener<QuerySnapshot> callback) {
            this.query = query;
            this.callback = callback;
        }

        /** Reruns the query and, on the first run or when documents changed, delivers a snapshot. */
        void update(boolean pendingWrites, boolean first) {
            List<QueryDocumentSnapshot> result = query.run(docs);
            List<DocumentChange> changes = new ArrayList<>();
            Map<String, Map<String, Object>> now = new LinkedHashMap<>();
            for (QueryDocumentSnapshot doc : result) {
                now.put(doc.path, doc.data);
                Map<String, Object> old = last.get(doc.path);
                if (old == null) changes.add(new DocumentChange(DocumentChange.Type.ADDED, doc));
                else if (Query.compare(old, doc.data) != 0) changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, doc));
            }
            for (Map.Entry<String, Map<String, Object>> e : last.entrySet()) {
                if (!now.containsKey(e.getKey())) {
                    changes.add(new DocumentChange(DocumentChange.Type.REMOVED,
                            new QueryDocumentSnapshot(FirebaseFirestore.this, e.getKey(), e.getValue())));
                }
            }
            last = now;
            if (first || !changes.isEmpty()) {
                QuerySnapshot snapshot = new QuerySnapshot(result, changes, pendingWrites);
                StandIn.post(() -> {
                    if (active) callback.onEvent(snapshot, null);
                });
            }
        }

        @Override
        public void remove() {
            active = false;
            synchronized (FirebaseFirestore.this) {
                listeners.remove(this);
            }
        }
    }
}
