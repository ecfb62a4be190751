/*
 * Builds the shared request parameters for loading payment channels, installs a listener on a
 * PayChannelView that decides which channels may be picked for a given price, and routes to the
 * matching detail screen after a payment. The object holds no state, so each call works only from
 * its arguments. The price check is fixed when the listener is installed.
 */
package com.dorlalio.takeaways.module.pay.helper

import android.app.Activity

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.pay.PayChannel
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.tickets.order.OrderTicketsEvent
import com.dorlalio.takeaways.module.cityexpress.order.detail.CityExpressOrderDetailActivity
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.order.detail.OrderDetailActivity
import com.dorlalio.takeaways.module.pay.view.PayChannelView
import com.dorlalio.takeaways.module.tickets.order.details.OrderTicketsDetailsActivity
import com.dorlalio.takeaways.module.walletandwelfare.WalletAndWelfareActivity
import com.dorlalio.takeaways.module.walletandwelfare.activity.WalletEnActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.showToast

import org.greenrobot.eventbus.EventBus

object PayHelper {

    // 生成支付渠道请求的公共参数
    fun buildRequestPayChannelParams(orderNo: String, tradePrice: Double, businessType: Int, storeId: Int? = null): HashMap<String, String> {
        // Every value is stored as text, and store_id is added only when storeId is non-null.
        // Example: orderNo "A1", tradePrice 12.5 and businessType 1 give trade_price "12.5" and
        // business_type "1", with no store_id key.
        return HashMap<String, String>().apply {
            put("order_no", orderNo)
            put("trade_price", tradePrice.toString())
            put("business_type", businessType.toString())
            storeId?.toString()?.let {
                put("store_id", it)
            }
            put("currency", "2")
            put("client_type", "3")
            // Latitude and longitude come from DorlaLioUtils with 0.0 passed in, and are sent as
            // text like the other fields.
            put("lat", DorlaLioUtils.getLat(0.0).toString())
            put("lng", DorlaLioUtils.getLng(0.0).toString())
        }
    }

    fun setPayChannelMiniPriceMonitor(payPrice: Double, payChannelView: PayChannelView?, method: ((Int, PayChannel?) -> Unit)? = null) {
        // Nothing is installed without a view, and payPrice is captured by the listener, so a
        // changed price needs another call.
        if (payChannelView == null) return
        payChannelView.setOnPayChannelChanged(object : PayChannelView.OnPayChannelChanged {
            override fun onChange(payChannel: PayChannel?) {
                // Passes the new channel to the caller with 1 as the first argument; if method is
                // null the change is not reported.
                method?.invoke(1, payChannel)
            }

            override fun isCanUse(clickPayItem: PayChannel, isShowToast: Boolean): Boolean {
                // Checks run in order: balance channel 99 against the price, then the channel's
                // minimum amount, then its own enable flag. A toast is shown only when asked and
                // the channel is enabled. Example: with payPrice 20, channel 99 with
                // balanceAndVoucherValue 15 returns false with the balance toast, and another
                // channel with minimum 30 returns false with a toast showing 30 plus the currency
                // symbol.
                val enable = clickPayItem.isEnable
                // 支付金额大于余额，则不能使用余额
                if (clickPayItem.payment_channel == 99
                    && clickPayItem.balanceAndVoucherValue < payPrice
                ) {
                    if (isShowToast && enable) showToast(R.string.balance_not_enough)
                    return false
                }
                // 判断最小可支付金额进行显示
                val minPayPrice = clickPayItem.getMinAmount()
                if (payPrice < minPayPrice) {
                    if (isShowToast && enable) {
                        val minPayPrice = minPayPrice.addCurrencySymbol()
                        showToast(payChannelView.context.getString(R.string.minimum_payment_not_reached, minPayPrice))
                    }
                    return false
                }
                return enable
            }

            override fun isNotReachedLimitSmallAmount(clickPayItem: PayChannel): Boolean {
                // Only the minimum-amount test, with no toast and no balance or enable check.
                val minPayPrice = clickPayItem.getMinAmount()
                return payPrice < minPayPrice
            }
        })
    }

    // 跳转至订单详情
    fun toOrderDetail(activity: Activity?, payInfo: PayInfo?, justPaySuccess: Boolean = false) {
        // Routing goes by payInfo.businessType; a null payInfo falls to the else branch and
        // returns there because orderNo is then null.
        if (activity == null) return
        val orderNo = payInfo?.orderNo
        when (payInfo?.businessType) {
            4 -> CityExpressOrderDetailActivity.start(activity, orderNo)
            2 -> {
                // Type 2 ignores orderNo and opens MainActivity with 3 and 1, then a wallet screen
                // chosen by the current language.
                MainActivity.start(activity, 3, 1)
                if (isZh()) {
                    WalletAndWelfareActivity.start(activity, type = "wallet")
                } else {
                    WalletEnActivity.start(activity)
                }
            }
            // Type 3 navigates nowhere.
            3 -> { }
            5 -> {
                // Without an order number, type 5 posts no event and opens nothing.
                orderNo ?: return
                val event = OrderTicketsEvent()
                event.operation = 1
                // The event with operation 1 is posted before the detail screen is started.
                EventBus.getDefault().post(event)
                OrderTicketsDetailsActivity.start(activity, orderNo)
            }
            else -> {
                orderNo ?: return
                // MainActivity is started first, then the order detail, with the caller's from
                // value and justPaySuccess flag passed on.
                MainActivity.start(activity, 2, 1)
                OrderDetailActivity.start(activity, orderNo, from = payInfo?.from, justPaySuccess = justPaySuccess)
            }
        }
    }

    fun getPayChannelSelectDefaultIcon() = R.mipmap.circle_checked_normal
}
