package com.google.firebase.auth;

import java.util.UUID;

/** Stand-in (stubs/) for Firebase Auth's user: the phone number that signed in and a uid made from it. */
public class FirebaseUser {
    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUid() {
        return UUID.nameUUIDFromBytes(phoneNumber.getBytes()).toString();
    }
}
