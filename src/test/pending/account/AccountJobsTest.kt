package com.dorlalio.takeaways.module.login

import android.app.Activity
import android.os.Looper
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.module.login.activity.CaptchaActivity
import com.dorlalio.takeaways.module.login.activity.QuickLoginActivity
import com.dorlalio.takeaways.module.mine.activity.PersonalActivity
import com.dorlalio.takeaways.module.mine.activity.PersonalSetActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.google.gson.JsonParser
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Account jobs as a user does them: log in with phone and SMS code (the code the stand-in hands
 * out), a bad number is refused, a nickname edit is saved and shown again, log out.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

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

    private fun <T : Activity> started(cls: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The SMS the stand-in "sent": the code in its data file. */
    private fun smsCode(): String =
        JsonParser.parseString(File("stubs/com/dorlalio/backend/data/account_sms.json").readText())
            .asJsonObject["sms_code"].asString

    @Test
    fun logInWithPhoneAndSmsCode() {
        DorlaLioUtils.openLoginPage(app)
        val login = started(QuickLoginActivity::class.java)
        val input = login.get().inputView.bind!!
        input.edAccount.setText("12345678")
        login.get().policyCheckView.updateSelect(true)
        input.btnLogin.performClick()

        val captcha = started(CaptchaActivity::class.java)
        waitFor("code sent") { BackendStandIn.get().requests("/1.0/user/captcha/code/sms").isNotEmpty() }
        assertTrue(BackendStandIn.get().requests("/1.0/user/captcha/code/sms")[0].body.contains("85512345678"))
        captcha.get().inputBox.editView.setText(smsCode())

        waitFor("logged in") { DorlaLioUtils.getCustomer()?.nickname == "Lina" }
        assertTrue(DorlaLioUtils.isHasLogin())
        val register = BackendStandIn.get().requests("/1.0/user/login/1/register")[0].body
        assertTrue(register.contains("85512345678") && register.contains(smsCode()))
        assertTrue(captcha.isFinishing)
    }

    @Test
    fun aBadNumberIsRefusedBeforeAnyRequest() {
        DorlaLioUtils.openLoginPage(app)
        val login = started(QuickLoginActivity::class.java)
        val input = login.get().inputView.bind!!
        login.get().policyCheckView.updateSelect(true)
        input.edAccount.setText("123")
        input.btnLogin.performClick()
        input.tvCaptcha.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(input.btnLogin.isSelected)
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(BackendStandIn.get().requests("/1.0/user/captcha/code/sms").isEmpty())
    }

    @Test
    fun aThirdPartySignInYieldsNoAccount() {
        DorlaLioUtils.openLoginPage(app)
        val login = started(QuickLoginActivity::class.java)
        login.get().policyCheckView.updateSelect(true)
        login.get().ivWeChart.performClick()
        login.get().ivFacebook.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(DorlaLioUtils.isHasLogin())
        assertTrue(BackendStandIn.get().requests("/1.0/user/oauth").isEmpty())
        assertFalse(login.isFinishing)
    }

    private fun loggedIn() {
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "account-token-1001" })
    }

    @Test
    fun aNicknameEditIsSavedAndShownAgain() {
        loggedIn()
        PersonalActivity.start(app)
        val personal = started(PersonalActivity::class.java)
        waitFor("profile") { personal.get().itemNick.getRightValue() == "Lina" }

        personal.get().itemNick.performClick()
        val edit = started(PersonalSetActivity::class.java)
        edit.get().edNickName.setText("Mia")
        edit.get().btnSubmit.performClick()

        waitFor("shown again") { personal.get().itemNick.getRightValue() == "Mia" }
        assertEquals("Mia", DorlaLioUtils.getCustomer()?.nickname)
        assertTrue(edit.isFinishing)
        assertEquals("{\"nickname\":\"Mia\"}", BackendStandIn.get().stored("/1.0/user/users"))
    }

    @Test
    fun logOut() {
        loggedIn()
        PersonalActivity.start(app)
        val personal = started(PersonalActivity::class.java)
        personal.get().loginOut.performClick()

        waitFor("logged out") { !DorlaLioUtils.isHasLogin() }
        assertEquals(1, BackendStandIn.get().requests("/1.0/user/logout").size)
        assertTrue(personal.isFinishing)
    }
}
