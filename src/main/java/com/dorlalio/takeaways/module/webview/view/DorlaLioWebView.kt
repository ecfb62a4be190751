/*
 * A WebView whose every constructor applies the same settings and then offers pages a JavaScript
 * bridge. JavaScript, DOM storage, databases, file access and geolocation are enabled, and the
 * user agent is rebuilt from the platform default. The bridge named AndroidApi is attached only
 * when the hosting activity implements JavaScriptInterface.JavaScriptInterfaceListener, so it
 * relays page calls to that activity.
 */
package com.dorlalio.takeaways.module.webview.view

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.module.webview.common.JavaScriptInterface
import com.dorlalio.takeaways.utils.DorlaLioUtils

/**
 *
 * @Desc ：WebView
 */
class DorlaLioWebView : WebView {

    companion object {

        /**
         * On API 21 and 22 the WebView is created with a fresh configuration context
         */
        private fun getFixedContext(context: Context): Context {
            // The context swap happens before super runs, so the WebView itself is built on the
            // returned context.
            val api = Build.VERSION.SDK_INT
            if (api == 21 || api == 22) {
                return context.createConfigurationContext(Configuration())
            }
            return context
        }

    }

    /**
     * Settings must be applied before the interface is added, and each constructor repeats the
     * same two steps in that order.
     */
    constructor(context: Context) : super(getFixedContext(context)) {
        initWebSetting()
        addInterface()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(getFixedContext(context), attributeSet) {
        initWebSetting()
        addInterface()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(getFixedContext(context), attributeSet, defStyleAttr) {
        initWebSetting()
        addInterface()
    }

    /**
     * init webView setting
     */
    private fun initWebSetting() {
        // The safe call skips all setup if settings is null.
        settings?.run {
            javaScriptEnabled = true
            allowFileAccess = true//设置可以访问文件
            setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)

            setDisplayZoomControls(true)
            loadWithOverviewMode = true//自适应屏幕
            useWideViewPort = true//设置WebView推荐使用的窗口。使页面适合WebView
            cacheMode = WebSettings.LOAD_DEFAULT//默认缓存模式
            javaScriptCanOpenWindowsAutomatically = true//允许JS自动打开窗口
            databaseEnabled = true
            domStorageEnabled = true
            setGeolocationEnabled(true)

            // The default agent is passed through DorlaLioUtils.buildWebViewUserAgent and logged
            // before it replaces the original.
            val ua = userAgentString
            val newUa = DorlaLioUtils.buildWebViewUserAgent(ua)
            LogUtils.dTag(this.javaClass.simpleName, newUa)
            userAgentString = newUa
        }
    }

    private fun addInterface() {
        // The activity is looked up from the view's context; if it does not implement the
        // listener, pages get no AndroidApi object.
        val listener = ActivityUtils.getActivityByContext(context)
        if (listener is JavaScriptInterface.JavaScriptInterfaceListener) {
            val javaScriptInterface = JavaScriptInterface(this)
            javaScriptInterface.setJavaScriptInterfaceListener(listener)
            this.addJavascriptInterface(javaScriptInterface, "AndroidApi")
        }
    }

}
