package com.google.android.gms.location;

/**
 * Stand-in (stubs/) for Google Play services' location request. Only the interval is handed on to
 * the platform; priority, expiry and batching are the fused provider's own and are kept by none.
 */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    /**
     * Stays 0 when setInterval is never called, unlike the real request's one-hour default.
     */
    long interval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setExpirationDuration(long millis) {
        return this;
    }

    public LocationRequest setMaxWaitTime(long millis) {
        return this;
    }
}
