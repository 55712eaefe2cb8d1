/*
 * Stand-in for the AMap location SDK's AMapLocationClient (location is a device): its fix is the
 * place of com.amap.api.services.core.PlaceTable named by the system property "amap.location"
 * (e.g. -Damap.location=西湖文化广场). Without it every answer has error code 13 (no fix).
 * Answers come on the main thread, then every interval until stopped, unless one fix was asked for.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;

public class AMapLocationClient {
    public static final String PLACE_PROPERTY = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            // The next answer is queued first, so a listener that stops the client cancels it.
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
            listener.onLocationChanged(locate());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stopLocation() {
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation();
        PlaceTable.Place place = PlaceTable.named(System.getProperty(PLACE_PROPERTY));
        if (place == null) {
            location.errorCode = 13;
            location.errorInfo = "no fix: set -D" + PLACE_PROPERTY + " to a place of PlaceTable";
            return location;
        }
        location.setLatitude(place.point.getLatitude());
        location.setLongitude(place.point.getLongitude());
        if (option.needAddress) {
            location.city = place.city;
            location.address = place.province + place.city + place.address();
        }
        return location;
    }
}
