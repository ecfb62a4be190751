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
import com.dorlalio.takeaways.module.address.next
import com.dorlalio.takeaways.module.address.rows
import com.dorlalio.takeaways.module.address.texts
import com.dorlalio.takeaways.module.address.waitUntil
import com.dorlalio.takeaways.module.main.fingerTap
import android.os.Looper
import android.widget.EditText
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.tickets.PassengerInfoBean
import com.dorlalio.takeaways.module.pay.ui.SubmitOrderPayActivity
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.clickRow
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.data
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.forgetLastClick
import com.dorlalio.takeaways.module.tickets.address.AddressEditActivity
import com.dorlalio.takeaways.module.tickets.address.TicketsAddressEditActivity
import com.dorlalio.takeaways.module.tickets.address.view.AddressInputItemView
import com.dorlalio.takeaways.module.tickets.index.GroupTicketsActivity
import com.dorlalio.takeaways.module.tickets.pick.CheckFlightActivity
import com.dorlalio.takeaways.module.tickets.submit.SubmitTicketsOrderActivity
import com.dorlalio.takeaways.module.tickets.submit.dialog.SubmitConfirmDialog
import com.dorlalio.takeaways.module.common.dialog.BottomTopDialog
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog2
import com.dorlalio.takeaways.module.tickets.submit.view.SubmitTopPassengerView
import com.dorlalio.takeaways.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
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
import org.robolectric.annotation.Config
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

    /**
     * Before each test a login holding only a token is stored, so every screen and request in the
     * test runs as a signed-in user.
     */
    @Before
    fun signIn() {
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "token-1" })
        // Runs again in the payment test between choosing a channel and confirming, so each test
        // starts with it already cleared.
        forgetLastClick()
    }

    @After
    fun clean() {
        // Signs out again so the stored token does not carry over to a test run in a different
        // order.
        DorlaLioUtils.clearLoginInfo(false)
        // The places saved by savePlace outlive the activity, so they are removed here; otherwise
        // aFlightIsLookedUpOnceBothPlacesAreChosen would find a departure already chosen and its
        // first check would fail.
        EGetSSPUtils.remove(TicketsHelper.SP_KEY_TICKETS_START_PLACE)
        EGetSSPUtils.remove(TicketsHelper.SP_KEY_TICKETS_END_PLACE)
        // Drops the responses that tests replaced with put, and the recorded requests, so checks
        // such as single() or isEmpty() count only this test's calls.
        BackendStandIn.get().reset()
    }

    /** Follows an egetsapp:// link the way the app does and opens the screen the manifest resolves it to. */
    private fun <T : Activity> openLink(link: String, cls: Class<T>): T {
        val from = host()
        // A false return means the link was not recognised, and nextStartedActivity would then be
        // null or stale.
        assertTrue(DorlaLioAppLinkUtils.openActivityByUri(from, Uri.parse(link)))
        val intent = shadowOf(from).nextStartedActivity
        val app = RuntimeEnvironment.getApplication()
        // Resolving with flags 0 goes through the merged manifest's intent filters, so the
        // assertion below checks that the manifest maps the link to the expected screen.
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(cls.name, resolved.name)
        // Making the intent explicit ensures that the activity built next receives exactly the
        // extras and data the link produced.
        intent.setClassName(app, resolved.name)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Built through Gson from JSON rather than by setting fields, so the serialized names (code,
     * air_name, cityName) are what fill the bean. Both language entries carry the same name, so
     * the screen shows it whichever locale is active.
     */
    private fun airport(code: String, name: String): TicketsCountryBean.AirportBean =
        Gson().fromJson("{\"code\":\"$code\",\"air_name\":{\"en_us\":\"$name\",\"zh_cn\":\"$name\"}," +
            "\"cityName\":{\"en_us\":\"$name\",\"zh_cn\":\"$name\"}}", TicketsCountryBean.AirportBean::class.java)

    @Test
    fun theTicketsHomeOpensByItsLinkAndShowsTheGuides() {
        val home = openLink("egetsapp://redirect/airticket", TicketsActivity::class.java)
        // The guide list is a RecyclerView, so its text is read from bound rows, and at least two
        // are expected.
        val guides = rows(home.findViewById<RecyclerView>(R.id.recyclerViewAd), 2)
        val shown = texts(guides)
        // Either language's title passes, which keeps the test independent of the runner's locale.
        assertTrue(shown.toString(), shown.contains("Check-in timing") || shown.contains("值机时间"))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tvAdTitle).visibility)
    }

    @Test
    fun aFlightIsLookedUpOnceBothPlacesAreChosen() {
        val from = host()
        TicketsActivity.start(from)
        val intent = shadowOf(from).nextStartedActivity
        // Declared var because the same intent builds a second home further down, once places are
        // saved.
        var home = Robolectric.buildActivity(TicketsActivity::class.java, intent).setup().get()
        // No departure chosen yet: the date field refuses and says so.
        home.findViewById<View>(R.id.tvStartDate).performClick()
        // The refusal is shown only as a toast, and the null below proves that no date screen was
        // started either.
        assertEquals(home.getString(R.string.tickets_origin_tip), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(home).nextStartedActivity)

        // The places as the pick dialog keeps them; the home reads them back when it opens again.
        TicketsHelper.savePlace(1, airport("PNH", "Phnom Penh"))
        TicketsHelper.savePlace(2, airport("SAI", "Siem Reap"))
        // A fresh activity is built from the same intent because the home reads the saved places
        // when it is created; the first instance would still show none.
        home = Robolectric.buildActivity(TicketsActivity::class.java, intent).setup().get()
        home.findViewById<View>(R.id.tvCheck).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PickFlightActivity::class.java.name, next.component!!.className)
        val flights = Robolectric.buildActivity(PickFlightActivity::class.java, next).setup().get()
        val list = rows(flights.findViewById(R.id.recyclerView), 3)
        // The message shows every row text if the lookup fails.
        assertTrue(texts(list).toString(), texts(list).any { it.endsWith("K6 108") })
        assertTrue(texts(list).any { it.endsWith("K6 116") })
    }

    /** All views under [view] with the id, in layout order. */
    private fun find(view: View, id: Int): List<View> =
        (if (view.id == id) listOf(view) else listOf()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it), id) } } ?: listOf())

    /**
     * Measures the window at an exact 1080 by 6000 pixels and lays it out. The tall height leaves
     * room for rows that a phone screen would scroll off, so those rows are bound as well. It is
     * called inside waitUntil blocks so that data arriving between retries is laid out too.
     */
    private fun layOut(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 6000)
    }

    /**
     * The fixed screen qualifiers give the calendar a definite size, so its day cells are laid out
     * and can be found.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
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

        // Two days ahead keeps the chosen day in the future, where the calendar can accept it.
        val day = LocalDateCompat.now().plusDays(2)
        lateinit var cell: View
        waitUntil("the calendar") {
            // Collects every day cell in the window, not just one list. It keeps only enabled
            // cells whose number matches, so a cell with the same number that cannot be picked is
            // skipped; the first match is taken.
            val cells = find(pick.window.decorView, R.id.viewRoot).filter {
                it.isEnabled && it.findViewById<TextView>(R.id.tvDay).text.toString() == day.dayOfMonth.toString()
            }
            cells.firstOrNull()?.also { cell = it } != null
        }
        cell.performClick()
        fingerTap(pick.findViewById(R.id.tvConfirm))
        // Confirming must close the picker and leave its result behind, rather than starting
        // another screen.
        assertTrue(pick.isFinishing)
        val result = shadowOf(pick).resultIntent
        // Dates are compared through the same formatting function instead of as objects, so only
        // the shown day has to match.
        assertEquals(TicketsHelper.getDateWeekStr(day, false),
            TicketsHelper.getDateWeekStr(result.getSerializableExtra("start_date") as LocalDateCompat, false))

        // Hands the picker's result to the home as if the picker had returned. The home's label
        // uses the three-argument format, and the comparison below uses the same form.
        shadowOf(home).receiveResult(dateIntent, Activity.RESULT_OK, result)
        assertEquals(TicketsHelper.getDateWeekStr(day, false, true),
            home.findViewById<TextView>(R.id.tvStartDate).text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun myTicketOrdersAreListedAndOneOpensItsDetail() {
        val from = host()
        TicketsActivity.start(from)
        val home = Robolectric.buildActivity(TicketsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // A RecyclerView is found once it has exactly two items. That keeps other lists on the
        // home, such as the guides, from matching, and it also waits until the orders have
        // arrived.
        fingerTap(home.findViewById(R.id.llOrder))
        lateinit var list: RecyclerView
        waitUntil("the ticket orders") {
            find(home.window.decorView, R.id.recyclerView).map { it as RecyclerView }
                .firstOrNull { (it.adapter?.itemCount ?: 0) == 2 }?.also { list = it } != null
        }
        rows(list, 2).getChildAt(0).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(OrderTicketsDetailsActivity::class.java.name, next.component!!.className)
        // Opening the detail screen depends on the row passing its order number under the order_no
        // extra.
        assertEquals("A202612120201", next.getStringExtra("order_no"))
    }

    /**
     * The saved passengers are listed, and submitting the add form empty is refused with a toast
     * while the form stays open.
     */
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
            // A layout pass runs on every retry, because the list's rows are bound only after the
            // backend reply arrives.
            layOut(passengers)
            texts(passengers.window.decorView).containsAll(listOf("DARA SOK", "LINA SOK"))
        }
        // find returns views in layout order, so the first add button in the window is used.
        find(passengers.window.decorView, R.id.tvAdd).first().performClick()
        val addIntent = shadowOf(passengers).nextStartedActivity
        assertEquals(TicketsAddressEditActivity::class.java.name, addIntent.component!!.className)
        val add = Robolectric.buildActivity(TicketsAddressEditActivity::class.java, addIntent).setup().get()
        add.findViewById<View>(R.id.tvSubmit).performClick()
        assertEquals(add.getString(R.string.toast_tickets_address_info), ShadowToast.getTextOfLatestToast())
        assertTrue(!add.isFinishing)
    }

    /**
     * A deep link with an orderno query opens the detail screen, which then loads and shows the
     * order's flight.
     */
    @Test
    fun aTicketOrderOpensByItsLink() {
        val detail = openLink("egetsapp://redirect/airticket/orderdetail?orderno=A202612120201",
            OrderTicketsDetailsActivity::class.java)
        waitUntil("the order") { texts(detail.findViewById(android.R.id.content)).any { it.contains("K6 108") } }
    }

    /**
     * Sets the text of the EditText with the given id below this view; findViewById returns a
     * platform type, so a missing id fails here.
     */
    private fun View.edit(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun ticketOrders(): RecyclerView {
        val from = host()
        // Opening straight onto the orders index skips tapping the orders entry.
        TicketsActivity.start(from, TicketsActivity.INDEX_ORDER)
        val home = Robolectric.buildActivity(TicketsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        lateinit var list: RecyclerView
        waitUntil("the ticket orders") {
            layOut(home)
            find(home.window.decorView, R.id.recyclerView).map { it as RecyclerView }
                .firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }?.also { list = it } != null
        }
        return list
    }

    /**
     * Exercises the whole booking path: search, pick a fare, fill seats from saved passengers,
     * hold the reservation, pay, then see the order in the detail screen and the order list.
     */
    @Test
    fun aFlightIsCheckedBookedForTwoSavedPassengersPaidAndListed() {
        TicketsHelper.savePlace(1, airport("PNH", "Phnom Penh"))
        TicketsHelper.savePlace(2, airport("SAI", "Siem Reap"))
        val from = host()
        TicketsActivity.start(from)
        val home = Robolectric.buildActivity(TicketsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // an adult and a child
        home.findViewById<ViewGroup>(R.id.addViewChild).getChildAt(2).performClick()
        // The home's passenger counts now hold one adult and one child, which is why the order
        // below needs two seats filled.
        home.findViewById<View>(R.id.tvCheck).performClick()
        val flights = next(home, PickFlightActivity::class.java)
        rows(flights.findViewById(R.id.recyclerView), 3).getChildAt(0).performClick()
        val check = next(flights, CheckFlightActivity::class.java)
        // K6 108's two fares; the dearer one (C) is booked: 159.00 + 15.90 + 13.00 an adult, 119.00 + 11.90 + 13.00 a child
        rows(check.findViewById(R.id.recyclerView), 2).getChildAt(1).findViewById<View>(R.id.tvBook).performClick()
        // The total is worked from the fares above: 159.00 + 15.90 + 13.00 = 187.90 for the adult,
        // 119.00 + 11.90 + 13.00 = 143.90 for the child, and 187.90 + 143.90 = 331.80. The screen
        // may show it as 331.8, which is why only that prefix is awaited.
        val submit = next(check, SubmitTicketsOrderActivity::class.java)
        waitUntil("the price check") { submit.findViewById<TextView>(R.id.tvAllPrice).text.contains("331.8") }
        // the flight leaves on the day asked
        assertEquals(TicketsHelper.getDateWeekStr(TicketsHelper.ticketsParams!!.DepartDate, false),
            submit.findViewById<View>(R.id.submitFromView).findViewById<TextView>(R.id.tvTitleTime).text.toString())

        // The seats are still empty: refused.
        submit.findViewById<View>(R.id.tvSubmit).performClick()
        // A first submit with no passengers must show the unfilled-passenger toast and do nothing
        // else.
        assertEquals(submit.getString(R.string.tickets_submit_passenger_unfilled), ShadowToast.getTextOfLatestToast())
        // The saved passengers listed at the top fill the empty seats in order when tapped: the
        // first row fills the adult seat, the second the child seat.
        val saved = rows(submit.findViewById<SubmitTopPassengerView>(R.id.topPassengerView).findViewById(R.id.recycler), 2)
        val seats = submit.findViewById<View>(R.id.submitPassengersView).findViewById<View>(R.id.contentLayout)
        saved.getChildAt(0).findViewById<View>(R.id.passengerLayout).performClick()
        waitUntil("the adult's seat filled") { texts(seats).contains("DARA SOK") }
        saved.getChildAt(1).findViewById<View>(R.id.passengerLayout).performClick()
        waitUntil("the child's seat filled") { texts(seats).contains("LINA SOK") }
        submit.findViewById<View>(R.id.submitContactView).apply {
            edit(R.id.editNameView, "Dara Sok")
            edit(R.id.editPhoneView, "012345678")
            edit(R.id.editAddressView, "Hotel Cambodiana, Phnom Penh")
        }
        submit.findViewById<View>(R.id.tvSubmit).performClick()
        // The confirm dialog is looked up among all dialogs shown, taking the last one still
        // showing. If none exists, the latest toast becomes the assertion message, which explains
        // why the submit was refused.
        val confirm = ShadowDialog.getShownDialogs().filterIsInstance<SubmitConfirmDialog>().lastOrNull { it.isShowing }
        assertTrue("${ShadowToast.getTextOfLatestToast()}", confirm != null)
        confirm!!.findViewById<View>(R.id.commonConfirmConfirm).performClick()
        lateinit var payIntent: Intent
        waitUntil("the payment screen") { shadowOf(submit).nextStartedActivity?.also { payIntent = it } != null }
        // single() asserts that the hold was requested exactly once. The body must name the
        // flight, both passengers' first names and the contact address.
        val booked = BackendStandIn.get().requests("/1.1/ticket/airticketorder/hold/reservation").single().body
        assertTrue(booked, booked.contains("K6 108") && booked.contains("\"FirstName\":\"DARA\"") && booked.contains("\"FirstName\":\"LINA\"") && booked.contains("Hotel Cambodiana"))

        // Paid by WeChat once the check (this test's own write) says paid: the order's detail opens.
        val payInfo = payIntent.getParcelableExtra<PayInfo>("data")!!
        // The pay screen receives the held order's number together with the business type value.
        assertEquals("A202612130301" to 5, payInfo.orderNo to payInfo.businessType)
        val pay = Robolectric.buildActivity(SubmitOrderPayActivity::class.java, payIntent).setup().get()
        waitUntil("the pay channels") { layOut(pay); texts(pay.window.decorView).contains("WeChat Pay") }
        clickRow(pay.window.decorView, "WeChat Pay")
        // Cleared between the channel click above and the confirm click below, so the confirm
        // click is not treated as a repeat.
        forgetLastClick()
        pay.findViewById<View>(R.id.orderPayConfirm).performClick()
        waitUntil("the payment") { BackendStandIn.get().requests("/1.0/payment/payment").any { it.method == "POST" } }
        // Replaces the payment check response with a paid status before the WeChat result arrives,
        // so the check that follows reports the order as paid.
        BackendStandIn.get().put("/1.0/payment/check", "{\"trade_no\": \"P202612130301\", \"pay_status\": 1}")
        Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent(pay, WXPayEntryActivity::class.java)).setup().get()
            .onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        lateinit var detailIntent: Intent
        // idleFor runs the main looper's tasks that are due within two seconds, which lets delayed
        // work run. The sequence then drains every intent the pay screen has started, stopping at
        // the detail screen for the held order.
        waitUntil("the order detail") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            generateSequence { shadowOf(pay).nextStartedActivity }.firstOrNull {
                it.component?.className == OrderTicketsDetailsActivity::class.java.name && it.getStringExtra("order_no") == "A202612130301"
            }?.also { detailIntent = it } != null
        }
        // the booked order's detail holds both passengers and their fares' total
        val detail = Robolectric.buildActivity(OrderTicketsDetailsActivity::class.java, detailIntent).setup().get()
        waitUntil("the booked order") { layOut(detail); texts(detail.findViewById(android.R.id.content)).contains("LINA SOK") }
        // The detail screen must show the same total worked out above, 331.80.
        assertTrue(texts(detail.findViewById(android.R.id.content)).toString(), texts(detail.findViewById(android.R.id.content)).any { it.contains("331.80") })
        // Two orders existed before this booking, so a third row proves the new order is listed.
        assertEquals(3, ticketOrders().adapter!!.itemCount)
    }

    /**
     * A saved passenger is edited and the list shows the change; then that passenger is deleted
     * and the list no longer shows them.
     */
    @Test
    fun aSavedPassengerIsChangedThenDeleted() {
        // The controller is kept so that pause().resume() can be driven later, which lets the list
        // load again after each edit.
        val screen = Robolectric.buildActivity(PrimaryPassengerActivity::class.java).setup()
        val passengers = screen.get()
        fun list() = passengers.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("my passengers") { layOut(passengers); texts(list()).contains("DARA SOK") }
        // Walks up the parents of the name text until reaching the list's direct child, which is
        // the clickable row, and clicks it.
        find(list(), R.id.tvFirst).first { (it as TextView).text == "DARA SOK" }.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent === list() } }.performClick()
        val editIntent = shadowOf(passengers).nextStartedActivity
        // var, because the same edit intent is used again below to open the passenger a second
        // time.
        var edit = Robolectric.buildActivity(TicketsAddressEditActivity::class.java, editIntent).setup().get()
        waitUntil("the passenger") { edit.findViewById<AddressInputItemView>(R.id.inputFirstName)?.editView?.text?.toString() == "SOK" }
        edit.findViewById<AddressInputItemView>(R.id.inputFirstName).editView.setText("SOKHA")
        edit.findViewById<View>(R.id.tvSubmit).performClick()
        waitUntil("saved") { edit.isFinishing }
        // The edit screen's changes appear in the list only after it resumes, so the pause and
        // resume stand in for returning to it.
        screen.pause().resume()
        waitUntil("the change listed") { layOut(passengers); texts(list()).contains("DARA SOKHA") }

        // Reopening from the same intent loads the passenger from its current saved state, this
        // time only to delete it.
        edit = Robolectric.buildActivity(TicketsAddressEditActivity::class.java, editIntent).setup().get()
        waitUntil("the passenger") { edit.findViewById<AddressInputItemView>(R.id.inputFirstName) != null }
        edit.findViewById<View>(R.id.deleteLayout).performClick()
        ShadowDialog.getShownDialogs().filterIsInstance<CommonConfirmDialog2>().last { it.isShowing }
            .findViewById<View>(R.id.commonConfirmConfirm).performClick()
        waitUntil("deleted") { edit.isFinishing }
        screen.pause().resume()
        // Passes only once the other passenger is still listed and no row starts with the deleted
        // first name.
        waitUntil("the passenger gone") { layOut(passengers); texts(list()).let { it.contains("LINA SOK") && !it.any { t -> t.startsWith("DARA") } } }
    }

    /**
     * The passenger list on the server is emptied before the form opens with a passenger loaded
     * from local data. The form shows a toast, and its submit must neither close the form nor send
     * a save request.
     */
    @Test
    fun aSavedPassengerGoneFromTheServerLeavesAFormThatSavesNothing() {
        // DARA was deleted on another phone after this one listed her
        BackendStandIn.get().put("/1.1/ticket/airticket/list/passenger", "[]")
        // The form is started with a passenger the server no longer lists, and it shows a toast
        // once it loads.
        val from = host()
        TicketsAddressEditActivity.start(from, null, true, arrayListOf(Gson().fromJson(data("tickets_passenger_301.json"), PassengerInfoBean::class.java)), 2)
        val edit = next(from, TicketsAddressEditActivity::class.java)
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() != null }
        edit.findViewById<View>(R.id.tvSubmit).performClick()
        assertTrue(!edit.isFinishing)
        // An empty request list proves that the submit never reached the save endpoint.
        assertTrue(BackendStandIn.get().requests("/1.1/ticket/airticket/save/passenger").isEmpty())
    }

    /**
     * A child's title chosen in the dialog is saved and shows again when the form is reopened.
     */
    @Test
    fun aChildsTitleComesBackAsChosen() {
        // The second entry in the passenger data is the child used here.
        val lina = Gson().fromJson(data("tickets_passengers.json"), Array<PassengerInfoBean>::class.java)[1]
        // Starts the edit form for this passenger and waits until its title field exists, since
        // the form builds its fields asynchronously.
        fun open(): TicketsAddressEditActivity {
            val from = host()
            TicketsAddressEditActivity.start(from, null, true, arrayListOf(lina), 2)
            return next(from, TicketsAddressEditActivity::class.java)
                .also { waitUntil("the passenger") { it.findViewById<View>(R.id.inputTitle) != null } }
        }
        var edit = open()
        edit.findViewById<View>(R.id.inputTitle).performClick()
        // a child is offered two titles; the second is chosen
        val titles = ShadowDialog.getShownDialogs().filterIsInstance<BottomTopDialog>().last { it.isShowing }
        // The title dialog offers the child two options; the second is chosen and its row's texts
        // are kept for the final check.
        val second = rows(titles.findViewById(R.id.dialogRecycler), 2).getChildAt(1)
        val chosen = texts(second)
        second.performClick()
        edit.findViewById<View>(R.id.tvSubmit).performClick()
        waitUntil("saved") { edit.isFinishing }
        edit = open()
        // Every text of the chosen row must appear in the reopened title field.
        assertTrue(texts(edit.findViewById(R.id.inputTitle)).containsAll(chosen))
    }

    /**
     * The group request form refuses a submit without a name, and once name and phone are filled
     * it sends both and closes.
     */
    @Test
    fun aGroupRequestNeedsANameAndIsSent() {
        val from = host()
        TicketsActivity.start(from)
        val home = Robolectric.buildActivity(TicketsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The group entry may contain an inner view with the rootView id; if it does, that view is
        // clicked, otherwise the entry itself.
        home.findViewById<View>(R.id.groupLayout).let { it.findViewById<View>(R.id.rootView) ?: it }.performClick()
        val group = next(home, GroupTicketsActivity::class.java)
        group.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(group.getString(R.string.toast_tickets_name), ShadowToast.getTextOfLatestToast())
        group.findViewById<EditText>(R.id.etName).setText("Angkor Travel")
        group.findViewById<EditText>(R.id.etMobile).setText("012345678")
        group.findViewById<View>(R.id.tvConfirm).performClick()
        waitUntil("sent") { group.isFinishing }
        // single() asserts exactly one save request, and its body must carry both entered values.
        val sent = BackendStandIn.get().requests("/1.1/ticket/airticket/save/group").single().body
        assertTrue(sent, sent.contains("Angkor Travel") && sent.contains("012345678"))
    }

    /**
     * With two passengers, one of them empty, the form refuses with a toast and stays open; with
     * the full passenger alone, it finishes and returns that passenger.
     */
    @Test
    fun thePassengerFormReturnsAFullPassengerAndRefusesAnEmptyOne() {
        val from = host()
        // The id is cleared before reuse, so the form receives this passenger with no id.
        val full = Gson().fromJson(data("tickets_passenger_301.json"), PassengerInfoBean::class.java).apply { id = 0 }
        // The second passenger has only its type set, which is enough for the form to refuse the
        // whole submit.
        AddressEditActivity.start(from, "20-12-2026", false, arrayListOf(full, PassengerInfoBean().apply { paxType = 1 }))
        val form = next(from, AddressEditActivity::class.java)
        form.findViewById<View>(R.id.tvSubmit).performClick()
        assertEquals(form.getString(R.string.toast_tickets_address_info), ShadowToast.getTextOfLatestToast())
        assertTrue(!form.isFinishing)

        AddressEditActivity.start(from, "20-12-2026", false, arrayListOf(full))
        val one = next(from, AddressEditActivity::class.java)
        one.findViewById<View>(R.id.tvSubmit).performClick()
        assertTrue(one.isFinishing)
        // The result carries the passengers as a parcelable list under data, and exactly one is
        // expected. The assertion joins first name, last name and document number.
        val back = shadowOf(one).resultIntent.getParcelableArrayListExtra<PassengerInfoBean>("data")!!.single()
        assertEquals("DARA SOK N1234567", "${back.firstName} ${back.lastName} ${back.certificateNumber}")
    }
}
