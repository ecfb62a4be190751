/*
 * Connects the search screens to SearchModel and to the store and ranking services. Network
 * results are bound to the view with bindEventAndSchedulersThread and parsed into beans by
 * DorlaLioCommonObserver2. Each result returns either through a callback the caller passes in or
 * through mView.requestDataResult with a WHAT_RESULT_ code. History reads and clears go straight
 * to the model's Observables, observed on the main thread, with errors ignored. The two
 * result-list requests pass true as the observer's first flag and skip
 * setChangeUIAfterResult(false); the other requests do both the opposite way.
 */
package com.dorlalio.takeaways.module.search

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.ranking.RankingStoreBean
import com.dorlalio.takeaways.bean.search.SearchAdBean
import com.dorlalio.takeaways.bean.search.SearchHotBean
import com.dorlalio.takeaways.bean.search.SearchQuickBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.ranking.api.RankingApiService
import com.dorlalio.takeaways.module.store.api.StoreApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.HashMap

/**
 * Search page presenter: hot words, categories, the ranking stores of the index page, the history
 * kept on the device, quick suggestions and the store / product results.
 */
class SearchPresenter(v: SearchContract.SearchView) : SearchContract.Presenter(v, SearchModel()) {

    override fun requestHot(callback: (hot: SearchHotBean) -> Unit) {
        mModel.requestHot()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<SearchHotBean>(false, false, mView) {
                override fun onSuccess(t: SearchHotBean?) {
                    // A null bean returns early, so the callback never receives null. This differs
                    // from the suggestion and result-list callbacks below.
                    callback(t ?: return)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun requestCategoryData() {
        DorlaLioHttpManager.createService(StoreApiService::class.java)
            .requestStoreCategory(DorlaLioUtils.getRegionCode())
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<MutableList<StoreCategory>>(false, false, mView) {
                override fun onSuccess(t: MutableList<StoreCategory>?) {
                    // The parsed list is forwarded even when null; the view must handle that.
                    mView.requestDataResult(SearchContract.WHAT_RESULT_STORE_CATEGORY, t)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun requestStoreRankingList() {
        // The region code is turned into a string because the query map holds only strings.
        val query = hashMapOf("region_code" to DorlaLioUtils.getRegionCode().toString())
        DorlaLioHttpManager.createService(RankingApiService::class.java)
            .requestRankingStoreListForSearch(query)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<RankingStoreBean>(false, false, mView) {
                override fun onSuccess(t: RankingStoreBean?) {
                    mView.requestDataResult(SearchContract.WHAT_RESULT_STORE_RANKING, t)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun refreshSearchHistoryData() {
        // The model reads on a background thread, so results are moved to the main thread before
        // the view is touched.
        mModel.querySearchRecord(SearchModel.currentUid())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mView.requestDataResult(SearchContract.WHAT_RESULT_SEARCH_HISTORY, it)
            }, {})
    }

    override fun saveSearchRecord(keyword: String) {
        // The model runs saves and reads on one thread, so a refreshSearchHistoryData issued after
        // this sees the new keyword.
        mModel.saveSearchRecord(keyword)
    }

    override fun clearAllSearchRecord() {
        mModel.clearAllSearchRecord(SearchModel.currentUid())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // After the clear, an empty list is sent so the view can hide the history without
                // querying again.
                mView.requestDataResult(SearchContract.WHAT_RESULT_SEARCH_HISTORY, mutableListOf<Any>())
            }, {})
    }

    override fun getSearchQuick(keyword: String, callback: (resultList: MutableList<SearchQuickBean>?) -> Unit) {
        mModel.getSearchQuick(keyword)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<MutableList<SearchQuickBean>>(false, false, mView) {
                override fun onSuccess(t: MutableList<SearchQuickBean>?) {
                    // Passes the list as parsed, null included.
                    callback(t)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun getSearchProduct(params: HashMap<String, String>, callback: (resultList: MutableList<Product>?) -> Unit) {
        mModel.getSearchProduct(params)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<MutableList<Product>>(true, false, mView) {
                override fun onSuccess(t: MutableList<Product>?) {
                    callback(t)
                }
            })
    }

    override fun getSearchStore(params: HashMap<String, String>, callback: (resultList: MutableList<Store>?) -> Unit) {
        mModel.getSearchStore(params)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<MutableList<Store>>(true, false, mView) {
                override fun onSuccess(t: MutableList<Store>?) {
                    callback(t)
                }
            })
    }

    override fun searchItemOnClickCount(searchAdBean: SearchAdBean?, type: String) {
        // Sends nothing when the bean or its id is null.
        val id = searchAdBean?.id ?: return
        mModel.searchCount(id, type)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(false, false, mView) {
                // The response is ignored.
                override fun onSuccess(t: Any?) {}
            }.setChangeUIAfterResult(false))
    }
}
