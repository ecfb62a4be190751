/*
 * A mutable event record that collects key/value data and HTTP headers through chained setters,
 * along with the settings queues read to decide when and whether to send it: a minimum count, a
 * delay and a duplicate-removal key. Equality and hashing go by eventName when it is non-empty, so
 * queues can group beans by name. buildData turns the stored values into the JSON sent as one
 * item, and toString gives a JSON summary for logging.
 */
package com.dorlalio.library.report.entity

import android.text.TextUtils
import com.dorlalio.library.report.utils.ReportParamsBuilder
import org.json.JSONObject
import org.json.JSONStringer
import kotlin.math.max

class ReportBean(var eventName: String) {
    /**
     * Add drops null keys or values, and a repeated key overwrites the earlier value.
     */
    val eventValueList = HashMap<String, Any>() //数据
    private val headers = HashMap<String, String>()
    /**
     * Meant to hold one of the REPORT_TYPE constants below; nothing here checks the range.
     */
    var eventType = 0
    private var reportCount = 0
    private var reportDelayed: Long = 0
    private var duplicateRemove = false
    private var keyForDuplicate: String? = null

    constructor(eventName: String, eventType: Int) : this(eventName) {
        this.eventType = eventType
    }

    fun setReportCount(reportNum: Int): ReportBean {
        // Clamped to at least 1, so setReportCount(0) stores 1. If this setter is never called the
        // field stays 0, and the count queue then sends its list on every call.
        reportCount = max(reportNum, 1)
        return this
    }

    fun getReportCount(): Int {
        return reportCount
    }

    fun setReportDelayed(reportDelayed: Long): ReportBean {
        // Negative delays are stored as 0.
        this.reportDelayed = max(reportDelayed, 0L)
        return this
    }

    fun getReportDelayed(): Long {
        return reportDelayed
    }

    fun getDuplicateRemove(): Boolean {
        return duplicateRemove
    }

    fun setDuplicateRemove(duplicateRemove: Boolean): ReportBean {
        this.duplicateRemove = duplicateRemove
        return this
    }

    fun setKeyForDuplicate(keyForDuplicate: String?): ReportBean {
        this.keyForDuplicate = keyForDuplicate
        return this
    }

    fun getKeyForDuplicate(): String? {
        return keyForDuplicate
    }

    fun add(key: String?, value: Any?): ReportBean {
        if (key == null) return this
        if (value == null) return this
        eventValueList[key] = value
        return this
    }

    fun addHeader(key: String?, value: String?) :ReportBean{
        // Empty keys or values are skipped as well as nulls, so headers never hold empty strings.
        if (key.isNullOrEmpty()) return this
        if (value.isNullOrEmpty()) return this
        headers[key] = value
        return this
    }

    fun addHeaders(map: Map<String,String>?):ReportBean{
        map?.forEach {
            addHeader(it.key, it.value)
        }
        return this
    }

    /**
     * Returns the live map, not a copy, so changes made by callers change this bean.
     */
    fun getHeaders() :HashMap<String,String>{
        return headers
    }

    fun buildData(): JSONObject? {
        // The result may be null, and ReportComposeBean leaves such beans out of its array.
        return ReportParamsBuilder().add(eventValueList).buildJSONObject()
    }


    override fun toString(): String {
        val stringer = JSONStringer()
        try {
            stringer.`object`()
            stringer.key("eventName").value(eventName)
            stringer.key("eventType").value(eventType)
            stringer.key("reportCount").value(reportCount)
            stringer.key("reportDelayed").value(reportDelayed)
            stringer.key("duplicateRemove").value(duplicateRemove)
            // Headers and the duplicate key are not written; event values appear only when there
            // are some.
            if (eventValueList.isNotEmpty()){
                val jsonObject = JSONObject()
                eventValueList.entries.forEach {
                    jsonObject.put(it.key, it.value)
                }
                stringer.key("eventValueList").value(jsonObject)
            }
            stringer.endObject()
            return stringer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when building the JSON throws.
        return "{}"
    }


    companion object {
        const val REPORT_TYPE_DEFAULT = 0 //默认间隔时间上报
        const val REPORT_TYPE_TIME = 1 //时间段内 eventName相同 则数据合并
        const val REPORT_TYPE_COUNT = 2 //eventName相同 则数据合并
    }

    override fun equals(other: Any?): Boolean {
        return if (other is ReportBean) {
            // With an empty name, equality falls back to identity, so a nameless bean is equal
            // only to itself.
            if (TextUtils.isEmpty(eventName)) {
                super.equals(other)
            } else TextUtils.equals(eventName, other.eventName)
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        // Kept in step with equals: beans with the same non-empty name get the same hash.
        return if (TextUtils.isEmpty(eventName)) super.hashCode() else eventName.hashCode()
    }

    /**
     * True only when the argument names a non-empty duplicate key, holds a non-null value under
     * it, and this bean holds an equal value under the same key. For example, both beans mapping
     * "id" to 5 gives true. The key is taken from the argument, not from this bean.
     */
    fun eventValueIsExist(reportBean: ReportBean?) :Boolean{
        reportBean ?: return false
        val duplicateKey = reportBean.getKeyForDuplicate()
        return if (duplicateKey.isNullOrEmpty()){
            false
        }else{
            reportBean.getEventDataValue(duplicateKey)?.let {
                it == getEventDataValue(duplicateKey)
            } ?: false
        }
    }

    private fun getEventDataValue(key: String) : Any?{
        if (eventValueList.isEmpty()){
            return null
        }
        return eventValueList[key]
    }

    fun hasReportData() :Boolean{
        return eventValueList.isNotEmpty()
    }

}
