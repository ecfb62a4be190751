package com.dorlalio.takeaways.module.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * What the account tests share. Logging in: [logIn] stores what the app's login flow stores
 * (LoginPresenter.loginSuccess: DorlaLioUtils.saveLogin with the token, then saveCustomer with the
 * profile), using the backend stand-in's own data files, so every screen sees a logged-in user.
 */
object AccountTest {

    /**
     * A relative path, so it resolves against the test run's working directory.
     */
    const val DATA = "stubs/com/dorlalio/backend/data/"

    fun logIn() {
        DorlaLioUtils.saveLogin(Gson().fromJson(File(DATA + "account_login.json").readText(), LoginBean::class.java))
        DorlaLioUtils.saveCustomer(Gson().fromJson(File(DATA + "account_user.json").readText(), Customer::class.java))
    }

    /** The SMS the stand-in "sent": the code in its data file. */
    fun smsCode(): String =
        JsonParser.parseString(File(DATA + "account_sms.json").readText()).asJsonObject["sms_code"].asString

    /** Runs the main looper until the condition holds (HTTP answers come on RxJava's io threads). */
    fun waitFor(what: String, done: () -> Boolean) {
        // A 10-second deadline. The timeout message carries the last toast, which usually names
        // the server's refusal.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what (last toast: ${ShadowToast.getTextOfLatestToast()})")
            // idle runs the callbacks the io threads posted. The short sleep lets those threads
            // make progress between checks.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Controllers in creation order. This object outlives every test, so closeAll must empty it.
     */
    private val built = mutableListOf<ActivityController<out Activity>>()

    /**
     * The activity the app started last (waiting for it, as a start may follow an HTTP answer),
     * checked to be [cls], set up as the system would.
     */
    fun <T : Activity> started(cls: Class<T>): T {
        val app = RuntimeEnvironment.getApplication()
        // peek does not consume the intent, so it is still there to take and check once it
        // appears.
        waitFor("${cls.simpleName} started") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        // Checked before building, so a wrong screen fails here with its class name rather than
        // later.
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().also { built.add(it) }.get()
    }

    /**
     * Ends the activities [started], [setUp] and [host] set up, as leaving them would (so they leave the
     * EventBus and no later test's events reach them). Call it after each test.
     */
    fun closeAll() {
        // Newest first, as a back stack unwinds. runCatching keeps one failing controller from
        // leaving the rest alive.
        built.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        built.clear()
    }

    /**
     * The app runs in English (its settings outlive Robolectric's per-test applications, so an
     * earlier test may have left another language); a test that wants Chinese switches to it.
     * Call it first in each test.
     */
    fun appStarted() {
        // Call this first in each test, as its comment says: an earlier test may have left another
        // language in the app's stored settings.
        DorlaLioLanguageUtils.updateLocaleLanguage(RuntimeEnvironment.getApplication(), DorlaLioConstant.LANGUAGE_EN)
    }

    /** [cls] set up as the system would (as the app's own launch of it), to be ended by [closeAll]. */
    fun <T : Activity> setUp(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { built.add(it) }.get()

    /** An activity to start screens from, as the app does (never from the application context). */
    fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().also { built.add(it) }.get()

    fun requests(path: String) = BackendStandIn.get().requests(path)
}
