// Stand-in for AMap location's AMapLocation (com.amap.api:location, not served; the location
// service cannot be reached here): a location fix, or the error of a failed one (error code not 0).
// The stand-in client only ever reports failures.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;

    int errorCode = LOCATION_SUCCESS;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
