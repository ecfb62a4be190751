/*
 * Hosts two search result pages in a tabbed ViewPager2, with store results first and product
 * results second, and passes each new keyword to both. initLogic builds the pager from the lazily
 * resolved pages list and gives each tab its title from the search_tab array, in the same order.
 * startSearch stores the keyword, may switch the visible page, and then calls search() on each
 * page, so every entry in pages must be a SearchResultListFragment. The keyword setter is private,
 * so only startSearch changes keyword.
 */
package com.dorlalio.takeaways.module.search.fragment

import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.databinding.FragmentSearchResultBinding
import com.dorlalio.takeaways.module.common.viewpager.ViewPagerAdapter
import com.dorlalio.takeaways.module.search.SearchContract
import com.dorlalio.takeaways.module.search.SearchPresenter
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 搜索结果：店铺与商品两页（search_tab），每次 startSearch 两页都以新关键词重新搜索。
 */
class SearchResultZhFragment : DorlaLioFragment<SearchContract.Presenter, FragmentSearchResultBinding>(),
    SearchContract.SearchView {

    /**
     * The last keyword given to startSearch, or null before the first search. Code outside this
     * class can read it but cannot set it.
     */
    var keyword: String? = null
        private set

    /** 重建后 ViewPager2 以 tag "f"+位置 恢复原来的两页，沿用它们，startSearch 才刷新到显示中的页 */
    private val pages: List<Fragment> by lazy {
        // Index 0 is the store page and index 1 the product page. This order must match the
        // search_tab titles and the positions that startSearch accepts.
        listOf(
            childFragmentManager.findFragmentByTag("f0") ?: SearchResultListFragment.newInstance(SearchResultListFragment.TYPE_STORE),
            childFragmentManager.findFragmentByTag("f1") ?: SearchResultListFragment.newInstance(SearchResultListFragment.TYPE_PRODUCT)
        )
    }

    override fun createPresenter(): SearchContract.Presenter = SearchPresenter(this)

    override fun createViewBinding(): FragmentSearchResultBinding = FragmentSearchResultBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        get().viewPager2.adapter = ViewPagerAdapter(this, pages)
        get().viewPager2.offscreenPageLimit = pages.size
        val titles = resources.getStringArray(R.array.search_tab)
        // The third argument, autoRefresh, makes the mediator rebuild the tabs whenever the
        // adapter's data changes.
        TabLayoutMediator(get().tabLayout, get().viewPager2, true) { tab, position ->
            tab.customView = LayoutInflater.from(requireContext()).inflate(R.layout.common_tab_item, null)
            tab.customView?.findViewById<TextView>(R.id.tvTabName)?.text = titles[position]
        }.attach()
    }

    /**
     * position：要显示的结果页（0 店铺，1 商品），-1 或 null 时保持当前页。
     */
    fun startSearch(keyWords: String, position: Int?) {
        keyword = keyWords
        // Any value outside pages.indices (0..1) leaves the current page unchanged. For example, 1
        // switches to products, while 5 does nothing.
        if (position != null && position in pages.indices) {
            // Passing false switches pages without the smooth-scroll animation.
            viewBinding?.viewPager2?.setCurrentItem(position, false)
        }
        // Both pages search, not only the visible one, so switching tabs later shows results for
        // the same keyword. The cast throws ClassCastException if a page is of any other type.
        pages.forEach { (it as SearchResultListFragment).search() }
    }

    override fun requestDataResult(what: Int, objResult: Any?, extras: Any?) {}
}
