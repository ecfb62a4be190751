/*
 * Shared machinery for report queues. Subclasses keep pending beans in reportQueue, keyed by event
 * name and guarded by the write lock, and decide when a list is sent. formatData groups a list
 * into one ReportComposeBean per name, in first-seen order. executeReport turns those groups into
 * one JSON object keyed by name and hands it, with headers, to ReportDelegate. Lookups in
 * getReportInQueue run on ReportThreadPoolManager, and its callbacks come back through handler.
 */
package com.dorlalio.library.report.queue

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.dorlalio.library.report.ReportDelegate
import com.dorlalio.library.report.entity.ReportBean
import com.dorlalio.library.report.entity.ReportComposeBean
import com.dorlalio.library.report.thread.ReportThreadPoolManager
import com.dorlalio.library.report.utils.ReportUtils
import java.util.concurrent.locks.ReentrantReadWriteLock
import org.json.JSONObject

abstract class ReportBaseQueue(private val reportDelegate: ReportDelegate) {

    /**
     * Upper bound on beans per batch; ReportCountQueue sends a list once it reaches this size,
     * even if that is below the bean's reportCount.
     */
    protected val maxDataNumService = 16//服务端数据条数上限处理能力最大值

    /**
     * Only the write lock is taken in the shown code, so every access is exclusive.
     */
    protected val lock = ReentrantReadWriteLock() //读写锁
    protected val reportQueue = HashMap<String, MutableList<ReportBean>>()

    protected val handler: Handler by lazy {
        // Bound to the looper of the thread that first reads the handler; a thread without a
        // looper gets the main looper.
        Handler(Looper.myLooper() ?: Looper.getMainLooper())
    }

    protected fun formatData(list: List<ReportBean>?): List<ReportComposeBean> {
        val result = mutableListOf<ReportComposeBean>()
        if (list == null || list.isEmpty()) return result
        list.forEach {
            val item = ReportComposeBean(it.eventName)
            // indexOf uses ReportComposeBean.equals, which matches by name. For example, beans
            // named a, b, a give two groups: a with two beans and b with one.
            val i = result.indexOf(item)
            val reportComposeBean = if (i < 0) {
                item.also {
                    result.add(it)
                }
            } else {
                result[i]
            }
            reportComposeBean.addData(it)
        }
        return result
    }

    abstract fun report(reportBean: ReportBean, callback: ((List<ReportComposeBean>) -> Unit)? = null)

    abstract fun report(reportBeanList:List<ReportBean>, callback: ((List<ReportComposeBean>) -> Unit)? = null)

    /**
     * 根据上报事件名称取出待处理的上报队列
     */
    open fun getReportListByName(eventName:String): List<ReportBean> {
        try {
            lock.writeLock().lock()
            // The stored list is returned as is; it is not removed from the queue.
            val value: List<ReportBean>? = reportQueue[eventName]
            if (!value.isNullOrEmpty()) return value
        }catch (e:Exception){
            e.printStackTrace()
        }finally {
            lock.writeLock().unlock()
        }
        // A missing or empty entry gives a new empty list.
        return mutableListOf()
    }

    /**
     * 异步从队列中获取属于该事件名称的上报队列
     */
    open fun getReportInQueue(reportBean: ReportBean, callback: ((List<ReportBean>) -> Unit)? = null){
        val eventName = reportBean.eventName
        // With an empty name the callback runs at once on the caller's thread.
        if (eventName.isEmpty()){
            callback?.invoke(mutableListOf() )
        }else{
            ReportThreadPoolManager.get().execute {
                val list = getReportListByName(reportBean.eventName)
                // The result is posted through handler, so the callback runs on that handler's
                // looper rather than on the pool thread.
                handler.post {
                    callback?.invoke(list)
                }
            }
        }
    }

    /**
     * 上报数据去重
     */
    fun judgeDuplicateRemove(reportBean: ReportBean, queueList: List<ReportBean>?): Boolean {
        val duplicateRemove = reportBean.getDuplicateRemove()
        // Duplicate removal applies only when the incoming bean turns it on and has a non-empty
        // key.
        if (!duplicateRemove || TextUtils.isEmpty(reportBean.getKeyForDuplicate())) return false
        if (queueList == null || queueList.isEmpty()) return false
        val size = queueList.size

        for (i in 0 until size){
            val item = queueList[i]
            // Each queued item compares its value under the incoming bean's key with the incoming
            // bean's value, and the first match stops the scan.
            if (item.eventValueIsExist(reportBean))
                return true
        }

        return false
    }

    protected fun executeReport(reportBean: ReportBean, callback: ((List<ReportComposeBean>) -> Unit)? = null){
        // Wraps the single bean in a one-group list so both overloads share the same sending path.
        executeReport(mutableListOf<ReportComposeBean>().also {
            it.add(ReportComposeBean(reportBean.eventName).also { r->
                r.addData(reportBean)
            })
        }, callback)
    }

    /**
     * 执行上报
     */
    protected fun executeReport(reportComposeBeanList : List<ReportComposeBean>, callback: ((List<ReportComposeBean>) -> Unit)? = null){
        try {
            if (reportComposeBeanList.isEmpty()) return
            var headers:Map<String,String>? = null
            val reportParamsObject = JSONObject()
            for (reportComposeBean in reportComposeBeanList){
                // Headers come from the first group that has any; headers in later groups are not
                // sent.
                if (headers.isNullOrEmpty()){
                    headers = reportComposeBean.getHeaders()
                }
                // Each group becomes one key, so a second group with the same name would replace
                // the first group's array.
                reportParamsObject.put(reportComposeBean.eventName, reportComposeBean.buildEventDataArray())
            }

            val requestBody = reportParamsObject.toString()
            ReportUtils.log("开始执行上报， requestBody = $requestBody")
            // The callback runs only when the delegate invokes its completion lambda, and it
            // receives the groups that were sent. If building the JSON or the delegate call
            // throws, the error is logged below and the callback does not run.
            reportDelegate.report(requestBody, headers){
                callback?.invoke(reportComposeBeanList)
            }
        }catch (e:Exception){
            e.printStackTrace()
            ReportUtils.log("开始执行上报出错： exception = ${e.message}")
        }
    }

}
