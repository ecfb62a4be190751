/*
 * Declares the contract for the order submission screen. The model exposes network calls, each
 * returning an RxJava Observable. The view supplies the current address, delivery type, delivery
 * time, self-pickup state and computed totals. The abstract presenter is built from one view and
 * one model through BasePresenter and declares the operations that connect them. Results reach the
 * view through the single requestSubmitOrderDataResult callback, whose integer what argument fits
 * the RESULT_CODE constants in the companion object.
 */
package com.dorlalio.takeaways.module.submit_order

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.common.CommonBean
import com.dorlalio.takeaways.bean.order.OrderDiscount
import com.dorlalio.takeaways.bean.pay.PayChannel
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.submit_order.Fee
import com.dorlalio.takeaways.bean.submit_order.OverTimeRule
import com.dorlalio.takeaways.bean.submit_order.SubmitOrder
import com.dorlalio.takeaways.bean.submit_order.UpdateRedPacketOrCouponResult
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

interface SubmitOrderContract {

    /**
     * The codes are distinct but not contiguous (1, 2, 5, 6, 7, 10, 12 to 15), so a new code must
     * take an unused value or a receiver switching on them would confuse two results.
     */
    companion object {
        const val RESULT_CODE_ORDER_INFO = 1
        const val RESULT_CODE_BAD_WEATHER = 2
        const val RESULT_CODE_DISCOUNT_INFO = 5
        const val RESULT_CODE_UPDATE_RED_PACKET = 6                // 改变红包处理回调
        const val RESULT_CODE_UPDATE_COUPON = 7                     // 改变优惠券处理回调
        const val RESULT_CODE_COUNT_PAY_PRICE = 10                  // 计算总价回调
        const val RESULT_CODE_OVERTIME = 12                         // 超时费提示
        const val RESULT_CODE_DELIVERY_FEE = 13                     // 配送费变化通知
        const val RESULT_CODE_UPDATE_OVERTIME = 14                  // 更新超时规则
        const val RESULT_CODE_RESET_ADDRESS = 15                    // 重置地址
    }

    interface SubmitOrderModel : BaseModel {
        fun requestFee(storeId: Int, lat: Double, lng: Double, deliveryTime: Long): Observable<Fee>
        fun exchangeRedPacket(params: Map<String, Any>): Observable<ResponseBody>
        /**
         * updateRedPacket and updateCoupon share parameter types but put the id being changed
         * first, so redPacketId and couponId swap places between them; as both are Int, a swapped
         * argument still compiles.
         */
        fun updateRedPacket(redPacketId: Int, storeId: Int, couponId: Int, isSelfPick: Boolean,
                            lat: Double, lng: Double, deliveryTime: Long): Observable<UpdateRedPacketOrCouponResult>
        fun updateCoupon(couponId: Int, storeId: Int, redPacketId: Int, isSelfPick: Boolean,
                         lat: Double, lng: Double, deliveryTime: Long): Observable<UpdateRedPacketOrCouponResult>
        fun postConfirmOrder(mapParams: Map<String, Any?>): Observable<SubmitOrder>
        fun requestAllDiscount(storeId: Int, params: HashMap<String, String>): Observable<OrderDiscount>
        fun requestOverTime(storeId: Int, redPacketId: Int, couponId: Int, lat: Double, lng: Double, regionCode: Long,
                            deliveryTime: Long, deliveryType: Int): Observable<OverTimeRule>
        /**
         * Every argument is nullable here and in postTogetherOrderDraft, so null can reach the
         * request body.
         */
        fun postOrderDraft(orderNo: String?, storeId: Int?, storeName: String?,
                           bagList: List<CartBagBean>?) : Observable<SubmitOrder>
        fun postTogetherOrderDraft(orderNo: String?, storeId: Int?, storeName: String?, bagList: List<CartBagBean>?): Observable<SubmitOrder>
        fun getOrderDraftInfo(storeId: Int, orderNo: String, isTogetherOrder: Boolean): Observable<SubmitOrder>
    }

    interface SubmitOrderView : BaseView {
        fun countTotalFee(isContainDelivery: Boolean = true, digits: Int = 2, rateValue: Boolean = true): Double
        fun getAddressInfo(): AddressInfo?
        fun getDeliverType(): Int
        fun getDeliverTime(): Long
        fun isPickSelf(): Boolean
        /**
         * Single result channel: what selects the kind of result, while data and extra are
         * untyped, so each receiver must cast them to the type that matches the code.
         */
        fun requestSubmitOrderDataResult(what: Int, data: Any?, extra: Any?)
        fun resetDeliveryTime()
    }

    abstract class Presenter(v: SubmitOrderView, m: SubmitOrderModel)
        : BasePresenter<SubmitOrderView, SubmitOrderModel>(v,m) {

        abstract fun requestSubmitOrderData(store: Store, orderNo: String, isTogetherOrder: Boolean)
        abstract fun requestFee(storeId: Int?, addressInfo: AddressInfo?, arrivedTime: Long)
        abstract fun exchangeRedPacket(params: Map<String, Any>, callback: (CommonBean?) -> Unit)
        /**
         * Takes both redPacketId and currentRedPacketId, and updateCode defaults to false;
         * updateCoupon has the matching currentCouponId but no such flag.
         */
        abstract fun updateRedPacket(storeId: Int, redPacketId: Int, couponId: Int,
                                     currentRedPacketId: Int, updateCode: Boolean = false)
        abstract fun updateCoupon(storeId: Int, redPacketId: Int, couponId: Int, currentCouponId: Int)
        abstract fun postConfirmOrder(submitOrder: SubmitOrder?, addressInfo: AddressInfo?,
                                      mapParams: Map<String, Any?>, payChannel: PayChannel?)
        abstract fun refreshAllDiscounts(storeId: Int?, redPacketId: Int = 0, couponId: Int = 0)
        /**
         * resetAddressWhenFail defaults to false, so only callers that pass true ask for the
         * address to be reset on failure.
         */
        abstract fun refreshInfoAwesome(submitOrder: SubmitOrder?, deliveryType: Int,
                                        addressInfo: AddressInfo?, couponId: Int, redPacketId: Int,
                                        resetAddressWhenFail: Boolean = false)
        /**
         * haveSelectAddress defaults to true while addressInfo stays nullable, so the two are
         * given independently.
         */
        abstract fun requestOverTime(storeId: Int, addressInfo: AddressInfo?, arrivedTime: Long,
                                     currentRedPacketId: Int, couponId: Int, deliveryType: Int,
                                     haveSelectAddress: Boolean = true)
        /**
         * isTakeaway has no default and comes after the defaulted ids, so callers that skip
         * redPacketId or couponId must pass it by name.
         */
        abstract fun changeDeliveryMethod(store: Store, addressInfo: AddressInfo?,
                                          arrivedTime: Long, redPacketId: Int = 0,
                                          couponId: Int = 0, isTakeaway: Boolean)
    }
}
