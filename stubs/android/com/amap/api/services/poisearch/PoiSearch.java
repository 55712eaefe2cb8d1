/*
 * Stand-in for the AMap search SDK's PoiSearch (the SDK's servers can't be had): searches the
 * places of PlaceTable by keyword (in name or address), category ("A|B|..."), city and circle,
 * nearest first when asked, a page at a time, and answers on the main thread with code 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PlaceTable.Place;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final List<String> categories = new ArrayList<>();
        final String city;
        int pageSize = 20;
        int pageNum;
        boolean cityLimit;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            for (String c : category.split("\\|")) {
                if (!c.trim().isEmpty()) {
                    categories.add(c.trim());
                }
            }
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1; 0 also means the first page. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored in this stub; the AMap SDK uses it to reach its search service.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * The matching and paging run at once on the calling thread, and only the listener call is
     * posted to the main thread; the AMap SDK does its search away from the calling thread.
     */
    public void searchPOIAsyn() {
        List<Place> found = new ArrayList<>();
        List<String> otherCities = new ArrayList<>();
        for (Place place : PlaceTable.PLACES) {
            if ((query.keyword.isEmpty() || place.name.contains(query.keyword) || place.address().contains(query.keyword))
                    && (query.categories.isEmpty() || query.categories.contains(place.category))
                    && (bound == null || place.distanceTo(bound.center) <= bound.radius)) {
                if (PlaceTable.inCity(place, query.city, query.cityLimit)) {
                    found.add(place);
                } else if (!otherCities.contains(place.city)) {
                    otherCities.add(place.city);
                }
            }
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, (a, b) -> Double.compare(a.distanceTo(bound.center), b.distanceTo(bound.center)));
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            page.add(new PoiItem(found.get(i)));
        }
        PoiResult result = new PoiResult(query, page, otherCities);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, 1000));
    }
}
