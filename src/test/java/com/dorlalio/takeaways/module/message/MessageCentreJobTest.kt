/*
 * Signs a user in by writing a token, a customer and a config straight into stored values, then
 * opens MessageCenterActivity from a bare host activity and reads the unread badges on its tiles.
 * Tapping a tile starts InformListActivity, whose list the test waits for, lays out and reads as
 * shown texts. Read marks are checked among the requests the backend recorded. After each test
 * both the stored values and the backend's records are cleared.
 */
package com.dorlalio.takeaways.module.message

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.ConfigBean
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.module.message.inform.InformListActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.meiqia.meiqiasdk.activity.MQConversationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The message centre, opened from the home toolbar: the backend's notice categories with their
 * unread counts; order and system notices listed, a tapped unread notice marked read at the
 * backend; customer service opens Meiqia where the config chooses it (its stand-in says it is
 * not available here).
 */
@RunWith(RobolectricTestRunner::class)
class MessageCentreJobTest {

    /**
     * Started once for the class; clean resets it, so each test sees only its own requests.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @Before
    fun signIn() {
        // Stored values are cleared before the login is written, so nothing from another test
        // remains.
        SPUtils.getInstance().clear()
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "message-token" })
        DorlaLioUtils.saveCustomer(Customer().apply { uuid = "7001"; nickname = "Fay" })
        // 1: customer service through Meiqia (so the centre opens no IM socket)
        DorlaLioUtils.saveConfig(ConfigBean().apply { user_talk_tool_set = 1 })
    }

    @After
    fun clean() {
        SPUtils.getInstance().clear()
        BackendStandIn.get().reset()
    }

    /**
     * A local wait: it pumps the main looper 20 ms at a time for up to 15 seconds. On timeout it
     * fails with the description, without checking the condition one last time.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * start only records an intent from the host, and Robolectric does not launch it. The recorded
     * intent is taken here and built into the real activity.
     */
    private fun messageCentre(): MessageCenterActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MessageCenterActivity.start(host)
        return Robolectric.buildActivity(MessageCenterActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Reads a tile's tvNum badge. A badge that is not VISIBLE counts as no unread and gives null
     * instead of its old text.
     */
    private fun unread(centre: Activity, tile: Int): String? =
        centre.findViewById<View>(tile).findViewById<TextView>(R.id.tvNum).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    /** The notice list a header tile opens, loaded and laid out. */
    private fun notices(centre: Activity, tile: Int, count: Int): RecyclerView {
        centre.findViewById<View>(tile).performClick()
        // The tile's click records the list's start; as in messageCentre, that intent is taken
        // from the centre and built.
        val inform = Robolectric.buildActivity(InformListActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        val list = inform.findViewById<RecyclerView>(R.id.messageInfoRecyclerView)
        // Waits for at least count rows, then lays the list out 4000 px tall so every row gets a
        // view for texts and getChildAt.
        waitUntil("$count notices") { list.adapter!!.itemCount >= count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /**
     * Collects the text of every shown TextView under view, depth first. Hidden ones are left out,
     * so the asserts match only what a user would see.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun noticesAreListedByCategoryAndATappedOneIsRead() {
        val centre = messageCentre()
        // Expected badges: order 2, system 1, and none on the promotion tile.
        waitUntil("the unread counts") { unread(centre, R.id.mivOrder) == "2" }
        assertEquals("1", unread(centre, R.id.mivSystem))
        assertEquals(null, unread(centre, R.id.mivPromotion))

        val orders = notices(centre, R.id.mivOrder, 3)
        assertTrue(texts(orders).containsAll(listOf("Order delivered", "Order accepted", "Order placed")))

        val system = notices(centre, R.id.mivSystem, 2)
        assertTrue(texts(system).containsAll(listOf("Service notice", "App update")))
        // Child 0 is the first row laid out. Its visible dot marks it unread, and its click sends
        // the read for notice 21 with category 2.
        val unreadRow = system.getChildAt(0)
        assertEquals(View.VISIBLE, unreadRow.findViewById<View>(R.id.messageItemSystemDot).visibility)
        unreadRow.performClick()
        waitUntil("the read at the backend") { BackendStandIn.get().requests("/1.0/notice/message/21").isNotEmpty() }
        assertTrue(BackendStandIn.get().requests("/1.0/notice/message/21")[0].query.contains("category=2"))
        // The dot becomes INVISIBLE, not GONE, once the notice is read.
        waitUntil("the dot cleared") { system.getChildAt(0).findViewById<View>(R.id.messageItemSystemDot).visibility == View.INVISIBLE }
        // a notice already read is not sent again
        system.getChildAt(1).performClick()
        // One looper pass runs the click. No request for notice 20 means the app skipped the read
        // for a notice already read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(BackendStandIn.get().requests("/1.0/notice/message/20").isEmpty())

        // the counts follow the read marks: the system notice read, then every notice by "mark all read"
        val again = messageCentre()
        waitUntil("the read notice not counted") { unread(again, R.id.mivOrder) == "2" && unread(again, R.id.mivSystem) == null }
        // rightIcon opens a confirm dialog. Its confirm button marks every notice read, after
        // which the order badge disappears.
        again.findViewById<View>(R.id.rightIcon).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.commonConfirmConfirm).performClick()
        waitUntil("every notice read") { unread(again, R.id.mivOrder) == null }
    }

    @Test
    fun customerServiceOpensMeiqia() {
        val centre = messageCentre()
        // With user_talk_tool_set 1 saved, the service tile starts MQConversationActivity. Built
        // from that intent, its window shows the expected message text.
        centre.findViewById<View>(R.id.mivKf).performClick()
        val intent = shadowOf(centre).nextStartedActivity
        assertEquals(MQConversationActivity::class.java.name, intent.component!!.className)
        val meiqia = Robolectric.buildActivity(MQConversationActivity::class.java, intent).setup().get()
        assertTrue(texts(meiqia.window.decorView).contains("Customer service chat is not available here"))
    }
}
