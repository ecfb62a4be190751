package com.dorlalio.takeaways.module.mine

import android.os.Looper
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.login.AccountTest
import com.dorlalio.takeaways.module.login.AccountTest.requests
import com.dorlalio.takeaways.module.login.AccountTest.smsCode
import com.dorlalio.takeaways.module.login.AccountTest.started
import com.dorlalio.takeaways.module.login.AccountTest.waitFor
import com.dorlalio.takeaways.module.login.activity.ChangeMobileActivity
import com.dorlalio.takeaways.module.mine.activity.DestroyAccountActivity
import com.dorlalio.takeaways.module.mine.activity.PersonalActivity
import com.dorlalio.takeaways.module.mine.activity.PersonalSetActivity
import com.dorlalio.takeaways.module.mine.activity.PersonalSetEmailActivity
import com.dorlalio.takeaways.module.mine.view.DestroySubmitView
import com.dorlalio.takeaways.module.mine.view.DestroySuccessView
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
 * The profile and settings screen (PersonalActivity, opened from the Mine tab's header) as a
 * logged-in user uses it: nickname, email, mobile, deleting the account, logging out.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        AccountTest.appStarted()
        AccountTest.logIn()
    }

    @After
    fun clean() {
        AccountTest.closeAll()
        DorlaLioUtils.clearLoginInfo(false)
        BackendStandIn.get().reset()
    }

    private fun personal(): PersonalActivity {
        PersonalActivity.start(AccountTest.host())
        val personal = started(PersonalActivity::class.java)
        waitFor("profile") { requests("/1.0/user/users").isNotEmpty() && personal.get().itemNick.getRightValue() == "Lina" }
        return personal
    }

    @Test
    fun editTheNicknameAndTheRestOfTheProfileStays() {
        val personal = personal()
        personal.get().itemNick.performClick()
        val edit = started(PersonalSetActivity::class.java)
        assertEquals("Lina", edit.get().edNickName.text.toString())
        edit.get().edNickName.setText("  ")
        edit.get().btnSubmit.performClick()
        assertFalse(edit.isFinishing)
        edit.get().edNickName.setText("Mia")
        edit.get().btnSubmit.performClick()

        waitFor("shown again") { personal.get().itemNick.getRightValue() == "Mia" }
        assertTrue(edit.isFinishing)
        assertEquals("{\"nickname\":\"Mia\"}", requests("/1.0/user/users").first { it.method == "PATCH" }.body)
        assertEquals("lina@example.com", personal.get().itemEmail.getRightValue())
        assertEquals("85512345678", DorlaLioUtils.getCustomer()?.mobile)
    }

    @Test
    fun editTheEmail() {
        val personal = personal()
        personal.get().itemEmail.performClick()
        val edit = started(PersonalSetEmailActivity::class.java)
        edit.get().edNickName.setText("mia-at-example")
        edit.get().btnSubmit.performClick()
        assertFalse(edit.isFinishing)
        edit.get().edNickName.setText("mia@example.org")
        edit.get().btnSubmit.performClick()

        waitFor("shown again") { personal.get().itemEmail.getRightValue() == "mia@example.org" }
        assertTrue(edit.isFinishing)
        assertEquals("Lina", personal.get().itemNick.getRightValue())
    }

    @Test
    fun changeTheMobile() {
        val personal = personal()
        personal.get().itemMobile.performClick()
        val change = started(ChangeMobileActivity::class.java)
        val c = change.get()
        assertEquals("85512345678", c.tvCurrentMobile.text.toString())
        c.edAccount.setText("87654321")
        c.tvCaptcha.performClick()
        waitFor("code sent") { requests("/1.0/user/captcha/code/sms").isNotEmpty() }
        assertTrue(requests("/1.0/user/captcha/code/sms")[0].body.contains("85587654321"))
        c.edCaptcha.setText(smsCode().take(3))
        c.btnLogin.performClick()
        assertTrue(requests("/1.0/user/mobile").isEmpty())

        c.edCaptcha.setText(smsCode())
        c.btnLogin.performClick()
        waitFor("changed") { change.isFinishing }
        val put = requests("/1.0/user/mobile")[0]
        assertTrue(put.body.contains("85587654321") && put.body.contains(smsCode()))
        assertEquals(app.getString(R.string.update_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteTheAccount() {
        val personal = personal()
        personal.get().itemDestory.performClick()
        val destroy = started(DestroyAccountActivity::class.java)
        val submit = (destroy.get().contextLayout.getChildAt(0) as DestroySubmitView).bind
        submit.submitBt.performClick()
        assertEquals(app.getString(R.string.toast_destroy_tips), ShadowToast.getTextOfLatestToast())

        submit.checkBox.isChecked = true
        submit.submitBt.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.commonConfirmConfirm).performClick()

        waitFor("account deleted") { destroy.isFinishing }
        assertEquals(1, requests("/1.0/user/cancelled").size)
        assertFalse(DorlaLioUtils.isHasLogin())
        assertTrue(personal.isFinishing)
        val success = started(DestroyAccountActivity::class.java)
        assertTrue(success.get().contextLayout.getChildAt(0) is DestroySuccessView)
    }

    @Test
    fun logOut() {
        val personal = personal()
        personal.get().loginOut.performClick()

        waitFor("logged out") { !DorlaLioUtils.isHasLogin() && personal.isFinishing }
        assertEquals("DELETE", requests("/1.0/user/logout")[0].method)
        assertNull(DorlaLioUtils.getCustomer())
    }
}
