package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/**
 * Stand-in (stubs/) for Firebase Remote Config, whose server cannot be had here: a fetch succeeds
 * with nothing new, so the app's defaults stay in effect; nothing here reads a value.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Keeps nothing; the real client serves these defaults until fetched values are activated.
     */
    public void setDefaults(Map<String, Object> defaults) {
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forResult(null);
    }

    /** False: no fetched values to activate. */
    public boolean activateFetched() {
        return false;
    }
}
