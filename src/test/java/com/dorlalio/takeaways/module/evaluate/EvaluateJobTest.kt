/*
 * Drives the whole rating flow through the UI. It opens one order's detail, follows the rate
 * button into EvaluateActivity, and checks that a post without stars is refused with a toast. It
 * then sets every rating bar to five stars, picks a rider tag, types text and hands over a photo
 * before posting. Next it reads what BackendStandIn recorded: the comment request's JSON body and
 * the PUT that uploaded the photo, whose object path must appear in the body as a URL. Finally it
 * reopens the same order and checks that it offers View rating and shows the text and score that
 * were sent.
 */
package com.dorlalio.takeaways.module.evaluate

import android.net.Uri
import android.util.Base64
import android.view.View
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.ImageBean
import com.dorlalio.takeaways.module.evaluate.view.EvaluateDeliveryView
import com.dorlalio.takeaways.module.evaluate.view.EvaluateProductsView
import com.dorlalio.takeaways.module.main.fingerTap
import com.dorlalio.takeaways.module.order.OrdersTestSupport
import com.dorlalio.takeaways.module.order.OrdersTestSupport.launch
import com.dorlalio.takeaways.module.order.OrdersTestSupport.launched
import com.dorlalio.takeaways.module.order.OrdersTestSupport.tapText
import com.dorlalio.takeaways.module.order.OrdersTestSupport.texts
import com.dorlalio.takeaways.module.order.OrdersTestSupport.waitUntil
import com.dorlalio.takeaways.module.order.detail.OrderDetailActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Evaluating a finished order and its rider from the order's detail: stars, tags, text and a photo (uploaded through the OSS SDK to the stand-in first). */
@RunWith(RobolectricTestRunner::class)
class EvaluateJobTest {

    companion object {
        /** A 1x1 PNG. */
        private const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="

        /**
         * The backend starts once for the class. clean calls reset after each test instead of
         * starting it again.
         */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * These are getters, not stored values, so each use reads the current test's application and
     * the running BackendStandIn.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = BackendStandIn.get()

    @Before
    fun signIn() = OrdersTestSupport.signIn()

    @After
    fun clean() {
        // Undoes what signIn set and restores the store, then resets BackendStandIn for the next
        // test.
        DorlaLioUtils.clearLoginInfo(false)
        OrdersTestSupport.restoreStore()
        backend.reset()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun anOrderAndItsRiderAreEvaluatedAndNotWithoutStars() {
        val detail = launch(OrderDetailActivity::class.java) { OrderDetailActivity.start(it, "T202612110003") }
        val bar = detail.findViewById<View>(R.id.orderDetailBottomView)
        // The detail loads over HTTP, so the rate label only appears in the bottom bar once the
        // answer has been applied on the main looper.
        waitUntil("the detail") { texts(bar).contains(app.getString(R.string.to_evaluate)) }
        tapText(bar, app.getString(R.string.to_evaluate))
        val evaluate = launched(detail, EvaluateActivity::class.java)
        val delivery = evaluate.findViewById<EvaluateDeliveryView>(R.id.evaluateDeliveryView)
        // The delivery part of the form becomes visible only after the order behind it has loaded.
        waitUntil("the order's evaluation form") { delivery.visibility == View.VISIBLE }
        val post = evaluate.findViewById<View>(R.id.tvPostEvaluate)

        // This first post has no star chosen, so it is refused with the product-satisfaction
        // toast.
        fingerTap(post)
        assertEquals(app.getString(R.string.tips_products_satisfaction), ShadowToast.getTextOfLatestToast())

        val products = evaluate.findViewById<EvaluateProductsView>(R.id.evaluateProductsView).viewBinding
        // Child 4 of each rating bar is its fifth star, so clicking it sets the three product bars
        // and the rider bar to 5. These are the store_score and rider_score checked below.
        listOf(products.ratingBar, products.tasteRatingBar, products.packageRatingBar, delivery.viewBinding.ratingBar)
            .forEach { it.getChildAt(4).performClick() }
        // five stars show the rider tags of five stars: "On time" and "Polite"
        waitUntil("the rider tags") { texts(delivery.viewBinding.tagsView).contains("On time") }
        // Tapping "On time" selects the tag whose id is expected as 201 in the
        // rider_comment_tag_ids checked later.
        tapText(delivery.viewBinding.tagsView, "On time")
        products.etEvaluate.setText("Hot and tasty")
        // the album hands over a photo
        val photo = File(app.cacheDir, "bowl.png").apply { writeBytes(Base64.decode(PNG, Base64.DEFAULT)) }
        // The album's result is handed to pictureResult directly, as if the user had picked this
        // one image.
        evaluate.pictureResult(1, mutableListOf(ImageBean().apply { imageUri = Uri.fromFile(photo) }))
        fingerTap(post)

        // Posting the comment follows the photo upload, so the test waits for the comment request
        // to be recorded.
        waitUntil("the evaluation") { backend.requests("/1.0/comment/comment").isNotEmpty() }
        val sent = backend.requests("/1.0/comment/comment")[0].body
        // The body is passed as the failure message, so a failed check shows what was actually
        // sent.
        assertTrue(sent, sent.contains("\"store_score\":5") && sent.contains("Hot and tasty") && sent.contains("\"rider_score\":5"))
        // The tag id is accepted either as a JSON string or as a number.
        assertTrue(sent, sent.contains("\"rider_comment_tag_ids\":[\"201\"]") || sent.contains("\"rider_comment_tag_ids\":[201]"))
        // single requires exactly one PUT among all recorded requests: the photo upload.
        val uploaded = backend.requests(null).single { it.method == "PUT" }.path
        assertTrue(uploaded, uploaded.startsWith("/sample-bucket-test/o/") && uploaded.endsWith(".png"))
        // The body must carry the photo's URL. For a path like "/sample-bucket-test/o/x.png",
        // removePrefix leaves "o/x.png", so the expected text is backend.url() + "/o/x.png".
        assertTrue(sent, sent.contains(backend.url() + "/" + uploaded.removePrefix("/sample-bucket-test/")))
        // The evaluation screen finishes itself after a successful post.
        waitUntil("the screen to close") { evaluate.isFinishing }

        // the order reads as rated: View rating, no Rate, shows the review sent
        val rated = launch(OrderDetailActivity::class.java) { OrderDetailActivity.start(it, "T202612110003") }
        val ratedBar = rated.findViewById<View>(R.id.orderDetailBottomView)
        waitUntil("the rated order") { texts(ratedBar).contains(app.getString(R.string.view_evaluate)) }
        // Once rated, the rate label is gone and only the view label remains.
        assertFalse(texts(ratedBar).contains(app.getString(R.string.to_evaluate)))
        tapText(ratedBar, app.getString(R.string.view_evaluate))
        val review = launched(rated, EvaluateActivity::class.java).findViewById<EvaluateProductsView>(R.id.evaluateProductsView).viewBinding
        waitUntil("the review sent") { review.tvEvaluate.text.toString() == "Hot and tasty" }
        // The shown review carries the five-star score that was sent.
        assertEquals(5f, review.ratingBar.getScore())
    }
}
