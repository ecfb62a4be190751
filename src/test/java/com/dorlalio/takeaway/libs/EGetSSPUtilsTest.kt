/*
 * Checks EGetSSPUtils round trips. A string, a boolean and a double are stored and read back, the
 * double as the string "104.92". Putting null removes the key, so hasKey is false and getString
 * returns the given default. A missing key gives the passed default for a boolean and 0 for
 * getLong.
 */
package com.dorlalio.takeaway.libs

import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EGetSSPUtilsTest {

    @Test
    fun storedValuesComeBackAndANullValueRemovesTheKey() {
        EGetSSPUtils.put("user", "{\"token\":\"t1\"}")
        EGetSSPUtils.put("first_open", false)
        EGetSSPUtils.put("last_lng", 104.92)
        assertEquals("{\"token\":\"t1\"}", EGetSSPUtils.getString("user"))
        assertFalse(EGetSSPUtils.getBoolean("first_open", true))
        assertEquals("104.92", EGetSSPUtils.getString("last_lng"))

        EGetSSPUtils.put("user", null)
        assertFalse(EGetSSPUtils.hasKey("user"))
        assertNull(EGetSSPUtils.getString("user", null))
        assertTrue(EGetSSPUtils.getBoolean("missing", true))
        assertEquals(0L, EGetSSPUtils.getLong("check_device"))
    }
}
