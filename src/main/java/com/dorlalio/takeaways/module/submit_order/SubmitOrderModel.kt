/*
 * Implements the order submission model. Each method builds its request, either a ParamsBuilder
 * body or typed arguments, and calls SubmitOrderApiService from a service that DorlaLioHttpManager
 * creates on every call. Every call except exchangeRedPacket passes its response through an
 * anonymous HttpResultBuilder. flatMap then emits the data only when the result is successful and
 * the data is non-null; otherwise it throws ServicesException, which RxJava delivers as onError.
 * The draft methods read the device location, and the coupon, red packet and discount methods read
 * the region code, from DorlaLioUtils at call time; requestOverTime takes its region code from the
 * caller.
 */
package com.dorlalio.takeaways.module.submit_order

import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.order.OrderDiscount
import com.dorlalio.takeaways.bean.submit_order.Fee
import com.dorlalio.takeaways.bean.submit_order.OverTimeRule
import com.dorlalio.takeaways.bean.submit_order.SubmitOrder
import com.dorlalio.takeaways.bean.submit_order.UpdateRedPacketOrCouponResult
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.submit_order.api.SubmitOrderApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.currentTime
import com.dorlalio.takeaways.utils.toRequestBody
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class SubmitOrderModel : SubmitOrderContract.SubmitOrderModel {

    /**
     * 订单草稿
     */
    override fun postOrderDraft(order_no: String?, storeId: Int?, storeName: String?,
                                bagList: List<CartBagBean>?): Observable<SubmitOrder> {
        // createSubmitData converts the cart bags into the value sent as bags; a null list is
        // passed straight to it.
        val params  = SubmitOrderHelper.createSubmitData(bagList)
        // getLocationInfo is called once per coordinate, so when it returns null both lng and lat
        // are added as null; time records when the body is built, not when it is sent.
        val body = ParamsBuilder()
            .add("order_no", order_no)
            .add("store_id", storeId)
            .add("name", storeName)
            .add("bags", params)
            .add("lng", DorlaLioUtils.getLocationInfo()?.longitude)
            .add("lat", DorlaLioUtils.getLocationInfo()?.latitude)
            .add("time", currentTime())
            .build()
        // The empty object body makes an anonymous subclass of HttpResultBuilder<SubmitOrder>, so
        // the type argument is kept in the subclass's generic superclass signature rather than
        // erased.
        return DorlaLioHttpManager.createService(SubmitOrderApiService::class.java)
            .postOrderDraft(body)
            .flatMap { object : HttpResultBuilder<SubmitOrder>(it) {}.build().let { result ->
                if(result.isSuccess() && result.data != null) {
                    // Reached only when isSuccess is true and data is non-null; any other result
                    // ends the stream with an error instead of emitting.
                    Observable.just(result.data)
                } else throw ServicesException(result!!.errorCode!!, result.errorMessage)
            }}
    }

    /**
     * 获取订单草稿详情信息
     */
    override fun getOrderDraftInfo(storeId: Int, orderNo: String,
                                   isTogetherOrder: Boolean): Observable<SubmitOrder> {
        // The together-order flag is sent as 1 or 0, and the unwrapping below is the same as in
        // postOrderDraft.
        return DorlaLioHttpManager.createService(SubmitOrderApiService::class.java)
            .getOrderDraftInfo(storeId, orderNo, if (isTogetherOrder) 1 else 0)
            .flatMap { object : HttpResultBuilder<SubmitOrder>(it) {}.build().let { result ->
                if(result.isSuccess() && result.data != null) {
                    Observable.just(result.data)
                } else throw ServicesException(result!!.errorCode!!, result.errorMessage)
            }}
    }

    /**
     * No HttpResultBuilder check runs here: any ResponseBody the service yields is emitted as is,
     * so the caller must read the body and judge success itself.
     */
    override fun exchangeRedPacket(params: Map<String, Any>): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(SubmitOrderApiService::class.java)
            .exchangeRedPacket(params.toRequestBody())
    }

    /**
     * 根据优惠券计算最优惠券提示
     */
    override fun updateCoupon(couponId: Int, storeId: Int, redPacketId: Int, isSelfPick: Boolean,
                              lat: Double, lng: Double, deliveryTime: Long): Observable<UpdateRedPacketOrCouponResult> {
        // The region code comes from DorlaLioUtils, not from the caller, so coupon recalculation
        // follows the app's current region.
        val regionCode = DorlaLioUtils.getRegionCode()
        // isSelfPick is sent as 1 or 0, and the service receives couponId, storeId, redPacketId,
        // regionCode, lat, lng, the self-pick flag and deliveryTime in that order.
        return DorlaLioHttpManager.createService(SubmitOrderApiService::class.java)
            .updateCoupon(couponId, storeId, redPacketId, regionCode, lat, lng,
                if (isSelfPick) 1 else 0, deliveryTime)
            .flatMap { object : HttpResultBuilder<UpdateRedPacketOrCouponResult>(it) {}.build().let { result ->
                if(result.isSuccess() && result.data != null) {
                    Observable.just(result.data)
                } else throw ServicesException(result!!.errorCode!!, result.errorMessage)
            }}
    }

    /**
     * 根据红包计算最优优惠券提示
     */
    override fun updateRedPacket(redPacketId: Int, storeId: Int, couponId: Int, isSelfPick: Boolean,
                                 lat: Double, lng: Double, deliveryTime: Long): Observable<UpdateRedPacketOrCouponResult> {
        // Read on each call, as in updateCoupon, so both recalculations use the same current
        // region.
        val regionCode = DorlaLioUtils.getRegionCode()
        return DorlaLioHttpManager.createService(SubmitOrderApiService::class.java)
            .updateRedPacket(redPacketId, storeId, couponId, regionCode, lat, lng,
                if (isSelfPick) 1 else 0, deliveryTime)
            .flatMap { object : HttpResultBuilder<UpdateRedPacketOrCouponResult>(it) {}.build().let { result ->
                if(result.isSuccess() && result.data != null) {
                    Observable.just(result.data)
                } else throw ServicesException(result!!.errorCode!!, result.errorMessage)
            }}
    }

    override fun postConfirmOrder(mapParams: Map<String, Any?>): Observable<SubmitOrder> {
        // Copies every caller entry in the map's iteration order, then adds time last, stamped
        // when the body is built.
        val body = ParamsBuilder()
            .apply { mapParams.forEach { (key, value) -> add(key, value) } }
            .add("time", currentTime())
            .build()
        return DorlaLioHttpManager.createService(SubmitOrderApiService::class.java)
            .postConfirmOrder(body)
            .flatMap { object : HttpResultBuilder<SubmitOrder>(it) {}.build().let { result ->
                if(result.isSuccess() && result.data != null) {
                    Observable.just(result.data)
                } else throw ServicesException(result!!.errorCode!!, result.errorMessage)
            }}
    }

    override fun requestFee(storeId: Int, lat: Double, lng: Double,
                            deliveryTime: Long): Observable<Fee> {
        // No region code or self-pick flag is sent: the fee request carries only the store, the
        // coordinates and the delivery time.
        return DorlaLioHttpManager.createService(SubmitOrderApiService::class.java)
            .requestFee(storeId, lat, lng, deliveryTime)
            .flatMap { object : HttpResultBuilder<Fee>(it) {}.build().let { result ->
                if(result.isSuccess() && result.data != null) {
                    Observable.just(result.data)
                } else throw ServicesException(result!!.errorCode!!, result.errorMessage)
            }}
    }

    override fun requestAllDiscount(storeId: Int, params: HashMap<String, String>): Observable<OrderDiscount> {
        val regionCode = DorlaLioUtils.getRegionCode()
        // Writes into the caller's HashMap, so the caller's map keeps region_code after the call,
        // and any region_code it already held is replaced.
        params["region_code"] = regionCode.toString()
        return DorlaLioHttpManager.createService(SubmitOrderApiService::class.java)
            .requestAllDiscount(storeId, params)
            .flatMap { object : HttpResultBuilder<OrderDiscount>(it) {}.build().let { result ->
                if(result.isSuccess() && result.data != null) {
                    // A missing error code becomes -1 here, so a failed result with no code throws
                    // ServicesException(-1, message).
                    Observable.just(result.data)
                } else throw ServicesException(result?.errorCode ?: -1, result.errorMessage)
            }}
    }

    override fun requestOverTime(storeId: Int, redPacketId: Int, couponId: Int, lat: Double, lng: Double,
                                 regionCode: Long, deliveryTime: Long, deliveryType: Int): Observable<OverTimeRule> {
        // The service takes deliveryType before deliveryTime, the reverse of this method's
        // parameter order; keep the two in step when editing either signature.
        return DorlaLioHttpManager.createService(SubmitOrderApiService::class.java)
            .requestOverTimeStore(storeId, redPacketId, couponId, lat, lng, regionCode, deliveryType, deliveryTime)
            .flatMap { object : HttpResultBuilder<OverTimeRule>(it) {}.build().let { result ->
                if(result.isSuccess() && result.data != null) {
                    // Uses the same -1 fallback as requestAllDiscount when the failed result has
                    // no error code.
                    Observable.just(result.data)
                } else throw ServicesException(result?.errorCode ?: -1, result.errorMessage)
            }}
    }

    /**
     * 拼团订单草稿
     */
    override fun postTogetherOrderDraft(orderNo: String?, storeId: Int?, storeName: String?,
                                        bagList: List<CartBagBean>?): Observable<SubmitOrder> {
        // createTogetherSubmitData shapes the bags for a group order in place of createSubmitData.
        val params  = SubmitOrderHelper.createTogetherSubmitData(bagList)
        // Sends is_cartpool as 1 and no order_no, which is what sets this body apart from
        // postOrderDraft's, though both post to the same postOrderDraft endpoint.
        val body = ParamsBuilder()
            .add("is_cartpool", 1)
            .add("store_id", storeId)
            .add("name", storeName)
            .add("bags", params)
            .add("lng", DorlaLioUtils.getLocationInfo()?.longitude)
            .add("lat", DorlaLioUtils.getLocationInfo()?.latitude)
            .add("time", currentTime())
            .build()
        return DorlaLioHttpManager.createService(SubmitOrderApiService::class.java)
            .postOrderDraft(body)
            .flatMap { object : HttpResultBuilder<SubmitOrder>(it) {}.build().let { result ->
                if(result.isSuccess() && result.data != null) {
                    Observable.just(result.data)
                } else throw ServicesException(result!!.errorCode!!, result.errorMessage)
            }}
    }
}
