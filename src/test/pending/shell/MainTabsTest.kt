package com.dorlalio.takeaways.module.main

import android.view.View
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.module.home.HomeFragment
import com.dorlalio.takeaways.module.login.activity.LoginActivity
import com.dorlalio.takeaways.module.mine.MineFragment
import com.dorlalio.takeaways.module.takeaway.TakeawayFragment
import com.dorlalio.takeaways.module.waitUntil
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        EGetSSPUtils.put("privacy_policy", true)
        EGetSSPUtils.put("language", "en_us")
        DorlaLioUtils.saveCityStationInfo(StationInfoBean().apply {
            station_id = 1; region_code = 855L; region_name = "Phnom Penh"; isInOfRange = true
        })
    }

    private fun shown(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filter { !it.isHidden }

    @Test
    fun tappingATabShowsItsPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // takeaway.json opens the home page in this city, so home is the default tab
        waitUntil { shown(main).any { it is HomeFragment } }

        main.findViewById<View>(R.id.mainTabTakeawayView).performClick()
        waitUntil { shown(main).singleOrNull() is TakeawayFragment }

        main.findViewById<View>(R.id.mainTabMineView).performClick()
        waitUntil { shown(main).singleOrNull() is MineFragment }

        main.findViewById<View>(R.id.mainTabHomeView).performClick()
        waitUntil { shown(main).singleOrNull() is HomeFragment }
    }

    @Test
    fun theOrderTabAsksAGuestToLogIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { shown(main).any { it is HomeFragment } }

        main.findViewById<View>(R.id.mainTabOrderView).performClick()

        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(shown(main).single() is HomeFragment)
    }
}
