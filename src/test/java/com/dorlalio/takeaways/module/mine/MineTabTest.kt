/*
 * Exercises the Mine tab of MainActivity, with the backend started once for the class and
 * AccountTest's login helpers. Most tests open the main screen, click the Mine tab and take the
 * MineFragment's binding. They then click header or list entries and read the class of the next
 * activity the application started. Two tests start from the launcher intent through
 * SplashActivity, with a Phnom Penh user and the Facebook SDK initialised first. The main field is
 * shared between mineTab and the tests, so it must be set before the get() extension is used on
 * it.
 */
package com.dorlalio.takeaways.module.mine

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ActivityMainBinding
import com.dorlalio.takeaways.module.address.AddressListActivity
import com.dorlalio.takeaways.module.currency.CurrencyActivity
import com.dorlalio.takeaways.module.login.AccountTest
import com.dorlalio.takeaways.module.login.AccountTest.waitFor
import com.dorlalio.takeaways.module.login.activity.QuickLoginActivity
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.main.fingerTap
import com.dorlalio.takeaways.module.main.startFacebookSdk
import com.dorlalio.takeaways.module.main.userInPhnomPenh
import com.dorlalio.takeaways.module.main.waitUntil
import com.dorlalio.takeaways.module.splash.SplashActivity
import com.dorlalio.takeaways.module.mine.activity.PersonalActivity
import com.dorlalio.takeaways.module.order.OrderFragment
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport
import com.dorlalio.takeaways.module.walletandwelfare.activity.WalletEnActivity
import com.dorlalio.takeaways.module.walletandwelfare.activity.WalletTabEnActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.module.mine.activity.AboutUsActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The Mine tab as a user sees it: the logged-in user's name and the entries to settings, wallet,
 * coupons, addresses and the orders tab; logged out, each asks for the login page.
 */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * The application under test; its shadow records the activity starts that nextStarted pops.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * appStarted runs before each test. clean closes activities, clears the login and resets the
     * backend, so one test's login and requests are gone before the next.
     */
    @Before
    fun start() = AccountTest.appStarted()

    @After
    fun clean() {
        AccountTest.closeAll()
        DorlaLioUtils.clearLoginInfo(false)
        BackendStandIn.get().reset()
    }

    /**
     * Set by mineTab, or by the tests that go through the splash, and read by the tests after
     * that.
     */
    private lateinit var main: MainActivity

    /** The main screen, the Mine tab clicked; its fragment's binding. */
    private fun mineTab(): MineFragment {
        main = AccountTest.setUp(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        // Starts recorded during setup are dropped, so the first nextStarted reads the entry just
        // clicked.
        shadowOf(app).clearNextStartedActivities()
        main.get().mainTabMineView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single fails if the Mine fragment is missing or was added twice.
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    /**
     * The main activity's binding, cast so the tab views can be reached.
     */
    private fun MainActivity.get() = getViewBinding() as ActivityMainBinding

    /**
     * Pops the next start the application recorded, or gives null when there is none.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun theMineTabShowsTheUserAndOpensItsEntries() {
        AccountTest.logIn()
        val mine = mineTab().getViewBinding()!!
        val header = mine.headerView.bind
        // Waits for the logged-in name; the mobile number is shown with its middle digits masked.
        waitFor("user shown") { header.tvCustomersName.text.toString() == "Lina" }
        assertEquals("855-12****78", header.tvCustomersMobile.text.toString())

        header.headerLayout.performClick()
        assertEquals(PersonalActivity::class.java.name, nextStarted())
        // The balance opens the English wallet; coupons and red packets both open
        // WalletTabEnActivity.
        header.amountLayout.performClick()
        assertEquals(WalletEnActivity::class.java.name, nextStarted())
        header.couponLayout.performClick()
        val coupons = shadowOf(app).nextStartedActivity
        assertEquals(WalletTabEnActivity::class.java.name, coupons.component?.className)
        header.redPacketLayout.performClick()
        assertEquals(WalletTabEnActivity::class.java.name, nextStarted())

        val funList = mine.funView.bind.recycler
        // funItem finds the entry by its title text, so it follows the current language's string.
        funItem(funList, R.string.mine_title_address).performClick()
        assertEquals(AddressListActivity::class.java.name, nextStarted())

        // When logged in, the order tab shows a visible OrderFragment instead of starting the
        // login page.
        main.get().mainTabOrderView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is OrderFragment && it.isVisible })
    }

    @Test
    fun fromTheStartRielConvertsTheOrdersPrices() {
        userInPhnomPenh()
        AccountTest.logIn()
        startFacebookSdk()
        // The launcher intent for the app's own package goes to SplashActivity. The wait catches
        // the screen it starts next, and that intent builds the main activity.
        val splash = AccountTest.setUp(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        main = AccountTest.setUp(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
        main.get().mainTabMineView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        funItem(mine.getViewBinding()!!.funView.bind.recycler, R.string.mine_title_currency).performClick()
        val currency = AccountTest.started(CurrencyActivity::class.java)
        val list = currency.get().currencyContentList
        waitFor("currencies") { list.adapter!!.itemCount > 1 }
        CheckoutTestSupport.layOut(list)
        // Confirming closes the currency screen, which the next wait checks.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // Riel
        currency.get().currencyBtnConfirm.performClick()
        waitFor("Riel chosen") { currency.isFinishing }
        // the Order tab's order of $14.50, at the stand-in's rate (1 USD = 4100 KHR)
        main.get().mainTabOrderView.performClick()
        // After the tab tap, getCurrentFragment is the order tab's fragment.
        val orders = (main.getCurrentFragment() as OrderFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The list is laid out again on each pass because rows bind as the data arrives. 14.50 ×
        // 4100 = 59,450.00, shown with the Riel sign.
        waitFor("the order in Riel") { CheckoutTestSupport.layOut(orders); CheckoutTestSupport.texts(orders).contains("59,450.00៛") }
    }

    @Test
    fun fromTheStartAFingerOnTheBalanceOpensTheWallet() {
        userInPhnomPenh()
        startFacebookSdk()
        AccountTest.logIn()
        val splash = AccountTest.setUp(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        main = AccountTest.setUp(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
        // Starts from the splash are cleared so nextStarted reads the wallet. fingerTap sends real
        // touches through the window, so whichever view is under the finger takes the tap.
        shadowOf(app).clearNextStartedActivities()
        fingerTap(main.get().mainTabMineView)
        val header = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().getViewBinding()!!.headerView.bind
        waitFor("user shown") { header.tvCustomersName.text.toString() == "Lina" }

        // the balance as the user sees it: its amount, where a finger lands on it
        fingerTap(header.tvAllMoney)
        // The wallet start is read as the application's next recorded start.
        assertEquals(WalletEnActivity::class.java.name, nextStarted())
    }

    private fun funItem(list: RecyclerView, title: Int): android.view.View {
        // measure(0, 0) is UNSPECIFIED in both directions. Laying out 1080×4000 then gives every
        // entry a child view to search.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val text = app.getString(title)
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            val tv = child.findViewById<android.widget.TextView>(R.id.tvTitle)
            // Rows without a tvTitle fail the null-safe compare and are skipped; if no title
            // matches, the loop throws with the expected text.
            if (tv?.text?.toString() == text) return child
        }
        throw AssertionError("no entry $text")
    }

    @Test
    fun loggedOutTheEntriesOpenTheLoginPage() {
        val mine = mineTab().getViewBinding()!!
        val header = mine.headerView.bind
        // When logged out, the header's name shows the not-logged-in string.
        assertEquals(app.getString(R.string.mine_not_login), header.tvCustomersName.text.toString())

        // For a guest, the header, the coupons and the order tab each start QuickLoginActivity.
        header.headerLayout.performClick()
        assertEquals(QuickLoginActivity::class.java.name, nextStarted())
        header.couponLayout.performClick()
        assertEquals(QuickLoginActivity::class.java.name, nextStarted())
        main.get().mainTabOrderView.performClick()
        assertEquals(QuickLoginActivity::class.java.name, nextStarted())
        // about us needs no login
        funItem(mine.funView.bind.recycler, R.string.mine_title_about_us).performClick()
        assertEquals(AboutUsActivity::class.java.name, nextStarted())
    }
}
