/*
 * Serves search data in two ways. Network calls go through SearchApiService with the current
 * region code. The search history is stored on the device and keyed by currentUid.
 * saveSearchRecord is fire-and-forget on Schedulers.single(). The history query and clear are
 * Observables subscribed on that same thread, so the three run in the order they are submitted.
 * Search-ad words and click counts are delegated to a new MainModel on each call.
 */
package com.dorlalio.takeaways.module.search

import com.blankj.utilcode.util.Utils
import com.dorlalio.takeaways.bean.search.SearchAdBean
import com.dorlalio.takeaways.bean.search.SearchRecordItem
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.dao.DorlaLioDatabase
import com.dorlalio.takeaways.module.main.MainModel
import com.dorlalio.takeaways.module.search.api.SearchApiService
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.HashMap
import okhttp3.ResponseBody

/**
 * Search requests go to SearchApiService; the search history is kept on the device
 * (DorlaLioDatabase, one history per user). History reads and writes run one after another on
 * one background thread, so a read made right after a save sees it.
 */
class SearchModel : SearchContract.SearchModel {

    /**
     * The service and the dao are fetched on every call rather than kept in fields.
     */
    private fun service() = DorlaLioHttpManager.createService(SearchApiService::class.java)

    private fun dao() = DorlaLioDatabase.getInstance(Utils.getApp()).searchRecordDao()

    override fun requestHot(): Observable<ResponseBody> = service().requestHot(DorlaLioUtils.getRegionCode())

    override fun saveSearchRecord(keyword: String) {
        // The uid is read on the calling thread before scheduling, so the record belongs to
        // whoever was signed in at call time.
        val uid = currentUid()
        Schedulers.single().scheduleDirect {
            // 已有的关键词只更新时间，移到最前
            val item = dao().querySearchRecordByKeyword(keyword, uid) ?: SearchRecordItem().also {
                it.keyword = keyword
                it.uid = uid
            }
            item.createTime = DorlaLioDateUtils.formatDate(System.currentTimeMillis(), DorlaLioDateUtils.defaultDateFormat)
            // An existing record keeps its keyword and uid and is written back with only its time
            // changed.
            dao().insertSearchRecord(item)
        }
    }

    override fun querySearchRecord(uid: Int?): Observable<MutableList<SearchRecordItem>> =
        Observable.fromCallable { dao().querySearchRecord(uid).blockingFirst().toMutableList() }
            .subscribeOn(Schedulers.single())

    override fun clearAllSearchRecord(uid: Int?): Observable<Boolean> =
        Observable.fromCallable {
            dao().deleteAllData(uid)
            // Emits true whenever deleteAllData returns; an exception from it goes to onError
            // instead.
            true
        }.subscribeOn(Schedulers.single())

    override fun getSearchQuick(keyword: String): Observable<ResponseBody> =
        service().getSearchQuick(keyword, DorlaLioUtils.getRegionCode())

    override fun getSearchProduct(params: HashMap<String, String>): Observable<ResponseBody> =
        service().getSearchProduct(params)

    override fun getSearchStore(params: HashMap<String, String>): Observable<ResponseBody> =
        service().getSearchStore(params)

    override fun querySearchWords(from: Int): Observable<SearchAdBean> = MainModel().requestSearchAd(from)

    override fun searchCount(id: Int, type: String): Observable<ResponseBody> = MainModel().searchCount(id, type)

    companion object {
        /** The signed-in user's key for the history; null when signed out. */
        fun currentUid(): Int? = DorlaLioUtils.getUid()?.hashCode()
    }
}
