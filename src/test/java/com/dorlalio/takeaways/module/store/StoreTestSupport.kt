package com.dorlalio.takeaways.module.store

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import com.dorlalio.backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds (the stand-in answers on RxJava's io threads). */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    // The deadline uses the wall clock, because idleFor moves only the looper's clock while the
    // answers come from real io threads.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // the main looper's clock moves on too, so animations and delayed posts run
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting; requests: " +
            BackendStandIn.get()?.requests(null)?.map { it.method + " " + it.path + "?" + it.query })
        // Real time for the io threads to answer before the next idle.
        Thread.sleep(20)
    }
}

/** The visible texts under a view, depth first. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> listOf()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> listOf()
}

/**
 * Lays any view out on a tall screen (a sheet or card whose lists are to be read); its lists are
 * laid out at full length too, as a sheet caps its own height (the cart sheet's bags).
 */
fun <T : View> T.laidOutView(): T = apply {
    // Width exact, height at most 20000: the view takes its own height, and layout then uses it.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    // Only outermost lists are laid out here: a list with another list above it (up to this view)
    // is left to that list's own layout.
    viewsOf(this, RecyclerView::class.java)
        .filter { list -> generateSequence(list.parent as? View) { it.parent as? View }.takeWhile { it !== this }.none { it is RecyclerView } }
        .forEach { it.laidOut() }
}

/** Lays a list out on a tall screen so that all its rows are bound. */
fun RecyclerView.laidOut(): RecyclerView = apply {
    // Height exact at 20000, not at most: the list gets that much room, so it binds a row for
    // every item that fits.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
}

/** A screen the app is on, to start the next one from (the app starts its screens from activities). */
fun starter(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

/** The views of a type under a view (itself included), depth first. */
fun <T : View> viewsOf(view: View, type: Class<T>): List<T> =
    listOfNotNull(if (type.isInstance(view)) type.cast(view) else null) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { viewsOf(view.getChildAt(it), type) } else listOf()

/** The visible text view showing this text under a view, or null. */
fun viewWithText(view: View, text: String): TextView? =
    viewsOf(view, TextView::class.java).firstOrNull { it.visibility == View.VISIBLE && it.text.toString() == text }
