// Stand-in for Firebase Firestore's Query: filters (equal, array-contains, not-in), ordering and a
// limit, run against the documents of one collection of the local store (FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    private enum Op { EQUAL, ARRAY_CONTAINS, NOT_IN, ORDER }

    /** One filter, or one orderBy (op ORDER, with its direction). */
    private static final class Clause {
        final Op op;
        final String field;
        final Object value;
        final Direction direction;

        Clause(Op op, String field, Object value, Direction direction) {
            this.op = op;
            this.field = field;
            this.value = value;
            this.direction = direction;
        }
    }

    final FirebaseFirestore db;
    final String path;
    private final List<Clause> clauses;
    private final long limit;

    Query(FirebaseFirestore db, String path) {
        this(db, path, new ArrayList<>(), -1);
    }

    private Query(FirebaseFirestore db, String path, List<Clause> clauses, long limit) {
        this.db = db;
        this.path = path;
        this.clauses = clauses;
        this.limit = limit;
    }

    private Query with(Clause clause) {
        List<Clause> list = new ArrayList<>(clauses);
        list.add(clause);
        return new Query(db, path, list, limit);
    }

    public Query whereEqualTo(String field, Object value) {
        return with(new Clause(Op.EQUAL, field, StandIn.encode(value, Exclude.class), null));
    }

    public Query whereArrayContains(String field, Object value) {
        return with(new Clause(Op.ARRAY_CONTAINS, field, StandIn.encode(value, Exclude.class), null));
    }

    public Query whereNotIn(String field, List<? extends Object> values) {
        return with(new Clause(Op.NOT_IN, field, StandIn.encode(values, Exclude.class), null));
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        return with(new Clause(Op.ORDER, field, null, direction));
    }

    /**
     * Any limit is accepted here, with a negative one meaning no limit and zero giving no
     * documents, unlike Firestore, which throws IllegalArgumentException for a limit that is not
     * positive.
     */
    public Query limit(long limit) {
        return new Query(db, path, clauses, limit);
    }

    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.task(() -> {
            List<QueryDocumentSnapshot> docs = db.run(this);
            List<DocumentChange> changes = new ArrayList<>();
            for (QueryDocumentSnapshot d : docs) changes.add(new DocumentChange(DocumentChange.Type.ADDED, d));
            return new QuerySnapshot(docs, changes, false);
        });
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.listen(this, listener);
    }

    /** The matching documents of the collection, in query order; docs maps document paths to data. */
    List<QueryDocumentSnapshot> run(TreeMap<String, Map<String, Object>> docs) {
        String prefix = path + "/";
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : docs.tailMap(prefix).entrySet()) {
            String docPath = e.getKey();
            if (!docPath.startsWith(prefix)) break;
            if (docPath.indexOf('/', prefix.length()) < 0 && matches(e.getValue())) {
                @SuppressWarnings("unchecked")
                Map<String, Object> data = (Map<String, Object>) StandIn.copy(e.getValue());
                result.add(new QueryDocumentSnapshot(db, docPath, data));
            }
        }
        Collections.sort(result, (a, b) -> {
            Direction last = Direction.ASCENDING;
            for (Clause c : clauses) {
                if (c.op != Op.ORDER) continue;
                int cmp = compare(a.data.get(c.field), b.data.get(c.field));
                if (cmp != 0) return c.direction == Direction.ASCENDING ? cmp : -cmp;
                last = c.direction;
            }
            int cmp = a.path.compareTo(b.path);
            return last == Direction.ASCENDING ? cmp : -cmp;
        });
        return limit >= 0 && result.size() > limit ? new ArrayList<>(result.subList(0, (int) limit)) : result;
    }

    private boolean matches(Map<String, Object> data) {
        for (Clause c : clauses) {
            Object value = data.get(c.field);
            boolean has = data.containsKey(c.field);
            boolean ok;
            switch (c.op) {
                case EQUAL:
                    ok = has && compare(value, c.value) == 0;
                    break;
                case ARRAY_CONTAINS:
                    ok = value instanceof List && indexOf((List<?>) value, c.value) >= 0;
                    break;
                case NOT_IN:
                    ok = value != null && indexOf((List<?>) c.value, value) < 0;
                    break;
                default: // orderBy leaves out documents without the field
                    ok = has;
            }
            if (!ok) return false;
        }
        return true;
    }

    static int indexOf(List<?> list, Object value) {
        for (int i = 0; i < list.size(); i++) {
            if (compare(list.get(i), value) == 0) return i;
        }
        return -1;
    }

    /** Firestore's value order: null, booleans, numbers, timestamps, strings, references, arrays, maps. */
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
                // NaN sorts above every other number here, since Double.compare places it last,
                // whereas Firestore orders NaN before all other numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Date) a).compareTo((Date) b);
            case 4:
                // Strings compare by UTF-16 code units here, whereas Firestore orders them by
                // their UTF-8 bytes, which can differ for characters outside the Basic
                // Multilingual Plane.
                return ((String) a).compareTo((String) b);
            case 5:
                // References compare as whole path strings here, whereas Firestore compares them
                // segment by segment, so an id with a character below '/', such as '-', can order
                // differently.
                return ((DocumentReference) a).path.compareTo(((DocumentReference) b).path);
            case 6: {
                List<?> la = (List<?>) a, lb = (List<?>) b;
                for (int i = 0; i < la.size() && i < lb.size(); i++) {
                    int cmp = compare(la.get(i), lb.get(i));
                    if (cmp != 0) return cmp;
                }
                return Integer.compare(la.size(), lb.size());
            }
            case 7: {
                List<Object> la = new ArrayList<>(), lb = new ArrayList<>();
                for (Map.Entry<?, ?> e : new TreeMap<>((Map<?, ?>) a).entrySet()) { la.add(e.getKey()); la.add(e.getValue()); }
                for (Map.Entry<?, ?> e : new TreeMap<>((Map<?, ?>) b).entrySet()) { lb.add(e.getKey()); lb.add(e.getValue()); }
                return compare(la, lb);
            }
            default:
                return 0;
        }
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Date) return 3;
        if (v instanceof String) return 4;
        if (v instanceof DocumentReference) return 5;
        if (v instanceof List) return 6;
        return 7;
    }
}
