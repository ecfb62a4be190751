/*
 * Defines the search feature's MVP contract. The view gets results through one callback keyed by
 * the WHAT_RESULT codes. The model returns raw response bodies for network calls and typed
 * observables for local search records. The presenter exposes both styles: some methods hand typed
 * lists to lambda callbacks, and the rest return nothing.
 */
package com.dorlalio.takeaways.module.search

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.search.SearchAdBean
import com.dorlalio.takeaways.bean.search.SearchHotBean
import com.dorlalio.takeaways.bean.search.SearchQuickBean
import com.dorlalio.takeaways.bean.search.SearchRecordItem
import com.dorlalio.takeaways.bean.store.Store

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

interface SearchContract {

    companion object {
        /**
         * Passed as the what argument of requestDataResult to say what kind of data objResult
         * carries.
         */
        const val WHAT_RESULT_SEARCH_HISTORY = 0x01
        const val WHAT_RESULT_STORE_CATEGORY = 0x02
        const val WHAT_RESULT_STORE_RANKING = 0x03

        const val WHAT_RESULT_SEARCH_STORE = 0x09
    }

    interface SearchView : BaseView {
        /**
         * extras defaults to null, so callers with no extra data can omit it.
         */
        fun requestDataResult(what: Int, objResult: Any?, extras: Any? = null)
    }

    /**
     * Network calls return an unparsed ResponseBody, so the caller must parse it; record queries
     * take a nullable uid.
     */
    interface SearchModel : BaseModel {
        //请求热搜数据
        fun requestHot(): Observable<ResponseBody>

        //保存搜索记录
        fun saveSearchRecord(keyword: String)

        //查询搜索记录
        fun querySearchRecord(uid: Int?): Observable<MutableList<SearchRecordItem>>

        //清空搜索记录
        fun clearAllSearchRecord(uid: Int?): Observable<Boolean>

        fun getSearchQuick(keyword: String): Observable<ResponseBody>

        fun getSearchProduct(params: HashMap<String, String>): Observable<ResponseBody>

        fun getSearchStore(params: HashMap<String, String>): Observable<ResponseBody>

        //查询搜索推荐词
        fun querySearchWords(from: Int): Observable<SearchAdBean>

        //统计搜索
        fun searchCount(id: Int, type: String): Observable<ResponseBody>
    }

    /**
     * Built from a view and a model, so every call can reach both.
     */
    abstract class Presenter(v: SearchView, m: SearchModel) :
        BasePresenter<SearchView, SearchModel>(v, m) {

        abstract fun requestHot(callback: (hot: SearchHotBean) -> Unit)

        abstract fun requestCategoryData()

        abstract fun requestStoreRankingList()

        abstract fun refreshSearchHistoryData()

        abstract fun saveSearchRecord(keyword: String)

        abstract fun clearAllSearchRecord()

        /**
         * The callback receives a nullable list, so callers must handle null as well as empty.
         */
        abstract fun getSearchQuick(
            keyword: String,
            callback: (resultList: MutableList<SearchQuickBean>?) -> Unit
        )

        abstract fun getSearchProduct(
            params: HashMap<String, String>,
            callback: (resultList: MutableList<Product>?) -> Unit
        )

        abstract fun getSearchStore(
            params: HashMap<String, String>,
            callback: (resultList: MutableList<Store>?) -> Unit
        )

        /**
         * The activity passes "search_click_count" as the type together with a nullable ad bean.
         */
        abstract fun searchItemOnClickCount(searchAdBean: SearchAdBean?, type: String)

    }
}
