/*
 * Shows the payment screen for an order and lets the user choose between online payment and cash
 * on delivery. The two options are kept mutually exclusive through the views' selected state: the
 * online row shows the channel list, and an enabled cash row shows the cash tips instead.
 * initLogic wires the clicks and starts with the cash row disabled. initData selects online, shows
 * the price and requests channels, and when they arrive the cash row is rebuilt from the
 * cash-on-delivery channel. getSelectPayChannel reads the selection for paying and tracking, while
 * EventBus handlers close the screen or reload channels.
 */
package com.dorlalio.takeaways.module.pay.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.order.OrderResultEvent
import com.dorlalio.takeaways.bean.pay.PayChannel
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.pay.PayResultEvent
import com.dorlalio.takeaways.databinding.ActivitySubmitOrderPayBinding
import com.dorlalio.takeaways.module.balance_recharge.BalanceRechargeActivity
import com.dorlalio.takeaways.module.buried_point.PayBuriedPointHelper
import com.dorlalio.takeaways.module.pay.base.BasePayActivity
import com.dorlalio.takeaways.module.pay.helper.PayHelper
import com.dorlalio.takeaways.module.walletandwelfare.activity.WalletEnActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubmitOrderPayActivity : BasePayActivity<ActivitySubmitOrderPayBinding>() {
    override fun createViewBinding() = ActivitySubmitOrderPayBinding.inflate(layoutInflater)

    /**
     * Read from the intent in initLogic, defaulting to FROM_NEW; only FROM_DETAIL lets an order
     * event close the screen.
     */
    private var from = FROM_NEW

    override fun initLogic() {
        super.initLogic()

        setTitleValue(R.string.common_pay_title)

        from = intent.getIntExtra(EXTRA_FROM, FROM_NEW)

        with(get().orderPayOnLine) {
            visibility = View.VISIBLE
            setOnClickListener {
                // Selecting online clears the selection on all three cash views, so
                // getSelectPayChannel, which checks orderPayCashOnDelivery, falls through to the
                // channel list.
                isSelected = true
                viewBinding?.let { binding ->
                    with(binding) {
                        orderPayCashOnDeliveryLayout.isSelected = false
                        orderPayCashOnDelivery.isSelected = false
                        orderPayCashOnDeliveryIcon.isSelected = false
                        payChannelLayout.visibility = View.VISIBLE
                        payChannelCashDeliveryTips.visibility = View.GONE
                    }
                }
            }
        }

        get().commonPayChannel.setChannelCheckIcon(
            R.drawable.selector_check_accent,
            PayHelper.getPayChannelSelectDefaultIcon()
        )

        get().orderPayConfirm.setOnClickListener {
            if (DorlaLioUtils.isFastClick()) {
                return@setOnClickListener
            }

            // Tracking runs even when no channel is selected, but payment only starts with a
            // non-null channel.
            val selectChannel = getSelectPayChannel()
            PayBuriedPointHelper.clickPayAction(payInfo, selectChannel, orderInfoBean)
            selectChannel?.let {
                toPay(it)
            }
        }

        PayHelper.setPayChannelMiniPriceMonitor(
            payPrice.formatRateValue(payInfo?.currency_code, 4),
            get().commonPayChannel
        )

        // Null counts as disabled, so the cash row stays dimmed with an empty tip until
        // updatePayChannel supplies the real channel.
        initCashOnDelivery(null)

        with(get().orderPayAmountDesc2) {
            // Only an explicit true shows the VAT line; a null payInfo or flag hides it.
            visibility = if (payInfo?.isNeedVat == true) View.VISIBLE else View.GONE
        }

        presenter.requestRechargeConfigure {
            get().balanceRecharge.visible(it)
        }

        get().balanceRecharge?.setOnClickListener {
            val selectChannel = getSelectPayChannel()
            PayBuriedPointHelper.payRechargeClick(payInfo, selectChannel, orderInfoBean)
            // A Chinese locale opens the balance recharge screen, any other opens the wallet
            // screen, both with argument 1.
            if (isZh()) {
                BalanceRechargeActivity.start(this, 1)
            } else {
                WalletEnActivity.start(this, 1)
            }
        }

        // City express and ticket payments hide the payment-type selector; a null payInfo shows
        // it.
        if ((payInfo?.isCityExpressPay == true) || (payInfo?.isTicketsPay == true)) {
            get().orderPayHeadSelect.visibility = View.GONE
        } else {
            get().orderPayHeadSelect.visibility = View.VISIBLE
        }
    }

    private fun initCashOnDelivery(cashOnDeliveryPayChannel: PayChannel?) {
        // A missing channel or a null flag both mean disabled.
        val enable = cashOnDeliveryPayChannel?.isEnable ?: false
        get().payChannelCashDeliveryTips?.visibility = View.GONE

        get().orderPayCashOnDelivery?.let {
            val iconResId: Int
            // This alpha is for the icon only; the label is set separately: enabled gives 1 and 1,
            // disabled gives 0.4 for the label and 0.2 for the icon.
            var alpha = 1f
            if (enable) {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.black_typeface))
                get().orderPayCashOnDeliveryDesc?.visibility = View.GONE

                // INVISIBLE, not GONE, keeps the channel list's space, so the layout does not jump
                // when switching options.
                viewBinding?.orderPayCashOnDeliveryLayout?.setOnClickListener {
                    viewBinding?.apply {
                        orderPayCashOnDelivery.isSelected = true
                        orderPayCashOnDeliveryIcon.isSelected = true
                        orderPayOnLine.isSelected = false
                        payChannelCashDeliveryTips.visibility = View.VISIBLE
                        payChannelLayout.visibility = View.INVISIBLE
                    }
                }

                it.alpha = 1f
                iconResId = R.drawable.selector_check_accent
            } else {
                get().orderPayCashOnDeliveryDesc?.apply {
                    text = cashOnDeliveryPayChannel?.tip
                    visibility = View.VISIBLE
                }

                // Replacing the listener also removes a selecting listener set by an earlier
                // enabled pass, since this method runs again on every channel reload.
                viewBinding?.orderPayCashOnDeliveryLayout?.setOnClickListener {
                    // unavailable channel: clicks are swallowed
                }
                it.alpha = 0.4f
                alpha = 0.2f
                iconResId = R.mipmap.circle_checked_normal
            }

            viewBinding?.orderPayCashOnDeliveryIcon?.apply {
                setBackgroundResource(iconResId)
                this.alpha = alpha
            }

            // Cash on delivery is never preselected, even when enabled; the online option is
            // selected again so the label, icon and lists stay consistent.
            get().orderPayOnLine.performClick()
        }
    }

    override fun initData() {
        super.initData()
        get().orderPayOnLine.performClick()

        updatePayPrice()

        updatePayChannel()
    }

    override fun afterRequestOrderDetail() {
        // Refreshes the amount once the order detail is loaded, then tracks the page view with
        // that order data.
        updatePayPrice()

        PayBuriedPointHelper.payActivityView(payInfo, orderInfoBean)
    }

    private fun updatePayPrice() {
        get().orderPayAmount.text = payPrice.formatRateSymbolValue(payInfo?.currency_code)
    }

    override fun payResult(payResultEvent: PayResultEvent) =
        super.payResult(payResultEvent)

    private fun updatePayChannel() {
        // Every reload rebuilds the list and the cash row, and the cash rebuild clicks online
        // again, so a reload after a recharge resets the selection to online.
        presenter.requestPayChannel(getRequestChannelParams(), true, true) {
            get().commonPayChannel.initPayChannel(it)

            val cashOnDeliveryPayChannel = get().commonPayChannel.getCashOnDeliveryPayChannel()
            initCashOnDelivery(cashOnDeliveryPayChannel)
        }
    }

    @Subscribe
    fun onOrderEventResult(event: OrderResultEvent) {
        LogUtils.d("-----onOrderEventResult: $event")
        //如果来自订单详情，收到类型为4的订单事件就结束页面
        if (FROM_DETAIL == from && 4 == event.type) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBalanceRechargeSuccess(operationEvent: OperationEvent) {
        // Only the balanceRechargeSuccess operation reloads channels, so the new balance can
        // change what the list offers.
        if (operationEvent.operation == "balanceRechargeSuccess") {
            //更新支付列表
            updatePayChannel()
        }
    }

    override fun needEventBus(): Boolean = true

    /**
     * The cash channel is taken only while the cash label is selected; otherwise the list's
     * selection is used, which may be null.
     */
    private fun getSelectPayChannel(): PayChannel? =
        if (get().orderPayCashOnDelivery.isSelected) {
            get().commonPayChannel.getCashOnDeliveryPayChannel()
        } else {
            get().commonPayChannel.getSelectPayChannel()
        }

    companion object {
        private const val EXTRA_FROM = "from"

        const val FROM_NEW = 0
        const val FROM_DETAIL = 1

        /**
         * from defaults to FROM_NEW; pass FROM_DETAIL when opening from an order's detail screen.
         */
        fun start(context: Context, payInfo: PayInfo, from: Int = FROM_NEW) {
            val intent = Intent(context, SubmitOrderPayActivity::class.java)
            intent.putExtra("data", payInfo)
            intent.putExtra(EXTRA_FROM, from)
            context.startActivity(intent)
        }
    }
}
