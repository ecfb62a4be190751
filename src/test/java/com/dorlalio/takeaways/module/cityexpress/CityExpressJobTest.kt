package com.dorlalio.takeaways.module.cityexpress

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.module.address.texts
import com.dorlalio.takeaways.module.cityexpress.order.confirm.CityExpressConfirmOrderActivity
import com.dorlalio.takeaways.module.cityexpress.order.detail.CityExpressOrderDetailActivity
import com.dorlalio.takeaways.module.pay.ui.SubmitOrderPayActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** City express as a user sends a parcel: from the home module's link to the payment screen, then the parcel orders. */
@RunWith(RobolectricTestRunner::class)
class CityExpressJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @Before
    fun logIn() {
        BackendStandIn.get().reset()
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "token-1" })
    }

    /**
     * Polls done for up to 10 seconds of wall-clock time. Between checks it idles the main looper
     * so posted callbacks run, then sleeps 20 ms. On timeout, check throws an
     * IllegalStateException naming what was awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The mobile number is "1234567" followed by the id, so id 101 gives "1234567101".
     */
    private fun address(id: Int, contact: String) = AddressInfo().apply { this.id = id; this.contact = contact; mobile = "1234567$id" }

    @Test
    fun sendParcel() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("egetstakeaways://redirect/express")).setPackage(app.packageName)
        // Proves the manifest routes the deep link to CityExpressActivity; a null resolve fails
        // here on the !! operator.
        assertEquals(CityExpressActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val home = Robolectric.buildActivity(CityExpressActivity::class.java, link).setup().get()

        val categories = home.findViewById<RecyclerView>(R.id.cityExpressCategory)
        // The category list fills asynchronously, and tapping index 1 needs at least two rows. The
        // quote check below expects this row to carry category_id 2.
        waitFor("categories") { categories.childCount >= 2 }
        categories.getChildAt(1).performClick()
        home.findViewById<View>(R.id.cityExpressSelectWeight).performClick()
        // the sheet may show before the weights' answer is in, and other dialogs may show after it
        fun weights() = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<RecyclerView>(R.id.recyclerView) }
            .firstOrNull { (it.adapter?.itemCount ?: 0) >= 2 }
        // weights() returns null until some shown dialog's list has two or more items.
        waitFor("weights") { weights() != null }
        val weights = weights()!!
        // Advances the paused clock 100 ms so delayed main-looper tasks run before the row is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        weights.getChildAt(1).performClick()
        // The second weight row is expected to label the selector with "10", the same value the
        // quote request must send.
        assertTrue(home.findViewById<TextView>(R.id.cityExpressSelectWeight).text.contains("10"))
        home.findViewById<View>(R.id.cityExpressConfirm).performClick()
        // The latest dialog is the one the confirm button just opened; accepting it is what starts
        // the next activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        val toConfirm = shadowOf(home).nextStartedActivity
        assertEquals(CityExpressConfirmOrderActivity::class.java.name, toConfirm.component!!.className)

        // Building from the started intent keeps the extras the home screen put on it.
        val confirm = Robolectric.buildActivity(CityExpressConfirmOrderActivity::class.java, toConfirm).setup().get()
        val cost = confirm.findViewById<TextView>(R.id.cityExpressCost)
        waitFor("the quote") { cost.text.isNotEmpty() }
        // last() takes the newest quote request, so an earlier request cannot satisfy the check.
        val quote = BackendStandIn.get().requests("/1.0/flashdelivery/fdorder/info/order").last().body
        assertTrue(quote, quote.contains("\"category_id\":2") && quote.contains("\"weight\":\"10\""))

        // a harmless mistake: paying before the addresses are chosen
        confirm.findViewById<View>(R.id.cityExpressToPay).performClick()
        // With no addresses chosen, pay only shows this hint.
        assertEquals(confirm.getString(R.string.city_express_send_address_hint), ShadowToast.getTextOfLatestToast())

        // two of my addresses (the stand-in's address list)
        for ((row, addr) in listOf(R.id.llSendAddress to address(101, "Sok Dara"), R.id.llReceiveAddress to address(102, "Chan Lina"))) {
            confirm.findViewById<View>(row).performClick()
            // Each row tap starts a picker for result; receiveResult returns the address under
            // "data" without running the picker.
            val pick = shadowOf(confirm).nextStartedActivityForResult
            shadowOf(confirm).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("data", addr))
        }
        assertTrue(confirm.findViewById<TextView>(R.id.tvReceiveAddressDes).text.contains("Chan Lina"))
        // The view toggles on click, so it is clicked only when unselected; a blind click could
        // clear it.
        if (!confirm.findViewById<View>(R.id.cityExpressSelect).isSelected) confirm.findViewById<View>(R.id.cityExpressSelect).performClick()
        confirm.findViewById<View>(R.id.cityExpressToPay).performClick()
        lateinit var payIntent: Intent
        waitFor("the payment screen") {
            // Drains started activities until the payment one. generateSequence ends when none is
            // left, and the waitFor loop then tries again.
            generateSequence { shadowOf(confirm).nextStartedActivity }.firstOrNull { it.component?.className == SubmitOrderPayActivity::class.java.name }
                ?.also { payIntent = it } != null
        }
        // The first POST to the order path is the submission. Ids 101 and 102 show that the send
        // and receive rows map to product_address_id and user_address_id.
        val submitted = BackendStandIn.get().requests("/1.0/flashdelivery/fdorder").first { it.method == "POST" }.body
        assertTrue(submitted, submitted.contains("\"product_address_id\":\"101\"") && submitted.contains("\"user_address_id\":\"102\""))
        // the payment asks what the confirm page showed, and My orders lists the new order to the address chosen
        val price = payIntent.getParcelableExtra<com.dorlalio.takeaways.bean.pay.PayInfo>("data")!!.payPrice
        // Locale.US with two decimals keeps a dot separator: a price of 3.5 must appear as "3.50"
        // in the cost text.
        assertTrue("${cost.text} / $price", cost.text.contains(String.format(java.util.Locale.US, "%.2f", price)))
        // The path is relative to the working directory the tests run in.
        DorlaLioUtils.saveConfig(com.google.gson.Gson().fromJson(java.io.File("stubs/com/dorlalio/backend/data/appbase.json").readText(),
            com.dorlalio.takeaways.bean.common.ConfigBean::class.java)) // as the splash keeps it: the unpaid order's countdown
        // Opened without a link, the activity is switched to its orders tab by the click.
        val orders = Robolectric.buildActivity(CityExpressActivity::class.java).setup().get()
        orders.findViewById<View>(R.id.llOrder).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = orders.currentFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the new order listed") {
            // Measuring and laying out on each poll makes the list bind row views, which texts()
            // reads. The 6000-pixel height leaves room for every row.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 6000)
            // Three orders are expected: the two the other test finds, plus the one just
            // submitted.
            list.adapter!!.itemCount == 3 && texts(list).any { it.contains("Sisowath Quay") }
        }
    }

    @Test
    fun parcelOrdersAndDetail() {
        val home = Robolectric.buildActivity(CityExpressActivity::class.java).setup().get()
        home.findViewById<View>(R.id.llOrder).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = home.currentFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // childCount > 0 makes sure a row view exists to click.
        waitFor("the parcel orders") { list.adapter!!.itemCount == 2 && list.childCount > 0 }
        list.getChildAt(0).performClick()
        assertEquals(CityExpressOrderDetailActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // The order number travels as the orderno query parameter; the request path checked below
        // carries the same number.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("egetstakeaways://redirect/express/orderdetail?orderno=E202612120101"))
        val detail = Robolectric.buildActivity(CityExpressOrderDetailActivity::class.java, link).setup().get()
        val status = detail.findViewById<TextView>(R.id.orderDetailTitle)
        // The title reaches the status text only after the detail response is applied.
        waitFor("the order detail") { status.text.toString() == "Delivering" }
        assertTrue(BackendStandIn.get().requests("/1.0/order/order/E202612120101").isNotEmpty())
    }
}
