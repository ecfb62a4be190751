/*
 * Pins down ShareHelper.formatImageDownloadUrl. A URL on the image host with no size suffix gets
 * the 128x128 suffix appended, while one that already carries a "!" size, square or single, is
 * left unchanged. A URL from another host is returned as it is, and null gives null.
 */
package com.dorlalio.takeaways.module.share

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareHelperTest {

    @Test
    fun onlyUnsizedImagesOfTheImageHostAreAskedForTheSmallShareSize() {
        assertEquals("https://img.takeaway.example/store/101.jpg!128x128.jpg",
            ShareHelper.formatImageDownloadUrl("https://img.takeaway.example/store/101.jpg"))
        assertEquals("https://img.takeaway.example/store/101.jpg!80x80.jpg",
            ShareHelper.formatImageDownloadUrl("https://img.takeaway.example/store/101.jpg!80x80.jpg"))
        assertEquals("https://img.takeaway.example/store/101.jpg!840.jpg",
            ShareHelper.formatImageDownloadUrl("https://img.takeaway.example/store/101.jpg!840.jpg"))
        assertEquals("https://other.example/a.jpg", ShareHelper.formatImageDownloadUrl("https://other.example/a.jpg"))
        assertNull(ShareHelper.formatImageDownloadUrl(null))
    }
}
