package com.dorlalio.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The older screens that are open, in the order they opened; they add and remove themselves.
 */
public class ActivityCollector {

    public static List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // No duplicates. Adding a screen again keeps its first place.
        if (!activityList.contains(activity)) activityList.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    public static Activity getTopActivity() {
        // Null when no screen is open. The last one added counts as the top.
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }
}
