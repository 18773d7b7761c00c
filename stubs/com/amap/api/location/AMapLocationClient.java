// Stand-in for AMap location's AMapLocationClient (com.amap.api:location, not served; the location
// service cannot be reached here). Each location request reports no fix: the listener gets, on the
// main thread, a location whose error code is ERROR_NOT_AVAILABLE.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final int ERROR_NOT_AVAILABLE = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    AMapLocation location = new AMapLocation("amap");
                    location.errorCode = ERROR_NOT_AVAILABLE;
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
