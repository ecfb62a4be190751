/*
 * Keeps a synchronized static list of live activities, filled by the lifecycle callbacks, and
 * finishes every activity whose class matches a given class.
 */
package com.dorlalio.im.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开中的页面(由IMActivityLifecycleCallbacks维护)，用于按类关闭页面
 */
public class IMAppManager {

    private static final List<Activity> sActivityList = new ArrayList<>();

    static synchronized void add(Activity activity) {
        sActivityList.add(activity);
    }

    static synchronized void remove(Activity activity) {
        sActivityList.remove(activity);
    }

    /**
     * 关闭某个类的所有页面
     */
    public static synchronized void finish(Class<? extends Activity> clazz) {
        // The loop runs over a copy, so list changes made while pages finish cannot disturb it.
        for (Activity activity : new ArrayList<>(sActivityList)) {
            // The match is on the exact class, so subclasses stay open; pages already finishing
            // are skipped.
            if (activity.getClass() == clazz && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
