/*
 * Provides the order-detail model: each method maps one contract call onto a single
 * OrderApiService endpoint and returns its Observable without subscribing, so each request starts
 * only when the caller subscribes.
 */
package com.dorlalio.takeaways.module.order.detail

import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.order.api.OrderApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils

import io.reactivex.rxjava3.core.Observable

import java.util.HashMap

import okhttp3.ResponseBody

/**
 * Each call builds its service through DorlaLioHttpManager.createService, and only requestOrderDetail
 * parses the body; the others return the raw ResponseBody for the caller to decode.
 */
class OrderDetailModel : OrderDetailContract.OrderDetailBaseModel {
    override fun requestOrderDetail(orderNo: String): Observable<OrderInfoBean> {
        return DorlaLioHttpManager.createService(OrderApiService::class.java)
                .getOrderDetail(orderNo)
                .flatMap { body ->
                    val httpResult = object : HttpResultBuilder<OrderInfoBean>(body) {}.build()
                    // A successful result whose data is null still takes the error branch, so
                    // subscribers get either a non-null OrderInfoBean or an error, never an empty
                    // success.
                    if (httpResult.isSuccess() && httpResult.data != null) {
                        Observable.just(httpResult.data!!)
                    } else {
                        // An exception thrown inside the flatMap lambda reaches the subscriber as
                        // onError carrying this ServicesException, so the presenter handles
                        // server-side failures and network failures on the same error path.
                        throw ServicesException(httpResult.errorCode!!, httpResult.errorMessage)
                    }
                }
    }

    override fun requestOrderStatusList(orderNo: String): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(OrderApiService::class.java).requestOrderStatusList(orderNo)
    }

    override fun getRedPacketActivity(orderNo: String, storeId:Int): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(OrderApiService::class.java).getRedPacketActivity(orderNo, storeId)
    }

    override fun requestOverTime(orderNo: String): Observable<ResponseBody> {
        // The region code is read again on every call; getOrderOverTime takes it as a nullable
        // Long, and Retrofit leaves a null @Query value out of the URL.
        val regionCode = DorlaLioUtils.getRegionCode()
        return DorlaLioHttpManager.createService(OrderApiService::class.java).getOrderOverTime(orderNo, regionCode)
    }

    override fun rideLocation(riderId: Int, orderNo: String): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(OrderApiService::class.java).getRideLocation(riderId, orderNo)
    }

    override fun checkLuckyInfo(params: HashMap<String, Any>): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(OrderApiService::class.java).checkLuckyInfo(params)
    }

}
