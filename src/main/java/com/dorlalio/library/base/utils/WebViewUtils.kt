/*
 * Gives WebView its own data directory, named from the process name, in each process other than
 * the main one on Android 9 and later.
 */
package com.dorlalio.library.base.utils

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView

object WebViewUtils {

    fun initWebView(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String? = Application.getProcessName()
            val packageName = context.packageName
            // The main process, whose name equals the package name, keeps the default directory;
            // the suffix must be set before any WebView is created in that process.
            if (!processName.isNullOrEmpty() && packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

}
