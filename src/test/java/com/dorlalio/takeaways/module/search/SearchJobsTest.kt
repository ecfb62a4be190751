/*
 * Robolectric tests of the search screens against BackendStandIn. They use helpers from the
 * address tests to open activities, wait, and read rows and texts. signIn stores a login token and
 * a customer uuid directly instead of going through the login screens. resultList finds the two
 * pages inside SearchResultZhFragment by their type argument, 0 for stores and 1 for products,
 * which matches the order of that fragment's pages list.
 */
package com.dorlalio.takeaways.module.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.module.address.host
import com.dorlalio.takeaways.module.address.next
import com.dorlalio.takeaways.module.address.rows
import com.dorlalio.takeaways.module.address.texts
import com.dorlalio.takeaways.module.address.waitUntil
import com.dorlalio.takeaways.module.search.fragment.SearchIndexFragment
import com.dorlalio.takeaways.module.search.fragment.SearchQuickFragment
import com.dorlalio.takeaways.module.search.fragment.SearchResultListFragment
import com.dorlalio.takeaways.module.search.fragment.SearchResultZhFragment
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Search from home (the toolbar's search opens SearchActivity with its default params): the hot
 * words, typing a word and taking a suggestion, store and product results, opening a store, the
 * history kept on the device, an empty search word, and a search after the screen is recreated.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // what the login stores: the login with its token, and the user (whose uuid keys the history)
        DorlaLioUtils.saveLogin(LoginBean().apply { token = "search-token" })
        // The history is keyed by this uuid, so it is fixed for the whole test.
        DorlaLioUtils.saveCustomer(Customer().apply { uuid = "search-user" })
    }

    @After
    fun clean() {
        DorlaLioUtils.clearLoginInfo(false)
        BackendStandIn.get().reset()
    }

    private fun open(): SearchActivity {
        val host = host()
        SearchActivity.start(host)
        return next(host, SearchActivity::class.java)
    }

    private fun index(screen: SearchActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<SearchIndexFragment>().single().requireView()

    private fun resultList(screen: SearchActivity, page: Int): RecyclerView {
        val result = screen.supportFragmentManager.fragments.filterIsInstance<SearchResultZhFragment>().single()
        // The two child pages may not exist right after the result fragment is added, so this
        // polls until both are there.
        waitUntil("the result pages") { result.childFragmentManager.fragments.size == 2 }
        // Pages are told apart by their "type" argument rather than their position in the fragment
        // list.
        return result.childFragmentManager.fragments.map { it as SearchResultListFragment }
            .single { it.requireArguments().getInt("type") == page }.requireView().findViewById(R.id.recycler)
    }

    /**
     * Hot words and history entries are children of a flex box inside their flow view.
     */
    private fun tags(flow: View): ViewGroup = flow.findViewById(R.id.flexBoxLayout)

    @Test
    fun aHotWordFindsWhatHoldsItAndAProductOpensItsStore() {
        val screen = open()
        val hot = tags(index(screen).findViewById(R.id.hotSearchFlow))
        // The backend's data has exactly three hot words.
        waitUntil("the hot words") { hot.childCount == 3 }
        assertEquals(listOf("奶茶 Milk tea", "Noodles", "Pizza"), texts(hot))
        hot.getChildAt(1).performClick()

        // no store's name holds "Noodles"; the product Dan Dan Noodles does
        val stores = resultList(screen, 0)
        waitUntil("no store for Noodles") {
            // Waits for the store request with this keyword as well as an empty list, so a list
            // that was empty before the request cannot pass early.
            BackendStandIn.get().requests("/1.0/search/search/list/homestore").any { it.query.contains("keyword=Noodles") } && stores.adapter?.itemCount == 0
        }
        val products = rows(resultList(screen, 1), 1)
        assertTrue(texts(products).contains("担担面 Dan Dan Noodles"))

        products.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(StoreActivity::class.java.name, store.component!!.className)
        // Tapping the product row opens StoreActivity with the product's store id in storeId.
        assertEquals(101, store.getIntExtra("storeId", 0))
    }

    @Test
    fun aTypedWordIsSuggestedSearchedKeptInTheHistoryAndCleared() {
        val screen = open()
        screen.findViewById<EditText>(R.id.edSearch).setText("Nood")
        val quick = screen.supportFragmentManager.fragments.filterIsInstance<SearchQuickFragment>().single()
        // Typing "Nood" shows two suggestions in SearchQuickFragment.
        val suggestions = rows(quick.requireView().findViewById(R.id.recyclerView), 2)
        assertEquals(listOf("Noodles", "Noodle soup"), texts(suggestions))
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        rows(resultList(screen, 1), 1)
        // Taking a suggestion writes it into the search box and searches for it.
        assertEquals("Noodles", screen.findViewById<EditText>(R.id.edSearch).text.toString())

        val history = tags(index(screen).findViewById(R.id.historySearchFlow))
        waitUntil("the word first in the history") { texts(history).firstOrNull() == "Noodles" }
        // back to the index page: the history is shown, and cleared on request
        screen.findViewById<View>(R.id.closeLayout).performClick()
        assertTrue(index(screen).findViewById<View>(R.id.historySearchLayout).isShown)
        index(screen).findViewById<View>(R.id.tvClear).performClick()
        waitUntil("the cleared history") { history.childCount == 0 }
        // When the history is empty, its whole section is hidden.
        assertFalse(index(screen).findViewById<View>(R.id.historySearchLayout).isShown)
    }

    @Test
    fun aWordSuggestsAndFindsInAStoreOnlyWhatHoldsIt() {
        val screen = open()
        val word = screen.findViewById<EditText>(R.id.edSearch)
        word.setText("soup")
        val quick = screen.supportFragmentManager.fragments.filterIsInstance<SearchQuickFragment>().single()
        val suggestions = quick.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Noodle soup"), texts(rows(suggestions, 1)))
        word.setText("pizza")
        waitUntil("no suggestion for pizza") {
            // Also waits for the pizza suggest request, so the earlier soup result cannot be
            // mistaken for the answer to pizza.
            BackendStandIn.get().requests("/1.0/search/search/home/suggest").any { it.query.contains("keyword=pizza") } && suggestions.adapter?.itemCount == 0
        }

        // in store 101: "TOFU" finds its Mapo Tofu only, "pizza" nothing
        val store = com.google.gson.Gson().fromJson(java.io.File("stubs/com/dorlalio/backend/data/store_101.json").readText(),
            com.dorlalio.takeaways.bean.store.Store::class.java)
        val host = host()
        com.dorlalio.takeaways.module.store.search.StoreSearchActivity.start(host, store, 1, false)
        val search = next(host, com.dorlalio.takeaways.module.store.search.StoreSearchActivity::class.java)
        search.findViewById<EditText>(R.id.edSearch).setText("TOFU")
        search.findViewById<View>(R.id.tvToolbarSearch).performClick()
        val found = search.findViewById<RecyclerView>(R.id.recycler)
        val shown = texts(rows(found, 1))
        // The assert message is the list shown, so a failure prints what was found. "TOFU" finding
        // Mapo Tofu means the match ignores case.
        assertTrue(shown.toString(), shown.contains("麻婆豆腐 Mapo Tofu") && shown.none { it.contains("Noodles") })
        search.findViewById<EditText>(R.id.edSearch).setText("pizza")
        search.findViewById<View>(R.id.tvToolbarSearch).performClick()
        waitUntil("nothing found for pizza") {
            // last() is used so the earlier TOFU request cannot satisfy this wait.
            BackendStandIn.get().requests("/1.0/search/search/store/storeproduct").last().query.contains("keyword=pizza") && found.adapter?.itemCount == 0
        }
    }

    @Test
    fun anEmptySearchWordSearchesNothing() {
        val screen = open()
        // Searching with an empty box stays on the index page: no result fragment is added and no
        // store request is sent.
        screen.findViewById<View>(R.id.tvToolbarSearch).performClick()
        waitUntil("the hot words") { tags(index(screen).findViewById(R.id.hotSearchFlow)).childCount == 3 }
        assertTrue(screen.supportFragmentManager.fragments.none { it is SearchResultZhFragment })
        assertTrue(BackendStandIn.get().requests("/1.0/search/search/list/homestore").isEmpty())
    }

    @Test
    fun aSearchAfterTheScreenIsRecreatedRefreshesTheResultsShown() {
        val host = host()
        SearchActivity.start(host)
        // Built with Robolectric.buildActivity instead of next(), so the controller can recreate
        // the activity later in the test.
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        search.get().findViewById<EditText>(R.id.edSearch).setText("Pizza")
        // Lets any work posted by the text change run before the search is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        search.get().findViewById<View>(R.id.tvToolbarSearch).performClick()
        waitUntil("the Pizza search") { BackendStandIn.get().requests("/1.0/search/search/list/homeproduct").any { it.query.contains("keyword=Pizza") } }

        // a rotation recreates the screen, and the fragment manager restores the result page and its two pages
        val screen = search.recreate().visible().get()
        screen.findViewById<EditText>(R.id.edSearch).setText("Noodles")
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.tvToolbarSearch).performClick()
        // The product page now shows the Noodles result instead of the earlier Pizza search.
        assertTrue(texts(rows(resultList(screen, 1), 1)).contains("担担面 Dan Dan Noodles"))
    }
}

