package com.dorlalio.takeaways.module.push

import android.os.Looper
import cn.jpush.android.api.NotificationMessage
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.module.login.activity.QuickLoginActivity
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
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

/**
 * Push (JPush stand-in: the test plays the JPush service): a registration id is sent to the
 * backend once the main screen is up; an opened notification opens the page its extras link to,
 * or the login page when nobody is logged in.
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

    @After
    fun clean() {
        DorlaLioUtils.clearLoginInfo(false)
        BackendStandIn.get().reset()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theRegistrationIdReachesTheBackend() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        DorlaLioUtils.saveDeviceUUID("device-1")
        EGetSSPUtils.put("push_init", false)

        EGetSJPushReceiver().onRegister(app, "jpush-reg-1")

        val path = "/1.0/user/devices/Android/pushinfo"
        waitFor("push info sent") { BackendStandIn.get().requests(path).isNotEmpty() }
        assertTrue(BackendStandIn.get().requests(path)[0].body.contains("jpush-reg-1"))
    }

    private fun openNotification() {
        EGetSJPushReceiver().onNotifyMessageOpened(app, NotificationMessage().apply {
            notificationTitle = "Order"
            notificationExtras = "{\"type\":\"order\",\"link\":\"https://h5.foodorder.example/order/1\"}"
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anOpenedNotificationOpensItsLink() {
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "account-token-1001" })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openNotification()
        val started = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
    }

    @Test
    fun loggedOutItOpensTheLoginPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openNotification()
        val started = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(QuickLoginActivity::class.java.name, started.component?.className)
    }
}
