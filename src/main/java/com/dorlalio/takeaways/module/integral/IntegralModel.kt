/*
 * Implements the model without keeping state: each call creates an `IntegralApiService` through
 * `DorlaLioHttpManager` and returns its unparsed response stream for the presenter to subscribe
 * to. Region codes are sent two ways. The sign-in info and exchange-list reads pass
 * `getRegionCode(0L)` as a direct argument. The sign and exchange posts put the no-argument
 * `getRegionCode()` into a `ParamsBuilder` body under `region_code`.
 */
package com.dorlalio.takeaways.module.integral

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.module.integral.api.IntegralApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

class IntegralModel : IntegralContract.IntegralModel {
    /**
     * 兑换使用积分优惠列表
     */
    override fun getExchangeRed(): Observable<ResponseBody> {
        // Uses the `0L` overload of `getRegionCode`, unlike the no-argument form used in the POST
        // bodies.
        val regionCode = DorlaLioUtils.getRegionCode(0L)
        return DorlaLioHttpManager.createService(IntegralApiService::class.java).getExchangeList(regionCode)
    }

    /**
     * 兑换使用积分优惠
     */
    override fun postExchange(id: Int?): Observable<ResponseBody> {
        // The body carries the coupon `id` and the region code together; `id` is passed to
        // `ParamsBuilder` even when null.
        val body = ParamsBuilder().add("id", id).add("region_code", DorlaLioUtils.getRegionCode()).build()
        return DorlaLioHttpManager.createService(IntegralApiService::class.java).postExchange(body)
    }

    /**
     * 获取赚取积分列表
     */
    override fun getEarnList(): Observable<ResponseBody> {
        // Only this request sends no region code and no parameters.
        return DorlaLioHttpManager.createService(IntegralApiService::class.java).getEarnList()
    }

    /**
     * 获取签到信息
     */
    override fun getSignInFor(): Observable<ResponseBody> {
        val regionCode = DorlaLioUtils.getRegionCode(0L)
        return DorlaLioHttpManager.createService(IntegralApiService::class.java).getSigInList(regionCode)
    }

    /**
     * 签到
     */
    override fun postSign(): Observable<ResponseBody> {
        val body = ParamsBuilder().add("region_code", DorlaLioUtils.getRegionCode()).build()
        return DorlaLioHttpManager.createService(IntegralApiService::class.java).postSign(body)
    }

    /**
     * 获取用户积分更改记录
     */
    override fun getPositList(map: HashMap<String, Long>): Observable<ResponseBody> {
        // The caller's map is forwarded unchanged, so the presenter chooses every key.
        return DorlaLioHttpManager.createService(IntegralApiService::class.java).getPostDetail(map)
    }


}
