/*
 * Connects a WebView page's JavaScript to the Activity that hosts it. Each @JavascriptInterface
 * method takes a string, usually JSON, from the page and logs it. It then either acts on the
 * activity directly (finish, login, store page, browser, market) or parses a bean with Gson and
 * passes it to the registered listener along with an action code. JavaScript calls arrive on a
 * WebView background thread, so UI work and listener callbacks are posted with runOnUiThread.
 * Until setJavaScriptInterfaceListener is called, listener-bound calls are silently dropped.
 * getBaseInfo hands out session and device data only when isAppPage accepts the current page's
 * host.
 */
package com.dorlalio.takeaways.module.webview.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.dorlalio.library.base.utils.CommonUtils
import com.dorlalio.library.base.utils.DorlaLioUpdateHelper
import com.dorlalio.library.base.utils.GpsPermissionUtil
import com.dorlalio.library.thirdlogin.bean.ShareItem
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.common.DefaultPictureChooseParams
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.pay.WebPayInfo
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreBundleData
import com.dorlalio.takeaways.bean.wallet.LuckyspinBean
import com.dorlalio.takeaways.bean.web.WebOperation
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.helper.DorlaLioReportHelper
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.utils.DorlaLioAppUtils
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.getCurrentCurrencyCode
import com.google.gson.Gson

import org.json.JSONObject
import org.json.JSONStringer
import java.util.concurrent.FutureTask

class JavaScriptInterface(private var webView: WebView){
    /**
     * Resolved once from the WebView's context when the object is built; the !! throws unless that
     * context resolves to an Activity.
     */
    private var activity: Activity = ActivityUtils.getActivityByContext(webView.context)!!
    /**
     * Codes sent as the first onCallBack argument so the listener knows the type of obj: ShareItem
     * for 1 and 2, PayInfo for 3, WebPayInfo for 4, AddressInfo for 5, LuckyspinBean for 6 and
     * WebOperation for 99.
     */
    companion object{
        // 初始化分享相关信息
        const val JAVASCRIPT_ACTION_INIT_SHARE = 1
        // 打开分享面板
        const val JAVASCRIPT_ACTION_TO_SHARE = 2
        // 打开支付面板
        const val JAVASCRIPT_ACTION_TO_PAY = 3
        // 直接进行支付
        const val JAVASCRIPT_ACTION_PAY = 4
        // 打开地图
        const val JAVASCRIPT_ACTION_TO_MAP = 5
        // 进入余额页面
        const val JAVASCRIPT_ACTION_TO_BALANCE = 6

        //通知app执行操作
        const val JAVASCRIPT_ACTION_TO_OPERATION = 99
    }
    /**
     * Single listener that receives the parsed beans; it stays null until
     * setJavaScriptInterfaceListener is called.
     */
    private var l: JavaScriptInterfaceListener? = null

    /**
     * Returns a picked location to the activity that started this one, as extra "data": an
     * ArrayList of three strings [lat, lng, address], for example ["1.5", "103.8", "Main St"]. If
     * the JSON parses to null, no result is set but the activity still finishes, so the caller
     * gets whatever result was set before.
     */
    @JavascriptInterface
    fun onLocationResult(json: String?) {
        LogUtils.dTag("JavascriptInterface", "method = onLocationResult, params = " + json)
        val address = Gson().fromJson<AddressInfo>(json, AddressInfo::class.java)
        address?.let {
            //组装结果
            val result = Intent().apply {
                val array:ArrayList<String> = arrayListOf()
                array.add(address.lat.toString())
                array.add(address.lng.toString())
                array.add(address.address)
                putExtra("data", array)
            }
            //设置返回结果
            activity.setResult(Activity.RESULT_OK, result)
        }
        activity.finish()
    }

    @JavascriptInterface
    fun toLogin(json: String?) {
        LogUtils.dTag("JavascriptInterface", "method = toLogin, params = " + json)
        activity.runOnUiThread{
            DorlaLioUtils.clearLoginInfo(false)
            DorlaLioUtils.openLoginPage(activity)
        }
    }

    @JavascriptInterface
    fun initShareMenu(json: String?) {
        LogUtils.dTag("JavascriptInterface", "method = initShareMenu, params = " + json)
        // Unlike toShare, there is no null guard here, so a null json reaches the listener as a
        // null obj.
        val data = Gson().fromJson<ShareItem>(json, ShareItem::class.java)
        activity.runOnUiThread{
            l?.onCallBack(JAVASCRIPT_ACTION_INIT_SHARE, data, null)
        }
    }

    //当前页面是否为 App 自己域名（或 dorlalio.api.url 设置的服务器）的页面
    private fun isAppPage(): Boolean {
        // WebView.getUrl has to be read on the UI thread. The read is therefore wrapped in a
        // FutureTask and posted with runOnUiThread, and get() blocks the bridge thread until it
        // has run. A null URL becomes "", which has no host, so the method returns false.
        val host = Uri.parse(FutureTask { webView.url }.also { activity.runOnUiThread(it) }.get() ?: "").host ?: return false
        // Accepts the exact domain or any subdomain; the leading dot makes "m.foodorder.example"
        // match while "xfoodorder.example" does not. It also accepts the host of the URL held in
        // the API_URL_PROPERTY system property; if that property is unset, the comparison is
        // against null and fails.
        return host == "foodorder.example" || host.endsWith(".foodorder.example") || host == System.getProperty(DorlaLioHttpManager.API_URL_PROPERTY)?.let { Uri.parse(it).host }
    }

    //返回基础信息，只给 App 自己的页面
    @JavascriptInterface
    fun getBaseInfo(params: String?):String {
        // Pages outside the app's hosts get an empty string, so token and device data are never
        // built for them.
        if (!isAppPage()) return ""
        val builder = ParamsBuilder()
        builder.add("token", DorlaLioUtils.getToken())
        builder.add("ucasta", DorlaLioUtils.getUcasta())
        builder.add("lang", DorlaLioLanguageUtils.getLanguage())
        builder.add("os", "Android")
        builder.add("version", AppUtils.getAppVersionName())
        // Location and region fall back to 0.0 and 0 here, while the lld lookup below passes -1 to
        // the same region getter.
        builder.add("lat", DorlaLioUtils.getLat(0.0))
        builder.add("lng", DorlaLioUtils.getLng(0.0))
        builder.add("region_code", DorlaLioUtils.getRegionCode(0))
        builder.add("station_id", DorlaLioUtils.getStationId())
        builder.add("currency_code", getCurrentCurrencyCode())
        builder.add("device_uuid", DorlaLioUtils.getDeviceUUID())
        // The channel and lld keys are added only when their getters return non-null.
        DorlaLioAppUtils.getChannelValue()?.let {
            builder.add("channel", it)
        }
        CommonUtils.getLldValue(
            DorlaLioApplication.getApplicationObj(),
            DorlaLioUtils.getRegionCode(-1)
        )?.let {
            builder.add("lld", it)
        }
        val data = builder.buildStr()
        LogUtils.dTag("JavascriptInterface", "method = getBaseInfo")
        return data
    }

    /**
     * 数据上报
     */
    @JavascriptInterface
    fun report(json: String?) {
        LogUtils.dTag("JavascriptInterface", "method = report, params = " + json)
        // A null payload is ignored, and the empty callback discards the report's outcome.
        json ?: return@report
        DorlaLioReportHelper.report(json) {
        }
    }

    /**
     * 数据上报 直接把json字符串上报
     */
    @JavascriptInterface
    fun report2(json: String?) {
        LogUtils.dTag("JavascriptInterface", "method = report, params = " + json)
        json ?: return@report2
        // Unlike report, the raw string goes to reportValueStr unchanged and no callback is
        // passed.
        DorlaLioReportHelper.reportValueStr(json)
    }

    /**
     * 打开分享面板
     */
    @JavascriptInterface
    fun toShare(json: String?) {
        LogUtils.dTag("JavascriptInterface", "method = toShare, params = " + json)
        json ?: return@toShare
        val data = Gson().fromJson<ShareItem>(json, ShareItem::class.java)
        activity.runOnUiThread{
            l?.onCallBack(JAVASCRIPT_ACTION_TO_SHARE, data, null)
        }
    }

    /**
     * 打开店铺详情
     */
    @JavascriptInterface
    fun openStore(json: String?) {
        LogUtils.dTag("JavascriptInterface", "method = openStore, params = " + json)
        json ?: return@openStore
        // A null parse result skips navigation; the store page is opened directly rather than
        // through the listener.
        val data = Gson().fromJson<Store>(json, Store::class.java)
        data?.let{
            val bundle = StoreBundleData(it.store_id)
                .setProductId(it.product_id)
                .setIsLimitedTime(it.isLimitedTime)
            // Any nonzero isLimitedTime selects buried value 1; zero selects 4.
            if (it.isLimitedTime != 0) {
                bundle.setBuried(1)
            } else {
                bundle.setBuried(4)
            }
            StoreActivity.start(activity, bundle)
        }

    }

    /**
     * 打开支付面板
     */
    @JavascriptInterface
    fun toPay(json: String?) {
        LogUtils.dTag("JavascriptInterface", "method = toPay, params = " + json)
        json ?: return@toPay
        // Opens the payment panel with a PayInfo bean, while pay sends WebPayInfo under code 4;
        // the listener tells them apart by action code.
        val data = Gson().fromJson<PayInfo>(json, PayInfo::class.java)
        activity.runOnUiThread{
            l?.onCallBack(JAVASCRIPT_ACTION_TO_PAY, data, null)
        }
    }

    /**
     * 打开支付面板, 直接进行支付
     */
    @JavascriptInterface
    fun pay(json: String?) {
        LogUtils.dTag("JavascriptInterface", "method = pay, params = " + json)
        json ?: return@pay
        val data = Gson().fromJson<WebPayInfo>(json, WebPayInfo::class.java)
        activity.runOnUiThread{
            l?.onCallBack(JAVASCRIPT_ACTION_PAY, data, null)
        }
    }

    /**
     * finish当前页面
     */
    @JavascriptInterface
    fun finish(json: String?) {
        LogUtils.dTag("JavascriptInterface", "method = finish, params = " + json)
        // The argument is ignored; the page always closes the hosting activity.
        activity.finish()
    }

    /**
     * 获取网络状态 1可用 0-不可用
     */
    @JavascriptInterface
    fun getCurrentNetwork(json: String?): Int {
        // The page receives an int rather than a boolean: 1 when the network is available, 0
        // otherwise.
        return if (NetworkUtils.isAvailable()) 1 else 0
    }


    /**
     * 获取当前定位信息
     */
    @JavascriptInterface
    fun getCurrentLocation(json: String?): String {
        // Builds {"lat":…,"lng":…,"address":…} with chained JSONStringer calls; without location
        // permission, lat and lng are zero and address is "".
        var stringer = JSONStringer()
        var result = stringer.`object`()
        // Permission is read once, so all three fields agree even if the permission changes in the
        // meantime.
        var isGpsPermissionOpen = GpsPermissionUtil.hasLocationPermission31(activity)
        stringer = result.key("lat")
                .value(if (isGpsPermissionOpen) DorlaLioUtils.getRealLat() else 0.0f)
        stringer = stringer.key("lng").value(if (isGpsPermissionOpen) DorlaLioUtils.getRealLng() else 0.0f)
        stringer = stringer.key("address").value(if (isGpsPermissionOpen) BusinessHelper.getLocationAddress(DorlaLioUtils.getLocationInfo()) else "")

        result = stringer.endObject()

        return result.toString()
    }

    //打开相册
    @JavascriptInterface
    fun openPhotoAlbum(param: String) {
        // JSONObject throws on malformed input; a missing "num" becomes 0 and a missing "crop"
        // defaults to true.
        val json = JSONObject(param)
        val select_num = json.optInt("num")
        val crop = json.optBoolean("crop",true)

        activity.runOnUiThread{

            val data =  DefaultPictureChooseParams(select_num, crop)
            // The picture chooser opens only when the host activity is a DorlaLioActivity;
            // otherwise nothing happens.
            val actEget = activity as? DorlaLioActivity<*, *>
            actEget?.toStartPictureChoose(data)
        }
    }

    /**
     * 打开地图
     */
    @JavascriptInterface
    fun gotoMap(json: String) {
        LogUtils.dTag("JavascriptInterface", "method = gotoMap, params = " + json)
        // Returns early on a null parse, so the listener never sees a null AddressInfo for code 5.
        val data = Gson().fromJson<AddressInfo>(json, AddressInfo::class.java) ?: return@gotoMap

        activity.runOnUiThread {
            l?.onCallBack(JAVASCRIPT_ACTION_TO_MAP, data, null)
        }
    }

    /**
     * 进入余额页面
     */
    @JavascriptInterface
    fun toBalance(json: String) {
        LogUtils.dTag("JavascriptInterface", "method = gotoMap, params = " + json)
        // As with gotoMap, a null parse stops here before the listener is called.
        val data = Gson().fromJson<LuckyspinBean>(json, LuckyspinBean::class.java) ?: return@toBalance
        activity.runOnUiThread {
            l?.onCallBack(JAVASCRIPT_ACTION_TO_BALANCE, data, null)
        }
    }

    /**
     * 去请求
     */
    @JavascriptInterface
    fun operation(json: String) {
        LogUtils.dTag("JavascriptInterface", "method = operation, params = " + json)
        // WebOperation beans go out under code 99, separate from the numbered actions 1–6.
        val data = Gson().fromJson<WebOperation>(json, WebOperation::class.java) ?: return@operation
        activity.runOnUiThread {
            l?.onCallBack(JAVASCRIPT_ACTION_TO_OPERATION, data, null)
        }
    }

    /**
     * 联系客服
     */
    @JavascriptInterface
    fun contactService(json: String) {
        LogUtils.dTag("JavascriptInterface", "method = contactService, params = " + json)
        // activity has a non-null type, so this block always runs and the contact screen opens on
        // the UI thread.
        activity?.let {
            it.runOnUiThread {
                BusinessHelper.contactService(activity)
            }
        }
    }

    /**
     * 打开外部浏览器
     */
    @JavascriptInterface
    fun openBrowser(json: String) {
        LogUtils.dTag("JavascriptInterface", "method = openBrowser, params = " + json)
        val data = JSONObject(json)
        // optString returns "" for a missing key rather than null, so this block always runs; only
        // openMarketByPackageName checks for an empty value.
        data.optString("url")?.let { url ->
            activity?.let {
                it.runOnUiThread{
                    val uri = Intent(Intent.ACTION_VIEW)
                    uri.data = Uri.parse(url)
                    activity.startActivity(uri)
                }
            }
        }
    }

    /**
     * 打开外部应用市场
     */
    @JavascriptInterface
    fun openMarketByPackageName(json: String?) {
        LogUtils.dTag("JavascriptInterface", "method = openMarketByPackageName, params = " + json)
        val data = JSONObject(json)
        data.optString("packageName")?.let { packageName ->
            if(packageName.isNotEmpty()){
                activity?.let{ activity ->
                    activity.runOnUiThread{
                        DorlaLioUpdateHelper.openMarket(activity, packageName)
                    }
                }
            }
        }
    }
    /**
     * obj carries the parsed bean; every call in this class passes null for data.
     */
    interface JavaScriptInterfaceListener {
        fun onCallBack(action: Int, obj: Any? = null, data: Any? = null)
    }

    /**
     * Replaces any earlier listener; only the latest one receives callbacks.
     */
    fun setJavaScriptInterfaceListener(l: JavaScriptInterfaceListener) {
        this.l = l
    }

}
