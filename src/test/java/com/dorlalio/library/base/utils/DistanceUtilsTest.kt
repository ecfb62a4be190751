/*
 * Checks that DistanceUtils.calculationDistance returns metres: one degree of latitude at
 * longitude 114 gives 111319.4908, and identical points give 0. Also checks that the
 * DorlaLioNumberUtils parsers fall back to the given default for input they cannot parse, such as
 * "1.5" read as an int, or null.
 */
package com.dorlalio.library.base.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DistanceUtilsTest {

    @Test
    fun distanceOfOneDegreeOfLatitudeIsAbout111Km() {
        val d = DistanceUtils.calculationDistance(22.0, 114.0, 23.0, 114.0)
        assertEquals(111319.4908, d, 0.0001)
        assertEquals(0.0, DistanceUtils.calculationDistance(22.5, 114.1, 22.5, 114.1), 0.0)
    }

    @Test
    fun numberParsingFallsBackToTheDefault() {
        assertEquals(12, DorlaLioNumberUtils.parseInt("12"))
        assertEquals(7, DorlaLioNumberUtils.parseInt("1.5", 7))
        assertEquals(3.0, DorlaLioNumberUtils.parseDouble(null, 3.0), 0.0)
    }
}
