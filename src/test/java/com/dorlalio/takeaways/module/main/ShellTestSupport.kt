package com.dorlalio.takeaways.module.main

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.facebook.FacebookSdk
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.SPUtils
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until the condition holds: the app's requests answer on an IO thread and
 * post their results to the main thread. The looper's clock moves on a frame each time, so layout
 * passes (lists, pagers) run.
 */
fun waitUntil(what: () -> String = { "" }, condition: () -> Boolean) {
    // This is wall-clock time, since the backend answers on real threads that the looper cannot
    // hurry.
    val timeoutMs = 15_000L
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        // 16 ms is about one frame at 60 Hz, so posted frames and layouts run on each pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (condition()) return
        // The sleep lets the IO threads finish and post their results.
        Thread.sleep(20)
    }
    // A final idle and check pass a condition that holds only after the last posted work; the
    // failure message carries what().
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("condition not met within $timeoutMs ms " + what(), condition())
}

/**
 * The app's stored values start empty in each test: SPUtils keeps its SharedPreferences across
 * Robolectric's per-test applications, so what one test wrote (consent, login, city) is cleared.
 */
fun freshInstall() {
    // With true, SPUtils commits the clear at once instead of applying it later.
    SPUtils.getInstance().clear(true)
}

/** A user who agreed to the privacy policy and chose Phnom Penh (what the area screen stores), in [language]. */
fun userInPhnomPenh(language: String = "en_us") {
    // The clear runs first, or it would wipe the values set below.
    freshInstall()
    EGetSSPUtils.put("privacy_policy", true)
    EGetSSPUtils.put("language", language)
    DorlaLioUtils.saveCityStationInfo(StationInfoBean().apply {
        station_id = 1; region_code = 855001L; region_name = "Phnom Penh"; isInOfRange = true
    })
}

/**
 * On a phone the Facebook SDK's init provider (manifest) initialises the SDK when the process
 * starts; under Robolectric it is not (the start's initOtherSDK failed with "The SDK has not been
 * initialized"), so the tests of the start do what the provider does.
 */
@Suppress("DEPRECATION")
fun startFacebookSdk() {
    FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
}

/**
 * A finger's tap at the centre of [view] as it is on screen: the view is scrolled into sight as a
 * user would (its scrolling parents move), then down and up at that point go through its window
 * (the activity's or the dialog's), so the view that takes the touch there is the one a user hits.
 */
fun fingerTap(view: View) {
    // a finger on a page whose refresh layout still opens or closes is that layout's: the tap waits till it rests
    val resting = listOf(RefreshState.None, RefreshState.Refreshing, RefreshState.Loading)
    // A sequence with a seed can be walked again, so each check reads the ancestors' refresh
    // states afresh.
    val refreshes = generateSequence(view.parent as? View) { it.parent as? View }.filterIsInstance<SmartRefreshLayout>()
    waitUntil({ "${view.javaClass.simpleName} laid out, its page at rest" }) {
        view.isShown && view.width > 0 && view.height > 0 && refreshes.all { it.state in resting }
    }
    // With immediate = true the parents scroll without animation, so one idle settles the
    // position.
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val at = IntArray(2)
    view.getLocationInWindow(at)
    // For a view at (0, 1800) in its window that is 200x100, the tap lands at (100, 1850).
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val window = view.rootView
    // A point outside the window would reach no view, so the test fails here with the coordinates.
    assertTrue("${view.javaClass.simpleName} at ($x, $y) is outside its window ${window.width}x${window.height}",
        x >= 0 && y >= 0 && x < window.width && y < window.height)
    // Down and up share one time, so the pair reads as a tap, not a long press.
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        val event = MotionEvent.obtain(time, time, it, x, y, 0)
        window.dispatchTouchEvent(event)
        event.recycle()
    }
    // View posts its click on ACTION_UP, so the looper must run before the click's effects show.
    shadowOf(Looper.getMainLooper()).idle()
}
