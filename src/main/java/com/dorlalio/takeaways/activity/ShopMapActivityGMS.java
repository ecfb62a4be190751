/*
 * Shows one location on a Mapbox map, titled by a display-type extra from the launching Intent.
 * initInstance sets up Mapbox, inflates and binds the layout, and shows a progress dialog. It then
 * reads the coordinates and type from the Intent, starts the MapView and asks for the map
 * asynchronously. onMapReady loads the street style, applying the stored map language once the
 * style is ready. It also places an icon marker at the coordinates, moves the camera there and
 * dismisses the dialog. The lifecycle overrides pass each activity event on to the MapView.
 */
package com.dorlalio.takeaways.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlalio.common.utils.ProgressDialogUtil;
import com.dorlalio.takeaways.R;
import com.google.android.gms.maps.GoogleMap;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;
import com.orhanobut.hawk.Hawk;

/**
 * 商家地图
 */
public class ShopMapActivityGMS extends SwipeBaseActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    private double lat;
    private double lng;
    private String address;
    private String title;

    public static final String INTENT_VALUE_MARKER_DESC_FOR_STAFFLOCATION_DISPLAYTYPE = "distanceForDeleveryStaffLocation_DisplayType";
    public static final String INTENT_VALUE_DISPLAY_TYPE = "displayType";
    /**
     * Values for the displayType extra; any other value, apart from the missing-extra default,
     * leaves the title text as the layout set it.
     */
    public static final int DISPLAY_TYPE_DELIVERY_STAFF_LOCATION = 34;
    public static final int DISPLAY_TYPE_SHOP_LOCATION = 35;
    private String markerDescStr;
    private int displayLocationType;
    TextView tvTitle;
    Toolbar toolbar;
    MapView mapView;

    /**
     * Index values stored under the Hawk key "language" and read by setLocale.
     */
    public static final int LANGUAGE_ZH = 0;
    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_KM = 2;

    private LocalizationPlugin localizationPlugin;

    @Override
    protected void initData() {

    }

    @Override
    protected void initInstance(Bundle savedInstanceState) {
        super.initInstance(savedInstanceState);
        // Must run before setContentView, because inflating a MapView needs an initialised Mapbox
        // instance.
        Mapbox.getInstance(getApplicationContext(), "YOUR_MAPBOX_ACCESS_TOKEN");
        setContentView(R.layout.activity_shop_map_gms);
        ButterKnife.bind(this);
        // The dialog stays up until onMapReady dismisses it.
        ProgressDialogUtil.showProgressDialog(this);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        // A missing coordinate defaults to 0, so with no extras the marker and camera sit at
        // latitude 0, longitude 0.
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        address = getIntent().getExtras().getString("address");
        title = getIntent().getExtras().getString("title");
        markerDescStr = getIntent().getStringExtra(INTENT_VALUE_MARKER_DESC_FOR_STAFFLOCATION_DISPLAYTYPE);
        // -1 marks a missing extra; for example, an Intent with no displayType ends up as 35, the
        // shop location.
        displayLocationType = getIntent().getIntExtra(INTENT_VALUE_DISPLAY_TYPE, -1);
        if (displayLocationType == -1) {// 如果未设置展示的类型，默认商家位置
            displayLocationType = DISPLAY_TYPE_SHOP_LOCATION;
        }

        if (displayLocationType == DISPLAY_TYPE_SHOP_LOCATION) {// 商家位置
            tvTitle.setText(R.string.商家位置);
        } else if (displayLocationType == DISPLAY_TYPE_DELIVERY_STAFF_LOCATION) {
            tvTitle.setText(R.string.骑手位置);
        }

        // The MapView gets onCreate with the saved state before getMapAsync; getMapAsync later
        // calls onMapReady on this activity.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        // The style loads asynchronously, so the localization plugin is created in the callback.
        // That callback can run after the marker and camera code below.
        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                // 设置地图语言
                localizationPlugin = new LocalizationPlugin(mapView, mapboxMap, style);
                setLocale();
            }
        });

        // Create a CameraPosition with the camera position data
        CameraPosition position = new CameraPosition.Builder()
                .target(new LatLng(lat, lng)) // New camera target position
                .zoom(17)  // New camera zoom
                .bearing(180)   // New camera bearing
                .tilt(30)       //tilt
                .build();
        // icon
        Icon icon = IconFactory.getInstance(this).fromResource(R.mipmap.ico_store);
        Marker marker = mapboxMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).setTitle(getString(R.string.商家位置)));
        marker.setIcon(icon);
        mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        // Dismisses the dialog from initInstance without waiting for the style to finish loading.
        ProgressDialogUtil.dismiss(this);
    }

    /**
     * Only called from the style callback, once localizationPlugin exists. A missing stored value
     * is treated as 0, which selects the Simplified Chinese name field. Indexes 1 and 2 both
     * select the English name field, and any other index leaves the map language unchanged.
     */
    private void setLocale() {
        Integer language = Hawk.get("language");
        language = language == null ? 0 : language;
        switch (language) {
            case LANGUAGE_ZH:
                localizationPlugin.setMapLanguage("name_zh-Hans");
                break;
            case LANGUAGE_EN:
                localizationPlugin.setMapLanguage("name_en");
                break;
            case LANGUAGE_KM:
                localizationPlugin.setMapLanguage("name_en");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView write its own state into the bundle that initInstance later passes back
        // to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onStart() {
        // Like the other lifecycle overrides, this calls super first and then forwards the same
        // event to the MapView.
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
