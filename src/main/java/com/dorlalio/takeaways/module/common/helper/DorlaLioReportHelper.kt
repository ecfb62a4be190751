/*
 * Sends analytics events through two paths. report() posts a prebuilt JSON string through
 * ReportHelper, adding only an x-lld header and the user agent. report2() sends ReportBean objects
 * through ReportHelper2, after addCommonParams has stamped each bean with shared request headers.
 * The event builders below read the user id, device id, region, location and clock at call time.
 * valueStr2Report rebuilds a ReportBean from a JSON string so reportValueStr can send it along the
 * report2 path.
 */
package com.dorlalio.takeaways.module.common.helper

import android.text.TextUtils
import com.dorlalio.library.base.utils.CommonUtils
import com.dorlalio.library.report.ReportHelper
import com.dorlalio.library.report.ReportHelper2
import com.dorlalio.library.report.entity.ReportBean
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

object DorlaLioReportHelper {

    /**
     * Builds a fresh header map on each call and adds x-lld only when CommonUtils returns a
     * non-null value. The user agent and callback go straight to ReportHelper.report.
     */
    fun report(data: String?, callback: (String?) -> Unit) {
        val headers = mutableMapOf<String, String>()
        // The region code is requested with -1 here, whereas addCommonParams passes 0.
        val lldValue = CommonUtils.getLldValue(
            DorlaLioApplication.getApplicationObj(),
            DorlaLioUtils.getRegionCode(-1)
        )
        lldValue?.let {
            headers["x-lld"] = it
        }
        ReportHelper.report(data, DorlaLioUtils.buildUserAgent(), headers, callback)
    }

    /**
     * A null bean is dropped silently. Headers must be added before the hand-off, since
     * ReportHelper2 sends the bean as it stands.
     */
    fun report2(reportBean: ReportBean?) {
        if (reportBean == null) return
        addCommonParams(reportBean)
        ReportHelper2.report(reportBean)
    }

    /**
     * A null or empty list sends nothing. Every bean gets the common headers, and then the whole
     * list goes to reportNow instead of report.
     */
    fun report2(dataList: List<ReportBean>?) {
        if (dataList.isNullOrEmpty()) return
        for (bean in dataList) {
            addCommonParams(bean)
        }
        ReportHelper2.reportNow(dataList)
    }

    /**
     * Mutates the bean in place and reads every value fresh on each call. x-lld, User-Agent,
     * x-locale and x-tz are always added. x-token, x-ucasta and x-device-uuid are added only when
     * non-null. For x-tz, Calendar.time is a plain instant, so the "Z" pattern prints the
     * formatter's default-zone offset, not GMT. A device at UTC+8 sends +0800.
     */
    private fun addCommonParams(reportBean: ReportBean) {
        val rCode = DorlaLioUtils.getRegionCode(0)
        val lldValue = CommonUtils.getLldValue(
            DorlaLioApplication.getApplicationObj(), rCode
        )
        reportBean.apply {
            addHeader("x-lld", lldValue)
            addHeader("User-Agent", DorlaLioUtils.buildUserAgent())
            val token = DorlaLioUtils.getToken()
            if (token != null) {
                addHeader("x-token", token)
            }
            val ucasta = DorlaLioUtils.getUcasta()
            if (ucasta != null) {
                addHeader("x-ucasta", ucasta)
            }
            addHeader("x-locale", DorlaLioLanguageUtils.getLanguage())
            DorlaLioUtils.getDeviceUUID()?.let {
                addHeader("x-device-uuid", it)
            }
            // 添加时区信息
            addHeader(
                "x-tz",
                SimpleDateFormat("Z").format(
                    Calendar.getInstance(
                        TimeZone.getTimeZone("GMT"),
                        Locale.getDefault()
                    ).time
                )
            )
        }
    }

    /**
     * 用户激活
     */
    fun reportUserActive() {
        // A missing location sends lat and lng as empty strings. report_time is in whole seconds,
        // so 12_345_678 ms becomes 12_345.
        val locationInfo = DorlaLioUtils.getLocationInfo()
        report2(
            ReportBean("user.active")
                .add("user_uuid", DorlaLioUtils.getUid())
                .add("device_uuid", DorlaLioUtils.getDeviceUUID())
                .add("lat", locationInfo?.latitude ?: "")
                .add("lng", locationInfo?.longitude ?: "")
                .add("region_code", DorlaLioUtils.getRegionCode(0))
                .add("report_time", System.currentTimeMillis() / 1000)
        )
    }

    /**
     * Carries the same fields as user.active and differs only in the event name.
     */
    fun reportDeviceActive() {
        val locationInfo = DorlaLioUtils.getLocationInfo()
        report2(
            ReportBean("device.active")
                .add("user_uuid", DorlaLioUtils.getUid())
                .add("device_uuid", DorlaLioUtils.getDeviceUUID())
                .add("lat", locationInfo?.latitude ?: "")
                .add("lng", locationInfo?.longitude ?: "")
                .add("region_code", DorlaLioUtils.getRegionCode(0))
                .add("report_time", System.currentTimeMillis() / 1000)
        )
    }

    /**
     * 注册激活
     */
    fun registerUserActive() {
        // Uses the older report path. The payload is wrapped as
        // {"event":"user.register","data":{...}} and sent as a string. Region comes from
        // getRegionCode() with no argument.
        val locationInfo = DorlaLioUtils.getLocationInfo()
        val obj = ParamsBuilder()
            .add("user_uuid", DorlaLioUtils.getUid())
            .add("lat", locationInfo?.latitude ?: "")
            .add("lng", locationInfo?.longitude ?: "")
            .add("lang", DorlaLioLanguageUtils.getLanguage())
            .add("region_code", DorlaLioUtils.getRegionCode())
            .add("report_time", System.currentTimeMillis() / 1000)
            .buildJSONObject()
        val params = ParamsBuilder()
            .add("event", "user.register")
            .add("data", obj)
            .buildStr()
        // The empty callback discards the server response.
        report(params) { }
    }

    /**
     * 用户登录
     */
    fun loginUserActive() {
        // Sends no location, but includes device_uuid alongside the user and language fields.
        val obj = ParamsBuilder().add("user_uuid", DorlaLioUtils.getUid())
            .add("device_uuid", DorlaLioUtils.getDeviceUUID())
            .add("lang", DorlaLioLanguageUtils.getLanguage())
            .add("region_code", DorlaLioUtils.getRegionCode())
            .add("report_time", System.currentTimeMillis() / 1000)
            .buildJSONObject()
        val params = ParamsBuilder().add("event", "user.login").add("data", obj).buildStr()
        report(params) {}
    }

    /**
     * 曝光：店铺出现在曝光，相同aid30秒内只记一次
     */
    fun reportBrowseStore(store: Store?) {
        // Skips the event if the store is null, the aid is empty, or store_id is zero or negative.
        // An exposure without an aid or a valid id is never queued.
        if (store == null) return
        val aid = store.aid
        if (TextUtils.isEmpty(aid)) return
        val storeId = store.store_id
        if (storeId <= 0) return

        val rCode = DorlaLioUtils.getRegionCode(0)
        val currentTime = System.currentTimeMillis() / 1000
        val lat = DorlaLioUtils.getLat()
        val lng = DorlaLioUtils.getLng()
        // Event type 1 with a 30000 ms delay. Duplicate removal is turned on and keyed on the
        // "aid" field.
        report2(
            ReportBean("aid.show", 1)
                .setReportDelayed(30000L)
                .add("store_id", storeId)
                .add("aid", aid)
                .add("report_time", currentTime)
                .add("region_code", rCode)
                .add("lat", lat)
                .add("lng", lng)
                .setDuplicateRemove(true)
                .setKeyForDuplicate("aid")
        )
    }

    /**
     * Sends a "BrowseStore" bean of type 1 with zero delay and no data fields. It calls
     * ReportHelper2.report directly, so addCommonParams never runs and no common headers are
     * attached.
     */
    fun reportBrowseStoreNow() {
        val bean = ReportBean("BrowseStore", 1)
            .setReportDelayed(0)
        ReportHelper2.report(bean)
    }

    /**
     * 点击某店铺
     */
    fun storeClickStore(store: Store?) {
        // Same guards as reportBrowseStore. This event has no type, delay or duplicate key, so
        // every click is passed on.
        if (store == null) return
        val aid = store.aid
        if (TextUtils.isEmpty(aid)) return
        val storeId = store.store_id
        if (storeId <= 0) return

        val rCode = DorlaLioUtils.getRegionCode(0)
        val currentTime = System.currentTimeMillis() / 1000
        val lat = DorlaLioUtils.getLat()
        val lng = DorlaLioUtils.getLng()
        report2(
            ReportBean("aid.click")
                .add("store_id", storeId)
                .add("aid", aid)
                .add("report_time", currentTime)
                .add("region_code", rCode)
                .add("lat", lat)
                .add("lng", lng)
        )
    }

    /**
     * Returns null for a null or empty string, or for any parse failure. Otherwise it copies
     * eventName, the "headers" and "data" objects, eventType, reportDelayed and reportCount into a
     * new bean.
     */
    fun valueStr2Report(value: String?): ReportBean? {
        if (TextUtils.isEmpty(value)) return null
        try {
            // Malformed JSON throws here and is caught below, so the method returns null.
            val jsonObject = JSONObject(value)
            // optString yields "" when eventName is absent, so a bean can be built with an empty
            // name.
            val eventName = jsonObject.optString("eventName")
            val bean = ReportBean(eventName)
            val headers = jsonObject.optJSONObject("headers")
            if (headers != null) {
                val iterator: Iterator<*> = headers.keys()
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        val k = iterator.next() as String
                        if (!TextUtils.isEmpty(k)) {
                            // optString turns non-string values into text, so a header of 5 is
                            // stored as "5".
                            val v = headers.optString(k)
                            if (v != null) {
                                bean.addHeader(k, v)
                            }
                        }
                    }
                }
            }
            val data = jsonObject.optJSONObject("data")
            if (data != null) {
                val iterator: Iterator<*> = data.keys()
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        val k = iterator.next() as String
                        if (!TextUtils.isEmpty(k)) {
                            // Numbers and nested objects in data are stored as their string form,
                            // e.g. {"store_id": 12} adds "12".
                            val v = data.optString(k)
                            if (v != null) {
                                bean.add(k, v)
                            }
                        }
                    }
                }
            }
            // Missing fields fall back to eventType -1, delay 0 and count 0.
            val eventType = jsonObject.optInt("eventType", -1)
            val reportDelayed = jsonObject.optLong("reportDelayed", 0)
            val reportCount = jsonObject.optInt("reportCount", 0)
            bean.eventType = eventType
            bean.setReportDelayed(reportDelayed)
            bean.setReportCount(reportCount)
            return bean
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * A string that fails to parse sends nothing. A parsed bean still gets the common headers
     * through report2.
     */
    fun reportValueStr(value: String?) {
        val bean = valueStr2Report(value)
        if (bean != null) {
            report2(bean)
        }
    }
}
