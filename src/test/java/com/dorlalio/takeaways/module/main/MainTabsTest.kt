/*
 * Drives MainActivity on a fixed portrait phone screen. The backend is started once for the class
 * and reset before each test, and each test begins with a freshly stored Phnom Penh user who is
 * not logged in. Each test opens the main screen through AccountTest.setUp and waits, pumping the
 * main looper, until home is among the unhidden fragments. It then taps tab views and checks which
 * fragments are not hidden. The order tab, tapped by a guest, starts QuickLoginActivity and leaves
 * home shown.
 */
package com.dorlalio.takeaways.module.main

import android.view.View
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.home.HomeFragment
import com.dorlalio.takeaways.module.login.AccountTest
import com.dorlalio.takeaways.module.login.activity.QuickLoginActivity
import com.dorlalio.takeaways.module.mine.MineFragment
import com.dorlalio.takeaways.module.takeaway.TakeawayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The main screen's four tabs switch on a tap; the order tab asks a guest to log in first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class MainTabsTest {

    /**
     * The backend is started once for the whole class; setUp resets what it recorded before each
     * test.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @Before
    fun setUp() {
        BackendStandIn.get().reset()
        // userInPhnomPenh clears every stored value first, so no login from another test remains
        // and the user is a guest.
        userInPhnomPenh()
    }

    @After
    fun close() = AccountTest.closeAll()

    /**
     * Fragments in the activity's manager that are not hidden; the tests take a single unhidden
     * fragment to be the page shown.
     */
    private fun shown(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filter { !it.isHidden }

    private fun openMain(): MainActivity {
        // The wait is needed because the startup's results are posted to the main thread from
        // other threads; waitUntil pumps the looper until they arrive.
        val main = AccountTest.setUp(MainActivity::class.java)
        // the city's config (takeaway.json) opens the home page, so home is the default tab
        waitUntil { shown(main).any { it is HomeFragment } }
        return main
    }

    @Test
    fun tappingATabShowsItsPage() {
        val main = openMain()
        // All four tab views must be visible before any is tapped, because performClick would
        // still work on a hidden view.
        listOf(R.id.mainTabHomeView, R.id.mainTabTakeawayView, R.id.mainTabOrderView, R.id.mainTabMineView).forEach {
            assertEquals(View.VISIBLE, main.findViewById<View>(it).visibility)
        }

        main.findViewById<View>(R.id.mainTabTakeawayView).performClick()
        // singleOrNull gives null while two fragments are unhidden, so each wait also requires the
        // previous page to be hidden.
        waitUntil { shown(main).singleOrNull() is TakeawayFragment }

        main.findViewById<View>(R.id.mainTabMineView).performClick()
        waitUntil { shown(main).singleOrNull() is MineFragment }

        main.findViewById<View>(R.id.mainTabHomeView).performClick()
        waitUntil { shown(main).singleOrNull() is HomeFragment }
    }

    @Test
    fun theOrderTabAsksAGuestToLogIn() {
        val main = openMain()

        main.findViewById<View>(R.id.mainTabOrderView).performClick()

        // The login start is read from the activity's recorded started intents, and the single
        // shown fragment is still HomeFragment.
        assertEquals(QuickLoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(shown(main).single() is HomeFragment)
    }
}
