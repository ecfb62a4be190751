package com.dorlalio.im

import android.view.View
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.im.chat.IMChatActivity
import com.dorlalio.im.chat.R
import com.dorlalio.im.chat.view.IMChatInputView
import com.dorlalio.imserver.ImServerStandIn
import com.dorlalio.takeaways.module.order.OrdersTestSupport
import com.dorlalio.takeaways.module.order.detail.OrderDetailActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job: chat with the rider of an order. From the order detail (opened from the backend's orders,
 * the rider taken), the rider card's message button (OrderHelper.contractRider) opens the chat with
 * that rider, and a text sent there reaches the IM server stand-in addressed to the rider.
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

    @Test
    fun theRiderIsMessagedFromTheOrderDetail() {
        IMTestSupport.signIn("2101", "Ann", 2)
        val detail = OrdersTestSupport.launch(OrderDetailActivity::class.java) { OrderDetailActivity.start(it, "T202612120001") }
        val message = detail.findViewById<View>(com.dorlalio.takeaways.R.id.orderDetailRiderMessage)
        IMTestSupport.waitFor("the rider's message button") { message.isShown }
        OrdersTestSupport.tap(message)
        val controller = Robolectric.buildActivity(IMChatActivity::class.java, IMTestSupport.started(detail, IMChatActivity::class.java)).setup()
        val chat = controller.get()
        IMTestSupport.waitFor("the rider chat id") { chat.chatId != null }
        chat.findViewById<IMChatInputView>(R.id.imChatInput).setText("Please call me at the gate.")
        chat.findViewById<View>(R.id.imChatMenuSend).performClick()
        IMTestSupport.waitFor("the message at the server") { server.messages(chat.chatId).size == 1 }
        val kept = server.messages(chat.chatId)[0]
        assertEquals("Please call me at the gate.", kept.optString("content"))
        assertEquals("501", kept.optString("to_id"))
        controller.pause().stop().destroy()
        OrdersTestSupport.restoreStore()
    }
}
