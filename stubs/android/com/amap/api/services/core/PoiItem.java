/*
 * Stand-in for the AMap search SDK's PoiItem: a place of PlaceTable found by a POI search.
 */
package com.amap.api.services.core;

public class PoiItem {
    private final PlaceTable.Place place;

    public PoiItem(PlaceTable.Place place) {
        this.place = place;
    }

    public String getTitle() {
        return place.name;
    }

    /** The address. */
    public String getSnippet() {
        return place.address();
    }

    public LatLonPoint getLatLonPoint() {
        return place.point;
    }
}
