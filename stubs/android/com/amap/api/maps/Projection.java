/*
 * Stand-in for the AMap map SDK's Projection: turns points into screen pixels of the stand-in map
 * and back, with the camera's centre in the middle of the view and 256 * 2^zoom pixels to 360°.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.zoom) / 360;
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(map.view.getWidth() / 2.0 + (point.longitude - map.target.longitude) * pixelsPerDegree()),
                (int) Math.round(map.view.getHeight() / 2.0 - (point.latitude - map.target.latitude) * pixelsPerDegree()));
    }

    public LatLng fromScreenLocation(Point pixel) {
        return new LatLng(map.target.latitude - (pixel.y - map.view.getHeight() / 2.0) / pixelsPerDegree(),
                map.target.longitude + (pixel.x - map.view.getWidth() / 2.0) / pixelsPerDegree());
    }
}
