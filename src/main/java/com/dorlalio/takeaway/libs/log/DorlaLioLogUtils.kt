/*
 * Writes a debug-level log line under the given tag through LogUtils.
 */
package com.dorlalio.takeaway.libs.log

import com.blankj.utilcode.util.LogUtils

/**
 * 调试日志。
 */
object DorlaLioLogUtils {

    fun writeLog(tag: String, message: String?) {
        LogUtils.dTag(tag, message)
    }
}
