/*
 * Checks the home page against BackendStandIn. In English it checks the takeaway header, the
 * service area, and a two-slide top banner fed by a banner request that names en_home_takeaway. It
 * also checks that the Tickets service opens TicketsActivity. In Chinese it checks the super home
 * page's two-item top banner. Finally it checks that the unread dot appears after switching tabs
 * away and back. Each test resets the backend and sets the user's city through userInPhnomPenh
 * before building MainActivity.
 */
package com.dorlalio.takeaways.module.home

import android.view.View
import android.widget.TextView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.module.login.AccountTest
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.main.freshInstall
import com.dorlalio.takeaways.module.main.userInPhnomPenh
import com.dorlalio.takeaways.module.main.waitUntil
import com.dorlalio.takeaways.module.home.view.HomeBannerView
import com.dorlalio.takeaways.module.store.laidOut
import com.dorlalio.takeaways.module.store.viewWithText
import com.dorlalio.takeaways.module.tickets.TicketsActivity
import androidx.recyclerview.widget.RecyclerView
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Locale
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home page fills its banner, modules and unread-message notice from the backend stand-in: the banners (en_home_* keys)
 * in English, the modules of the super home page in Chinese.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class HomePageTest {

    /**
     * The backend starts once for the class, and each test calls reset itself.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * The JVM default locale is captured when the test instance is built, before a test changes
     * the language.
     */
    private val locale = Locale.getDefault()

    /** The language these tests choose stays with the app's stored values and the JVM: put both back. */
    @After
    fun tearDown() {
        AccountTest.closeAll()
        freshInstall()
        Locale.setDefault(locale)
    }

    @Test
    fun homeShowsTheBannersAndModulesOfTheCity() {
        // Reset first, so the request lists checked below hold only this test's calls.
        BackendStandIn.get().reset()
        userInPhnomPenh()
        // appStarted sets English, then logIn stores the user, before MainActivity is built.
        AccountTest.appStarted()
        AccountTest.logIn()
        val main = AccountTest.setUp(MainActivity::class.java)

        // The takeaway header becomes visible only after the home data has arrived.
        waitUntil { main.findViewById<View>(R.id.homeHeaderTakeaway)?.visibility == View.VISIBLE }
        val takeaway = main.findViewById<View>(R.id.homeHeaderTakeaway)
        assertEquals("Takeaway", takeaway.findViewById<TextView>(R.id.homeBannerTitle).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.homeServiceLayout).visibility)
        val banner = main.findViewById<HomeBannerView>(R.id.homeHeaderTopBanner)
        assertEquals(View.VISIBLE, banner.visibility)
        // The banner has two slides, matching the backend's answer.
        assertEquals(2, banner.bannerViewPager.data.size)
        // At least one banner request must name the en_home_takeaway key in its query.
        assertTrue(BackendStandIn.get().requests("/1.0/marketing/banner").any { it.query.contains("en_home_takeaway") })
        // the service entry "Tickets" opens the tickets home
        val services = main.findViewById<RecyclerView>(R.id.homeServiceRecycler).laidOut()
        // This walks up the parents from the view showing "Tickets" to the one whose parent is the
        // recycler, which is the item view that is clicked. It throws if there is no such view.
        generateSequence(viewWithText(services, "Tickets") as View?) { it.parent as? View }.first { it.parent === services }.performClick()
        val opened = shadowOf(main).nextStartedActivity
        // resolveActivity turns the started intent into the activity it opens, and the test
        // compares that activity's class name.
        assertEquals(TicketsActivity::class.java.name, main.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
    }

    @Test
    fun inChineseHomeShowsTheModulesOfTheSuperHomePage() {
        BackendStandIn.get().reset()
        // "zh_cn" is passed, and there is no logIn in this test.
        userInPhnomPenh("zh_cn")
        val main = AccountTest.setUp(MainActivity::class.java)

        // The Chinese page fills a separate pager, homeTopBannerView, and the test waits until it
        // holds two items.
        waitUntil { main.findViewById<BannerViewPager<*>>(R.id.homeTopBannerView)?.data?.size == 2 }
        assertTrue(BackendStandIn.get().requests("/1.0/marketing/superhomepage").isNotEmpty())
    }

    @Test
    fun backOnHomeTheToolbarShowsTheUnreadMessages() {
        BackendStandIn.get().reset()
        userInPhnomPenh()
        // Only a token is saved here, which is enough for the unread request in this flow.
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "home-token" })
        val main = AccountTest.setUp(MainActivity::class.java)
        waitUntil { main.supportFragmentManager.fragments.any { it is HomeFragment } }
        val red = main.findViewById<View>(R.id.homeToolbarMsgRed)
        // The red dot is hidden before the tab round trip.
        assertEquals(View.GONE, red.visibility)

        // Leaving home and coming back is what triggers the unread check.
        main.findViewById<View>(R.id.mainTabTakeawayView).performClick()
        main.findViewById<View>(R.id.mainTabHomeView).performClick()

        // The dot appears once the unread answer arrives, and that request must have been made.
        waitUntil { red.visibility == View.VISIBLE }
        assertTrue(BackendStandIn.get().requests("/1.0/notice/message/unread").isNotEmpty())
    }
}
