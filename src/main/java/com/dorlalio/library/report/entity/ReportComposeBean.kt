/*
 * Groups ReportBeans that share one event name and turns them into a JSON array with at most one
 * element per bean. addData ignores null beans and beans with a different name. Equality by name
 * lets a list of these groups be searched with indexOf.
 */
package com.dorlalio.library.report.entity

import android.text.TextUtils
import org.json.JSONArray

class ReportComposeBean(var eventName: String) {

    private val dataList = mutableListOf<ReportBean>()

    fun addData(reportBean: ReportBean?){
        addData(dataList.size, reportBean)
    }

    fun addData(pos: Int, reportBean: ReportBean?){
        reportBean ?: return
        if (!TextUtils.equals(eventName, reportBean.eventName))
            return

        // pos must lie in 0..size, or the list throws IndexOutOfBoundsException.
        dataList.add(pos, reportBean)
    }

    //取第一条数据中的http header
    fun getHeaders(): Map<String,String>? {
        // Headers from later beans are not merged in.
        return dataList.firstOrNull { it.getHeaders().isNotEmpty() }?.getHeaders()
    }


    fun buildEventDataArray() : JSONArray {
        val jsonArray = JSONArray()
        if (dataList.isNotEmpty()){
            dataList.forEach {
                // Beans whose buildData returns null add nothing, so the array can be shorter than
                // the list.
                it.buildData()?.let { data ->
                    jsonArray.put(data)
                }
            }
        }
        return jsonArray
    }

    override fun equals(other: Any?): Boolean {
        return if (other is ReportComposeBean) {
            if (TextUtils.isEmpty(eventName)) {
                super.equals(other)
            } else TextUtils.equals(eventName, other.eventName)
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        return if (TextUtils.isEmpty(eventName)) super.hashCode() else eventName.hashCode()
    }
}
