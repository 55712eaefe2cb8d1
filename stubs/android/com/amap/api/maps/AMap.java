/*
 * Stand-in for the AMap map SDK's AMap (the map is a renderer, not rebuilt): keeps the markers and
 * the camera (centre and zoom) of the plain MapView, reports taps on it as map clicks, and starts
 * its location source while "my location" is on.
 */
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    final View view;
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    private final List<Marker> markers = new ArrayList<>();
    private LocationSource locationSource;
    private OnMapClickListener clickListener;

    AMap(View view) {
        this.view = view;
    }

    public void setLocationSource(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    /** The stand-in draws no location dot, so the fixes handed to the map are not kept. */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource != null && enabled) {
            locationSource.activate(location -> {
            });
        } else if (locationSource != null) {
            locationSource.deactivate();
        }
    }

    public void setOnMapClickListener(OnMapClickListener clickListener) {
        this.clickListener = clickListener;
    }

    void click(int x, int y) {
        if (clickListener != null) {
            clickListener.onMapClick(getProjection().fromScreenLocation(new android.graphics.Point(x, y)));
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(getProjection(), options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }

    /** Moves at once; the callback hears the end when the animation would have ended. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        new Handler(Looper.getMainLooper()).postDelayed(callback::onFinish, durationMs);
    }

    public Projection getProjection() {
        return new Projection(this);
    }
}
