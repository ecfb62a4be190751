/*
 * One tab of search results, showing stores or products according to its "type" argument.
 * initLogic builds the matching adapter with its item click and hooks it to the status view and
 * refresh layout. It also gives the adapter an OnTaskListener that loads each page. The keyword is
 * read from the parent fragment every time a page loads. search, also called from initData, makes
 * the adapter reload from the first page, and results are handed to adapter.setResult.
 */
package com.dorlalio.takeaways.module.search.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreBundleData
import com.dorlalio.takeaways.databinding.FragmentSearchCommonBinding
import com.dorlalio.takeaways.module.search.SearchContract
import com.dorlalio.takeaways.module.search.SearchPresenter
import com.dorlalio.takeaways.module.search.adapter.SearchProductAdapter
import com.dorlalio.takeaways.module.search.adapter.SearchStoreAdapter
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils

/**
 * 搜索结果的一页：店铺（TYPE_STORE）或商品（TYPE_PRODUCT），关键词取自所在的 SearchResultZhFragment；
 * 点一项打开它的店铺（商品则定位到该商品）。
 */
class SearchResultListFragment : DorlaLioFragment<SearchContract.Presenter, FragmentSearchCommonBinding>(),
    SearchContract.SearchView {

    companion object {
        const val TYPE_STORE = 0
        const val TYPE_PRODUCT = 1

        fun newInstance(type: Int) = SearchResultListFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }

    /**
     * Falls back to TYPE_STORE without arguments; a missing key also reads as 0, which is
     * TYPE_STORE.
     */
    private val type: Int get() = arguments?.getInt("type") ?: TYPE_STORE

    /**
     * Kept so search can reach the adapter; null until initLogic, so an earlier search does
     * nothing.
     */
    private var listAdapter: DorlaLioBaseListAdapter<*>? = null

    override fun createPresenter(): SearchContract.Presenter = SearchPresenter(this)

    override fun createViewBinding(): FragmentSearchCommonBinding = FragmentSearchCommonBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        val adapter = if (type == TYPE_STORE) SearchStoreAdapter().apply {
            setOnItemClickListener { _, _, position ->
                StoreActivity.start(requireContext(), StoreBundleData(data[position].store_id))
            }
        } else SearchProductAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val product = data[position]
                // A product with no store_id does not open anything.
                val storeId = product.store_id ?: return@setOnItemClickListener
                StoreActivity.start(requireContext(), StoreBundleData(storeId).setProductId(product.id))
            }
        }
        adapter.setMultipleStatusView(get().multipleStatusView)
        adapter.setRefreshLayout(get().refreshLayout)
        adapter.setOnTaskListener(object : DorlaLioBaseListAdapter.OnTaskListener {
            override fun onTask(isRefresh: Boolean, extra: Any?) {
                // Read on each load, so a refresh after the parent's keyword changes searches the
                // new word.
                val keyword = (parentFragment as? SearchResultZhFragment)?.keyword
                if (keyword.isNullOrEmpty()) {
                    // With no keyword the refresh is ended without any request.
                    adapter.finishRefresh()
                    return
                }
                // The page values come from the adapter: with currentPage 2 and defaultPageSize 20
                // the query holds page=2 and per_page=20.
                val params = hashMapOf(
                    "keyword" to keyword,
                    "page" to adapter.currentPage.toString(),
                    "per_page" to adapter.defaultPageSize.toString(),
                    "region_code" to DorlaLioUtils.getRegionCode().toString()
                )
                // The adapter type chooses the endpoint: store results or product results.
                if (adapter is SearchStoreAdapter) {
                    presenter.getSearchStore(params) { adapter.setResult(it) }
                } else if (adapter is SearchProductAdapter) {
                    presenter.getSearchProduct(params) { adapter.setResult(it) }
                }
            }
        })
        get().recycler.layoutManager = LinearLayoutManager(requireContext())
        get().recycler.adapter = adapter
        listAdapter = adapter
    }

    override fun initData() {
        search()
    }

    /** 以所在结果页的当前关键词从第一页重新搜索 */
    fun search() {
        // Does nothing until initLogic has set listAdapter.
        listAdapter?.swipeRefresh()
    }

    override fun requestDataResult(what: Int, objResult: Any?, extras: Any?) {}
}
