/*
 * Repeats a TimerTask at a fixed rate on a daemon Timer between start and stop, and can be started
 * again after a stop.
 */
package com.dorlalio.takeaways.service;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task every period milliseconds (the first time one period after start) until stop.
 */
public class MyTimeTask {

    private final long period;
    private final TimerTask task;
    private Timer timer;

    public MyTimeTask(long period, TimerTask task) {
        this.period = period;
        this.task = task;
    }

    public void start() {
        if (timer != null) return;
        // A daemon thread, so the timer never keeps the process alive by itself.
        timer = new Timer(true);
        // A fresh wrapper is made on each start because a TimerTask can be scheduled only once;
        // the given task is never scheduled itself, so it still runs after a stop and restart.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, period, period);
    }

    public void stop() {
        if (timer == null) return;
        timer.cancel();
        // A cancelled Timer cannot schedule again, so dropping it lets the next start build a new
        // one.
        timer = null;
    }
}
