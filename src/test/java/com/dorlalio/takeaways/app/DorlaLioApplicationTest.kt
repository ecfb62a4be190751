/*
 * Boots the app under Robolectric against BackendStandIn and checks what start-up leaves behind.
 * The HTTP client reaches the backend, the config is kept in storage, and the crash handler writes
 * files and passes errors on. Error answers arrive as ServicesException.
 */
package com.dorlalio.takeaways.app

import com.dorlalio.backend.BackendStandIn
import com.dorlalio.common.crash.DorlaLioCrashHandler
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.common.CommonModel
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The Application's start-up (Hawk, language, HTTP client, reports, buried points, crash handler)
 * runs, and the HTTP client it builds talks to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DorlaLioApplicationTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Started once for the class, before the first test's Application runs its start-up.
            BackendStandIn.start()
        }
    }

    @Test
    fun startUpBuildsTheHttpClientOfTheApp() {
        assertTrue(RuntimeEnvironment.getApplication() is DorlaLioApplication)
        // blockingFirst waits for the answer, so the request is already on the backend's log for
        // the check below.
        val config = CommonModel().requestConfigInfo().blockingFirst()
        assertEquals(5, config.banner_rotation_time)
        // the model keeps the platform config (in Hawk)
        assertEquals(360, DorlaLioUtils.getConfig()?.store_after_sale_time)
        // The backend's log shows that the answer came over HTTP through the app's client.
        assertTrue(BackendStandIn.get().requests("/1.0/config/appbase").isNotEmpty())
    }

    @Test
    fun anUncaughtExceptionIsWrittenToTheCrashFolder() {
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(handler is DorlaLioCrashHandler)
        // The installed default handler is called directly, so no thread actually dies.
        handler!!.uncaughtException(Thread.currentThread(), IllegalStateException("menu was empty"))
        val crashDir = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "crash")
        // Every file under crash is read, since no file name is fixed here.
        val written = crashDir.walk().filter { it.isFile }.map { it.readText() }.toList()
        assertTrue(written.any { it.contains("IllegalStateException: menu was empty") })
    }

    @Test
    fun anUncaughtExceptionStillReachesThePlatformHandler() {
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val reached = mutableListOf<Throwable>()
        // Installed before the crash handler is built, so it is the handler the error must be
        // passed on to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> reached.add(e) }
        try {
            val crashDir = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "crash")
            val error = IllegalStateException("menu was empty")
            DorlaLioCrashHandler(crashDir.path).uncaughtException(Thread.currentThread(), error)
            assertEquals(listOf(error), reached)
        } finally {
            // Puts back the handler that was there, so later tests still see the app's crash
            // handler.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun anErrorAnswerReachesTheCallerAsItsCodeAndMessage() {
        // The body carries an error code and message instead of data.
        BackendStandIn.get().put("/1.0/time/now", "{\"code\": 100401, \"message\": \"token expired\"}")
        try {
            CommonModel().getServeCurrentTime().blockingFirst()
            // AssertionError is not a ServicesException, so it escapes the catch and fails the
            // test.
            throw AssertionError("no error")
        } catch (e: ServicesException) {
            assertEquals(100401, e.code)
            assertEquals("token expired", e.msg)
        } finally {
            // Drops the put answer so later tests get the usual one.
            BackendStandIn.get().reset()
        }
    }
}
