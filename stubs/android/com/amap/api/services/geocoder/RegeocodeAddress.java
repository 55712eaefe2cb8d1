/*
 * Stand-in for the AMap search SDK's RegeocodeAddress: the address of a place of PlaceTable.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PlaceTable.Place;

public class RegeocodeAddress {
    private final Place place;

    RegeocodeAddress(Place place) {
        this.place = place;
    }

    /**
     * Joins the PlaceTable entry's fields; the AMap SDK returns the formatted address its service
     * sends.
     */
    public String getFormatAddress() {
        return place.province + place.city + place.address();
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getDistrict() {
        return place.district;
    }

    public String getTownship() {
        return place.township;
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(place.street, place.number);
    }
}
