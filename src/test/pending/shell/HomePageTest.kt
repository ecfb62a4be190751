package com.dorlalio.takeaways.module.home

import android.view.View
import android.widget.TextView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.waitUntil
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home page fills its modules from the backend stand-in's banners (en_home_* keys).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class HomePageTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @Test
    fun homeShowsTheModulesOfTheCity() {
        BackendStandIn.get().reset()
        EGetSSPUtils.put("privacy_policy", true)
        EGetSSPUtils.put("language", "en_us")
        DorlaLioUtils.saveCityStationInfo(StationInfoBean().apply {
            station_id = 1; region_code = 855L; region_name = "Phnom Penh"; isInOfRange = true
        })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        waitUntil { main.findViewById<View>(R.id.homeHeaderTakeaway)?.visibility == View.VISIBLE }
        val takeaway = main.findViewById<View>(R.id.homeHeaderTakeaway)
        assertEquals("Takeaway", takeaway.findViewById<TextView>(R.id.homeBannerTitle).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.homeServiceLayout).visibility)
        assertTrue(BackendStandIn.get().requests("/1.0/marketing/banner").any { it.query.contains("en_home_takeaway") })
    }
}
