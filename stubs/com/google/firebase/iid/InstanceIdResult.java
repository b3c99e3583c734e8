package com.google.firebase.iid;

/** Stand-in (stubs/) for Firebase Instance ID's result. */
public interface InstanceIdResult {
    String getToken();
}
