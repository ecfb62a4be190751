/*
 * Tests the batching of ReportDelayedQueue against a local HttpServer that records each request
 * body. Two reports for sid 7 and one for sid 8 are made, each delayed 60 s with duplicate removal
 * keyed on sid, and they leave two events queued. A report with no delay then brings one JSON body
 * whose BrowseStore array has length 2. A second immediate report sends nothing within one second.
 */
package com.dorlalio.library.report

import com.dorlalio.library.report.entity.ReportBean
import com.dorlalio.library.report.queue.ReportDelayedQueue
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportQueueTest {

    private val bodies = LinkedBlockingQueue<String>()
    /**
     * Port 0 lets the system pick a free port; the handler answers 200 with a 2-byte "{}" body
     * that matches the declared length.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            bodies.add(ex.requestBody.readBytes().toString(Charsets.UTF_8))
            ex.sendResponseHeaders(200, 2)
            ex.responseBody.use { it.write("{}".toByteArray()) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    /** The report endpoint is fixed in ReportConstant; the test points the delegate at its own server. */
    private fun delegate() = ReportDelegate(false).also {
        ReportDelegate::class.java.getDeclaredField("baseUrl").apply { isAccessible = true }
            .set(it, "http://127.0.0.1:${server.address.port}/r.json")
    }

    private fun browse(storeId: Int?, delay: Long) = ReportBean("BrowseStore", 1).add("sid", storeId)
        .setReportDelayed(delay).setDuplicateRemove(true).setKeyForDuplicate("sid")

    private fun waitQueued(queue: ReportDelayedQueue, size: Int) {
        val end = System.currentTimeMillis() + 5000
        // Polls every 10 ms and gives up after 5 s; the test goes on either way and relies on its
        // later assertions.
        while (queue.getReportListByName("BrowseStore").size < size && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun delayedEventsAreSentTogetherOnceWhenFlushedWithoutDuplicates() {
        val queue = ReportDelayedQueue(delegate())
        queue.report(browse(7, 60_000))
        waitQueued(queue, 1)
        queue.report(browse(7, 60_000))
        queue.report(browse(8, 60_000))
        waitQueued(queue, 2)

        queue.report(browse(null, 0))
        val sent = JSONObject(bodies.poll(10, TimeUnit.SECONDS)!!).getJSONArray("BrowseStore")
        assertEquals(2, sent.length())

        queue.report(browse(null, 0))
        assertNull(bodies.poll(1, TimeUnit.SECONDS))
    }
}
