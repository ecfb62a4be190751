/*
 * Three UI flows that send to the feedback path: general feedback with a chosen reason, the
 * feedback history reached from the Mine tab, and a complaint about an order's store. Each test
 * signs in first. clean closes the activities built through AccountTest, clears the login,
 * restores the store and resets BackendStandIn. Both sending tests first tap submit with empty
 * text and expect the input-hint toast. They then fill in the text, read the body the backend
 * stored, and check that FeedBackSuccessActivity is the next started activity. Answers arrive
 * asynchronously, so each check waits with waitUntil.
 */
package com.dorlalio.takeaways.module.feedback

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ActivityMainBinding
import com.dorlalio.takeaways.module.feedback.history.FeedbackHistoryActivity
import com.dorlalio.takeaways.module.login.AccountTest
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.mine.MineFragment
import com.dorlalio.takeaways.module.order.OrdersTestSupport
import com.dorlalio.takeaways.module.order.OrdersTestSupport.dialogView
import com.dorlalio.takeaways.module.order.OrdersTestSupport.launch
import com.dorlalio.takeaways.module.order.OrdersTestSupport.launched
import com.dorlalio.takeaways.module.order.OrdersTestSupport.layOut
import com.dorlalio.takeaways.module.order.OrdersTestSupport.tap
import com.dorlalio.takeaways.module.order.OrdersTestSupport.tapText
import com.dorlalio.takeaways.module.order.OrdersTestSupport.texts
import com.dorlalio.takeaways.module.order.OrdersTestSupport.waitUntil
import com.dorlalio.takeaways.module.order.detail.OrderDetailActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.widget.CommonTagsView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Feedback with a reason and text, its history, and a complaint about an order's store. */
@RunWith(RobolectricTestRunner::class)
class FeedbackJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend starts once for the class, and clean resets it after each test.
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = BackendStandIn.get()

    @Before
    fun signIn() = OrdersTestSupport.signIn()

    @After
    fun clean() {
        // The activities are ended before the login is cleared, so none of them is still live when
        // the user data goes away.
        AccountTest.closeAll()
        DorlaLioUtils.clearLoginInfo(false)
        OrdersTestSupport.restoreStore()
        backend.reset()
    }

    @Test
    fun feedbackWithAReasonAndTextIsSentAndRefusedWithoutText() {
        val feedback = launch(FeedBackActivity::class.java) { FeedBackActivity.start(it) }
        val tags = feedback.findViewById<CommonTagsView>(R.id.tagView)
        // The reasons come from the backend, so the tag view fills only after that answer arrives.
        waitUntil("the feedback reasons") { texts(tags).contains("Delivery") }
        tapText(tags, "Delivery")
        val commit = feedback.findViewById<android.view.View>(R.id.tvCommit)

        // This submit has a reason but no text.
        tap(commit)
        assertEquals(app.getString(R.string.feed_back_input_hint), ShadowToast.getTextOfLatestToast())
        // The empty submit is stopped before any request reaches the feedback path.
        assertTrue(backend.requests("/1.0/feedback/feedback").isEmpty())

        feedback.findViewById<EditText>(R.id.etFeedback).setText("The map did not load")
        tap(commit)
        // stored returns null until the backend has received a body on that path.
        waitUntil("the feedback") { backend.stored("/1.0/feedback/feedback") != null }
        val sent = backend.stored("/1.0/feedback/feedback")!!
        // The typed text and the chosen reason must both be in the body. The reason is expected as
        // the quoted id "33".
        assertTrue(sent, sent.contains("The map did not load") && sent.contains("\"33\""))
        // Peek waits without consuming the intent. nextStartedActivity then takes it for the class
        // check.
        waitUntil("the thanks") { shadowOf(feedback).peekNextStartedActivity() != null }
        assertEquals(FeedBackSuccessActivity::class.java.name, shadowOf(feedback).nextStartedActivity.component!!.className)
    }

    @Test
    fun fromMineFeedbackShowsItsTitleAndItsHistoryListsEarlierFeedbackWithItsReply() {
        // Mine -> Feedback: its toolbar shows the title and "History", which opens the history
        val main = AccountTest.setUp(MainActivity::class.java)
        // getViewBinding is cast to ActivityMainBinding to reach the Mine tab view.
        tap((main.getViewBinding() as ActivityMainBinding).mainTabMineView)
        // single requires exactly one MineFragment in the fragment manager. Its function list is
        // the recycler searched for the Feedback entry.
        val funList = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().getViewBinding()!!.funView.bind.recycler
        // The list must be laid out before tapText can find a child with that title.
        layOut(funList)
        tapText(funList, app.getString(R.string.mine_title_feedback))
        val feedback = launched(main, FeedBackActivity::class.java)
        val title = feedback.findViewById<TextView>(R.id.common_tv_title)
        // The title must be both shown and set to the feedback title.
        assertTrue(title.isShown && title.text.toString() == app.getString(R.string.feed_back_title))
        // "History" is found inside the toolbar layout, not anywhere on the screen.
        tapText(feedback.findViewById(R.id.commonToolbarLayout), app.getString(R.string.history))
        val history = launched(feedback, FeedbackHistoryActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        // The history comes from the backend, which answers with two entries.
        waitUntil("the history") { list.adapter?.itemCount == 2 }
        layOut(list)
        val shown = texts(list)
        // One entry's text and the replied label must both be among the list's texts.
        assertTrue(shown.toString(), shown.contains("Rider could not find the door.") && shown.contains(app.getString(R.string.feedback_replied)))
    }

    @Test
    fun aComplaintAboutAStoreIsSentWithTheOrder() {
        // from the detail of T202612110003, completed just now (a complaint is open for a day): the toolbar's
        // complaint button, then the store
        val detail = launch(OrderDetailActivity::class.java) { OrderDetailActivity.start(it, "T202612110003") }
        val button = detail.findViewById<View>(R.id.orderDetailToolbarFeedback)
        // The complaint button becomes usable only once the order has loaded. The status text
        // being filled and the button being shown both mark that point.
        waitUntil("the complaint button") { detail.findViewById<TextView>(R.id.tvStatus).text.isNotEmpty() && button.isShown }
        tap(button)
        // The complaint targets are listed in a dialog recycler, which is laid out before its
        // texts are searched.
        val objects = dialogView(R.id.dialogRecycler) as RecyclerView
        layOut(objects)
        // Index 1 of complaint_object is the store choice used in this flow.
        tapText(objects, app.resources.getStringArray(R.array.complaint_object)[1])
        val complain = launched(detail, ComplainActivity::class.java)
        // As with general feedback, a submit with empty text is refused with the input-hint toast.
        tap(complain.findViewById(R.id.feedbackSubmit))
        assertEquals(app.getString(R.string.feed_back_input_hint), ShadowToast.getTextOfLatestToast())

        complain.findViewById<EditText>(R.id.feedbackInput).setText("Soup was spilled")
        tap(complain.findViewById(R.id.feedbackSubmit))
        waitUntil("the complaint") { backend.stored("/1.0/feedback/feedback") != null }
        val sent = backend.stored("/1.0/feedback/feedback")!!
        // The complaint body carries the typed text and the order number it was opened from.
        assertTrue(sent, sent.contains("Soup was spilled") && sent.contains("T202612110003"))
        waitUntil("the thanks") { shadowOf(complain).peekNextStartedActivity() != null }
        assertEquals(FeedBackSuccessActivity::class.java.name, shadowOf(complain).nextStartedActivity.component!!.className)
    }
}
