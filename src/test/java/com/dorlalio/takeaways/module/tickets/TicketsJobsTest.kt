package com.dorlalio.takeaways.module.tickets

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.bean.tickets.TicketsCountryBean
import com.dorlalio.takeaways.module.address.host
import com.dorlalio.takeaways.module.address.rows
import com.dorlalio.takeaways.module.address.texts
import com.dorlalio.takeaways.module.address.waitUntil
import com.dorlalio.takeaways.module.tickets.order.details.OrderTicketsDetailsActivity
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

    @Test
    fun aTicketOrderOpensByItsLink() {
        val detail = openLink("egetsapp://redirect/airticket/orderdetail?orderno=A202612120201",
            OrderTicketsDetailsActivity::class.java)
        waitUntil("the order") { detail.findViewById<View>(R.id.payLayout).visibility == View.VISIBLE }
        val shown = texts(detail.findViewById(android.R.id.content))
        assertTrue(shown.toString(), shown.any { it.contains("K6 108") })
    }
}
