package com.dorlalio.takeaways.module.share

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.facebook.FacebookSdk
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.order.OrdersTestSupport
import com.dorlalio.takeaways.module.order.OrdersTestSupport.dialogView
import com.dorlalio.takeaways.module.order.OrdersTestSupport.launch
import com.dorlalio.takeaways.module.order.OrdersTestSupport.launched
import com.dorlalio.takeaways.module.order.OrdersTestSupport.layOut
import com.dorlalio.takeaways.module.order.OrdersTestSupport.tap
import com.dorlalio.takeaways.module.order.OrdersTestSupport.tapText
import com.dorlalio.takeaways.module.order.OrdersTestSupport.waitUntil
import com.dorlalio.takeaways.module.order.detail.OrderDetailActivity
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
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
import java.net.URLDecoder

/**
 * Sharing a store (the store page's share button) and an order (the order detail's red packet
 * banner) to LINE through the share dialog: the text LINE gets is the app's title, text and link,
 * built from the stand-in's data (LINE is not installed; the intent the app starts is read). WeChat
 * takes the share's picture (served by the stand-in) first, then stops at the app's install check.
 */
@RunWith(RobolectricTestRunner::class)
class ShareJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        OrdersTestSupport.signIn()
        // what Facebook's init provider does when the app starts (Robolectric starts no providers)
        // (the activity's ThirdHelper, which shares, sets up Facebook's callback when it is made)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
    }

    @After
    fun clean() {
        DorlaLioUtils.clearLoginInfo(false)
        OrdersTestSupport.restoreStore()
        BackendStandIn.get().reset()
    }

    /** Picks LINE in the share dialog now showing and answers the lines of the text LINE is given. */
    private fun shareToLine(from: Activity): List<String> {
        // The share menu lives in a dialog. It has to be laid out before its rows can be found by
        // text and tapped.
        val menu = dialogView(R.id.shareMenuContent) as RecyclerView
        layOut(menu)
        tapText(menu, app.getString(R.string.line))
        // LINE is not installed, so the started intent carries the text. Taking
        // nextStartedActivity also removes it from the queue.
        val uri = shadowOf(from).nextStartedActivity.data.toString()
        assertTrue(uri, uri.startsWith("line://msg/text/"))
        // The text after the prefix is URL-encoded. Decoded, it is title, text and link on
        // separate lines, so callers destructuring three parts need at least three lines.
        return URLDecoder.decode(uri.removePrefix("line://msg/text/"), "UTF-8").split("\n")
    }

    /** Picks WeChat in the share dialog now showing: its picture is fetched, then the app finds no WeChat here. */
    private fun shareToWeChat() {
        val menu = dialogView(R.id.shareMenuContent) as RecyclerView
        layOut(menu)
        tapText(menu, app.getString(R.string.we_chat))
        // The not-installed toast comes only after the share's picture is fetched, so waiting for
        // it also waits for the fetch.
        waitUntil("the WeChat install check") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.not_install_wechat) }
    }

    @Test
    fun aStoreIsSharedWithItsNameNoticeAndLink() {
        // A plain host activity for toStoreDetail to start the store page from.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BusinessHelper.toStoreDetail(host, 101)
        val store = launched(host, StoreActivity::class.java)
        // The notice has to be loaded too, since the shared text is built from it.
        waitUntil("the store and its notice") { store.storeInfor != null && store.announcementBean != null }
        tap(store.findViewById<View>(R.id.storeToolbarShare))

        val (title, text, link) = shareToLine(store)
        assertEquals("Order now at [川味小馆 Sichuan Kitchen]!", title)
        assertEquals("店铺公告 Store notice: orders after 21:00 are delivered next day", text)
        // The link's other query values are not fixed, so only its start and the s_id/share/lang
        // part are checked.
        assertTrue(link, link.startsWith("https://h5.foodorder.example/shop?shop_id=101&") && link.contains("&s_id=1&share=1&lang="))
    }

    @Test
    fun anOrdersRedPacketIsSharedWithTheCampaignsTextAndLink() {
        val detail = launch(OrderDetailActivity::class.java) { OrderDetailActivity.start(it, "T202612120001") }
        val banner = detail.findViewById<View>(R.id.order_detail_iv_ad_img)
        // The banner is tappable only once its click listener is set after loading.
        waitUntil("the red packet banner") { banner.isShown && banner.hasOnClickListeners() }
        tap(banner)
        tap(dialogView(R.id.tvShareNow))

        // WeChat first (the campaign's banner is its picture), then LINE from the same dialog
        shareToWeChat()
        // The dialog is still showing after the WeChat attempt, so LINE is picked from it without
        // tapping the banner again.
        val (title, text, link) = shareToLine(detail)
        assertEquals("Share and get red packets", title)
        assertEquals("Your friends get a red packet from 川味小馆 Sichuan Kitchen", text)
        assertTrue(link, link.startsWith("https://h5.foodorder.example/share/redpacket?order_no=T202612120001&lang="))
    }
}
