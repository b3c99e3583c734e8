package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

/** Stand-in (stubs/) for a Firestore document: read, replace and update one document. */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        if (FirebaseFirestore.failureForTest != null) {
            return Tasks.forException(FirebaseFirestore.failureForTest);
        }
        JsonObject data = firestore.documents(collectionPath).get(id);
        return Tasks.forResult(new DocumentSnapshot(data == null ? null : data.deepCopy()));
    }

    public Task<Void> set(Object data) {
        if (FirebaseFirestore.failureForTest != null) {
            return Tasks.forException(FirebaseFirestore.failureForTest);
        }
        firestore.documents(collectionPath).put(id, FirebaseFirestore.GSON.toJsonTree(data).getAsJsonObject());
        return Tasks.forResult(null);
    }

    /** Fails, as Firestore does, when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        if (FirebaseFirestore.failureForTest != null) {
            return Tasks.forException(FirebaseFirestore.failureForTest);
        }
        JsonObject document = firestore.documents(collectionPath).get(id);
        if (document == null) {
            return Tasks.forException(new Exception("NOT_FOUND: No document to update: " + collectionPath + "/" + id));
        }
        for (Map.Entry<String, Object> field : data.entrySet()) {
            // Keys are stored as written, so a dotted path such as address.city becomes one
            // top-level field, where Firestore updates the nested field.
            document.add(field.getKey(), FirebaseFirestore.GSON.toJsonTree(field.getValue()));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value) {
        return update(Collections.singletonMap(field, value));
    }
}
