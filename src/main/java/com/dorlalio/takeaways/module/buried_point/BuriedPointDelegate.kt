/*
 * Collects analytics events, stores each one as a JSON row in the local report table, and uploads
 * the whole table in batches. Callers build events with buildReportBean and pass them to
 * postReportBean, which stores them on the report thread pool. A flush reads every stored row
 * back, passes the list to the report helper and deletes the rows. A flush happens at 100 stored
 * rows, when a 60 second repeating timer fires, when the app goes to the background, or at once
 * when reportNow is set. Row access shares the lock write lock and timer changes share lockTimer;
 * init must run first so that foreground and background changes drive the timers and the session
 * start and end events.
 */
package com.dorlalio.takeaways.module.buried_point

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.report.entity.ReportBean
import com.dorlalio.library.report.thread.ReportThreadPoolManager
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.bean.report.ReportRecordItem
import com.dorlalio.takeaways.module.common.app_status.DorlaLioAppStatusUtils
import com.dorlalio.takeaways.module.common.helper.DorlaLioReportHelper
import com.dorlalio.takeaways.module.dao.DorlaLioDatabase
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.json.JSONObject
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Single instance reached through getInstance; the private constructor keeps other code from
 * making a second copy with its own timers.
 */
class BuriedPointDelegate private constructor() {

    /**
     * Wall-clock millis of the last move to the background; it stays 0 until then, so the first
     * foreground event counts as a restart.
     */
    private var backgroundTime = 0L

    /**
     * One-shot timer armed while in the background; if it fires, the session is ended.
     */
    private var mBackgrounTimer: Timer? = null
    /**
     * Repeating upload timer; null means no periodic flush is scheduled.
     */
    private var mTimer: Timer? = null

    /**
     * Guards the report table so that storing, reading and deleting rows on pool threads never
     * interleave.
     */
    private val lock = ReentrantReadWriteLock()
    /**
     * Guards mTimer; executeReport takes it while already holding lock, and no path here takes the
     * two in the reverse order.
     */
    private val lockTimer = ReentrantReadWriteLock()

    private val gson by lazy {
        GsonBuilder().create()
    }

    /**
     * Kept true, so only putData's message, the one call passing print = true, reaches the log.
     */
    private val unifyPrint = true

    // With unified printing only messages flagged with print are logged
    private fun printLog(message: String?, print: Boolean = false) {
        if (message == null) return
        if (!unifyPrint || print) {
            LogUtils.dTag(TAG, message)
        }
    }

    /**
     * Replaces any earlier background timer so at most one is pending; after APP_RESTART_TIME it
     * calls appEnd(false) and clears itself.
     */
    private fun startBackgroundTimer() {
        cancelBackgroundTimer()
        mBackgrounTimer = Timer()
        mBackgrounTimer?.schedule(object : TimerTask() {
            override fun run() {
                CommonBuriedPointHelper.appEnd(false)
                cancelBackgroundTimer()
            }
        }, APP_RESTART_TIME)
    }

    private fun cancelBackgroundTimer() {
        mBackgrounTimer?.cancel()
        mBackgrounTimer = null
    }

    fun init() {
        DorlaLioAppStatusUtils.instance.registerAppStatusChangedListener(listener)
    }

    /**
     * Background: stop the periodic timer, flush stored rows on a pool thread and start the
     * countdown to session end. Foreground: stop that countdown and restart the periodic timer.
     * Example: away 10 s gives no appEnd and no appStart; away 45 s, the background timer has
     * already called appEnd, and 45000 >= 30000 calls appStart.
     */
    private val listener = object : DorlaLioAppStatusUtils.AppStatusChangedListener {
        override fun invoke(isForeground: Boolean, appActivity: Activity?, extra: Any?) {
            if (!isForeground) {
                //后台
                backgroundTime = System.currentTimeMillis()
                printLog("退到后台")
                cancelTimer()
                startReportData(true)
                startBackgroundTimer()
            } else {
                //前台
                cancelBackgroundTimer()
                if (System.currentTimeMillis() - backgroundTime >= APP_RESTART_TIME) {
                    CommonBuriedPointHelper.appStart()
                }
                initTimer()
            }
        }
    }

    /**
     * Builds the bean with no extra fields, so its event_log is an empty object.
     */
    fun postReportBean(eventName: String, reportNow: Boolean = false) {
        postReportBean(buildReportBean(eventName), reportNow)
    }

    /**
     * With reportNow the bean is only stored (it is passed as onlyAddData), then the table is
     * flushed on the same pool thread, so the count and timer checks are skipped.
     */
    fun postReportBean(bean: ReportBean, reportNow: Boolean = false) {
        ReportThreadPoolManager.get().execute {
            executeReport(bean, reportNow)
            if (reportNow) {
                startReportData(false)
            }
        }
    }

    /**
     * Stores the bean, then, unless onlyAddData is set, re-reads the table to decide on the timer
     * or a flush. Exactly one row means the table was empty before, so a missing periodic timer is
     * started; events posted while in the background start it again this way. At 100 rows or more
     * the rows are uploaded and deleted, and the timer is reset so the next timed flush comes a
     * full TIMER later.
     */
    private fun executeReport(reportBean: ReportBean, onlyAddData: Boolean = false) {
        try {
            lock.writeLock().lock()
            putData(report = reportBean)
            if (!onlyAddData) {
                val data = getAllReportData()
                if (data.size == 1) {
                    if (mTimer == null) {
                        printLog("计时器为空")
                        initTimer()
                    }
                }
                //如果当前数量达到上限，直接上报
                if (data.size >= MAX_DATA_NUM) {
                    printLog("数量达到上限")
                    cancelTimer()
                    printLog("开始上报(数量达到上限)...")
                    report(data)
                    clearReportData(data)
                    printLog("开始重置计时器")
                    initTimer()
                } else {
                    printLog("数量${data.size}条，未达到上限$MAX_DATA_NUM,--不上报")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            lock.writeLock().unlock()
        }
    }

    /**
     * Cancelling first keeps at most one repeating timer alive.
     */
    private fun initTimer() {
        cancelTimer()
        printLog("计时器初始化")
        createTimer()
    }

    private fun createTimer() {
        try {
            lockTimer.writeLock().lock()
            mTimer = Timer()
            // First run after TIMER ms, then every TIMER ms; the flush is handed to the pool so
            // the timer thread does not wait on lock.
            mTimer?.schedule(object : TimerTask() {
                override fun run() {
                    ReportThreadPoolManager.get().execute {
                        printLog("开始上报(计时器时间到)...")
                        startReportData(true)
                    }
                }
            }, TIMER, TIMER)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            lockTimer.writeLock().unlock()
        }
    }

    private fun cancelTimer() {
        try {
            lockTimer.writeLock().lock()
            if (mTimer != null) {
                printLog("计时器取消")
            }
            mTimer?.cancel()
            mTimer = null
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            lockTimer.writeLock().unlock()
        }
    }

    /**
     * With newThread false the caller's thread does the flush; postReportBean uses that because it
     * already runs on a pool thread.
     */
    fun startReportData(newThread: Boolean = true) {
        if (newThread) {
            ReportThreadPoolManager.get().execute {
                executeStartReportData()
            }
        } else {
            executeStartReportData()
        }
    }

    /**
     * Reading, uploading and deleting all happen under the write lock, so a row stored during an
     * upload waits and is not deleted without being sent.
     */
    private fun executeStartReportData() {
        try {
            printLog("开始上报(startReportData)...")
            lock.writeLock().lock()
            val data = getAllReportData()
            if (data.isNotEmpty()) {
                report(data)
                clearReportData(data)
            } else {
                printLog("没有上报数据")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            lock.writeLock().unlock()
        }
    }

    /**
     * Each row holds the bean serialized by Gson, plus the user id when one is returned; a failed
     * insert is logged and the bean is dropped.
     */
    private fun putData(report: ReportBean) {
        printLog("新增数据：report = $report", true)
        try {
            val record = ReportRecordItem()
            val uid = DorlaLioUtils.getUid()
            if (!uid.isNullOrEmpty()) {
                record.setUuid(uid)
            }
            record.setValue(gson.toJson(report))
            DorlaLioDatabase
                    .getInstance(DorlaLioApplication.getApplicationObj())
                    .reportRecordDao()
                    .insertReportRecord(record)
        } catch (e: Exception) {
            e.printStackTrace()
            printLog("新增数据失败： ${e.message}")
        }
    }

    /**
     * Queries the whole table and turns each row back into a ReportBean; a row that fails to parse
     * is skipped, so the list can be shorter than the table.
     */
    private fun getAllReportData(): MutableList<ReportBean> {
        val cacheList = mutableListOf<ReportBean>()
        val dataList = DorlaLioDatabase.getInstance(DorlaLioApplication.getApplicationObj())
                .reportRecordDao()
                .queryReportRecord(null)
        dataList?.forEach {
            try {
                val bean = gson.fromJson(it.getValue(), ReportBean::class.java)
                if (bean != null) {
                    val eventValueList = bean.eventValueList
                    //删除 event_log 并带style
                    eventValueList?.remove(EVENT_LOG_KEY)
                    // The event_log value is read again from the stored text with org.json and
                    // added back as a JSONObject in place of what Gson produced.
                    val eventValueListObject = JSONObject(it.getValue()).optJSONObject("eventValueList")
                    eventValueListObject?.let { jsonObject ->
                        jsonObject.optJSONObject(EVENT_LOG_KEY)?.let { eventLogJson ->
                            bean.add(EVENT_LOG_KEY, eventLogJson)
                        }
                    }
                    cacheList.add(bean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                printLog("获取数据出错, ${e.printStackTrace()}")
            }
        }
        printLog("数据队列(${cacheList.size}条)")
        return cacheList
    }

    /**
     * Deletes every row in the table; callers hold lock from the read to the delete, so the
     * removed rows are the ones just read.
     */
    private fun clearReportData(clearData: MutableList<ReportBean>) {
        printLog("开始清空数据...")
        try {
            DorlaLioDatabase.getInstance(DorlaLioApplication.getApplicationObj())
                    .reportRecordDao()
                    .deleteAllData(null)
        } catch (e: Exception) {
            e.printStackTrace()
            printLog("清空数据出错, ${e.message}")
        }
    }

    private fun report(data: MutableList<ReportBean>) {
        printLog("执行上报,数量=${data.size}")
        DorlaLioReportHelper.report2(dataList = data)
    }

    companion object {
        /**
         * Created on the first getInstance call; Kotlin's default lazy mode is synchronized, so
         * concurrent first calls share one instance.
         */
        private val buriedPointDelegate: BuriedPointDelegate by lazy { BuriedPointDelegate() }

        fun getInstance(): BuriedPointDelegate = buriedPointDelegate

        const val TAG = "Buried_Point"
        private const val BURIED_POINT_EVENT_TYPE = 0

        const val text = false
        /**
         * A flush starts once the table holds this many rows.
         */
        const val MAX_DATA_NUM = 100
        /**
         * Period of the upload timer in ms (60 s).
         */
        const val TIMER = 60000L
        const val EVENT_LOG_KEY = "event_log"
        /**
         * Time in the background, in ms (30 s), after which the session ends and returning counts
         * as a new start.
         */
        const val APP_RESTART_TIME = 30000L

        /**
         * The part after the first dot becomes the event field: "order.click" gives "click",
         * "a.b.c" gives "b", and a name with no dot is used whole. event_time is in seconds, so
         * 12345678 ms becomes 12345. Region, longitude and latitude are read with 0 passed as the
         * default. A null or empty map still yields an empty event_log object, so the key is
         * always present.
         */
        fun buildReportBean(eventName: String, map: HashMap<String, Any>? = null): ReportBean {
            val arr = eventName.split(".")
            val eventType: String = if (arr.size > 1) arr[1] else eventName
            val reportBean = ReportBean(eventName, BURIED_POINT_EVENT_TYPE)
            reportBean.add("event", eventType)
            reportBean.add("event_time", System.currentTimeMillis() / 1000)
            reportBean.add("region_code", DorlaLioUtils.getRegionCode(0L))
            reportBean.add("lng", DorlaLioUtils.getLng(0.0))
            reportBean.add("lat", DorlaLioUtils.getLat(0.0))
            if (!map.isNullOrEmpty()) {
                reportBean.add("event_log", buildEventLog(map))
            } else {
                reportBean.add("event_log", JsonObject())
            }
            return reportBean
        }

        /**
         * Returns a non-null object despite the nullable type.
         */
        private fun buildEventLog(map: Map<String, Any>): JsonObject? {
            return map.toJsonObject()
        }

        /* 业务线:
        * 1: 外卖
        * 2: 话费充值
        * 3: 余额充值
        * 4: 跑腿
        * 5: 同城之间
        * 6: 拼团
        *  */
        const val BUSINESS_LINE_WAIMAI = 1
        const val BUSINESS_LINE_TELEPHONE_CHARGE = 2
        const val BUSINESS_LINE_BALANCE_TOPUP = 3
        const val BUSINESS_LINE_FLASH_SEND = 4
        const val BUSINESS_LINE_LOCAL_ELECTRICITY = 5
        const val BUSINESS_LINE_GROUP_BUYING = 6
        const val BUSINESS_LINE_TICKETS = 7

        /* 商家打开方式:
        * 1: 活动位/分类进入
        * 2: 订单进入
        * 3: 购物车进入
        * 4: 商品分享进入
        * 5: 扫码进入（二维码）
        * 6: 推荐位进入（店铺推荐，他人推荐）
        * 7: 其他
        *  */
        const val STORE_OPEN_ACTIVITY = 1
        const val STORE_OPEN_ORDER = 2
        const val STORE_OPEN_CART = 3
        const val STORE_OPEN_SHARE = 4
        const val STORE_OPEN_QRCODE = 5
        const val STORE_OPEN_RECOMMEND = 6
        const val STORE_OPEN_OTHER = 7

        /* 商品浏览途径:
        * 1: 首页
        * 2: 外卖页
        * 3: 店铺列表页
        *  */
        const val FROM_TYPE_HOME = 1
        const val FROM_TYPE_TAKEAWAY = 2
        const val FROM_TYPE_STORE_LIST = 3
        const val FROM_TYPE_ORDER = 3

        /* 商家浏览途径:
        * 1: 主页
        * 2: 详情页
        * 3: 搜索页
        *  */
        const val STORE_CHECK_HOME = 1
        const val STORE_CHECK_DETAILS = 2
        const val STORE_CHECK_SEARCH = 3

        /* 首页分类词语（特色）:
        * 1: 全部
        * 2: 新店
        * 3: 品牌
        * 4: 免费配送
        * 5: 附近
        * 6: 在线支付
        * 7: 人气
        * 8: 优惠
        *  */
        const val SHOP_CHARACTERISTIC_ALL = 1
        const val SHOP_CHARACTERISTIC_NEW = 2
        const val SHOP_CHARACTERISTIC_BRAND = 3
        const val SHOP_CHARACTERISTIC_FREE_DELIVERY = 4
        const val SHOP_CHARACTERISTIC_NEARBY = 5
        const val SHOP_CHARACTERISTIC_ONLINE_PAYMENT = 6
        const val SHOP_CHARACTERISTIC_POPULAR = 7
        const val SHOP_CHARACTERISTIC_ZERO = 8

        /* 首页搜索行为
        *  搜索入口:
        * 1: 左上角搜索按钮
        * 2: 商品/商家列表、首页的推荐搜索
        * 3: 首页的tag、其他
        *  */
        const val FROM_TYPE_SEARCH_BTN = 1
        /**
         * Several search codes reuse constants from other groups, so HOT and HOME_AD equal 2,
         * STORE equals 1 and SORT_ALL equals 1.
         */
        const val FROM_TYPE_SEARCH_HOT = FROM_TYPE_TAKEAWAY
        const val FROM_TYPE_SEARCH_HISTORY = 2
        const val FROM_TYPE_SEARCH_HOME_AD = FROM_TYPE_TAKEAWAY
        const val FROM_TYPE_SEARCH_PRODUCT = 2
        const val FROM_TYPE_SEARCH_STORE = STORE_CHECK_HOME
        const val FROM_TYPE_SEARCH_TAKEAWAY_AD = 2
        const val FROM_TYPE_SEARCH_TAKEAWAY_TAG = 3
        const val FROM_TYPE_SEARCH_OTHERS = 3

        const val FROM_TYPE_SEARCH_SORT_ALL = SHOP_CHARACTERISTIC_ALL
        const val FROM_TYPE_SEARCH_SORT_DISTANCE = 2
        const val FROM_TYPE_SEARCH_SORT_SALES = 3
        const val FROM_TYPE_SEARCH_SORT_SCORE = 4
    }

}

/**
 * Puts each entry into an org.json object; an entry whose put throws is left out without notice.
 */
internal fun Map<String, Any?>.toJSONObject():JSONObject {
    val jsonObject = JSONObject()
    entries.forEach {
        try {
            jsonObject.put(it.key, it.value)
        } catch (e: Exception) {
        }
    }
    return jsonObject
}

/**
 * Numbers, booleans and chars become JSON primitives, JsonElement values are nested as they are,
 * and any other value is stored as its toString text; an entry that throws is skipped after its
 * stack trace is printed.
 */
internal fun Map<String, Any?>.toJsonObject():JsonObject {
    val jsonObject = JsonObject()
    entries.forEach {
        try {
            when(it.value) {
               is Number -> {
                   jsonObject.addProperty(it.key, (it.value as Number))
               }
                is Boolean -> jsonObject.addProperty(it.key , (it.value as Boolean))
                is Char -> jsonObject.addProperty(it.key, (it.value as Char))
                is JsonElement -> jsonObject.add(it.key, (it.value as JsonElement))
                else -> jsonObject.addProperty(it.key, it.value?.toString())
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return jsonObject
}
