package com.google.firebase.auth;

/** Stand-in (stubs/) for Firebase Auth's sign-in result; the app reads nothing from it. */
public interface AuthResult {
}
