package com.google.firebase.firestore;

/** Stand-in (stubs/) for a Firestore collection: a query over all its documents. */
public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path, documentPath);
    }
}
