/*
 * Drives the checkout screen under Robolectric against BackendStandIn and checks both what it
 * shows and the order body it posts. Each test opens SubmitOrderActivity, either from a built
 * intent or through the store screen's cart, and waits for the draft and promotion answers to
 * reach the views. It then taps through remark, red packet, time or submit, and reads the recorded
 * "/1.0/order/order" request. Tests that need other data override a path with backend.put before
 * the activity starts. On failure they print the view tree and every recorded request before
 * rethrowing.
 */
package com.dorlalio.takeaways.module.submit_order

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.ReasonBean
import com.dorlalio.takeaways.bean.currency.Currency
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.module.main.fingerTap
import com.dorlalio.takeaways.module.pay.ui.SubmitOrderPayActivity
import com.dorlalio.takeaways.module.remark.BuyerRemarkActivity
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.data
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.dump
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.layOut
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.texts
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.viewWithText
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.waitUntil
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.saveCurrency
import com.dorlalio.takeaways.utils.saveCurrencyRateList
import com.dorlalio.takeaways.utils.toResString
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * Checkout as a signed-in user runs it, from the intent the cart's place-order button sends
 * (CartDialogHelp.setICartClick after the draft): store 101's draft T202612120011 in the stand-in
 * (2 x Mapo Tofu 3.50 + 1 x Dan Dan Noodles 4.50 + packing 3 x 0.50 = 13.00, delivery fee 1.50).
 */
@RunWith(RobolectricTestRunner::class)
class SubmitOrderJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * Both are getters, so each use reads the current application and backend rather than a value
     * captured when the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = BackendStandIn.get()

    @Before
    fun signIn() = CheckoutTestSupport.signIn()

    /**
     * JUnit runs this after every test, pass or fail; tests that call backend.put rely on it so
     * the next test starts from the backend's reset state.
     */
    @After
    fun clean() = backend.reset()

    /**
     * The Store comes from the "store" object of checkout_draft.json, so the intent carries the
     * same store the draft describes. "no" is the draft number the screen loads, and "type" is
     * true for pick-up.
     */
    private fun intent(selfPickUp: Boolean): Intent {
        val store = Gson().fromJson(JsonParser.parseString(data("checkout_draft.json")).asJsonObject.get("store"), Store::class.java)
        return Intent(app, SubmitOrderActivity::class.java)
            .putExtra("value", store).putExtra("no", "T202612120011")
            .putExtra("type", selfPickUp).putExtra("from", false)
    }

    /** The screen once its amounts are in: [pay] is what the user is to pay. */
    private fun open(pay: Double, selfPickUp: Boolean = false): SubmitOrderActivity {
        // setup() takes the activity through create, start and resume. The wait then requires the
        // loaded order, the expected formatted pay price and some visible text all at once,
        // because the price settles only after every answer has arrived.
        val activity = Robolectric.buildActivity(SubmitOrderActivity::class.java, intent(selfPickUp)).setup().get()
        try {
            waitUntil { activity.submitOrder != null && payPrice(activity) == pay.addCurrencySymbol() && texts(activity.window.decorView).isNotEmpty() }
        } catch (e: Throwable) {
            // Prints the view tree before rethrowing, so a timed-out wait shows what the screen
            // held.
            dump(activity.window.decorView)
            throw e
        }
        return activity
    }

    private fun payPrice(activity: Activity) = activity.findViewById<TextView>(R.id.submitOrderPayPrice).text.toString()

    /**
     * Only the first recorded order request is parsed, so a test that submits twice sees the first
     * body.
     */
    private fun submittedOrder(): JsonObject {
        waitUntil { backend.requests("/1.0/order/order").isNotEmpty() }
        return JsonParser.parseString(backend.requests("/1.0/order/order")[0].body).asJsonObject
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun deliveryOrderWithRemarkAndRedPacketGoesToPayment() {
        // 14.5 is the draft's 13.00 plus the 1.50 delivery fee.
        val activity = open(14.5)
        try {
            // the draft's two lines and the user's address; 13.00 + delivery 1.50
            val screen = texts(activity.window.decorView)
            assertTrue(screen.toString(), screen.any { it.contains("Mapo Tofu") } && screen.any { it.contains("Dan Dan Noodles") })
            assertTrue(screen.toString(), screen.any { it.contains("No. 8, Street 63 Phnom Penh") })
            assertEquals(14.5.addCurrencySymbol(), payPrice(activity))

            // remark: typed text and a tag come back from the remark screen
            fingerTap(activity.findViewById(R.id.submitOrderSellerRemarks))
            // The remark screen is started for a result, so its intent and request code are taken
            // from the shadow instead of a running activity.
            val remarkIntent = shadowOf(activity).nextStartedActivityForResult
            assertEquals(BuyerRemarkActivity.REQUEST_CODE, remarkIntent.requestCode)
            val tag = ReasonBean().apply { id = 7; name = "No chili" }
            // The remark screen is built on its own from the captured intent, with one tag (id 7)
            // added to the extras.
            val remark = Robolectric.buildActivity(BuyerRemarkActivity::class.java,
                Intent(remarkIntent.intent).putParcelableArrayListExtra("tags", arrayListOf(tag))).setup().get()
            // The surrounding spaces check that the typed remark is trimmed: the order's message
            // is "Ring twice", not "  Ring twice  ".
            remark.findViewById<EditText>(R.id.buyerRemarkInput).setText("  Ring twice  ")
            remark.findViewById<android.view.View>(R.id.buyerRemarkComplete).performClick()
            // The result is handed back by hand because the two activities were built separately.
            // The shown value joins the text and the tag name with a comma.
            shadowOf(activity).receiveResult(remarkIntent.intent, Activity.RESULT_OK, shadowOf(remark).resultIntent)
            assertEquals("Ring twice,No chili", activity.findViewById<TextView>(R.id.submitOrderSellerRemarksValue).text.toString())

            // red packet: choose the 2.00 one (least 10.00): 13.00 - 2.00 + 1.50
            activity.findViewById<android.view.View>(R.id.submitOrderRedPacketValue).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            // The dialog's views are laid out before clickRow looks for the row whose text is 2.00
            // in USD.
            layOut(dialog.window!!.decorView)
            CheckoutTestSupport.clickRow(dialog.window!!.decorView, 2.0.formatRateSymbolValue("USD"))
            // 13.00 - 2.00 + 1.50 = 12.50.
            waitUntil { payPrice(activity) == 12.5.addCurrencySymbol() }

            fingerTap(activity.findViewById(R.id.submitOrderBtn))
            val order = submittedOrder()
            assertEquals("T202612120011", order["order_no"].asString)
            // Delivery sends type 6 and the user's address 201. The pick-up test expects type 1
            // and 101, the store's own number.
            assertEquals(6, order["delivery_type"].asInt)
            assertEquals(201, order["address_id"].asInt)
            assertEquals(302, order["redpacket_id"].asInt)
            assertEquals(1.5, order["delivery_fee"].asDouble, 0.0)
            assertEquals(12.5, order["total_pay_price"].asDouble, 0.0)
            // no coupon was chosen (the draft's coupon_id is 0)
            assertEquals(0, order["coupon_id"].asInt)
            assertEquals("Ring twice", order["message"].asJsonObject["message"].asString)
            assertEquals(7, order["message"].asJsonObject["tag_ids"].asJsonArray[0].asInt)
            waitUntil { activity.isFinishing }
            // nextStartedActivity returns null once the queue is empty, which ends the sequence.
            // This drains every intent the checkout started and then picks out the pay screen's.
            val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
            val payIntent = started.first { it.component?.className == SubmitOrderPayActivity::class.java.name }
            // the pay screen asks what the placed order's detail says: its 12.50
            val pay = Robolectric.buildActivity(SubmitOrderPayActivity::class.java, payIntent).setup().get()
            waitUntil { backend.requests("/1.0/order/order/T202612120011").isNotEmpty() }
            // Alternately runs the main looper's pending work and sleeps, about half a second in
            // all. This lets the detail answer reach the pay screen's views before the amount is
            // read.
            repeat(25) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
            // The pay screen is read with formatRateSymbolValue("USD"), not addCurrencySymbol as
            // on the checkout screen.
            assertEquals(12.5.formatRateSymbolValue("USD"), pay.findViewById<TextView>(R.id.orderPayAmount).text.toString())
            // and its detail keeps the red packet: its row under the lines, -2.00
            com.dorlalio.takeaways.module.order.detail.OrderDetailActivity.start(pay, "T202612120011")
            // The detail screen is built from the intent that start() queued on the pay activity.
            val detail = Robolectric.buildActivity(com.dorlalio.takeaways.module.order.detail.OrderDetailActivity::class.java, shadowOf(pay).nextStartedActivity).setup().get()
            // A lambda, so each call finds the promotion rows again. waitUntil and the assertion
            // then see the rows as they are at that moment.
            val rows = { com.dorlalio.takeaways.module.store.viewsOf(detail.window.decorView, com.dorlalio.takeaways.module.order.view.OrderPromotionItemView::class.java).map { texts(it) } }
            waitUntil { rows().isNotEmpty() }
            // Exactly one row: the red packet label and minus 2.00.
            assertEquals(listOf(listOf(R.string.red_packet.toResString(), "-" + 2.0.addCurrencySymbol())), rows())
        } catch (e: Throwable) {
            dump(activity.window.decorView)
            // Prints every request that requests(null) returns, with method, path, query and body.
            backend.requests(null).forEach { println("REQ " + it.method + " " + it.path + "?" + it.query + " " + it.body) }
            throw e
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theDraftHoldsTheStoresCart() {
        // store 101's cart: 2 Mapo Tofu and 1 Dan Dan Noodles in bag 1, 3 Mapo Tofu in bag 2 (22.00, packing 3.00);
        // its cart sheet's Order makes the draft the screen shows: 25.00 + delivery 1.50
        com.dorlalio.takeaways.module.common.helper.BusinessHelper.toStoreDetail(com.dorlalio.takeaways.module.store.starter(), 101)
        // toStoreDetail queued the store screen's intent on the application, so it is taken from
        // there.
        val store = Robolectric.buildActivity(com.dorlalio.takeaways.module.store.StoreActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil { store.cartDialogHelp.cartStore != null }
        fingerTap(store.findViewById(R.id.cartView))
        waitUntil { store.cartDialogHelp.getDialogStatus() }
        // Sets DorlaLioUtils's static lastClickTime to 0 through reflection (setLong on a null
        // receiver), so the Order tap soon after the cart tap is not taken as a repeat click.
        com.dorlalio.takeaways.utils.DorlaLioUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        fingerTap(store.cartDialogHelp.bind.cartBottomDialog.bind!!.tvAccount)
        // peek only checks that an intent is queued; the next line consumes it.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(SubmitOrderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        try {
            // 26.50 is the cart's 22.00 plus 3.00 packing plus the 1.50 delivery fee.
            waitUntil { activity.submitOrder != null && payPrice(activity) == 26.5.addCurrencySymbol() }
            // 2 + 1 + 3 dishes across the two bags give 6.
            assertEquals(6, activity.submitOrder!!.total_quantity)
            assertEquals(2, activity.submitOrder!!.bags!!.size)
            val screen = texts(activity.window.decorView)
            assertTrue(screen.toString(), screen.any { it.contains("Mapo Tofu") } && screen.any { it.contains("Dan Dan Noodles") })
        } catch (e: Throwable) {
            dump(activity.window.decorView)
            backend.requests(null).forEach { println("REQ " + it.method + " " + it.path + "?" + it.query + " " + it.body) }
            throw e
        }
    }

    @Test
    fun onlyAPromoCodeTheDataHoldsGivesItsRedPacket() {
        val activity = open(14.5)
        activity.exchangeRedPacket("NOSUCHCODE")
        // The unknown code leaves the price at 14.50; only the toast changes.
        waitUntil { ShadowToast.getTextOfLatestToast() == "This code is not valid" }
        assertEquals(14.5.addCurrencySymbol(), payPrice(activity))
        // the code checkout_exchange.json holds, typed in small letters: its 1.50 red packet
        activity.exchangeRedPacket("dorla150")
        // 14.50 - 1.50 = 13.00.
        waitUntil { payPrice(activity) == 13.0.addCurrencySymbol() }
    }

    @Test
    fun pickUpOrderSendsTheStoreAddressAndNoDeliveryFee() {
        // Pick-up drops the 1.50 delivery fee, leaving 13.00.
        val activity = open(13.0, selfPickUp = true)
        try {
            assertEquals(13.0.addCurrencySymbol(), payPrice(activity))
            // a pick-up time tomorrow: the last day, its first slot
            activity.findViewById<android.view.View>(R.id.submitOrderTimeLayout).performClick()
            val decor = activity.window.decorView
            layOut(decor)
            val dates = decor.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.dateRecycler)
            // Picks the last entry in the date list, then waits half a looper second so the time
            // list can fill before it is laid out again and read.
            dates.findViewHolderForAdapterPosition(dates.adapter!!.itemCount - 1)!!.itemView.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            layOut(decor)
            decor.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.timeRecycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            decor.findViewById<android.view.View>(R.id.confirmOrderSelectTimeComplete).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            activity.findViewById<android.view.View>(R.id.submitOrderBtn).performClick()
            val order = submittedOrder()
            assertEquals(1, order["delivery_type"].asInt)
            assertEquals(101, order["address_id"].asInt)
            // Pick-up leaves the delivery_fee key out of the body altogether instead of sending 0.
            assertTrue(!order.has("delivery_fee"))
            assertEquals(13.0, order["total_pay_price"].asDouble, 0.0)
            // expected_time only has to be positive, showing that a chosen slot was sent.
            assertTrue(order.toString(), order["expected_time"].asLong > 0)
        } catch (e: Throwable) {
            dump(activity.window.decorView)
            backend.requests(null).forEach { println("REQ " + it.method + " " + it.path + "?" + it.query + " " + it.body) }
            throw e
        }
    }

    @Test
    fun deliveryWithoutAnAddressIsRefused() {
        // the draft comes back without the user's address
        val draft = JsonParser.parseString(data("checkout_draft.json")).asJsonObject
        // Only the draft answer loses user_address. The store passed in the intent is parsed from
        // the same edited object, so neither source holds an address.
        draft["store"].asJsonObject.remove("user_address")
        backend.put("/1.1/draftorder/draftorder/101", draft.toString())
        val store = Gson().fromJson(draft["store"], Store::class.java)
        val activity = Robolectric.buildActivity(SubmitOrderActivity::class.java,
            Intent(app, SubmitOrderActivity::class.java).putExtra("value", store).putExtra("no", "T202612120011")
                .putExtra("type", false)).setup().get()
        // Also waits for the promotion request, so the tap lands after the screen has finished
        // loading.
        waitUntil { activity.submitOrder != null && backend.requests("/1.1/draftorder/promotion/all/store/101").isNotEmpty() }
        activity.findViewById<android.view.View>(R.id.submitOrderBtn).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.string.please_choose_address_toast.toResString(), ShadowToast.getTextOfLatestToast())
        // The refusal is checked three ways: the toast text, no order request, and no screen
        // started.
        assertTrue(backend.requests("/1.0/order/order").isEmpty())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aHighDeliveryFeeIsAskedAboutOnce() {
        // A 6.00 fee makes the total 13.00 + 6.00 = 19.00.
        backend.put("/1.0/store/storedelivery/101", "{\"delivery_fee\": 6.0, \"currency_code\": \"USD\"}")
        val activity = open(19.0)
        try {
            activity.findViewById<android.view.View>(R.id.submitOrderBtn).performClick()
            // 6.00 is over the 5.00 the helper warns at: the user cancels, nothing is ordered
            ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.commonConfirmCancel).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertTrue(backend.requests("/1.0/order/order").isEmpty())
            // having seen the warning, the next submit (after the button's 1 s guard) orders at once
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            repeat(55) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
            activity.findViewById<android.view.View>(R.id.submitOrderBtn).performClick()
            // No dialog is dismissed here; the order goes through at the same 19.00.
            assertEquals(19.0, submittedOrder()["total_pay_price"].asDouble, 0.0)
        } catch (e: Throwable) {
            dump(activity.window.decorView)
            backend.requests(null).forEach { println("REQ " + it.method + " " + it.path + "?" + it.query + " " + it.body) }
            throw e
        }
    }

    @Test
    fun twoDeliveryFeePromotionsBothComeOffTheFee() {
        // the store's promotions take 0.50 off the 1.50 delivery fee twice: 13.00 + 0.50
        val draft = JsonParser.parseString(data("checkout_draft.json")).asJsonObject
        val discount = JsonParser.parseString(data("checkout_discount.json")).asJsonObject
        // Copies the draft's amount fields that exist into the discount answer, so only the
        // promotions differ from the draft.
        listOf("currency_code", "total_packing_fee", "total_amount", "total_final_amount", "promotion_final_amount", "discount_save_amount")
            .filter { draft.has(it) }.forEach { discount.add(it, draft[it]) }
        discount.addProperty("code_redpacket_amount", 13.0)
        // Two type 6 promotions of 0.50 each bring the 1.50 fee down to 0.50.
        discount.add("promotions", JsonParser.parseString(
            "[{\"id\": 1, \"type\": 6, \"amount\": 0.5, \"currency_code\": \"USD\"}, {\"id\": 2, \"type\": 6, \"amount\": 0.5, \"currency_code\": \"USD\"}]"))
        backend.put("/1.1/draftorder/promotion/all/store/101", discount.toString())
        assertEquals(13.5.addCurrencySymbol(), payPrice(open(13.5)))
    }

    @Test
    fun aStoreWithVatShowsItsRate() {
        val draft = JsonParser.parseString(data("checkout_draft.json")).asJsonObject
        // 0.05 is shown as the whole percent "VAT(5%)".
        draft["store"].asJsonObject.addProperty("vat", 0.05)
        backend.put("/1.1/draftorder/draftorder/101", draft.toString())
        val activity = Robolectric.buildActivity(SubmitOrderActivity::class.java, intent(false)).setup().get()
        val title = activity.findViewById<TextView>(R.id.submitOrderVatTitle)
        // The title is read only once it is shown, since it becomes visible only after the draft
        // is loaded.
        waitUntil { activity.submitOrder != null && title.isShown }
        assertEquals("VAT(5%)", title.text.toString())
    }

    @Test
    fun storePromotionsComeOffTheVatOnceConvertedInAnotherCurrency() {
        // paying in CNY (USD2CNY 7.2): two store-borne promotions of 1.00 each are 14.40 off the
        // VAT's base of 11.50 + packing 0.50 (86.40), so the VAT is 5% of 72.00
        saveCurrency(Currency().apply { currency_code = "CNY" })
        // The rate list is read from shell_currency_rate.json, and the currency is set to CNY
        // before the screen opens so its amounts are converted.
        saveCurrencyRateList(data("shell_currency_rate.json"))
        try {
            val draft = JsonParser.parseString(data("checkout_draft.json")).asJsonObject
            draft["store"].asJsonObject.addProperty("vat", 0.05)
            backend.put("/1.1/draftorder/draftorder/101", draft.toString())
            val discount = JsonParser.parseString(data("checkout_discount.json")).asJsonObject
            // Both promotions carry store_amount 1.0 in USD, which is converted at 7.2 to 7.20 CNY
            // each.
            discount.add("promotions", JsonParser.parseString(
                "[{\"type\": 1, \"amount\": 1.0, \"store_amount\": 1.0, \"currency_code\": \"USD\"}," +
                " {\"type\": 2, \"amount\": 1.0, \"store_amount\": 1.0, \"currency_code\": \"USD\"}]"))
            backend.put("/1.1/draftorder/promotion/all/store/101", discount.toString())
            val activity = Robolectric.buildActivity(SubmitOrderActivity::class.java, intent(false)).setup().get()
            val vat = activity.findViewById<TextView>(R.id.submitOrderVatValue)
            waitUntil { backend.requests("/1.1/draftorder/promotion/all/store/101").isNotEmpty() && vat.isShown }
            // Runs the looper and sleeps, about half a second in all, so the VAT is recomputed
            // after the promotions arrive and not just after the draft.
            repeat(25) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
            // 5% of 72.00 CNY is 3.60.
            assertEquals(3.6.addCurrencySymbol(), vat.text.toString())
        } finally {
            // In finally, so the rate list is cleared even when the assertion fails.
            saveCurrencyRateList(null)
        }
    }
}
