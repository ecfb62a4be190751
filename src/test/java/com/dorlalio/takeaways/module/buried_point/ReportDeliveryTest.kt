package com.dorlalio.takeaways.module.buried_point

import android.os.Looper
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.module.common.helper.DorlaLioReportHelper
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Analytics: buried points posted with reportNow are stored, flushed and delivered to the report
 * server (the stand-in, by the app's server setting); the user events of DorlaLioReportHelper go
 * out at once.
 */
@RunWith(RobolectricTestRunner::class)
class ReportDeliveryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Started once for the class; these tests put no routes of their own.
            BackendStandIn.start()
        }
    }

    /**
     * Polls for up to 10 seconds and returns null rather than failing, so the caller can report
     * every path seen.
     */
    private fun waitFor(path: String, text: String): String? {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            BackendStandIn.get().requests(path).firstOrNull { it.body.contains(text) }?.let { return it.body }
            // Runs the main looper so report work posted to it goes ahead.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun buriedPointsReachTheReportServer() {
        // reportNow sends the point at once instead of leaving it stored.
        BuriedPointDelegate.getInstance().postReportBean("home.view", reportNow = true)
        BuriedPointDelegate.getInstance().postReportBean(
            BuriedPointDelegate.buildReportBean("store.click.banner", hashMapOf<String, Any>("store_id" to 101)), reportNow = true
        )
        // A null path gives every request; their paths form the failure message.
        assertTrue(BackendStandIn.get().requests(null).map { it.path }.toString(), waitFor("/1.1/r.json", "home.view") != null)
        // Spaces are stripped so the key and value checks do not depend on JSON formatting.
        val sent = waitFor("/1.1/r.json", "store.click.banner")!!.replace(" ", "")
        // the event type is the second part of the name; the map goes out as the event log
        assertTrue(sent, sent.contains("\"event\":\"click\"") && sent.contains("\"store_id\":101"))
    }

    @Test
    fun aUserEventGoesOutAtOnce() {
        DorlaLioReportHelper.registerUserActive()
        // User events go to /1.0/r.json, buried points to /1.1/r.json.
        assertTrue(waitFor("/1.0/r.json", "user.register") != null)
    }
}
