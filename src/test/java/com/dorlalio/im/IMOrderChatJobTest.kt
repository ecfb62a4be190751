package com.dorlalio.im

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.im.chat.IMChatActivity
import com.dorlalio.im.chat.R
import com.dorlalio.im.chat.view.IMChatInputView
import com.dorlalio.imserver.ImServerStandIn
import com.dorlalio.takeaways.module.login.AccountTest
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.order.OrderFragment
import com.dorlalio.takeaways.module.order.OrdersTestSupport
import com.dorlalio.takeaways.module.order.detail.OrderDetailActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs: chat with the rider or the store of an order. The rider card's message button on the order
 * detail (OrderHelper.contractRider) and an Order tab row's "Contact store" (OrderHelper.contractStore)
 * open the chat with that rider or store; a text sent there reaches the IM server stand-in addressed to them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class IMOrderChatJobTest {

    companion object {
        private lateinit var server: ImServerStandIn

        @JvmStatic
        @BeforeClass
        fun startServers() {
            BackendStandIn.start()
            server = ImServerStandIn.start()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Before
    fun signIn() {
        // IMTestSupport.signIn clears the default preferences store and saves its own login and
        // customer, so it runs last, over what the order sign-in saved there.
        AccountTest.appStarted()
        OrdersTestSupport.signIn()
        IMTestSupport.signIn("2101", "Ann")
    }

    @After
    fun clean() {
        AccountTest.closeAll()
        OrdersTestSupport.restoreStore()
    }

    /** The chat this screen started, launched; a text typed and sent there reaches the server addressed to [peer]. */
    private fun sendFrom(screen: Activity, text: String, peer: String) {
        // Robolectric does not launch started activities, so the intent the screen started is
        // built into an activity here.
        val controller = Robolectric.buildActivity(IMChatActivity::class.java, IMTestSupport.started(screen, IMChatActivity::class.java)).setup()
        val chat = controller.get()
        // The chat id arrives in the background; sending before it is set would have no chat to
        // address.
        IMTestSupport.waitFor("the chat id") { chat.chatId != null }
        chat.findViewById<IMChatInputView>(R.id.imChatInput).setText(text)
        chat.findViewById<View>(R.id.imChatMenuSend).performClick()
        // Exactly one is expected: the sent text should be the chat's only message at the server.
        IMTestSupport.waitFor("the message at the server") { server.messages(chat.chatId).size == 1 }
        val kept = server.messages(chat.chatId)[0]
        assertEquals(text, kept.optString("content"))
        // The server copy must name the order's rider or store as the receiver, not just hold the
        // text.
        assertEquals(peer, kept.optString("to_id"))
        controller.pause().stop().destroy()
    }

    @Test
    fun theRiderIsMessagedFromTheOrderDetail() {
        val detail = OrdersTestSupport.launch(OrderDetailActivity::class.java) { OrderDetailActivity.start(it, "T202612120001") }
        val message = detail.findViewById<View>(com.dorlalio.takeaways.R.id.orderDetailRiderMessage)
        IMTestSupport.waitFor("the rider's message button") { message.isShown }
        OrdersTestSupport.tap(message)
        sendFrom(detail, "Please call me at the gate.", "501")
    }

    @Test
    fun theStoreIsMessagedFromAnOrderTabRow() {
        val main = AccountTest.setUp(MainActivity::class.java)
        OrdersTestSupport.tap(main.findViewById(com.dorlalio.takeaways.R.id.mainTabOrderView))
        val list = (main.getCurrentFragment() as OrderFragment).requireView().findViewById<RecyclerView>(com.dorlalio.takeaways.R.id.recyclerView)
        // Waiting for all five rows ensures adapter position 2 exists before it is looked up.
        OrdersTestSupport.waitUntil("the order list") { (list.adapter?.itemCount ?: 0) == 5 }
        // Layout creates the view holders; findViewHolderForAdapterPosition returns null for rows
        // not laid out.
        OrdersTestSupport.layOut(list)
        // T202612120004, delivered: its row offers the store's contact
        OrdersTestSupport.tapText(list.findViewHolderForAdapterPosition(2)!!.itemView, main.getString(com.dorlalio.takeaways.R.string.contact_store))
        sendFrom(main, "Is the soup in the bag?", "101")
    }
}
