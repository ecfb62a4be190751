/*
 * Shows a payment screen for the PayInfo passed in the intent, with the formatted pay price, a
 * header and the channel list with its cash and online-title sections hidden. initLogic sets up
 * the views from local data first. initData then loads the order detail, which may replace the
 * header, and the channel list. The confirm button pays through whichever online channel is
 * selected.
 */
package com.dorlalio.takeaways.module.pay.ui

import android.content.Context
import android.content.Intent
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.pay.PayResultEvent
import com.dorlalio.takeaways.databinding.ActivityCommonPayBinding
import com.dorlalio.takeaways.module.buried_point.PayBuriedPointHelper
import com.dorlalio.takeaways.module.pay.base.BasePayActivity
import com.dorlalio.takeaways.module.pay.helper.PayHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.toResString

class CommonPayActivity : BasePayActivity<ActivityCommonPayBinding>() {
    override fun createViewBinding() = ActivityCommonPayBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()

        setTitleValue(R.string.common_pay_title)

        get().onLinePayConfirm.setOnClickListener {
            // Drops rapid repeat taps so a double tap cannot start two payments.
            if (DorlaLioUtils.isFastClick()) {
                return@setOnClickListener
            }

            get().onLinePayChannel.getSelectPayChannel()?.let {
                PayBuriedPointHelper.clickPayAction(payInfo, it, orderInfoBean)
                toPay(it)
            }
        }

        // Gives the channel view the pay price, formatted for the payment currency by
        // formatRateValue with 4 as its second argument.
        PayHelper.setPayChannelMiniPriceMonitor(
            payPrice.formatRateValue(payInfo?.currency_code, 4),
            get().onLinePayChannel
        )

        with(get().onLinePayChannel) {
            showOrHidePayOnLineTitle(false)
            showCashPayChannel(false)
        }

        updatePayPrice(payPrice)
        // Null shows the order-number fallback until the order detail response supplies a store
        // name.
        updatePayTitle(null)
    }

    override fun initData() {
        super.initData()

        // A null response or an empty store_name leaves the order-number header in place.
        presenter.requestOrderDetail(orderNo) { data ->
            updatePayTitle(data?.store_name)
        }

        presenter.requestPayChannel(getRequestChannelParams(), true, true) {
            get().onLinePayChannel.initPayChannel(it)
        }
    }

    /**
     * Null or empty input produces "<order number label>: <orderNo>"; any other text is shown as
     * given.
     */
    private fun updatePayTitle(title: String?) {
        get().onLinePayTitle.text = if (title.isNullOrEmpty()) {
            "${R.string.order_number.toResString()}: ${orderNo}"
        } else {
            title
        }
    }

    private fun updatePayPrice(price: Double) {
        get().onLinePayPrice.text = price.formatRateSymbolValue(payInfo?.currency_code)
    }

    override fun payResult(payResultEvent: PayResultEvent) =
        super.payResult(payResultEvent)

    companion object {
        fun start(context: Context, payInfo: PayInfo) {
            val intent = Intent(context, CommonPayActivity::class.java)
            // payInfo travels under the "data" extra.
            intent.putExtra("data", payInfo)
            context.startActivity(intent)
        }
    }
}
