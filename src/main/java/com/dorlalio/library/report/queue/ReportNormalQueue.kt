/*
 * Sends report beans right away with no queueing, timer or deduplication. Each send runs on the
 * shared thread pool.
 */
package com.dorlalio.library.report.queue

import com.dorlalio.library.report.ReportDelegate
import com.dorlalio.library.report.entity.ReportBean
import com.dorlalio.library.report.entity.ReportComposeBean
import com.dorlalio.library.report.thread.ReportThreadPoolManager

/**
 * <pre>
 *     desc   :  【立即上报】
 * </pre>
 */
class ReportNormalQueue(reportDelegate: ReportDelegate) : ReportBaseQueue(reportDelegate) {

    override fun report(reportBean: ReportBean, callback: ((reportBean: List<ReportComposeBean>) -> Unit)?) {
        ReportThreadPoolManager.get().execute {
            // The single bean is passed to executeReport as is, while the list form below is
            // formatted first.
            executeReport(reportBean, callback)
        }
    }

    override fun report(reportBeanList: List<ReportBean>, callback: ((reportBean: List<ReportComposeBean>) -> Unit)?) {
        ReportThreadPoolManager.get().execute {
            executeReport(
                formatData(reportBeanList),
                callback
            )
        }
    }

    /**
     * Nothing is ever queued here, so every call returns a new empty list.
     */
    override fun getReportListByName(eventName: String): MutableList<ReportBean> = mutableListOf()
}
