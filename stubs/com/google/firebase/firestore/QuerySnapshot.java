/*
 * Wraps a fixed list of document snapshots, converting each in order.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (stubs/) for a Firestore query result. */
public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public int size() {
        return documents.size();
    }

    public <T> List<T> toObjects(Class<T> valueType) {
        List<T> objects = new ArrayList<>();
        for (DocumentSnapshot document : documents) {
            objects.add(document.toObject(valueType));
        }
        return objects;
    }
}
