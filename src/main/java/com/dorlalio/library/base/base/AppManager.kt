/*
 * Keeps activities in the order they were last added, and currentActivity returns the newest one
 * that is still alive. Callers add an activity when it appears and remove it when it ends.
 */
package com.dorlalio.library.base.base

import android.app.Activity
import android.os.Build

object AppManager {
    private val activityList = ArrayList<Activity>()
    fun addActivity(activity: Activity?) {
        if (activity == null) {
            return
        }
        // Adding an activity again moves it to the end: [A,B,C] plus A gives [B,C,A]. If it is
        // already last, nothing changes.
        val i = activityList.indexOf(activity)
        if (i >= 0) {
            if (i != activityList.size - 1) {
                activityList.remove(activity)
                activityList.add(activity)
            }
        } else {
            activityList.add(activity)
        }
    }

    fun removeActivity(activity: Activity?) {
        if (activity == null) {
            return
        }
        activityList.remove(activity)
    }

    /**
     * Scans from newest to oldest. isDestroyed only exists from API 17, so older devices check
     * isFinishing alone. Returns null when the list is empty or every activity is finishing or
     * destroyed.
     */
    val currentActivity: Activity?
        get() {
            val list = activityList
            if (list.isNotEmpty()) {
                for (i in list.indices.reversed()) {
                    val activity = activityList[i]
                    if (!activity.isFinishing) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            return activity
                        } else if (!activity.isDestroyed) {
                            return activity
                        }
                    }
                }
            }
            return null
        }
}
