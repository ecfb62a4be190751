/*
 * Debounces taps app-wide with one shared timestamp: any tap within 500 ms of the last accepted
 * tap counts as fast.
 */
package com.dorlalio.im.utils;

public class IMOnClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = 0;

    /**
     * 两次点击间隔小于500毫秒时为快速点击
     */
    public static synchronized boolean isClickFast() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        // Only accepted taps move the timestamp, so rapid taps cannot keep extending the block;
        // taps at 0, 300 and 600 ms give false, true, false.
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
