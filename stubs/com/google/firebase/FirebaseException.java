package com.google.firebase;

/** Stand-in (stubs/) for Firebase's base exception: the type that the sign-in stand-in fails with. */
public class FirebaseException extends Exception {
    /**
     * Accepts an empty message, which the real class rejects.
     */
    public FirebaseException(String message) {
        super(message);
    }
}
