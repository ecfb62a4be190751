/*
 * Pins the app's utility extensions, most of them called both as extensions and as plain
 * functions: image address building, the language check, status codes and display formatting. The
 * language test writes the stored "language" value through EGetSSPUtils and reads it back, so each
 * check depends on the put before it.
 */
package com.dorlalio.takeaways.utils

import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExtUtilsTest {

    @Test
    fun imageAddressesGetTheSizeStyleOnlyOnTheImageHost() {
        // A bare path gets the image host and the style; an address already on the host keeps its
        // style unless isResize is true, which swaps !80x80.jpg for !840.jpg.
        assertEquals("https://img.takeaway.example/p/1/a.png!80x80.jpg", "p/1/a.png".formatCDN("!80x80.jpg"))
        assertEquals("https://img.takeaway.example/p/1/a.png!80x80.jpg",
            "https://img.takeaway.example/p/1/a.png!80x80.jpg".formatCDN("!840.jpg"))
        assertEquals("https://img.takeaway.example/p/1/a.png!840.jpg",
            formatCDN("https://img.takeaway.example/p/1/a.png!80x80.jpg", "!840.jpg", isResize = true))
        assertEquals("https://other.example/a.png", "https://other.example/a.png".formatCDN("!80x80.jpg"))
        // A .gif gets the host prefix but no size style; other hosts, content uris and null (which
        // gives "") are left without one.
        assertEquals("https://img.takeaway.example/a.gif", "a.gif".formatCDN("!80x80.jpg"))
        assertEquals("content://media/1", "content://media/1".formatCDN("!80x80.jpg"))
        assertEquals("", null.formatCDN("!80x80.jpg"))
    }

    @Test
    fun chineseIsReadFromTheLanguageTheAppKeeps() {
        EGetSSPUtils.put("language", "zh_cn")
        assertTrue(isZh())
        assertTrue(isZh(this))
        EGetSSPUtils.put("language", "en_us")
        // isZh is read here as a property, above as a function.
        assertFalse(isZh)
        assertTrue(isEn())
        assertEquals("en_us", DorlaLioLanguageUtils.getLanguage())
    }

    @Test
    fun statusIsOneOfTheCodesAndContainStatusLooksAtTheBits() {
        // isStatus needs an exact match: 34 contains bit 32 yet matches neither 2 nor 32.
        // isContainStatus tests bits: 34 = 32 + 2 contains 32, and 64 holds neither 2 nor 32.
        assertTrue(32.isStatus(2, 32))
        assertFalse(34.isStatus(2, 32))
        assertFalse(null.isStatus(1))
        assertTrue(isContainStatus(34, 32))
        assertFalse(isContainStatus(64, 2, 32))
    }

    @Test
    fun numbersAndCountDownsAreFormattedForDisplay() {
        // " 12.8 " is trimmed and truncated to 12; text that is not a number gives 0.
        assertEquals(12, " 12.8 ".toIntValue())
        assertEquals(0, toIntValue("abc"))
        // Trailing zeros go, then a bare dot: "12.50" becomes "12.5" and "12.0" becomes "12",
        // while "120" keeps its zero.
        assertEquals("12.5", "12.50".subZeroAndDot())
        assertEquals("12", "12.0".subZeroAndDot())
        assertEquals("120", "120".subZeroAndDot())
        assertEquals("100", 100.0.stripZerosValue())
        assertEquals("0.35", stripZerosValue(0.350))
        // Counts above 99 show as "99+"; 125 seconds show as minutes and seconds, "02:05".
        assertEquals("99+", 120.formatNum())
        assertEquals("02:05", 125L.formatMinuteTime())
    }
}
