/*
 * Robolectric tests that drive the login screens through their views against BackendStandIn and
 * check both what the screens show and which requests were recorded. Each test starts from
 * AccountTest.appStarted. Each test ends by closing all activities, restoring English, clearing
 * the stored login and resetting the backend, so state does not carry over between tests.
 * AccountTest's helpers supply the newly started activity, the requests recorded for a path,
 * polling through waitFor, and the SMS code the backend issued.
 */
package com.dorlalio.takeaways.module.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.login.AccountTest.requests
import com.dorlalio.takeaways.module.login.AccountTest.smsCode
import com.dorlalio.takeaways.module.login.AccountTest.started
import com.dorlalio.takeaways.module.login.AccountTest.waitFor
import com.dorlalio.takeaways.module.login.activity.AuthorizationActivity
import com.dorlalio.takeaways.module.login.activity.CaptchaActivity
import com.dorlalio.takeaways.module.login.activity.ForgetPasswordActivity
import com.dorlalio.takeaways.module.login.activity.LoginActivity
import com.dorlalio.takeaways.module.login.activity.QuickLoginActivity
import com.dorlalio.takeaways.module.login.activity.SetPasswordActivity
import com.dorlalio.takeaways.module.login.dialog.PolicyDialog
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.main.fingerTap
import org.robolectric.annotation.Config
import java.io.File
import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Logging in as a user does it: phone and SMS code (the code the stand-in hands out), password,
 * forgotten password; and what the login screens refuse before any request. A signed-in user agrees
 * to a third party's authorization and the code goes to the app alone.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend is started once per class. Per-test state is reset in clean instead of
            // restarting it.
            BackendStandIn.start()
        }
    }

    /**
     * This is a getter, so each use reads the current application instead of one captured when the
     * test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = AccountTest.appStarted()

    @After
    fun clean() {
        AccountTest.closeAll()
        // inChineseTheCodeIsTypedOnTheLoginPage changes the locale, and the other tests compare
        // against English toast texts, so the locale is switched back here.
        DorlaLioLanguageUtils.updateLocaleLanguage(app, DorlaLioConstant.LANGUAGE_EN)
        DorlaLioUtils.clearLoginInfo(false)
        BackendStandIn.get().reset()
    }

    private fun quickLogin(): QuickLoginActivity {
        // Opens the login entry from the host activity and ticks the policy box. With the box
        // ticked, the login button continues directly instead of showing the PolicyDialog that
        // agreeingToThePolicyAtNextSendsTheCodeToTheNumberTyped confirms.
        DorlaLioUtils.openLoginPage(AccountTest.host())
        val login = started(QuickLoginActivity::class.java)
        login.get().policyCheckView.bind.ivSelect.performClick()
        return login
    }

    /**
     * These qualifiers give a phone-sized portrait screen. Every test here that taps through
     * fingerTap sets them.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun logInWithPhoneAndSmsCode() {
        val login = quickLogin()
        val input = login.get().inputView.bind!!
        // Eight local digits. The code request carries them with 855 in front.
        input.edAccount.setText("96120345")
        // outside Chinese the code is asked for on the next page: no "Get code" here
        assertFalse(input.tvCaptcha!!.isShown)
        fingerTap(input.btnLogin)

        val captcha = started(CaptchaActivity::class.java)
        // The code is sent after CaptchaActivity opens, so the test polls for the request instead
        // of checking for it at once.
        waitFor("code sent") { requests("/1.0/user/captcha/code/sms").isNotEmpty() }
        assertTrue(requests("/1.0/user/captcha/code/sms")[0].body.contains("85596120345"))
        assertEquals("96120345", captcha.get().tvMobile!!.text.toString())
        // a code the stand-in didn't hand out is refused, as the app shows it
        captcha.get().inputBox!!.editView.setText("135790")
        waitFor("the wrong code refused") { ShadowToast.getTextOfLatestToast() == "The verification code is wrong" }
        assertFalse(DorlaLioUtils.isHasLogin())
        captcha.get().inputBox!!.editView.setText(smsCode())

        // Waits on both the stored nickname and the page finishing, so neither is checked too
        // early.
        waitFor("logged in") { DorlaLioUtils.getCustomer()?.nickname == "Lina" && captcha.isFinishing }
        assertTrue(DorlaLioUtils.isHasLogin())
        // last() picks the final register call, the one with the correct code, because the refused
        // attempt may have been recorded before it.
        val register = requests("/1.0/user/login/1/register").last().body
        assertTrue(register.contains("85596120345") && register.contains(smsCode()))
        // The quick-login page underneath also closes when the login succeeds.
        assertTrue(login.isFinishing)
        // Login events are reported to /1.0/r.json, and the body must name user.login.
        waitFor("login reported") { requests("/1.0/r.json").any { it.body.contains("user.login") } }
        // Mine shows the number signed in with
        val main = AccountTest.setUp(MainActivity::class.java)
        main.findViewById<View>(R.id.mainTabMineView).performClick()
        // The number is shown with the area code, a dash, and the middle digits masked.
        waitFor("Mine's number") { main.findViewById<TextView>(R.id.tvCustomersMobile)?.text.toString() == "855-96****45" }
    }

    @Test
    fun agreeingToThePolicyAtNextSendsTheCodeToTheNumberTyped() {
        // The policy box is deliberately left unticked, so the login button opens PolicyDialog.
        // Confirming the dialog both agrees to the policy and continues to the code page.
        DorlaLioUtils.openLoginPage(AccountTest.host())
        val login = started(QuickLoginActivity::class.java)
        val input = login.get().inputView.bind!!
        input.edAccount.setText("12345678")
        input.btnLogin.performClick()
        // single() also checks that exactly one PolicyDialog is showing.
        ShadowDialog.getShownDialogs().filterIsInstance<PolicyDialog>().single()
            .findViewById<View>(R.id.commonConfirmConfirm).performClick()

        val captcha = started(CaptchaActivity::class.java)
        assertEquals("12345678", captcha.get().tvMobile!!.text.toString())
        waitFor("code sent") { requests("/1.0/user/captcha/code/sms").isNotEmpty() }
        assertTrue(requests("/1.0/user/captcha/code/sms")[0].body.contains("85512345678"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun inChineseTheCodeIsTypedOnTheLoginPage() {
        // In Chinese, the login page itself has the Get code control and the code field.
        DorlaLioLanguageUtils.updateLocaleLanguage(app, DorlaLioConstant.LANGUAGE_CN)
        val login = quickLogin()
        val input = login.get().inputView.bind!!
        input.edAccount.setText("12345678")
        fingerTap(input.tvCaptcha!!)
        waitFor("code sent") { requests("/1.0/user/captcha/code/sms").isNotEmpty() }
        // no code typed yet: the login button does nothing
        assertFalse(input.btnLogin.isSelected)
        input.btnLogin.performClick()
        assertTrue(requests("/1.0/user/login/1/register").isEmpty())

        // On this layout, edPassWord takes the SMS code.
        input.edPassWord.setText(smsCode())
        fingerTap(input.btnLogin)
        waitFor("logged in") { DorlaLioUtils.isHasLogin() && login.isFinishing }
        assertTrue(requests("/1.0/user/login/1/register")[0].body.contains(smsCode()))
    }

    @Test
    fun anIncompleteCodeIsNotSent() {
        // Opens the code page directly, skipping the login pages.
        CaptchaActivity.start(AccountTest.host(), "85512345678", false)
        val captcha = started(CaptchaActivity::class.java)
        waitFor("code sent") { requests("/1.0/user/captcha/code/sms").isNotEmpty() }
        // One digit short of the issued code.
        captcha.get().inputBox!!.editView.setText(smsCode().dropLast(1))
        // Runs everything queued on the main looper, so any submission the partial code could
        // trigger has already happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(requests("/1.0/user/login/1/register").isEmpty())
        assertFalse(DorlaLioUtils.isHasLogin())
        assertFalse(captcha.isFinishing)
    }

    /** The back of the page's bar, tapped by a finger. */
    private fun tapBarBack(page: Activity) {
        // The toolbar's back button is found as its only ImageButton child, matched by type.
        // first() throws if the toolbar has no such child.
        val bar = page.findViewById<Toolbar>(R.id.base_toolbar)
        fingerTap((0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theCodePageGoesBackByItsBar() {
        CaptchaActivity.start(AccountTest.host(), "85512345678", false)
        val captcha = started(CaptchaActivity::class.java)
        tapBarBack(captcha)
        assertTrue(captcha.isFinishing)
    }

    @Test
    fun aBadNumberIsRefusedBeforeAnyRequest() {
        val login = quickLogin()
        val input = login.get().inputView.bind!!
        // Three digits fail the mobile check, so both the login button and Get code are refused
        // locally.
        input.edAccount.setText("123")
        input.btnLogin.performClick()
        input.tvCaptcha!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(input.btnLogin.isSelected)
        assertEquals(app.getString(R.string.tips_check_mobile), ShadowToast.getTextOfLatestToast())
        // No activity was started and no code was requested, so the check ran before any request.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(requests("/1.0/user/captcha/code/sms").isEmpty())
    }

    @Test
    fun logInWithPassword() {
        val quick = quickLogin()
        // rightView on the quick-login page opens the password login page.
        quick.rightView.performClick()
        val login = started(LoginActivity::class.java)
        login.get().policyCheckView.bind.ivSelect.performClick()
        val input = login.get().inputView.bind!!
        input.edAccount.setText("12345678")
        // A five-character password leaves the button inactive.
        input.edPassWord.setText("12345")
        assertFalse(input.btnLogin.isSelected)
        // not the account's password (its seed password: secret1)
        input.edPassWord.setText("Wrong999")
        input.btnLogin.performClick()
        waitFor("the wrong password refused") { ShadowToast.getTextOfLatestToast() == "The phone number or password is wrong" }
        assertFalse(DorlaLioUtils.isHasLogin())
        input.edPassWord.setText("secret1")
        input.btnLogin.performClick()

        waitFor("logged in") { DorlaLioUtils.isHasLogin() && login.isFinishing }
        val body = requests("/1.0/user/login")[0].body
        // the password goes out as its MD5
        assertTrue(body.contains("85512345678") && !body.contains("secret1"))
        assertEquals("Lina", DorlaLioUtils.getCustomer()?.nickname)
        // Both the password page and the quick-login page below it close after the login.
        assertTrue(quick.isFinishing)
    }

    @Test
    fun forgetAndSetThePassword() {
        val quick = quickLogin()
        quick.rightView.performClick()
        val login = started(LoginActivity::class.java)
        login.get().inputView.bind!!.edAccount.setText("12345678")
        // tvForget carries the typed number over into ForgetPasswordActivity.
        login.get().tvForget.performClick()

        val forget = started(ForgetPasswordActivity::class.java)
        val f = forget.get()
        assertEquals("12345678", f.edAccount.text.toString())
        f.tvCaptcha.performClick()
        waitFor("code sent") { requests("/1.0/user/captcha/code/sms").isNotEmpty() }
        f.edCaptcha.setText(smsCode())
        f.edPassWord.setText("newpass1")
        f.edPassWordAgain.setText("newpass2")
        // The two passwords differ, so the page refuses with the dialog_password_again toast and
        // sends no request.
        f.btnLogin.performClick()
        assertEquals(app.getString(R.string.dialog_password_again), ShadowToast.getTextOfLatestToast())
        assertTrue(requests("/1.0/user/password").isEmpty())

        f.edPassWordAgain.setText("newpass1")
        f.btnLogin.performClick()
        waitFor("password set") { forget.isFinishing }
        // The password reset goes out as a PUT carrying the number and the code.
        val put = requests("/1.0/user/password")[0]
        assertEquals("PUT", put.method)
        assertTrue(put.body.contains("85512345678") && put.body.contains(smsCode()))
        assertEquals(app.getString(R.string.update_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun forgotPasswordIsNamedInItsBarWhoseBackClosesIt() {
        ForgetPasswordActivity.start(AccountTest.host())
        val forget = started(ForgetPasswordActivity::class.java)
        assertTrue(forget.titleView.isShown)
        assertEquals(app.getString(R.string.login_forgot_password), forget.titleView.text.toString())
        tapBarBack(forget)
        assertTrue(forget.isFinishing)
    }

    @Test
    fun aNewUserSetsAPassword() {
        // Loads the account fixture from AccountTest.DATA and flips is_new from 0 to 1, so the
        // login counts as a new account. The replace only works if the file contains exactly the
        // text "is_new": 0 with that spacing.
        val user = File(AccountTest.DATA + "account_user.json").readText().replace("\"is_new\": 0", "\"is_new\": 1")
        BackendStandIn.get().put("/1.0/user/users", user)
        CaptchaActivity.start(AccountTest.host(), "85512345678", false)
        val captcha = started(CaptchaActivity::class.java)
        captcha.get().inputBox!!.editView.setText(smsCode())
        waitFor("logged in") { captcha.isFinishing }
        // A new account reports user.register instead of user.login.
        waitFor("new account reported") { requests("/1.0/r.json").any { it.body.contains("user.register") } }

        // Once the code page closes, SetPasswordActivity opens for the new user with the local
        // digits already filled in.
        val set = started(SetPasswordActivity::class.java)
        val s = set.get()
        assertEquals("12345678", s.edAccount.text.toString())
        s.edPassWord.setText("abc123")
        s.edPassWordAgain.setText("abc124")
        assertFalse(s.btnLogin.isSelected)
        s.btnLogin.performClick()
        // Mismatched passwords keep the button inactive, and clicking it sends nothing.
        assertTrue(requests("/1.0/user/password").isEmpty())

        s.edPassWordAgain.setText("abc123")
        s.btnLogin.performClick()
        waitFor("password set") { set.isFinishing }
        val post = requests("/1.0/user/password")[0]
        assertEquals("POST", post.method)
        // As with login, the new password is not sent as plain text.
        assertFalse(post.body.contains("abc123"))
    }

    @Test
    fun anAgreedAuthorizationSendsItsCodeToTheAppAlone() {
        // Authorization needs a signed-in user.
        AccountTest.logIn()
        // These set, for this test, the client name shown on the page and the code and state
        // returned by the authorize call.
        BackendStandIn.get().put("/1.0/user/authorizeclient", """{"name": "Partner"}""")
        BackendStandIn.get().put("/1.0/user/authorize/app", """{"code": "C1", "state": "S1"}""")
        // The incoming deep link carries the client id and the state.
        val page = AccountTest.setUp(AuthorizationActivity::class.java, Intent(app, AuthorizationActivity::class.java)
            .setData(Uri.parse("egetsapp://redirect/authorization?client_id=11&state=S1")))
        waitFor("the asking app shown") { page.get().authorization.bind.tvAppName.text.toString() == "Partner" }
        page.get().authorization.bind.tvAgree.performClick()
        // The code arrives as a broadcast with the action "authorization". The last assert checks
        // that the broadcast is limited to the app's own package.
        waitFor("the code sent") { shadowOf(app).broadcastIntents.any { it.action == "authorization" } }
        val sent = shadowOf(app).broadcastIntents.first { it.action == "authorization" }
        assertEquals("C1", sent.getStringExtra("code"))
        assertEquals(app.packageName, sent.`package`)
    }
}
