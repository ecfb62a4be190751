/*
 * Batches beans per event name and sends a batch once it reaches the bean's report count or
 * maxDataNumService. report moves the work onto the thread pool. There, getReportList adds the
 * bean under the write lock and either puts the list back into the queue or returns it for
 * sending. The list overload of report does nothing.
 */
package com.dorlalio.library.report.queue

import com.dorlalio.library.report.ReportDelegate
import com.dorlalio.library.report.entity.ReportBean
import com.dorlalio.library.report.entity.ReportComposeBean
import com.dorlalio.library.report.thread.ReportThreadPoolManager
import com.dorlalio.library.report.utils.ReportUtils

/**
 * 根据阈值上报数据
 */
class ReportCountQueue(reportDelegate: ReportDelegate): ReportBaseQueue(reportDelegate) {

    override fun report(reportBean: ReportBean, callback: ((List<ReportComposeBean>) -> Unit)?) {
        val eventName = reportBean.eventName
        if (eventName.isEmpty()) return
        ReportThreadPoolManager.get().execute {
            // While the batch is still short, getReportList returns null, formatData yields an
            // empty list, and executeReport returns without sending.
            val reportList = formatData(getReportList(reportBean))
            executeReport(reportList, callback)
        }
    }


    private fun getReportList(reportBean: ReportBean): MutableList<ReportBean>? {
        try {
            lock.writeLock().lock()
            val eventName = reportBean.eventName
            // The list is taken out of the queue first; a batch that is not yet full is put back
            // below.
            val list = reportQueue.remove(eventName) ?: mutableListOf()
            //只用来缓存有值的数据
            if (reportBean.hasReportData() && !judgeDuplicateRemove(reportBean, list))
                list.add(reportBean)
            else
                ReportUtils.log("队列中存在同样数据，去重(Count): $reportBean")

            val reportCount = reportBean.getReportCount()
            // Example: with reportCount 3, two beans queued and a third added, the size is 3,
            // which is not below 3, so all three are returned.
            if (list.size < reportCount && list.size < maxDataNumService) {
                reportQueue[eventName] = list
                return null
            }
            return list
        }catch (e:Exception){
            e.printStackTrace()
        }finally {
            lock.writeLock().unlock()
        }
        // Reached only after an exception, in which case nothing is sent.
        return null
    }

    override fun report(reportBeanList: List<ReportBean>, callback: ((List<ReportComposeBean>) -> Unit)?) {
    }
}
