/*
 * Robolectric tests of the profile screen against BackendStandIn, with a user logged in before
 * each test. personal() opens PersonalActivity and waits until the profile request has been made
 * and the nickname row shows the seeded name, so every test starts from a loaded profile. Tests
 * make edits through child activities, then check the requests recorded by path and what
 * PersonalActivity shows afterwards. clean closes all activities, clears the login and resets the
 * backend.
 */
package com.dorlalio.takeaways.module.mine

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.Request
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.library.image2.album.AlbumConstant
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.DevConfig
import com.dorlalio.takeaways.module.login.AccountTest
import com.dorlalio.takeaways.module.login.AccountTest.requests
import com.dorlalio.takeaways.module.login.AccountTest.smsCode
import com.dorlalio.takeaways.module.login.AccountTest.started
import com.dorlalio.takeaways.module.login.AccountTest.waitFor
import com.dorlalio.takeaways.module.login.activity.ChangeMobileActivity
import com.dorlalio.takeaways.module.main.fingerTap
import com.dorlalio.takeaways.module.mine.activity.DestroyAccountActivity
import com.dorlalio.takeaways.module.mine.activity.PersonalActivity
import com.dorlalio.takeaways.module.mine.activity.PersonalSetActivity
import com.dorlalio.takeaways.module.mine.activity.PersonalSetEmailActivity
import com.dorlalio.takeaways.module.mine.view.DestroySubmitView
import com.dorlalio.takeaways.module.mine.view.DestroySuccessView
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.google.gson.JsonParser
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The profile and settings screen (PersonalActivity, opened from the Mine tab's header) as a
 * logged-in user uses it: nickname, email, mobile, deleting the account, logging out; the profile
 * loads in the dev configuration too.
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
        // Both conditions are needed, because a recorded request alone does not mean the row has
        // been filled in yet.
        waitFor("profile") { requests("/1.0/user/users").isNotEmpty() && personal.get().itemNick.getRightValue() == "Lina" }
        return personal
    }

    @Test
    fun inTheDevConfigurationTheProfileStillLoads() {
        // The dev flag is restored in finally, so a failure here does not leave the next test in
        // the dev configuration.
        DorlaLioUtils.saveDevConfigInfo(DevConfig().apply { isDevEnvironment = true })
        try {
            // The wait inside personal() is the test's only check.
            personal()
        } finally {
            DorlaLioUtils.saveDevConfigInfo(DevConfig())
        }
    }

    @Test
    fun editTheNicknameAndTheRestOfTheProfileStays() {
        val personal = personal()
        personal.get().itemNick.performClick()
        val edit = started(PersonalSetActivity::class.java)
        assertEquals("Lina", edit.get().edNickName.text.toString())
        // A nickname of only spaces counts as empty, so the page stays open.
        edit.get().edNickName.setText("  ")
        edit.get().btnSubmit.performClick()
        assertFalse(edit.isFinishing)
        edit.get().edNickName.setText("Mia")
        edit.get().btnSubmit.performClick()

        waitFor("shown again") { personal.get().itemNick.getRightValue() == "Mia" }
        assertTrue(edit.isFinishing)
        // The PATCH body holds only the changed field. The checks that follow confirm that the
        // email and the stored mobile did not change.
        assertEquals("{\"nickname\":\"Mia\"}", requests("/1.0/user/users").first { it.method == "PATCH" }.body)
        assertEquals("lina@example.com", personal.get().itemEmail.getRightValue())
        assertEquals("85512345678", DorlaLioUtils.getCustomer()?.mobile)
    }

    @Test
    fun anAvatarPickedFromTheAlbumIsUploadedAndShown() {
        // The album checks storage permissions before it opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // a 1x1 PNG in the album
        val png = File(app.cacheDir, "avatar.png").apply {
            writeBytes(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", Base64.DEFAULT))
        }
        // the album's last opening and FileProvider's folders are statics that outlive a test's clock and data folder
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val personal = personal()
        personal.get().personalItemHead.performClick()
        // "album" in the choice dialog; the album ignores an opening within 600 ms of the (paused) clock's start
        val choice = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialogRecycler)
        // The dialog's list is measured and laid out by hand at 1080 px wide, so that its first
        // child, the album entry, exists and can be clicked.
        choice.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        choice.layout(0, 0, 1080, choice.measuredHeight)
        // Moving the paused clock forward one second takes it past the 600 ms window in which the
        // album would drop the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        choice.getChildAt(0).performClick()
        // the album answers with the picture
        val album = generateSequence { shadowOf(personal).nextStartedActivityForResult }.first { it.requestCode == AlbumConstant.CHOOSE_REQUEST }
        val picked = LocalMedia().apply { path = png.path; realPath = png.path; mimeType = "image/png" }
        // Sends the album's result back as though the user had picked the file, packed by
        // PictureSelector.putIntentResult.
        shadowOf(personal).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(picked)))

        waitFor("avatar saved") { requests("/1.0/user/users").any { it.method == "PATCH" } }
        // The avatar field of the PATCH is a URL. Reading it back must return the picked file's
        // bytes, which shows the upload arrived unchanged.
        val avatar = JsonParser.parseString(requests("/1.0/user/users").first { it.method == "PATCH" }.body).asJsonObject["avatar"].asString
        assertArrayEquals(png.readBytes(), URL(avatar).readBytes())
        val image = personal.get().personalItemHead.bind.ivCustomer
        // Glide keeps its Request in the view's tag under glide_custom_view_target_tag, and
        // isComplete means the image load finished.
        waitFor("avatar shown") { (image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request?)?.isComplete == true }
    }

    @Test
    fun editTheEmail() {
        val personal = personal()
        personal.get().itemEmail.performClick()
        val edit = started(PersonalSetEmailActivity::class.java)
        // A value without an @ is refused, and the page stays open.
        edit.get().edNickName.setText("mia-at-example")
        edit.get().btnSubmit.performClick()
        assertFalse(edit.isFinishing)
        edit.get().edNickName.setText("mia@example.org")
        edit.get().btnSubmit.performClick()

        waitFor("shown again") { personal.get().itemEmail.getRightValue() == "mia@example.org" }
        assertTrue(edit.isFinishing)
        // Saving the email leaves the nickname row unchanged.
        assertEquals("Lina", personal.get().itemNick.getRightValue())
    }

    @Test
    fun changeTheMobile() {
        // the city's config as the start loads it (appbase.json) names the service phone
        com.dorlalio.takeaways.module.common.CommonModel().requestConfigInfo().blockingFirst()
        val personal = personal()
        personal.get().itemMobile.performClick()
        val change = started(ChangeMobileActivity::class.java)
        val c = change.get()
        assertEquals("85512345678", c.tvCurrentMobile.text.toString())
        assertEquals(app.getString(R.string.change_mobile_tips, "010-0000000"), c.tvTips.text.toString())
        c.edAccount.setText("87654321")
        c.tvCaptcha.performClick()
        waitFor("code sent") { requests("/1.0/user/captcha/code/sms").isNotEmpty() }
        assertTrue(requests("/1.0/user/captcha/code/sms")[0].body.contains("85587654321"))
        // A three-digit code is refused locally, with no mobile request.
        c.edCaptcha.setText(smsCode().take(3))
        c.btnLogin.performClick()
        assertTrue(requests("/1.0/user/mobile").isEmpty())
        // a code the stand-in didn't hand out is refused: the page stays
        c.edCaptcha.setText("909090")
        c.btnLogin.performClick()
        waitFor("refused") { ShadowToast.getTextOfLatestToast() == "The verification code is wrong" }
        assertFalse(change.isFinishing)

        c.edCaptcha.setText(smsCode())
        c.btnLogin.performClick()
        waitFor("changed") { change.isFinishing }
        // Index 1 is used because the refused attempt was recorded first at index 0. The short
        // code sent nothing.
        val put = requests("/1.0/user/mobile")[1]
        assertTrue(put.body.contains("85587654321") && put.body.contains(smsCode()))
        assertEquals(app.getString(R.string.update_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteTheAccount() {
        val personal = personal()
        personal.get().itemDestory.performClick()
        val destroy = started(DestroyAccountActivity::class.java)
        val submit = (destroy.get().contextLayout.getChildAt(0) as DestroySubmitView).bind
        // With the checkbox unticked, submitting only shows the toast_destroy_tips toast.
        submit.submitBt.performClick()
        assertEquals(app.getString(R.string.toast_destroy_tips), ShadowToast.getTextOfLatestToast())

        submit.checkBox.isChecked = true
        submit.submitBt.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Confirming the dialog sends the cancellation request.
        dialog.findViewById<android.view.View>(R.id.commonConfirmConfirm).performClick()

        waitFor("account deleted") { destroy.isFinishing }
        assertEquals(1, requests("/1.0/user/cancelled").size)
        // Deleting the account also logs the user out and closes the profile page.
        assertFalse(DorlaLioUtils.isHasLogin())
        assertTrue(personal.isFinishing)
        // A second DestroyAccountActivity is started, and it shows the success view.
        val success = started(DestroyAccountActivity::class.java)
        assertTrue(success.get().contextLayout.getChildAt(0) is DestroySuccessView)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theBarNamesThePageAndItsBackClosesIt() {
        val personal = personal()
        assertTrue(personal.titleView.isShown)
        assertEquals(app.getString(R.string.personal_info), personal.titleView.text.toString())
        val bar = personal.findViewById<Toolbar>(R.id.base_toolbar)
        // The back button is found as the toolbar's ImageButton child, matched by type, the same
        // way as in the login tests.
        fingerTap((0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton })
        assertTrue(personal.isFinishing)
    }

    @Test
    fun logOut() {
        val personal = personal()
        personal.get().loginOut.performClick()

        waitFor("logged out") { !DorlaLioUtils.isHasLogin() && personal.isFinishing }
        // Logout is sent as a DELETE, and afterwards no customer is stored.
        assertEquals("DELETE", requests("/1.0/user/logout")[0].method)
        assertNull(DorlaLioUtils.getCustomer())
    }
}
