/*
 * Checks RefundReasonListAdapter's choice: setResult leaves nothing chosen (selectedId -1),
 * setPosition chooses by list index and replaces any earlier choice, and each new setResult drops
 * the choice.
 */
package com.dorlalio.takeaways.module.order.refund

import com.dorlalio.takeaways.bean.common.ReasonBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RefundReasonListAdapterTest {

    @Test
    fun noReasonIsSelectedUntilOneIsTappedAndANewListClearsTheChoice() {
        val adapter = RefundReasonListAdapter()
        // The ids 21 and 10000 differ from the positions 0 and 1 that choose them, so the asserts
        // tell an id from an index.
        adapter.setResult(listOf(ReasonBean(21, "Food is cold"), ReasonBean(10000, "Other")))
        // the refund page refuses to submit while selectedId is negative
        assertEquals(-1, adapter.selectedId)

        adapter.setPosition(0)
        adapter.setPosition(1)
        assertEquals(10000, adapter.selectedId)

        adapter.setResult(listOf(ReasonBean(22, "Wrong items")))
        assertEquals(-1, adapter.selectedId)
    }
}
