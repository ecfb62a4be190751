package com.dorlalio.common.utils;

import android.text.TextUtils;

import com.dorlalio.takeaways.bean.area.StationInfoBean;
import com.dorlalio.takeaways.http.DorlaLioApiHelper;
import com.dorlalio.takeaways.http.DorlaLioApiUrl;
import com.dorlalio.takeaways.http.DorlaLioHttpManager;
import com.dorlalio.takeaways.model.Goods;
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils;
import com.dorlalio.takeaways.utils.DorlaLioUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * The older classes' server names and session values.
 * Hosts follow the app's server (the system property DorlaLioHttpManager.API_URL_PROPERTY when set,
 * else DorlaLioApiHelper's base url). Paths: the current endpoint where one does the same job, else a
 * path named after the constant. The session values start from where the current app keeps them
 * (login token, language, position, station) when this class is first used; the older classes set
 * them as they change them.
 */
public class Api {

    public static final String PREFIX_HTTPS = "https://";

    /**
     * These addresses are built once, when the class is first used. A later change of the server
     * property doesn't reach them.
     */
    public static String BASE_URL = getServerUrl() + "/api.php";
    public static String APP_URL = getServerUrl();
    public static String USER_AGREEMENT = getServerUrl() + "/page/agreement.html";
    public static String USER_DESTROY = getServerUrl() + "/page/user_destroy.html";
    public static String Announcement = getServerUrl() + "/page/announcement.html";
    public static String E_GETS_DOWNLOAD_URL = getServerUrl() + "/download";
    /** Filled with the order id and 1 when the balance pays a part, else 0. */
    public static String PIPAY_URL = getServerUrl() + "/pipay/pay?order_id=%s&money=%d";
    /**
     * Filled like PIPAY_URL: the order id, then 1 or 0.
     */
    public static String MOOVPAY_URL = getServerUrl() + "/moovpay/pay?order_id=%s&money=%d";

    public static final String SESSION_LOGIN = DorlaLioApiUrl.LOGIN;
    public static final String SESSION_LOGOUT = DorlaLioApiUrl.LOGOUT;
    public static final String SESSION_RIGISTER = DorlaLioApiUrl.REGISTER;
    public static final String SESSION_MODIFY_PASSWORD = DorlaLioApiUrl.CUSTOMER_PASSWORD;
    public static final String SESSION_GET_DEVICE = DorlaLioApiUrl.REGISTER_DEVICE;
    public static final String SESSION_SNS_LOGIN = "session/sns_login";
    public static final String GOOGLE_GEOCODE = DorlaLioApiUrl.MAP_GEOCODE;
    public static final String GOOGLE_PLACE_DETAIL = DorlaLioApiUrl.MAP_PLACE_DETAIL;
    public static final String GOOGLE_PLACE_AUTOCOMPLETE = "google/place_autocomplete";
    public static final String IS_POSITION_IN_SERVICE = DorlaLioApiUrl.AREA_STATION;
    public static final String GET_PEI_GROUP = "get/pei_group";
    public static final String MSG_LIST = DorlaLioApiUrl.MESSAGE_CATEGORY_LIST;
    public static final String MSG_READ = "msg/read";
    public static final String EVALUATE_TAG = "evaluate/tag";

    /**
     * Taken once when the class is first used. It changes afterwards only when assigned.
     */
    public static String TOKEN = DorlaLioUtils.INSTANCE.getToken();
    public static String LANGUAGE = DorlaLioLanguageUtils.INSTANCE.getLanguage();
    /**
     * If Hawk isn't built at first use, DID starts empty and isn't read again here.
     */
    public static String DID = Hawk.isBuilt() ? Hawk.get("DID", "") : "";
    public static String CLIENT_VER;
    /** The device position (0 until located). */
    public static double USER_LAT = DorlaLioUtils.INSTANCE.getRealLat(0.0);
    public static double USER_LNG = DorlaLioUtils.INSTANCE.getRealLng(0.0);
    /** "1" when the user chose the position, "0" when it was located. */
    public static String IS_POSITION_SELECTED = "0";
    /** "1" when the home data is the default area's. */
    public static String IS_DEFAULT_DATA;
    public static boolean FIRST_IN = true;
    public static boolean IS_LOGOUT;
    public static String apiType;
    /** The activity a shop was opened from, reported with the order placed there. */
    public static String activityId;
    /**
     * One shared, mutable list for all older screens.
     */
    public static List<Goods> GOOD_LIST = new ArrayList<>();

    /**
     * Null until an older screen sets them. The getters then fall back to the app's values.
     */
    private static Double lat;
    private static Double lng;
    private static String cityId;
    private static String cityName;
    private static String groupId;

    /**
     * The server's host (and port), without scheme.
     */
    public static String getApiUrl() {
        return getServerUrl().replaceFirst("^[a-zA-Z]+://", "");
    }

    private static String getServerUrl() {
        String url = System.getProperty(DorlaLioHttpManager.API_URL_PROPERTY);
        // An unset or empty property falls back to the base url.
        if (TextUtils.isEmpty(url)) url = DorlaLioApiHelper.INSTANCE.getBaseApiUrl();
        // Drops one trailing slash, so "/api.php" appends without a double slash. For example,
        // "a.b/" becomes "a.b".
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * The position the service is reckoned from: the one the older screens set, else the app's.
     */
    public static double getLAT() {
        // A set value wins, even 0. Only null falls back to the app's position, with 0.0 passed as
        // its fallback.
        return lat != null ? lat : DorlaLioUtils.INSTANCE.getLat(0.0);
    }

    /**
     * Once set, it can't go back to null here, so the app's position is no longer used.
     */
    public static void setLAT(double value) {
        lat = value;
    }

    public static double getLNG() {
        return lng != null ? lng : DorlaLioUtils.INSTANCE.getLng(0.0);
    }

    public static void setLNG(double value) {
        lng = value;
    }

    /**
     * The city (the app's station area unless an older screen set one).
     */
    public static String getCityId() {
        if (cityId != null) return cityId;
        StationInfoBean station = DorlaLioUtils.INSTANCE.getCityStationInfo();
        // Empty when there is no station or no region code. A numeric code becomes its decimal
        // text.
        return station != null && station.getRegion_code() != null ? String.valueOf(station.getRegion_code()) : "";
    }

    public static void setCityId(String value) {
        cityId = value;
    }

    public static String getCityName() {
        if (cityName != null) return cityName;
        StationInfoBean station = DorlaLioUtils.INSTANCE.getCityStationInfo();
        // Empty when there is no station or no region name.
        return station != null && station.getRegion_name() != null ? station.getRegion_name() : "";
    }

    public static void setCityName(String value) {
        cityName = value;
    }

    /**
     * The delivery group (the app's station unless an older screen set one).
     */
    public static String getGroupId() {
        if (groupId != null) return groupId;
        StationInfoBean station = DorlaLioUtils.INSTANCE.getCityStationInfo();
        // Empty when there is no station or no station id. Once setGroupId is called, this
        // fallback is skipped.
        return station != null && station.getStation_id() != null ? String.valueOf(station.getStation_id()) : "";
    }

    public static void setGroupId(String value) {
        groupId = value;
    }
}
