/*
 * Stand-in for the AMap map SDK's Marker: a marker the stand-in map keeps (it draws none).
 */
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.Projection;

public final class Marker {
    private final Projection projection;
    private final MarkerOptions options;

    public Marker(Projection projection, MarkerOptions options) {
        this.projection = projection;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    /** Puts the marker at the point now under this screen pixel. */
    public void setPositionByPixels(int x, int y) {
        options.position = projection.fromScreenLocation(new Point(x, y));
    }
}
