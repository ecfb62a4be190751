/*
 * Routes report beans by event type to one of three queues, each built on one shared
 * ReportDelegate. debug and forcePrintLog are read only when that delegate is first created. So
 * init must run before the first report or getReportInQueue call, and later calls to init do not
 * change it.
 */
package com.dorlalio.library.report

import com.dorlalio.library.report.entity.ReportBean
import com.dorlalio.library.report.entity.ReportComposeBean
import com.dorlalio.library.report.queue.ReportBaseQueue
import com.dorlalio.library.report.queue.ReportCountQueue
import com.dorlalio.library.report.queue.ReportDelayedQueue
import com.dorlalio.library.report.queue.ReportNormalQueue

object ReportHelper2 {
    internal var debug = false
    internal var forcePrintLog = false

    internal val reportDelegate: ReportDelegate by lazy {
        ReportDelegate(debug, forcePrintLog)
    }
    private val reportNormalQueue: ReportNormalQueue by lazy {
        ReportNormalQueue(reportDelegate)
    }
    private val reportCountQueue: ReportCountQueue by lazy {
        ReportCountQueue(reportDelegate)
    }
    private val reportDelayedQueue: ReportDelayedQueue by lazy {
        ReportDelayedQueue(reportDelegate)
    }
    
    fun init(debug: Boolean, forcePrintLog: Boolean = false) {
        ReportHelper2.debug = debug
        ReportHelper2.forcePrintLog = forcePrintLog
    }

    fun report(reportBean: ReportBean, callback: ((List<ReportComposeBean>) -> Unit)? = null) {
        // An eventType outside 0–2 finds no queue, so the bean is dropped and the callback never
        // runs.
        getReportQueueObj(reportBean.eventType)?.report(reportBean, callback)
    }

    fun reportNow(reportBeanList: List<ReportBean>?, callback: ((List<ReportComposeBean>) -> Unit)? = null) {
        if (reportBeanList == null) return
        // Always uses the normal queue, whatever event types the beans carry; a null list returns
        // without calling back.
        getReportQueueObj(0)?.report(reportBeanList, callback)
    }

    // 0: normal queue, 1: delayed queue, 2: count queue
    private fun getReportQueueObj(eventType: Int): ReportBaseQueue? {
        return when (eventType) {
            0 -> reportNormalQueue
            1 -> reportDelayedQueue
            2 -> reportCountQueue
            else -> null
        }
    }

    fun getReportInQueue(reportBean: ReportBean, callback: ((List<ReportBean>) -> Unit)? = null) {
        getReportQueueObj(reportBean.eventType)?.getReportInQueue(reportBean) {
            callback?.invoke(it)
        }
    }
}
