package com.dorlalio.takeaways.module.area

import android.app.Activity
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.module.address.host
import com.dorlalio.takeaways.module.address.next
import com.dorlalio.takeaways.module.address.rows
import com.dorlalio.takeaways.module.address.texts
import com.dorlalio.takeaways.module.address.waitUntil
import com.dorlalio.takeaways.module.area.select.AddressSelectActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.widget.CommonTagsView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Choosing where to deliver (AddressSelectActivity, as the home toolbar opens it): a recommended
 * address, one of my addresses (history), the current location (the location of the run); and
 * choosing the city (AreaSelectActivity).
 */
@RunWith(RobolectricTestRunner::class)
class AreaJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "area-token" })
    }

    @After
    fun clean() {
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY)
        DorlaLioUtils.clearLoginInfo(false)
        BackendStandIn.get().reset()
    }

    private fun openSelect(): AddressSelectActivity {
        val host = host()
        AddressSelectActivity.start(host, 855001L, "Phnom Penh")
        return next(host, AddressSelectActivity::class.java)
    }

    private fun chosen(select: AddressSelectActivity, address: String) {
        waitUntil("the chosen address") { select.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        assertEquals(address, DorlaLioUtils.getCityStationInfo()!!.showAddress)
        assertEquals(11, DorlaLioUtils.getStationId())
    }

    @Test
    fun aRecommendedAddressBecomesTheDeliveryAddress() {
        val select = openSelect()
        val recommended = rows(select.findViewById<View>(R.id.recommendView).findViewById(R.id.recyclerView), 2)
        assertTrue(texts(recommended).contains("Independence Monument, Phnom Penh"))
        recommended.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        chosen(select, "Central Market, Phnom Penh")
    }

    @Test
    fun oneOfMyAddressesBecomesTheDeliveryAddress() {
        val select = openSelect()
        val history = rows(select.findViewById<View>(R.id.historyView).findViewById<RecyclerView>(R.id.recyclerView), 2)
        history.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        chosen(select, "Sisowath Quay, Phnom Penh Riverside office, room 5")
    }

    @Test
    fun theCurrentLocationBecomesTheDeliveryAddress() {
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "11.5623,104.9160,Monivong Blvd, Phnom Penh")
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val select = openSelect()
        select.findViewById<View>(R.id.tvRelocation).performClick()
        val current = select.findViewById<TextView>(R.id.tvCurrentLocation)
        waitUntil("the located address") { current.text.toString() == "Monivong Blvd, Phnom Penh" }
        current.performClick()
        chosen(select, "Monivong Blvd, Phnom Penh")
        assertEquals(11.5623, DorlaLioUtils.getCityStationInfo()!!.latForService!!, 0.0)
    }

    @Test
    fun aCityIsChosenFromTheOpenAreas() {
        val host = host()
        AreaSelectActivity.start(host, 855001L, "Phnom Penh")
        val area = next(host, AreaSelectActivity::class.java)
        val list = rows(area.findViewById(R.id.recyclerView), 2)
        assertTrue(texts(list).containsAll(listOf("Cambodia", "Laos")))
        val cities = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CommonTagsView>(R.id.cityTag)
        cities.getChildAt(1).performClick() // Siem Reap
        waitUntil("the chosen city") { area.isFinishing }
        assertEquals(855002L, DorlaLioUtils.getRegionCode())
        assertEquals(21, DorlaLioUtils.getStationId())
    }
}
