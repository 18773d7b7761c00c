// Stand-in for AMap location's AMapLocationListener (com.amap.api:location, not served): receives
// each location result.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
