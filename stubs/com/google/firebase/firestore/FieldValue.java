// Stand-in for Firebase Firestore's FieldValue: the write sentinels the app uses, applied by the
// local store (FirebaseFirestore) when a set or update is written.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class FieldValue {

    private enum Kind { INCREMENT, ARRAY_UNION, ARRAY_REMOVE, SERVER_TIMESTAMP }

    private final Kind kind;
    private final List<Object> operands;

    private FieldValue(Kind kind, List<Object> operands) {
        this.kind = kind;
        this.operands = operands;
    }

    public static FieldValue increment(long l) {
        return new FieldValue(Kind.INCREMENT, Arrays.<Object>asList(l));
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(Kind.ARRAY_UNION, elements(elements));
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(Kind.ARRAY_REMOVE, elements(elements));
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue(Kind.SERVER_TIMESTAMP, new ArrayList<>());
    }

    private static List<Object> elements(Object[] elements) {
        List<Object> list = new ArrayList<>();
        for (Object o : elements) list.add(StandIn.encode(o, Exclude.class));
        return list;
    }

    /** The value that results from applying this sentinel to the field's current value (null when absent). */
    Object apply(Object current) {
        switch (kind) {
            case INCREMENT:
                long by = (Long) operands.get(0);
                if (current instanceof Long) return (Long) current + by;
                if (current instanceof Double) return (Double) current + by;
                return by;
            case ARRAY_UNION: {
                List<Object> list = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                for (Object o : operands) {
                    if (Query.indexOf(list, o) < 0) list.add(o);
                }
                return list;
            }
            case ARRAY_REMOVE: {
                List<Object> list = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                for (Object o : operands) {
                    int i;
                    while ((i = Query.indexOf(list, o)) >= 0) list.remove(i);
                }
                return list;
            }
            default:
                // serverTimestamp resolves here to this machine's clock as a java.util.Date when
                // the write runs, not to a time assigned by Firestore's servers.
                return new Date();
        }
    }
}
