/*
 * Shows a map centred on coordinates passed as intent string extras, with a draggable marker, and
 * offers a button that passes those same strings to an external navigation helper. onCreate parses
 * the extras, binds views and calls initMap, which places the marker and camera once; the tv_back
 * button later animates the camera to the stored position, and the shared MarkerMoveCallback moves
 * the marker there when that animation ends. The activity is also a LocationSource: activate
 * starts a high-accuracy client whose fixes arrive in onLocationChanged, and onPause calls
 * deactivate to stop and discard it. Each activity lifecycle callback forwards to the matching
 * MapView method.
 */
package com.torlelor.mycommunity.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mylibrary.util.AppUtils;

public class MapLocationActivity extends BasePresentActivity implements AMapLocationListener, LocationSource {

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_back)
    Button mTvBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private LatLonPoint searchPoint;

    private double longitude;//定位的经度
    private double latitude;//定位的纬度
    private AMap aMap;
    private Marker marker;
    private BitmapDescriptor markerIcon;
    private Bitmap tagBitmap;
    /**
     * Set first from the intent coordinates and replaced by every successful location fix; the
     * tv_back button animates to whatever value it holds at click time.
     */
    private LatLng position;
    boolean isActive = true;
    MarkerMoveCallback cameraCallback = new MarkerMoveCallback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_map);
        ButterKnife.bind(this);

        mToolbarTitle.setText("园区位置");
        mToolbar.setNavigationOnClickListener(view -> finish());
        mRightTextView.setText("导航");

        // The MapView has to receive onCreate with the saved state before its map is used, which
        // is why initMap runs only after this call.
        mapView.onCreate(savedInstanceState);

        String latitudeStr = getIntent().getStringExtra("latitude");
        String longitudeStr = getIntent().getStringExtra("longitude");

        if (!TextUtils.isEmpty(latitudeStr)) {
            latitude = Double.parseDouble(latitudeStr);
        }

        if (!TextUtils.isEmpty(longitudeStr)) {
            longitude = Double.parseDouble(longitudeStr);
        }

        //高德导航
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: strLatitude=" + latitudeStr + "  strLongitude=" + longitudeStr);
                AppUtils.navigateToAmap(MapLocationActivity.this, longitudeStr, latitudeStr);
            }
        });

        initMap();
    }

    private void initMap() {
        tagBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_address_map_tag);
        markerIcon = BitmapDescriptorFactory.fromBitmap(tagBitmap);

        // aMap is always null on this first call from onCreate, so the marker and the starting
        // camera are set exactly once here.
        if (aMap == null) {
            aMap = mapView.getMap();
            addMarkerAndMoveCamera();
        }

        // Recentres on the current position field, which a location fix may have replaced since
        // onCreate.
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateToPosition(position);
            }
        });
    }

    private void addMarkerAndMoveCamera() {
        position = new LatLng(longitude, latitude);
        marker = aMap.addMarker(new MarkerOptions()
                .position(position)
                .draggable(true)
                .icon(markerIcon));

        // Zoom 11 gives a wide view around the point; the first location fix that finds no marker
        // uses 18 instead.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 11));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stopping location here means fixes arrive only while the activity is in the foreground;
        // a later activate call builds a new client.
        deactivate();
        isActive = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // onPause has normally run deactivate and nulled the client already; this check only
        // covers a client that is still present.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private LocationSource.OnLocationChangedListener locationListener;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored while no listener is registered, which is the case after deactivate.
        if (locationListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // Every successful fix overwrites position even when a marker exists, but a marker
                // is added and the camera zoomed to 18 only when marker is still null.
                position = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                Log.i(TAG, "onLocationChanged: 首次定位");
                if (marker == null) {
                    marker = aMap.addMarker(new MarkerOptions()
                            .position(position)
                            .draggable(true)
                            .icon(markerIcon));

                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 18));
                }
            } else {
                // Reached only for a non-zero error code, since a null location never gets past
                // the outer check.
                Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        locationListener = listener;
        // Only an activation with no client builds and starts one; a repeat call while a client
        // runs just swaps the listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A new fix is requested every 2000 ms.
            locationOption.setInterval(2000);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulling the field lets the next activate create and start a fresh client.
        locationClient = null;
    }

    private void animateToPosition(LatLng target) {
        // The target goes on the single shared callback before the animation starts; if this call
        // cancels an earlier animation, that animation's onCancel already sees the new target, so
        // the marker ends at the latest one.
        cameraCallback.setTarget(target);
        // changeLatLng pans without changing zoom, over 1000 ms.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(target), 1000, cameraCallback);
    }

    // moves the marker to the target once the camera animation finishes or is cancelled
    class MarkerMoveCallback implements AMap.CancelableCallback {
        /**
         * Null until the first animateToPosition call; until then onFinish and onCancel leave the
         * marker where it is.
         */
        LatLng target;
        public void setTarget(LatLng latLng) {
            this.target = latLng;
        }

        @Override
        public void onFinish() {
            if (null != marker && null != target) {
                marker.setPosition(target);
            }
        }

        @Override
        public void onCancel() {
            if (null != marker && null != target) {
                marker.setPosition(target);
            }
        }
    }


}
