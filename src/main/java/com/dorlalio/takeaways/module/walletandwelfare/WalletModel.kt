/*
 * Implements WalletContract.WalletModel by building a WalletApiService through DorlaLioHttpManager
 * on every call and returning its Observable unchanged. It keeps no state and does no parsing,
 * threading or error handling, leaving those to whoever subscribes.
 */
package com.dorlalio.takeaways.module.walletandwelfare

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.walletandwelfare.api.WalletApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap
import okhttp3.ResponseBody

class WalletModel : WalletContract.WalletModel{
    /**
     * Both status and params are passed straight through to the service.
     */
    override fun listRedPackets(status: Int, params: HashMap<String, Long>): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(WalletApiService::class.java).listRedPackets(status, params)
    }

    /**
     * The region code is read from DorlaLioUtils on each call, so a region change applies to the
     * next request; getRedPacketAndCoupon does the same.
     */
    override fun getBalanceInfo(): Observable<ResponseBody> {
        val regionCode = DorlaLioUtils.getRegionCode()
        return DorlaLioHttpManager.createService(WalletApiService::class.java).getBalance(regionCode)
    }

    override fun getBalanceList(params: HashMap<String, String>): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(WalletApiService::class.java).getBalanceList(params)
    }

    override fun getRedPacketAndCoupon(): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(WalletApiService::class.java).getRedPacketCoupon(DorlaLioUtils.getRegionCode())
    }

    /**
     * Unlike getBalanceInfo, this request carries no region code.
     */
    override fun getBalanceAll(): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(WalletApiService::class.java).getBalanceAllList()
    }

    override fun getCouponList(status: Int, params: HashMap<String, Long>): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(WalletApiService::class.java).getCoupList(status, params)
    }

    override fun getUserPoint(): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(WalletApiService::class.java).getUserPoint()
    }

    override fun getUserPointList(params: HashMap<String, Long>): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(WalletApiService::class.java).getUserPointList(params)
    }

    /**
     * Uses the getRegionCode overload that takes 0, and passes 0 as the first argument of
     * getLuckyPoint.
     */
    override fun getLuckyPointList(): Observable<ResponseBody> {
        val regionCode = DorlaLioUtils.getRegionCode(0)
        return DorlaLioHttpManager.createService(WalletApiService::class.java).getLuckyPoint(0, regionCode)
    }
}
