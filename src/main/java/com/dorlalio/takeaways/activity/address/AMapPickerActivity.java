/*
 * Lets the user choose an address by panning a map. onCreate centres the map on coordinates from
 * the launching intent and shows an optional name. Whenever the camera stops moving, it starts an
 * asynchronous reverse geocode of the map centre. A result with a non-empty formatted address
 * updates the label and the current latitude and longitude. Confirming copies these values onto
 * the launching intent as strings and finishes with RESULT_OK. The activity lifecycle callbacks
 * are forwarded to the MapView.
 */
package com.dorlalio.takeaways.activity.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.SwipeBaseActivity;

public class AMapPickerActivity extends SwipeBaseActivity {

    MapView mMapView;
    TextView tvAddressName;
    private AMap aMap;
    /**
     * Holds the last accepted point. It starts as the intent's start point and is replaced only by
     * a successful reverse geocode.
     */
    private double currentLat;
    private double currentLng;
    private GeocodeSearch geocoderSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alimap_picker);
        // Binding must happen before mMapView and tvAddressName are used, because they stay null
        // until the binder fills them.
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);
        MapsInitializer.loadWorldGridMap(true);
        aMap = mMapView.getMap();
        // Missing extras default to 0, so without them the camera opens at latitude 0, longitude
        // 0.
        currentLat = getIntent().getDoubleExtra("update_lat", 0D);
        currentLng = getIntent().getDoubleExtra("update_lng", 0D);
        // Camera at zoom 18 with tilt 0 and bearing 0.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(currentLat, currentLng), 18, 0, 0));
        aMap.moveCamera(cameraUpdate);
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            tvAddressName.setText(name);
        }
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // On a failed or empty lookup, the label and coordinates keep their previous
                // values, so confirming returns the last good point.
                if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null ||
                        TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getFormatAddress())) {
                    return;
                }
                tvAddressName.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                // Coordinates come from the query point, which is the camera centre, rather than
                // from the returned address.
                currentLat = regeocodeResult.getRegeocodeQuery().getPoint().getLatitude();
                currentLng = regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Reverse-geocode the map centre whenever the camera stops moving
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LatLng target = cameraPosition.target;
                LatLonPoint latLonPoint = new LatLonPoint(target.latitude, target.longitude);
                // Query with a radius of 200 and coordinate type "autonavi".
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                // The result arrives later in onRegeocodeSearched. Each pan sends a new query, and
                // each successful reply overwrites the label and coordinates.
                geocoderSearch.getFromLocationAsyn(query);
            }
        });
        aMap.getUiSettings().setZoomPosition(1);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarded so the map view is destroyed together with the activity.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.alimap_back_iv:
                finish();
                break;
            case R.id.confirm_address_tv:
                confirmAddressAction();
                break;
        }
    }

    /**
     * Reuses the incoming intent, so its original extras, such as update_lat and name, are
     * returned along with the new ones.
     */
    private void confirmAddressAction() {
        Intent data = getIntent();
        // Concatenating with "" stores the double as text, so 31.25 becomes "31.25" and the caller
        // must parse it back.
        data.putExtra("lat", currentLat + "");
        data.putExtra("lng", currentLng + "");
        // The address is whatever the label shows: the geocoded text, the intent's name, or the
        // layout's initial text.
        data.putExtra("address", tvAddressName.getText().toString());
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
