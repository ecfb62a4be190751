package com.dorlalio.takeaways.module.address

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until the condition holds (HTTP answers come back on io threads). */
fun waitUntil(what: String = "the condition", condition: () -> Boolean) {
    // Wall-clock deadline of 15 seconds, so time spent on io threads counts against it; on timeout
    // it fails with the given description.
    val end = System.currentTimeMillis() + 15000
    while (System.currentTimeMillis() < end) {
        // Advances the main looper's clock by 20 ms, so posted and delayed callbacks run before
        // each check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        // A real sleep lets the io threads move on, since idling the looper does not run them.
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

/** The texts of all TextViews under the view. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> listOf()
}

/** Waits until the list holds count rows and lays it out so its rows are bound. */
fun rows(list: RecyclerView, count: Int): RecyclerView {
    waitUntil("$count rows") { list.adapter?.itemCount == count }
    // Exact specs and a 6000-pixel height so every row fits; without this layout the rows are not
    // bound and findViewHolderForAdapterPosition returns null.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 6000)
    return list
}

/** A plain screen to start the app's screens from (they are started from screens, not from the application). */
fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

/** Starts the activity that [from] started last, checking its class. */
fun <T : Activity> next(from: Activity, cls: Class<T>): T {
    // Consumes the started intent, so a later call does not see it again.
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(cls.name, intent.component!!.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}
