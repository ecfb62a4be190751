package com.dorlalio.takeaways.module.update

import android.content.Intent
import android.os.Looper
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.mine.activity.AboutUsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * "Check for updates" on the About screen: a newer version from the server shows the update
 * dialog, the version the app already has does not.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @After
    fun forget() = BackendStandIn.get().reset()

    private fun checkForUpdate(): AboutUsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AboutUsActivity::class.java)
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java, intent).setup().get()
        activity.findViewById<android.view.View>(R.id.update).performClick()
        // the answer comes back on the main thread
        val deadline = System.currentTimeMillis() + 5000
        while (BackendStandIn.get().requests("/1.0/config/appversion/android").isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    @Test
    fun aNewerVersionShowsTheUpdateDialog() {
        BackendStandIn.get().put(
            "/1.0/config/appversion/android",
            "{\"check_upgrade\": 1, \"cal_upgrade\": 1, \"version\": \"9.9.9\", \"upgrade\": \"Faster checkout\"}"
        )
        checkForUpdate()
        val dialog = ShadowDialog.getShownDialogs().last { it is UpdateVersionDialog }
        assertTrue(dialog.isShowing)
        assertEquals("9.9.9", dialog.findViewById<android.widget.TextView>(R.id.tvVersion).text.toString())
        assertEquals("Faster checkout", dialog.findViewById<android.widget.TextView>(R.id.updateVersionMsg).text.toString())
    }

    @Test
    fun theSameVersionShowsNoDialog() {
        checkForUpdate()
        assertTrue(ShadowDialog.getShownDialogs().none { it is UpdateVersionDialog })
        // the version parameter the server compares with
        assertTrue(BackendStandIn.get().requests("/1.0/config/appversion/android")[0].query.startsWith("version="))
    }
}
