/*
 * Holds the requests shared by the main screens. Each request gets MainApiService from
 * DorlaLioHttpManager and maps the raw ResponseBody through an HttpResultBuilder. The two order
 * lists go through parseList, which turns a failed result into a ServicesException and null data
 * into an empty list. The other requests fall back differently: the unread count and search words
 * give empty objects, the discount total throws, and the search count returns the raw body.
 */
package com.dorlalio.takeaways.module.main

import com.dorlalio.takeaways.bean.home.HomeDiscountAmount
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.message.MessageUnReadNum
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.search.SearchAdBean
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.main.api.MainApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * 首页、外卖页和主页面共用的请求
 */
class MainModel : MainContract.MainModel {

    /**
     * Each request asks DorlaLioHttpManager for the service again, so this model keeps no state.
     */
    private fun service() = DorlaLioHttpManager.createService(MainApiService::class.java)

    fun requestOrderPaid(): Observable<List<OrderInfoBean>> =
        service().requestOrderPaid().map { parseList(object : HttpResultBuilder<List<OrderInfoBean>>(it) {}) }

    fun requestOrderDelivery(): Observable<List<OrderInfoBean>> =
        service().requestOrderDelivery().map { parseList(object : HttpResultBuilder<List<OrderInfoBean>>(it) {}) }

    fun requestUnReadMessageNum(): Observable<MessageUnReadNum> =
        service().requestUnReadMessageNum().map {
            // isSuccess is not checked here. Null data gives an empty MessageUnReadNum, so the
            // stream still emits.
            object : HttpResultBuilder<MessageUnReadNum>(it) {}.build().data ?: MessageUnReadNum()
        }

    fun requestDiscountTotalAmount(): Observable<HomeDiscountAmount> =
        service().requestDiscountTotalAmount(DorlaLioUtils.getRegionCode()).map {
            val result = object : HttpResultBuilder<HomeDiscountAmount>(it) {}.build()
            // Missing data makes the stream fail with ServicesException, using error code -1 when
            // the result has none.
            result.data ?: throw ServicesException(result.errorCode ?: -1, result.errorMessage)
        }

    /**
     * from 1 首页 2 外卖；没有推荐词时发出空的 SearchAdBean
     */
    fun requestSearchAd(from: Int): Observable<SearchAdBean> =
        service().requestSearchAd(DorlaLioUtils.getRegionCode(), from).map {
            // Null data emits an empty SearchAdBean instead of an error.
            object : HttpResultBuilder<SearchAdBean>(it) {}.build().data ?: SearchAdBean()
        }

    fun searchCount(id: Int, type: String): Observable<ResponseBody> {
        // Builds the statistics body from the item id and the event type. The raw response is
        // returned unparsed.
        val body = ParamsBuilder()
            .add("id", id)
            .add("type", type)
            .build()
        return service().searchCount(body)
    }

    private fun <T> parseList(builder: HttpResultBuilder<List<T>>): List<T> {
        val result = builder.build()
        // A failed result becomes ServicesException, which reaches the subscriber's error
        // callback. A missing error code becomes -1.
        if (!result.isSuccess) {
            throw ServicesException(result.errorCode ?: -1, result.errorMessage)
        }
        // A successful result with null data gives an empty list, so callers never receive null.
        return result.data ?: emptyList()
    }
}
