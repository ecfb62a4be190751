/*
 * Batches report beans by event name and sends each batch either at once or after a delay.
 * report() passes the work to the shared pool. There, under the base class's write lock, the bean
 * joins its event's list in reportQueue and startTimer decides when to send. A per-event
 * ReportTimer in reportTimerMap waits for the bean's delay and then calls startReport, which takes
 * the lock again. A send always removes the event's whole list, so reportQueue and reportTimerMap
 * must be touched only while that write lock is held.
 */
package com.dorlalio.library.report.queue

import com.dorlalio.library.report.ReportDelegate
import com.dorlalio.library.report.entity.ReportBean
import com.dorlalio.library.report.entity.ReportComposeBean
import com.dorlalio.library.report.thread.ReportThreadPoolManager
import com.dorlalio.library.report.timer.ReportTimer
import com.dorlalio.library.report.utils.ReportUtils
import java.util.TimerTask

/**
 * <pre>
 *     desc   :  【延迟上报】
 * </pre>
 */
internal class ReportDelayedQueue(reportDelegate: ReportDelegate) : ReportBaseQueue(reportDelegate) {

    /**
     * Holds at most one pending timer per event name. An entry exists only from buildTimer until
     * the send that removes it, so a missing entry means no delayed send is waiting.
     */
    private val reportTimerMap = HashMap<String, ReportTimer?>()

    override fun report(reportBean: ReportBean, callback: ((reportBean: List<ReportComposeBean>) -> Unit)?) {
        // Beans with no event name are dropped before any thread or lock is used, because both
        // maps are keyed by that name.
        if (reportBean.eventName.isNullOrEmpty()) return

        ReportThreadPoolManager.get().execute {
            try {
                // Queueing and the timer decision share one lock hold, so a firing timer cannot
                // take the list between the add and the size check.
                lock.writeLock().lock()
                ReportUtils.log("添加上报队列(Delayed): " + reportBean.toString())
                addQueue(reportBean)
                startTimer(reportBean, callback)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                lock.writeLock().unlock()
            }
        }
    }

    /*
        添加到对应事件的上报队列中
     */
    private fun addQueue(reportBean: ReportBean) {
        // A bean without report data is not queued, yet report() still calls startTimer for it,
        // which may send or schedule whatever is already queued for that event.
        if (!reportBean.hasReportData()) return

        val eventName = reportBean.eventName
        var reportBeanList = reportQueue[eventName]
        var isNewList = false
        if (reportBeanList == null) {
            reportBeanList = ArrayList()
            isNewList = true
        }
        //请求去重
        if (judgeDuplicateRemove(reportBean, reportBeanList)) {
            ReportUtils.log("队列中存在同样数据，去重(Delayed): $reportBean")
        } else {
            reportBeanList.add(reportBean)
        }

        // A list is stored only when it was created here; an existing list was already changed in
        // place.
        if (isNewList)
            reportQueue[eventName] = reportBeanList
    }

    /**
     * Reads the map without locking, so callers must already hold the write lock.
     */
    private fun getReportListUnLock(reportBean: ReportBean): MutableList<ReportBean>? {
        val eventName = reportBean.eventName
        return reportQueue[eventName]
    }

    /*
        开启定时器
     */
    private fun startTimer(reportBean: ReportBean, callback: ((reportBean: List<ReportComposeBean>) -> Unit)?) {
        ReportUtils.log("当前定时器总的有：${reportTimerMap.size} 个")

        val eventName = reportBean.eventName
        val reportTimer = reportTimerMap[eventName]
        val reportBeanList = getReportListUnLock(reportBean)
        // listNum counts the list after addQueue. For example, with maxDataNumService of 10, the
        // tenth queued bean makes listNum 10 and forces an immediate send.
        val listNum = reportBeanList?.size ?: 0
        //上报延迟时间，单位：毫秒
        val reportDelayed = reportBean.getReportDelayed()
        if (reportTimer == null) {
            ReportUtils.log("没有存在定时器了")
            //时间大于0 且数量小于最大值，才进行定时上报
            if (reportDelayed <= 0 || listNum >= maxDataNumService) {
                ReportUtils.log("ReportDelayed($reportDelayed)小于等于0 或者 当前数据量${listNum}已超过${maxDataNumService}，马上上报")
                reportNow(reportBean, callback)
            } else {
                val reportTimerNew = buildTimer(reportBean, callback)
                ReportUtils.log("创建ReportTimer定时器成功， eventName = ${reportTimerNew.reportItem.eventName}")
                reportTimerMap[eventName] = reportTimerNew
            }
        } else {
            ReportUtils.log("已经存在定时器了， 当前eventName = $eventName, 定时器的key = ${reportTimer.reportItem.eventName}")
            //时间大于0 且数量小于最大值，才进行定时上报
            if (reportDelayed <= 0 || listNum >= maxDataNumService) {
                ReportUtils.log("ReportDelayed($reportDelayed)小于等于0  或者 当前数据量${listNum}已超过${maxDataNumService}，马上上报")
                // The waiting timer is cancelled and removed before sending, so it cannot fire
                // later against an already emptied queue.
                reportTimer.cancel()
                reportTimerMap.remove(eventName)
                reportNow(reportBean, callback)
            } else {
                // Only the callback is replaced. The timer keeps its first bean and its original
                // delay, so later beans do not push the send time back.
                reportTimer.setCallBack(callback)
            }
        }
    }

    /**
     * 构建定时器
     */
    private fun buildTimer(
        reportBean: ReportBean,
        callback: ((reportBean: List<ReportComposeBean>) -> Unit)?,
    ): ReportTimer {
        val reportTimer = ReportTimer(reportBean, callback)
        // When the delay passes, the task sends using the bean and callback stored on the timer,
        // which includes any callback set later through setCallBack.
        reportTimer.schedule(object : TimerTask() {
            override fun run() {
                ReportUtils.log("定时器准备上报(Delayed)， eventName = ${reportTimer.reportItem.eventName}")
                startReport(reportTimer.reportItem, reportTimer.back)
            }
        }, reportBean.getReportDelayed())
        return reportTimer
    }

    /*
        定时器到时间进行上报
     */
    internal fun startReport(reportBean: ReportBean, callback: ((reportBean: List<ReportComposeBean>) -> Unit)?) {
        try {
            lock.writeLock().lock()
            //移除定时器
            reportTimerMap.remove(reportBean.eventName)
            ReportUtils.log("当前定时器还有：${reportTimerMap.size} 个")

            reportNow(reportBean, callback)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            lock.writeLock().unlock()
        }

    }

    private fun reportNow(reportBean: ReportBean, callback: ((reportBean: List<ReportComposeBean>) -> Unit)?) {
        // Sends the whole queued list for the event, not just the triggering bean, formatted into
        // composed entries; the list leaves the queue, so the same data is not sent again.
        val reportBeanList = reportQueue.remove(reportBean.eventName)
        ReportUtils.log("上报的数据条数(Delayed)， num = ${reportBeanList?.size ?: 0}")
        executeReport(formatData(reportBeanList), callback)
    }

    override fun report(reportBeanList: List<ReportBean>, callback: ((reportBean: List<ReportComposeBean>) -> Unit)?) {
    }
}
