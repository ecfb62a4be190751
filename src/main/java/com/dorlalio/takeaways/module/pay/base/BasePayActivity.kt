/*
 * Base activity for payment screens. It reads the PayInfo parcelable from the "data" intent extra
 * and builds its presenter in createPresenter. In onPostCreate it asks for the order detail,
 * refreshes the pay price and currency from the result, and then calls the afterRequestOrderDetail
 * hook. toPay and getRequestChannelParams build on the same PayInfo.
 */
package com.dorlalio.takeaways.module.pay.base

import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.dorlalio.library.base.utils.GpsPermissionUtil
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.pay.PayChannel
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.pay.PayResultEvent
import com.dorlalio.takeaways.module.pay.helper.PayHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.getCurrentCurrencyCode

abstract class BasePayActivity<VB : ViewBinding> :
    DorlaLioActivity<BasePayContract.Presenter, VB>(),
    BasePayContract.BasePayView {

    protected val payInfo: PayInfo? by lazy {
        intent.getParcelableExtra("data")
    }

    /**
     * The value is fixed at first read, and it becomes "" when no PayInfo was passed.
     */
    protected val orderNo: String by lazy {
        payInfo?.orderNo ?: ""
    }

    protected val businessType: Int by lazy {
        payInfo?.businessType ?: 1
    }

    /**
     * This is a getter, not lazy, so it picks up the price that onPostCreate writes back into
     * payInfo.
     */
    protected val payPrice: Double
        get() {
            return payInfo?.payPrice ?: 0.0
        }

    private lateinit var basePayPresenter: BasePayPresenter

    override fun createPresenter(): BasePayContract.Presenter {
        basePayPresenter = BasePayPresenter(this)
        return basePayPresenter
    }

    protected var orderInfoBean: OrderInfoBean? = null

    override fun payResult(event: PayResultEvent): Boolean {
        return false
    }

    /**
     * When PayInfo is present, the order detail screen opens before the normal back handling runs.
     */
    override fun back(){
        payInfo?.let {
            PayHelper.toOrderDetail(this, it)
        }
        super.back()
    }

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.online_pay)
    }

    override fun initData() {

    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate, so subclass setup is already done. The from value of payInfo is
        // passed as the type, with 0 used when it is missing.
        getPresenter().requestOrderDetail(orderNo, payInfo?.from ?: 0) {
            orderInfoBean = it
            if (it != null){
                //更新一下支付金额
                payInfo?.payPrice = it.formatPriceValueByNoSymbol(it.total_pay_price) ?: payPrice
                payInfo?.currency_code = getCurrentCurrencyCode()
            }
            // The hook runs even when the order detail is null, so subclasses must handle a
            // missing orderInfoBean.
            afterRequestOrderDetail()
        }
    }

    open fun afterRequestOrderDetail(){
    }

    protected fun needRequestOrderDetail() = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns silently when either PayInfo or the channel is null. orderInfoBean is still null if
     * the order detail has not arrived yet.
     */
    fun toPay(payChannel: PayChannel?) {
        val payInfo = payInfo ?: return
        payChannel ?: return
        getPresenter().toPay(payInfo, payChannel, orderInfoBean)
    }

    protected fun getRequestChannelParams(): Map<String, String> {
        return PayHelper.buildRequestPayChannelParams(orderNo, payPrice, 1).apply {
            // Without location permission, both coordinates are sent as "0". With permission, the
            // real coordinates are sent, with 0.0 as the fallback passed in.
            if (!GpsPermissionUtil.hasLocationPermission31(this@BasePayActivity)) {
                this["trust_lat"] = "0"
                this["trust_lng"] = "0"
            } else {
                this["trust_lat"] = DorlaLioUtils.getRealLat(0.0).toString()
                this["trust_lng"] = DorlaLioUtils.getRealLng(0.0).toString()
            }
            // This is set after the helper builds the map, so it overrides any business_type value
            // the helper already put there.
            this["business_type"] = businessType.toString()
        }
    }
}
