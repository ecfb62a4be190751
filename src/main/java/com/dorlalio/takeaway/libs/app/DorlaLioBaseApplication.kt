/*
 * Application base that publishes itself in a static field and offers opt-in setup helpers: an
 * RxJava global error handler, a file-based crash handler and a WebView setup. None of the helpers
 * runs unless a subclass calls it.
 */
package com.dorlalio.takeaway.libs.app

import android.content.Context

import com.dorlalio.library.base.base.BaseApplication
import com.dorlalio.common.crash.DorlaLioCrashHandler
import com.dorlalio.library.base.utils.WebViewUtils

import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * BaseApplication
 * use : Kotlin Application
 */
open class DorlaLioBaseApplication : BaseApplication() {
    override fun attachBaseContext(base: Context) {
        // Assigned before super so the static reference exists as early as possible; reading it
        // before this throws UninitializedPropertyAccessException.
        application = this
        super.attachBaseContext(base)
    }

    protected fun initRxError() {
        // Printing the stack trace keeps undeliverable RxJava errors from going to the default
        // handler and crashing the app.
        RxJavaPlugins.setErrorHandler { e -> e.printStackTrace() }
    }

    protected fun initCrash(filePath: String?) {
        filePath?.let {
            // A null path leaves the default uncaught exception handler unchanged.
            Thread.setDefaultUncaughtExceptionHandler(DorlaLioCrashHandler(it))
        }
    }

    protected fun fixWebViewBugInMultiProcessAfterAndroid9() {
        WebViewUtils.initWebView(this)
    }

    companion object {
        lateinit var application: DorlaLioBaseApplication
    }
}
