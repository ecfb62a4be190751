/*
 * Runs the submit-order page. It loads the order draft first, then starts separate fee, overtime,
 * bad-weather and discount requests. Each result goes back to the view through result() with a
 * numeric code. Address, pick-up flag and delivery time are read from the view each time a request
 * is made, and are not cached here. The parallel requests are subscribed separately, so their
 * results may reach the view in any order. Confirming the order opens the pay screen and closes
 * this page.
 */
package com.dorlalio.takeaways.module.submit_order

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.common.BadWeather
import com.dorlalio.takeaways.bean.common.CommonBean
import com.dorlalio.takeaways.bean.order.OrderDiscount
import com.dorlalio.takeaways.bean.pay.PayChannel
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.submit_order.Fee
import com.dorlalio.takeaways.bean.submit_order.OverTimeRule
import com.dorlalio.takeaways.bean.submit_order.SubmitOrder
import com.dorlalio.takeaways.bean.submit_order.UpdateRedPacketOrCouponResult
import com.dorlalio.takeaways.http.DorlaLioCommonObserver
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.module.common.CommonModel
import com.dorlalio.takeaways.module.pay.ui.SubmitOrderPayActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils

/**
 * 提交订单：草稿、配送费、优惠（红包/优惠券/满减）、超时规则、下单后进入支付页
 * 结果通过 requestSubmitOrderDataResult 回给页面（代码见 SubmitOrderContract）
 */
class SubmitOrderPresenter(v: SubmitOrderContract.SubmitOrderView) :
    SubmitOrderContract.Presenter(v, SubmitOrderModel()) {

    /**
     * Created on first use. Only the bad-weather request uses it.
     */
    private val commonModel by lazy { CommonModel() }

    /**
     * Falls back to the device location when there is no address, so pick-up orders still send
     * coordinates.
     */
    private fun lat(addressInfo: AddressInfo?): Double = addressInfo?.lat ?: DorlaLioUtils.getRealLat()

    private fun lng(addressInfo: AddressInfo?): Double = addressInfo?.lng ?: DorlaLioUtils.getRealLng()

    /**
     * All page updates go through this one view callback. data and extra default to null, so
     * signal-only codes such as RESULT_CODE_COUNT_PAY_PRICE carry nothing.
     */
    private fun result(what: Int, data: Any? = null, extra: Any? = null) {
        mView?.requestSubmitOrderDataResult(what, data, extra)
    }

    override fun requestSubmitOrderData(store: Store, orderNo: String, isTogetherOrder: Boolean) {
        mModel.getOrderDraftInfo(store.store_id, orderNo, isTogetherOrder)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<SubmitOrder>(true, true, mView) {
                override fun onSuccess(t: SubmitOrder?) {
                    // ORDER_INFO is sent before any check, so a null draft also reaches the view.
                    result(SubmitOrderContract.RESULT_CODE_ORDER_INFO, t)
                    // A draft without an order number stops here. No address and no follow-up
                    // requests are sent for it.
                    if (t == null || t.order_no.isNullOrEmpty()) return
                    // 默认地址：草稿里门店带回的用户地址
                    val addressInfo = t.store?.user_address ?: store.user_address
                    if (addressInfo != null) {
                        // The address is sent under result code 3.
                        result(3, addressInfo)
                    }
                    // Coupon and red packet start at 0. Delivery type and address are read back
                    // from the view after the code-3 result has gone out, not taken from
                    // addressInfo.
                    refreshInfoAwesome(t, mView.getDeliverType(), mView.getAddressInfo(), 0, 0)
                }

                override fun onFail(code: Int, message: String?) {
                    // Failure reuses the success code with null data, so the view has to treat
                    // null as a failed load.
                    result(SubmitOrderContract.RESULT_CODE_ORDER_INFO, null)
                }
            })
    }

    override fun requestFee(storeId: Int?, addressInfo: AddressInfo?, arrivedTime: Long) {
        // Returns with no callback when there is no store or address. This public path never asks
        // for an address reset.
        if (storeId == null || addressInfo == null) return
        requestFee(storeId, addressInfo, arrivedTime, false)
    }

    private fun requestFee(storeId: Int, addressInfo: AddressInfo, arrivedTime: Long, resetAddressWhenFail: Boolean) {
        mModel.requestFee(storeId, addressInfo.lat, addressInfo.lng, arrivedTime)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<Fee>(true, false, mView) {
                override fun onSuccess(t: Fee?) {
                    // The address goes along as extra, so the view can tell which address this fee
                    // was worked out for.
                    result(SubmitOrderContract.RESULT_CODE_DELIVERY_FEE, t, addressInfo)
                }

                override fun onFail(code: Int, message: String?) {
                    // RESET_ADDRESS is sent only when the caller asked for it. Otherwise a failure
                    // is silent.
                    if (resetAddressWhenFail) result(SubmitOrderContract.RESULT_CODE_RESET_ADDRESS)
                }
            })
    }

    private fun requestBadWeather(storeId: Int, addressInfo: AddressInfo?, arrivedTime: Long, submitOrder: SubmitOrder?) {
        // Uses fallback coordinates, so it runs even without an address. There is no onFail
        // override, and submitOrder rides along as extra.
        commonModel.requestBadWeather(storeId, lat(addressInfo), lng(addressInfo), arrivedTime)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<BadWeather>(false, false, mView) {
                override fun onSuccess(t: BadWeather?) {
                    result(SubmitOrderContract.RESULT_CODE_BAD_WEATHER, t, submitOrder)
                }
            })
    }

    override fun exchangeRedPacket(params: Map<String, Any>, callback: (CommonBean?) -> Unit) {
        mModel.exchangeRedPacket(params)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<CommonBean>(true, true, mView) {
                override fun onSuccess(t: CommonBean?) {
                    callback(t)
                }

                override fun onFail(code: Int, message: String?) {
                    // Failure gives null, the same as a successful call whose body is null.
                    callback(null)
                }
            })
    }

    /**
     * Example: currentRedPacketId 12 and a tap on 12 with updateCode false gives checkId 0. With
     * updateCode true, checkId stays 12.
     */
    override fun updateRedPacket(storeId: Int, redPacketId: Int, couponId: Int,
                                 currentRedPacketId: Int, updateCode: Boolean) {
        // 再次点击已选中的红包为取消选择（兑换得到的红包总是选中）
        val checkId = if (!updateCode && redPacketId == currentRedPacketId) 0 else redPacketId
        val addressInfo = mView.getAddressInfo()
        mModel.updateRedPacket(checkId, storeId, couponId, mView.isPickSelf(), lat(addressInfo), lng(addressInfo), mView.getDeliverTime())
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<UpdateRedPacketOrCouponResult>(true, true, mView) {
                override fun onSuccess(t: UpdateRedPacketOrCouponResult?) {
                    // Success and failure both send UPDATE_RED_PACKET with extra 1. Only the data
                    // differs, being null on failure.
                    result(SubmitOrderContract.RESULT_CODE_UPDATE_RED_PACKET, t, 1)
                }

                override fun onFail(code: Int, message: String?) {
                    result(SubmitOrderContract.RESULT_CODE_UPDATE_RED_PACKET, null, 1)
                }
            })
    }

    /**
     * There is no updateCode flag here. Example: currentCouponId 5 and a tap on 5 gives 0, while a
     * tap on 7 gives 7.
     */
    override fun updateCoupon(storeId: Int, redPacketId: Int, couponId: Int, currentCouponId: Int) {
        // 再次点击已选中的优惠券为取消选择
        val checkId = if (couponId == currentCouponId) 0 else couponId
        val addressInfo = mView.getAddressInfo()
        mModel.updateCoupon(checkId, storeId, redPacketId, mView.isPickSelf(), lat(addressInfo), lng(addressInfo), mView.getDeliverTime())
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<UpdateRedPacketOrCouponResult>(true, true, mView) {
                override fun onSuccess(t: UpdateRedPacketOrCouponResult?) {
                    result(SubmitOrderContract.RESULT_CODE_UPDATE_COUPON, t, 1)
                }

                override fun onFail(code: Int, message: String?) {
                    result(SubmitOrderContract.RESULT_CODE_UPDATE_COUPON, null, 1)
                }
            })
    }

    override fun postConfirmOrder(submitOrder: SubmitOrder?, addressInfo: AddressInfo?,
                                  mapParams: Map<String, Any?>, payChannel: PayChannel?) {
        mModel.postConfirmOrder(mapParams)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<SubmitOrder>(true, true, mView) {
                override fun onSuccess(t: SubmitOrder?) {
                    // Prefers the order number from the response and falls back to the draft's. If
                    // both are null, nothing opens and the page stays.
                    val orderNo = t?.order_no ?: submitOrder?.order_no ?: return
                    val payInfo = PayInfo().also {
                        it.orderNo = orderNo
                        // Only a Double counts. Any other type under total_pay_price, such as a
                        // String, gives 0.0.
                        it.payPrice = mapParams["total_pay_price"] as? Double ?: 0.0
                        it.currency_code = submitOrder?.store?.currency_code
                        it.from = PayInfo.FROM_SUBMIT_ORDER
                        // When no channel is given, PayInfo keeps its own default payMethod.
                        if (payChannel != null) it.payMethod = payChannel
                    }
                    val activity = mView.getActivityOrContext()
                    SubmitOrderPayActivity.start(activity, payInfo)
                    // The context is taken and the pay screen started before this page is closed.
                    mView.killMySelf()
                }
            })
    }

    /**
     * With no store id, nothing is requested.
     */
    override fun refreshAllDiscounts(storeId: Int?, redPacketId: Int, couponId: Int) {
        storeId ?: return
        val addressInfo = mView.getAddressInfo()
        // Every value is sent as a string. Example: a pick-up order with coupon 0 sends
        // is_self_pick_up "1" and coupon_id "0".
        val params = hashMapOf(
            "redpacket_id" to redPacketId.toString(),
            "coupon_id" to couponId.toString(),
            "is_self_pick_up" to (if (mView.isPickSelf()) "1" else "0"),
            "expected_time" to mView.getDeliverTime().toString(),
            "lat" to lat(addressInfo).toString(),
            "lng" to lng(addressInfo).toString()
        )
        mModel.requestAllDiscount(storeId, params)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<OrderDiscount>(true, false, mView) {
                override fun onSuccess(t: OrderDiscount?) {
                    result(SubmitOrderContract.RESULT_CODE_DISCOUNT_INFO, t)
                    // The price is recalculated only after the discount data has been delivered. A
                    // failure sends neither code.
                    result(SubmitOrderContract.RESULT_CODE_COUNT_PAY_PRICE)
                }
            })
    }

    override fun refreshInfoAwesome(submitOrder: SubmitOrder?, deliveryType: Int,
                                    addressInfo: AddressInfo?, couponId: Int, redPacketId: Int,
                                    resetAddressWhenFail: Boolean) {
        // With no store id in the draft, none of the follow-up requests run.
        val storeId = submitOrder?.storeId ?: return
        val arrivedTime = mView.getDeliverTime()
        // Pick-up is read from the view, not from deliveryType. deliveryType only reaches the
        // overtime query.
        if (addressInfo != null && !mView.isPickSelf()) {
            requestFee(storeId, addressInfo, arrivedTime, resetAddressWhenFail)
            requestOverTime(storeId, addressInfo, arrivedTime, redPacketId, couponId, deliveryType)
        }
        // Weather and discounts run for every order, with or without an address. Fee and overtime
        // need delivery and an address.
        requestBadWeather(storeId, addressInfo, arrivedTime, submitOrder)
        refreshAllDiscounts(storeId, redPacketId, couponId)
    }

    override fun requestOverTime(storeId: Int, addressInfo: AddressInfo?, arrivedTime: Long,
                                 currentRedPacketId: Int, couponId: Int, deliveryType: Int,
                                 haveSelectAddress: Boolean) {
        // 选地址的流程里没有地址时不查询，其它时候按定位查询
        if (haveSelectAddress && addressInfo == null) return
        // When no address was chosen outside the address flow, the query uses the device location
        // and the region code from DorlaLioUtils. There is no onFail override.
        mModel.requestOverTime(storeId, currentRedPacketId, couponId, lat(addressInfo), lng(addressInfo),
            DorlaLioUtils.getRegionCode(), arrivedTime, deliveryType)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<OverTimeRule>(false, false, mView) {
                override fun onSuccess(t: OverTimeRule?) {
                    result(SubmitOrderContract.RESULT_CODE_OVERTIME, t)
                }
            })
    }

    override fun changeDeliveryMethod(store: Store, addressInfo: AddressInfo?, arrivedTime: Long,
                                      redPacketId: Int, couponId: Int, isTakeaway: Boolean) {
        // Discounts are refreshed for both delivery methods. Pick-up does nothing further here.
        refreshAllDiscounts(store.store_id, redPacketId, couponId)
        if (isTakeaway) {
            if (addressInfo != null) requestFee(store.store_id, addressInfo, arrivedTime, false)
            // Overtime is not queried directly. The view gets UPDATE_OVERTIME and decides what to
            // do, and it gets this even when there is no address.
            result(SubmitOrderContract.RESULT_CODE_UPDATE_OVERTIME)
        }
    }
}
