package com.dorlalio.takeaways.module.walletandwelfare

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.balance_recharge.BalanceRechargeActivity
import com.dorlalio.takeaways.module.balance_recharge.BalanceRechargeFragment
import com.dorlalio.takeaways.module.integral.activity.IntegralActivity
import com.dorlalio.takeaways.module.integral.activity.IntegralDetailsActivity
import com.dorlalio.takeaways.module.login.AccountTest
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.main.freshInstall
import com.dorlalio.takeaways.module.main.startFacebookSdk
import com.dorlalio.takeaways.module.main.userInPhnomPenh
import com.dorlalio.takeaways.module.order.detail.OrderDetailActivity
import com.dorlalio.takeaways.module.order.detail.dialog.ShareRedPacketDialog
import com.dorlalio.takeaways.module.red_packet.dialog.RedPacketDialog
import com.dorlalio.takeaways.module.share.ShareDialog
import com.dorlalio.takeaways.module.mine.voucher.VoucherRedeemActivity
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.clickRow
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.dump
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.layOut
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.texts
import com.dorlalio.takeaways.module.submit_order.CheckoutTestSupport.waitUntil
import com.dorlalio.takeaways.module.walletandwelfare.activity.BalanceEnActivity
import com.dorlalio.takeaways.module.walletandwelfare.activity.RedHistoryActivity
import com.dorlalio.takeaways.module.walletandwelfare.activity.WalletAccountActivity
import com.dorlalio.takeaways.module.walletandwelfare.activity.WalletEnActivity
import com.dorlalio.takeaways.module.walletandwelfare.activity.WalletTabEnActivity
import com.dorlalio.takeaways.module.walletandwelfare.exchange.ExChangeActivity
import com.dorlalio.takeaways.module.walletandwelfare.view.RedHistoryEnterView
import com.dorlalio.takeaways.utils.toResString
import com.google.gson.JsonParser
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
 * Wallet, points, red packets, coupons and vouchers as a signed-in user opens them from the Mine
 * tab (MineHeaderView, MineHelper), the wallet stand-in behind (routes-wallet.txt: balance 25.50,
 * 120 points, two red packets, two coupons).
 */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Runs once for the whole class; per-test state is cleared by reset() in the After
            // hook.
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = BackendStandIn.get()

    @Before
    fun signIn() {
        // The install is cleared before the sign-in so the user's session is written into empty
        // storage.
        freshInstall()
        CheckoutTestSupport.signIn()
    }

    @After
    fun clean() {
        AccountTest.closeAll()
        // Resetting after every test drops answers a test replaced, such as the takeaway config
        // that theRedPacketFallsOnTheHomePage puts.
        backend.reset()
        // Clearing the install again leaves the next test, from this class or another, starting
        // from install state.
        freshInstall()
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls), ready: (List<String>) -> Boolean): T {
        // setup() takes the activity through create, start and resume and makes it visible before
        // any check.
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        try {
            // The window is laid out before each check so newly bound views are measured before
            // their texts are read.
            waitUntil { layOut(activity.window.decorView); ready(texts(activity.window.decorView)) }
        } catch (e: Throwable) {
            dump(activity.window.decorView)
            backend.requests(null).forEach { println("REQ " + it.method + " " + it.path + "?" + it.query + " " + it.body) }
            throw e
        }
        return activity
    }

    /**
     * Only POSTs count, because the same path can also see GETs, as the sign-in path does when its
     * data reloads.
     */
    private fun posted(path: String) = backend.requests(path).filter { it.method == "POST" }

    @Test
    fun walletShowsTheBalanceAndItsRecords() {
        val wallet = open(WalletEnActivity::class.java) { it.any { t -> t.contains("25.50") } }
        // the title's right view opens the records
        wallet.rightView.performClick()
        val next = shadowOf(wallet).nextStartedActivity
        assertEquals(BalanceEnActivity::class.java.name, next.component!!.className)
        val records = open(BalanceEnActivity::class.java, next) { it.any { t -> t.contains("Recharge") } }
        val screen = texts(records.window.decorView)
        // Both an order record and a refund record must be listed.
        assertTrue(screen.toString(), screen.any { it.contains("Order T202612120010") } && screen.any { it.contains("Refund T202612010003") })
    }

    @Test
    fun theChineseWalletShowsTheBalanceItsRecordsAndTheOtherCurrencies() {
        // The language preference is set before the screen opens, so the Chinese wallet is the one
        // tested.
        EGetSSPUtils.put("language", "zh_cn")
        val wallet = open(WalletAndWelfareActivity::class.java, Intent(app, WalletAndWelfareActivity::class.java).putExtra("type", "wallet")) {
            // The Chinese wallet shows the balance and the records on one screen, so both must be
            // there before it counts as ready.
            it.any { t -> t.contains("25.50") } && it.contains("Order T202612120010")
        }
        // the balance header opens the accounts of the other currencies
        wallet.findViewById<View>(R.id.headerLayout).performClick()
        val next = shadowOf(wallet).nextStartedActivity
        assertEquals("USD", next.getStringExtra("data"))
        val accounts = open(WalletAccountActivity::class.java, next) { it.any { t -> t.contains("25.50") } }
        waitUntil { accounts.walletAdapter.data.map { it.currency_code } == listOf("KHR", "CNY") }
    }

    @Test
    fun theAccountsOfACurrencyWithoutAnAccountListEveryAccount() {
        val intent = Intent(app, WalletAccountActivity::class.java).putExtra("data", "EUR")
        val accounts = open(WalletAccountActivity::class.java, intent) { true }
        // EUR has no account, so none is left out and all three accounts are listed.
        waitUntil { accounts.walletAdapter.data.map { it.currency_code } == listOf("USD", "KHR", "CNY") }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text as tall as on a phone
    fun pointsSignInAndExchange() {
        // Both the points and the Sign in button must be on screen before the tap.
        val points = open(IntegralActivity::class.java) { it.contains("120") && it.contains(R.string.mine_points_sign.toResString()) }
        points.window.decorView.requestLayout() // at the window's size again, after open()'s layOut
        com.dorlalio.takeaways.module.main.fingerTap(points.findViewById(R.id.tvSignIn))
        // The tap must POST the sign-in before the reloads and the new total are awaited.
        waitUntil { posted("/1.0/point/signin").isNotEmpty() }
        // signing reloads the sign-in data and the points
        waitUntil { backend.requests("/1.0/point/signin").count { it.method == "GET" } >= 2 }
        // signed in: the points grow by the day's 5 and the screen no longer offers Sign in
        waitUntil { texts(points.window.decorView).let { it.count { t -> t == "125" } == 2 && !it.contains(R.string.mine_points_sign.toResString()) } }
        // ShadowDialog keeps every dialog ever shown; none still showing means each loading
        // spinner was dismissed.
        assertTrue("no spinner stays after signing in", ShadowDialog.getShownDialogs().none { it.isShowing })

        // the first exchange (50 points for a 2.00 red packet) can be taken, the second (500) not
        layOut(points.window.decorView)
        // The first exchange row's button label is the redeem string formatted with its 50 points.
        assertTrue(texts(points.window.decorView).toString(), texts(points.window.decorView).contains(points.getString(R.string.exchange_points_redeem, "50")))
        // findViewById returns the first match in the tree, which is the first exchange row's
        // button.
        points.findViewById<View>(R.id.tvExChangeStatus).performClick()
        waitUntil { posted("/1.0/point/exchange").isNotEmpty() }
        // 801 is the id of the first exchange item, the 50-point one.
        assertEquals(801, JsonParser.parseString(posted("/1.0/point/exchange")[0].body).asJsonObject["id"].asInt)
        waitUntil { ShadowToast.getTextOfLatestToast() == R.string.redeemed_success.toResString() }
        assertTrue("no spinner stays after the exchange", ShadowDialog.getShownDialogs().none { it.isShowing })
        // the exchange's 50 points are off the balance; the details list today's sign-in and the exchange
        waitUntil { points.findViewById<android.widget.TextView>(R.id.tvIntegralValue).text.toString() == "75" }
        // Each label must appear exactly twice in the details.
        open(IntegralDetailsActivity::class.java) { it.count { t -> t == "Sign in" } == 2 && it.count { t -> t == "Exchange red packet" } == 2 }
        // the red packet bought (801's 2.00, titled as the exchange names it) is among my red packets
        open(WalletTabEnActivity::class.java, Intent(app, WalletTabEnActivity::class.java).putExtra("data", 0)) { it.contains("Red packet") }
    }

    @Test
    fun pointDetailsListTheRecords() {
        val details = open(IntegralDetailsActivity::class.java) { it.any { t -> t.contains("Order reward") } }
        val screen = texts(details.window.decorView)
        assertTrue(screen.toString(), screen.any { it.contains("Sign in") } && screen.any { it.contains("Exchange red packet") })
    }

    @Test
    fun redPacketAndCouponLists() {
        // the Mine header's coupon count opens the second tab; both lists are loaded
        val tabs = open(WalletTabEnActivity::class.java, Intent(app, WalletTabEnActivity::class.java).putExtra("data", 1)) {
            it.any { t -> t.contains("Sichuan Kitchen") } && it.contains("Takeaway")
        }
        // Extra 1 selects page index 1, the coupons.
        assertEquals(1, tabs.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager2).currentItem)
        // Both lists are loaded, not only the page shown.
        assertTrue(backend.requests("/1.0/user/coupon/all/tab/1").isNotEmpty())
        assertTrue(backend.requests("/1.0/user/redpacket/all/tab/1").isNotEmpty())
    }

    @Test
    fun redeemAVoucherCode() {
        val voucher = open(VoucherRedeemActivity::class.java) { true }
        val confirm = voucher.findViewById<View>(R.id.tvConfirm)
        voucher.findViewById<EditText>(R.id.etAccountNo).setText("V2026121201")
        // no redeem code yet: the button stays off
        assertFalse(confirm.isEnabled)
        // The button turns on only once both fields hold text.
        voucher.findViewById<EditText>(R.id.etPassword).setText("482913")
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        waitUntil { posted("/1.0/user/voucher").isNotEmpty() }
        // The body must carry the typed values under the keys voucher_no and redeem_code.
        val body = JsonParser.parseString(posted("/1.0/user/voucher")[0].body).asJsonObject
        assertEquals("V2026121201", body["voucher_no"].asString)
        assertEquals("482913", body["redeem_code"].asString)
        // the success dialog names the amount (a loading dialog may be the latest one shown)
        waitUntil { ShadowDialog.getShownDialogs().any { d -> texts(d.window!!.decorView).any { it.contains("10.00") } } }
    }

    @Test
    fun rechargeTheBalanceThenPay() {
        // The ready check waits for the recharge amounts, 50.00 among them.
        val wallet = open(WalletEnActivity::class.java, Intent(app, WalletEnActivity::class.java).putExtra("from", 1)) {
            it.any { t -> t.contains("50.00") }
        }
        // no amount chosen: the user is asked for one
        wallet.findViewById<View>(R.id.balanceRechargeConfirm).performClick()
        assertEquals(R.string.please_choose_recharge_amount.toResString(), ShadowToast.getTextOfLatestToast())
        // The toast alone must answer; no recharge order is created.
        assertTrue(posted("/1.0/order/recharge").isEmpty())

        // The first text that contains 50.00 picks the amount row to tap.
        clickRow(wallet.window.decorView, texts(wallet.window.decorView).first { it.contains("50.00") })
        wallet.findViewById<View>(R.id.balanceRechargeConfirm).performClick()
        waitUntil { posted("/1.0/order/recharge").isNotEmpty() }
        // The payment dialog opens only after the recharge order is POSTed; the wait covers both
        // its showing and its choices being bound.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("WeChat Pay") }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // Laid out first so the row click below lands on measured views.
        layOut(dialog)
        clickRow(dialog, "WeChat Pay")
        dialog.findViewById<View>(R.id.payDialogToPay).performClick()
        waitUntil { posted("/1.0/payment/payment").isNotEmpty() }
        val pay = JsonParser.parseString(posted("/1.0/payment/payment")[0].body).asJsonObject
        assertEquals("R202612120011", pay["order_no"].asString)
        assertEquals(2, pay["business_type"].asInt)
        // The app chosen to pay is not installed under Robolectric, so the screen asks the user to
        // install it.
        waitUntil { ShadowToast.getTextOfLatestToast() == R.string.install_we_chat_first.toResString() }
    }

    @Test
    fun theRechargeScreenKeepsOneFormWhenRecreated() {
        val recharge = Robolectric.buildActivity(BalanceRechargeActivity::class.java).setup()
        // a rotation recreates the screen, and the fragment manager restores the form
        recharge.recreate()
        // Exactly one form fragment remains after recreation: the restored one, with no second one
        // added on top.
        assertEquals(1, recharge.get().supportFragmentManager.fragments.count { it is BalanceRechargeFragment })
        // The controller finishes the lifecycle so the recreated activity does not stay open.
        recharge.pause().stop().destroy()
    }

    /**
     * Returns the view and all its descendants, parent before children, depth first.
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else listOf()

    @Test
    fun welfareStatusTabsAndHistory() {
        // the red packet page's three status tabs (usable, used, expired) are loaded
        // each usable red packet shows its period
        val tabs = open(WalletTabEnActivity::class.java) { it.contains("Takeaway") && it.any { t -> t.startsWith("00:00-23:59") } }
        // Tabs 1 to 3 of the red packet endpoint must each be requested.
        waitUntil { (1..3).all { backend.requests("/1.0/user/redpacket/all/tab/$it").isNotEmpty() } }
        // the usable tab's footer opens the red packet history
        descendants(tabs.window.decorView).filterIsInstance<RedHistoryEnterView>().first { it.isShown }.bind.tvHistory.performClick()
        val next = shadowOf(tabs).nextStartedActivity
        assertEquals(RedHistoryActivity::class.java.name, next.component!!.className)
        open(RedHistoryActivity::class.java, next) { it.contains("Takeaway") }
        // The history screen loads tabs 4 to 6 of the same endpoint.
        waitUntil { (4..6).all { backend.requests("/1.0/user/redpacket/all/tab/$it").isNotEmpty() } }
    }

    @Test
    fun exchangeARedPacketCode() {
        val tabs = open(WalletTabEnActivity::class.java) { it.contains("Takeaway") }
        // Only the visible exchange entry is tapped, since hidden pages can hold the same id.
        descendants(tabs.window.decorView).first { it.id == R.id.exchangeLayout && it.isShown }.performClick()
        // The recorded intent from the tabs screen is launched by hand.
        val exchange = open(ExChangeActivity::class.java, shadowOf(tabs).nextStartedActivity) { true }
        // no code: the user is asked for one and nothing is sent
        exchange.findViewById<View>(R.id.tvExChange).performClick()
        assertEquals(R.string.wallet_exchange_code_empty.toResString(), ShadowToast.getTextOfLatestToast())
        // a code the wallet doesn't hold is refused: the page stays
        exchange.findViewById<EditText>(R.id.editCode).setText("NOSUCHCODE")
        exchange.findViewById<View>(R.id.tvExChange).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "This code is not valid" }
        // A refused code keeps the page open for another try.
        assertFalse(exchange.isFinishing)
        // The spaces around the code must be trimmed before it is sent, as the check on the body
        // below shows.
        exchange.findViewById<EditText>(R.id.editCode).setText(" RP2026 ")
        exchange.findViewById<View>(R.id.tvExChange).performClick()
        waitUntil { exchange.isFinishing }
        // Index 1 is the second POST: the empty code sent nothing, the refused code was the first
        // and this trimmed code the second.
        assertEquals("RP2026", JsonParser.parseString(posted("/1.0/user/redpacket/redeemcode")[1].body).asJsonObject["code"].asString)
        assertEquals(R.string.redeemed_success.toResString(), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theRedPacketFallsOnTheHomePage() {
        userInPhnomPenh()
        CheckoutTestSupport.signIn()
        // a city without the home page: the takeaway page is the first
        backend.put("/1.0/config/takeaway", CheckoutTestSupport.data("takeaway.json").replace("\"open_en_home\": 1", "\"open_en_home\": 0"))
        AccountTest.setUp(MainActivity::class.java)
        // the city's red packets (stand-in: 3.00 and 1.00) fall as one dialog, the biggest shown
        waitUntil { ShadowDialog.getShownDialogs().any { it is RedPacketDialog && it.isShowing } }
        val dialog = ShadowDialog.getShownDialogs().first { it is RedPacketDialog }
        val shown = texts(dialog.window!!.decorView)
        // The dialog shows the larger packet's title and amount and a count of 2 usable packets.
        assertTrue(shown.toString(), shown.contains("Lunch red packet") && shown.any { it.contains("3.00") } && shown.contains(app.getString(R.string.can_use_red_packet_num, "2")))
        // and they are marked as shown
        waitUntil { backend.requests("/1.0/user/redpacket/showed").any { it.method == "PATCH" } }
        dialog.findViewById<View>(R.id.redPacketClose).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun shareAnOrdersRedPacket() {
        startFacebookSdk()
        val detail = open(OrderDetailActivity::class.java, Intent(app, OrderDetailActivity::class.java).putExtra("no", "T202612120001")) {
            // The detail counts as ready once it has asked for the share campaign.
            backend.requests("/1.0/campaign/sharecampaign").isNotEmpty()
        }
        // the banner shows before the detail's answer binds it (and its tap) to the campaign
        waitUntil { detail.findViewById<View>(R.id.order_detail_iv_ad_img).let { it.isShown && it.hasOnClickListeners() } }
        detail.findViewById<View>(R.id.order_detail_iv_ad_img).performClick()
        // Tapping the banner opens the offer dialog.
        val offer = ShadowDialog.getShownDialogs().first { it is ShareRedPacketDialog }
        assertTrue(texts(offer.window!!.decorView).contains("Share and get red packets"))
        offer.findViewById<View>(R.id.tvShareNow).performClick()
        // Tapping share now opens the share dialog, picked out by type and showing state.
        val share = ShadowDialog.getShownDialogs().first { it is ShareDialog && it.isShowing }
        layOut(share.window!!.decorView)
        clickRow(share.window!!.decorView, "LINE")
        // LINE gets the campaign's title, text and link (with the app's language)
        val text = Uri.decode(shadowOf(detail).nextStartedActivity.data.toString().substringAfter("line://msg/text/").replace("+", " "))
        assertTrue(text, text.startsWith("Share and get red packets\nYour friends get a red packet from 川味小馆 Sichuan Kitchen\nhttps://h5.foodorder.example/share/redpacket?order_no=T202612120001&"))
        // The link must carry a lang parameter.
        assertTrue(text, text.contains("lang="))
        // Dismissed so the share dialog does not stay showing after the test.
        share.dismiss()
    }
}
