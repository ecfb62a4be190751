/*
 * Builds each ranking request from a freshly created service: rankings, time and stations go
 * through RankingApiService, while store categories come from StoreApiService.
 */
package com.dorlalio.takeaways.module.ranking

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.ranking.api.RankingApiService
import com.dorlalio.takeaways.module.store.api.StoreApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * Network layer of the rankings; every call returns the raw response body.
 */
class RankingModel : RankingContract.RankingModel {

    /**
     * A new service object per call; this class keeps no instance between requests.
     */
    private fun service() = DorlaLioHttpManager.createService(RankingApiService::class.java)

    override fun requestRankingList(query: Map<String, String>): Observable<ResponseBody> =
        service().requestRankingList(query)

    override fun requestRankingTime(): Observable<ResponseBody> = service().requestRankingTime()

    /**
     * Stations and store categories are both scoped to the current region code.
     */
    override fun requestStationInfo(): Observable<ResponseBody> =
        service().requestRankingStationInfo(DorlaLioUtils.getRegionCode())

    override fun requestStoreCategory(): Observable<ResponseBody> =
        DorlaLioHttpManager.createService(StoreApiService::class.java)
            .requestStoreCategory(DorlaLioUtils.getRegionCode())
}
