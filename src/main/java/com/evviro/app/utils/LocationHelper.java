/*
 * Wraps one Android Location passed in at construction and hands it back as a Maps LatLng, using
 * the origin when no location was given.
 */
package com.evviro.app.utils;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class LocationHelper {
    public static final String KEY_LOCATION_RESULTS = "key-location-results";

    private Context context;
    private List<Location> locationList;
    private Location location;

    public LocationHelper(Context context, Location location) {
        this.context = context;
        this.location = location;
    }

    public LatLng getLocationResultText() {
        // A null location yields LatLng(0.0, 0.0) instead of null, so callers always receive a
        // point.
        if (location == null) {
            return new LatLng(0.0,0.0);
        } else {
            return new LatLng(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Builds a label from a fixed prefix plus the current date and time in the default locale's
     * format; the coordinates themselves are not included.
     */
    private String getLocationResultTitle() {
        return "Lat/Lng:  "  + ": "
                + DateFormat.getDateTimeInstance().format(new Date());


    }

}
