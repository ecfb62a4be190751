/*
 * Lets the user choose a delivery location from saved addresses, recommended groups,
 * place-autocomplete results, the device's current position or a map picker. A location is
 * accepted only if the server reports it inside the service area. Every selection path ends in
 * isPositionInService, which on success calls selectComplete: that method persists the
 * coordinates, posts an "update_address" event and finishes the screen. Location comes from an
 * AMap client created in initData and started from onResume. Each fix is reverse geocoded into
 * currentAddress, whose text and Place tag are later read when the user taps it. onResume also
 * refreshes the login-dependent views and reloads the address lists on every visit.
 */
package com.dorlalio.takeaways.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorlalio.common.EConstant;
import com.dorlalio.common.EStrUtils;
import com.dorlalio.common.dialog.OnSearchItemSelected;
import com.dorlalio.common.dialog.SearchListAdapter;
import com.dorlalio.common.listener.PermissionListener;
import com.dorlalio.common.map.GaodeOption;
import com.dorlalio.common.model.Data;
import com.dorlalio.common.model.Data_is_in_service;
import com.dorlalio.common.model.GooglePlace;
import com.dorlalio.common.model.GoogleResultBean;
import com.dorlalio.common.model.GoogleSearchResult;
import com.dorlalio.common.model.LatLng;
import com.dorlalio.common.model.MyAddress;
import com.dorlalio.common.model.PeiGroupResult;
import com.dorlalio.common.model.Place;
import com.dorlalio.common.model.Response_AMap;
import com.dorlalio.common.model.Response_ConsigneeAddressActivity;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.CommonUtils;
import com.dorlalio.common.utils.DividerListItemDecoration;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.GpsPermissionUtil;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.LocationUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ProgressDialogUtil;
import com.dorlalio.common.utils.RomUtils;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.community.activity.QuickLoginActivity;
import com.dorlalio.takeaways.MyApplication;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.address.AMapPickerActivity;
import com.dorlalio.takeaways.activity.address.AddAddressActivity;
import com.dorlalio.takeaways.activity.address.GooglePlacePickerActivity;
import com.dorlalio.takeaways.adapter.MyAddressAdapter;
import com.dorlalio.takeaways.adapter.TjAdapter;
import com.dorlalio.takeaways.bean.EventOperation;
import com.dorlalio.takeaways.dialog.CallDialog;
import com.dorlalio.takeaways.model.GeoModel;
import com.dorlalio.takeaways.model.GeoResult;
import com.dorlalio.takeaways.utils.LanguageUtils;
import com.google.gson.Gson;
import com.meiqia.meiqiasdk.util.Yr;
import com.meituan.android.walle.WalleChannelReader;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the callback for the address-list request posted by RequestAddressListData, whose
 * result arrives in the onSuccess override further down.
 */
public class SelectAddressGMSActivity extends SwipeBaseActivity implements OnRequestSuccessCallback {
    public static final String TAG = MyApplication.TAG;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right_title)
    TextView tvRightMenu;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.input_address)
    EditText inputAddress;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.current_address)
    TextView currentAddress;
    @BindView(R.id.reposition)
    TextView reposition;
    @BindView(R.id.tv_more_address)
    TextView tvMoreAddress;
    @BindView(R.id.rv_myAddress)
    RecyclerView rvMyAddress;//我的地址
    @BindView(R.id.ll_myAddress)
    LinearLayout llMyAddress;
    @BindView(R.id.no_search_layout)
    LinearLayout noSearchLayout;
    @BindView(R.id.add_delivery_address_tv)
    TextView addDeliveryAddressTv;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.login_rl)
    LinearLayout loginRl;
    @BindView(R.id.recommend_address_rv)
    RecyclerView recommendedAddressRv;//推荐地址
    @BindView(R.id.recommended_address_ll)
    LinearLayout recommendedAddressLl;
    @BindView(R.id.nsv)
    NestedScrollView allNsv;
    @BindView(R.id.search_address)
    ListView listView;

    @BindView(R.id.title_en)
    FrameLayout titleEn;
    @BindView(R.id.searchCity)
    LinearLayout searchCityEn;
    @BindView(R.id.tvAddEn)
    TextView tvAddEn;
    /**
     * Feeds the autocomplete predictions shown in listView, which replaces the scroll area while a
     * search is active.
     */
    SearchListAdapter searchListAdapter;
    private MyAddressAdapter myAddressAdapter;

    private DividerListItemDecoration divider;
    private TjAdapter tjAdapter;
    /**
     * Recommended groups. getRecommendMyAddress replaces the list and hands it to tjAdapter, and
     * the click handler indexes it by adapter position, so both must hold the same list.
     */
    private List<PeiGroupResult.PeiGroupBean> tj = new ArrayList<>();
    /**
     * Starts as the empty list passed to the adapter. searchDialog replaces it and calls setItems
     * with the new list, keeping click positions aligned with what is displayed.
     */
    private ArrayList<GoogleSearchResult.PredictionsBean> results; //搜索地址集合

    public static final int REQUEST_CODE_LOCATION = 18;
    public static final int LANGUAGE_ZH = 0;
    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_KM = 2;
    private boolean isReposition = false;
    /**
     * Null until a recommendation response contains saved addresses. The add-address buttons treat
     * null as "below the limit".
     */
    private List<MyAddress> myAddressList;
    private String searchStr;
    private Intent resultData;
    /**
     * Display name of the chosen spot. Each selection path sets it just before calling
     * isPositionInService.
     */
    private String clickAddress;
    private List<PeiGroupResult.PeiGroupBean> cityGroup = new ArrayList<>();

    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient locationClient = null;
    /**
     * 声明AMapLocationClientOption对象
     */
    private AMapLocationClientOption locationOption = null;
    /**
     * Phone numbers handed to AddAddressActivity. Seeded with the logged-in user's number, then
     * rebuilt by makePhoneList whenever saved addresses load.
     */
    private ArrayList<String> phoneList;
    private LocationManager locationManager;
    public static final int REQUEST_CODE_SEARCH_ADDRESS = 291;
    /**
     * Request code for the AMap picker. The Google picker uses the literal 256, and
     * onActivityResult handles both in the same branch.
     */
    public static int REQUEST_GAODE_CODE = 302;
    public static int REQUEST_H5_CODE = 301;
    /**
     * Latest fix written by locationListener. Both values stay 0.0 until the first callback, and
     * the map launchers treat a zero value as "no fix".
     */
    private double latitude;
    private double longitude;
    /**
     * Initially the "LAST_CITY_ID" intent extra, then replaced by city-picker results. Sent as
     * city_id when loading recommendations.
     */
    private String cityId;
    private double mTempLat;
    private double mTempLng;
    public OnSearchItemSelected onSearchItemSelected;


    /**
     * 声明定位回调监听器
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        // AMap reports success as error code 0. On null or any other code, the device location
        // from LocationUtils is used instead. Either way the coordinates are published to Api and
        // reverse geocoded, so currentAddress ends up with a readable name.
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc && loc.getErrorCode() == 0) {
                latitude = loc.getLatitude();
                longitude = loc.getLongitude();

                ELog.i("定位成功，lat:" + latitude + "lng:" + longitude);

            } else {
                //如果进行地图定位结果为null，手机定位
                ELog.i("定位失败，loc is null");
                Location localLocation = LocationUtils.getLocation(getApplicationContext());
                latitude = localLocation.getLatitude();
                longitude = localLocation.getLongitude();
                ELog.i("定位失败，使用手机本身定位  lat:" + latitude + "lng:" + longitude);

            }

            // These statics are the fallback coordinates that startMap and the Google/H5 launcher
            // pass along when no own fix is preferred.
            Api.USER_LAT = latitude;
            Api.USER_LNG = longitude;
            // Coordinates become strings by concatenation, e.g. 11.5564 turns into "11.5564" in
            // the request body.
            requestGeoData(Api.GOOGLE_GEOCODE, latitude + "", longitude + "");

        }


    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_address_gms);
        // Binding must come before setTooBarStyle and initData, since both read the bound view
        // fields.
        ButterKnife.bind(this);
        // Chinese UI styles the toolbar. Other languages style the titleEn frame, which carries
        // the English-style header.
        if (LanguageUtils.INSTANCE.isZh()) {
            setTooBarStyle(toolbar);
        } else {
            setTooBarStyle(titleEn);
        }
    }

    @Override
    protected void initData() {
        // Default title. For non-Chinese languages it is replaced below by the city name from the
        // intent.
        tvTitle.setText(R.string.选择收货地址);
        phoneList = new ArrayList<>();
        // The cached "user" record supplies the user's own phone number as the first entry of
        // phoneList.
        Data data = (Data) Hawk.get("user");
        if (data != null) {
            if (!TextUtils.isEmpty(data.phone_number)) {
                phoneList.add(data.phone_number);
            }
        }
        String cityName = getIntent().getStringExtra(EConstant.CITY_NAME);
        cityId = getIntent().getStringExtra("LAST_CITY_ID");
        Yr.d("Select address :" + getIntent().getStringExtra(EConstant.CITY),cityId+cityName);
        if(!LanguageUtils.INSTANCE.isZh()){
            if(!cityName.isEmpty()){
                tvTitle.setText(cityName);
            }
        }
        setNotNullText(tvCity, cityName, "");
        // Back navigation just finishes, with no location chosen and no event posted.
        toolbar.setNavigationOnClickListener(v -> finish());
        // One divider instance is shared by both address lists.
        divider = new DividerListItemDecoration.Builder(this)
                .setHeight(R.dimen.dp_1)
                .setPadding(R.dimen.dp_16)
                .setColorResource(R.color.background)
                .build();
        rvMyAddress.addItemDecoration(divider);
        rvMyAddress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myAddressAdapter = new MyAddressAdapter(this);
        rvMyAddress.setAdapter(myAddressAdapter);
        // Saved coordinates arrive as strings and are parsed, e.g. lat "11.56" becomes 11.56
        // before the service-area check.
        myAddressAdapter.setOnAddressItemClick(position -> {
            MyAddress nearAddress = myAddressList.get(position);
            LatLng ll = new LatLng(Double.parseDouble(nearAddress.lat), Double.parseDouble(nearAddress.lng));
            clickAddress = nearAddress.addr;
            isPositionInService(Double.valueOf(nearAddress.lat),Double.valueOf(nearAddress.lng));
        });

        recommendedAddressRv.addItemDecoration(divider);
        recommendedAddressRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tjAdapter = new TjAdapter(this);
        recommendedAddressRv.setAdapter(tjAdapter);
        // Same path as a saved address, but the coordinates and name come from the recommended
        // group at the tapped position.
        tjAdapter.setOnAddressItemClick(position -> {
            PeiGroupResult.PeiGroupBean peiGroupBean = tj.get(position);
            clickAddress =  peiGroupBean.address;
            isPositionInService(Double.valueOf(peiGroupBean.lat),Double.valueOf(peiGroupBean.lng));

        });
        // The list sits inside allNsv, so its own nested scrolling is turned off and the page
        // scrolls as one unit.
        rvMyAddress.setNestedScrollingEnabled(false);

        inputAddress.clearFocus();
        // Tapping the box makes it focusable, swaps the scroll area for the results list, and
        // searches with the city name alone so suggestions appear before any typing.
        inputAddress.setOnClickListener(v -> {
            inputAddress.setFocusable(true);
            inputAddress.setFocusableInTouchMode(true);
            inputAddress.requestFocus();
            inputAddress.findFocus();
            listView.setVisibility(View.VISIBLE);
            allNsv.setVisibility(View.GONE);
            searchDialog(tvCity.getText().toString());
        });
        loginTv.setOnClickListener(view ->
                startActivity(new Intent(context, QuickLoginActivity.class)));
        // Saved addresses are capped at 10. At 10 or more a toast is shown; below that, or when no
        // list has loaded, AddAddressActivity opens in ADD mode with the known phone numbers.
        tvRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myAddressList != null && myAddressList.size() >= 10) {
                    ToastUtil.show(R.string.每个用户最多只能添加10个地址);
                } else {
                    Intent intent = new Intent(context, AddAddressActivity.class);
                    intent.putExtra("type", AddAddressActivity.ADD);
                    intent.putStringArrayListExtra("phone_list", phoneList);
                    startActivity(intent);
                }
            }
        });
        // Non-Chinese layouts get extra controls: an add button, a title that opens the city
        // picker, and a map-search row.
        if(!LanguageUtils.INSTANCE.isZh()){
            tvAddEn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myAddressList != null && myAddressList.size() >= 10) {
                        ToastUtil.show(R.string.每个用户最多只能添加10个地址);
                    } else {
                        Intent intent = new Intent(context, AddAddressActivity.class);
                        intent.putExtra("type", AddAddressActivity.ADD);
                        intent.putStringArrayListExtra("phone_list", phoneList);
                        startActivity(intent);
                    }
                }
            });
            // The English city picker reports under the same request code as SelectCityActivity,
            // so onActivityResult handles both pickers in one branch.
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent selectIntent = new Intent(context, SelectCityEnActivity.class);
                    selectIntent.putExtra("LAST_CITY_ID",cityId);
                    Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(SelectAddressGMSActivity.this).toBundle();
                    startActivityForResult(selectIntent,SelectCityActivity.SELECT_CITY_REQUEST_CODE,bundle);
                }
            });
            searchCityEn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Huawei ROMs go through startMap, which may choose the AMap picker. Other
                    // devices go straight to the Google picker or web page, using the current fix.
                    if(RomUtils.isHuawei()){
                        startMap();
                    }else{
                        startGoogleSeclctOrH5(latitude,longitude);
                    }
                }
            });
        }
        // Same 10-address rule and the same AddAddressActivity launch as the other two add
        // buttons.
        addDeliveryAddressTv.setOnClickListener(view -> {
            if (myAddressList != null && myAddressList.size() >= 10) {
                ToastUtil.show(R.string.每个用户最多只能添加10个地址);
            } else {
                Intent intent = new Intent(context, AddAddressActivity.class);
                intent.putExtra("type", AddAddressActivity.ADD);
                intent.putStringArrayListExtra("phone_list", phoneList);
                startActivity(intent);
            }
        });

        results = new ArrayList<>();
        searchListAdapter = new SearchListAdapter(
                this, R.layout.items_view_layout,
                R.id.place_autocomplete_prediction_primary_text, results);
        listView.setAdapter(searchListAdapter);
        // A tapped prediction is resolved through a place-details request by its place_id. The
        // returned name and location then go through the service-area check.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    searchListItem = results.get(position);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("placeid", searchListItem.place_id);
                    String jsonBody = jsonObject.toString();
                    HttpUtils.postUrl(context, Api.GOOGLE_PLACE_DETAIL, jsonBody, false, new OnRequestSuccessCallback() {
                        @Override
                        public void onSuccess(String tag, String json) {
                            try {
                                // A malformed response or missing result throws into the catch, so
                                // the tap then ends without any selection.
                                GooglePlace googlePlace = new Gson().fromJson(json, GooglePlace.class);
                                GoogleResultBean result = googlePlace.result;
                                clickAddress = result.name;
                                isPositionInService(result.geometry.location.lat,result.geometry.location.lng);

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
                } catch (Exception e) {
                    e.printStackTrace();
                    ELog.i("GoogleSearchableDialog listView.setOnItemClickListener error");
                }
            }
        });

        // Every edit sends a new autocomplete request. Non-empty text is appended directly to the
        // city name, e.g. city "Paris" and text "rue" send "Parisrue".
        inputAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    searchStr = s.toString();
                    String cityName = tvCity.getText().toString();
                    searchDialog(cityName + searchStr);
                } else {
                    searchDialog(cityName);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after each change, e.g. after typing a fourth
                // character the selection is set to 4.
                inputAddress.setSelection(inputAddress.getText().toString().length());
            }
        });
        // startLocation dereferences locationClient, so the client must be created here before
        // onResume starts location updates.
        initLocation();
        if (!GpsPermissionUtil.isGpsPermissionOpen(this)) {
            currentAddress.setText(R.string.定位服务未开启);
        }
    }
    /**
     * The prediction most recently tapped in the results list, set by the item-click handler.
     */
    GoogleSearchResult.PredictionsBean searchListItem = null;

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty token counts as logged in. It shows the saved-address block and the add
        // control for the current language; otherwise the login prompt is shown.
        if (!TextUtils.isEmpty(Api.TOKEN)) {
            llMyAddress.setVisibility(View.VISIBLE);
            loginRl.setVisibility(View.GONE);
            if(LanguageUtils.INSTANCE.isZh()){
                tvRightMenu.setText(R.string.新增地址);
                tvRightMenu.setVisibility(View.VISIBLE);
            }else{
                tvAddEn.setVisibility(View.VISIBLE);
            }


        } else {
            llMyAddress.setVisibility(View.GONE);
            loginRl.setVisibility(View.VISIBLE);
        }
        // Runs on every resume, so addresses added in AddAddressActivity appear when the user
        // returns.
        getRecommendMyAddress();
        getLocatonPermission();
    }

    /**
     * Requests no permissions. It only checks whether location service is on and, if so, starts an
     * AMap fix whose callback refreshes currentAddress.
     */
    private void getLocatonPermission() {
        //获取位置权限
        if (!GpsPermissionUtil.isOpen(MyApplication.getContext())) {
            currentAddress.setText(R.string.定位服务未开启);
        } else {
            startLocation();
        }
    }


    /**
     * Posts {"input": cityStr} for autocomplete. On success the predictions replace both results
     * and the adapter items, while a parse failure leaves the previous list on screen.
     */
    private void searchDialog(String cityStr) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("input", cityStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postUrl(this, Api.GOOGLE_PLACE_AUTOCOMPLETE, jsonObject.toString(), false, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String str, String response) {
                try {
                    GoogleSearchResult googleSearchResult = new Gson().fromJson(response, GoogleSearchResult.class);
                    results = googleSearchResult.predictions;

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


    /**
     * Posts the requested page, and the response is delivered to this activity's own onSuccess.
     * Only a failure while building or posting shows the network toast.
     */
    private void RequestAddressListData(int page) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", page);
            HttpUtils.postUrl(this, "client/member/addr/index", jsonObject.toString(), false, this);
        } catch (Exception e) {
            ToastUtil.show(getString(R.string.网络出现了小问题));
        }
    }


    /**
     * Asks for location, storage and phone-state permissions before acting. When current is true,
     * it uses the Place tagged on the view by the reverse geocode. Otherwise it starts a fresh fix
     * behind a progress dialog.
     */
    private void permission(final View view, final boolean current) {
        requestRuntimePermission(new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, new PermissionListener() {

            @Override
            public void onGranted() {
                if (current) {
                    if (GpsPermissionUtil.isOpen(MyApplication.getContext())) {
                        // The tag is set only after a successful reverse geocode, so tapping
                        // before then does nothing.
                        final Place place = (Place) view.getTag();
                        if (place == null) return;
                        resultData = new Intent();
                        LatLng ll = place.getLatLng();
                        clickAddress = currentAddress.getText().toString();
                        ELog.i("select current address : " + currentAddress.getText().toString());
                        isPositionInService(ll.latitude, ll.longitude);

                    } else {
                        currentAddress.setText(R.string.定位服务未开启);
                        showNoLocationDialog();
                    }
                } else {
                    if (GpsPermissionUtil.isOpen(MyApplication.getContext())) {
                        // The progress dialog is dismissed by requestGeoData's callbacks once the
                        // new fix has been reverse geocoded.
                        ProgressDialogUtil.showProgressDialog(context);
                        startLocation();

                    } else {
                        currentAddress.setText(R.string.定位服务未开启);
                        showNoLocationDialog();
                    }
                }

            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                currentAddress.setText(R.string.定位服务未开启);
                showMissingPermissionDialog();
            }
        });

    }


    /**
     * Posts lat and lng strings to the given geocode URL. On status "OK" (any case), it keeps only
     * the results that pass isDataValid. The first of these, read as a Place, becomes
     * currentAddress's text and tag.
     */
    public void requestGeoData(String url, String lat, String lng) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lat", lat);
            jsonObject.put("lng", lng);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postUrl(this, url, jsonObject.toString(), true, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String str, String response) {

                try {
                    GeoResult geoResult = new Gson().fromJson(response, GeoResult.class);
                    // Any other status leaves the previous text and tag unchanged.
                    if ("OK".equalsIgnoreCase(geoResult.status)) {
                        List mResult = new ArrayList<>();
                        List<GeoModel> results = geoResult.results;
                        if (results == null || results.size() == 0) {
                            return;
                        }
                        for (int i = 0; i < results.size(); i++) {
                            GeoModel geoModel = results.get(i);
                            if (geoModel.isDataValid()) {
                                mResult.add(geoModel);
                            }
                        }
                        if (mResult.size() > 0) {
                            Place place = (Place) mResult.get(0);
                            Yr.d(place.getName());
                            currentAddress.setText(place.getName());
                            currentAddress.setTag(place);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Reached after both parse success and a caught exception, so the dialog closes
                // either way.
                ProgressDialogUtil.dismiss(context);
            }

            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {
                ProgressDialogUtil.dismiss(context);
            }
        });


    }


    /**
     * Click target for the ids bound in the ViewBinder. The switch on view id decides which action
     * runs.
     */
    @OnClick({R.id.tv_city, R.id.tv_cancle, R.id.current_address, R.id.reposition, R.id.tv_more_address})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Opens the city picker with the current city. Its result updates tvCity and cityId in
            // onActivityResult.
            case R.id.tv_city:
                intent.setClass(this, SelectCityActivity.class);
                intent.putExtra(EConstant.CITY_NAME, tvCity.getText().toString());
                intent.putExtra("from_activity", "START_FOR_RESULT");
                startActivityForResult(intent, SelectCityActivity.SELECT_CITY_REQUEST_CODE);

                break;
            case R.id.tv_cancle:
                // Clearing the text fires the watcher's empty branch, which sends a city-only
                // autocomplete request, before the main scroll area is restored.
                inputAddress.setText("");
                inputAddress.clearFocus();
                listView.setVisibility(View.GONE);
                allNsv.setVisibility(View.VISIBLE);
                break;
            // Tapping the current address selects it (true). Tapping "reposition" requests a new
            // fix instead (false).
            case R.id.current_address:
                permission(view, true);
                break;
            case R.id.reposition:
                permission(view, false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city and H5 branches check resultCode. The 256 and Gaode branch runs for any result,
        // even a cancel, and returns early only when data is null.
        if (resultCode == Activity.RESULT_OK && requestCode == SelectCityActivity.SELECT_CITY_REQUEST_CODE) {
            // Updates the city label, searches the new city and stores its id. Chinese UI reloads
            // recommendations for it; other languages show the city in the title.
            String cityName = data.getStringExtra(EConstant.CITY_NAME);
            setNotNullText(tvCity, cityName, "");
            searchDialog(cityName);
            cityId = data.getStringExtra("LAST_CITY_ID");

            if(LanguageUtils.INSTANCE.isZh()){
                getRecommendMyAddress();
            }else{
                tvTitle.setText(cityName);

            }

        } else if (requestCode == REQUEST_CODE_SEARCH_ADDRESS) {

        }  else if(requestCode == 256 || requestCode == REQUEST_GAODE_CODE){
            if(data == null){
                return;
            }
            // The pickers return coordinates as strings, e.g. "11.55" becomes 11.55 before the
            // service-area check.
            String lat = data.getStringExtra("lat");
            String lng = data.getStringExtra("lng");

            Yr.d(lat, lng);
            isPositionInService(Double.valueOf(lat), Double.valueOf(lng));

        } else if (requestCode == REQUEST_H5_CODE && resultCode == 200 && data != null
                && data.getBooleanExtra("location_status", false)) {
            // The web page reports success with result code 200 and a true location_status.
            // Anything else is ignored.
            isPositionInService(Double.valueOf(data.getStringExtra("lat")), Double.valueOf(data.getStringExtra("lng")));
        }
    }

    /**
     * Parses the address-list response. A parse failure hides the saved-address list.
     */
    @Override
    public void onSuccess(String tag, String json) {
        try {
            Response_ConsigneeAddressActivity response = new Gson().fromJson(json, Response_ConsigneeAddressActivity.class);

        } catch (Exception e) {
            rvMyAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Only the "huawei" Walle channel asks the server, with the app version, which map to use. An
     * is_gd_map of "1" opens the AMap picker. Any other value, missing data or a request error
     * falls back to the Google picker or web page.
     */
    private void startMap() {
        if (TextUtils.equals("huawei", WalleChannelReader.getChannel(getApplicationContext()))) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ver", CommonUtils.INSTANCE.getVersionName(false));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpUtils.postUrl(this, "magic/maps", jsonObject.toString(), true, new OnRequestSuccessCallback() {
                @Override
                public void onSuccess(String str, String response) {
                    Response_AMap mapData = new Gson().fromJson(response, Response_AMap.class);
                    if (mapData == null || mapData.data == null
                            || !TextUtils.equals("1", mapData.data.is_gd_map)) {
                        //谷歌地图
                        startGoogleSeclctOrH5(Api.USER_LAT,Api.USER_LNG);
                        return;
                    }
                    //高德地图
                    Intent intent = new Intent(context, AMapPickerActivity.class);
                    // The own fix wins only if both values are non-zero, e.g. latitude 11.5 with
                    // longitude 0 sends Api.USER_LAT and USER_LNG instead.
                    if (Double.valueOf(latitude) != 0 && Double.valueOf(longitude) != 0) {
                        intent.putExtra("update_lat", Double.valueOf(latitude));
                        intent.putExtra("update_lng", Double.valueOf(longitude));
                    } else {
                        intent.putExtra("update_lat", Api.USER_LAT);
                        intent.putExtra("update_lng", Api.USER_LNG);
                    }
                    intent.putExtra("name", "");
                    startActivityForResult(intent, REQUEST_GAODE_CODE);
                }

                @Override
                public void onBeforeAnimate() {

                }

                @Override
                public void onErrorAnimate() {
                    startGoogleSeclctOrH5(Api.USER_LAT, Api.USER_LNG);
                }
            });
        } else {
            //谷歌地图
            startGoogleSeclctOrH5(Api.USER_LAT, Api.USER_LNG);

        }
    }

    /**
     * 跳转到谷歌地图或H5
     */
    private void startGoogleSeclctOrH5(double lat, double lng) {
        // Opens the Google place picker when Utils.isGoogleAvaiable reports it is usable, and
        // otherwise the web map page. Both return coordinates through onActivityResult.
        mTempLat = lat;
        mTempLng = lng;
        if (!isGoogleAviable()) {
            Intent intent = new Intent(this, WebViewActivity.class);
            // The page address is Api.APP_URL followed by a fixed path.
            intent.putExtra(WebViewActivity.URL, Api.APP_URL + "/ucenter/addr/add_android_map.html");
            intent.putExtra("update_lat", lat);
            intent.putExtra("update_lng", lng);
            if( Double.valueOf(latitude) == 0 && Double.valueOf(longitude) == 0 ) {
                intent.putExtra("edit_lat", latitude);
                intent.putExtra("edit_lng", longitude);
            }
            intent.putExtra("map_notice", 0);

            startActivityForResult(intent, REQUEST_H5_CODE);
        } else {
            // 谷歌地图
            Intent intent = new Intent(context, GooglePlacePickerActivity.class);
            intent.putExtra("type", "selectEn");
            // Same preference as startMap: this screen's own fix if both values are non-zero, else
            // the coordinates the caller passed.
            if (Double.valueOf(latitude) != 0 && Double.valueOf(longitude)!=0  ) {
                intent.putExtra("update_lat", Double.valueOf(latitude));
                intent.putExtra("update_lng", Double.valueOf(longitude));
            } else {
                intent.putExtra("update_lat", lat);
                intent.putExtra("update_lng", lng);
            }
            // Result code 256 is handled together with REQUEST_GAODE_CODE in onActivityResult.
            startActivityForResult(intent, 256);

        }
    }

    /**
     * The return value is exactly what Utils.isGoogleAvaiable reports.
     */
    public boolean isGoogleAviable() {
        boolean isAvaiable = Utils.isGoogleAvaiable();
        if (!isAvaiable) {
            Api.getApiUrl().contains("io");
        }
        return isAvaiable;
    }


    /**
     * Builds the AMap client with GaodeOption's default options and attaches locationListener.
     * Fixes start only when startLocation is called.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this);
        locationOption = GaodeOption.getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Reapplies the stored options before each start, so every fix uses the same settings.
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check and the nulling below make a repeated call a no-op.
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

    @Override
    public void onBeforeAnimate() {
    }

    @Override
    public void onErrorAnimate() {
    }

    /**
     * Releases the AMap client created in initLocation when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            destroyLocation();
        }
    }

    /**
     * The left button has no handler and only dismisses. The right button opens the announcement
     * page.
     */
    private void showNoServiceDialog() {
        new CallDialog(this)
                .setTipTitle(getString(R.string.温馨提示2))
                .setMessage(getString(R.string.您当前定位所在区域暂未开通配送服务敬请期待))
                .setLeftButton(getString(R.string.知道了2), null)
                .setRightButton(getString(R.string.了解更多), v -> {
                    Intent intent1 = new Intent(this, WebViewActivity.class);
                    intent1.putExtra(WebViewActivity.URL, Api.Announcement);
                    startActivity(intent1);
                })
                .show();
    }


    /**
     * //是否配送范围内
     *
     * @param lat
     * @param lng
     */
    private void isPositionInService(final double lat, final double lng) {
        // Sends lat and lng as strings with city_id fixed at 0. A response data of "0" shows the
        // no-service dialog and keeps the screen open; any other value completes the selection.
        // Request errors do nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lng",lng+"");
            jsonObject.put("lat",lat+"");
            jsonObject.put("city_id",0);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpUtils.postUrl(context, Api.IS_POSITION_IN_SERVICE, jsonObject.toString(), true, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String tag, String json) {
                ELog.i("isPositionInService " + json);
                Data_is_in_service service = new Gson().fromJson(json, Data_is_in_service.class);
                if (EStrUtils.isEquals(service.data, "0")) {
                    showNoServiceDialog();
                } else {
                    SelectAddressGMSActivity.this.selectComplete(lat, lng);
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

    /**
     * Writes the coordinates to Hawk and the Api statics, and marks the city screen for refresh,
     * before posting "update_address". Subscribers reacting to the event therefore read the new
     * values, and the screen then finishes.
     */
    private void selectComplete(double latitude, double longitude) {
        Api.IS_POSITION_SELECTED = "1";
        Hawk.put("LAST_LAT", latitude);
        Hawk.put("LAST_LNG", longitude);
        Api.setLAT(latitude);
        Api.setLNG(longitude);
        Hawk.put("SELECT_CITY_NEED_REFRESH", true);
        EventBus.getDefault().post(new EventOperation("update_address"));
        finish();
    }

    /**
     * Posts the current cityId. The recommended groups always replace tj. Saved addresses replace
     * myAddressList and the phone list only when non-empty; otherwise the list is hidden but
     * myAddressList keeps its previous value.
     */
    public void getRecommendMyAddress() {
        ELog.i("getRecommendMyAddress"+cityId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("city_id", cityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postUrl(context, Api.GET_PEI_GROUP, jsonObject.toString(), true, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String str, String response) {
                try {
                    PeiGroupResult peiGroupResult = new Gson().fromJson(response, PeiGroupResult.class);
                    // tj is reassigned and given to the adapter as the same list, keeping click
                    // positions aligned with the displayed rows.
                    tj = peiGroupResult.pei_group;
                    tjAdapter.setData(tj);
                    if (peiGroupResult.user_addr!=null&&peiGroupResult.user_addr.size() > 0 ) {
                        myAddressList =  peiGroupResult.user_addr;
                        makePhoneList(myAddressList);
                        rvMyAddress.setVisibility(View.VISIBLE);
                        myAddressAdapter.setData(myAddressList);
                    }else{
                        rvMyAddress.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any parse failure, including a null result, ends in this toast with the
                    // lists unchanged.
                    ToastUtil.show(R.string.数据解析异常);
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

    /**
     * Rebuilds the list with the user's own number first, then each address number not already
     * present. E.g. user "A" and addresses "B", "A", "B" give [A, B].
     */
    private void makePhoneList(List<MyAddress> myAddressList) {
        phoneList.clear();

        Data data = (Data) Hawk.get("user");
        if (data != null) {
            if (!TextUtils.isEmpty(data.phone_number)) {
                phoneList.add(data.phone_number);
            }
        }
        for (MyAddress address: myAddressList) {
            if(!phoneList.contains(address.phone_number)){
                phoneList.add(address.phone_number);
            }
        }
    }
}
