package com.dorlalio.takeaways.module.currency

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.currency.Currency
import com.dorlalio.takeaways.module.main.userInPhnomPenh
import com.dorlalio.takeaways.module.main.waitUntil
import com.dorlalio.takeaways.utils.getCurrentCurrency
import com.dorlalio.takeaways.utils.saveCurrency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Currency choice (Mine -> currency): the list of the city's currencies comes from the backend
 * stand-in; confirming another currency sends it and keeps it as the current one.
 */
@RunWith(RobolectricTestRunner::class)
class CurrencyActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @Before
    fun setUp() {
        BackendStandIn.get().reset()
        userInPhnomPenh()
    }

    private fun usd() = Currency().apply { id = 1; currency_code = "USD"; symbol = "$"; title = "US Dollar" }

    private fun openList(): Pair<CurrencyActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(CurrencyActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.currencyContentList)
        // A null adapter counts as zero items, so the wait keeps polling.
        waitUntil { (list.adapter?.itemCount ?: 0) == 2 }
        // Without a measure and layout, no view holders exist and findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return activity to list
    }

    @Test
    fun choosingAnotherCurrencySendsItAndKeepsIt() {
        saveCurrency(usd())
        val (activity, list) = openList()

        // Position 1 is expected to hold KHR, the code asserted after confirming.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.findViewById<View>(R.id.currencyBtnConfirm).performClick()

        // Finishing follows the PUT, so the test waits rather than asserting at once.
        waitUntil { activity.isFinishing }
        assertEquals("KHR", getCurrentCurrency()?.currency_code)
        val sent = BackendStandIn.get().requests("/1.0/config/currency").filter { it.method == "PUT" }
        // Exactly one PUT shows the choice was sent once.
        assertEquals(1, sent.size)
        assertTrue(sent[0].body.contains("KHR"))
    }

    @Test
    fun confirmingTheCurrentCurrencyClosesWithoutARequest() {
        saveCurrency(usd())
        val (activity, _) = openList()

        activity.findViewById<View>(R.id.currencyBtnConfirm).performClick()

        // Asserted with no wait: when the chosen currency equals the current one, the click
        // finishes the activity at once.
        assertTrue(activity.isFinishing)
        assertTrue(BackendStandIn.get().requests("/1.0/config/currency").none { it.method == "PUT" })
    }

    @Test
    fun confirmWithNoCurrencyChosenStaysOpen() {
        saveCurrency(null)
        val (activity, _) = openList()

        activity.findViewById<View>(R.id.currencyBtnConfirm).performClick()

        // With no saved currency and no row tapped, confirm leaves the activity open.
        assertFalse(activity.isFinishing)
    }
}
