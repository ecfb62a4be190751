/*
 * Lets the user pick a delivery address by moving a Google map under a fixed center marker, or by
 * searching place names. Launch extras may preset the center and its name. Once the map is ready,
 * permissions are requested, and an AMap location fix places the user marker and, if no center
 * exists yet, moves the camera there. Each camera stop without a zoom change reverse-geocodes the
 * new center into mCenterAddress. Search text drives autocomplete and place-detail requests that
 * move the camera. Confirming returns lat, lng and address to the caller, first asking the user
 * when the center is far from their position.
 */
package com.dorlalio.takeaways.activity.address;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorlalio.common.listener.PermissionListener;
import com.dorlalio.common.map.GaodeOption;
import com.dorlalio.common.model.GooglePlace;
import com.dorlalio.common.model.GoogleResultBean;
import com.dorlalio.common.model.GoogleSearchResult;
import com.dorlalio.common.model.Place;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.DistanceUtil;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.GpsPermissionUtil;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.LocationUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ProgressDialogUtil;
import com.dorlalio.common.utils.StatusBarUtil;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.widget.CustomEventMapView;
import com.dorlalio.takeaways.MyApplication;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.SwipeBaseActivity;
import com.dorlalio.takeaways.adapter.GooglePlaceAdapter;
import com.dorlalio.takeaways.dialog.CallDialog;
import com.dorlalio.takeaways.model.GeoModel;
import com.dorlalio.takeaways.model.GeoResult;
import com.dorlalio.takeaways.utils.LanguageUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//使用Google地图选择地址
public class GooglePlacePickerActivity extends SwipeBaseActivity implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener {

    /**
     * Filled by the view binder during ButterKnife.bind in onCreate, which is why these fields are
     * package-visible.
     */
    ImageView mSearchBackIv;
    LinearLayout mSearchTopLl;
    LinearLayout mSearchPlaceLl;
    TextView mSearchPlaceNameTv;
    CustomEventMapView mGoogleMapMv;
    //地图上的中心点标识
    View mCenterIv;
    TextView mConfirmAddressTv;
    ImageView mRelocationIv;
    EditText mSearchPlaceEt;
    RelativeLayout mBottomLl;
    ListView listView;
    RelativeLayout mSearchResultRl;
    ImageView mClearIv;
    LinearLayout bottomResult;
    //地图中心点
    private LatLng mCenterLatLng;
    //更新收货地址的经纬度
    private double update_lat;
    private double update_lng;
    /**
     * Launch extra; the value "selectEn" makes the confirm button skip the distance check.
     */
    private String type;
    //是否是重新定位
    private boolean isRelocated = false;

    private GoogleMap mGoogleMap;
    //Google UI控制类：控制地图的各个部件
    private UiSettings mUiSettings;
    //中心点坐标点屏幕中的位置,最左上角为（0,0）
    private Point centerTop;
    /**
     * Zoom applied whenever the camera is centered from launch extras or a location fix.
     */
    private float mFirstZoom = 18f;
    /**
     * Starts at 0, so the first idle after a zoomed move takes the zoom branch in onCameraIdle and
     * sends no geocode.
     */
    private float mLastZoom;
    //中心点的地址
    private String mCenterAddress;

    /**
     * Added on the first fix and only moved afterwards, so at most one user marker exists.
     */
    private Marker mUserMarker;
    /**
     * Last device position, compared against the map center when confirming.
     */
    double currentLatitude;
    double currentLongitude;
    private GooglePlaceAdapter searchListAdapter;
    /**
     * Replaced by each autocomplete response, so item clicks index into whichever list the adapter
     * was last given.
     */
    private ArrayList<GoogleSearchResult.PredictionsBean> results;
    private GoogleSearchResult.PredictionsBean searchListItem;
    private String searchStr;
    /**
     * Kept so setConfirmVisible can cancel a slide-out that is still running when the camera
     * stops.
     */
    ObjectAnimator dismissAnimator;
    ObjectAnimator objectAnimator;
    /**
     * Lets onCameraMoveStarted skip the slide-out on the first camera-move event.
     */
    private boolean isFirst = true;  //防止开始两次调用，只响应第二次

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_place_picker);
        // Must run before any view field is used; initCenterDot and initEdit below depend on it.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        update_lat = getIntent().getDoubleExtra("update_lat", 0);
        update_lng = getIntent().getDoubleExtra("update_lng", 0);
        mCenterAddress = getIntent().getStringExtra("name");
        // Both values must be non-zero for a preset center. With either at 0, the center stays
        // null and the first location fix supplies it.
        if (update_lat != 0 && update_lng != 0) {
            mCenterLatLng = new LatLng(update_lat, update_lng);
        }
        if (!TextUtils.isEmpty(mCenterAddress)) {
            mSearchPlaceNameTv.setText(mCenterAddress);
        }
        //初始化中心点位置
        initCenterDot();
        // The map view's lifecycle is forwarded from the activity. getMapAsync later calls
        // onMapReady, which is where permissions and location start.
        mGoogleMapMv.onCreate(savedInstanceState);
        mGoogleMapMv.getMapAsync(this);
        StatusBarUtil.immersive(this, getResources().getColor(R.color.white));
        StatusBarUtil.darkMode(this, true);
        initEdit();
    }

    private void initEdit() {
        mSearchPlaceEt.clearFocus();
        mSearchPlaceEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSearchPlaceEt.setFocusable(true);
                mSearchPlaceEt.setFocusableInTouchMode(true);
                mSearchPlaceEt.requestFocus();
                mSearchPlaceEt.findFocus();
                mSearchResultRl.setVisibility(View.VISIBLE);
                return false;
            }
        });

        results = new ArrayList<>();
        searchListAdapter = new GooglePlaceAdapter(this, R.layout.items_view_layout,
                R.id.place_autocomplete_prediction_primary_text, results);
        listView.setAdapter(searchListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    // results is read at click time, so it must match the list the adapter shows.
                    // The place id is sent to the detail endpoint.
                    searchListItem = results.get(position);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("placeid", searchListItem.place_id);
                    String jsonString = jsonObject.toString();
                    HttpUtils.postUrl(context, Api.GOOGLE_PLACE_DETAIL, jsonString, false, new OnRequestSuccessCallback() {
                        @Override
                        public void onSuccess(String url, String response) {
                            try {
                                Gson gson = new Gson();
                                GoogleResultBean mResult = gson.fromJson(response, GooglePlace.class).result;
                                String tmpAddress = mResult.name;
                                // Only the place's name and coordinates are used. moveCamera keeps
                                // the zoom, so the following onCameraIdle takes the no-zoom branch
                                // and reverse-geocodes this point, which can replace the name set
                                // just below.
                                mCenterLatLng = new LatLng(mResult.geometry.location.lat, mResult.geometry.location.lng);
                                mCenterAddress = tmpAddress;
                                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(mCenterLatLng));
                                // Clearing the text here also empties results through the text
                                // watcher.
                                resetSearchResult();
                            } catch (Exception e) {
                                // A response without result or geometry only gets logged, and the
                                // map stays where it was.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onBeforeAnimate() {

                        }

                        @Override
                        public void onErrorAnimate() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ELog.i("GoogleSearchableDialog listView.setOnItemClickListener error");
                }
            }
        });

        mSearchPlaceEt.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(final CharSequence s, int start,
                                      int before, int count) {
                // Every non-empty edit sends a new autocomplete request. Each reply overwrites
                // results in the order the replies arrive.
                if (!TextUtils.isEmpty(s)) {
                    searchStr = s.toString();
                    searchDialog(searchStr);
                    mClearIv.setVisibility(View.VISIBLE);
                } else {
                    searchStr = "";
                    // Empties the list in place, or creates one if a reply had set results to
                    // null.
                    if (results == null) {
                        results = new ArrayList<>();
                    } else {
                        results.clear();
                    }
                    searchListAdapter.setItems(results);
                    mClearIv.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end of the text after every change.
                mSearchPlaceEt.setSelection(mSearchPlaceEt.getText().toString().length());
            }
        });
    }

    /**
     * Records the center marker's on-screen top-left corner in centerTop. getLocationOnScreen
     * fills the x and y values into the array.
     */
    private void initCenterDot() {
        int[] location = new int[2];
        mCenterIv.getLocationOnScreen(location);
        int locationX = location[0];
        int locationY = location[1];
        centerTop = new Point(locationX, locationY);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Builds the location client that startLocation later uses.
        initLocation();
    }

    /**
     * Sends the typed text to the autocomplete endpoint and hands the returned predictions to the
     * list adapter. Parse errors are only logged, so the list keeps its previous entries.
     */
    private void searchDialog(String input) {
        JSONObject jsonObjectNew = new JSONObject();
        try {
            jsonObjectNew.put("input", input);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postUrl(this, Api.GOOGLE_PLACE_AUTOCOMPLETE, jsonObjectNew.toString(), false, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String url, String response) {
                try {
                    Gson gson = new Gson();
                    GoogleSearchResult responseBean = gson.fromJson(response, GoogleSearchResult.class);
                    results = responseBean.predictions;
                    searchListAdapter.setItems(results);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {

            }
        });
    }

    @Override
    public void onMapReady(GoogleMap gmap) {
        // The map is only usable from here on, so camera listeners and the location flow start
        // here.
        this.mGoogleMap = gmap;
        mUiSettings = mGoogleMap.getUiSettings();
        // 当拖动地图进行缩放时禁用滚动手势
        mUiSettings.setScrollGesturesEnabledDuringRotateOrZoom(false);
        // 禁用旋转手势
        mUiSettings.setRotateGesturesEnabled(false);
        // 禁用地图倾斜手势
        mUiSettings.setTiltGesturesEnabled(false);

        // The listeners are attached before the first camera move, so that move already reaches
        // onCameraMoveStarted and onCameraIdle.
        mGoogleMap.setOnCameraMoveStartedListener(this);
        mGoogleMap.setOnCameraIdleListener(this);
        if (mCenterLatLng != null) {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    mCenterLatLng, mFirstZoom));
        }

        if (mCenterLatLng != null) {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    mCenterLatLng, mFirstZoom));
        }
        // Starts only after mGoogleMap is set, because the location listener moves the camera and
        // adds a marker to it.
        permission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGoogleMapMv.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGoogleMapMv.onDestroy();
        // Releases the location client after the map view is destroyed.
        destroyLocation();
    }

    /**
     * Requests the location, storage and phone-state permissions. When the listener reports them
     * granted, the code checks the location service: if it is on, a fix starts; otherwise a dialog
     * is shown. The relocate button repeats this whole path.
     */
    private void permission() {
        requestRuntimePermission(
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, new PermissionListener() {
            @Override
            public void onGranted() {
                if (GpsPermissionUtil.isOpen(MyApplication.getContext())) {
                    startLocation();
                } else {
                    showNoLocationDialog();
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                showMissingPermissionDialog();
            }
        });
    }

    /**
     * Returns true only when both fine and coarse location are granted. The confirm button uses
     * this to decide whether the distance check applies.
     */
    private boolean locationPermissionIsOpen() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            //checkSelfPermission判断是否开启了权限，没有开启则会加入一个集合中
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(permission);
            }
        }
        //通过集合是否为空来判断权限（定位）有没有开启
        if (needRequest.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    private void initLocation() {
        // Creates the AMap client with the shared default options and attaches locationListener,
        // but does not start locating.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = GaodeOption.getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    private void startLocation() {
        // Re-applies the options before each start. This relies on initLocation having created the
        // client.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Handles each fix: picks the user position, moves the camera, places the user marker, shows
     * the bottom view and reverse-geocodes the center.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Error code 0 marks a valid fix. Otherwise it falls back to Api's stored coordinates,
            // which are replaced by the LocationUtils position when that is non-null.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                currentLatitude = amapLocation.getLatitude();
                currentLongitude = amapLocation.getLongitude();
            } else {
                currentLatitude = Api.getLAT();
                currentLongitude = Api.getLNG();
                Location location = LocationUtils.getLocation(context);
                if (location != null) {
                    currentLatitude = location.getLatitude();
                    currentLongitude = location.getLongitude();
                }
            }
            // Stores the chosen position in Api's static fields.
            Api.USER_LAT = currentLatitude;
            Api.USER_LNG = currentLongitude;
            lastMapCenterLatitude = currentLatitude;
            lastMapCenterLongitude = currentLongitude;
            // A center from launch extras or a search survives a fix. Only a missing center or a
            // relocate request recenters on the user. Nothing resets isRelocated, so after one
            // relocate every later fix recenters.
            if (mCenterLatLng == null) {
                mCenterLatLng = new LatLng(currentLatitude, currentLongitude);
            }
            if (isRelocated) {
                mCenterLatLng = new LatLng(currentLatitude, currentLongitude);
            }
            // The zoom is reset to mFirstZoom on every fix.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCenterLatLng, mFirstZoom));
            if (mUserMarker != null) {
                mUserMarker.setPosition(new LatLng(currentLatitude, currentLongitude));
            } else {
                mUserMarker = mGoogleMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_current)).position(new LatLng(currentLatitude, currentLongitude)));
            }
            setConfirmVisible(mConfirmAddressTv);
            requestGeoData("" + mCenterLatLng.latitude, "" + mCenterLatLng.longitude);
        }
    };

    private void destroyLocation() {
        // Nulling both fields makes a second call do nothing.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Posts the coordinates as decimal strings to the geocode endpoint and shows the first valid
     * result's name as the center address. If the status is not OK, or no entry passes
     * isDataValid, the address and label stay unchanged.
     */
    public void requestGeoData(String lat, String lng) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lat", lat);
            jsonObject.put("lng", lng);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        HttpUtils.postUrl(this, Api.GOOGLE_GEOCODE, jsonString, false, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String url, String response) {
                // The progress dialog is dismissed on both success and error.
                ProgressDialogUtil.dismiss(context);
                try {
                    GeoResult geoResult = new Gson().fromJson(response, GeoResult.class);
                    //正常返回的status参数值为OK
                    if ("OK".equalsIgnoreCase(geoResult.status)) {
                        List<GeoModel> list = new ArrayList<>();
                        List<GeoModel> resultList = geoResult.results;
                        if (resultList == null || resultList.size() == 0) {
                            return;
                        }
                        for (int i = 0; i < resultList.size(); i++) {
                            GeoModel geoModel = resultList.get(i);
                            if (geoModel.isDataValid()) {
                                list.add(geoModel);
                            }
                        }
                        if (list.size() > 0) {
                            // GeoModel is used here as a Place, and only the first valid entry
                            // counts.
                            Place centerPlace = list.get(0);
                            mCenterAddress = centerPlace.getName().toString();
                            mSearchPlaceNameTv.setText(mCenterAddress);
                        }
                    }
                } catch (Exception e) {
                    // Any parse or null failure ends in a toast and leaves the address unchanged.
                    ToastUtil.show(R.string.数据解析异常);
                }
            }

            @Override
            public void onErrorAnimate() {
                ProgressDialogUtil.dismiss(context);
            }

            @Override
            public void onBeforeAnimate() {

            }
        });
    }

    //触发moveCamera、用户滑动地图都会触发地图状态改变的回调函数
    @Override
    public void onCameraIdle() {
        // Brings the bottom view back: the confirm button for a Chinese locale, the bottomResult
        // panel otherwise.
        if (LanguageUtils.INSTANCE.isZh()) {
            setConfirmVisible(mConfirmAddressTv);
        }else{
            setConfirmVisible(bottomResult);
        }
        // A zoom change keeps the center and only restores the label that onCameraMoveStarted
        // replaced. Example: after the first move to zoom 18, mLastZoom goes from 0 to 18 and no
        // geocode is sent. A later drag at zoom 18 reaches the else branch and geocodes the new
        // center.
        if (mLastZoom != mGoogleMap.getCameraPosition().zoom) {
            //地图缩放
            mLastZoom = mGoogleMap.getCameraPosition().zoom;
            mSearchPlaceNameTv.setText(mCenterAddress);
        } else {
            //地图未缩放，此时的回调是用户滑动地图导致，获取滑动后的地图中心点
            mCenterLatLng = mGoogleMap.getCameraPosition().target;
            requestGeoData("" + mCenterLatLng.latitude, "" + mCenterLatLng.longitude);
        }
    }

    /**
     * Duration in milliseconds of both slide animations. The 300 slide distance, in pixels, is a
     * separate literal.
     */
    private long dismissTime = 300;

    //此方法下移mConfirmAddressTv
    public void onCameraMoveStarted(int reason) {
        // The first move event only clears isFirst. Later events slide the locale's bottom view
        // down 300 px and hide it when the slide ends or is cancelled.
        if (isFirst) {
            isFirst = false;
        } else {
            if (LanguageUtils.INSTANCE.isZh()) {
                dismissAnimator = ObjectAnimator.ofFloat(mConfirmAddressTv, "translationY", 0, 300);
                dismissAnimator.setDuration(dismissTime);
                dismissAnimator.setRepeatMode(ValueAnimator.RESTART);
                dismissAnimator.start();
                dismissAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mConfirmAddressTv.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mConfirmAddressTv.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }else{
                dismissAnimator = ObjectAnimator.ofFloat(bottomResult, "translationY", 0, 300);
                dismissAnimator.setDuration(dismissTime);
                dismissAnimator.setRepeatMode(ValueAnimator.RESTART);
                dismissAnimator.start();
                dismissAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        bottomResult.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        bottomResult.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        }
        // Runs on every move, including the first, so the label shows the searching text until
        // onCameraIdle or a geocode reply replaces it.
        mSearchPlaceNameTv.setText(R.string.查找地址中);
    }

    //此方法使得上移mConfirmAddressTv
    private void setConfirmVisible(final View view) {
        // Cancelling fires the dismiss listener's cancel callback, which sets the view INVISIBLE.
        // Setting VISIBLE afterwards is what keeps it shown, so this order matters.
        if (dismissAnimator != null && dismissAnimator.isRunning()) {
            dismissAnimator.cancel();
        }
        view.setVisibility(View.VISIBLE);
        // Slides the view back up from 300 px below its place to 0.
        objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 300, 0);
        objectAnimator.setDuration(dismissTime);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Pins the final offset at exactly 0 once the slide finishes.
                view.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    //确定拖动后的地址，如果Marker和中心点非常近那么，则不提示用户确认地址
    public void showConfirmAddressDialog() {
        // The left button only closes the dialog; the right one returns the address as chosen.
        new CallDialog(this).setTipTitle(getString(R.string.确认收货地址))
                .setMessage(getString(R.string.当前选择的收货地址距离定位位置太远请确认收货地址是否准确))
                .setLeftButton(getString(R.string.取消), null)
                .setRightButton(getString(R.string.确定), v -> confirmAddressAction()).show();
    }

    private void confirmAddressAction() {
        // Returns the result on the launching intent, with the coordinates as strings. The address
        // is null if neither the extras, a search, nor a geocode ever supplied a name.
        Intent intent = getIntent();
        intent.putExtra("lat", "" + mCenterLatLng.latitude);
        intent.putExtra("lng", "" + mCenterLatLng.longitude);
        intent.putExtra("address", mCenterAddress);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Set to the user's position on every location fix.
     */
    double lastMapCenterLatitude;
    double lastMapCenterLongitude;

    /**
     * Single handler for the five clickable views wired by the binder.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back_iv:
                // Back first closes an open search panel and clears its text; only when the panel
                // is hidden does it leave the screen.
                if (mSearchResultRl.getVisibility() == View.VISIBLE) {
                    mSearchPlaceEt.clearFocus();
                    mSearchResultRl.setVisibility(View.GONE);
                    mSearchPlaceEt.setText("");
                } else {
                    finish();
                }
                break;
            case R.id.relocation_iv:
                // Makes the next fix recenter the map on the user, then reruns the permission and
                // location flow.
                isRelocated = true;
                permission();
                break;
            case R.id.confirm_address_tv:
                // With no preset center and no fix yet, there is nothing to return.
                if (mCenterLatLng == null) {
                    return;
                }
                //判断是否有定位权限
                if(TextUtils.equals(type,"selectEn")){
                    confirmAddressAction();
                }else {
                    if (locationPermissionIsOpen() && DistanceUtil.getGoogleDistance(new com.mapbox.mapboxsdk.geometry.LatLng(mCenterLatLng.latitude, mCenterLatLng.longitude), new com.mapbox.mapboxsdk.geometry.LatLng(currentLatitude, currentLongitude)) > 0.05) {
                        showConfirmAddressDialog();
                    } else {
                        confirmAddressAction();
                    }
                }
                break;
            case R.id.search_result_rl:
                // A tap on the panel's backdrop closes it only when there is no text and no
                // results, so a tap beside a shown list leaves the panel open.
                if (mSearchPlaceEt.getText().toString().isEmpty() && results.isEmpty() && mSearchResultRl.getVisibility() == View.VISIBLE) {
                    mSearchResultRl.setVisibility(View.GONE);
                }
                break;
            case R.id.clear_iv:
                // Clearing the text runs the watcher's empty branch, which empties the list and
                // hides this icon.
                mSearchPlaceEt.setText("");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key behaves like the back icon: it closes the search panel first, and
        // only then finishes.
        if (mSearchResultRl.getVisibility() == View.VISIBLE) {
            resetSearchResult();
        } else {
            finish();
        }
    }

    private void resetSearchResult() {
        // Hides the panel, clears the text (which clears results through the watcher) and drops
        // focus from the box.
        mSearchResultRl.setVisibility(View.GONE);
        mSearchPlaceEt.setText("");
        mSearchPlaceEt.clearFocus();
    }
}
