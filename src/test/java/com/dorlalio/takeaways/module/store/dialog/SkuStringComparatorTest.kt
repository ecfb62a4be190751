package com.dorlalio.takeaways.module.store.dialog

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A variant's sku key is its option ids in numeric order ("3_7_12"), so the key built from the
 * chosen options finds the variant whatever order the ids come in.
 */
class SkuStringComparatorTest {

    @Test
    fun optionIdsSortByTheirNumberNotTheirText() {
        val ids = listOf("12", "3", "7")
        // As text "12" would sort before "3"; the comparator orders by number.
        assertEquals(listOf("3", "7", "12"), ids.sortedWith(SkuStringComparator<String>()))
        // Joined with "_" this is the sku key form.
        assertEquals("3_7_12", ids.sortedWith(SkuStringComparator<String>()).joinToString("_"))
    }
}
