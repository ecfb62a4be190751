/*
 * Keeps IMAppManager's list of live activities in step with activity creation and destruction; the
 * other lifecycle events do nothing.
 */
package com.dorlalio.im.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录打开中的页面(IMAppManager)
 */
public class IMActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only activities created while this callback is registered on the Application enter the
        // list.
        IMAppManager.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the activity so the list holds no destroyed pages.
        IMAppManager.remove(activity);
    }
}
