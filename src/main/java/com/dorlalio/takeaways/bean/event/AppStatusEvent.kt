/*
 * Carries the app's foreground or background status as one of the two string constants below.
 */
package com.dorlalio.takeaways.bean.event

/**
 * App 状态事件
 *
 */
class AppStatusEvent(var status: String) {
    companion object {
        const val APP_STATUS_ON_FOREGROUND: String = "onForeground"
        const val APP_STATUS_ON_BACKGROUND: String = "onBackground"
    }
}
