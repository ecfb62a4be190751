/*
 * Runs background tasks on one shared ThreadPoolExecutor that the lazily created singleton
 * returned by getInstance holds. The executor is built on the first execute call and rebuilt if it
 * has been shut down. It uses an unbounded LinkedBlockingQueue, so work beyond the five core
 * threads waits in the queue. Any task the executor rejects is started on its own new Thread.
 */
package com.dorlalio.im.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    private int mCorePoolSize = 5;
    private int mMaximumPoolSize = 10;
    private long mKeepAliveTime = 1;
    private ThreadPoolExecutor mThreadPoolExecutor;

    private ThreadPoolManager(){

    }

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM's
     * class-initialization rules ensure exactly one ThreadPoolManager is created even when several
     * threads call at once.
     */
    private static class ThreadPoolManagerTool{
        private static ThreadPoolManager sThreadPoolManager=new ThreadPoolManager();
    }

    public static ThreadPoolManager getInstance(){
        return ThreadPoolManagerTool.sThreadPoolManager;
    }

    /**
     * 将任务加入到 线程池 队列中
     *
     * @param runnable
     */
    public void execute(Runnable runnable) {
        // A null task is ignored silently rather than passed to ThreadPoolExecutor.execute, which
        // would throw NullPointerException.
        if (runnable == null) {
            return;
        }

        // The executor is created on first use and replaced whenever it has been shut down, so
        // callers can keep submitting through the same manager afterwards.
        if (mThreadPoolExecutor == null || mThreadPoolExecutor.isShutdown()) {
            mThreadPoolExecutor = new ThreadPoolExecutor
                    (mCorePoolSize,// 线程池创建的核心线程数
                            mMaximumPoolSize,// 线程池最大线程数
                            mKeepAliveTime, // 当前线程池数量超过 corePoolSize 时，多余的空闲线程的存活时间
                            TimeUnit.MINUTES,// 存活时间 时间单位（分钟）
                            new LinkedBlockingQueue<Runnable>(),
                            // 工作队列中存放提交的 Runnable
                            Executors.defaultThreadFactory(),// 创建线程 工厂
                            new RejectedExecutionHandler() {
                                @Override
                                public void rejectedExecution(Runnable r, //要执行的任务
                                                              ThreadPoolExecutor executor //当前的线程池
                                ) {
                                    // A rejected task is never dropped or turned into an
                                    // exception: it runs on a fresh thread outside the pool.
                                    new Thread(r).start();
                                }
                            });
        }
         // 将 run 任务放到 工作队列中
        mThreadPoolExecutor.execute(runnable);
    }


}
