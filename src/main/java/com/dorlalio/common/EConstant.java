/*
 * Collects app-wide constants grouped by name prefix: flags, filter and sort parameter values,
 * intent extra names, payment identifiers and string status codes for orders, delivery, refunds
 * and delivery types. Most are literals, but FILE_PATH and IMAGE_PATH are set in a static
 * initializer when the class initializes. That needs MyApplication.getApp() to already return a
 * live application. Compile-time constants here are inlined into callers and don't trigger that
 * initializer, whereas reading FILE_PATH or IMAGE_PATH does.
 */
package com.dorlalio.common;

import android.os.Environment;

import com.dorlalio.takeaways.MyApplication;

import java.io.File;

public class EConstant {

    public static final String DEFAULT_AVG_STR = "--";

    /**
     * Payment flags are strings, so compare them with string equality rather than parsing them as
     * numbers.
     */
    public static final String PAY_PAIED = "1";
    public static final String PAY_UNPAIED = "0";

    /**
     * Not final, so a reassignment anywhere changes the value for every later reader.
     */
    public static int PAGE_SIZE = 20;

    /**
     * Index 0 is an empty string, so position 0 yields no sort value. Reordering the entries
     * shifts which index maps to which value.
     */
    public static String[] STORE_SORT = {"", "juli", "score", "sales", "price", "ptime"};
    /**
     * Like the other arrays here, this is public and non-final, so any caller can replace it or
     * overwrite its elements.
     */
    public static String[] STORE_FILTER_KEYS = {
            "pei_filter", "youhui_filter", "feature_filter"
    };
    /**
     * As in STORE_SORT, index 0 holds an empty string.
     */
    public static String[] FILTER_DELIVERY_TYPE = {"", "roof_pei", "shop_pei"};
    public static String[] FILTER_PROMOTION = {
            "manjian", "manfan", "youhui_first", "freight", "coupon", "share_order_hongbao"
    };
    public static String[] FILTER_CHARACTERISTIC = {
            "is_new", "online_pay", "free_pei", "zero_amount", "is_brand", "is_selective"
    };

    public static final String HOME_CACHE_DATA = "HOME_CACHE_DATA_1";
    public static final String SUPER_HOME_CACHE_DATA = "SUPER_HOME_CACHE_DATA";

    public static final String IS_FIRST_LOAD = "is_first_load";
    public static final String LAST_GROUP_ID = "LAST_GROUP_ID";
    public static final String LAST_GROUP_NAME = "LAST_GROUP_NAME";
    public static final String LAST_CITY_ID = "LAST_CITY_ID";
    public static final String LAST_CITY_NAME = "LAST_CITY_NAME";
    public static final String LAST_CITY_GROUP = "LAST_CITY_GROUP";
    public static final String LAST_LAT = "LAST_LAT";
    public static final String LAST_LNG = "LAST_LNG";
    public static final String POS_LNG = "POS_LNG";
    public static final String POS_LAT = "POS_LAT";

    public static final String LAST_IS_DEFAULT_DATA = "is_default_data";
    public static final String REGISTER_ID = "REGISTER_ID";

    public static final String CHANGE_LANGUAGE = "chanage_language";
    public static final String FIRST_SELECT = "first_select";

    public static final String INTENT_ACTION_FROM = "from";
    public static final String INTENT_ACTION_TYPE = "type";
    public static final String INTENT_ACTION_NAME = "name";
    public static final String INTENT_ACTION_TITLE = "title";
    public static final String INTENT_ACTION_VALUE = "value";
    public static final String INTENT_ACTION_ID = "id";
    public static final String INTENT_ACTION_DATA = "data";
    public static final String INTENT_ACTION_LAT = "lat";
    public static final String INTENT_ACTION_LNG = "lng";
    public static final String INTENT_ACTION_KEYWORD = "keyword";
    public static final String INTENT_ACTION_STORE_ID = "storeId";
    public static final String INTENT_ACTION_WEB_LOAD_CONTENT = "url_or_loadData";
    public static final String INTENT_ACTION_UPDATE_LANGUAGE = "update_language";
    /**
     * Dialing codes stay strings so the leading zeros survive; "00855" parsed as an int would
     * become 855.
     */
    public static final String COUNTRY_CODE_CN = "0086";
    public static final String COUNTRY_CODE_KH = "00855";

    /**
     * These three login modes are distinct ints, declared out of numeric order.
     */
    public final static int NORM_LOGIN = 2;
    public final static int PERSON_BIND = 3;
    public final static int QUICK_LOGIN = 1;
    /**
     * Typed as CharSequence, so it can go straight to String.contains. Where a String parameter is
     * required, it needs toString().
     */
    public static final CharSequence TOP_UP = "topup/index.html";
    public static final String TOP_UP1 = "topup.html";

    public static final String ACTIVE_FIRST_REDUCTION = "1";
    public static final String ACTIVE_FULL_REDUCTION = "2";
    public static final String ACTIVE_FULL_RETURN = "3";
    public static final String ACTIVE_COUPON = "4";
    public static final String ACTIVE_DISCOUNT = "5";
    public static final String ACTIVE_FREE_DELIVERY = "6";
    public static final String ACTIVE_RED_PACKET = "7";
    public static final String ACTIVE_REMARK = "8";

    public static final String START_INTENT = "START_INTENT";
    public static final String START_FOR_RESULT = "START_FOR_RESULT";
    public static final String WEB_URL = "WEB_URL";
    public static final String DISTANCE = "DISTANCE";
    public static final String SHOW_PHONE = "SHOW_PHONE";

    public static final String PAYMENT_STR_WECHAT = "wxpay";
    public static final String PAYMENT_STR_ALIPAY = "alipay";
    public static final String PAYMENT_STR_MOOVPAY = "moovpay";
    public static final String PAYMENT_STR_MPAY = "mpay";
    public static final String PAYMENT_STR_MONEY = "money";
    public static final String PAYMENT_STR_UPAY = "upay";
    public static final String PAYMENT_STR_ICBC_ALIPAY = "icbcalipay";
    public static final String PAYMENT_STR_ICBC_WECHAT = "icbcwxpay";
    public static final String PAYMENT_STR_UNION = "unionpay";
    public static final String PAYMENT_STR_PIPAY = "pipay";
    public static final String PAYMENT_STR_ABA = "aba";

    /**
     * Order codes jump from 4 to 8, and both cancellation kinds are negative.
     */
    public static final String ORDER_WAIT_SHOP_ACCEPT = "0";//等待商家接单
    public static final String ORDER_PREVIEW_ORDER = "1";//商家提前应接受这个单
    public static final String ORDER_SHOP_ACCEPTED = "2";//商家接手
    public static final String ORDER_SENDING = "3";//送餐中
    public static final String ORDER_SEND_ALREADY = "4";//送达
    public static final String ORDER_ALL_COMPLETE = "8";//完成
    public static final String ORDER_CANCEL = "-1";//取消订单
    public static final String ORDER_ADMIN_CANCEL = "-2";//平台取消订单

    /**
     * Delivery codes reuse the same strings as order codes ("0", "4", "8", "-1"), so a status
     * string alone does not tell which group it belongs to.
     */
    public static final String DISTRIBUTION_WAIT = "0";//等待接单
    public static final String DISTRIBUTION_ACCEPT_ALREADY = "1";//接单
    public static final String DISTRIBUTION_STATION = "3";//站内配送
    public static final String DISTRIBUTION_SEND_ALREADY = "4";//配送员送达
    public static final String DISTRIBUTION_COMPLETE = "8";//完成配送
    public static final String DISTRIBUTION_CANCEL = "-1";//配送取消

    /**
     * "-1" stands for having no refund record, so even the absence of a refund is an explicit
     * code.
     */
    public static final String RUFUND_APPLY = "0";//申请退款
    public static final String RUFUND_ALREADY = "1";//退款完成
    public static final String RUFUND_SHOP_REFUSED = "2";//商家拒绝
    public static final String RUFUND_CUSTOMER = "3";//仲裁
    public static final String RUFUND_NORMAL = "-1";//无退款记录

    /**
     * No delivery type uses "2"; the values are "0", "1" and "3".
     */
    public static final String PEI_TYPE_SHOP = "0";//商家配送
    public static final String PEI_TYPE_PLATFORM = "1";//平台配送
    public static final String PEI_TYPE_SELF = "3";//自取 站内平台配送 包括次日达


    public static final String JSON_PAY_ALREADY = "216";//codeText 已支付


    public static final String searchCateId = "-2000";
    public static final int PLACE_PICKER_REQUEST = 256;
    /**
     * Both fields hold 134, so picking either gives the same id.
     */
    public static final int SUPER_STORE_CATE_ID_FOR_RELEASE = 134;
    public static final int SUPER_STORE_CATE_ID = 134;

    public static final String IMAGE_DOWNLOAD = "ImageDownload";
    public static final String PRE_DOWNLOAD_PATH = "PreDownload";
    public static final String DOWNLOAD_PATH = "Download";
    public static final String CROP_PATH = "Crop";
    public static final String COMPRESS_PATH = "Compress";
    /**
     * Final but assigned in the static block below, so it is declared without an initializer.
     */
    public static final String FILE_PATH;
    public static final String IMAGE_PATH;
    public static final String CRASH_PATH = "Crash";

    public static final String REQUEST_PARAM_SELECTED_ADDRESS = "selectedAddress";
    public static final String TYPE_FROM_ACTIVITY = "from_activity";

    public static final String PARAM_JUMP_CITYLIST = "cityList";
    public static final String SP_KEY_PERMISSION_LAST_TIME = "permission_last_time";

    public static final String HAWK_USER = "user";
    public static final String PASSWORD = "password";

    /**
     * This is a compile-time constant true, so callers compile it in; changing it takes effect
     * only once those callers are recompiled.
     */
    public static final boolean isOpenCheckRunningInEmulator = true;
    public static final String isDebugMode = "is_debug";

    public static final String SELECT_CITY_NEED_REFRESH = "SELECT_CITY_NEED_REFRESH";
    public static final String HAWK_WX = "HAWK_WX";
    public static final String TO_OPEN_LOCATION_PERMISSION = "TO_OPEN_LOCATION_PERMISSION";

    /**
     * Not final, unlike most keys here, so CITY and CITY_NAME can be reassigned at runtime.
     */
    public static String CITY = "CITY";
    public static String CITY_NAME = "CITY_NAME";

    static {
        // Runs once, on the first access to FILE_PATH, IMAGE_PATH or another field that is not
        // inlined; it resolves to the app-specific external files directory.
        FILE_PATH = MyApplication.getApp().getExternalFilesDir(null).getAbsolutePath();
        // IMAGE_PATH is an dorlalio folder inside the shared public Pictures directory.
        IMAGE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "dorlalio";
    }
}
