package com.dorlalio.takeaways.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.common.model.PaymentChannel
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.DriverInfo
import com.dorlalio.takeaways.bean.OrderInfo
import com.dorlalio.takeaways.order_detail.item.OrderDetailContentDriverView
import com.dorlalio.takeaways.order_confirm.view.PayChannelView2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older version's confirm dialog, pay-channel list and rider card, on the layouts they bind. */
@RunWith(RobolectricTestRunner::class)
class OlderViewsTest {

    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theConfirmDialogShowsItsTextsAndAButtonRunsItsListenerAndCloses() {
        val clicked = mutableListOf<String>()
        val dialog = CommonDialog(activity()).setTipTitle("Leave").setMessage("Leave the page?")
            .setLeftButton("No") { clicked += "no" }.setRightButton("Yes") { clicked += "yes" }
        dialog.show()
        assertEquals("Leave the page?", dialog.findViewById<TextView>(R.id.tip_message).text.toString())
        dialog.findViewById<View>(R.id.right_positive).performClick()
        assertEquals(listOf("yes"), clicked)
        assertFalse(dialog.isShowing)

        // No title and no right text: the title row and the right button are hidden.
        val single = CommonDialog(activity()).setMessage("Done").setLeftButton("OK", null)
        single.show()
        assertEquals(View.GONE, single.findViewById<View>(R.id.ll_tip_title).visibility)
        assertEquals(View.GONE, single.findViewById<View>(R.id.right_positive).visibility)
        single.dismiss()
    }

    @Test
    fun aTappedPayChannelBecomesTheSelectedOne() {
        val view = PayChannelView2(activity())
        val chosen = mutableListOf<String?>()
        view.setOnPayChannelChanged(object : PayChannelView2.OnPayChannelChanged {
            override fun onChange(paymentChannel: PaymentChannel?, selectPayChannel: PaymentChannel.PayDetail?) {
                chosen += selectPayChannel?.payment
            }
        })
        view.initPayChannel(PaymentChannel().apply {
            data = listOf("wxpay", "alipay", "money").map { p -> PaymentChannel.PayDetail().apply { payment = p } }
        }, 0)
        val list = view.findViewById<RecyclerView>(R.id.payChannelViewList)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf<String?>("alipay"), chosen)
        assertEquals("alipay", view.getSelectPayChannel()?.payment)
    }

    @Test
    fun theRiderCardShowsAnAcceptedOrdersRiderAndHidesWithoutOne() {
        val card = OrderDetailContentDriverView(activity())
        card.update(OrderInfo().apply {
            order_status = "2"
            staff = DriverInfo().apply { staffId = "7"; name = "Sam"; mobile = "012345678" }
        })
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals("Sam", card.tvName.text.toString())

        card.update(OrderInfo().apply { order_status = "2"; staff = DriverInfo().apply { staffId = "0" } })
        assertEquals(View.GONE, card.visibility)
    }
}
