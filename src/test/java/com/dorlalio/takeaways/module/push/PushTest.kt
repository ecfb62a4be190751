/*
 * Drives push handling by sending the broadcasts the JPush service would send to the app's
 * receiver. Each broadcast is followed by idling the main looper, and the test then reads which
 * activity was started, the login state and the backend's log. Every test starts from cleared
 * preferences and a started app. It ends logged out with the backend reset.
 */
package com.dorlalio.takeaways.module.push

import android.content.Intent
import android.os.Looper
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.SPUtils
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.module.login.AccountTest
import com.dorlalio.takeaways.module.login.AccountTest.requests
import com.dorlalio.takeaways.module.login.AccountTest.waitFor
import com.dorlalio.takeaways.module.login.activity.QuickLoginActivity
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog

/**
 * Push through the JPush stand-in: the device registers when the user agrees to the privacy
 * policy and its id reaches the backend once the main screen is up; a notification the user opens
 * opens the screen its extras link to (the login page when nobody is logged in); a "loginOff"
 * push logs the user out. The test plays the JPush service by its broadcasts.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // a new install: no "push_init" left by a previous test's app, which had sent its own id
        SPUtils.getInstance().clear()
        AccountTest.appStarted()
    }

    @After
    fun clean() {
        // Closes the activities, logs out and resets the backend, so each test begins logged out
        // with the usual answers.
        AccountTest.closeAll()
        DorlaLioUtils.clearLoginInfo(false)
        BackendStandIn.get().reset()
    }

    /** What the JPush service sends the app's receiver. */
    private fun jpush(event: String, extras: String, title: String = "Order", content: String = "") {
        // The explicit package limits delivery to this app's receivers. The event name, title,
        // alert text and extras JSON ride as the extras JPush uses.
        app.sendBroadcast(Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.packageName)
            .putExtra("cn.jpush.android.EVENT", "cn.jpush.android.intent.$event")
            .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
            .putExtra("cn.jpush.android.ALERT", content)
            .putExtra("cn.jpush.android.EXTRA", extras))
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // caller's checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRegistrationIdReachesTheBackend() {
        // The device id is saved before the main screen starts.
        DorlaLioUtils.saveDeviceUUID("device-1")
        AccountTest.setUp(MainActivity::class.java)
        // the splash screen calls this when the user agrees to the privacy policy
        DorlaLioApplication.getApplicationObj().initAfterAgreesPrivacyPolicy()

        // An empty id would mean JPush never registered.
        val id = JPushInterface.getRegistrationID(app)
        assertTrue(id.isNotEmpty())
        val path = "/1.0/user/devices/Android/pushinfo"
        // a previous test's app may still post its own id to the shared stand-in
        waitFor("push info sent") { requests(path).any { it.body.contains(id) } }
        // The same id is also kept locally, read back through getPushId(1).
        assertEquals(id, DorlaLioUtils.getPushId(1))
    }

    /**
     * Extras as a push carries them: a type and an app link to store 101.
     */
    private val shopLink = "{\"type\":\"store\",\"link\":\"egetsapp://redirect/shopdetail?id=101\"}"

    @Test
    fun anOpenedNotificationOpensTheScreenItsExtrasName() {
        AccountTest.logIn()
        AccountTest.host()
        jpush("NOTIFICATION_OPENED", shopLink)

        // Opening the notification starts exactly one activity, read here.
        val started = shadowOf(app).nextStartedActivity
        // The link's scheme is replaced by the app's own before starting, and the package manager
        // resolves the result to StoreActivity.
        assertEquals("egetstakeaways://redirect/shopdetail?id=101", started.dataString)
        assertEquals(StoreActivity::class.java.name, app.packageManager.resolveActivity(started, 0)?.activityInfo?.name)
    }

    @Test
    fun loggedOutItOpensTheLoginPage() {
        AccountTest.host()
        jpush("NOTIFICATION_OPENED", shopLink)

        // With nobody logged in, the login screen starts instead of the linked one.
        assertEquals(QuickLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aNotificationWithoutExtrasIsSkipped() {
        AccountTest.logIn()
        AccountTest.host()
        // Empty extras, whether received or opened, neither log out nor start anything.
        jpush("NOTIFICATION_RECEIVED", "")
        jpush("NOTIFICATION_OPENED", "")

        assertTrue(DorlaLioUtils.isHasLogin())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aLoginOffPushLogsOut() {
        AccountTest.logIn()
        AccountTest.host()
        jpush("NOTIFICATION_RECEIVED", "{\"type\":\"loginOff\"}", "Signed out", "Your account signed in elsewhere")

        // A received push typed loginOff clears the login and leaves a dialog showing.
        assertFalse(DorlaLioUtils.isHasLogin())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
