/*
 * Passes each coupon request straight to a freshly created CouponsApiService and returns the raw
 * body without parsing. The three calls that send data build their body with ParamsBuilder.
 */
package com.dorlalio.takeaways.module.coupons

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.module.coupons.api.CouponsApiService
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class CouponsModel : CouponsContract.CouponModel {

    private fun service() = DorlaLioHttpManager.createService(CouponsApiService::class.java)

    /**
     * getCouponsList maps onto getStoreCoupons, so the names differ between the model and the
     * service.
     */
    override fun getCouponsList(storeId: Int): Observable<ResponseBody> = service().getStoreCoupons(storeId)

    override fun getStorePromotion(storeId: Int): Observable<ResponseBody> = service().getStorePromotion(storeId)

    override fun getStoreCollection(storeId: Int): Observable<ResponseBody> = service().getStoreCollection(storeId)

    override fun getStoreSkyFallPacket(storeId: Int?): Observable<ResponseBody> = service().getStoreSkyFall(storeId)

    /**
     * post and patch send the same body, a single group field, to the same store path; only the
     * HTTP method differs.
     */
    override fun postStoreSkyFallPacket(storeId: Int?, group: String?): Observable<ResponseBody> =
        service().postStoreSkyFall(storeId, ParamsBuilder().add("group", group).build())

    override fun patchStoreSkyFallPacket(storeId: Int?, group: String?): Observable<ResponseBody> =
        service().patchStoreSkyFall(storeId, ParamsBuilder().add("group", group).build())

    // 领取优惠券
    override fun receiveCoupon(couponId: Int?): Observable<ResponseBody> =
        service().receiveCoupon(ParamsBuilder().add("id", couponId).build())
}
