package com.dorlalio.takeaways.module.tickets

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.bean.tickets.TicketsCountryBean
import com.dorlalio.takeaways.module.address.host
import com.dorlalio.takeaways.module.address.rows
import com.dorlalio.takeaways.module.address.texts
import com.dorlalio.takeaways.module.address.waitUntil
import com.dorlalio.takeaways.module.tickets.address.TicketsAddressEditActivity
import com.dorlalio.takeaways.module.tickets.index.passenger.PrimaryPassengerActivity
import com.dorlalio.takeaways.module.tickets.order.details.OrderTicketsDetailsActivity
import com.dorlalio.takeaways.bean.tickets.LocalDateCompat
import com.dorlalio.takeaways.module.tickets.pick.PickDateActivity
import com.dorlalio.takeaways.module.tickets.pick.PickFlightActivity
import com.dorlalio.takeaways.utils.DorlaLioAppLinkUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.google.gson.Gson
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
import org.robolectric.shadows.ShadowToast

/**
 * The tickets part as a signed-in user uses it (signed in as the login screen stores it): the
 * tickets home opened by the app's link, a flight looked up (first without a departure, which the
 * home refuses), and a ticket order opened by its link.
 */
@RunWith(RobolectricTestRunner::class)
class TicketsJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @Before
    fun signIn() {
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "token-1" })
    }

    @After
    fun clean() {
        DorlaLioUtils.clearLoginInfo(false)
        EGetSSPUtils.remove(TicketsHelper.SP_KEY_TICKETS_START_PLACE)
        EGetSSPUtils.remove(TicketsHelper.SP_KEY_TICKETS_END_PLACE)
        BackendStandIn.get().reset()
    }

    /** Follows an egetsapp:// link the way the app does and opens the screen the manifest resolves it to. */
    private fun <T : Activity> openLink(link: String, cls: Class<T>): T {
        val from = host()
        assertTrue(DorlaLioAppLinkUtils.openActivityByUri(from, Uri.parse(link)))
        val intent = shadowOf(from).nextStartedActivity
        val app = RuntimeEnvironment.getApplication()
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(cls.name, resolved.name)
        intent.setClassName(app, resolved.name)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun airport(code: String, name: String): TicketsCountryBean.AirportBean =
        Gson().fromJson("{\"code\":\"$code\",\"air_name\":{\"en_us\":\"$name\",\"zh_cn\":\"$name\"}," +
            "\"cityName\":{\"en_us\":\"$name\",\"zh_cn\":\"$name\"}}", TicketsCountryBean.AirportBean::class.java)

    @Test
    fun theTicketsHomeOpensByItsLinkAndShowsTheGuides() {
        val home = openLink("egetsapp://redirect/airticket", TicketsActivity::class.java)
        val guides = rows(home.findViewById<RecyclerView>(R.id.recyclerViewAd), 2)
        val shown = texts(guides)
        assertTrue(shown.toString(), shown.contains("Check-in timing") || shown.contains("值机时间"))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tvAdTitle).visibility)
    }

    @Test
    fun aFlightIsLookedUpOnceBothPlacesAreChosen() {
        val from = host()
        TicketsActivity.start(from)
        val intent = shadowOf(from).nextStartedActivity
        var home = Robolectric.buildActivity(TicketsActivity::class.java, intent).setup().get()
        // No departure chosen yet: the date field refuses and says so.
        home.findViewById<View>(R.id.tvStartDate).performClick()
        assertEquals(home.getString(R.string.tickets_origin_tip), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(home).nextStartedActivity)

        // The places as the pick dialog keeps them; the home reads them back when it opens again.
        TicketsHelper.savePlace(1, airport("PNH", "Phnom Penh"))
        TicketsHelper.savePlace(2, airport("SAI", "Siem Reap"))
        home = Robolectric.buildActivity(TicketsActivity::class.java, intent).setup().get()
        home.findViewById<View>(R.id.tvCheck).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PickFlightActivity::class.java.name, next.component!!.className)
        val flights = Robolectric.buildActivity(PickFlightActivity::class.java, next).setup().get()
        val list = rows(flights.findViewById(R.id.recyclerView), 3)
        assertTrue(texts(list).toString(), texts(list).any { it.endsWith("K6 108") })
        assertTrue(texts(list).any { it.endsWith("K6 116") })
    }

    /** All views under [view] with the id, in layout order. */
    private fun find(view: View, id: Int): List<View> =
        (if (view.id == id) listOf(view) else listOf()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it), id) } } ?: listOf())

    private fun layOut(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 6000)
    }

    @Test
    fun aDateIsPickedOnTheCalendarAndShownOnTheHome() {
        TicketsHelper.savePlace(1, airport("PNH", "Phnom Penh"))
        TicketsHelper.savePlace(2, airport("SAI", "Siem Reap"))
        val from = host()
        TicketsActivity.start(from)
        val home = Robolectric.buildActivity(TicketsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        home.findViewById<View>(R.id.tvStartDate).performClick()
        val dateIntent = shadowOf(home).nextStartedActivity
        assertEquals(PickDateActivity::class.java.name, dateIntent.component!!.className)
        val pick = Robolectric.buildActivity(PickDateActivity::class.java, dateIntent).setup().get()

        val day = LocalDateCompat.now().plusDays(2)
        lateinit var cell: View
        waitUntil("the calendar") {
            layOut(pick)
            val cells = find(pick.window.decorView, R.id.viewRoot).filter {
                it.isEnabled && it.findViewById<TextView>(R.id.tvDay).text.toString() == day.dayOfMonth.toString()
            }
            cells.firstOrNull()?.also { cell = it } != null
        }
        cell.performClick()
        pick.findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(pick.isFinishing)
        val result = shadowOf(pick).resultIntent
        assertEquals(TicketsHelper.getDateWeekStr(day, false),
            TicketsHelper.getDateWeekStr(result.getSerializableExtra("start_date") as LocalDateCompat, false))

        shadowOf(home).receiveResult(dateIntent, Activity.RESULT_OK, result)
        assertEquals(TicketsHelper.getDateWeekStr(day, false, true),
            home.findViewById<TextView>(R.id.tvStartDate).text.toString())
    }

    @Test
    fun myTicketOrdersAreListedAndOneOpensItsDetail() {
        val from = host()
        TicketsActivity.start(from, TicketsActivity.INDEX_ORDER)
        val home = Robolectric.buildActivity(TicketsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        lateinit var list: RecyclerView
        waitUntil("the ticket orders") {
            layOut(home)
            find(home.window.decorView, R.id.recyclerView).map { it as RecyclerView }
                .firstOrNull { (it.adapter?.itemCount ?: 0) == 2 }?.also { list = it } != null
        }
        rows(list, 2).getChildAt(0).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(OrderTicketsDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("A202612120201", next.getStringExtra("order_no"))
    }

    @Test
    fun mySavedPassengersAreListedAndAnEmptyNewOneIsRefused() {
        val from = host()
        TicketsActivity.start(from)
        val home = Robolectric.buildActivity(TicketsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        home.findViewById<View>(R.id.tvPrimaryPassenger).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PrimaryPassengerActivity::class.java.name, next.component!!.className)
        val passengers = Robolectric.buildActivity(PrimaryPassengerActivity::class.java, next).setup().get()
        waitUntil("my passengers") {
            layOut(passengers)
            texts(passengers.window.decorView).containsAll(listOf("DARA SOK", "LINA SOK"))
        }
        find(passengers.window.decorView, R.id.tvAdd).first().performClick()
        val addIntent = shadowOf(passengers).nextStartedActivity
        assertEquals(TicketsAddressEditActivity::class.java.name, addIntent.component!!.className)
        val add = Robolectric.buildActivity(TicketsAddressEditActivity::class.java, addIntent).setup().get()
        add.findViewById<View>(R.id.tvSubmit).performClick()
        assertEquals(add.getString(R.string.toast_tickets_address_info), ShadowToast.getTextOfLatestToast())
        assertTrue(!add.isFinishing)
    }

    @Test
    fun aTicketOrderOpensByItsLink() {
        val detail = openLink("egetsapp://redirect/airticket/orderdetail?orderno=A202612120201",
            OrderTicketsDetailsActivity::class.java)
        waitUntil("the order") { detail.findViewById<View>(R.id.payLayout).visibility == View.VISIBLE }
        val shown = texts(detail.findViewById(android.R.id.content))
        assertTrue(shown.toString(), shown.any { it.contains("K6 108") })
    }
}
