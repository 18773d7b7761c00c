/*
 * Location helpers reached through one shared instance: the straight-line distance between two
 * coordinates, whether the GPS provider is switched on, and a jump to the system location
 * settings. The class holds no state, so the shared instance is only a handle.
 */
package com.galvirex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

public class LocationUtils {

    private static final LocationUtils INSTANCE = new LocationUtils();

    public static LocationUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Distance in metres between two points given in degrees.
     */
    public double getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        float[] results = new float[1];
        // distanceBetween writes the distance into the first slot; a one-element array asks for no
        // bearings.
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }

    public boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as GPS switched off.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Opens the system location settings.
     */
    public void openGpsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
