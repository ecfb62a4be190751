/*
 * Keeps app-wide state in EGetSSPUtils: beans such as login, customer, station, config, push info
 * and location are written as Gson JSON under fixed keys and parsed again on every read, so these
 * beans are not held in memory and each getter sees the latest save. Many getters build on others.
 * Login checks read the token from the stored login bean, and station-dependent values fall back
 * to defaults when no station JSON is stored. The rest builds user-agent strings, applies the
 * saved language to contexts, formats distances, percentages and colours, and wraps intents, the
 * clipboard and click throttling.
 */
package com.dorlalio.takeaways.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.provider.Settings
import android.util.Base64

import androidx.core.app.NotificationManagerCompat

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dorlalio.library.base.utils.CommonUtils
import com.dorlalio.library.base.utils.LibFileUtils
import com.dorlalio.library.image2.album.bean.BaseImageItem
import com.dorlalio.library.location.bean.LocationBean
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.bean.common.ConfigBean
import com.dorlalio.takeaways.bean.common.ConfigRegionBean
import com.dorlalio.takeaways.bean.common.DevConfig
import com.dorlalio.takeaways.bean.common.ImageBean
import com.dorlalio.takeaways.bean.common.LanguageBean
import com.dorlalio.takeaways.bean.currency.CurrencyRate
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.bean.login.LoginEvent
import com.dorlalio.takeaways.bean.push.PushInfoBean
import com.dorlalio.takeaways.bean.tickets.TicketsLinkBean
import com.dorlalio.takeaways.bean.update.ConfigureBean
import com.dorlalio.takeaways.module.im.helper.IMBusinessHelper
import com.dorlalio.takeaways.module.login.activity.LoginActivity
import com.dorlalio.takeaways.module.login.activity.QuickLoginActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus

/**
 * E-GetS 常用工具类
 */
object DorlaLioUtils {

    private val currencyRateList = HashMap<String, CurrencyRate>()

    /**
     * 保存请求id，为空时不保存
     */
    fun saveRequestId(requestId: String?) {
        // A null or empty id is ignored rather than stored, so the previously saved request id
        // stays in place until clearRequestId removes it.
        if (!requestId.isNullOrEmpty()) EGetSSPUtils.put("request_id", requestId)
    }

    fun clearRequestId() {
        EGetSSPUtils.remove("request_id")
    }

    fun getRequestId(): String? {
        return EGetSSPUtils.getString("request_id", null)
    }

    /**
     * 保存device的uuid
     */
    fun saveDeviceUUID(uuid: String?) {
        if (!uuid.isNullOrEmpty()) EGetSSPUtils.put("uuid", uuid)
    }

    fun getDeviceUUID(): String {
        // Returns an empty string, never null, when no uuid has been saved yet.
        return EGetSSPUtils.getString("uuid", "") ?: ""
    }



    //----------------------------------------user----------------------------------------

    val customer: Customer?
        @JvmName("customerValue") get() = getCustomer()

    /**
     * Gson returns null for a null input string, so this yields null both when no user was ever
     * saved and after clearLoginInfo blanks the "user" key.
     */
    fun getCustomer(): Customer? {
        val customer: String? = EGetSSPUtils.getString("user", null)
        return Gson().fromJson(customer, Customer::class.java)
    }


    /**
     * The whole bean is stored as one JSON string under "login"; getToken, getUcasta and
     * isHasLogin all parse this string again on every call.
     */
    fun saveLogin(loginBean: LoginBean) {
        val loginStr = Gson().toJson(loginBean)
        EGetSSPUtils.put("login", loginStr)
    }

    /**
     * Does nothing when no login is stored yet; otherwise only token and ucasta are replaced, and
     * every other field of the saved login bean is kept.
     */
    fun changeToken(loginBean: LoginBean) {
        val bean = getLoginBean() ?: return
        bean.token = loginBean.token
        bean.ucasta = loginBean.ucasta
        saveLogin(bean)

    }

    fun getLoginBean(): LoginBean? {
        val loginBean: String? = EGetSSPUtils.getString("login", null)
        return Gson().fromJson(loginBean, LoginBean::class.java)
    }


    fun saveCustomer(customer: Customer) {
        val json = Gson().toJson(customer)
        // The area code and mobile are written to the debug log before the customer JSON is
        // persisted.
        LogUtils.d(customer.area_code, customer.mobile)
        EGetSSPUtils.put("user", json)
    }

    fun getToken(): String? {
        return getLoginBean()?.token
    }

    val ucasta: String?
        @JvmName("ucastaValue") get() = getUcasta()

    fun getUcasta(): String? {
        return getLoginBean()?.ucasta
    }

    /**
     * The property getter gets a JvmName so its JVM signature does not collide with the
     * isHasLogin() function below; the other JvmName properties in this object follow the same
     * pattern.
     */
    val isHasLogin: Boolean
        @JvmName("isHasLoginValue") get() = isHasLogin()

    /**
     * Login state depends only on a non-empty token in the stored login bean, so clearing "login"
     * is enough to make this false.
     */
    fun isHasLogin(): Boolean {
        return !getToken().isNullOrEmpty()
    }

    val uid: String?
        @JvmName("uidValue") get() = getUid()

    /**
     * 获取用户id
     */
    fun getUid(): String? {
        return getCustomer()?.uuid
    }

    /**
     * The stored value has the form "<code>-<mobile>" written by saveLastMobile; splitting on "-"
     * gives the code at index 0 and the mobile at index 1.
     */
    fun getLastMobile(): List<String>? {
        val str: String? = EGetSSPUtils.getString("last_mobile", null)
        return str?.split("-")
    }

    /**
     * 获取上次登录保存的区号和手机号
     * @param formatWhenKH 是否去掉手机号开头的 0
     */
    fun getLastMobileForIM(formatWhenKH: Boolean = true): Array<String>? {
        val list = getLastMobile()
        if (list.isNullOrEmpty()) return null
        val countryShortName = list[0]
        var mobile = list[1]
        if(formatWhenKH){
            // Only one leading zero is removed, e.g. a stored "012345678" becomes "12345678",
            // while "0012" becomes "012".
            if (!mobile.isNullOrEmpty() && mobile.startsWith("0")) {
                mobile = mobile.substring(1)
            }
        }
        return arrayOf(countryShortName, mobile)
    }

    fun saveLastMobile(code: String, mobile: String) {
        // The code is converted through getRequestCodeByCode before it is stored, so index 0 of
        // getLastMobile holds the converted form, not the raw argument.
        val c = getRequestCodeByCode(code)
        EGetSSPUtils.put("last_mobile", "$c-$mobile")
    }

    fun checkSubmitMobile(code: String, mobile: String): String {
        val c = getRequestCodeByCode(code)
        // Unlike saveLastMobile, the converted code and mobile are joined with no separator, e.g.
        // a converted code "855" and mobile "12345678" give "85512345678".
        return "$c$mobile"
    }

    //----------------------------------------station----------------------------------------

    /**
     * 获取区域编码，没有站点信息时返回默认值
     */
    fun getRegionCode(defaultValue: Long = -1L): Long {
        // Without stored station JSON, or with a null region_code, the caller's default is
        // returned; -1 by default, which isHasStationInfo treats as missing.
        return getCityStationInfo()?.region_code ?: defaultValue
    }

    /**
     * 获取区域名称
     */
    fun getRegionName(): String? {
        return getCityStationInfo()?.region_name
    }

    /**
     * 找门店服务城市id
     */
    fun getStationId(defaultValue: Int = -1): Int {
        return getCityStationInfo()?.station_id ?: defaultValue
    }

    /**
     * 获取站点名称
     */
    fun getStationName(): String? {
        return getCityStationInfo()?.station_name
    }

    /**
     * 更新缓存站点信息中的区域名称
     */
    fun saveRegionName(regionName: String) {
        // When no station info is stored the bean is null and saveCityStationInfo writes Gson's
        // "null" text, which reads back as null, so nothing is created.
        val bean = getCityStationInfo()
        bean?.region_name = regionName
        saveCityStationInfo(bean)
    }


    fun saveCityStationInfo(stationInfoBean: StationInfoBean?) {
        val city = Gson().toJson(stationInfoBean)
        EGetSSPUtils.put("city_station_info", city)
    }

    fun getCityStationInfo(): StationInfoBean? {
        val cityStationInfoBean: String? = EGetSSPUtils.getString("city_station_info", null)
        return Gson().fromJson(cityStationInfoBean, StationInfoBean::class.java)
    }


    fun isHasStationInfo(): Boolean {
        // Both values must differ from their -1 defaults; a missing region code or station id
        // alone makes this false.
        return !(getRegionCode() == -1L || getStationId() == -1)
    }



    //----------------------------------------config----------------------------------------

    fun saveConfig(configBean: ConfigBean?) {
        val str = Gson().toJson(configBean)
        EGetSSPUtils.put("config", str)
    }

    fun getConfig(): ConfigBean? {
        val config: String? = EGetSSPUtils.getString("config", null)
        return Gson().fromJson(config, ConfigBean::class.java)
    }


    fun isJPush(): Boolean {
        val configBean = getConfig()
        // With no saved config, JPush counts as enabled and TPNS as disabled, so JPush is the
        // default push channel.
        return configBean?.isJPush() ?: true
    }

    fun isTpns(): Boolean {
        val configBean = getConfig()
        return configBean?.isTpns() ?: false
    }

    fun isOverTime(): Boolean {
        val configBean = getConfig()
        return configBean?.isOverTime() ?: false
    }

    fun saveRegionConfig(configRegionBean: ConfigRegionBean?) {
        val str = Gson().toJson(configRegionBean)
        EGetSSPUtils.put("config_city", str)
    }

    fun getRegionConfig(): ConfigRegionBean? {
        val config: String? = EGetSSPUtils.getString("config_city", null)
        return Gson().fromJson(config, ConfigRegionBean::class.java)
    }


    /**
     * 保存推送Id
     * 1-极光推送
     * 2-腾讯的tpns使用
     */
    fun savePushId(type: Int, registerId: String?) {
        val pushInfo = getPushInfo()
        // Any type other than 1 or 2 leaves the bean unchanged, but it is still saved again below.
        when (type) {
            1 -> {
                pushInfo.jPushId = registerId
            }
            2 -> {
                pushInfo.tpsnToken = registerId
            }
        }
        savePushInfo(pushInfo)
    }

    /**
     * 获取推送Id
     * 1、极光
     * 2、腾讯的push
     */
    fun getPushId(type: Int): String? {
        val pushInfo = getPushInfo()
        return when (type) {
            1 -> {
                // The cached JPush id is used first; if it is empty the SDK is asked for its
                // registration id and that value is cached through savePushId.
                var pushId = pushInfo.jPushId
                if (pushId.isNullOrEmpty()) {
                    pushId = JPushInterface.getRegistrationID(DorlaLioApplication.getApplicationObj())
                }
                savePushId(1, pushId)
                // This return leaves getPushId directly. Type 1 always rewrites the push info,
                // even when the id did not change.
                return pushId
            }
            2 -> {
                pushInfo.tpsnToken
            }
            else -> {
                null
            }
        }
    }

    fun getPushInfo(): PushInfoBean {
        val pushInfo = EGetSSPUtils.getString("push_info")
        // The Elvis fallback means callers always get a bean, so savePushId can set fields without
        // a null check; a missing key yields a fresh empty PushInfoBean.
        return Gson().fromJson(pushInfo, PushInfoBean::class.java) ?: PushInfoBean()
    }

    private fun savePushInfo(pushInfoBean: PushInfoBean?) {
        val str = Gson().toJson(pushInfoBean)
        EGetSSPUtils.put("push_info", str)
    }


    //----------------------------------------language----------------------------------------

    fun saveLanguageList(value: String?) {
        EGetSSPUtils.put("language_list", value)
    }

    /**
     * 获取语言列表
     * 只保留支持的语言
     */
    fun getLanguageList(): ArrayList<LanguageBean> {
        val languageListValue: String? = EGetSSPUtils.getString("language_list")
        val languageList: ArrayList<LanguageBean> = ArrayList()
        try {
            // Malformed JSON throws inside this try and is swallowed, so the method then returns
            // an empty list instead of failing.
            val value = Gson().fromJson(languageListValue, object : TypeToken<ArrayList<LanguageBean>>() {}.type) as ArrayList<LanguageBean>?
            value?.forEach {
                // Entries whose locale is not in DorlaLioConstant.supportLanguage are dropped, so
                // the result can be shorter than the stored list.
                if (DorlaLioConstant.supportLanguage.contains(it.locale)) {
                    languageList.add(it)
                }
            }
        } catch (e: Exception) {
        }
        return languageList
    }


    //----------------------------------------普通方法----------------------------------------
    /**
     * 初始化UserAgent
     */
    fun buildUserAgent(): String {
        val stringBuilder = java.lang.StringBuilder()
        // The result has the form "E-GetS/<version> (Linux; Android <release>; <brand>/<model>)"
        // followed by the common parts that addCommonValue appends.
        stringBuilder.append("E-GetS/").append(AppUtils.getAppVersionName())
        stringBuilder.append(" ")
        stringBuilder.append("(Linux; Android ${Build.VERSION.RELEASE}; ").append(Build.BRAND).append("/").append(Build.MODEL).append(")")
        addCommonValue(stringBuilder)
        return stringBuilder.toString()
    }

    /**
     * 用于webview拼接
     */
    fun buildWebViewUserAgent(webViewUserAgent: String): String {
        // The WebView's own user agent is kept as the prefix and the app tokens are appended after
        // a space.
        val stringBuilder = StringBuilder(webViewUserAgent)
        stringBuilder.append(" ")
        stringBuilder.append("E-GetS/").append(AppUtils.getAppVersionName())
        addCommonValue(stringBuilder)
        return stringBuilder.toString()
    }

    @SuppressLint("MissingPermission")
    private fun addCommonValue(stringBuilder: StringBuilder) {
        stringBuilder.append(" ")
        stringBuilder.append("NetType/").append(getNetworkName())
        stringBuilder.append(" ")
        stringBuilder.append("Lang/").append(DorlaLioLanguageUtils.language)
        DorlaLioApplication.getApplicationObj().also {
            // The region code defaults to 0 here instead of -1 when no station is stored; the LLD
            // token is left out entirely when CommonUtils returns null.
            val lldValue = CommonUtils.getLldValue(it, getRegionCode(0L))
            if (lldValue != null) {
                stringBuilder.append(" ")
                stringBuilder.append("LLD/").append(lldValue)
            }
        }
        val screenDensity: Float = ScreenUtils.getScreenDensity()
        stringBuilder.append(" ")
        stringBuilder.append("scale/").append(screenDensity)
    }

    private fun getNetworkName(): String? {
        // Any exception from the network query becomes null, which the when below maps to the
        // localized unknown string.
        val type = try {
            NetworkUtils.getNetworkType()
        } catch (e: Exception) {
            null
        }
        return when (type) {
            NetworkUtils.NetworkType.NETWORK_2G -> "2G"
            NetworkUtils.NetworkType.NETWORK_3G -> "3G"
            NetworkUtils.NetworkType.NETWORK_4G -> "4G"
            NetworkUtils.NetworkType.NETWORK_5G -> "5G"
            NetworkUtils.NetworkType.NETWORK_WIFI -> "WiFi"
            else -> DorlaLioApplication.getApplicationObj().getString(R.string.un_known)
        }
    }

    /**
     * 获取 FE 头的值
     * 非模拟器返回 null；模拟器上已登录返回用户 Uid，否则返回 1
     * 是否模拟器的检测结果会缓存起来
     */
    fun getHeaderFeValue(): String? {
        // The emulator check runs once per install: its result is cached under "dorlalio_emulator2"
        // and the method recurses once, which then always takes this cached branch. A cached false
        // returns null; a cached true returns the Uid when logged in, falling back to "1".
        if (EGetSSPUtils.hasKey("dorlalio_emulator2")) {
            if (!EGetSSPUtils.getBoolean("dorlalio_emulator2", false)) {
                return null
            }
            return if (isHasLogin()) getUid() ?: "1" else "1"
        }
        val runningInEmulator: Boolean = EmulatorUtils.checkRunningInEmulator(DorlaLioApplication.getApplicationObj())
        EGetSSPUtils.put("dorlalio_emulator2", runningInEmulator)
        return getHeaderFeValue()
    }


    //---------------------------------------登录信息处理---------------------------------------

    /**
     * 退出登录
     */
    fun loginOut(context: Context?) {
        // Clears the stored login first, so the login page opened next sees a logged-out state.
        clearLoginInfo()
        openLoginPage(context)
    }

    /**
     * 清除登录信息
     * @param sendEventBus 是否发送退出登录事件
     */
    fun clearLoginInfo(sendEventBus: Boolean = true) {
        // 隐私数据，都需要清除
        EGetSSPUtils.put("user", null)
        EGetSSPUtils.put("login", null)
        // The balance display preference is reset to false as part of logging out.
        saveBalancePlain(false)

        IMBusinessHelper.deleteAllCacheData()
        // Pass false to clear data without notifying EventBus subscribers, for example when the
        // caller handles the UI itself.
        if (sendEventBus) {
            val loginEvent = LoginEvent("loginOut")
            EventBus.getDefault().post(loginEvent)
        }
    }

    fun openLoginPage(context: Context?, isStartMain: Boolean = false) {
        // Nothing is opened for a null context, or when the foreground activity is already a
        // LoginActivity, which avoids stacking login screens.
        if (context == null) return
        val activity = ActivityUtils.getTopActivity()
        if (activity is LoginActivity) {
            return
        }
        QuickLoginActivity.start(context, isStartMain)
    }


    /**
     * 类型转换
     */
    fun parseImageBean(dataList: List<BaseImageItem>?): List<ImageBean> {
        val imageBeans: ArrayList<ImageBean> = ArrayList()
        dataList?.forEach {
            // Each BaseImageItem maps one-to-one, with imagePath copied into imageUri; a null list
            // gives an empty result.
            imageBeans.add(ImageBean().apply {
                imageUrl = it.imageUrl
                imageUri = it.imagePath
            })
        }
        return imageBeans
    }

    val bannerLoopChangeTime: Int
        @JvmName("bannerLoopChangeTimeValue") get() = getBannerLoopChangeTime()

    // 轮播切换间隔，配置单位为秒，默认5秒，返回毫秒
    fun getBannerLoopChangeTime(): Int {
        // The config value is in seconds and the result in milliseconds, e.g. a configured 3 gives
        // 3000 and a missing config gives 5000.
        return (getConfig()?.banner_rotation_time ?: 5) * 1000
    }

    fun getServiceMobile(defaultMobile: String = ""): String? {
        // Falls back to defaultMobile when config, phone or currentText is null, so the result is
        // null only if the stored text path yields nothing and no default is given.
        return getConfig()?.phone?.currentText ?: defaultMobile
    }

    val serviceCustomer: Boolean
        @JvmName("serviceCustomerValue") get() = getServiceCustomer()

    fun getServiceCustomer(): Boolean {
        return getConfig()?.customerServiceShow() ?: false
    }

    fun isImAvailable(): Boolean {
        // Any positive user_talk_tool_set enables IM; a missing config counts as 0 and disables
        // it.
        val service = getConfig()?.user_talk_tool_set ?: 0
        if (service > 0) {
            return true
        }
        return false
    }

    /**
     * 聊天工具配置为 2 时支持 Etalk
     */
    fun isSupportEtalk(): Boolean {
        // Only the exact value 2 counts, so a setting of 1 enables IM without Etalk.
        val service = getConfig()?.user_talk_tool_set ?: 0
        if (service == 2) {
            return true
        }
        return false
    }

    val currencyShow: Boolean
        @JvmName("currencyShowValue") get() = getCurrencyShow()

    fun getCurrencyShow(): Boolean {
        return getConfig()?.customerCurrency() ?: false
    }

    val storeEnvironment: Boolean
        @JvmName("storeEnvironmentValue") get() = getStoreEnvironment()

    /**
     * 获取门店是否有环境配置数据
     */
    fun getStoreEnvironment(): Boolean {
        // Unlike most flags here, this one defaults to true when no config is stored.
        return getConfig()?.showStoreEnvironment() ?: true
    }

    /**
     * 获取平台是否关闭了自提
     */
    fun getStoreDisableSelf(): Boolean {
        return getConfig()?.haveDisableSelf() ?: false
    }

    val storeShowAddress: Boolean
        @JvmName("storeShowAddressValue") get() = getStoreShowAddress()

    /**
     * 是否需要展示门店地址
     */
    fun getStoreShowAddress(): Boolean {
        return getConfig()?.showStoreAddress() ?: false
    }

    /**
     * 当前城市是否开启购物车拼单
     */
    fun getStoreCartPool(): Boolean {
        return getRegionConfig()?.haveOpenCartPool() ?: false
    }

    /**
     * 获取是否有配送
     */
    fun hasOrderDeliver(): Boolean {
        // Delivery requires both a logged-in user and a region config that reports delivery;
        // either missing gives false.
        return isHasLogin() && (getRegionConfig()?.haseDeliver() ?: false)
    }

    /**
     * 是否开启推送权限
     */
    fun isNotificationEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 跳转到应用详情设置界面
     */
    fun toSetting(activity: Activity) {
        // The package: URI targets this app's details page in system settings, where the user can
        // change notification or other permissions.
        val intent: Intent = Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
            Uri.fromParts(
                "package", activity.packageName, null
            )
        )
        activity.startActivity(intent)
    }


    fun regularMobile(mobile: String): Boolean {
        // Only the length is checked, 8 to 11 characters inclusive; the characters themselves are
        // not validated.
        return mobile.length in 8..11
    }

    fun regularPassword(password: String): Boolean {
        return password.length >= 6
    }

    fun percentageFormat(value: Double): String {
        // DecimalFormat multiplies by 100 for the % pattern and prints no decimals, e.g. 0.256
        // gives "26%" and 1.0 gives "100%".
        return DecimalFormat("#0%").format(value)
    }

    /**
     * 0-success
     * 1-缺少服务
     * 2-服务需要更新
     * 3-服务被禁用
     */
    fun isGoogleAvailable(): Boolean {
        val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(DorlaLioApplication.getApplicationObj())
        // Every result code other than SUCCESS, including the missing, update-needed and disabled
        // cases, counts as unavailable.
        return code == ConnectionResult.SUCCESS
    }

    fun useGoogleMap(): Boolean {
        // Google Maps is chosen only off the Huawei channel and only when Play services report
        // success.
        return !DorlaLioAppUtils.isHuaweiChannel() && isGoogleAvailable()
    }

    /**
     * 保存定位信息
     */
    fun saveLocationInfo(locationBean: LocationBean) {
        val locationStr = Gson().toJson(locationBean)
        EGetSSPUtils.put("location", locationStr)
    }

    fun getLocationInfo(): LocationBean? {
        val locationStr = EGetSSPUtils.getString("location")
        return Gson().fromJson(locationStr, LocationBean::class.java)
    }

    fun saveDevConfigInfo(devConfig: DevConfig) {
        val devConfigStr = Gson().toJson(devConfig)
        EGetSSPUtils.put("dev_config", devConfigStr)
    }

    fun getDevConfigInfo(): DevConfig? {
        val devConfigStr = EGetSSPUtils.getString("dev_config")
        return Gson().fromJson(devConfigStr, DevConfig::class.java)
    }

    /**
     * 获取经纬度getLng、getLat是业务流程需要的
     * 获取真实经纬度getRealLng、getRealLat是用来做展示刚通过定位获取的经纬度展示用的
     */
    fun getLng(defaultLng: Double = 0.0): Double {
        // The station's service coordinates win; without them the last saved location is used, and
        // 0.0 when neither exists.
        return getCityStationInfo()?.lngForService ?: getRealLng()
    }

    fun getLat(defaultLat: Double = 0.0): Double {
        return getCityStationInfo()?.latForService ?: getRealLat()
    }

    fun getRealLng(defaultLng: Double = 0.0): Double {
        // Reads the raw coordinates saved by saveLocationInfo, independent of any station.
        return getLocationInfo()?.longitude ?: defaultLng
    }

    fun getRealLat(defaultLat: Double = 0.0): Double {
        return getLocationInfo()?.latitude ?: defaultLat
    }



    /**
     * 调起电话
     */
    fun callPhone(context: Context, phone: String?) {
        // A null number is ignored; ACTION_DIAL only fills in the dialer, and any start failure
        // shows a fixed English toast instead of crashing.
        if (phone == null) return
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone")
            context.startActivity(intent)
        } catch (e: Exception) {
            showToast("Phone service is not available.")
        }
    }


    //----------------------------------------工具----------------------------------------

    /**
     * 计算两点间距离，单位 km，保留两位小数
     * @param startLat 起点纬度
     * @param startLng 起点经度
     * @param endLat 终点纬度
     * @param endLng 终点经度
     */
    fun getDistance(startLat: Double, startLng: Double, endLat: Double, endLng: Double): Double {
        // Converts degrees to radians and applies the spherical law of cosines with the radius
        // below.
        val fPI = Math.PI / 180
        val radStartLat = startLat * fPI
        val radEndLat = endLat * fPI
        val radStartLng = startLng * fPI
        val radEndLng = endLng * fPI
        return try {
            // 6378.137 为地球半径(km)
            val distance = Math.acos(
                Math.sin(radStartLat) * Math.sin(radEndLat) + Math.cos(radStartLat) * Math.cos(radEndLat) * Math.cos(radEndLng - radStartLng)
            ) * 6378.137
            // When rounding pushes the acos argument just above 1, e.g. for two identical points,
            // acos gives NaN. BigDecimal then throws NumberFormatException, which the catch turns
            // into 0.0.
            BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            0.0
        }
    }

    /**
     * 获取距离的格式化文本，带单位
     */
    fun getDistanceFormate(startLat: Double, startLng: Double, endLat: Double, endLng: Double): String {
        return try {
            val distance = getDistance(startLat, startLng, endLat, endLng)
            // At 1 km or more the value is shown in km; below that it is converted to whole
            // metres, e.g. 0.35 becomes "350m" and 0.05 becomes "<100m".
            if (distance >= 1.0) {
                subZeroAndDot(formatDigits(distance, 2).toString()) + "km"
            } else {
                // getDistance has already rounded to two decimals, so metre values here are
                // multiples of 10.
                val distanceFormat = (distance * 1000).toInt()
                if (distanceFormat < 100) "<100m" else "${distanceFormat}m"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun colorAlpha(color: Int, fraction: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        // Only the existing alpha is scaled, e.g. alpha 128 with fraction 0.5 gives 64; the RGB
        // channels are kept unchanged.
        val alpha = (Color.alpha(color) * fraction).toInt()
        return Color.argb(
            alpha, red, green, blue
        )
    }

    /**
     * 获取保存图片的路径
     */
    fun getSaveImagePath(): String {
        // The image directory is created on demand so callers can write files into the returned
        // path right away.
        val path = LibFileUtils.createFilePathInExternalFiles(DorlaLioApplication.getApplicationObj(), "image", false)
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return path ?: ""
    }

    /**
     * 获取保存 apk 的路径
     */
    fun getSaveDownloadApkPath(): String {
        // Same on-demand directory creation as getSaveImagePath, but for the app download folder.
        val path = LibFileUtils.createFilePathInExternalFiles(DorlaLioApplication.getApplicationObj(), "app", false)
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return path ?: ""
    }


    /**
     * 复制内容
     */
    fun copy(context: Context, res: String?, toast: Boolean = true) {
        // Clipboard failures are swallowed; the success toast is shown only when the clip was set
        // and toast is true.
        try {
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText("text",res)
            )
            if (toast) {
                showToast(R.string.copy_success)
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Shared by every caller in the process, so a click on one screen can mark the next click on
     * another as fast.
     */
    private var lastClickTime = 0L
    private const val MIN_CLICK_DELAY_TIME = 500

    fun isFastClick(delayTime: Int = MIN_CLICK_DELAY_TIME): Boolean {
        val curClickTime = System.currentTimeMillis()
        val time = curClickTime - lastClickTime
        var flag = false
        if (time < delayTime) {
            flag = true
            LogUtils.e("-----isFastClick-----")
        }
        // The timestamp is updated on every call, fast or not, so a steady stream of quick taps
        // keeps being rejected until a gap of delayTime ms occurs.
        lastClickTime = System.currentTimeMillis()
        return flag
    }


    fun saveInvitationCode(code: String) {
        EGetSSPUtils.put("invitationCode", code)
    }

    /**
     * 获取邀请码
     */
    fun getInvitationCode(): String? {
        return EGetSSPUtils.getString("invitationCode")
    }

    fun attachBaseContext(context: Context?): Context? {
        // Locale wrapping applies only on API 24 and above, where LocaleList exists; older devices
        // get the context back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context)
        }
        return context
    }

    private fun updateResources(context: Context?): Context? {
        if (context == null) {
            return context
        }
        val resources: Resources = context.resources
        val locale: Locale = getSetLocale()

        val configuration: Configuration = resources.configuration
        // The resources' own configuration object is changed in place before a new context is
        // created from it.
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }

    private fun getSetLocale(): Locale {
        val language = DorlaLioLanguageUtils.language

        val locale = if ("zh_cn" == language) {
            Locale.SIMPLIFIED_CHINESE
        } else if ("km_kh" == language) {
            Locale("km")
        } else {
            Locale.ENGLISH
        }
        // Also changes the JVM default locale, which affects formatting done anywhere else in the
        // process.
        Locale.setDefault(locale)
        return locale
    }

    fun getFileName(path: String?): String {
        if (path == null) return ".png"
        // A path ending in "/" or containing no "/" is returned whole; otherwise the slash is
        // kept, e.g. "img/a.png" gives "/a.png".
        if (path.endsWith("/")) return path
        val index = path.lastIndexOf("/")
        if (index < 0) return path
        return path.substring(index)
    }

    fun getFileSuffixName(name: String?, defaultSuffixName: String?): String {
        if (name == null) return ".png"
        var newName = name
        // Text after the last "!" is cut off before looking for the extension, e.g. "b.jpg!thumb"
        // gives ".jpg".
        if (name.contains("!")) {
            newName = name.substring(0, name.lastIndexOf("!"))
        }

        val index = newName.lastIndexOf(".")
        // A null name always gives ".png", while a name with no dot uses defaultSuffixName and
        // falls back to ".png" only when that is null too.
        if (index < 0) return defaultSuffixName ?: ".png"
        return newName.substring(index)
    }

    //---------------------------------ANDROID_ID---------------------------------

    fun saveAndroidId(id: String?) {
        EGetSSPUtils.put("android_id", id)
    }

    fun getAndroidID(): String? {
        return EGetSSPUtils.getString("android_id")
    }

    fun clearSPAndroidId() {
        EGetSSPUtils.remove("android_id")
    }

    fun saveUpdate() {
        EGetSSPUtils.put("update", true)
    }

    fun clearUpdate() {
        EGetSSPUtils.remove("update")
    }

    fun hasUpdate(): Boolean {
        return EGetSSPUtils.getBoolean("update")
    }

    /**
     * 缓存票券链接
     */
    fun saveTicketsLine(info: TicketsLinkBean) {
        val langInfo = Gson().toJson(info)
        EGetSSPUtils.put("tickets_link", langInfo)
    }

    /**
     * 获取票券链接
     */
    fun getTicketsLine(): TicketsLinkBean? {
        val infoStr = EGetSSPUtils.getString("tickets_link")
        return Gson().fromJson(infoStr, TicketsLinkBean::class.java)
    }

    fun base64ToString(base: String?): String? {
        if (base == null) return null
        // URL-safe characters are mapped back, "-" to "+" and "_" to "/", so the standard decoder
        // accepts the input.
        val bytes = "[-_]".toRegex().replace(base) {
            when (it.value) {
                "-" -> "+"
                else -> "/"
            }
        }
        return try {
            String(Base64.decode(bytes, Base64.DEFAULT))
        } catch (e: Exception) {
            // Input that cannot be decoded is returned unchanged rather than null.
            base
        }
    }

    /**
     * 缓存已弹框的skyId，多个以逗号分隔
     */
    fun saveShowSky(key: String) {
        val sky = getStoreSkyConfigure()
        // Each new key is appended after a comma, e.g. "a" then "b" are stored as "a,b".
        val s = if (sky.isNullOrEmpty()) key else "$sky,$key"
        EGetSSPUtils.put("store_sky_Configure", s)
    }

    fun getStoreSkyConfigure(): String? {
        return EGetSSPUtils.getString("store_sky_Configure")
    }

    /**
     * 是否已缓存过该skyId
     */
    fun hasStoreSkyAgain(key: String): Boolean {
        // This is a plain substring search over the joined text, not a split on commas, so any
        // stored id that contains key counts as a match.
        return getStoreSkyConfigure()?.contains(key) ?: false
    }

    fun clearSpSkyAgain() {
        EGetSSPUtils.remove("store_sky_Configure")
    }

    val storeApplyShow: Boolean
        @JvmName("storeApplyShowValue") get() = getStoreApplyShow()

    /**
     * 是否展示申请门店入口
     */
    fun getStoreApplyShow(): Boolean {
        return getConfig()?.hasApplyStoreShow() ?: false
    }

    fun saveBalancePlain(plain: Boolean) {
        EGetSSPUtils.put("balance_plain", plain)
    }

    fun getBalancePlain(): Boolean {
        return EGetSSPUtils.getBoolean("balance_plain", false)
    }

    fun saveHuaweiConfigure(bean: ConfigureBean?) {
        // The save, read and clear methods for this bean use the same key literal, and all three
        // must stay identical for them to see the same value.
        val key = "huawei_configure "
        EGetSSPUtils.put(key, Gson().toJson(bean))
    }

    fun hasGdMap(): Boolean {
        val key = "huawei_configure "
        val string = EGetSSPUtils.getString(key, null)
        return try {
            // A missing value makes fromJson return null and the call throw, which the catch turns
            // into false, as it does for malformed JSON.
            Gson().fromJson(string, ConfigureBean::class.java).hasGdMap()
        } catch (e: Exception) {
            false
        }
    }

    fun clearHuaweiConfigure() {
        val key = "huawei_configure "
        EGetSSPUtils.remove(key)
    }

    /**
     * 保存设备检测时间（秒）
     */
    fun saveCheckDevice(time: Long) {
        EGetSSPUtils.put("check_device", time)
    }

    /**
     * 已登录且保存的检测时间早于当前时间时可以进行设备检测
     */
    fun hasCheckAble(): Boolean {
        // The time is stored in seconds and compared in milliseconds, e.g. a saved 100 becomes
        // 100000; with no saved time it is 0, so a logged-in user is always eligible.
        val lastTime = (EGetSSPUtils.getLong("check_device") ?: 0L) * 1000
        LogUtils.d("上传上报时间：$lastTime")
        return isHasLogin() && lastTime < System.currentTimeMillis()
    }
}
