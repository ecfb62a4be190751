package com.dorlalio.takeaways.module.order

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** What the orders part's job tests share: the stored login, waiting on the main looper, finding and tapping views. */
object OrdersTestSupport {

    /**
     * Signs in the way the app keeps a login: the LoginBean the login flow saves (DorlaLioUtils.saveLogin),
     * on a store cleared first (SPUtils keeps its SharedPreferences across the tests of one JVM).
     */
    fun signIn() {
        // Copies the entries before the clear below, so restoreStore still has them to put back.
        saved = HashMap(SPUtils.getInstance().all)
        SPUtils.getInstance().clear()
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "orders-token" })
    }

    /**
     * Empty until signIn runs, so restoreStore on its own only clears the store.
     */
    private var saved: Map<String, *> = mapOf<String, Any>()

    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * Puts the store back as the test found it, for the tests that run after in this JVM, and closes
     * the screens the test launched: an order detail left open stays on the EventBus and answers a
     * later test's order events with a reload whose loading dialog hits a window manager reset since
     * ("DecorView has already been added").
     */
    fun restoreStore() {
        // Each screen goes down its lifecycle in order: pause, then stop, then destroy.
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        val sp = SPUtils.getInstance()
        sp.clear()
        // Only the SharedPreferences value types are put back, and any other value is dropped. Set
        // members are turned into strings because a stored set is a set of strings.
        saved.forEach { (key, value) ->
            when (value) {
                is String -> sp.put(key, value)
                is Int -> sp.put(key, value)
                is Long -> sp.put(key, value)
                is Float -> sp.put(key, value)
                is Boolean -> sp.put(key, value)
                is Set<*> -> sp.put(key, value.map { it.toString() }.toSet())
            }
        }
    }

    /** Runs the main looper until the condition holds (HTTP answers come on RxJava's io threads). */
    fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        // Waits at most 15 s of real time. Each round runs 20 ms of main looper time, then sleeps
        // 20 ms so the io threads can answer.
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** A screen started the way the app starts it: start(context) from a running activity, then launched. */
    fun <T : Activity> launch(cls: Class<T>, start: (Activity) -> Unit): T {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        return launched(host, cls)
    }

    /** The activity this one just started, launched. */
    fun <T : Activity> launched(from: Activity, cls: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started, ${cls.simpleName} expected")
        if (cls.name != intent.component?.className) throw AssertionError("${intent.component?.className} started, ${cls.name} expected")
        // Kept in opened so that restoreStore closes it.
        return Robolectric.buildActivity(cls, intent).setup().also { opened.add(it) }.get()
    }

    /**
     * A hidden view adds nothing, and neither do its children. Texts come depth first, in child
     * order.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> listOf()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * Unlike texts and find, this also includes the root and hidden views.
     */
    fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else listOf()

    /**
     * The first depth-first view whose whole text equals text, skipping hidden branches.
     */
    fun find(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private var lastTap = 0L

    /** A tap; the app drops taps within a second of the last one (DorlaLioUtils.isFastClick), so taps are spaced as a user's are. */
    fun tap(view: View) {
        // For example, a last tap at 10000 ms and now at 10400 ms gives a 650 ms sleep. The extra
        // 50 ms keeps taps outside the one-second window.
        val wait = lastTap + 1050 - System.currentTimeMillis()
        if (wait > 0) Thread.sleep(wait)
        view.performClick()
        lastTap = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the text, or the row it sits in when the row takes the tap. */
    fun tapText(root: View, text: String) {
        var v: View? = find(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        // Climbs from the text to the first view, or parent, that has a click listener.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        tap(v ?: throw AssertionError("\"$text\" takes no tap"))
    }

    /** Lays a list out so its rows exist, as on a screen. */
    fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        // The height is at least 1, so an empty list still gets a size.
        list.layout(0, 0, 1080, list.measuredHeight.coerceAtLeast(1))
    }

    /** The showing dialog that holds this view (a loading dialog may show over it). */
    fun dialogView(id: Int): View {
        var found: View? = null
        waitUntil("a dialog with ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}") {
            // Searches from the newest dialog back and skips dialogs that are not showing.
            found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }?.findViewById(id)
            found != null
        }
        // Never null here: waitUntil returns only once found is set, and throws otherwise.
        return found!!
    }

    /** Confirms the CommonConfirmDialog now showing. */
    fun confirmDialog() = tap(dialogView(R.id.commonConfirmConfirm))
}
