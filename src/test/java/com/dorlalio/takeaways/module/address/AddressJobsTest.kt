/*
 * Drives the address screens with Robolectric against BackendStandIn's HTTP routes, with a login
 * saved before each test and removed after it. Each screen is started from a plain host activity
 * and built from the intent it recorded. Results between screens are handed back by hand with
 * receiveResult, and the requests the backend recorded show what the app sent. The list holds two
 * addresses at first; adding makes three, and deleting after an edit leaves one.
 */
package com.dorlalio.takeaways.module.address

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.module.address.edit.AddressEditActivity
import com.dorlalio.takeaways.module.area.location.SelectLocationActivity
import com.dorlalio.takeaways.module.main.fingerTap
import com.dorlalio.takeaways.utils.DorlaLioUtils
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The address book, as a signed-in user uses it (signed in the way the login screen stores it:
 * the LoginBean with its token under "login"): my addresses, adding one with a place found on the
 * map screen, editing one and deleting another, a form without a name.
 */
@RunWith(RobolectricTestRunner::class)
class AddressJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Started once for the whole class; what each test records is reset in clean.
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "address-token" })
    }

    /**
     * Runs after every test, so neither the saved login nor the backend's recorded requests and
     * written data reach the next test.
     */
    @After
    fun clean() {
        DorlaLioUtils.clearLoginInfo(false)
        BackendStandIn.get().reset()
    }

    /**
     * Opens the list screen the way the app does, through AddressListActivity.start called from
     * another activity.
     */
    private fun openList(): AddressListActivity {
        val host = host()
        AddressListActivity.start(host)
        return next(host, AddressListActivity::class.java)
    }

    /** Waits for the form to be saved and closed, or for the message that refuses it. */
    private fun saved(edit: Activity) {
        waitUntil("the saved address") { edit.isFinishing || ShadowToast.getLatestToast() != null }
        // The latest toast's text goes into the failure message, so a refused save shows why.
        assertTrue("refused: " + ShadowToast.getTextOfLatestToast(), edit.isFinishing)
    }

    @Test
    fun myAddressesAreListed() {
        // rows waits for both addresses and lays the list out. Each row's text is the location
        // followed by the detail, as with "Central Market, Phnom Penh" and "Flat 3B" in the next
        // test.
        val list = rows(openList().findViewById(R.id.recyclerView), 2)
        assertTrue(texts(list).contains("Street 178, Phnom Penh House 12, 2nd floor"))
        assertTrue(texts(list).contains("Sisowath Quay, Phnom Penh Riverside office, room 5"))
    }

    /**
     * Each test here that taps with fingerTap runs on this fixed screen configuration.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun anAddressIsAddedWithAPlaceFoundOnTheMapScreenAndIsListed() {
        val listScreen = openList()
        rows(listScreen.findViewById(R.id.recyclerView), 2)
        listScreen.findViewById<View>(R.id.btnAdd).performClick()
        val edit = next(listScreen, AddressEditActivity::class.java)
        val form = edit.getViewBinding()!!
        // The new form is filled with the commonly used consignee from the backend; waiting for
        // that fill first keeps it from landing after the typed name.
        waitUntil("the commonly used consignee") { form.etName.text.toString() == "Sok Dara" }
        form.etName.setText("Keo Srey")
        form.addressMobileView.viewBinding.etPhoneNum.setText("011223344")

        // the place: search "Market" on the map screen, take the first result, confirm
        fingerTap(form.tvSelectLocation)
        val mapScreen = next(edit, SelectLocationActivity::class.java)
        mapScreen.findViewById<View>(R.id.tvSearch).performClick()
        mapScreen.findViewById<EditText>(R.id.etSearch).setText("Market")
        // only the place whose name holds the word; the geocode answers the place chosen
        val results = rows(mapScreen.findViewById<View>(R.id.searchView).findViewById(R.id.recyclerView), 1)
        assertTrue(texts(results).contains("Central Market"))
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val current = mapScreen.findViewById<TextView>(R.id.tvCurrentLocation)
        waitUntil("the geocoded place") { current.text.toString() == "Central Market, Phnom Penh" }
        mapScreen.findViewById<View>(R.id.btnConfirm).performClick()
        // The map screen returns the place as the "data" string list, with the latitude first.
        val picked = shadowOf(mapScreen).resultIntent
        assertEquals("11.5697", picked.getStringArrayListExtra("data")!![0])
        // Robolectric does not pass a finished screen's result back by itself, so the map result
        // is handed to the form as onActivityResult would receive it.
        shadowOf(edit).receiveResult(mapScreen.intent, Activity.RESULT_OK, picked)
        assertEquals("Central Market, Phnom Penh", form.tvSelectLocation.text.toString())

        form.etDetailAddress.setText("Flat 3B")
        fingerTap(form.btnAdd)
        saved(edit)
        // The last POST to the address route carries the typed name and the chosen latitude.
        val sent = BackendStandIn.get().requests("/1.0/user/address").last { it.method == "POST" }.body
        assertTrue(sent, sent.contains("Keo Srey") && sent.contains("11.5697"))

        // Returning RESULT_OK makes the list read the addresses again, and there are now three.
        shadowOf(listScreen).receiveResult(edit.intent, Activity.RESULT_OK, Intent())
        assertTrue(texts(rows(listScreen.findViewById(R.id.recyclerView), 3)).contains("Central Market, Phnom Penh Flat 3B"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun anAddressIsEditedAndAnotherDeleted() {
        val listScreen = openList()
        val list = rows(listScreen.findViewById(R.id.recyclerView), 2)
        // The edit button of row 0 opens the form on that address; its PUT then goes to id 101.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvEdit).performClick()
        val edit = next(listScreen, AddressEditActivity::class.java)
        val form = edit.getViewBinding()!!
        waitUntil("the address to edit") { form.etName.text.toString() == "Sok Dara" }
        form.etName.setText("Sok Dara Jr")
        fingerTap(form.rbFemale)
        fingerTap(form.btnAdd)
        saved(edit)
        val put = BackendStandIn.get().requests("/1.0/user/address/101").single { it.method == "PUT" }.body
        // Spaces are removed so the check holds however the JSON is spaced; the female button is
        // sent as "F".
        assertTrue(put, put.replace(" ", "").contains("\"gender\":\"F\""))
        shadowOf(listScreen).receiveResult(edit.intent, Activity.RESULT_OK, Intent())
        waitUntil("the edited name") { texts(list).any { it.startsWith("Sok Dara Jr") } }

        // Row 1, the Sisowath Quay address, is deleted after the confirm dialog, which leaves one
        // row.
        rows(list, 2).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.commonConfirmConfirm).performClick()
        rows(list, 1)
        assertFalse(texts(list).any { it.contains("Sisowath Quay") })
    }

    @Test
    fun anAddressWithoutANameIsNotSaved() {
        // Built with no extras, the form adds a new address and is filled like the one opened from
        // the list.
        val edit = Robolectric.buildActivity(AddressEditActivity::class.java,
            Intent(app, AddressEditActivity::class.java)).setup().get()
        val form = edit.getViewBinding()!!
        waitUntil("the commonly used consignee") { form.etName.text.toString() == "Sok Dara" }
        // A name made only of spaces is refused with the consignee tip, and no POST is sent.
        form.etName.setText("  ")
        form.btnAdd.performClick()
        assertEquals(app.getString(R.string.consignee_tips), ShadowToast.getTextOfLatestToast())
        assertTrue(BackendStandIn.get().requests("/1.0/user/address").none { it.method == "POST" })
    }

    /** Checkout and city express open the list with startSelect to choose an address. */
    @Test
    fun inSelectModeTheTappedAddressReturnsToTheCaller() {
        val host = host()
        // The 101 shows up in the address request's query as store_id.
        AddressListActivity.startSelect(host, 101, 4098, 0L)
        val screen = next(host, AddressListActivity::class.java)
        val list = rows(screen.findViewById(R.id.recyclerView), 2)
        assertTrue(BackendStandIn.get().requests("/1.0/user/address").last().query.contains("store_id=101"))

        // Tapping a row in this mode ends the screen with RESULT_OK and puts that row's
        // AddressInfo, id 102, under "data".
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(102, shadowOf(screen).resultIntent.getParcelableExtra<AddressInfo>("data")!!.id)
    }
}
