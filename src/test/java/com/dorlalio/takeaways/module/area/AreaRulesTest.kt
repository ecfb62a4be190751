/*
 * Checks refusals when choosing a delivery address by overriding single BackendStandIn routes with
 * put before the action, with a reset after each test. A refused point shows the confirm dialog
 * titled tips_out_of_range, keeps the select screen open and stores no city station info. An empty
 * place search shows the empty tip on the map screen.
 */
package com.dorlalio.takeaways.module.area

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.address.host
import com.dorlalio.takeaways.module.address.next
import com.dorlalio.takeaways.module.address.rows
import com.dorlalio.takeaways.module.address.waitUntil
import com.dorlalio.takeaways.module.area.location.SelectLocationActivity
import com.dorlalio.takeaways.module.area.select.AddressSelectActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The checks behind choosing a delivery address: a point outside every open area, or outside the
 * station's range, is refused with the out-of-range dialog and changes nothing; the map screen's
 * place search tells when nothing is found, and Back closes the search before the screen.
 */
@RunWith(RobolectricTestRunner::class)
class AreaRulesTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun clean() {
        BackendStandIn.get().reset()
    }

    /**
     * Opens the select screen for Phnom Penh and taps row 1 of the two recommended addresses,
     * which leads to the area checks.
     */
    private fun chooseRecommended(): AddressSelectActivity {
        val host = host()
        AddressSelectActivity.start(host, 855001L, "Phnom Penh")
        val select = next(host, AddressSelectActivity::class.java)
        rows(select.findViewById<View>(R.id.recommendView).findViewById(R.id.recyclerView), 2)
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        return select
    }

    private fun refused(select: AddressSelectActivity) {
        // The null-checked chain keeps waiting while no dialog is showing, or while the dialog has
        // no such title view.
        waitUntil("the out-of-range dialog") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.commonConfirmTitle)?.text?.toString() ==
                app.getString(R.string.tips_out_of_range)
        }
        assertFalse(select.isFinishing)
        // The open screen and the null station info show that the refusal changed nothing.
        assertNull(DorlaLioUtils.getCityStationInfo())
    }

    @Test
    fun aPointOutsideTheStationsRangeIsRefused() {
        // The fence lookup answers station 11 but with isInOfRange false.
        BackendStandIn.get().put("/1.0/dispatch/areafence/info", """{"station_id": 11, "region_code": 855001, "isInOfRange": false}""")
        val select = chooseRecommended()
        refused(select)
    }

    @Test
    fun aPointOutsideEveryOpenAreaIsRefusedWithoutAskingForAStation() {
        // An empty fence list puts the point in no open area.
        BackendStandIn.get().put("/1.0/dispatch/areafence/list/address", "[]")
        val select = chooseRecommended()
        refused(select)
        // With no area found, the station check is not requested.
        assertTrue(BackendStandIn.get().requests("/1.0/dispatch/areafence/info").isEmpty())
    }

    @Test
    fun aPlaceSearchWithNoResultSaysSoAndBackClosesTheSearchFirst() {
        BackendStandIn.get().put("/1.0/common/map/placenearbysearch", "[]")
        val map = Robolectric.buildActivity(SelectLocationActivity::class.java).setup().get()
        map.findViewById<View>(R.id.tvSearch).performClick()
        map.findViewById<EditText>(R.id.etSearch).setText("Nowhere")
        val empty = map.findViewById<View>(R.id.searchView).findViewById<View>(R.id.tvEmpty)
        // The empty tip shows once the search answer, an empty list, is back.
        waitUntil("the empty tip") { empty.visibility == View.VISIBLE }
        // The first Back only hides the search view; the map screen stays open.
        map.onBackPressed()
        assertEquals(View.GONE, map.findViewById<View>(R.id.searchView).visibility)
        assertFalse(map.isFinishing)
    }
}
