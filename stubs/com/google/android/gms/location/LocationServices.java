package com.google.android.gms.location;

import android.app.Activity;

/** Stand-in (stubs/) for Google Play services' location entry point: see FusedLocationProviderClient. */
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
