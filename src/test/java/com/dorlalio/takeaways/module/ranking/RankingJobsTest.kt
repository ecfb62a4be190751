package com.dorlalio.takeaways.module.ranking

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.backend.BackendStandIn
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.address.host
import com.dorlalio.takeaways.module.address.next
import com.dorlalio.takeaways.module.address.rows
import com.dorlalio.takeaways.module.address.texts
import com.dorlalio.takeaways.module.address.waitUntil
import com.dorlalio.takeaways.module.ranking.fragment.RankingFragment
import com.dorlalio.takeaways.module.search.SearchActivity
import com.dorlalio.takeaways.module.store.StoreActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The rankings: the search page shows the top stores and opens the rankings ("more") on the list
 * the backend marks (hit_list_type); there a page per store category lists the ranked stores, and
 * a store opens from the list.
 */
@RunWith(RobolectricTestRunner::class)
class RankingJobsTest {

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

    @Test
    fun theRankingsOpenFromSearchAndOpenAStore() {
        val host = host()
        SearchActivity.start(host)
        val search = next(host, SearchActivity::class.java)
        val top = rows(search.findViewById(R.id.rankingStoreListSimpleContent), 3)
        assertTrue(texts(top).containsAll(listOf("1", "川味小馆 Sichuan Kitchen", "2", "Green Bowl Salads")))
        search.findViewById<View>(R.id.rankingStoreListSimpleMore).performClick()

        val ranking = next(search, RankingActivity::class.java)
        // The ranking screen is expected to receive the int extra "from" set to 4; getIntExtra
        // would give 0 if the extra were missing, which also fails the check.
        assertEquals(4, ranking.intent.getIntExtra("from", 0))
        waitUntil("the category pages") { ranking.supportFragmentManager.fragments.any { it is RankingFragment } }
        val page = ranking.supportFragmentManager.fragments.filterIsInstance<RankingFragment>().first().requireView()
        val menu = page.findViewById<ViewGroup>(R.id.rankingCategoryMenuLayout)
        // The menu holds one child per ranking list, and three are expected before the list is
        // read; reading it earlier would see an empty page.
        waitUntil("the ranking lists") { menu.childCount == 3 }
        val list = rows(page.findViewById<RecyclerView>(R.id.rankingContentView), 3)
        assertTrue(texts(list).contains("Green Bowl Salads"))

        // Position 1 is the second row; its store item is expected to open StoreActivity for store
        // 102, and the started intent is read from the ranking activity's shadow because the row
        // starts it from there.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.commonStoreItem).performClick()
        val store = shadowOf(ranking).nextStartedActivity
        assertEquals(StoreActivity::class.java.name, store.component!!.className)
        assertEquals(102, store.getIntExtra("storeId", 0))
        // another list ranks by its own field: best reviewed, Green Bowl Salads is TOP1
        menu.getChildAt(1).performClick()
        waitUntil("the best reviewed first") { texts(rows(list, 3).findViewHolderForAdapterPosition(0)!!.itemView).contains("Green Bowl Salads") }
    }
}
