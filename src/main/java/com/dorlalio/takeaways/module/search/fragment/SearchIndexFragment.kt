/*
 * The landing page of search. initLogic hides the history block and the hot and category headings
 * until data arrives. It also gives both word flows the same click handler. initData asks for hot
 * words through a callback, and for history and ranking stores, which return through
 * requestDataResult. Tapping a word logs the click and asks the host activity, when it is a
 * SearchCallback, to search that word with FROM_WORD.
 */
package com.dorlalio.takeaways.module.search.fragment

import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.ranking.RankingStoreBean
import com.dorlalio.takeaways.bean.search.SearchRecordItem
import com.dorlalio.takeaways.databinding.FragmentSearchIndexBinding
import com.dorlalio.takeaways.module.buried_point.SearchBuriedPointHelper
import com.dorlalio.takeaways.module.search.SearchCallback
import com.dorlalio.takeaways.module.search.SearchContract
import com.dorlalio.takeaways.module.search.SearchPresenter
import com.dorlalio.takeaways.module.search.view.SearchFlowLayout
import com.dorlalio.takeaways.utils.visible

/**
 * 搜索首页：搜索历史（保存在本机）、热门搜索与排行榜店铺；点一个词即搜索它。
 */
class SearchIndexFragment : DorlaLioFragment<SearchContract.Presenter, FragmentSearchIndexBinding>(),
    SearchContract.SearchView {

    companion object {
        /** 结果页来源：点了历史或热门搜索词 */
        const val FROM_WORD = 4
    }

    override fun createPresenter(): SearchContract.Presenter = SearchPresenter(this)

    override fun createViewBinding(): FragmentSearchIndexBinding = FragmentSearchIndexBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        get().historySearchFlow.onClick = wordClick
        get().hotSearchFlow.onClick = wordClick
        get().tvClear.setOnClickListener { presenter.clearAllSearchRecord() }
        get().historySearchLayout.visible(false)
        get().tvHot.visible(false)
        get().searchCategoryView.visible(false)
        get().tvCategory.visible(false)
    }

    override fun initData() {
        presenter.requestHot {
            get().tvHot.visible(!it.name.isNullOrEmpty())
            get().hotSearchFlow.setContent(it)
        }
        presenter.refreshSearchHistoryData()
        presenter.requestStoreRankingList()
    }

    /**
     * A property set when the fragment is constructed, so it already exists when initLogic hands
     * it to the flows.
     */
    private val wordClick = object : SearchFlowLayout.OnClick {
        override fun onClick(value: String) {
            // History and hot words log with the same second argument, 0, so the log does not tell
            // them apart.
            SearchBuriedPointHelper.searchHotOrHistoryClick(value, 0)
            (activity as? SearchCallback)?.onStartSearch(value, from = FROM_WORD)
        }
    }

    /**
     * 刷新历史搜索
     */
    fun refreshSearchHistoryData() {
        // presenter can be null before the view exists; the call is then skipped.
        presenter?.refreshSearchHistoryData()
    }

    override fun requestDataResult(what: Int, objResult: Any?, extras: Any?) {
        when (what) {
            SearchContract.WHAT_RESULT_SEARCH_HISTORY -> {
                // Non-SearchRecordItem entries are dropped. The empty list sent after a clear
                // yields an empty list, which hides the block.
                val list = (objResult as? List<*>)?.filterIsInstance<SearchRecordItem>()
                // viewBinding may be null when a result arrives after the view is gone; the update
                // is then skipped.
                viewBinding?.historySearchLayout?.visible(!list.isNullOrEmpty())
                viewBinding?.historySearchFlow?.setHistoryData(list)
            }
            SearchContract.WHAT_RESULT_STORE_RANKING ->
                viewBinding?.searchRankingStoreList?.setData(objResult as? RankingStoreBean)
        }
    }
}
