package com.dorlalio.takeaways.module.address

import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.module.address.edit.AddressEditActivity
import com.dorlalio.takeaways.module.area.AreaSelectActivity
import com.dorlalio.takeaways.module.area.location.SelectLocationActivity
import com.dorlalio.takeaways.module.area.select.AddressSelectActivity
import com.dorlalio.takeaways.module.waitUntil
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.widget.CommonTagsView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The address part's jobs, as a signed-in user does them: my addresses, adding one (contact,
 * phone, a place found by search on the map screen, detail), editing and deleting one, a form
 * without a name, choosing the delivery address from the recommended ones and from the current
 * location (the location of the run), choosing the city.
 * Pending (written before the app core compiled, not yet run): move to
 * src/test/java/com/dorlalio/takeaways/module/address/ once DorlaLioActivity and these screens build.
 */
@RunWith(RobolectricTestRunner::class)
class AddressJobsTest {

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
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "address-token" })
    }

    @After
    fun clean() {
        DorlaLioUtils.clearLoginInfo(false)
        BackendStandIn.get().reset()
    }

    private fun <T : AppCompatActivity> next(from: Activity?, cls: Class<T>): T {
        val intent = if (from == null) shadowOf(app).nextStartedActivity else shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    private fun rows(list: RecyclerView, count: Int): RecyclerView {
        waitUntil { list.adapter?.itemCount == count }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return list
    }

    private fun openList(): AddressListActivity {
        AddressListActivity.start(app)
        return next(null, AddressListActivity::class.java)
    }

    @Test
    fun myAddressesAreListed() {
        val list = rows(openList().findViewById(R.id.recyclerView), 2)
        assertTrue(texts(list).contains("Street 178, Phnom Penh House 12, 2nd floor"))
        assertTrue(texts(list).contains("Sisowath Quay, Phnom Penh Riverside office, room 5"))
    }

    @Test
    fun anAddressIsAddedWithAPlaceFoundOnTheMapScreenAndIsListed() {
        val listScreen = openList()
        rows(listScreen.findViewById(R.id.recyclerView), 2)
        listScreen.findViewById<View>(R.id.btnAdd).performClick()
        val edit = next(listScreen, AddressEditActivity::class.java)
        val form = edit.getViewBinding()!!
        form.etName.setText("Keo Srey")
        form.addressMobileView.setupMobile("855", "011223344", false) // the country code picker
        form.addressMobileView.viewBinding.etPhoneNum.setText("011223344")

        // the place: search "Market" on the map screen, take the first result, confirm
        form.tvSelectLocation.performClick()
        val mapScreen = next(edit, SelectLocationActivity::class.java)
        mapScreen.findViewById<View>(R.id.tvSearch).performClick()
        mapScreen.findViewById<EditText>(R.id.etSearch).setText("Market")
        val results = rows(mapScreen.findViewById<View>(R.id.searchView).findViewById(R.id.recyclerView), 2)
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { mapScreen.findViewById<TextView>(R.id.tvCurrentLocation).text.toString() == "Norodom Blvd, Phnom Penh" }
        mapScreen.findViewById<View>(R.id.btnConfirm).performClick()
        val picked = shadowOf(mapScreen).resultIntent
        assertEquals("11.5697", picked.getStringArrayListExtra("data")!![0])
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        assertEquals("Norodom Blvd, Phnom Penh", form.tvSelectLocation.text.toString())

        form.etDetailAddress.setText("Flat 3B")
        form.btnAdd.performClick()
        waitUntil { edit.isFinishing }
        val sent = BackendStandIn.get().requests("/1.0/user/address").last { it.method == "POST" }.body
        assertTrue(sent, sent.contains("\"contact\":\"Keo Srey\"") && sent.contains("\"lat\":\"11.5697\""))

        shadowOf(listScreen).receiveResult(shadowOf(listScreen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        assertTrue(texts(rows(listScreen.findViewById(R.id.recyclerView), 3)).contains("Norodom Blvd, Phnom Penh Flat 3B"))
    }

    @Test
    fun anAddressIsEditedAndAnotherDeleted() {
        val listScreen = openList()
        val list = rows(listScreen.findViewById(R.id.recyclerView), 2)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvEdit).performClick()
        val edit = next(listScreen, AddressEditActivity::class.java)
        val form = edit.getViewBinding()!!
        waitUntil { form.etName.text.toString() == "Sok Dara" }
        form.etName.setText("Sok Dara Jr")
        form.btnAdd.performClick()
        waitUntil { edit.isFinishing }
        assertEquals(1, BackendStandIn.get().requests("/1.0/user/address/101").count { it.method == "PUT" })
        shadowOf(listScreen).receiveResult(shadowOf(listScreen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        waitUntil { texts(listScreen.findViewById(R.id.recyclerView)).any { it.startsWith("Sok Dara Jr") } }

        rows(list, 2).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.commonConfirmConfirm).performClick()
        rows(list, 1)
        assertFalse(texts(list).any { it.contains("Sisowath Quay") })
    }

    @Test
    fun anAddressWithoutANameIsNotSaved() {
        val edit = Robolectric.buildActivity(AddressEditActivity::class.java,
            Intent(app, AddressEditActivity::class.java)).setup().get()
        val form = edit.getViewBinding()!!
        waitUntil { BackendStandIn.get().requests("/1.0/user/address/info/auto").isNotEmpty() }
        form.etName.setText("  ")
        form.btnAdd.performClick()
        assertEquals(app.getString(R.string.consignee_tips), ShadowToast.getTextOfLatestToast())
        assertTrue(BackendStandIn.get().requests("/1.0/user/address").none { it.method == "POST" })
    }

    @Test
    fun aRecommendedAddressBecomesTheDeliveryAddress() {
        AddressSelectActivity.start(app, 855001L, "Phnom Penh")
        val select = next(null, AddressSelectActivity::class.java)
        val recommended = rows(select.findViewById<View>(R.id.recommendView).findViewById(R.id.recyclerView), 2)
        recommended.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { select.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        assertEquals("Central Market, Phnom Penh", DorlaLioUtils.getCityStationInfo()!!.showAddress)
        assertEquals(855001L, DorlaLioUtils.getRegionCode())
    }

    @Test
    fun theCurrentLocationBecomesTheDeliveryAddress() {
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "11.5623,104.9160,Monivong Blvd, Phnom Penh")
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        AddressSelectActivity.start(app, 855001L, "Phnom Penh")
        val select = next(null, AddressSelectActivity::class.java)
        select.findViewById<View>(R.id.tvRelocation).performClick()
        val current = select.findViewById<TextView>(R.id.tvCurrentLocation)
        waitUntil { current.text.toString() == "Monivong Blvd, Phnom Penh" }
        current.performClick()
        waitUntil { select.isFinishing }
        assertEquals("Monivong Blvd, Phnom Penh", DorlaLioUtils.getCityStationInfo()!!.showAddress)
        assertEquals(11.5623, DorlaLioUtils.getLat(), 0.0)
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY)
    }

    @Test
    fun aCityIsChosenFromTheOpenAreas() {
        AreaSelectActivity.start(app, -1L, null)
        val area = next(null, AreaSelectActivity::class.java)
        val list = rows(area.findViewById(R.id.recyclerView), 2)
        assertTrue(texts(list).containsAll(listOf("Cambodia", "Laos")))
        val cities = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CommonTagsView>(R.id.cityTag)
        cities.getChildAt(1).performClick() // Siem Reap
        waitUntil { area.isFinishing }
        assertEquals(855002L, DorlaLioUtils.getRegionCode())
        assertEquals(21, DorlaLioUtils.getStationId())
    }
}
