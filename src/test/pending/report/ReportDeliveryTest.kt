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
 * Analytics: a buried point posted with reportNow is stored, flushed and delivered to the report
 * server; the user events of DorlaLioReportHelper go out at once.
 */
@RunWith(RobolectricTestRunner::class)
class ReportDeliveryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private fun waitFor(path: String, text: String): Boolean {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            if (BackendStandIn.get().requests(path).any { it.body.contains(text) }) return true
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun aBuriedPointReachesTheReportServer() {
        BuriedPointDelegate.getInstance().postReportBean("home.view", reportNow = true)
        BuriedPointDelegate.getInstance().postReportBean("store.view", reportNow = true)
        assertTrue(waitFor("/1.1/r.json", "home.view"))
        assertTrue(waitFor("/1.1/r.json", "store.view"))
    }

    @Test
    fun aUserEventGoesOutAtOnce() {
        DorlaLioReportHelper.registerUserActive()
        assertTrue(waitFor("/1.0/r.json", "user.register"))
    }
}
