/*
 * Drives the about-us screen, and the test configuration screen it leads to, inside a started app.
 * The test follows the intents each tap starts and reads back what the configuration screen saved.
 */
package com.dorlalio.takeaways.module.mine

import android.widget.TextView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.common.dev.DevConfigActivity
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.login.AccountTest
import com.dorlalio.takeaways.module.login.AccountTest.started
import com.dorlalio.takeaways.module.mine.activity.AboutUsActivity
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * About us (opened from the Mine tab's list as MineHelper opens it): the privacy, agreement and
 * about pages open in the web view, and the test configuration screen saves what was set.
 */
@RunWith(RobolectricTestRunner::class)
class AboutUsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every test starts from a running app and closes its activities afterwards.
     */
    @Before
    fun start() = AccountTest.appStarted()

    @After
    fun clean() = AccountTest.closeAll()

    @Test
    fun aboutUsOpensPrivacyAgreementAndTheTestConfiguration() {
        AboutUsActivity.start(AccountTest.host())
        val about = started(AboutUsActivity::class.java)

        // The privacy page is built and its title read; the other two pages are checked only by
        // the URL in their intents.
        about.get().privacy.performClick()
        val privacy = started(WebViewActivity::class.java)
        // The web view shows the about_privacy text as its title.
        assertEquals(app.getString(R.string.about_privacy), privacy.findViewById<TextView>(R.id.common_tv_title).text.toString())
        assertEquals(BusinessHelper.getPrivacyAgreement(), privacy.intent.getStringExtra(WebViewActivity.URL_NAME))
        about.get().userAgreement.performClick()
        // nextStartedActivity takes each recorded intent once, so each tap's intent is read right
        // after the tap.
        assertEquals(BusinessHelper.getUserAgreement(), shadowOf(app).nextStartedActivity.getStringExtra(WebViewActivity.URL_NAME))
        about.get().aboutUs.performClick()
        assertEquals(BusinessHelper.getAboutUsUrl(), shadowOf(app).nextStartedActivity.getStringExtra(WebViewActivity.URL_NAME))

        about.get().testConfig.performClick()
        val dev = started(DevConfigActivity::class.java)
        // One tap turns the home reset switch on, which the saved homeResetOpen must then show.
        dev.get().homeResetSwitch.performClick()
        dev.get().homeResetTime.setText("30")
        // Saving finishes the screen.
        dev.get().devConfigSave.performClick()
        assertTrue(dev.isFinishing)
        // The saved config reads the typed "30" back as the number 30L.
        val saved = DorlaLioUtils.getDevConfigInfo()!!
        assertTrue(saved.homeResetOpen)
        assertEquals(30L, saved.homeResetTime)
    }

    @Test
    fun anEmptyResetTimeIsSavedWithoutACrash() {
        DevConfigActivity.start(AccountTest.host())
        val dev = started(DevConfigActivity::class.java)
        // An empty field must not break parsing the number.
        dev.get().homeResetTime.setText("")
        dev.get().devConfigSave.performClick()
        // The save still goes through and finishes the screen.
        assertTrue(dev.isFinishing)
    }
}
