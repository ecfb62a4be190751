/*
 * Tests two login widgets without a screen. InPutBoxLayoutView passes its callback the code only
 * once six digits are in. TimeCountTextView disables the button it is given for a 60-second
 * countdown and re-enables it afterwards. The countdown is driven by idling the main looper for
 * set spans of time.
 */
package com.dorlalio.takeaways.module.login

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.login.view.InPutBoxLayoutView
import com.dorlalio.takeaways.module.login.view.TimeCountTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The SMS code screen's rules: the code is submitted once all six digits are in; resend waits 60 s. */
@RunWith(RobolectricTestRunner::class)
class CaptchaInputTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun theCodeIsHandedOnOnlyWhenAllSixDigitsAreTyped() {
        val box = InPutBoxLayoutView(context)
        var code: String? = null
        box.setCompleteInPut { code = it }

        // Five digits are one short, so the callback is not called.
        box.editView.setText("24681")
        assertNull(code)
        box.editView.setText("2468109")
        // Seven digits typed: only the first six are passed on, so "2468109" arrives as "246810".
        assertEquals("246810", code)
    }

    @Test
    fun resendIsBlockedDuringTheCountdownAndFreedAfterIt() {
        val button = TextView(context)
        var started = false
        var finished = false
        // 60000 ms in total, ticking every 1000 ms.
        val count = TimeCountTextView(60000, 1000, button, context, "login")
        count.setStartListener { started = true }
        count.setFinishListener { finished = true }

        count.start()
        // At 30 s the countdown has started and the button is disabled, but it has not finished.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        assertTrue(started)
        assertFalse(button.isEnabled)
        assertFalse(finished)

        // A further 31 s makes 61 s, past the 60 s total. The finish has run, the button is
        // enabled again, and it shows the retry text.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        assertTrue(button.isEnabled)
        assertTrue(finished)
        assertEquals(context.getString(R.string.login_try_again), button.text.toString())
    }
}
