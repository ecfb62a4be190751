/*
 * Follows a language change end to end. MainActivity starts in English with a saved token. The
 * home toolbar's language button opens LanguageBottomDialog with three choices, and tapping the
 * second saves "zh_cn", switches the application's locale to "zh" and sends one request to the
 * user language path. The app then starts MainActivity with the update_language action. The test
 * builds that intent and checks a tab title and the voucher screen's title in Chinese. tearDown
 * closes the activities and puts back both the stored settings and the JVM default locale.
 */
package com.dorlalio.takeaways.module.language

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.module.language.dialog.LanguageBottomDialog
import com.dorlalio.takeaways.module.login.AccountTest
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.main.freshInstall
import com.dorlalio.takeaways.module.main.userInPhnomPenh
import com.dorlalio.takeaways.module.main.waitUntil
import com.dorlalio.takeaways.module.mine.MineFragment
import com.dorlalio.takeaways.module.mine.voucher.VoucherRedeemActivity
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Locale
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Language switch from the home toolbar: the list comes from the stand-in, the choice is saved,
 * applied and sent to the account, and the main screen restarts in it, its own labels in Chinese.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class LanguageSwitchTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val locale = Locale.getDefault()

    /** The language these tests choose stays with the app's stored values and the JVM: put both back. */
    @After
    fun tearDown() {
        AccountTest.closeAll()
        freshInstall()
        Locale.setDefault(locale)
    }

    @Test
    fun choosingChineseSavesItSendsItAndRestartsTheMainScreenInChinese() {
        BackendStandIn.get().reset()
        // The test starts from "en_us", so choosing Chinese is a real change.
        userInPhnomPenh("en_us")
        // what the login flow stores (account_login.json)
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "account-token-1001" })
        val main = AccountTest.setUp(MainActivity::class.java)
        // The test waits until the home toolbar with the language button has been inflated.
        waitUntil { main.findViewById<View>(R.id.homeToolbarLanguage) != null }

        main.findViewById<View>(R.id.homeToolbarLanguage).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is LanguageBottomDialog }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // The dialog lists exactly three languages.
        assertEquals(3, list.adapter!!.itemCount)
        // The dialog's list is measured and laid out by hand. Without this,
        // findViewHolderForAdapterPosition has no holders and returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        // Position 1 is the choice that the next assertion expects to be saved as "zh_cn".
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals("zh_cn", DorlaLioLanguageUtils.getLanguage())
        // The application's resources switch to Chinese right away, before any restart.
        assertEquals("zh", RuntimeEnvironment.getApplication().resources.configuration.locales[0].language)
        waitUntil { BackendStandIn.get().requests("/1.0/user/lang").isNotEmpty() }
        // single requires exactly one language request, and its body names "zh_cn".
        assertTrue(BackendStandIn.get().requests("/1.0/user/lang").single().body.contains("zh_cn"))
        // This drains every started intent. generateSequence stops at the first null, so the last
        // element is the final start, the restart.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        val restart = started.last()
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertEquals("update_language", restart.action)

        // the restarted app reads its own labels in Chinese: a tab, then a toolbar opened from the Mine grid
        val chinese = AccountTest.setUp(MainActivity::class.java, restart)
        assertEquals("外卖", chinese.findViewById<View>(R.id.mainTabTakeawayView).findViewById<TextView>(R.id.tabItemTitle).text.toString())
        chinese.findViewById<View>(R.id.mainTabMineView).performClick()
        // Idling the main looper runs the tab switch, so MineFragment exists for the next line.
        shadowOf(Looper.getMainLooper()).idle()
        val grid = chinese.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().getViewBinding()!!.funView.bind.recycler
        // measure(0, 0) is unspecified in both directions, and the 4000-pixel-high layout gives
        // every grid item a child view to search.
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 4000)
        (0 until grid.childCount).map { grid.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvTitle)?.text.toString() == "兑换代金券" }.performClick()
        // The started voucher intent is built, so its toolbar title can be read.
        val voucher = AccountTest.setUp(VoucherRedeemActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals("兑换代金券", voucher.findViewById<TextView>(R.id.common_tv_title).text.toString())
    }
}
