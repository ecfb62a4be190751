/*
 * Shows the full details of one takeaway order and lets the customer act on it. On create it binds
 * the views, starts loading the map, reads the order id from the launching intent and posts it to
 * "order/detail". A successful reply is parsed with Gson into mData, and binddataView spreads it
 * over the status, map, price, delivery, order-info and red-packet sections. Each bind schedules a
 * silent reload 20 seconds later through handler and runnable; onPause and onStop remove it, and
 * later resumes reload the order again. Button taps go through onClick, which reads mData, so they
 * depend on a completed load. The map is drawn once both the map style and the order data are
 * available, in whichever order they arrive.
 */
package com.dorlalio.takeaways.activity;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.dorlalio.common.model.BaseEvent;
import com.dorlalio.common.model.OrderdetailModel;
import com.dorlalio.common.model.ProductModel;
import com.dorlalio.common.model.Response_OrderDetails;
import com.dorlalio.common.model.SharedResponse;
import com.dorlalio.common.model.ShopOrderModel;
import com.dorlalio.common.model.StaffModel;
import com.dorlalio.common.model.YouHuiModel;
import com.dorlalio.common.model.hongbaoModel;
import com.dorlalio.common.model.waimaiModel;
import com.dorlalio.common.utils.ActivityCollector;
import com.dorlalio.common.utils.DistanceUtil;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.JsonUtils;
import com.dorlalio.common.utils.MqServiceBuilder;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ParseUtil;
import com.dorlalio.common.utils.ProgressDialogUtil;
import com.dorlalio.common.utils.SaveCommodityUtils;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.common.widget.CircleImageView;
import com.dorlalio.common.widget.ListViewForListView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.adapter.OrderDetailsActivityYouHuiAdapter;
import com.dorlalio.takeaways.db.Ingredient;
import com.dorlalio.takeaways.dialog.CallDialog;
import com.dorlalio.takeaways.dialog.CallPhoneDialog;
import com.dorlalio.takeaways.dialog.ComplainDialog;
import com.dorlalio.takeaways.dialog.OrderHongBaoDialog;
import com.dorlalio.takeaways.dialog.ShareDialog;
import com.dorlalio.takeaways.dialog.ShareLinkDialog;
import com.dorlalio.takeaways.model.ShareItem;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;
import com.orhanobut.hawk.Hawk;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailsNewGMSActivity extends AppCompatActivity implements OnMapReadyCallback {

    //地图配置
    private static final TypeEvaluator<LatLng> latLngEvaluator = new TypeEvaluator<LatLng>() {
        // One LatLng is shared by every evaluation. Because the evaluator is static, that holds
        // across all instances of this activity. Each call overwrites this object and returns it,
        // so a value kept from getAnimatedValue changes when the next frame is computed.
        private final LatLng latLng = new LatLng();

        @Override
        public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
            // Linear interpolation on each axis separately. For example, start latitude 10, end
            // latitude 12 and fraction 0.25 give 10 + 2 × 0.25 = 10.5. Longitude is handled the
            // same way.
            latLng.setLatitude(startValue.getLatitude()
                    + ((endValue.getLatitude() - startValue.getLatitude()) * fraction));
            latLng.setLongitude(startValue.getLongitude()
                    + ((endValue.getLongitude() - startValue.getLongitude()) * fraction));
            return latLng;
        }
    };
    /**
     * Intent extra key that initIntent reads to get the order id to load.
     */
    public static String ORDER_ID = "ORDER_ID";
    public static final String TAG = Utils.TAG;
    /**
     * Values that CallPhoneDialog hands back to the listener set in onClick's iv_call case. The
     * switch there matches the shop, station and staff values, and each one selects which phone
     * number the dialer is opened with.
     */
    public static final String CALL_SHOP = "call_shop";
    public static final String CALL_STATION = "call_station";
    public static final String CALL_STAFF = "call_staff";
    public static final String CALL_CSD = "call_csd";
    /**
     * Source ids shared between initSources, which creates the GeoJSON sources, and the layers
     * built in initSymbolLayer and initDotLinePath, which refer to those sources by id.
     */
    private static final String DOT_SOURCE_ID = "dot-source-id";
    private static final String LINE_SOURCE_ID = "line-source-id";
    /**
     * Delay in milliseconds before binddataView's scheduled silent reload runs, which is 20
     * seconds.
     */
    private static final long TIME = 20000;
    /**
     * Index in routeCoordinateList of the last point the animated dot has set out from.
     * initRunnable advances it, and it is never reset.
     */
    private int count = 0;
    /**
     * Line showing the delivery person's name and mobile number. The last block of initOrderStatus
     * decides its final visibility and text, based on whether a staff name is present.
     */
    @BindView(R.id.persongUser)
    TextView persongUser;
    /**
     * Action buttons whose visibility is set case by case in initOrderStatus. onClick tells them
     * apart by their view ids: evaluate, view evaluation, refund, confirm receipt,
     * customer-service request, cancel, remind, pay and order again.
     */
    @BindView(R.id.StvEight_to_evaluate)
    SuperTextView stvEight;
    @BindView(R.id.StvSeven_look_evaluation)
    SuperTextView stvSeven;
    @BindView(R.id.StvSix_applay_refund)
    SuperTextView stvSix;
    @BindView(R.id.Stvfive_comfirm_send_already)
    SuperTextView stvFive;
    @BindView(R.id.stv_four_customer_apply)
    SuperTextView stvFour;
    @BindView(R.id.stv_three_cancel_order)
    SuperTextView stvThree;
    @BindView(R.id.stv_two_remind_order)
    SuperTextView stvTwo;
    @BindView(R.id.stv_one_to_pay)
    SuperTextView stvOne;
    @BindView(R.id.again)
    SuperTextView stvAgain;
    @BindView(R.id.tv_order_num)    //订单号码
    TextView tvOrderNum;
    @BindView(R.id.tv_order_payway)
    TextView tvOrderPayway;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_note)
    TextView tvOrderNote;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_delivery_prices)
    TextView tvDeliveryPrices;
    @BindView(R.id.tv_packing_prices)
    TextView tvPackingPrices;
    /**
     * Pickup-code icon. initDeliveryInfo stores the order's spend_number in its tag for pickup
     * orders, and initZiTiMaPopuwindow turns that tag into the code text and QR image.
     */
    @BindView(R.id.stv_nine_staff_consignee)
    ImageView ivNineSaoma;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.order_detail_multiple_status_view)
    MultipleStatusView statusview;     //加载布局
    /**
     * Mapbox view. Its lifecycle is forwarded by hand from onCreate, onStart, onResume, onPause,
     * onStop, onLowMemory and onDestroy, which the view needs in order to render and to release
     * its resources.
     */
    @BindView(R.id.fl_order_map_view)  //地图控件
    MapView mapTwelveStaff;
    /**
     * Discount list. initYouhuiList gives it a new adapter on every bind.
     */
    @BindView(R.id.listview_youhui)
    ListViewForListView mYouhuiListview; //优惠信息布局
    /**
     * Shows the total and, except for platform-delivered cash-on-delivery orders, the discount
     * computed in initShop.
     */
    @BindView(R.id.tv_total_discount)
    TextView tvTotalDiscount; //总计，优惠总额
    /**
     * Paid amount in the order currency. For cash orders with an exchange rate it can be split
     * into a whole-dollar part and a converted remainder; see initShop.
     */
    @BindView(R.id.tv_paid_dollar)
    TextView tvPaidDollar; //实付dollar
    /**
     * Paid amount shown with a ¥ prefix, taken from the payment_pay entry that matches pay_code.
     */
    @BindView(R.id.tv_paid_rmb)
    TextView tvPaidRMB; //实付人民币
    @BindView(R.id.ll_staff_call)
    RelativeLayout rlStaff;
    @BindView(R.id.iv_staff_head)
    CircleImageView ivStaffHead;
    @BindView(R.id.tv_staff_name)
    TextView tvStaffName;
    @BindView(R.id.tv_staff_call)
    TextView tvStaffCall;
    /**
     * Label for the delivery fee row. It uses the server's freight_label when that is non-empty,
     * and the default fee label otherwise.
     */
    @BindView(R.id.specialDeliverTv)
    TextView specialDeliverTv;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.tv_delivery_mode)
    TextView tvDeliveryMode;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_staff_table)
    TextView tvStaffTable;
    @BindView(R.id.Stv_ten_redbag)
    ImageView ivTenRedbag;            //分享礼物
    @BindView(R.id.iv_complain)
    ImageView ivElevenComplain;       //投诉
    @BindView(R.id.iv_customer)
    ImageView mCustomerIv;        //联系客服
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;       //订单状态
    @BindView(R.id.tv_estimated_delivery_time)
    TextView tvEstimatedDeliveryTime;
    /**
     * Banner shown by onResume while app notifications are disabled. It can be closed by tapping,
     * or its open button leads to the system settings.
     */
    @BindView(R.id.rl_notify)
    RelativeLayout rlNotify;
    @BindView(R.id.iv_close)
    ImageView ivCloseNotify;
    @BindView(R.id.tv_open)
    TextView tvOpenNotify;
    /**
     * Container for the payment countdown. It is visible only for unpaid online orders in status
     * "0", and is hidden again when the countdown ends or a cancel is confirmed.
     */
    @BindView(R.id.lay_order_description)
    LinearLayout mLayOrderDescription;
    @BindView(R.id.all_comm_ll)
    LinearLayout llAllcomm;
    /**
     * Row for the ¥ amount. initShop shows it only for the wxpay and alipay pay codes while
     * pay_status is not "0". initOrderStatus then sets it again from pay_status.
     */
    @BindView(R.id.llRMB)
    LinearLayout llRMB;
    /**
     * Bad-weather notice. initShop shows it only when ParseUtil.showBadWether accepts the server
     * flag and the order is not a pickup order.
     */
    @BindView(R.id.bad_wether_ll)
    LinearLayout mBadWetherLl;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.ll_delivery)
    LinearLayout llDelivery;
    @BindView(R.id.ll_shop_name)
    LinearLayout llShopName;
    @BindView(R.id.ll_packing_fee)
    LinearLayout llPackingFee;
    @BindView(R.id.lat_delivery_address)
    LinearLayout lat_delivery_address;
    /**
     * Counts down the remaining payment time. When it reaches zero it triggers the system cancel
     * in CancelOrder2.
     */
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    /**
     * Share banner. binddataView shows it only when the server sends a non-empty share_label.
     */
    @BindView(R.id.rl_share_red)
    RelativeLayout rlShareRed;
    /**
     * Banner image chosen by the stored language setting in binddataView.
     */
    @BindView(R.id.iv_redbag)
    ImageView ivShareRedBag;

    /**
     * Caption in front of the paid amount: "pay on delivery" for platform-delivered cash orders,
     * and "paid" otherwise.
     */
    @BindView(R.id.tv_pay_it)
    TextView tvPayIt;
    /**
     * VAT amount. The whole VAT row is hidden when ParseUtil.showVatView rejects the order's vat
     * value.
     */
    @BindView(R.id.vat_amount_tv)
    TextView vatAmountTv;
    @BindView(R.id.vat_ll)
    LinearLayout vatLl;
    @BindView(R.id.vat_name_tv)
    TextView vatNameTv;
    /**
     * Exchange-rate line "1:<khr>". It is made visible only for cash orders that carry a khr rate.
     */
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_discount_title)
    TextView tvDiscountTitle;
    /**
     * Payment-discount amount. binddataView writes it with a leading minus sign.
     */
    @BindView(R.id.tv_payment_discount)
    TextView tvPaymentDiscount;


    /**
     * Handler and runnable that step the dot along the shop-to-customer route. onPause clears them
     * and onResume posts them again.
     */
    private Handler mapHandler;
    private Runnable mapRunnable;
    /**
     * Animator moving dotmaker between two route points. It repeats without end until it is
     * cancelled in onPause or replaced by the next segment.
     */
    private ValueAnimator markerIconAnimator;
    /**
     * Position the dot had reached when the previous segment's animator was cancelled. It is the
     * starting point for the next segment.
     */
    private LatLng markerIconCurrentLocation;
    /**
     * Map instance. It is set only after the style has loaded in onMapReady, and every marker
     * method returns early while it is null.
     */
    private MapboxMap mMapboxMap;
    /**
     * Marker that animatorUpdateListener repositions on every animation frame.
     */
    private Marker dotmaker;
    /**
     * Main marker: the rider in addMarkersToMap, or the shop in addShopMarkersToMap. It is the
     * only marker removed before being re-added.
     */
    private Marker marker;
    /**
     * Source created in initSources for the moving symbol layer.
     */
    private GeoJsonSource dotGeoJsonSource;
    private MarkerOptions dotOptions;
    private MarkerOptions markerOptions;
    private ArrayList<ProductModel> productListOld;
    /**
     * Route points as Mapbox Points in longitude/latitude order. addShopMarkersToMap fills it with
     * exactly two points, the shop and then the customer.
     */
    private ArrayList<Point> routeCoordinateList;
    /**
     * Staff record from the last bind of a non-merchant delivery. onMapReady uses it to place the
     * rider once the map is ready.
     */
    private StaffModel staff;
    /**
     * Customer position used for the shop route. It is a different field from userLatlng below,
     * which differs only in letter case.
     */
    private LatLng userLatLng;

    /**
     * Full-screen popup showing the pickup code and its QR image. It is rebuilt on every call to
     * initZiTiMaPopuwindow.
     */
    private PopupWindow mZiTiMaPopuwindow;

    /**
     * Dialog with the call options. initOrderStatus rebuilds it on each bind, so it always holds
     * the latest order data. It must exist before iv_call is tapped.
     */
    private CallPhoneDialog callPhoneDialog;

    /**
     * Order id taken from the intent. It is sent by every detail request and by the system cancel,
     * and it doubles as the Hawk key that records whether the red-packet dialog has been shown.
     */
    private String order_id;
    /**
     * Last parsed order-detail reply. It is set before each bind, and most click handlers and
     * helpers read it directly.
     */
    private Response_OrderDetails mData;
    /**
     * Currency formatter from NumberFormatUtils, created in initData. Every price shown on screen
     * is formatted with it.
     */
    private NumberFormat nf;
    private LatLng shopLatLang;
    /**
     * Target position set by initOrderStatus: the shop while the rider is fetching the order, the
     * customer afterwards. onMapReady adds rider markers only when it is non-null.
     */
    LatLng userLatlng;
    /**
     * Share-link dialog. It is created once and shown again on later requests without refreshing
     * its content.
     */
    private ShareLinkDialog shareLinkDialog;
    private String staffId;
    private boolean staffFlag = false;
    /**
     * Share content built by initHongBao on every bind. A tap on iv_redbag does nothing while it
     * is null.
     */
    private ShareItem shareItems;
    private ShareDialog dialog;
    /**
     * True while a pull-to-refresh or a pay-event reload is pending. The success and failure paths
     * reset it and stop the refresh spinner.
     */
    private boolean isRefresh = false;
    /**
     * Place-name word inserted into the rider marker's snippet. initOrderStatus sets it to the
     * pickup-place or "you" string depending on the delivery stage. It starts as an empty string.
     */
    private String ShopAnduser = "";
    /**
     * Set by initComplain once the order qualifies. Nothing in this class resets it, so once it is
     * true, complaint taps open the target-choice dialog for the rest of the activity's life.
     */
    private boolean complainFlag = false;
    private boolean isFirst = false;
    /**
     * Main-thread handler that runs the delayed silent reload. binddataView posts runnable on it
     * after every bind, so the reload repeats as long as loads keep succeeding.
     */
    private Handler handler = new Handler();
    /**
     * Runs the silent reload. Any exception is only printed, so a failing reload stops the cycle
     * quietly instead of breaking the screen.
     */
    Runnable runnable = () -> {
        try {
            //刷新订单数据
            updateData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Wraps the base context with Utils.attachBaseContext before the activity exists, so resources
     * and strings are later read through whatever configuration that helper applies.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Utils.attachBaseContext(newBase));
    }

    /**
     * The order of setup matters here. ButterKnife binding must come before any view is touched,
     * the map view's onCreate must precede getMapAsync, and initData sets up the formatter and
     * listeners before initIntent fires the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_new_gms_details);
        ButterKnife.bind(this);
        // Registered here for onPayResult and unregistered in onDestroy; the two calls have to
        // stay paired.
        EventBus.getDefault().register(this); //注册eventbus
        mapTwelveStaff.onCreate(savedInstanceState);
        mapTwelveStaff.getMapAsync(this);  //初始化地图
        // isFirst skips the reload on the first onResume, since initIntent already requests the
        // data. Later resumes reload the order.
        isFirst = true;
        // The staff row stays hidden until initOrderMap finds an assigned rider.
        rlStaff.setVisibility(View.GONE);

        // Any exception during setup is only printed, so the activity stays open with whatever
        // view state it has reached.
        try {
            initData();
            initIntent();

            mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light, android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            // A pull refresh passes true, so HttpUtils shows its own progress dialog and the
            // status view does not switch to its loading page. isRefresh makes sure the spinner is
            // stopped afterwards on success or failure.
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                isRefresh = true;
                RequestData(true);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A missing intent skips loading entirely. A missing extra leaves order_id null, and the
     * request is still sent.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            order_id = intent.getStringExtra(ORDER_ID);
            RequestData(false);
        }
    }

    /**
     * Quiet reload used by the 20-second timer and by the "evaluate" event. It passes false for
     * the progress dialog and never shows the loading, error or no-network pages, so failures and
     * non-positive statuses leave the current screen as it is.
     */
    private void updateData() {
        OnRequestSuccessCallback onRequestSuccessCallback = new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onSuccess(String urlStrId, String response) {
                try {
                    mData = new Gson().fromJson(response, Response_OrderDetails.class);
                    // A positive status means the reply holds a valid order. Binding then starts
                    // the next timer cycle.
                    if (mData.status > 0) {
                        binddataView(mData);
                        statusview.showContent();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorAnimate() {

            }
        };

        HttpParams params = new HttpParams();
        params.put("order_id", order_id);
        HttpUtils.postV2Url(OrderDetailsNewGMSActivity.this, "order/detail",
                params, false, onRequestSuccessCallback);
    }

    /**
     * Main loader. With showDialog false the full-screen loading page is shown in onBeforeAnimate.
     * With true, the flag is passed to HttpUtils for its progress dialog. A positive status binds
     * the data. Otherwise the status is handed to Utils.exit, the server message is shown, and the
     * error page appears.
     */
    final void RequestData(boolean showDialog) {
        OnRequestSuccessCallback requestSuccessCallback = new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {
                if (!showDialog) {
                    statusview.showLoading();
                }
            }

            @Override
            public void onSuccess(String urlStrId, String response) {
                // The spinner is stopped before parsing, so it stops even when parsing or binding
                // throws.
                if (isRefresh) {
                    isRefresh = false;
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                try {
                    Gson gson = new Gson();
                    mData = gson.fromJson(response, Response_OrderDetails.class);
                    if (mData.status > 0) {
                        binddataView(mData);
                        statusview.showContent();
                    } else {
                        // Utils.exit gets the status code as a string, which lets that helper
                        // react to specific codes before the message toast is shown.
                        Utils.exit(OrderDetailsNewGMSActivity.this, String.valueOf(mData.status));
                        ToastUtil.show(mData.msg);
                        requestFailed();
                    }
                } catch (Exception e) {
                    ToastUtil.show(getString(R.string.数据解析异常));
                    requestFailed();
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onErrorAnimate() {
                requestFailed();
            }
        };

        HttpParams params = new HttpParams();
        params.put("order_id", order_id);
        HttpUtils.postV2Url(OrderDetailsNewGMSActivity.this, "order/detail",
                params, showDialog, requestSuccessCallback);
    }

    /**
     * Uses Utils.isHasNet to pick the no-network page over the generic error page. The status
     * view's retry button reloads in both cases.
     */
    private void requestFailed() {
        if (!Utils.isHasNet(this)) {
            statusview.showNoNetwork();
        } else {
            statusview.showError();
        }

        if (isRefresh) {
            isRefresh = false;
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Must run before any reply is bound, because binding formats prices with nf.
     */
    private void initData() {
        tvTitle.setText(R.string.订单详情);
        nf = NumberFormatUtils.getInstance();

        // The toolbar's back arrow follows the same route as the system back key.
        toolbar.setNavigationOnClickListener(v -> GO_ORDER());

        // Retry is ignored for rapid double taps. Otherwise it shows the loading page and reloads
        // with the status view instead of a progress dialog.
        statusview.setOnRetryClickListener(v -> {
             /*重试的事件*/
            if (Utils.isFastDoubleClick()) {
                return;
            }
            statusview.showLoading();
            RequestData(false);
        });
        ivCloseNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlNotify.setVisibility(View.GONE);
            }
        });
        tvOpenNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toSetting(OrderDetailsNewGMSActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        GO_ORDER();
    }

    /**
     * When the activity was opened from an order message (extra "from" equal to "ORDER_MSG"), it
     * just finishes and returns to the caller. In every other case, including a missing extra, it
     * opens WaiMaiMainActivity on its order tab and then finishes.
     */
    private void GO_ORDER() {
        String from = getIntent().getStringExtra("from");
        if (TextUtils.isEmpty(from) || !from.equals("ORDER_MSG")) {
            Intent intent = new Intent(this, WaiMaiMainActivity.class);
            intent.putExtra(WaiMaiMainActivity.TYPE, "GO_ORDER");
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * 配送员地图
     */
    private void initOrderMap(Response_OrderDetails response_orderDetails) {
        //商家自己配送时不显示骑手
        if (!response_orderDetails.getData().getPei_type().equals("0")) {
            staff = response_orderDetails.getData().getStaff();
            if ("0".equals(staff.getStaff_id())) {
                mapTwelveStaff.setVisibility(View.GONE);
                rlStaff.setVisibility(View.GONE);
            } else {
                if (staff.getLat() == null) {
                    mapTwelveStaff.setVisibility(View.GONE);
                }
                rlStaff.setVisibility(View.VISIBLE);
                tvStaffName.setText(staff.getName());
                staffId = staff.getStaff_id();
                Utils.LoadUrlImage(OrderDetailsNewGMSActivity.this, staff.getFace(), ivStaffHead);

                // Asks for the map again if it is not ready yet. addMarkersToMap returns early
                // until then, and onMapReady draws the markers once the style has loaded.
                if (mMapboxMap == null) {
                    mapTwelveStaff.getMapAsync(this);
                }

                // Staff coordinates arrive as strings. When either one is missing, startLatlng
                // stays null and no rider marker is drawn.
                LatLng startLatlng = null;
                if (staff.getLat() != null && staff.getLng() != null) {
                    startLatlng = new LatLng(Double.parseDouble(staff.getLat()), Double.parseDouble(staff.getLng()));
                }
                addMarkersToMap(startLatlng);
            }
        }
    }

    /**
     * 骑手位置
     */

    private void addMarkersToMap(LatLng startLatlng) {
        //没有骑手坐标时不标记
        if (mMapboxMap == null || startLatlng == null) {
            return;
        }

        // Centres a tilted camera at zoom 15.5 on the rider, with north up.
        CameraPosition position = new CameraPosition.Builder()
                .target(startLatlng)
                .zoom(15.5)
                .bearing(0)
                .tilt(50)
                .build();

        mMapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(position), null);


        ELog.i("骑手位置:" + startLatlng.getLatitude() + "  " + startLatlng.getLongitude());
        OrderdetailModel data = mData.getData();
        // In order status "3" the distance is measured from the customer's coordinates. In every
        // other status it is measured from the shop's. This matches ShopAnduser naming either the
        // customer or the pickup place.
        double distance = DistanceUtil.getGoogleDistance(mData.getData().getOrder_status().equals("3") ?
                new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng())) :
                new LatLng(Double.parseDouble(data.getWaimai().getLat()), Double.parseDouble(data.getWaimai().getLng())), startLatlng);
        // Distance is treated as kilometres. Above 1 it is shown in km, for example 2.5 gives
        // "2.5km". Otherwise it is multiplied into metres, for example 0.5 gives "500.0m", since
        // the double is concatenated unformatted. Exactly 1 gives "1000.0m".
        final String far = distance > 1 ? distance + "km" : distance * 1000 + "m";

        IconFactory iconFactory = IconFactory.getInstance(this);
        Icon icon = iconFactory.fromResource(R.mipmap.icon_label_son);

        // The snippet joins the distance-prefix string, ShopAnduser, the "still have" string and
        // far. Selecting the marker right after adding it opens its info window, so the distance
        // shows without a tap.
        markerOptions = new MarkerOptions()
                .position(startLatlng)
                .icon(icon)
                .snippet(getString(R.string.距) + ShopAnduser + getString(R.string.还有) + far);


        // Only the rider marker is tracked for removal before being re-added. The customer marker
        // below is added fresh on each call.
        if (marker != null) {
            marker.remove();
        }
        marker = mMapboxMap.addMarker(markerOptions);
        mMapboxMap.selectMarker(marker);

        Icon icon_user = iconFactory.fromResource(R.mipmap.ico_user);
        // The customer marker always uses the order's own coordinates, whichever point the
        // distance was measured from.
        LatLng endLatlng = new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng()));
        MarkerOptions markerOptions2 = new MarkerOptions()
                .position(endLatlng)
                .icon(icon_user);
        mMapboxMap.addMarker(markerOptions2);

    }

    /**
     * 商家到用户的路线
     */


    private void addShopMarkersToMap() {
        if (mMapboxMap == null) {
            return;
        }

        OrderdetailModel data = mData.getData();
        shopLatLang = new LatLng(Double.parseDouble(data.getWaimai().getLat()), Double.parseDouble(data.getWaimai().getLng()));
        userLatLng = new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng()));
        routeCoordinateList = new ArrayList<>();
        routeCoordinateList.add(Point.fromLngLat(shopLatLang.getLongitude(), shopLatLang.getLatitude()));
        routeCoordinateList.add(Point.fromLngLat(userLatLng.getLongitude(), userLatLng.getLatitude()));

        // Sets the street style again without a load callback. The markers below are added to the
        // map through the annotation API, not through style layers.
        mMapboxMap.setStyle("mapbox://styles/mapbox/streets-v11");

        CameraPosition position = new CameraPosition.Builder()
                .target(shopLatLang)
                .zoom(12)
                .bearing(0)
                .tilt(50)
                .build();

        // Camera centred on the shop at zoom 12, wider than the rider view, so both ends of the
        // route are likely to be visible.
        mMapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(position), null);

        IconFactory iconFactory = IconFactory.getInstance(this);
        Icon icon = iconFactory.fromResource(R.mipmap.store_map_icon_store);

        markerOptions = new MarkerOptions()
                .position(shopLatLang)
                .icon(icon);

        if (marker != null) {
            marker.remove();
        }
        marker = mMapboxMap.addMarker(markerOptions);
        mMapboxMap.selectMarker(marker);

        Icon icon_user = iconFactory.fromResource(R.mipmap.store_map_icon_user);
        MarkerOptions markerOptions2 = new MarkerOptions()
                .position(userLatLng)
                .icon(icon_user);
        mMapboxMap.addMarker(markerOptions2);


        Icon icon_dot = iconFactory.fromResource(R.mipmap.store_map_spot);
        dotOptions = new MarkerOptions()
                .position(shopLatLang)
                .icon(icon_dot);

        // The dot starts on the shop. It must exist before initRunnable starts the animator,
        // because animatorUpdateListener moves it on every frame.
        dotmaker = mMapboxMap.addMarker(dotOptions);

        // The line joins the two points directly. It is not a road route.
        mMapboxMap.addPolyline(new PolylineOptions()
                .width(3f)
                .color(getResources().getColor(R.color.color_CDE7FF))
                .add(shopLatLang, userLatLng));

        // Starts the dot animation only after all markers exist.
        initRunnable();

    }

    //动态移动路线上的点
    private void initRunnable() {
        mapHandler = new Handler();
        mapRunnable = new Runnable() {
            @Override
            public void run() {
                // Continues only while there is a point after index count. Once count reaches the
                // last index, reposting from onResume does nothing, so a dot stopped by onPause
                // stays where it stopped.
                if (routeCoordinateList.size() - 1 > count) {
                    Point nextPoint = routeCoordinateList.get(count + 1);

                    // Captures where the running animation is before cancelling it, so the next
                    // segment starts from that spot instead of jumping back.
                    if (markerIconAnimator != null && markerIconAnimator.isStarted()) {
                        markerIconCurrentLocation = (LatLng) markerIconAnimator.getAnimatedValue();
                        markerIconAnimator.cancel();
                    }

                    if (latLngEvaluator != null) {
                        // The first segment starts at the shop. Later ones start from the captured
                        // position.
                        markerIconAnimator = ObjectAnimator.ofObject(latLngEvaluator, count == 0 ?
                                        shopLatLang : markerIconCurrentLocation,
                                new LatLng(nextPoint.latitude(), nextPoint.longitude()))
                                .setDuration(5000);
                        markerIconAnimator.setInterpolator(new LinearInterpolator());
                        markerIconAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        markerIconAnimator.addUpdateListener(animatorUpdateListener);
                        markerIconAnimator.start();
                        count++;

                        // Rescheduled to match the 5-second segment duration.
                        mapHandler.postDelayed(this, 5000);
                    }
                }
            }
        };
        mapHandler.post(mapRunnable);
    }

    /**
     * Creates two GeoJSON sources from the same features: one for the moving symbol, one for the
     * line. They must be added before initSymbolLayer and initDotLinePath, whose layers look the
     * sources up by id.
     */
    private void initSources(@NonNull Style loadedMapStyle, FeatureCollection featureCollection) {
        loadedMapStyle.addSource(dotGeoJsonSource = new GeoJsonSource(DOT_SOURCE_ID, featureCollection));
        loadedMapStyle.addSource(new GeoJsonSource(LINE_SOURCE_ID, featureCollection));
    }

    /**
     * Moves dotmaker to each interpolated position. It reads the evaluator's shared LatLng right
     * away, before the next frame overwrites it.
     */
    private final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new
            ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    LatLng animatedPosition = (LatLng) animator.getAnimatedValue();
                    dotmaker.setPosition(animatedPosition);
                }
            };


    /**
     * Registers the dot image under the id that iconImage refers to, then adds a symbol layer on
     * the dot source. Ignoring placement and allowing overlap keep the icon drawn even where it
     * collides with map labels.
     */
    private void initSymbolLayer(@NonNull Style loadedMapStyle) {
        loadedMapStyle.addImage("moving-pink-dot", BitmapUtils.getBitmapFromDrawable(
                getResources().getDrawable(R.drawable.point_blue)));

        loadedMapStyle.addLayer(new SymbolLayer("symbol-layer-id", DOT_SOURCE_ID).withProperties(
                PropertyFactory.iconImage("moving-pink-dot"),
                PropertyFactory.iconSize(1.5f),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconAllowOverlap(true)
        ));

    }

    /**
     * Draws the line source as a 4-pixel line in a fixed colour parsed from its hex value.
     */
    private void initDotLinePath(@NonNull Style loadedMapStyle) {
        loadedMapStyle.addLayer(new LineLayer("line-layer-id", LINE_SOURCE_ID).withProperties(
                PropertyFactory.lineColor(Color.parseColor("#01AEFF")),
                PropertyFactory.lineWidth(4f)));
    }


    /**
     * 订单信息
     */
    private void initOrderInfo(Response_OrderDetails response_orderDetails) {
        tvOrderNum.setText(getString(R.string.订单号m) + response_orderDetails.getData().getOrder_id());
        if (response_orderDetails.getData().getOnline_pay().equals("1")) {
            tvOrderPayway.setText(R.string.在线支付_方式);
        } else if (response_orderDetails.getData().getOnline_pay().equals("0")) {
            tvOrderPayway.setText(R.string.货到付款_方式);
        }
        // A dateline of "0" marks an order without a placement time, which gets the "unpaid"
        // wording instead of a converted date.
        if (!response_orderDetails.getData().getDateline().equals("0")) {
            tvOrderTime.setText(getString(R.string.下单时间m) + Utils.convertDate(Long.parseLong(response_orderDetails.getData().getDateline()), null));
        } else {
            tvOrderTime.setText(R.string.下单时间未支付);
        }
        // A null or empty note shows the "no note" text.
        if (response_orderDetails.getData().getIntro() != null && response_orderDetails.getData().getIntro().length() > 0) {
            tvOrderNote.setText(getString(R.string.订单备注m) + response_orderDetails.getData().getIntro());
        } else {
            tvOrderNote.setText(R.string.订单备注无);
        }
    }

    /**
     * 配送信息
     */
    private void initDeliveryInfo(Response_OrderDetails response_orderDetails) {
        //送达时间
        if (response_orderDetails.getData().getPei_type().equals("3")) {
            if (response_orderDetails.getData().getPei_time().equals("0")) {
                tvDeliveryTime.setText(R.string.到店时间马上到店);
            } else {
                tvDeliveryTime.setText(getString(R.string.到店时间) + "：" + Utils.convertDate(Long.parseLong(response_orderDetails.getData().getPei_time()), null));
            }

        } else {
            if (response_orderDetails.getData().getPei_time().equals("0")) {
                tvDeliveryTime.setText(R.string.送达时间尽快送达);
            } else {
                tvDeliveryTime.setText(getString(R.string.送达时间m) + Utils.convertDate(Long.parseLong(response_orderDetails.getData().getPei_time()), null));
            }

        }
        //配送方式
        switch (response_orderDetails.getData().getPei_type()) {
            case "0":
                tvDeliveryMode.setText(R.string.配送方式商家配送);
                tvStaffTable.setText(R.string.商家配送);
                ivNineSaoma.setVisibility(View.GONE);
                // The address block has four lines: contact, mobile, street address and house
                // details.
                tvDeliveryAddress.setText(response_orderDetails.getData().getContact() + "\n"
                        + response_orderDetails.getData().getMobile() + "\n"
                        + response_orderDetails.getData().getAddr() + "\n"
                        + response_orderDetails.getData().getHouse());

                break;
            case "1":
                tvDeliveryMode.setText(R.string.配送方式平台配送);
                tvStaffTable.setText(R.string.平台配送);
                ivNineSaoma.setVisibility(View.GONE);
                tvDeliveryAddress.setText(response_orderDetails.getData().getContact() + "\n"
                        + response_orderDetails.getData().getMobile() + "\n"
                        + response_orderDetails.getData().getAddr() + "\n"
                        + response_orderDetails.getData().getHouse());
                break;
            case "3":
                tvDeliveryMode.setText(R.string.配送方式自提);
                // The pickup code is stored only when it is non-empty, so the QR popup uses
                // whatever tag was set before.
                if (response_orderDetails.getData().getSpend_number() != null && response_orderDetails.getData().getSpend_number().length() > 0) {
                    ivNineSaoma.setTag(response_orderDetails.getData().getSpend_number());
                }
                // Pickup orders have no delivery address, so the whole address row is hidden.
                lat_delivery_address.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * 店铺信息
     */
    private void initShop(Response_OrderDetails response_orderDetails) {
        // The ¥ row is visible only for the wxpay and alipay codes. An unpaid order (pay_status
        // "0") hides it even then.
        if (TextUtils.equals(mData.getData().pay_code, "wxpay") ||
                TextUtils.equals(mData.getData().pay_code, "alipay")) {
            llRMB.setVisibility(View.VISIBLE);
        } else {
            llRMB.setVisibility(View.GONE);
        }
        if (TextUtils.equals(response_orderDetails.getData().pay_status, "0")) {
            llRMB.setVisibility(View.GONE);
        }
        tvShopName.setText(response_orderDetails.getData().getWaimai().getTitle());
        if (!TextUtils.isEmpty(response_orderDetails.getData().freight_label)) {
            specialDeliverTv.setText(response_orderDetails.getData().freight_label + "");
        } else {
            specialDeliverTv.setText(R.string.配送费);
        }
        //配送费
        if (TextUtils.equals(response_orderDetails.getData().getFreight(), "0.00")) {
            tvDeliveryPrices.setText(R.string.免费配送);
        } else {
            if (TextUtils.isEmpty(response_orderDetails.getData().getFreight())) {
                tvDeliveryPrices.setText(getString(R.string.RMB) + "0.00");
            } else {
                tvDeliveryPrices.setText(nf.format(Double.parseDouble(response_orderDetails.getData().getFreight())));
            }
        }
        //打包费
        if (Utils.parseDouble(response_orderDetails.getData().getPackage_price()) == 0) {
            llPackingFee.setVisibility(View.GONE);
        } else {
            llPackingFee.setVisibility(View.VISIBLE);
            tvPackingPrices.setText(nf.format(Double.parseDouble(response_orderDetails.getData().getPackage_price())));
        }
        //优惠列表
        initYouhuiList(response_orderDetails.getData().getYouhui());
        //总计/优惠
        double youhuijia = Double.parseDouble(response_orderDetails.getData().getTotal_price()) - Double.parseDouble(response_orderDetails.getData().getAmount());
        // Platform-delivered cash-on-delivery orders show the total only, without a discount.
        if ("1".equals(response_orderDetails.getData().getPei_type()) && "0".equals(response_orderDetails.getData().getOnline_pay())) {
            //货到付款
            tvPayIt.setText(R.string.需货到付款);
            tvTotalDiscount.setText(String.format(getString(R.string.总计), nf.format(Double.parseDouble(response_orderDetails.getData().getTotal_price()))));
        } else {
            tvPayIt.setText(R.string.实付);
            tvTotalDiscount.setText(String.format(getString(R.string.总计), nf.format(Double.parseDouble(response_orderDetails.getData().getTotal_price()))) + "\t\t" +
                    getString(R.string.优惠) + nf.format(youhuijia));

        }

        //实付dollar
        if (TextUtils.equals(response_orderDetails.getData().online_pay, "1")) {
            // Online payments show amount + money formatted. For example, 9.00 + 1.00 shows 10.00
            // in nf's format.
            tvPaidDollar.setText(nf.format(Double.parseDouble(response_orderDetails.getData().getAmount()) + Double.parseDouble(response_orderDetails.getData().getMoney())));
        } else {
            // Cash orders with an exchange rate split the sum into whole dollars and a remainder
            // converted to KHR. For example, amount 3.25, money 0 and khr 4000 give the text
            // "3.25", so USD is "3", the part is 0.25, and (int)(4000 × 0.25) = 1000 is passed to
            // parseKHR. When khr is empty the paid text is left unchanged.
            try {
                if (!TextUtils.isEmpty(response_orderDetails.getData().khr)) {
                    tvExchange.setVisibility(View.VISIBLE);
                    tvExchange.setText(getString(R.string.汇率) + "1:" + response_orderDetails.getData().khr);
                    String thisMoney = (Double.parseDouble(response_orderDetails.getData().getAmount()) + Double.parseDouble(response_orderDetails.getData().getMoney()) + "");
                    if (thisMoney.contains(".")) {
                        String[] thisMoneyAry = thisMoney.split("[.]");
                        String totalUSD = thisMoneyAry[0];
                        double totalKhrPart = Double.parseDouble("0." + thisMoneyAry[1]);
                        double khr = Double.parseDouble(response_orderDetails.getData().khr);
                        int totalInKhr = NumberFormatUtils.parseKHR((int) (khr * totalKhrPart));
                        // A zero dollar part shows only the KHR amount. For example, 0.50 shows
                        // only the converted remainder. A zero remainder (such as 3.0) or a zero
                        // rate falls back to the plain formatted sum.
                        if (TextUtils.equals("0", totalUSD)) {
                            tvPaidDollar.setText(getString(R.string.KHR) + totalInKhr);
                        } else if (totalKhrPart == 0) {
                            tvPaidDollar.setText(nf.format(Double.parseDouble(response_orderDetails.getData().getAmount()) + Double.parseDouble(response_orderDetails.getData().getMoney())));
                        } else if (khr == 0) {
                            tvPaidDollar.setText(nf.format(Double.parseDouble(response_orderDetails.getData().getAmount()) + Double.parseDouble(response_orderDetails.getData().getMoney())));
                        } else {
                            // When the converted remainder comes back as 0, only the dollar part
                            // is shown.
                            if (totalInKhr == 0) {
                                tvPaidDollar.setText(getString(R.string.RMB) + totalUSD);
                            } else {
                                tvPaidDollar.setText(getString(R.string.RMB) + totalUSD + "+" + getString(R.string.KHR) + totalInKhr);
                            }
                        }
                    } else {
                        tvPaidDollar.setText(nf.format(Double.parseDouble(response_orderDetails.getData().getAmount()) + Double.parseDouble(response_orderDetails.getData().getMoney())));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //实付人民币
        try {
            // Picks the ¥ amount from the payment_pay entry matching pay_code, falling back to the
            // order's own rmb. If a matching entry is missing, the exception is caught and the
            // previous text stays.
            if (TextUtils.equals(mData.getData().pay_code, "money")) {
                //余额
                tvPaidRMB.setText("¥" + mData.getData().payment_pay.money.rmb);
            } else if (TextUtils.equals(mData.getData().pay_code, "alipay")) {
                //阿里
                tvPaidRMB.setText("¥" + mData.getData().payment_pay.alipay.rmb);
            } else if (TextUtils.equals(mData.getData().pay_code, "wxpay")) {
                //微信
                tvPaidRMB.setText("¥" + mData.getData().payment_pay.wxpay.rmb);
            } else if (TextUtils.equals(mData.getData().pay_code, "icbcwxpay")) {
                //工商微信
                tvPaidRMB.setText("¥" + mData.getData().payment_pay.icbcwxpay.rmb);
            } else if (TextUtils.equals(mData.getData().pay_code, "pipay")) {
                //PIPAY
                tvPaidRMB.setText("¥" + mData.getData().payment_pay.pipay.rmb);
            } else if (TextUtils.equals(mData.getData().pay_code, "moovpay")) {
                tvPaidRMB.setText("¥" + mData.getData().payment_pay.moovpay.rmb);
            } else {
                tvPaidRMB.setText("¥" + mData.getData().rmb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //商品列表
        llAllcomm.removeAllViews();
        initAllCommBags(response_orderDetails.getData().getProducts());

        // The VAT label gets the rate from NumberFormatUtils.getPercentNum. The amount must parse
        // as a number.
        if (ParseUtil.showVatView(response_orderDetails.getData().vat)) {
            String vat = response_orderDetails.getData().vat;
            String vatAmount = response_orderDetails.getData().vat_amount;
            vatNameTv.setText(String.format(getString(R.string.增值税1), NumberFormatUtils.getPercentNum(vat)));
            vatAmountTv.setText(nf.format(Double.parseDouble(vatAmount)));
        } else {
            vatLl.setVisibility(View.GONE);
        }

        boolean showBadWether = ParseUtil.showBadWether(response_orderDetails.getData().bad_weather)
                && !TextUtils.equals(response_orderDetails.getData().getPei_type(), "3");

        mBadWetherLl.setVisibility(showBadWether ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds product rows from a list in which each element is one bag: each bag gets a numbered
     * header, followed by a row for every product in every map entry. Ingredient rows are not
     * added here.
     */
    private void initAllCommBags2(List<LinkedHashMap<String, List<ProductModel>>> allproducts) {
        if (allproducts == null) {
            return;
        }

        // The stored language decides the header format. With language 0 the number comes before
        // the bag label (for example "1" + label); other languages put it after the label.
        int language = Hawk.get("language", 0);

        for (int i = 0; i < allproducts.size(); i++) {
            //包头
            LinkedHashMap<String, List<ProductModel>> productsAsKey = allproducts.get(i);
            View daFulaheader = LayoutInflater.from(this).inflate(R.layout.item_multi_header, null);
            daFulaheader.findViewById(R.id.tvUpdate).setVisibility(View.GONE);
            daFulaheader.findViewById(R.id.tvDel).setVisibility(View.GONE);
            TextView header = (TextView) daFulaheader.findViewById(R.id.tv_header);

            if (language == 0) {
                header.setText((i + 1) + getString(R.string.号打包袋));
            } else {
                header.setText(getString(R.string.号打包袋) + (i + 1));
            }

            llAllcomm.addView(daFulaheader);

            //商品
            for (Map.Entry<String, List<ProductModel>> entry : productsAsKey.entrySet()) {
                List<ProductModel> modelList = entry.getValue();

                for (int j = 0; j < modelList.size(); j++) {
                    StringBuilder stringBuilder = new StringBuilder();
                    ProductModel productModel = modelList.get(j);
                    View comm = LayoutInflater.from(this).inflate(R.layout.order_detail_menu, null);
                    TextView tv_comm_title = comm.findViewById(R.id.tv_comm_title);
                    TextView tv_comm_num = comm.findViewById(R.id.tv_comm_num);
                    TextView tv_comm_prices = comm.findViewById(R.id.tv_comm_pices);
                    TextView tv_original_prices = comm.findViewById(R.id.tv_original_prices);
                    if (!"0".equals(productModel.huodong_id)
                            && !TextUtils.isEmpty(productModel.product_oldprices)
                            && !productModel.product_oldprices.equals(productModel.product_prices)) {
                        tv_original_prices.setVisibility(View.VISIBLE);
                        tv_original_prices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_original_prices.setText(nf.format(Utils.parseDouble(productModel.product_oldprices)));
                    }
                    if (!TextUtils.isEmpty(productModel.getProductName())) {
                        stringBuilder.append(productModel.getProductName());
                    }
                    if (productModel.specification != null && productModel.specification.size() > 0) {
                        for (int k = 0; k < productModel.specification.size(); k++) {
                            stringBuilder.append("+");
                            stringBuilder.append(productModel.specification.get(k).val);
                        }
                    }
                    tv_comm_title.setText(stringBuilder.toString());
                    tv_comm_num.setText("X" + productModel.product_number);

                    //优惠价格
                    float price = Float.parseFloat(productModel.product_prices);
                    tv_comm_prices.setText(nf.format(price));

                    llAllcomm.addView(comm);
                }

            }

        }
    }

    /**
     * Rebuilds the product list. When JsonUtils.isMultiBags reports several bags,
     * JsonUtils.remakeProductList groups the products by bag and each group gets a numbered
     * header; otherwise all products are listed without headers. A null list leaves the container
     * untouched.
     */
    private void initAllCommBags(List<ProductModel> products) {
        if (products == null) {
            return;
        }

        int language = Hawk.get("language", 0);

        llAllcomm.removeAllViews();
        if (JsonUtils.isMultiBags(products)) {
            List<List<ProductModel>> multiBagsList = JsonUtils.remakeProductList(products);
            for (int i = 0; i < multiBagsList.size(); i++) {
                //包头
                List<ProductModel> childList = multiBagsList.get(i);
                View daFulaheader = LayoutInflater.from(this).inflate(R.layout.item_multi_header, null);
                daFulaheader.findViewById(R.id.tvUpdate).setVisibility(View.GONE);
                daFulaheader.findViewById(R.id.tvDel).setVisibility(View.GONE);
                TextView header = (TextView) daFulaheader.findViewById(R.id.tv_header);

                if (language == 0) {
                    header.setText((i + 1) + getString(R.string.号打包袋));
                } else {
                    header.setText(getString(R.string.号打包袋) + (i + 1));
                }

                llAllcomm.addView(daFulaheader);

                initSingleBag(childList);

            }
        } else {
            initSingleBag(products);
        }
    }

    /**
     * Adds one row per product, each followed by its ingredient rows. An empty list adds nothing.
     */
    private void initSingleBag(List<ProductModel> products) {
        if (products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                StringBuilder stringBuilder = new StringBuilder();
                View comm = LayoutInflater.from(this).inflate(R.layout.order_detail_menu, null);
                TextView tv_comm_title = comm.findViewById(R.id.tv_comm_title);
                TextView tv_comm_num = comm.findViewById(R.id.tv_comm_num);
                TextView tv_comm_prices = comm.findViewById(R.id.tv_comm_prices);
                TextView tv_original_prices = comm.findViewById(R.id.tv_original_prices);
                ProductModel productModel = products.get(i);
                // The struck-through original price appears only when the product is in a
                // promotion (huodong_id not "0") and has a non-empty old price that differs from
                // the current price.
                if (!"0".equals(productModel.huodong_id)
                        && !TextUtils.isEmpty(productModel.product_oldprices)
                        && !productModel.product_oldprices.equals(productModel.product_prices)) {
                    tv_original_prices.setVisibility(View.VISIBLE);
                    tv_original_prices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_original_prices.setText(nf.format(Utils.parseDouble(productModel.product_oldprices)));
                }
                if (!TextUtils.isEmpty(productModel.getProductName())) {
                    stringBuilder.append(productModel.getProductName());
                }
                // The title is the name followed by "+" and each specification value. For example,
                // "Rice" with "Large" and "Spicy" becomes "Rice+Large+Spicy".
                if (productModel.specification != null && productModel.specification.size() > 0) {
                    for (int k = 0; k < productModel.specification.size(); k++) {
                        stringBuilder.append("+");
                        stringBuilder.append(productModel.specification.get(k).val);
                    }
                }

                tv_comm_title.setText(stringBuilder.toString());
                tv_comm_num.setText("X" + productModel.product_number);

                // The price is parsed as a float. An empty or non-numeric price throws, which
                // fails the whole bind and sends RequestData to its parse-error path.
                float price = Float.parseFloat(productModel.product_prices);
                tv_comm_prices.setText(nf.format(price));

                llAllcomm.addView(comm);

                List<Ingredient> ingredient = productModel.ingredient;
                // Null ingredients are skipped. Each remaining one gets an indented sub-row
                // directly under its product.
                if (!Utils.isEmptyForCollection(ingredient)) {
                    for (int j = 0; j < ingredient.size(); j++) {
                        Ingredient ingredient1 = ingredient.get(j);
                        if (ingredient1 == null) continue;
                        String title = ingredient1.getTitle();
                        String count = ingredient1.getCount() + "";
                        String price2 = ingredient1.getPrice();
                        View v = createIngredientItem(title, count, price2);
                        llAllcomm.addView(v);
                    }
                }
            }

        }
    }

    /**
     * 菜品创建item
     *
     * @param title 菜品名
     * @param count 数量
     * @param price 价格
     */

    private View createIngredientItem(String title, String count, String price) {
        LinearLayout mCommLL = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.order_detail_menu, null);
        TextView tvTitle = (TextView) mCommLL.findViewById(R.id.tv_comm_title);
        TextView tvNum = (TextView) mCommLL.findViewById(R.id.tv_comm_num);
        TextView tvPrice = (TextView) mCommLL.findViewById(R.id.tv_comm_prices);
        TextView tv_original_prices = (TextView) mCommLL.findViewById(R.id.tv_original_prices);
        tvTitle.setText("  一 " + title);
        tvNum.setText("x" + count);
        return mCommLL;
    }


    /**
     * 已支付订单取消前的退款提示
     */
    private void showPipayDialog() {
        new CallDialog(this)
                .setTipTitle(getString(R.string.温馨提示))
                .setMessage(getString(R.string.订单取消后钱款将在3个工作日返回))
                .setLeftButton(getString(R.string.放弃), null)
                .setRightButton(getString(R.string.确认取消), v -> CancelOrder(mData.getData().getOrder_id()))
                .show();
    }

    /**
     * Handles taps by view id. Every branch that uses order data reads mData, so these taps rely
     * on a completed load.
     */
    public void onClick(final View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.StvEight_to_evaluate:
                //去评价
                ShopOrderModel model = new ShopOrderModel();
                model.shop_logo = mData.getData().getWaimai().getLogo();
                model.shop_title = mData.getData().getWaimai().getTitle();
                model.products = mData.getData().getProducts();
                model.time = mData.getData().getTime();
                model.order_id = mData.getData().getOrder_id();
                model.spend_number = mData.getData().getSpend_number();
                model.jifen_total = mData.getData().getJifen_total();
                model.pei_type = mData.getData().getPei_type();
                model.staff_id = mData.getData().getStaff_id();
                model.staff_name = mData.getData().getStaff().getName();
                model.staff_face = mData.getData().getStaff().getFace();
                model.dispath_time = mData.getData().getDispath_time();
                intent = new Intent(this, EvaluateActivity.class);
                intent.putExtra("model", model);
                startActivity(intent);
                break;
            case R.id.StvSeven_look_evaluation:
                //查看评价
                intent = new Intent(this, LookEvaluateActivity.class);
                intent.putExtra("comment_id", mData.getData().getComment_id());
                intent.putExtra("peitype", mData.getData().getPei_type());
                startActivity(intent);
                break;
            case R.id.StvSix_applay_refund:
                //申请退款
                intent = new Intent(this, RefundActivity.class);
                intent.putExtra("pay_code", mData.getData().pay_code);
                intent.putExtra("order_id", mData.getData().getOrder_id());
                intent.putExtra("shop_phone", mData.getData().getWaimai().getPhone());
                startActivity(intent);
                break;
            case R.id.Stvfive_comfirm_send_already:
                //确认收货
                orderConfirm();
                break;
            case R.id.stv_four_customer_apply:
                callKefu(mData.getData());
                break;
            case R.id.stv_one_to_pay:
                //去支付
                intent = new Intent(this, ToPayNewActivity.class);
                intent.putExtra(ToPayNewActivity.TO_PAY_MONEY, mData.getData().getAmount());
                intent.putExtra("RMB", mData.getData().rmb);
                intent.putExtra(ToPayNewActivity.ORDER_ID, mData.getData().getOrder_id());
                intent.putExtra(ToPayNewActivity.FROM, ToPayNewActivity.TO_WAIMAI);
                intent.putExtra(ToPayNewActivity.SHOP_NAME, mData.getData().waimai.getTitle());
                startActivity(intent);
                finish();
                break;
            case R.id.stv_three_cancel_order:
                //取消订单
                if ("0".equals(mData.getData().getOnline_pay())) {
                    if (!TextUtils.equals(mData.getData().getOrder_status(), "0")) {
                        ToastUtil.show(getString(R.string.为保障商家权益货到付款订单不支持取消敬请见谅));
                        return;
                    }
                    CancelOrder(mData.getData().getOrder_id());
                } else {
                    String pay_status = mData.getData().getPay_status();
                    String pay_code = mData.getData().getPay_code();
                    if (TextUtils.equals("1", pay_status) && TextUtils.equals("pipay", pay_code)) {
                        //pipay 支付
                        showPipayDialog();/*弹框*/
                    } else if (TextUtils.equals("1", pay_status) && TextUtils.equals("icbcwxpay", pay_code)) {
                        //工行微信支付
                        showPipayDialog();
                    } else {
                        CancelOrder(mData.getData().getOrder_id());
                    }
                }
                break;
            case R.id.stv_two_remind_order:
                //催单
                orderRemind(mData.getData().getOrder_id());
                break;
            case R.id.again:
                //再来一单
                finish();
                ShopCreatOrder();
                break;

            case R.id.iv_complain:
                //投诉
                if (complainFlag) {
                    initShowComplainView();
                } else {
                    if (mData.getData().getComplaint().equals("0")) {
                        intent = new Intent(this, ComplainActivity.class);
                        intent.putExtra("orderid", mData.getData().getOrder_id());
                        intent.putExtra("phone", mData.getData().getWaimai().getPhone());
                        if (mData.getData().getWaimai().getShop_id() != null) {
                            intent.putExtra("shopid", mData.getData().getWaimai().getShop_id());
                        }
                        startActivity(intent);
                    } else {
                        ToastUtil.show(getString(R.string.已投诉));
                    }
                }
                break;
            case R.id.iv_call:
                //拨打电话
                callPhoneDialog.show();
                callPhoneDialog.setOnCallPhoneListener((call) -> {
                    Intent dialIntent = new Intent("android.intent.action.DIAL");
                    switch (call) {
                        case CALL_SHOP:
                            dialIntent.setData(Uri.parse("tel:" + mData.getData().getWaimai().getPhone()));
                            startActivity(dialIntent);
                            break;
                        case CALL_STATION:
                            dialIntent.setData(Uri.parse("tel:" + mData.getData().group_phone));
                            startActivity(dialIntent);
                            break;
                        case CALL_STAFF:
                            dialIntent.setData(Uri.parse("tel:" + mData.getData().getStaff().getMobile()));
                            startActivity(dialIntent);
                            break;
                    }
                });
                break;

            case R.id.iv_customer:
                // MqServiceBuilder gets the order id and the support phone. A null result is
                // treated as not logged in and shown as a toast.
                Intent mqIntent = MqServiceBuilder.getMqIntent(this, order_id, mData.getData().getKefu_phone());
                if (mqIntent != null) {
                    startActivity(mqIntent);
                } else {
                    ToastUtil.show(R.string.未登录);
                }
                break;
            case R.id.ll_staff_call:
                //联系配送人员
                initDriverPhone();
                break;
            case R.id.rl_share_red:
                showShareLinkHongBao(mData);
                break;
            case R.id.iv_redbag:
                if (shareItems == null) return;
                dialog = new ShareDialog(this);
                dialog.setItem(shareItems);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            // Opens the pickup-code popup.
            case R.id.iv_saoma:
                initZiTiMaPopuwindow();
                break;
            case R.id.ll_shop_name:
                // The shop page receives the shop id under the "TYPE" extra, the same key
                // ShopCreatOrder uses.
                intent.setClass(this, ShopActivity.class);
                intent.putExtra("TYPE", mData.getData().getWaimai().getShop_id());
                startActivity(intent);
                break;
            case R.id.tv_order_status:
                // Opens the server-provided link for the status in a web view.
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("WEB_URL", mData.getData().getLink());
                startActivity(intent);

                break;
        }
    }

    /**
     * Lets the user choose the target of a complaint. "compainshop" opens the complaint form as
     * type "biz" with the shop id. "compainstaff" opens it as type "staff" with the staff id. Both
     * pass the order's contact mobile as the phone.
     */
    private void initShowComplainView() {
        ComplainDialog dialog = new ComplainDialog(this);

        dialog.setOnCallPhoneListener((call) -> {
            Intent intent;
            switch (call) {
                case "compainshop":
                    intent = new Intent(this, ComplainActivity.class);
                    intent.putExtra("orderid", mData.getData().getOrder_id());
                    intent.putExtra("phone", mData.getData().getMobile());
                    if (mData.getData().getWaimai().getShop_id() != null) {
                        intent.putExtra("shopid", mData.getData().getWaimai().getShop_id());
                    }
                    intent.putExtra("type", "biz");
                    startActivity(intent);
                    break;
                case "compainstaff":
                    intent = new Intent(this, ComplainActivity.class);
                    intent.putExtra("orderid", mData.getData().getOrder_id());
                    intent.putExtra("phone", mData.getData().getMobile());
                    if (mData.getData().getWaimai().getShop_id() != null) {
                        intent.putExtra("staffid", mData.getData().getStaff_id());
                    }
                    intent.putExtra("type", "staff");
                    startActivity(intent);
                    break;

            }
        });

        dialog.show();

    }

    /**
     * Reuses the complaint dialog as a call chooser. The first option dials the station's
     * group_phone and the second dials the rider's mobile. The option labels are replaced right
     * after showing.
     */
    private void initDriverPhone() {
        ComplainDialog dialog = new ComplainDialog(this);
        dialog.setOnCallPhoneListener((call) -> {
            Intent intent;
            switch (call) {
                case "compainshop":
                    intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + mData.getData().group_phone));
                    startActivity(intent);
                    break;

                case "compainstaff":
                    intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + mData.getData().getStaff().mobile));
                    startActivity(intent);
                    break;
            }
        });
        dialog.show();
        dialog.setShowText(getString(R.string.联系配送站), getString(R.string.联系骑手));
    }

    /**
     * Renders the pickup code stored in ivNineSaoma's tag both as text and as an 80×80 QR bitmap
     * from CodeUtils, inside a focusable full-screen popup. Tapping the layout dismisses it.
     */
    private void initZiTiMaPopuwindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.waimai_order_zitima_layout, null);
        TextView ZiTiTitle_tv = (TextView) contentView.findViewById(R.id.ZiTiMaTitle_tv);
        ZiTiTitle_tv.setText(ivNineSaoma.getTag() + "");
        ImageView ivZiTiMa = (ImageView) contentView.findViewById(R.id.ZiTiMaTitle_Iv);
        LinearLayout ZiTiMaTitle_Layout = (LinearLayout) contentView.findViewById(R.id.ZiTiMaTitle_Layout);
        mZiTiMaPopuwindow = new PopupWindow(contentView,
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);

        // Full opacity only while spend_status is "0"; any other value draws the code at about
        // half opacity (127 of 255).
        if (mData.getData().getSpend_status().equals("0")) {
            ivZiTiMa.setImageAlpha(255);
        } else {
            ivZiTiMa.setImageAlpha(127);
        }

        mZiTiMaPopuwindow.setContentView(contentView);
        mZiTiMaPopuwindow.setOutsideTouchable(true);
        mZiTiMaPopuwindow.setFocusable(true);
        ZiTiMaTitle_Layout.setOnClickListener(v -> {
            if (mZiTiMaPopuwindow != null && mZiTiMaPopuwindow.isShowing()) {
                mZiTiMaPopuwindow.dismiss();
            }
        });
        Bitmap bitmap = CodeUtils.createImage(ivNineSaoma.getTag() + "", 80, 80, null);
        ivZiTiMa.setImageBitmap(bitmap);


        if (mZiTiMaPopuwindow != null && !mZiTiMaPopuwindow.isShowing()) {
            // Anchored to the activity_shop view, whose window token the popup needs. It is shown
            // only if it is not already showing.
            mZiTiMaPopuwindow.showAtLocation(findViewById(R.id.activity_shop), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 再来一单
     */
    private void ShopCreatOrder() {
        try {
            SaveCommodityUtils.clearShopCart(mData.getData().getWaimai().getShop_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<ProductModel> list = mData.getData().getProducts();
        Intent intent = new Intent(this, ShopActivity.class);
        intent.putExtra("TYPE", mData.getData().getWaimai().getShop_id());
        intent.putExtra("ORDER_AGAIN", list);
        intent.putExtra("order_id", mData.getData().getOrder_id());
        startActivity(intent);
    }

    //确认收货
    private void orderConfirm() {
        new CallDialog(this)
                .setTipTitle(getString(R.string.温馨提示))
                .setMessage(getString(R.string.确认收货吗))
                .setLeftButton(getString(R.string.取消), null)
                .setRightButton(getString(R.string.确认), v -> {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("order_id", mData.getData().getOrder_id());
                        HttpUtils.postUrl(this, "client/v5/waimai/order/confirm", jsonObject.toString(), true, new OnRequestSuccessCallback() {
                            @Override
                            public void onBeforeAnimate() {

                            }

                            /**
                             * @param response 返回信息
                             */
                            @Override
                            public void onSuccess(String url, String response) {
                                try {
                                    SharedResponse json = new Gson().fromJson(response, SharedResponse.class);
                                    if (json.error.equals("0")) {
                                        ToastUtil.show(getString(R.string.收货成功));
                                        RequestData(true);
                                        Intent intent = new Intent(OrderDetailsNewGMSActivity.this, EvaluateActivity.class);
                                        waimaiModel model = new waimaiModel();
                                        model.logo = mData.getData().getWaimai().getLogo();
                                        model.shop_id = mData.getData().getWaimai().getShop_id();
                                        model.title = mData.getData().getWaimai().getTitle();
                                        intent.putExtra("is_refresh", true);
                                        intent.putExtra("model", model);
                                        intent.putExtra("order_id_v5", mData.getData().getOrder_id());
                                        intent.putExtra("dispath_time", mData.getData().getDispath_time());
                                        startActivity(intent);
                                    } else {
                                        Utils.exit(OrderDetailsNewGMSActivity.this, json.error);
                                        ToastUtil.show(json.message);
                                    }
                                } catch (Exception e) {
                                    ToastUtil.show(getString(R.string.数据解析异常));
                                }
                            }

                            @Override
                            public void onErrorAnimate() {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }

    //申请客服介入
    private void callKefu(OrderdetailModel orderModel) {
        new CallDialog(this)
                .setTipTitle(getString(R.string.温馨提示))
                .setMessage(getString(R.string.确认申请客服介入吗))
                .setLeftButton(getString(R.string.取消), null)
                .setRightButton(getString(R.string.确认), v -> {

                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("order_id", orderModel.getOrder_id());
                        HttpUtils.postUrl(this, "client/v5/waimai/order/kefu", jsonObject.toString(), true, new OnRequestSuccessCallback() {
                            @Override
                            public void onBeforeAnimate() {

                            }

                            /**
                             * @param response 返回信息
                             */
                            @Override
                            public void onSuccess(String url, String response) {
                                try {
                                    SharedResponse json = new Gson().fromJson(response, SharedResponse.class);
                                    if (json.error.equals("0")) {
                                        ToastUtil.show(getString(R.string.申请成功));


                                    } else {
                                        Utils.exit(OrderDetailsNewGMSActivity.this, json.error);
                                        ToastUtil.show(json.message);
                                    }
                                } catch (Exception e) {
                                    ToastUtil.show(getString(R.string.数据解析异常));
                                }
                            }

                            @Override
                            public void onErrorAnimate() {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }

    //取消订单
    private void CancelOrder(String orderId) {
        new CallDialog(this)
                .setTipTitle(getString(R.string.温馨提示))
                .setMessage(getString(R.string.确认取消订单吗))
                .setLeftButton(getString(R.string.取消), null)
                .setRightButton(getString(R.string.确认), v -> {
                    mLayOrderDescription.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("order_id", orderId);
                        HttpUtils.postUrl(this, "client/v5/waimai/order/chargeback", jsonObject.toString(), true, new OnRequestSuccessCallback() {
                            @Override
                            public void onBeforeAnimate() {
                            }

                            /**
                             * @param response 返回信息
                             */
                            @Override
                            public void onSuccess(String url, String response) {
                                try {
                                    SharedResponse json = new Gson().fromJson(response, SharedResponse.class);
                                    if (json.error.equals("0")) {
                                        RequestData(true);
                                    } else {
                                        Utils.exit(OrderDetailsNewGMSActivity.this, json.error);
                                        ToastUtil.show(json.message);
                                    }
                                } catch (Exception e) {
                                    ToastUtil.show(getString(R.string.数据解析异常));
                                }
                            }

                            @Override
                            public void onErrorAnimate() {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }

    //催单
    private void orderRemind(String order_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", order_id);

            HttpUtils.postUrl(this, "client/v5/waimai/order/remind", jsonObject.toString(), true, new OnRequestSuccessCallback() {
                @Override
                public void onBeforeAnimate() {

                }

                /**
                 * @param response 返回信息
                 */
                @Override
                public void onSuccess(String url, String response) {
                    try {
                        SharedResponse json = new Gson().fromJson(response, SharedResponse.class);
                        if (json.error.equals("0")) {
                            ToastUtil.show(getString(R.string.催单成功));
                            RequestData(true);
                        } else {
                            Utils.exit(OrderDetailsNewGMSActivity.this, json.error);
                            ToastUtil.show(json.message);
                        }
                    } catch (Exception e) {
                        ToastUtil.show(getString(R.string.数据解析异常));
                        Utils.saveCrashInfo2File(e);
                    } finally {
                        ProgressDialogUtil.dismiss(OrderDetailsNewGMSActivity.this);
                    }
                }

                @Override
                public void onErrorAnimate() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reloads with a dialog on every later resume, resumes the map, updates the notification
     * banner and restarts the route animation if one was set up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This is skipped while isFirst is true, which is only the case on the first resume.
        if (!isFirst) {
            RequestData(true);
        }
        isFirst = false;
        mapTwelveStaff.onResume();


        if (!Utils.isNotificationEnabled(this)) {
            rlNotify.setVisibility(View.VISIBLE);
        } else {
            rlNotify.setVisibility(View.GONE);
        }

        if (mapHandler != null && mapRunnable != null) {
            mapHandler.post(mapRunnable);
        }
    }

    /**
     * Stops the delayed reload, pauses the map, drops every pending route step and cancels the
     * animator, so nothing keeps running in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
        mapTwelveStaff.onPause();
        if (mapHandler != null && mapRunnable != null) {
            mapHandler.removeCallbacksAndMessages(null);
        }

        if (markerIconAnimator != null) {
            markerIconAnimator.cancel();
        }
    }

    /**
     * Besides unregistering from EventBus, it cancels any OkGo requests tagged with this activity
     * and removes it from ActivityCollector before destroying the map.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //反注册eventbus
        OkGo.getInstance().cancelTag(this);
        ActivityCollector.removeActivity(this);
        mapTwelveStaff.onDestroy();
    }

    /**
     * Fills every section from one reply. initOrderStatus runs first because it sets userLatlng,
     * ShopAnduser and callPhoneDialog, which initOrderMap and the click handlers use. initComplain
     * reads the mData field, which both loaders assign before calling this method.
     */
    private void binddataView(Response_OrderDetails response_orderDetails) {
        ELog.i("binddataView");
        //订单状态
        initOrderStatus(response_orderDetails);
        //骑手地图
        initOrderMap(response_orderDetails);
        //投诉
        initComplain();
        //店铺信息
        initShop(response_orderDetails);
        //配送信息
        initDeliveryInfo(response_orderDetails);
        //订单信息
        initOrderInfo(response_orderDetails);
        //红包
        initHongBao(response_orderDetails);

        // Starts the next silent reload in 20 seconds. Each successful reload binds again and
        // schedules another, giving a repeating cycle that onPause and onStop break.
        handler.postDelayed(runnable, TIME);

        String order_status = response_orderDetails.getData().getOrder_status();

        //支付折扣
        if (!TextUtils.equals(response_orderDetails.getData().getPayment_discount_amount(), "0.00")) {
            findViewById(R.id.ll_payment_discount).setVisibility(View.VISIBLE);
            tvPaymentDiscount.setText("-" + getString(R.string.RMB)
                    + response_orderDetails.getData().getPayment_discount_amount());
        } else {
            findViewById(R.id.ll_payment_discount).setVisibility(View.GONE);
        }

        //平台配送的货到付款不显示支付折扣
        if ("1".equals(response_orderDetails.getData().getPei_type())
                && "0".equals(response_orderDetails.getData().getOnline_pay())) {
            findViewById(R.id.ll_payment_discount).setVisibility(View.GONE);
        }

        // Languages 0, 1 and 2 each pick their own banner image. Any other value keeps the image
        // already set.
        final int language = Hawk.get("language", 0);
        if (language == 0) {
            ivShareRedBag.setImageResource(R.mipmap.share_hongbao_banner_cn);
        } else if (language == 1) {
            ivShareRedBag.setImageResource(R.mipmap.share_hongbao_banner_en);
        } else if (language == 2) {
            ivShareRedBag.setImageResource(R.mipmap.share_hongbao_banner_ca);
        }

        if (TextUtils.isEmpty(response_orderDetails.getData().share_label)) {
            rlShareRed.setVisibility(View.GONE);
        } else {
            rlShareRed.setVisibility(View.VISIBLE);
            // The share dialog opens by itself only when the activity was launched with new_order
            // "1" and no dialog has been created yet, so later reloads do not open it again.
            if (TextUtils.equals("1", getIntent().getStringExtra("new_order"))
                    && shareLinkDialog == null) {
                showShareLinkHongBao(response_orderDetails);
            }
        }
    }

    /**
     * The order qualifies for the complaint chooser when its status is at least 2 and both the
     * staff id and the shop id are positive. Each value is parsed as an int, so a non-numeric
     * value throws into the loader's parse-error path.
     */
    private void initComplain() { //投诉
        if (Integer.parseInt(mData.getData().getOrder_status()) >= 2
                && Integer.parseInt(mData.getData().getStaff_id()) > 0
                && Integer.parseInt(mData.getData().getWaimai().getShop_id()) > 0) {
            complainFlag = true;
        }
    }

    /**
     * The first call builds the dialog with the share title, description and red-packet data.
     * Later calls only show the same dialog again, with its original content.
     */
    private void showShareLinkHongBao(Response_OrderDetails mData) {
        OrderdetailModel data = mData.getData();
        if (shareLinkDialog == null) {
            shareLinkDialog = new ShareLinkDialog(this);
            shareLinkDialog.setTitles(data.share_title, data.share_desc);
            shareLinkDialog.setHongbao(data.hongbao);
            shareLinkDialog.show();
        } else if (!shareLinkDialog.isShowing()) {
            shareLinkDialog.show();
        }
    }

    /**
     * Rebuilds the share item on every bind. The red-packet dialog appears at most once per order
     * id: Hawk stores the order id as true before showing it, so later reloads skip it. For
     * example, a first load with hongbao_num "3" shows it, and the 20-second reloads do not.
     */
    private void initHongBao(Response_OrderDetails mData) {
        shareItems = new ShareItem();
        OrderdetailModel data = mData.getData();
        hongbaoModel hongbao = data.getHongbao();
        shareItems.setTitle(hongbao.getTitle());
        shareItems.setLogo(hongbao.getImgUrl() + "");
        shareItems.setUrl(hongbao.getLink());
        shareItems.setDescription(hongbao.getDesc());

        if (!TextUtils.isEmpty(data.getHongbao_num()) &&
                Integer.parseInt(data.getHongbao_num()) > 0
                && !Hawk.get(order_id, false)) {
            String order_status = mData.getData().getOrder_status();
            // Orders with status "-1" or "-2" never get the dialog, and their Hawk key is not
            // written.
            if (TextUtils.equals(order_status, "-1") || TextUtils.equals(order_status, "-2")) {
                //红包 已取消的没有
                return;
            }
            Hawk.put(order_id, true);
            final OrderHongBaoDialog dialog = new OrderHongBaoDialog(this, data.getHongbao_num());
            // Tapping the red-packet dialog swaps it for the share dialog and stores that dialog
            // in the activity's dialog field.
            dialog.setOnClickListener(() -> {
                dialog.dismiss();
                this.dialog = new ShareDialog(this);
                this.dialog.setItem(shareItems);
                this.dialog.setCanceledOnTouchOutside(true);
                this.dialog.show();
            });
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    private void initYouhuiList(ArrayList<YouHuiModel> youhuis) {
        OrderDetailsActivityYouHuiAdapter whyAdapter = new OrderDetailsActivityYouHuiAdapter(this, youhuis);
        mYouhuiListview.setAdapter(whyAdapter);
    }

    /**
     * Sets the status text and the message line under it, then picks which action buttons, icons
     * and map are visible by pay_status, then by online_pay or refund, then by order status, and
     * finally by delivery type. The last block always decides the delivery-person line, overriding
     * whatever the branches set.
     */
    private void initOrderStatus(Response_OrderDetails response_orderDetails) {
        final OrderdetailModel data = response_orderDetails.getData();
        tvOrderStatus.setText(data.getOrder_status_label());

        // When expect_show is "1", platform delivery shows the expected arrival time in "MM-dd
        // HH:mm" format. Other delivery types show the merchant's own-delivery text without
        // changing visibility.
        if (TextUtils.equals("1", data.getExpect_show())) {
            if (TextUtils.equals("1", data.getPei_type())) {
                tvEstimatedDeliveryTime.setVisibility(View.VISIBLE);
                try {
                    String date = Utils.convertDate(data.getExpect_time(), "MM-dd HH:mm");
                    tvEstimatedDeliveryTime.setText(getString(R.string.预计送达时间) + " " + date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                tvEstimatedDeliveryTime.setText(getString(R.string.商家自主配送));
            }
        } else if (TextUtils.equals(data.getPay_status(), "0")) {
            if (TextUtils.equals(data.getComment_status(), "1") &&
                    TextUtils.equals(data.getOrder_status(), "8")) {
                tvEstimatedDeliveryTime.setVisibility(View.VISIBLE);
                tvEstimatedDeliveryTime.setText(getString(R.string.感谢您对柬单点的信任期待再次光临));
            } else if (TextUtils.equals(data.getComment_status(), "0") && TextUtils.equals(data.getOrder_status(), "8")) {
                tvEstimatedDeliveryTime.setVisibility(View.VISIBLE);
                if (hideEvaluateButton()) {
                    tvEstimatedDeliveryTime.setText(getString(R.string.感谢您对柬单点的信任期待再次光临));
                } else {
                    tvEstimatedDeliveryTime.setText(getString(R.string.说说你对该订单的看法));
                }

            } else {
                tvEstimatedDeliveryTime.setText("");
                tvEstimatedDeliveryTime.setVisibility(View.GONE);
            }

        } else if (TextUtils.equals(data.getPay_status(), "1")) {
            // Paid orders: a cancelled order, or one with refund "1", shows a refund message
            // chosen by pay_code. Completed orders follow the same review logic as above, and
            // anything else shows the server message.
            if (TextUtils.equals(data.getOrder_status(), "-1")) {
                tvEstimatedDeliveryTime.setVisibility(View.VISIBLE);
                if (TextUtils.equals(data.pay_code, "pipay")) {
                    tvEstimatedDeliveryTime.setText(getString(R.string.PIPAY订单退款成功提示));
                } else if (TextUtils.equals(data.pay_code, "icbcwxpay")) {
                    tvEstimatedDeliveryTime.setText(getString(R.string.微信订单退款成功提示));
                } else if (TextUtils.equals(data.pay_code, "aba")) {
                    tvEstimatedDeliveryTime.setText(getString(R.string.ABA订单退款成功提示));
                } else {
                    tvEstimatedDeliveryTime.setText(getString(R.string.订单已成功退款));
                }
            } else if (TextUtils.equals(data.getComment_status(), "1") &&
                    TextUtils.equals(data.getOrder_status(), "8")) {
                tvEstimatedDeliveryTime.setVisibility(View.VISIBLE);
                tvEstimatedDeliveryTime.setText(getString(R.string.感谢您对柬单点的信任期待再次光临));
            } else if (TextUtils.equals(data.getComment_status(), "0") &&
                    TextUtils.equals(data.getOrder_status(), "8")) {
                tvEstimatedDeliveryTime.setVisibility(View.VISIBLE);
                if (hideEvaluateButton()) {
                    tvEstimatedDeliveryTime.setText(getString(R.string.感谢您对柬单点的信任期待再次光临));
                } else {
                    tvEstimatedDeliveryTime.setText(getString(R.string.说说你对该订单的看法));
                }

            } else if (TextUtils.equals(data.getRefund(), "1")) {
                tvEstimatedDeliveryTime.setVisibility(View.VISIBLE);
                if (TextUtils.equals(data.pay_code, "pipay")) {
                    tvEstimatedDeliveryTime.setText(getString(R.string.PIPAY订单退款成功提示));
                } else if (TextUtils.equals(data.pay_code, "aba")) {
                    tvEstimatedDeliveryTime.setText(getString(R.string.ABA订单退款成功提示));
                } else if (TextUtils.equals(data.pay_code, "icbcwxpay")) {
                    tvEstimatedDeliveryTime.setText(getString(R.string.微信订单退款成功提示));
                } else {
                    tvEstimatedDeliveryTime.setText(getString(R.string.订单已成功退款));
                }
            } else {
                tvEstimatedDeliveryTime.setText(data.getMsg());
            }
        } else {
            tvEstimatedDeliveryTime.setText(data.getMsg());
        }

        // Hidden by default. Only the unpaid online order in status "0" shows it again below.
        mLayOrderDescription.setVisibility(View.GONE);

        callPhoneDialog = new CallPhoneDialog(this, mData.getData());

        // The server can hide the complaint and customer-service icons by sending "0". Branches
        // below may still override this.
        ivElevenComplain.setVisibility("0".equals(mData.getData().show_complain_enter) ? View.GONE : View.VISIBLE);
        mCustomerIv.setVisibility("0".equals(mData.getData().show_kefu_enter) ? View.GONE : View.VISIBLE);

        // pay_status "0" covers unpaid orders, including cash on delivery, and "1" covers paid
        // orders. Any other value leaves the buttons as they were.
        switch (data.pay_status) {
            case "0":
                llRMB.setVisibility(View.GONE);

                // For cash on delivery (online_pay "0") the switch uses the status as an int.
                // Statuses not listed leave the buttons as they were.
                if (data.getOnline_pay().equals("0")) {
                    ivTenRedbag.setVisibility(View.GONE);
                    switch (Integer.parseInt(data.getOrder_status())) {
                        case -1://已取消
                            setViewVisible(stvAgain);
                            setViewGone(stvFour, stvThree, stvTwo, stvOne, stvFive, stvSix, stvEight, stvSeven, mapTwelveStaff, ivElevenComplain, mCustomerIv);
                            ivTenRedbag.setVisibility(View.GONE);
                            if ((data.getPei_type().equals("3"))) {
                                ivNineSaoma.setVisibility(View.GONE);
                            } else {
                                ivNineSaoma.setVisibility(View.VISIBLE);
                            }
                            break;
                        // Not yet accepted by the shop: only cancel and order-again are offered.
                        case 0:
                            //商家暂未接单
                            setViewVisible(stvAgain, stvThree);
                            setViewGone(stvFour, stvTwo, stvOne, stvFive, stvSix, stvEight, stvSeven, ivTenRedbag, ivNineSaoma, mapTwelveStaff, ivElevenComplain, mCustomerIv);
                            break;
                        // Accepted: cancel and confirm-receipt are offered. Platform delivery
                        // swaps confirm and remind for order-again. Merchant delivery shows remind
                        // only while cui_time is 0. Pickup relabels confirm as confirm-pickup and
                        // shows the code icon.
                        case 1:
                            ELog.i("商户已接单预订单");
                            setViewVisible(stvThree, stvFive, ivElevenComplain, mCustomerIv);
                            setViewGone(stvAgain, stvFour, stvOne, stvSix, stvEight, stvSeven, ivNineSaoma, mapTwelveStaff);
                            if (!data.getPei_type().equals("3")) {
                                if (data.getPei_type().equals("1")) {
                                    //平台配送
                                    stvAgain.setVisibility(View.VISIBLE);
                                    setViewGone(stvFive, stvTwo);
                                } else {
                                    if (Long.parseLong(data.getCui_time()) > 0) {
                                        stvTwo.setVisibility(View.GONE);
                                    } else {
                                        stvTwo.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else {
                                stvTwo.setVisibility(View.GONE);
                                stvFive.setText(R.string.确认自提);
                                ivNineSaoma.setVisibility(View.VISIBLE);
                            }
                            break;
                        // Status 2: merchant delivery offers order-again, remind and confirm
                        // instead of cancel. Platform delivery hides confirm and offers remind
                        // only once a rider is assigned.
                        case 2:
                            stvThree.setVisibility(View.VISIBLE);
                            setViewGone(stvFour, stvOne, stvSix, stvEight, stvSeven);
                            if (!data.getPei_type().equals("3")) {
                                ivNineSaoma.setVisibility(View.GONE);

                                if (data.getPei_type().equals("1")) {
                                    stvFive.setVisibility(View.GONE);
                                    if (data.getStaff_id().equals("0")) {
                                        stvAgain.setVisibility(View.VISIBLE);
                                        stvTwo.setVisibility(View.GONE);
                                    } else {
                                        stvTwo.setVisibility(View.VISIBLE);
                                    }
                                } else if (data.getPei_type().equals("0")) {
                                    stvThree.setVisibility(View.GONE);
                                    setViewVisible(stvAgain, stvTwo, stvFive);
                                }

                                // A positive cui_time hides remind. For platform delivery
                                // ShopAnduser becomes the pickup-place word, because the rider is
                                // heading to the shop.
                                if (Long.parseLong(data.getCui_time()) > 0) {
                                    stvTwo.setVisibility(View.GONE);
                                } else {
                                    if (!data.getPei_type().equals("1")) {
                                        stvTwo.setVisibility(View.VISIBLE);
                                    } else {
                                        ShopAnduser = getString(R.string.取货地);
                                    }
                                }

                            } else {
                                stvTwo.setVisibility(View.GONE);
                                setViewVisible(ivNineSaoma, stvFive);
                                stvFive.setText(R.string.确认自提);
                            }

                            //骑手路线
                            mapTwelveStaff.setVisibility(View.VISIBLE);
                            if (data.getLng() != null && data.getLat() != null) {
                                userLatlng = new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng()));
                            }

                            break;
                        // Status 3: cancel stays available. Platform delivery hides confirm,
                        // stores the customer position and names the delivery person, with
                        // ShopAnduser set to "you". Other delivery types keep confirm visible.
                        // Remind depends on cui_time.
                        case 3:

                            setViewVisible(stvThree, mapTwelveStaff);
                            setViewGone(stvAgain, stvFour, stvOne, stvSix, stvEight, stvSeven);
                            staffFlag = true;
                            if (data.getPei_type().equals("3")) {
                                stvFive.setText(R.string.确认自提);
                                stvTwo.setVisibility(View.GONE);
                                setViewVisible(stvFive, ivNineSaoma);
                            } else {
                                ivNineSaoma.setVisibility(View.GONE);
                                if (data.getPei_type().equals("1")) {
                                    if (data.getLng() != null && data.getLat() != null) {
                                        userLatlng = new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng()));
                                    }
                                    stvFive.setVisibility(View.GONE);
                                } else {
                                    stvFive.setVisibility(View.VISIBLE);
                                }

                                if (Long.parseLong(data.getCui_time()) > 0) {
                                    stvTwo.setVisibility(View.GONE);
                                } else {
                                    stvTwo.setVisibility(View.VISIBLE);
                                }

                                if (data.getPei_type().equals("1")) {
                                    persongUser.setVisibility(View.VISIBLE);
                                    persongUser.setText(getString(R.string.配送人员m) + data.getStaff().getName() + data.getStaff().getMobile());
                                    ShopAnduser = getString(R.string.您);
                                }
                            }

                            break;
                        // Status 4: only order-again and confirm remain, with pickup and platform
                        // delivery relabelling confirm as confirm-pickup or confirm-delivery.
                        case 4:
                            setViewVisible(stvAgain, stvFive);
                            setViewGone(stvFour, stvThree, stvTwo, stvOne, stvSix, stvEight, stvSeven, mapTwelveStaff);
                            staffFlag = true;

                            switch (data.getPei_type()) {
                                case "3":
                                    ivNineSaoma.setVisibility(View.VISIBLE);
                                    stvFive.setText(R.string.确认自提);
                                    break;
                                case "1":
                                    ivNineSaoma.setVisibility(View.GONE);
                                    stvFive.setText(R.string.确认送达);
                                    persongUser.setVisibility(View.VISIBLE);
                                    persongUser.setText(getString(R.string.配送人员m) + data.getStaff().getName() + data.getStaff().getMobile());
                                    break;
                                default:
                                    ivNineSaoma.setVisibility(View.GONE);
                                    break;
                            }

                            break;
                        // Completed: order-again, plus view-evaluation if the order is reviewed,
                        // or evaluate if the review window is still open. The code icon stays for
                        // pickup only.
                        case 8://已完成
                            stvAgain.setVisibility(View.VISIBLE);
                            setViewGone(stvFour, stvThree, stvTwo, stvOne, stvFive, stvSix, stvEight, stvSeven, mapTwelveStaff);
                            if (data.getComment_status().equals("1")) {
                                setViewVisible(stvSeven, persongUser);
                                persongUser.setText(getString(R.string.配送人员m) + data.getStaff().getName() + data.getStaff().getMobile());
                            } else {
                                if (!hideEvaluateButton()) {
                                    stvEight.setVisibility(View.VISIBLE);
                                }
                            }

                            if (data.getPei_type().equals("3")) {
                                ivNineSaoma.setVisibility(View.VISIBLE);
                            } else {
                                ivNineSaoma.setVisibility(View.GONE);
                            }
                            break;
                    }

                } else {
                    //在线支付
                    if (data.getOrder_status().equals("-1")) {
                        stvAgain.setVisibility(View.VISIBLE);
                        setViewGone(stvFour, stvThree, stvTwo, stvOne, stvFive, stvSix, stvEight, stvSeven, ivTenRedbag, ivNineSaoma, mapTwelveStaff, ivElevenComplain, mCustomerIv);
                    } else if (data.getOrder_status().equals("0")) {

                        setViewVisible(stvThree, stvOne);
                        setViewGone(stvAgain, stvFour, stvTwo, stvFive, stvSix, stvEight, stvSeven, ivTenRedbag, ivNineSaoma, mapTwelveStaff, ivElevenComplain, mCustomerIv);

                        // Remaining time = pay_ltime minutes × 60000 − (now − dateline seconds ×
                        // 1000). For example, a 15-minute limit on an order placed 5 minutes ago
                        // gives 900000 − 300000 = 600000 ms, which is 10 minutes.
                        long dateline = Integer.parseInt(data.getPay_ltime());   //支付时限（分钟）
                        Date date = new Date();
                        long dateAgo = Long.parseLong(data.getDateline()) * 1000;
                        long timeDistance = date.getTime() - dateAgo;
                        long time = (dateline * 60 * 1000) - timeDistance;
                        mLayOrderDescription.setVisibility(View.VISIBLE);

                        countdownView.start(time);
                        // When the countdown ends, the order is cancelled by the system without a
                        // confirmation dialog.
                        countdownView.setOnCountdownEndListener(cv -> {
                            mLayOrderDescription.setVisibility(View.GONE);
                            CancelOrder2();
                        });
                    }
                }
                break;
            // Paid orders are split by the refund field. The ¥ row is visible in all of them.
            case "1":
                llRMB.setVisibility(View.VISIBLE);
                switch (data.refund) {
                    // refund "0": order-again, the code icon and the map are shown. Platform
                    // delivery targets the shop's position. The map is hidden again once the order
                    // is in status 8, 4 or -1.
                    case "0":
                        if (data.getPei_type().equals("1")) {
                            userLatlng = new LatLng(Double.parseDouble(data.getWaimai().getLat()), Double.parseDouble(data.getWaimai().getLng()));
                        }
                        setViewVisible(stvAgain, ivNineSaoma, mapTwelveStaff);
                        setViewGone(stvFour, stvThree, stvTwo, stvOne, stvFive, stvSix, stvEight, stvSeven);
                        setHongbaoVisible(data.getHongbao_num());
                        if (data.getOrder_status().equals("8") || data.getOrder_status().equals("4")
                                || data.getOrder_status().equals("-1")) {
                            mapTwelveStaff.setVisibility(View.GONE);
                        }
                        break;
                    // refund "1": only order-again stays.
                    case "1":
                        stvAgain.setVisibility(View.VISIBLE);
                        setViewGone(stvFour, stvThree, stvTwo, stvOne, stvFive, stvSix, stvEight, stvSeven, mapTwelveStaff, ivNineSaoma, ivTenRedbag);
                        break;
                    // refund "3": order-again plus the review buttons for completed orders.
                    // Otherwise the delivery person is named when the order is reviewed and a
                    // staff name exists.
                    case "3":
                        setHongbaoVisible(data.getHongbao_num());
                        if (data.getOrder_status().equals("8")) {
                            stvAgain.setVisibility(View.VISIBLE);
                            setViewGone(stvFour, stvThree, stvTwo, stvOne, stvFive, stvSix, stvEight, stvSeven, mapTwelveStaff, ivNineSaoma);

                            if (data.getComment_status().equals("1")) {
                                stvSeven.setVisibility(View.VISIBLE);
                            } else {
                                if (!hideEvaluateButton()) {
                                    stvEight.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            stvAgain.setVisibility(View.VISIBLE);
                            setViewGone(stvFour, stvThree, stvTwo, stvOne, stvFive, stvSix, stvEight, stvSeven, mapTwelveStaff, ivNineSaoma);

                            if (data.getComment_status().equals("1") && (data.getStaff().getName() != null)) {
                                persongUser.setVisibility(View.VISIBLE);
                                persongUser.setText(getString(R.string.配送人员m) + data.getStaff().getName() + data.getStaff().getMobile());
                            }
                        }
                        break;
                    // refund "2" is handled by delivery type, and platform delivery is then
                    // refined by order status.
                    case "2":
                        setHongbaoVisible(data.getHongbao_num());
                        switch (data.getPei_type()) {
                            case "1": //平台配送
                                // A completed platform order shows only evaluate, and only while
                                // the review window is open. Otherwise the customer-service button
                                // shows, plus the map and delivery person while the order is
                                // neither in status 4 nor cancelled.
                                if (TextUtils.equals(data.getOrder_status(), "8")) {
                                    setViewGone(stvAgain, stvOne, stvTwo, stvThree, stvFour, stvFive, stvSix, stvSeven, stvEight, mapTwelveStaff, ivNineSaoma);
                                    if (!hideEvaluateButton()) {
                                        setViewVisible(stvEight);
                                    }
                                } else {
                                    setViewGone(stvAgain, stvThree, stvTwo, stvOne, stvSix, stvEight, stvSeven, mapTwelveStaff, ivNineSaoma, stvFive);
                                    stvFour.setVisibility(View.VISIBLE);

                                    if (data.getOrder_status().equals("4") ||
                                            data.getOrder_status().equals("-1")) {
                                        mapTwelveStaff.setVisibility(View.GONE);
                                    } else {
                                        if ((data.getStaff().getName() != null)) {
                                            setViewVisible(mapTwelveStaff, persongUser);
                                            persongUser.setText(getString(R.string.配送人员m) + data.getStaff().getName() + data.getStaff().getMobile());
                                        }
                                    }
                                }

                                //骑手路线
                                switch (Integer.parseInt(data.getOrder_status())) {
                                    case 2:
                                        stvFive.setVisibility(View.GONE);
                                        if (data.getPei_type().equals("1")) {
                                            userLatlng = new LatLng(Double.parseDouble(data.getWaimai().getLat()), Double.parseDouble(data.getWaimai().getLng()));
                                            ShopAnduser = getString(R.string.取货地);
                                        }
                                        break;
                                    case 1:
                                        if (data.getPei_type().equals("1")) {
                                            userLatlng = new LatLng(Double.parseDouble(data.getWaimai().getLat()), Double.parseDouble(data.getWaimai().getLng()));
                                            ShopAnduser = getString(R.string.取货地);
                                        }
                                        break;
                                    case 3:
                                        stvFive.setVisibility(View.GONE);
                                        if (data.getPei_type().equals("1")) {
                                            userLatlng = new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng()));
                                            ShopAnduser = getString(R.string.您);
                                        }
                                        break;
                                    case 4:
                                        if (data.getPei_type().equals("1")) {
                                            userLatlng = new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng()));
                                            ShopAnduser = getString(R.string.您);
                                        }
                                        break;
                                    default:
                                        break;
                                }

                                break;
                            // Merchant delivery: statuses 1 to 3 offer customer service and
                            // remind, status 4 adds confirm, and completion offers order-again and
                            // possibly evaluate.
                            case "0": //商家配送
                                switch (data.order_status) {
                                    case "2":
                                    case "3":
                                    case "1":
                                        setViewVisible(stvFour, stvTwo);
                                        setViewGone(stvAgain, stvThree, stvOne, stvSix, stvEight, stvSeven, mapTwelveStaff, ivNineSaoma, stvFive);
                                        break;
                                    case "4":
                                        setViewVisible(stvFour, stvFive);
                                        setViewGone(stvAgain, stvThree, stvTwo, stvOne, stvSix, stvEight, stvSeven, mapTwelveStaff, ivNineSaoma);
                                        break;
                                    case "8": //已完成
                                        setViewVisible(stvAgain);
                                        if (!hideEvaluateButton()) {
                                            stvEight.setVisibility(View.VISIBLE);
                                        }
                                        setViewGone(stvFour, stvThree, stvTwo, stvOne, stvFive, stvSix, stvSeven, mapTwelveStaff, ivNineSaoma);
                                        break;
                                }
                                break;
                            // Pickup: customer service and the code icon are shown, and confirm is
                            // relabelled as confirm-pickup.
                            case "3": //自提
                                stvFour.setVisibility(View.VISIBLE);
                                setViewGone(stvAgain, stvThree, stvTwo, stvOne, stvSix, stvEight, stvSeven, mapTwelveStaff, ivNineSaoma, stvFive);
                                if (data.getPei_type().equals("3")) {
                                    stvFive.setText(R.string.确认自提);
                                    ivNineSaoma.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                        break;
                    // refund "-1" is split by order status. Each case sets its own button set and
                    // refreshes the red-packet icon.
                    case "-1":
                        switch (data.order_status) {
                            case "0":
                                // Status "0": cancel, order-again and the red-packet icon remain,
                                // and the map and support icons are hidden.
                                setViewGone(stvOne, stvTwo, stvFour, stvFive, stvSix, stvSeven, stvEight, ivNineSaoma, mapTwelveStaff, ivElevenComplain, mCustomerIv);
                                setViewVisible(stvAgain, stvThree, ivTenRedbag);
                                setHongbaoVisible(data.getHongbao_num());
                                break;
                            // Accepted: confirm, refund and the support icons are shown. Remind
                            // depends on cui_time, except for pickup. Platform delivery hides
                            // confirm, names the rider and targets the shop.
                            case "1":
                                setViewGone(stvAgain, stvOne, stvTwo, stvThree, stvFour, stvSeven, stvEight, ivNineSaoma, ivTenRedbag, mapTwelveStaff);
                                setViewVisible(stvFive, stvSix, ivElevenComplain, mCustomerIv);
                                setHongbaoVisible(data.getHongbao_num());
                                if (!data.getPei_type().equals("3")) {
                                    if (Long.parseLong(data.getCui_time()) > 0) {
                                        setViewGone(stvTwo);
                                    } else {
                                        setViewVisible(stvTwo);
                                    }
                                    if (data.getPei_type().equals("1")) {
                                        userLatlng = new LatLng(Double.parseDouble(data.getWaimai().getLat()), Double.parseDouble(data.getWaimai().getLng()));
                                        ShopAnduser = getString(R.string.取货地);
                                    }
                                    setViewGone(ivNineSaoma);
                                } else {
                                    stvFive.setText(R.string.确认自提);
                                    setViewVisible(ivNineSaoma);
                                    setViewGone(stvTwo);
                                }
                                if (data.getPei_type().equals("1")) {
                                    setViewGone(stvFive);
                                    if (data.getStaff().getName() != null) {
                                        persongUser.setVisibility(View.VISIBLE);
                                        persongUser.setText(getString(R.string.配送人员m) + data.getStaff().getName() + data.getStaff().getMobile());
                                    }
                                } else {
                                    setViewVisible(stvFive);
                                }
                                break;
                            // Status "2": refund, remind and the map are shown. Pickup drops
                            // remind in favour of the red-packet and code icons. Confirm stays
                            // only for delivery types other than "0" and "1", relabelled as
                            // confirm-pickup.
                            case "2":
                                setViewGone(stvAgain, stvFour, stvThree, stvOne, stvEight, stvSeven);
                                setViewVisible(stvSix, stvTwo, mapTwelveStaff);
                                if (!data.getPei_type().equals("3")) {
                                    stvTwo.setVisibility(View.VISIBLE);
                                } else {
                                    stvTwo.setVisibility(View.GONE);
                                    setViewVisible(ivTenRedbag, ivNineSaoma);
                                }
                                switch (data.getPei_type()) {
                                    case "0":
                                        stvFive.setVisibility(View.GONE);
                                        break;
                                    case "1":
                                        stvFive.setVisibility(View.GONE);
                                        if (data.getStaff().getName() != null) {
                                            persongUser.setVisibility(View.VISIBLE);
                                            persongUser.setText(getString(R.string.配送人员m) + data.getStaff().getName() + data.getStaff().getMobile());
                                        }
                                        userLatlng = new LatLng(Double.parseDouble(data.getWaimai().getLat()), Double.parseDouble(data.getWaimai().getLng()));
                                        ShopAnduser = getString(R.string.取货地);
                                        break;
                                    default:
                                        stvFive.setVisibility(View.VISIBLE);
                                        stvFive.setText(R.string.确认自提);
                                        break;
                                }
                                setHongbaoVisible(data.getHongbao_num());
                                break;
                            // Status "3": the map and refund are shown. Platform delivery names
                            // the rider and targets the customer with the "you" label.
                            case "3":
                                if (!data.getPei_type().equals("3")) {
                                    stvTwo.setVisibility(View.VISIBLE);
                                    if (data.getPei_type().equals("1")) {
                                        stvFive.setVisibility(View.GONE);
                                        if (data.getStaff().getName() != null) {
                                            persongUser.setVisibility(View.VISIBLE);
                                            persongUser.setText(getString(R.string.配送人员m) + data.getStaff().getName() + data.getStaff().getMobile());
                                        }
                                        userLatlng = new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng()));
                                        ShopAnduser = getString(R.string.您);
                                    }
                                } else {
                                    stvFive.setText(R.string.确认自提);
                                    setViewVisible(stvFive, ivNineSaoma);
                                    stvTwo.setVisibility(View.GONE);
                                }
                                setViewVisible(mapTwelveStaff, stvSix);
                                setViewGone(stvAgain, stvFour, stvThree, stvOne, stvFive, stvEight, stvSeven);
                                setHongbaoVisible(data.getHongbao_num());
                                staffFlag = true;
                                break;
                            // Status "4": order-again, confirm and refund are shown. Platform
                            // delivery names the rider, and pickup shows the code with a
                            // confirm-pickup label.
                            case "4":
                                setViewVisible(stvAgain, stvFive, stvSix);
                                setViewGone(stvFour, stvThree, stvTwo, stvOne, stvEight, stvSeven, mapTwelveStaff);
                                setHongbaoVisible(data.getHongbao_num());
                                staffFlag = true;

                                switch (data.getPei_type()) {
                                    case "1":
                                        persongUser.setVisibility(View.VISIBLE);
                                        persongUser.setText(getString(R.string.配送人员m) + data.getStaff().getName() + data.getStaff().getMobile());
                                        break;
                                    case "3":
                                        ivNineSaoma.setVisibility(View.VISIBLE);
                                        stvFive.setText(R.string.确认自提);
                                        break;
                                    default:
                                        ivNineSaoma.setVisibility(View.GONE);
                                        break;
                                }
                                break;
                            // Completed: order-again plus view-evaluation or evaluate. The code
                            // icon shows for pickup; other types name the rider when a name
                            // exists.
                            case "8"://已完成
                                stvAgain.setVisibility(View.VISIBLE);
                                setViewGone(stvFour, stvThree, stvTwo, stvOne, stvFive, stvSix, stvEight, stvSeven, mapTwelveStaff);
                                setHongbaoVisible(data.getHongbao_num());

                                if (data.getComment_status().equals("1")) {
                                    stvSeven.setVisibility(View.VISIBLE);
                                } else {
                                    if (!hideEvaluateButton()) {
                                        stvEight.setVisibility(View.VISIBLE);
                                    }
                                }

                                if (data.getPei_type().equals("3")) {
                                    ivNineSaoma.setVisibility(View.VISIBLE);
                                } else {
                                    ivNineSaoma.setVisibility(View.GONE);
                                    if ((data.getStaff().getName() != null)) {
                                        persongUser.setVisibility(View.VISIBLE);
                                        persongUser.setText(getString(R.string.配送人员m) + data.getStaff().getName() + data.getStaff().getMobile());
                                    }
                                }
                                break;
                            // Cancelled after payment: only order-again and the code icon remain.
                            case "-1":
                                setViewGone(ivTenRedbag, mapTwelveStaff, stvOne, stvTwo, stvThree, stvFour, stvFive, stvSix, stvSeven, stvEight, ivElevenComplain, mCustomerIv);
                                setViewVisible(stvAgain, ivNineSaoma);
                                break;
                        }
                        break;
                }
                break;
        }

        // Runs after every branch, so the delivery-person line always ends up matching whether a
        // staff name exists.
        if (data.getStaff().getName() != null) {
            persongUser.setVisibility(View.VISIBLE);
            persongUser.setText(getString(R.string.配送人员m) + data.getStaff().getName() + data.getStaff().getMobile());
        } else {
            persongUser.setVisibility(View.GONE);
        }
    }

    /**
     * Returns whether the review window has closed. An empty or "0" hide_comment_time keeps the
     * evaluate option. Otherwise the value is taken as seconds, converted to milliseconds and
     * passed with the current time to Utils.isDateOneBigger, whose answer is returned.
     */
    private boolean hideEvaluateButton() {
        if (mData != null &&
                !TextUtils.isEmpty(mData.getData().hide_comment_time) &&
                !TextUtils.equals("0", mData.getData().hide_comment_time)) {
            long hide_comment_time = Long.parseLong(mData.getData().hide_comment_time);
            long millis = System.currentTimeMillis();
            return Utils.isDateOneBigger(millis, hide_comment_time * 1000);
        }
        return false;
    }

    //隐藏控件
    private void setViewGone(View... views) {
        for (View tempView : views) {
            tempView.setVisibility(View.GONE);
        }
    }


    //显示控件
    private void setViewVisible(View... views) {
        for (View tempView : views) {
            tempView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty or zero count hides the red-packet icon, and any other number shows it. A
     * non-numeric count throws.
     */
    private void setHongbaoVisible(String hongbaoNum) {
        if (TextUtils.isEmpty(hongbaoNum)) {
            ivTenRedbag.setVisibility(View.GONE);
        } else {
            if (Integer.parseInt(hongbaoNum) == 0) {
                ivTenRedbag.setVisibility(View.GONE);
            } else {
                ivTenRedbag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 支付超时，系统自动取消订单
     */
    private void CancelOrder2() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", order_id);
            jsonObject.put("from", "system");

            HttpUtils.postUrl(this, "client/v5/waimai/order/chargeback", jsonObject.toString(), true, new OnRequestSuccessCallback() {
                @Override
                public void onBeforeAnimate() {

                }

                /**
                 * @param response 返回信息
                 */
                @Override
                public void onSuccess(String url, String response) {
                    if (url.equals("client/v5/waimai/order/chargeback")) {
                        SharedResponse json = new Gson().fromJson(response, SharedResponse.class);
                        if (json.error.equals("0")) {
                            RequestData(true);
                        } else {
                            Utils.exit(OrderDetailsNewGMSActivity.this, json.error);
                            ToastUtil.show(json.message);
                        }
                    }

                }

                @Override
                public void onErrorAnimate() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards onStart to the map view, which it needs in order to start rendering.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mapTwelveStaff.onStart();
    }

    /**
     * Removes the delayed reload here as well, so a stopped activity never reloads.
     */
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
        mapTwelveStaff.onStop();
    }

    /**
     * Lets the map view release memory when the system is low.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapTwelveStaff.onLowMemory();
    }

    /**
     * Handles EventBus events on the main thread. "PIPAY" reloads with a dialog and shows the
     * event message. "evaluate" triggers the quiet reload, so the review state refreshes without a
     * loading page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(BaseEvent<String> event) {
        if (event.type.equals("PIPAY")) {
            //通知页面刷新
            isRefresh = true;
            RequestData(true);
            ToastUtil.show(event.msg);
        } else if (TextUtils.equals("evaluate", event.type)) {
            updateData();
        }

    }

    /**
     * The map becomes usable only after its style has loaded, and only then is mMapboxMap set.
     * Without order data it stops there, and a later bind draws the rider markers. Merchant
     * delivery (pei_type "0") draws the shop route, which is drawn only here. Other types place
     * rider markers once initOrderStatus has set userLatlng.
     */
    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        if (mapboxMap == null) {
            ELog.e("mapboxMap == null");
            return;
        }

        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {

            @Override
            public void onStyleLoaded(@NonNull Style style) {
                mMapboxMap = mapboxMap;

                if (mData == null || mData.getData() == null) return;

                if ("0".equals(mData.getData().getPei_type())) {
                    addShopMarkersToMap();
                } else {
                    LatLng startLatlng = null;
                    if (staff != null && staff.getLat() != null && staff.getLng() != null) {
                        startLatlng = new LatLng(Double.parseDouble(staff.getLat()), Double.parseDouble(staff.getLng()));
                    }

                    if (userLatlng != null) {
                        addMarkersToMap(startLatlng);
                    }
                }
            }
        });
    }
}
