/*
 * Checks the search screen's submit and close rules, starting SearchActivity with SearchParams
 * built for a given source. The results helper finds the result fragment, if one exists, so each
 * test can wait on its keyword and hidden state. The first test passes an ad bean and follows the
 * hint from the ad word, through the ad click-count request, to the default hint. The second hands
 * over a search tag, expects results at once and expects close to finish the activity.
 */
package com.dorlalio.takeaways.module.search

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.search.SearchAdBean
import com.dorlalio.takeaways.bean.search.SearchParams
import com.dorlalio.takeaways.module.address.host
import com.dorlalio.takeaways.module.address.next
import com.dorlalio.takeaways.module.address.waitUntil
import com.dorlalio.takeaways.module.search.fragment.SearchResultZhFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The rules of the search page's submit and back: an empty word takes the home page's ad word
 * (counting the ad once) and then the default hint, which searches nothing; a word handed over
 * from home goes straight to the results, and back then leaves the page.
 */
@RunWith(RobolectricTestRunner::class)
class SearchRulesTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun clean() {
        BackendStandIn.get().reset()
    }

    /**
     * singleOrNull gives null before the fragment is added, so waits written as
     * results(screen)?.keyword keep polling instead of throwing.
     */
    private fun results(screen: SearchActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<SearchResultZhFragment>().singleOrNull()

    @Test
    fun anEmptyWordSearchesTheAdWordOnceThenNothing() {
        // selectPos 1 picks the second word, which is why the hint expected below is "Noodles" and
        // not the first entry.
        val ad = SearchAdBean().apply { id = 7; words = mutableListOf("Pizza", "Noodles"); selectPos = 1 }
        val host = host()
        SearchActivity.start(host, SearchParams.buildSearchParam(SearchParams.FROM_HOME).apply {
            searchAdBean = ad
            searchHintText = ad.searchTag
        })
        val screen = next(host, SearchActivity::class.java)
        assertEquals("Noodles", screen.findViewById<EditText>(R.id.edSearch).hint.toString())

        // The search field is left empty, so this submit has to take the word from the ad hint.
        screen.findViewById<View>(R.id.tvToolbarSearch).performClick()
        waitUntil("the ad word's results") { results(screen)?.keyword == "Noodles" }
        // The count endpoint must have been called exactly once, and its body must name the click
        // counter, for the ad word's use to be counted.
        waitUntil("the ad click count") { BackendStandIn.get().requests("/1.0/search/searchad/stat/count").size == 1 }
        assertTrue(BackendStandIn.get().requests("/1.0/search/searchad/stat/count")[0].body.contains("search_click_count"))
        // Once the ad word is used, the hint falls back to the app's default search hint, so a
        // later empty submit has no ad word left.
        assertEquals(app.getString(R.string.hit_index_search), screen.findViewById<EditText>(R.id.edSearch).hint.toString())

        screen.findViewById<View>(R.id.closeLayout).performClick() // back to the index page
        // With results showing, close only hides them and returns to the index page; the activity
        // stays alive, as the next assert checks.
        waitUntil("the index page") { results(screen)!!.isHidden }
        assertFalse(screen.isFinishing)
        screen.findViewById<View>(R.id.tvToolbarSearch).performClick()
        // Draining the main looper lets any work posted by the submit run before the check, so
        // hidden results here mean the default hint searched nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(results(screen)!!.isHidden)
    }

    @Test
    fun aWordFromHomeShowsItsResultsAndBackLeaves() {
        val host = host()
        // A search tag from the takeaway source skips the index page and goes straight to results
        // for that word.
        SearchActivity.start(host, SearchParams.buildSearchParam(SearchParams.FROM_TAKEAWAY).apply { searchTag = "Pizza" })
        val screen = next(host, SearchActivity::class.java)
        waitUntil("the results") { results(screen)?.keyword == "Pizza" }
        assertEquals("Pizza", screen.findViewById<EditText>(R.id.edSearch).text.toString())
        // When the word was handed over, close finishes the activity instead of going back to the
        // index page.
        screen.findViewById<View>(R.id.closeLayout).performClick()
        assertTrue(screen.isFinishing)
    }
}
