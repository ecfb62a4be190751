package com.dorlalio.takeaways.module.order

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.bean.main.MainTabItem
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.module.evaluate.EvaluateActivity
import com.dorlalio.takeaways.module.evaluate.view.EvaluateDeliveryView
import com.dorlalio.takeaways.module.evaluate.view.EvaluateProductsView
import com.dorlalio.takeaways.module.feedback.FeedBackActivity
import com.dorlalio.takeaways.module.feedback.FeedBackSuccessActivity
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.order.detail.OrderDetailActivity
import com.dorlalio.takeaways.module.order.refund.RefundApplyActivity
import com.dorlalio.takeaways.module.waitUntil
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.widget.CommonTagsView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The orders part's jobs, as a signed-in user does them: the Order tab, an order's detail with its
 * status and rider, cancel, evaluate, feedback, a refund without a reason, sharing an order's link.
 * Pending (written before the app core compiled, not yet run): move to
 * src/test/java/com/dorlalio/takeaways/module/order/ once MainActivity and the order screens build.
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

    @Before
    fun signIn() {
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "orders-token" })
    }

    @After
    fun clean() {
        DorlaLioUtils.clearLoginInfo(false)
        BackendStandIn.get().reset()
    }

    private fun <T : AppCompatActivity> open(cls: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    private fun click(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(root)!!.performClick()
    }

    private fun confirmDialog() {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.commonConfirmConfirm).performClick()
    }

    private fun openDetail(orderNo: String): OrderDetailActivity {
        OrderDetailActivity.start(app, orderNo)
        return open(OrderDetailActivity::class.java)
    }

    @Test
    fun theOrderTabListsTheOrdersOfTheAccount() {
        MainActivity.start(app, tab = MainTabItem.ORDER)
        val main = open(MainActivity::class.java)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { (list.adapter?.itemCount ?: 0) == 4 }
        assertTrue(BackendStandIn.get().requests("/1.0/order/order").isNotEmpty())
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        assertTrue(texts(list).contains("Noodle House"))
    }

    @Test
    fun theDetailShowsTheStatusAndTheRider() {
        val detail = openDetail("T202612120001")
        waitUntil { detail.findViewById<TextView>(R.id.orderDetailRiderName).text.toString() == "Sokha" }
        assertTrue(texts(detail.findViewById(R.id.orderDetailBottomView)).contains(app.getString(R.string.reminder)))
    }

    @Test
    fun aWaitingOrderIsCancelledAfterConfirming() {
        val detail = openDetail("T202612120002")
        waitUntil { texts(detail.findViewById(R.id.orderDetailBottomView)).contains(app.getString(R.string.cancel_order)) }
        click(detail.findViewById(R.id.orderDetailBottomView), app.getString(R.string.cancel_order))
        confirmDialog()
        waitUntil { BackendStandIn.get().stored("/1.0/order/cancel") != null }
        assertTrue(BackendStandIn.get().stored("/1.0/order/cancel")!!.contains("T202612120002"))
    }

    @Test
    fun anOrderIsEvaluatedWithStarsAndTextAndNotWithoutStars() {
        EvaluateActivity.start(app, EvaluateActivity.TYPE_ADD, OrderInfoBean().apply { order_no = "T202612110003" })
        val evaluate = open(EvaluateActivity::class.java)
        val post = evaluate.findViewById<View>(R.id.tvPostEvaluate)
        val delivery = evaluate.findViewById<EvaluateDeliveryView>(R.id.evaluateDeliveryView)
        waitUntil { delivery.visibility == View.VISIBLE }

        post.performClick()
        assertEquals(app.getString(R.string.tips_products_satisfaction), ShadowToast.getTextOfLatestToast())

        val products = evaluate.findViewById<EvaluateProductsView>(R.id.evaluateProductsView).viewBinding
        listOf(products.ratingBar, products.tasteRatingBar, products.packageRatingBar, delivery.viewBinding.ratingBar)
            .forEach { it.getChildAt(4).performClick() }
        products.etEvaluate.setText("Hot and tasty")
        post.performClick()

        waitUntil { BackendStandIn.get().requests("/1.0/comment/comment").isNotEmpty() }
        val sent = BackendStandIn.get().requests("/1.0/comment/comment")[0].body
        assertTrue(sent, sent.contains("\"store_score\":5") && sent.contains("Hot and tasty") && sent.contains("\"rider_score\":5"))
        assertTrue(evaluate.isFinishing)
    }

    @Test
    fun feedbackIsSentWithTextAndRefusedWithout() {
        FeedBackActivity.start(app)
        val feedback = open(FeedBackActivity::class.java)
        val tags = feedback.findViewById<CommonTagsView>(R.id.tagView)
        waitUntil { tags.childCount > 0 }
        tags.getChildAt(0).performClick()

        feedback.findViewById<View>(R.id.tvCommit).performClick()
        assertEquals(app.getString(R.string.feed_back_input_hint), ShadowToast.getTextOfLatestToast())

        feedback.findViewById<EditText>(R.id.etFeedback).setText("The map did not load")
        Thread.sleep(1100) // the commit button ignores taps within a second of the last one
        feedback.findViewById<View>(R.id.tvCommit).performClick()
        waitUntil { BackendStandIn.get().requests("/1.0/feedback/feedback").isNotEmpty() }
        assertTrue(BackendStandIn.get().stored("/1.0/feedback/feedback")!!.contains("The map did not load"))
        waitUntil { shadowOf(feedback).peekNextStartedActivity() != null }
        assertEquals(FeedBackSuccessActivity::class.java.name, shadowOf(feedback).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefundWithoutAReasonIsRefused() {
        val detail = openDetail("T202612120001")
        waitUntil { texts(detail.findViewById(R.id.orderDetailBottomView)).contains(app.getString(R.string.request_refund)) }
        click(detail.findViewById(R.id.orderDetailBottomView), app.getString(R.string.request_refund))
        val refund = Robolectric.buildActivity(RefundApplyActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        waitUntil { refund.findViewById<RecyclerView>(R.id.recyclerViewReason).adapter?.itemCount == 5 }

        refund.findViewById<View>(R.id.tvCommit).performClick()
        assertEquals(app.getString(R.string.tips_refund_reason), ShadowToast.getTextOfLatestToast())
        assertTrue(BackendStandIn.get().requests("/1.0/order/refund").isEmpty())
    }

    @Test
    fun theRedPacketLinkOfAnOrderIsSharedWithTheAppLanguage() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "org.telegram.messenger" })
        val detail = openDetail("T202612120001")
        waitUntil { detail.findViewById<View>(R.id.orderDetailIvAdImg).visibility == View.VISIBLE && detail.findViewById<View>(R.id.orderDetailAd).visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.orderDetailIvAdImg).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvShareNow).performClick()
        val menu = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.shareMenuContent)
        menu.measure(0, 0); menu.layout(0, 0, 1080, 600)
        click(menu, app.getString(R.string.telegram))

        val chooser = shadowOf(detail).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("https://h5.foodorder.example/share/redpacket?order_no=T202612120001&lang="))
    }
}
