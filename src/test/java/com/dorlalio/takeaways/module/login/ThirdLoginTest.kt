package com.dorlalio.takeaways.module.login

import android.app.Activity
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.module.login.AccountTest.requests
import com.dorlalio.takeaways.module.login.AccountTest.smsCode
import com.dorlalio.takeaways.module.login.AccountTest.started
import com.dorlalio.takeaways.module.login.AccountTest.waitFor
import com.dorlalio.takeaways.module.login.activity.CaptchaActivity
import com.dorlalio.takeaways.module.login.activity.QuickLoginActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.wxapi.WXEntryActivity
import com.facebook.FacebookSdk
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Third-party sign-in from the login page. WeChat (the test plays the WeChat app, which answers
 * WXEntryActivity with an auth code): the backend knows no phone for that account, so the app
 * asks for one, sends it an SMS code and binds it, and the user is logged in. Facebook and Huawei
 * hand over to their sign-in screens.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdLoginTest {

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
        AccountTest.appStarted()
        // what Facebook's FacebookInitProvider does when the app starts (Robolectric does not
        // start the manifest's providers)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
    }

    @After
    fun clean() {
        AccountTest.closeAll()
        // The stored login is cleared before the backend reset, so the next test begins as a guest
        // with no recorded requests.
        DorlaLioUtils.clearLoginInfo(false)
        BackendStandIn.get().reset()
    }

    private fun loginPage(): QuickLoginActivity {
        DorlaLioUtils.openLoginPage(AccountTest.host())
        val login = started(QuickLoginActivity::class.java)
        // Each test ticks the policy box on the login page before it taps any sign-in button.
        login.get().policyCheckView.bind.ivSelect.performClick()
        return login
    }

    @Test
    fun weChatSignInBindsAPhoneAndLogsIn() {
        val login = loginPage()
        login.get().ivWeChart.performClick()
        // WeChat answers with the auth code
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // An errCode of 0 is the WeChat SDK's success code, so the code "wx-code-1" is handed on
        // as a granted auth.
        wx.onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-code-1" })
        assertTrue(wx.isFinishing)

        waitFor("oauth") { requests("/1.0/user/oauth").isNotEmpty() }
        val oauth = requests("/1.0/user/oauth")[0].body
        assertTrue(oauth.contains("weixin") && oauth.contains("wx-code-1"))
        // Binding happens on a second QuickLoginActivity that shows no third-party buttons.
        val bind = started(QuickLoginActivity::class.java)
        assertFalse(bind.get().thirdLayout!!.isShown)
        bind.get().policyCheckView.bind.ivSelect.performClick()
        bind.get().inputView.bind!!.edAccount.setText("12345678")
        bind.get().inputView.bind!!.btnLogin.performClick()

        val captcha = started(CaptchaActivity::class.java)
        waitFor("code sent") { requests("/1.0/user/captcha/code/sms").isNotEmpty() }
        captcha.get().inputBox!!.editView.setText(smsCode())
        waitFor("logged in") { DorlaLioUtils.isHasLogin() && captcha.isFinishing }
        val bound = requests("/1.0/user/oauth/weixin/bind_mobile")[0].body
        // The number is sent with 855 ahead of the 8 digits typed: "12345678" becomes
        // "85512345678".
        assertTrue(bound.contains("wx-2001") && bound.contains("85512345678"))
        assertEquals("Lina", DorlaLioUtils.getCustomer()?.nickname)
    }

    @Test
    fun facebookAndHuaweiOpenTheirSignIn() {
        val login = loginPage()
        login.get().ivFacebook.performClick()
        // Each nextStartedActivityForResult call takes the oldest start, so the second call sees
        // Huawei's start.
        val facebook = shadowOf(login as Activity).nextStartedActivityForResult
        assertTrue(facebook.intent.component!!.className.startsWith("com.facebook"))

        login.get().ivHuaWei.performClick()
        val huawei = shadowOf(login as Activity).nextStartedActivityForResult
        assertEquals("com.huawei.hwid", huawei.intent.`package`)
        assertEquals(9853, huawei.requestCode)
    }
}
