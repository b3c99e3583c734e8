/*
 * References from this stub reach no storage bucket.
 */
package com.google.firebase.storage;

/** Stand-in (stubs/) for Firebase Storage, a server that cannot be had here; the app only takes its root reference. */
public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference();
    }
}
