package com.google.firebase.storage;

/** Stand-in (stubs/) for a Firebase Storage reference; the app calls nothing on it. */
public class StorageReference {
}
