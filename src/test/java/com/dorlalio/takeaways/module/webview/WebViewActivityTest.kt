/*
 * Tests WebViewActivity under Robolectric by launching it the way the app does. A plain host
 * activity calls start, the intent it fires is replayed to build a real WebViewActivity, and the
 * web view's shadow reports the URL that was loaded. Each test opens its own activity through
 * open, after BackendStandIn has been started once for the class.
 */
package com.dorlalio.takeaways.module.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.webview.common.JavaScriptInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Web pages: the "About us" page the app builds opens in the in-app web view with the language
 * parameter; an app scheme is handed to the system instead of being loaded; the base info (the
 * session) goes to the app's own pages only.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * Capturing the intent from the host's shadow, rather than building one by hand, means the
     * activity sees exactly the extras that start puts in.
     */
    private fun open(url: String, title: String?): WebViewActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebViewActivity.start(host, url, title)
        val started: Intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
    }

    /**
     * lastLoadedUrl stays null when the web view loaded nothing, which the app-scheme test relies
     * on.
     */
    private fun WebViewActivity.loaded() = shadowOf(findViewById<WebView>(R.id.webView)).lastLoadedUrl

    @Test
    fun aboutUsPageOpensWithTheLanguage() {
        val activity = open(BusinessHelper.getAboutUsUrl(), "About us")
        val loaded = Uri.parse(activity.loaded())
        assertEquals("11", loaded.getQueryParameter("type"))
        // Any non-empty lang passes, so the test does not depend on the device language.
        assertTrue(!loaded.getQueryParameter("lang").isNullOrEmpty())
        assertEquals("About us", activity.findViewById<TextView>(R.id.common_tv_title).text.toString())
    }

    @Test
    fun anAppSchemeGoesToTheSystem() {
        val activity = open("weixin://dl/business", null)
        assertNull(activity.loaded())
        // Instead of loading the URL, the activity starts another activity whose data keeps the
        // original scheme.
        assertEquals("weixin", shadowOf(activity).nextStartedActivity.data?.scheme)
    }

    @Test
    fun baseInfoGoesOnlyToTheAppsOwnPages() {
        val own = open(BusinessHelper.getAboutUsUrl(), "About us")
        // The own page gets base info as text containing a quoted lang key.
        assertTrue(JavaScriptInterface(own.findViewById(R.id.webView)).getBaseInfo(null).contains("\"lang\""))
        val payment = open("https://pay.example/checkout", null)
        // A page on another host gets an empty string rather than null.
        assertEquals("", JavaScriptInterface(payment.findViewById(R.id.webView)).getBaseInfo(null))
    }
}
