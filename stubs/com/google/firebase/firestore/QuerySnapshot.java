// Stand-in for Firebase Firestore's QuerySnapshot: the documents a query on the local store
// (FirebaseFirestore) returned, with the changes since the listener's previous snapshot.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes;
    private final SnapshotMetadata metadata;

    QuerySnapshot(List<QueryDocumentSnapshot> documents, List<DocumentChange> changes, boolean hasPendingWrites) {
        this.documents = documents;
        this.changes = changes;
        // Only the pending-writes flag is kept here, while Firestore's SnapshotMetadata also
        // reports isFromCache.
        this.metadata = new SnapshotMetadata(hasPendingWrites);
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<DocumentSnapshot>(documents);
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public int size() {
        return documents.size();
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
