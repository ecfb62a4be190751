/*
 * Lazily creates one shared thread pool and runs report work on it. A new executor is built
 * whenever none exists or the previous one has been shut down.
 */
package com.dorlalio.library.report.thread

import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class ReportThreadPoolManager private constructor(){

    companion object {
        private val reportThreadPoolManager by lazy { ReportThreadPoolManager() }
        fun get() : ReportThreadPoolManager = reportThreadPoolManager
    }

    /**
     * Stays null until the first execute call and is replaced when found shut down.
     */
    private var threadPoolExecutor: ThreadPoolExecutor? = null
    /**
     * With an unbounded LinkedBlockingQueue the pool keeps at most these 5 core threads and queues
     * extra tasks, so maximumPoolSize and keepAliveTime never add threads.
     */
    private val corePoolSize = 5
    private val maximumPoolSize = 10
    private val keepAliveTime = 1L

    fun execute(runnable: Runnable){
        if (threadPoolExecutor == null || threadPoolExecutor!!.isShutdown){
            // rejected tasks run on a new thread of their own
            threadPoolExecutor = ThreadPoolExecutor(
                    corePoolSize, maximumPoolSize, keepAliveTime,
                    TimeUnit.MINUTES, LinkedBlockingQueue(), Executors.defaultThreadFactory()
            ) { r, _ -> Thread(r).start() }
        }

        threadPoolExecutor?.execute(runnable)
    }

}
