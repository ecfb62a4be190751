package com.dorlalio.takeaways.module.submit_order

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.google.gson.Gson
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File

/** What the checkout and wallet job tests share: sign-in as the login stores it, waiting, reading the screen. */
object CheckoutTestSupport {

    /** Signs in the way the login flow stores it: the login (token) and the customer. */
    fun signIn() {
        // Stored through the app's own helpers, so the app reads them as it would after its login.
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "checkout-token" })
        DorlaLioUtils.saveCustomer(Gson().fromJson(data("account_user.json"), Customer::class.java))
    }

    /** Forgets the last click the app's fast-click guard (DorlaLioUtils.isFastClick) saw in an earlier test. */
    fun forgetLastClick() {
        // The field is static, hence null as the receiver; -1,000,000 ms puts the last click far
        // in the past.
        DorlaLioUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000L)
    }

    /**
     * The path is relative to the working directory of the test run.
     */
    fun data(name: String): String = File("stubs/com/dorlalio/backend/data", name).readText()

    /** Runs the main looper until the condition holds (requests answer on IO threads). */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // counted in steps: Robolectric's clock stands still while the looper only idles
        repeat((timeoutMs / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // One last idle and check after the loop, so an answer that came during the last sleep
        // still counts.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("condition not met within $timeoutMs ms", condition())
    }

    /** The texts of the visible text views under the view. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> listOf()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /** The first visible view under root whose text is [text]. */
    fun viewWithText(root: View, text: String): TextView? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the row (the nearest parent with a click listener) that shows [text]. */
    fun clickRow(root: View, text: String) {
        var v: View = viewWithText(root, text) ?: throw AssertionError("no view shows \"$text\": " + texts(root))
        // Climbs to the nearest ancestor with a click listener; a parent that is not a View ends
        // the climb with a ClassCastException.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /** Lays the view out at phone size, so lists bind their rows. */
    fun layOut(view: View) {
        // At most 4000 high, unlike the 20000 in the store helpers; rows past that height are not
        // bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    /**
     * Prints the view tree for failure output, two spaces of indent per level, hidden views
     * marked.
     */
    fun dump(view: View, depth: Int = 0) {
        // Only positive ids are looked up; an id with no resource entry prints blank.
        val id = if (view.id > 0) try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "" } else ""
        val text = if (view is TextView) " \"" + view.text + "\"" else ""
        println("  ".repeat(depth) + view.javaClass.simpleName + " " + id + (if (view.visibility != View.VISIBLE) " (hidden)" else "") + text)
        if (view is ViewGroup) (0 until view.childCount).forEach { dump(view.getChildAt(it), depth + 1) }
    }
}
