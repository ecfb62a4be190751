/*
 * Drives SubmitOrderPayActivity against BackendStandIn. Each test opens the pay screen for one
 * fixed order and waits for the channel list. It then picks a channel, confirms, and reads the
 * POSTed payment body and the dialog, toast or started activity that follows. A payment ends as
 * paid only when a test puts a paid answer on the backend with backend.put or calls
 * WXPayEntryActivity itself. Tests lean on CheckoutTestSupport for looper waits, layout and row
 * clicks, and print the view tree and every recorded request when opening or paying fails.
 */
package com.dorlalio.takeaways.module.pay

import android.content.Intent
import android.os.Looper
import android.view.View
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.pay.PayChannel
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.module.pay.result.PayResultActivity
import android.widget.TextView
import com.dorlalio.takeaways.module.order.detail.OrderDetailActivity
import com.dorlalio.takeaways.module.pay.dialog.PayFailDialog
import com.dorlalio.takeaways.module.pay.ui.SubmitOrderPayActivity
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.clickRow
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.dump
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.layOut
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.texts
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.waitUntil
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.wxapi.WXPayEntryActivity
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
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
import java.time.Duration

/**
 * Paying an order as the submit-order screen hands it on (SubmitOrderPayActivity.start with the
 * order's PayInfo): channels from the stand-in, a channel chosen, the pay request, then the result.
 * WeChat is not on this device and the stand-in's payment check answers unpaid: only this test's
 * own calls (WeChat's callback, the check's answer) make a payment paid.
 */
@RunWith(RobolectricTestRunner::class)
class PayJobTest {

    /**
     * The backend starts once for the whole class; each test only resets it afterwards.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * These are getters, so each use reads the current application and backend instead of values
     * captured when the test object was made.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = BackendStandIn.get()

    /**
     * Signs in and clears CheckoutTestSupport's record of the last click before each test.
     */
    @Before
    fun signIn() {
        CheckoutTestSupport.signIn()
        CheckoutTestSupport.forgetLastClick()
    }

    /**
     * Resets the backend after each test, so answers one test puts with backend.put apply to that
     * test only.
     */
    @After
    fun clean() = backend.reset()

    /**
     * Opens the pay screen the way the submit-order flow does (FROM_SUBMIT_ORDER, FROM_NEW), for
     * order T202612120010 at 14.5 USD. It returns once the channel list shows WeChat Pay.
     */
    private fun open(): SubmitOrderPayActivity {
        val payInfo = PayInfo().apply {
            orderNo = "T202612120010"; payPrice = 14.5; currency_code = "USD"; from = PayInfo.FROM_SUBMIT_ORDER
        }
        val activity = Robolectric.buildActivity(SubmitOrderPayActivity::class.java,
            Intent(app, SubmitOrderPayActivity::class.java).putExtra("data", payInfo).putExtra("from", SubmitOrderPayActivity.FROM_NEW))
            .setup().get()
        try {
            // The decor view is laid out again on every poll, because the channel list's rows only
            // exist after layout and texts can only see them then.
            waitUntil { layOut(activity.window.decorView); texts(activity.window.decorView).contains("WeChat Pay") }
        } catch (e: Throwable) {
            // On a timeout, prints the view tree and every request the backend recorded
            // (requests(null)) before rethrowing.
            dump(activity.window.decorView)
            backend.requests(null).forEach { println("REQ " + it.method + " " + it.path + "?" + it.query + " " + it.body) }
            throw e
        }
        return activity
    }

    /**
     * Only POSTs to this path count as payments; aBalanceBelowThePriceCannotBeChosen also puts the
     * channel list on the same path.
     */
    private fun payments() = backend.requests("/1.0/payment/payment").filter { it.method == "POST" }

    /** Chooses WeChat Pay and confirms: the payment is asked for, WeChat is not installed. */
    private fun payByWeChat(activity: SubmitOrderPayActivity) {
        clickRow(activity.window.decorView, "WeChat Pay")
        activity.findViewById<View>(R.id.orderPayConfirm).performClick()
        waitUntil { payments().isNotEmpty() }
        // The last POST is the one this confirm sent; choosing WeChat Pay sends payment_channel 2.
        val pay = JsonParser.parseString(payments().last().body).asJsonObject
        assertEquals("T202612120010", pay["order_no"].asString)
        assertEquals(2, pay["payment_channel"].asInt)
        // WeChat is not installed here, so the app answers the pay request with the install-WeChat
        // toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == R.string.install_we_chat_first.toResString() }
    }

    /** WeChat's answer as it reaches the app's entry activity (the test's own call). */
    private fun weChatAnswersOk() {
        // Builds WXPayEntryActivity directly and hands it a PayResp with ERR_OK, standing in for
        // WeChat's callback.
        val wx = Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent(app, WXPayEntryActivity::class.java)).setup().get()
        wx.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
    }

    /**
     * Takes started activities one nextStartedActivity at a time until null and keeps the first
     * OrderDetailActivity; the result is null if none was started.
     */
    private fun orderDetailOpened(activity: SubmitOrderPayActivity): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == OrderDetailActivity::class.java.name }

    @Test
    fun weChatPayStaysUnpaidWhileTheCheckSaysUnpaid() {
        val activity = open()
        try {
            val screen = texts(activity.window.decorView)
            // Balance is matched by prefix because its label carries the amount.
            assertTrue(screen.toString(), screen.containsAll(listOf("WeChat Pay", "Alipay")) && screen.any { it.startsWith("Balance") })
            payByWeChat(activity)
            // even a WeChat "OK" is checked with the stand-in, which answers unpaid: the failure dialog
            weChatAnswersOk()
            // The latest dialog must be a PayFailDialog and also showing before it is dismissed.
            waitUntil { ShadowDialog.getLatestDialog() is PayFailDialog && ShadowDialog.getLatestDialog().isShowing }
            ShadowDialog.getLatestDialog().dismiss()
            // Dismissing the failure dialog finishes the pay screen, which opens the order detail.
            // The default true means a missing "extra" also fails the assertFalse.
            waitUntil { activity.isFinishing }
            assertFalse(orderDetailOpened(activity)!!.getBooleanExtra("extra", true))
        } catch (e: Throwable) {
            dump(activity.window.decorView)
            backend.requests(null).forEach { println("REQ " + it.method + " " + it.path + "?" + it.query + " " + it.body) }
            throw e
        }
    }

    @Test
    fun unionPayAnswersFailAndTheOrderStaysUnpaid() {
        val activity = open()
        clickRow(activity.window.decorView, "UnionPay")
        activity.findViewById<View>(R.id.orderPayConfirm).performClick()
        // the plug-in's "fail" comes back to the paying screen; the check answers unpaid: the failure dialog
        waitUntil { ShadowDialog.getLatestDialog() is PayFailDialog && ShadowDialog.getLatestDialog().isShowing }
        // Choosing UnionPay sends payment_channel 9.
        assertEquals(9, JsonParser.parseString(payments().last().body).asJsonObject["payment_channel"].asInt)
        ShadowDialog.getLatestDialog().dismiss()
        waitUntil { activity.isFinishing }
        assertFalse(orderDetailOpened(activity)!!.getBooleanExtra("extra", true))
    }

    @Test
    fun weChatPayIsPaidOnlyWhenTheTestMarksItPaid() {
        val activity = open()
        payByWeChat(activity)
        // The check now answers pay_status 1 for trade P202612120010, so WeChat's OK is confirmed
        // as paid.
        backend.put("/1.0/payment/check", "{\"trade_no\": \"P202612120010\", \"pay_status\": 1}")
        weChatAnswersOk()
        waitUntil {
            // Each poll moves the looper's clock on two seconds, so work posted with a delay gets
            // to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            activity.isFinishing
        }
        // Here "extra" must be present and true; the default false makes a missing extra fail.
        assertTrue(orderDetailOpened(activity)!!.getBooleanExtra("extra", false))
    }

    @Test
    fun balancePaysAtOnceAndOpensTheOrder() {
        val activity = open()
        // the balance (25.50) covers 14.50 and is chosen first
        activity.findViewById<View>(R.id.orderPayConfirm).performClick()
        waitUntil { payments().isNotEmpty() }
        // Channel 99 is the balance: with no row clicked, confirm pays with the channel chosen
        // first.
        assertEquals(99, JsonParser.parseString(payments()[0].body).asJsonObject["payment_channel"].asInt)
        waitUntil { activity.isFinishing }
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), started.contains(OrderDetailActivity::class.java.name))
        // the 14.50 paid is off the balance the pay screen offers next
        val balance = texts(open().window.decorView).first { it.startsWith("Balance") }
        assertTrue(balance, balance.contains("11.00"))
    }

    @Test
    fun aBalanceBelowThePriceCannotBeChosen() {
        // Takes the channel list from checkout_paychannels.json and sets the first channel's
        // balance to 5.0, below the 14.5 price. The list is put on the payment path before the
        // screen opens.
        val channels = JsonParser.parseString(CheckoutTestSupport.data("checkout_paychannels.json")).asJsonArray
        channels[0].asJsonObject.addProperty("balance", 5.0)
        backend.put("/1.0/payment/payment", channels.toString())
        val activity = open()
        clickRow(activity.window.decorView, texts(activity.window.decorView).first { it.startsWith("Balance") })
        // Clicking the short balance only shows the balance_not_enough toast; confirm then sends
        // channel 2 rather than the balance's 99.
        assertEquals(R.string.balance_not_enough.toResString(), ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.orderPayConfirm).performClick()
        waitUntil { payments().isNotEmpty() }
        assertEquals(2, JsonParser.parseString(payments()[0].body).asJsonObject["payment_channel"].asInt)
    }

    @Test
    fun theResultScreenShowsWhatThePaymentCheckAnswers() {
        // a payment made (UnionPay's plug-in answers fail): the result screen checks its trade number
        val pay = open()
        // This pay records a payment at the backend before the result screen is checked.
        clickRow(pay.window.decorView, "UnionPay")
        pay.findViewById<View>(R.id.orderPayConfirm).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is PayFailDialog && ShadowDialog.getLatestDialog().isShowing }
        // The PayInfo a paid-for order hands to the result screen carries the trade number to
        // check and WeChat Pay as the method.
        val payInfo = PayInfo().apply {
            orderNo = "T202612120010"; payPrice = 14.5; currency_code = "USD"; trade_no = "P202612120010"
            payMethod = PayChannel().apply { payment_channel = 2; title = "WeChat Pay" }
        }
        val intent = Intent(app, PayResultActivity::class.java).putExtra("data", payInfo)
        val status = { a: PayResultActivity -> a.findViewById<TextView>(R.id.payResultStatusText).text.toString() }
        // the stand-in's check answers unpaid (asked three times): the failure page with the order number
        val asked = backend.requests("/1.0/payment/check").size
        val unpaid = Robolectric.buildActivity(PayResultActivity::class.java, intent).setup().get()
        waitUntil { backend.requests("/1.0/payment/check").size >= asked + 3 }
        // After the third check, 25 rounds of idling and 20 ms sleeps let the last answer reach
        // the screen before the status is read.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(R.string.pay_error.toResString(), status(unpaid))
        assertTrue(unpaid.findViewById<TextView>(R.id.payResultOrderNo).text.contains("T202612120010"))
        assertEquals(View.GONE, unpaid.findViewById<View>(R.id.payResultSuccess).visibility)

        // only the test's own answer at the check makes it paid
        backend.put("/1.0/payment/check", "{\"trade_no\": \"P202612120010\", \"pay_status\": 1}")
        // A fresh result screen with the same intent now gets pay_status 1 and shows success.
        val paid = Robolectric.buildActivity(PayResultActivity::class.java, intent).setup().get()
        waitUntil { status(paid) == R.string.pay_success.toResString() }
        assertEquals(View.VISIBLE, paid.findViewById<View>(R.id.payResultSuccess).visibility)
        // The method label must end with the fixed text compared here, not with the PayChannel
        // title set above.
        assertTrue(paid.findViewById<TextView>(R.id.payResultMethod).text.toString(), paid.findViewById<TextView>(R.id.payResultMethod).text.endsWith("微信"))
    }
}
