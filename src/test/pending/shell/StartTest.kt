package com.dorlalio.takeaways.module.splash

import android.content.Intent
import android.view.View
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.privacy.PrivacyPolicyDialog
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The start: the launcher opens the splash; on first start the privacy policy asks for consent,
 * then the main screen opens with its tabs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class StartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @Before
    fun setUp() {
        BackendStandIn.get().reset()
    }

    private fun launchIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    private fun startSplash(): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, launchIntent()).setup().get()

    @Test
    fun firstStartAsksForConsentThenOpensMainWithItsTabs() {
        val splash = startSplash()
        waitUntil { ShadowDialog.getLatestDialog() is PrivacyPolicyDialog }

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.commonConfirmConfirm).performClick()

        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertTrue(EGetSSPUtils.getBoolean("privacy_policy"))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        listOf(R.id.mainTabHomeView, R.id.mainTabTakeawayView, R.id.mainTabOrderView, R.id.mainTabMineView).forEach {
            assertEquals(View.VISIBLE, main.findViewById<View>(it).visibility)
        }
    }

    @Test
    fun aSecondStartDoesNotAskAgain() {
        EGetSSPUtils.put("privacy_policy", true)
        val splash = startSplash()

        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertFalse(ShadowDialog.getLatestDialog() is PrivacyPolicyDialog)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusingTheConsentClosesTheApp() {
        val splash = startSplash()
        waitUntil { ShadowDialog.getLatestDialog() is PrivacyPolicyDialog }

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.commonConfirmCancel).performClick()

        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertFalse(EGetSSPUtils.getBoolean("privacy_policy"))
    }

    @Test
    fun withASplashBannerSkipOpensMainOnce() {
        EGetSSPUtils.put("privacy_policy", true)
        BusinessHelper.saveSplashBanner(listOf(BannerBean("https://img.takeaway.example/banner/launch.png")))
        val splash = startSplash()

        waitUntil { splash.findViewById<View>(R.id.splashSkip).visibility == View.VISIBLE }
        splash.findViewById<View>(R.id.splashSkip).performClick()

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        Thread.sleep(1200)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
