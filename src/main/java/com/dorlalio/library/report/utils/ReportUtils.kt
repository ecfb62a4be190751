/*
 * Writes debug logs, by default under the Report_Log tag. Null or empty messages are ignored, and
 * a null or empty tag is passed to Log.d as null.
 */
package com.dorlalio.library.report.utils

import android.util.Log

object ReportUtils {

    private const val REPORT_LOG_TAG = "Report_Log"

    fun log(message: String?) {
        log(REPORT_LOG_TAG, message)
    }

    fun log(tag: String?, message: String?) {
        if (message != null && message.isNotEmpty()) {
            if (tag == null || tag.isEmpty()) {
                Log.d(null, message)
            } else {
                Log.d(tag, message)
            }
        }
    }
}
