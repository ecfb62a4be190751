/*
 * Checks two Room DAOs: search history, which is read per user id newest first and deleted per
 * user, and the report queue, where a null uid reads and deletes rows of every uuid. Every DAO
 * call runs through onIo on one background thread, and the test thread blocks for its result, so
 * the steps still run strictly in the order written. The first test uses the database returned by
 * DorlaLioDatabase.getInstance. The second builds its own in-memory database and closes it at the
 * end.
 */
package com.dorlalio.takeaways.module.dao

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dorlalio.takeaways.bean.report.ReportRecordItem
import com.dorlalio.takeaways.bean.search.SearchRecordItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The records the app keeps on the device through its DAOs (Room keeps them off the main thread). */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    /**
     * There is a single worker thread, so submitted blocks run one after another. It is shut down
     * after each test.
     */
    private val io = Executors.newSingleThreadExecutor()

    /**
     * Blocks the test thread until the block returns. An exception thrown inside comes back
     * wrapped in ExecutionException, and a block still running after 10 s fails the test with
     * TimeoutException.
     */
    private fun <T> onIo(block: () -> T): T = io.submit(Callable { block() }).get(10, TimeUnit.SECONDS)

    @After
    fun tearDown() {
        // shutdownNow interrupts a block that is still running, for example after a timeout,
        // instead of waiting for it.
        io.shutdownNow()
    }

    /**
     * uid may be null. Such a row is read back only by querying with null, as the first test's
     * last assertion shows.
     */
    private fun record(keyword: String, uid: Int?, time: String) = SearchRecordItem().apply {
        this.keyword = keyword
        this.uid = uid
        createTime = time
    }

    @Test
    fun searchHistoryIsSavedShownNewestFirstAndClearedPerUser() {
        // This goes through the database instance from getInstance, not the in-memory builder used
        // in the second test.
        val dao = DorlaLioDatabase.getInstance(ApplicationProvider.getApplicationContext()).searchRecordDao()
        onIo {
            dao.insertSearchRecord(record("noodles", 7, "2026-12-01 10:00:00"))
            dao.insertSearchRecord(record("rice", 7, "2026-12-02 09:00:00"))
            dao.insertSearchRecord(record("tea", null, "2026-12-03 09:00:00"))
        }

        // querySearchRecord returns a stream, and blockingFirst takes its first emission. "rice"
        // has the later createTime, so newest first puts it ahead of "noodles". "tea" has a null
        // uid, so it is not in uid 7's list.
        assertEquals(listOf("rice", "noodles"), onIo { dao.querySearchRecord(7).blockingFirst() }.map { it.keyword })
        assertEquals("noodles", onIo { dao.querySearchRecordByKeyword("noodles", 7) }?.keyword)
        // The same keyword with a null uid finds nothing, so the keyword lookup also matches on
        // uid.
        assertNull(onIo { dao.querySearchRecordByKeyword("noodles", null) })

        // Deleting uid 7's history must leave the null-uid row in place, as the next two checks
        // show.
        onIo { dao.deleteAllData(7) }
        assertTrue(onIo { dao.querySearchRecord(7).blockingFirst() }.isEmpty())
        assertEquals(listOf("tea"), onIo { dao.querySearchRecord(null).blockingFirst() }.map { it.keyword })
    }

    @Test
    fun reportQueueReadAndClearedWithoutUidCoversEveryUser() {
        // This is a fresh in-memory database, so the report queue starts empty and only the two
        // rows below are in it.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), DorlaLioDatabase::class.java).build()
        val dao = db.reportRecordDao()
        onIo {
            dao.insertReportRecord(ReportRecordItem().apply { uuid = "u1"; value = "{\"event\":1}" })
            // This row has no uuid set, so only a null-uid query should return it.
            dao.insertReportRecord(ReportRecordItem().apply { value = "{\"event\":2}" })
        }

        // A query for "u1" returns only the row with that uuid, while a null query returns both
        // rows.
        assertEquals(listOf("{\"event\":1}"), onIo { dao.queryReportRecord("u1") }.map { it.value })
        assertEquals(2, onIo { dao.queryReportRecord(null) }.size)
        // deleteAllData(null) clears rows of every uuid, including the one without a uuid.
        onIo { dao.deleteAllData(null) }
        assertTrue(onIo { dao.queryReportRecord(null) }.isEmpty())
        // The test closes the database itself, since tearDown only shuts down the executor.
        db.close()
    }
}
