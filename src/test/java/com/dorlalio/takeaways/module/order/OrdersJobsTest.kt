package com.dorlalio.takeaways.module.order

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.module.common.CommonModel
import com.dorlalio.takeaways.module.login.AccountTest
import com.dorlalio.takeaways.module.main.fingerTap
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.order.OrdersTestSupport.confirmDialog
import com.dorlalio.takeaways.module.order.OrdersTestSupport.descendants
import com.dorlalio.takeaways.module.order.OrdersTestSupport.launch
import com.dorlalio.takeaways.module.order.OrdersTestSupport.launched
import com.dorlalio.takeaways.module.order.OrdersTestSupport.layOut
import com.dorlalio.takeaways.module.order.OrdersTestSupport.tap
import com.dorlalio.takeaways.module.order.OrdersTestSupport.tapText
import com.dorlalio.takeaways.module.order.OrdersTestSupport.texts
import com.dorlalio.takeaways.module.order.OrdersTestSupport.waitUntil
import com.dorlalio.takeaways.module.order.detail.OrderDetailActivity
import com.dorlalio.takeaways.module.order.view.OrderListItemBaseView
import com.dorlalio.takeaways.module.order.refund.RefundApplyActivity
import com.dorlalio.takeaways.module.order.refund.RefundResultActivity
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport
import com.dorlalio.takeaways.module.submit_order.SubmitOrderActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The orders part's jobs, as a signed-in user does them: the Order tab (with an order placed through checkout), an order's detail with its
 * status and rider, cancel, urge, confirm receipt, order again, a refund and an after-sale (each refused without a reason). The backend stand-in answers (data/routes-orders.txt).
 */
@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = BackendStandIn.get()

    @Before
    fun signIn() = OrdersTestSupport.signIn()

    @After
    fun clean() {
        AccountTest.closeAll()
        DorlaLioUtils.clearLoginInfo(false)
        OrdersTestSupport.restoreStore()
        backend.reset()
    }

    /**
     * Returns once the bottom bar shows text, that is, after the order loaded and its actions were
     * drawn.
     */
    private fun openDetail(orderNo: String): OrderDetailActivity {
        val detail = launch(OrderDetailActivity::class.java) { OrderDetailActivity.start(it, orderNo) }
        waitUntil("the detail of $orderNo") { texts(bottom(detail)).isNotEmpty() }
        return detail
    }

    private fun bottom(detail: Activity): View = detail.findViewById(R.id.orderDetailBottomView)

    @Test
    fun theOrderTabListsTheAccountsOrdersAndARowOpensItsDetail() {
        val main = AccountTest.setUp(MainActivity::class.java)
        tap(main.findViewById(R.id.mainTabOrderView))
        // the Order tab's own list (the Takeaway tab, opened first, has one of the same id)
        val list = (main.getCurrentFragment() as OrderFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the order list") { (list.adapter?.itemCount ?: 0) == 5 }
        layOut(list)
        val shown = texts(list)
        // an earlier order (T202612120010, not paid in time) is among them
        assertTrue(shown.toString(), shown.contains("Sichuan Kitchen") && shown.contains("Cancelled"))

        // Position 1 holds T202612120001, as the intent check below confirms.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        tap(descendants(row).first { it is OrderListItemBaseView })
        // The row starts the detail with the order number under the extra "no".
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("T202612120001", intent.getStringExtra("no"))
    }

    @Test
    fun anOrderPlacedThroughCheckoutJoinsTheListWaitingForPaymentUntilItsTimeRunsOut() {
        // the app's settings as the splash loads them (10 minutes to pay), then checkout of store 101's draft
        // T202612120011 (2 x Mapo Tofu, 1 x Dan Dan Noodles), as the cart starts it
        CommonModel().requestConfigInfo().blockingFirst()
        // The store comes from the draft file's "store" object, which is what the cart hands to
        // checkout.
        val store = Gson().fromJson(JsonParser.parseString(CheckoutTestSupport.data("checkout_draft.json")).asJsonObject["store"], Store::class.java)
        val checkout = launch(SubmitOrderActivity::class.java) { SubmitOrderActivity.start(it, store, "T202612120011") }
        val pay = checkout.findViewById<TextView>(R.id.submitOrderPayPrice)
        // Taps only after the checkout loaded its order and shows the expected 14.5 to pay.
        waitUntil("the checkout's amounts") { checkout.submitOrder != null && pay.text.toString() == 14.5.addCurrencySymbol() }
        tap(checkout.findViewById(R.id.submitOrderBtn))
        waitUntil("the order placed") { checkout.isFinishing }

        val main = AccountTest.setUp(MainActivity::class.java)
        tap(main.findViewById(R.id.mainTabOrderView))
        val list = (main.getCurrentFragment() as OrderFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Lays the list out before every read, since new data binds no rows until a layout pass.
        fun row(): List<String> {
            layOut(list)
            return list.findViewHolderForAdapterPosition(0)?.let { texts(it.itemView) } ?: listOf()
        }
        waitUntil("the placed order") { row().contains("Waiting for payment") }
        // at the head, over the five earlier orders: the store's name, the draft's three items, 10 minutes to pay from now
        assertEquals(6, list.adapter!!.itemCount)
        // Lets the posted countdown update run before the row is read.
        shadowOf(main.mainLooper).idle()
        val shown = row()
        assertTrue(shown.toString(), shown.contains("Sichuan Kitchen") && shown.contains("x3") && shown.contains(14.5.addCurrencySymbol()))
        // The countdown starts below 10 minutes ("(09:") because some time passes between placing
        // the order and reading the row.
        assertTrue(shown.toString(), shown.any { it.startsWith(app.getString(R.string.to_pay) + "(09:") })
        // Nothing is reported while time remains to pay.
        assertTrue(backend.requests("/1.0/order/unpaid").isEmpty())

        // once the time runs out the app reports it and the order is cancelled, once
        shadowOf(main.mainLooper).idleFor(Duration.ofMinutes(10))
        waitUntil("the cancelled order") { row().contains("Cancelled") }
        // Idling more after the cancel must not report the same order again: one request in all.
        assertEquals(1, backend.requests("/1.0/order/unpaid").size)
    }

    @Test
    fun theDetailShowsTheStatusAndTheRider() {
        // with its VAT: 5% of the order
        val order = JsonParser.parseString(CheckoutTestSupport.data("orders_list.json")).asJsonArray.map { it.asJsonObject }.first { it["order_no"].asString == "T202612120001" }
        // The rate shows as a percent in the tax title: 0.05 becomes "VAT(5%)".
        order.addProperty("vat", 0.6); order.addProperty("vat_rate", 0.05)
        backend.put("/1.0/order/order/T202612120001", order.toString())
        val detail = openDetail("T202612120001")
        waitUntil("the rider") { detail.findViewById<TextView>(R.id.orderDetailRiderName).text.toString() == "Sokha" }
        val actions = texts(bottom(detail))
        assertTrue(actions.toString(), actions.contains(app.getString(R.string.reminder)) && actions.contains(app.getString(R.string.request_refund)))
        assertEquals("VAT(5%)", detail.findViewById<TextView>(R.id.orderDetailCostListTaxTitle).text.toString())
        // the Total line is the items' total, before the fees the grand total adds
        val items = order["bags"].asJsonArray.flatMap { it.asJsonObject["products"].asJsonArray }.sumOf { it.asJsonObject["total_amount"].asDouble }
        assertEquals(items.addCurrencySymbol(), detail.findViewById<TextView>(R.id.orderProductInfoTotalPriceValue).text.toString())
    }

    @Test
    fun aPullDownOnTheDetailReloadsIt() {
        val detail = openDetail("T202612120001")
        val path = "/1.0/order/order/T202612120001"
        val loads = backend.requests(path).size
        // the order's content is pulled down: the refresh layout around it refreshes as on a drag
        val content = detail.findViewById<View>(R.id.orderDetailInclude)
        // Walks up from the content to the nearest SmartRefreshLayout; autoRefresh starts the same
        // refresh a drag would.
        generateSequence(content.parent) { it.parent }.filterIsInstance<SmartRefreshLayout>().first().autoRefresh()
        // Compared with the count before the pull, since opening the detail already loaded it at
        // least once.
        waitUntil("the detail reloaded") { backend.requests(path).size > loads }
    }

    @Test
    fun aWaitingOrderPastItsTimeToBeTakenIsCancelledOnce() {
        // T202612120002 was paid long ago and no store took it: the app reports the timeout, the reloaded detail shows it cancelled
        val detail = openDetail("T202612120002")
        waitUntil("the cancelled order") { detail.findViewById<TextView>(R.id.tvStatus).text.toString() == "Cancelled" }
        // 25 rounds of idling plus 20 ms sleeps, about half a second, give a repeated timeout
        // report time to go out; the count must still be exactly one.
        repeat(25) { shadowOf(detail.mainLooper).idle(); Thread.sleep(20) }
        assertEquals(1, backend.requests("/1.0/order/timeout").size)
    }

    @Test
    fun aRefusedTimeoutIsSentOnce() {
        // as above, but the server refuses the timeout: the app reports it once, the order stays as it was
        backend.refuse("/1.0/order/timeout")
        val detail = openDetail("T202612120002")
        waitUntil("the timeout") { backend.requests("/1.0/order/timeout").isNotEmpty() }
        repeat(25) { shadowOf(detail.mainLooper).idle(); Thread.sleep(20) }
        // A refused report is not retried.
        assertEquals(1, backend.requests("/1.0/order/timeout").size)
    }

    @Test
    fun aWaitingOrderIsCancelledAfterConfirming() {
        // the app's settings (30 minutes for the store to take an order) and T202612120002 paid just now, in the list
        CommonModel().requestConfigInfo().blockingFirst()
        // Fetches the whole list, stamps T202612120002's pay time with now in seconds and puts the
        // list back, so the order is inside its 30-minute window and offers Cancel instead of
        // timing out.
        val orders = JsonParser.parseString(java.net.URL(backend.url() + "/1.0/order/order").readText()).asJsonArray
        orders.map { it.asJsonObject }.first { it["order_no"].asString == "T202612120002" }.addProperty("user_pay_time", System.currentTimeMillis() / 1000)
        backend.put("/1.0/order/order", orders.toString())
        val detail = openDetail("T202612120002")
        tapText(bottom(detail), app.getString(R.string.cancel_order))
        confirmDialog()
        waitUntil("the cancel") { backend.stored("/1.0/order/cancel") != null }
        assertTrue(backend.stored("/1.0/order/cancel")!!.contains("T202612120002"))
        // the reloaded detail shows the order cancelled
        waitUntil("the cancelled order") { detail.findViewById<TextView>(R.id.tvStatus).text.toString() == "Cancelled" }
    }

    @Test
    fun theRiderIsUrgedAfterConfirming() {
        val detail = openDetail("T202612120001")
        tapText(bottom(detail), app.getString(R.string.reminder))
        confirmDialog()
        waitUntil("the urge") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.order_list_urge_success) }
        assertTrue(backend.stored("/1.0/order/urge")!!.contains("T202612120001"))
    }

    @Test
    fun aDeliveredOrderIsConfirmedAsReceived() {
        val detail = openDetail("T202612120004")
        tapText(bottom(detail), app.getString(R.string.confirm_delivery))
        waitUntil("the confirm") { backend.stored("/1.0/order/confirm") != null }
        assertTrue(backend.stored("/1.0/order/confirm")!!.contains("T202612120004"))
        // the reloaded detail shows the order completed
        waitUntil("the completed order") { detail.findViewById<TextView>(R.id.tvStatus).text.toString() == "Completed" }
    }

    @Test
    fun orderAgainOpensTheStoreWithTheOrdersCart() {
        val detail = openDetail("T202612110003")
        tapText(bottom(detail), app.getString(R.string.order_again))
        val store = launched(detail, StoreActivity::class.java)
        assertTrue(store.intent.extras.toString(), store.intent.extras.toString().contains("T202612110003"))
        // the order's lines (one of 1001, three of 1004) join the store's cart of six
        waitUntil("the order's lines in the cart") { store.cartDialogHelp.cartStore?.total_quantity == 10 }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun aRefundIsRefusedWithoutAReasonAndSentWithOne() {
        val detail = openDetail("T202612120001")
        tapText(bottom(detail), app.getString(R.string.request_refund))
        val refund = launched(detail, RefundApplyActivity::class.java)
        val reasons = refund.findViewById<RecyclerView>(R.id.recyclerViewReason)
        // the stand-in's four reasons and the app's own "other"
        waitUntil("the reasons") { reasons.adapter?.itemCount == 5 }
        val commit = refund.findViewById<View>(R.id.tvCommit)

        tap(commit)
        assertEquals(app.getString(R.string.tips_refund_reason), ShadowToast.getTextOfLatestToast())
        // With no reason chosen, no refund is sent.
        assertTrue(backend.requests("/1.0/order/refund").isEmpty())

        // Rows exist only after a layout pass, so their views are waited for before tapping.
        waitUntil("the reasons' rows") { reasons.findViewHolderForAdapterPosition(1) != null }
        fingerTap(reasons.findViewHolderForAdapterPosition(1)!!.itemView)
        // the chosen reason looks different from the others: its mark filled, its words coloured
        fun reason(at: Int) = reasons.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<TextView>(R.id.tvContent)
        // The chosen row's mark is its end compound drawable; only there is it a GradientDrawable
        // with a colour.
        fun mark(at: Int) = (reason(at).compoundDrawablesRelative[2]?.current as? android.graphics.drawable.GradientDrawable)?.color
        waitUntil("the chosen reason's mark") { mark(1) != null && mark(0) == null }
        assertTrue(reason(1).currentTextColor != reason(0).currentTextColor)
        fingerTap(commit)
        waitUntil("the refund") { backend.stored("/1.0/order/refund") != null }
        val sent = backend.stored("/1.0/order/refund")!!
        // The reason at position 1 goes out as reason_id 22.
        assertTrue(sent, sent.contains("\"reason_id\":22") && sent.contains("T202612120001"))
        waitUntil("the refund's answer") { shadowOf(refund).peekNextStartedActivity() != null }
        assertEquals(RefundResultActivity::class.java.name, shadowOf(refund).nextStartedActivity.component!!.className)
        assertEquals(Activity.RESULT_OK, shadowOf(refund).resultCode)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun anAfterSaleForSomeProductsIsRefusedWithoutAReasonAndSentWithOne() {
        val detail = openDetail("T202612110003")
        tapText(bottom(detail), app.getString(R.string.apply_after_sales))
        val apply = launched(detail, RefundApplyActivity::class.java)
        val reasons = apply.findViewById<RecyclerView>(R.id.recyclerViewReason)
        waitUntil("the reasons") { reasons.adapter?.itemCount == 5 }
        val products = apply.findViewById<RecyclerView>(R.id.recyclerViewProducts)
        layOut(products)
        // Mapo Tofu x1 and Rice x2 (of 3): the refund amount is the chosen rows' sum
        descendants(products).filter { it.id == R.id.ivCheck }.forEach { tap(it) }
        // One tap on the last row's stepper takes Rice from 3 to 2; with Mapo Tofu the amount is
        // 3.50 + 1.00 = 4.50.
        tap((descendants(products).last { it.id == R.id.addView } as ViewGroup).getChildAt(2))
        val rows = descendants(products).filter { it.id == R.id.tvPrice }.map { (it as TextView).text.toString() }
        assertEquals(listOf("3.50", "1.00"), rows)
        assertEquals("4.50", apply.findViewById<TextView>(R.id.tvRefundAmount).text.toString())
        val commit = apply.findViewById<View>(R.id.tvCommit)

        tap(commit)
        assertEquals(app.getString(R.string.tips_refund_reason), ShadowToast.getTextOfLatestToast())
        // With no reason chosen, no after-sale is POSTed.
        assertTrue(backend.requests("/1.0/order/aftersale").none { it.method == "POST" })

        waitUntil("the reasons' rows") { reasons.findViewHolderForAdapterPosition(1) != null }
        fingerTap(reasons.findViewHolderForAdapterPosition(1)!!.itemView)
        fingerTap(commit)
        waitUntil("the after-sale") { backend.stored("/1.0/order/aftersale") != null }
        val sent = backend.stored("/1.0/order/aftersale")!!
        // The amount goes out as the JSON number 4.5, the sum of the chosen rows.
        assertTrue(sent, sent.contains("\"reason_id\":22") && sent.contains("T202612110003") && sent.contains("S1001b") && sent.contains("\"amount\":4.5"))
        waitUntil("the after-sale's answer") { shadowOf(apply).peekNextStartedActivity() != null }
        assertEquals(RefundResultActivity::class.java.name, shadowOf(apply).nextStartedActivity.component!!.className)
    }
}
