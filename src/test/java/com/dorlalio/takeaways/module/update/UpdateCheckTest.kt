package com.dorlalio.takeaways.module.update

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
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
 * dialog, the version the app already has does not; a forced update can't be cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {

    companion object {
        /**
         * The endpoint the version check calls: tests put answers on it and read the requests
         * recorded for it.
         */
        private const val PATH = "/1.0/config/appversion/android"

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
        // setup() takes the activity through create, start and resume, so its views exist and take
        // clicks.
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.update).performClick()
        // the answer comes back on the main thread
        val deadline = System.currentTimeMillis() + 10000
        while (BackendStandIn.get().requests(PATH).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        // A single idle() runs only what is already queued, so 50 rounds of idling with 20 ms
        // sleeps give the answer at least about a second to be posted back to the main looper.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    /**
     * last throws when no UpdateVersionDialog was shown, which fails the test; if several were
     * shown, it takes the newest.
     */
    private fun updateDialog() = ShadowDialog.getShownDialogs().last { it is UpdateVersionDialog }

    @Test
    fun aNewerVersionShowsTheUpdateDialog() {
        // Only cal_upgrade differs from the forced case (1 here, 2 there), and that alone turns
        // the cancel button from VISIBLE to GONE.
        BackendStandIn.get().put(PATH, "{\"check_upgrade\": 1, \"cal_upgrade\": 1, \"version\": \"9.9.9\", \"upgrade\": \"Faster checkout\"}")
        checkForUpdate()
        val dialog = updateDialog()
        assertTrue(dialog.isShowing)
        assertEquals("9.9.9", dialog.findViewById<TextView>(R.id.tvVersion).text.toString())
        assertEquals("Faster checkout", dialog.findViewById<TextView>(R.id.updateVersionMsg).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.updateVersionCancel).visibility)
    }

    @Test
    fun theSameVersionShowsNoDialog() {
        checkForUpdate()
        assertTrue(ShadowDialog.getShownDialogs().none { it is UpdateVersionDialog })
        // the version the server compares with
        assertTrue(BackendStandIn.get().requests(PATH)[0].query.startsWith("version="))
    }

    @Test
    fun aForcedUpdateCannotBeCancelled() {
        BackendStandIn.get().put(PATH, "{\"check_upgrade\": 1, \"cal_upgrade\": 2, \"version\": \"9.9.9\", \"upgrade\": \"Required\"}")
        checkForUpdate()
        assertEquals(View.GONE, updateDialog().findViewById<View>(R.id.updateVersionCancel).visibility)
    }
}
