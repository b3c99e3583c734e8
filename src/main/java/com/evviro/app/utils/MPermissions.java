package com.evviro.app.utils;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MPermissions {
    /**
     * Id to identify a permission request.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 201;
    /**
     * The current context.
     */
    Context context;
    /**
     * The current activity.
     */
    Activity activity;

    /**
     * Constructor.
     *
     * @param activity The current activity.
     */
    public MPermissions(Activity activity) {
        this.activity = activity;
        // Both fields hold the same object, with the activity doubling as the context.
        this.context = activity;
    }


    /**
     * Check the API Level & permission
     *
     * @return true if permissions are granted else false
     */
    public boolean checkMultiplePermission() {
        //Check if the version is greater and we need to show permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //list of permission need to access the location
            int locationfine = ContextCompat.checkSelfPermission(activity, ACCESS_FINE_LOCATION);
            int coarselocation = ContextCompat.checkSelfPermission(activity, ACCESS_COARSE_LOCATION);
            // Only permissions not yet granted are requested, so the dialog never asks again for
            // one already held. Below API 23 permissions are granted at install, so the method
            // returns true without checking.
            List<String> permissionNeeded = new ArrayList<>();

            if (locationfine != PackageManager.PERMISSION_GRANTED) {
                permissionNeeded.add(ACCESS_FINE_LOCATION);
            }
            if (coarselocation != PackageManager.PERMISSION_GRANTED) {
                permissionNeeded.add(ACCESS_COARSE_LOCATION);
            }
            if (!permissionNeeded.isEmpty()) {
                //call explicitly permission dialog
                ActivityCompat.requestPermissions(activity, permissionNeeded.toArray(new String[permissionNeeded.size()]),
                        REQUEST_ID_MULTIPLE_PERMISSIONS);
                // False only means the dialog was shown. The user's answer arrives later in the
                // activity's onRequestPermissionsResult with REQUEST_ID_MULTIPLE_PERMISSIONS, so
                // callers must continue from there.
                return false;
            } else {
                // Permissions are granted
                return true;
            }
        }
        // Permissions are granted
        return true;
    }
}
