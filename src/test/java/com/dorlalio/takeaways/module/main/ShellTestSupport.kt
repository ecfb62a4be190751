package com.dorlalio.takeaways.module.main

import android.os.Looper
import com.facebook.FacebookSdk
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
fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (condition()) return
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("condition not met within $timeoutMs ms", condition())
}

/**
 * The app's stored values start empty in each test: SPUtils keeps its SharedPreferences across
 * Robolectric's per-test applications, so what one test wrote (consent, login, city) is cleared.
 */
fun freshInstall() {
    SPUtils.getInstance().clear(true)
}

/** A user who agreed to the privacy policy and chose Phnom Penh (what the area screen stores), in [language]. */
fun userInPhnomPenh(language: String = "en_us") {
    freshInstall()
    EGetSSPUtils.put("privacy_policy", true)
    EGetSSPUtils.put("language", language)
    DorlaLioUtils.saveCityStationInfo(StationInfoBean().apply {
        station_id = 1; region_code = 855L; region_name = "Phnom Penh"; isInOfRange = true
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
