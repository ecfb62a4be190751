/*
 * Keeps AppManager's activity registry in step with the activity lifecycle. An activity is added
 * when it is created, added again on each resume, and removed when it is destroyed. The other
 * callbacks do nothing.
 */
package com.dorlalio.library.base.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Activity 生命周期回调：在 AppManager 中登记创建、回到前台与销毁的 Activity。
 */
public class BaseActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        AppManager.INSTANCE.addActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Adds the activity on every resume as well as on creation; AppManager.addActivity decides
        // how a repeated add is handled.
        AppManager.INSTANCE.addActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        AppManager.INSTANCE.removeActivity(activity);
    }
}
