/*
 * Bottom-sheet dialog showing the amount due and a PayChannelView for choosing how to pay. Callers
 * set the public flags and channel list, call initPayData for the price text and the minimum-price
 * monitor, then show the dialog, which hands the stored channels to the view. Confirming with the
 * pay button passes the chosen channel to viewOnClickListener through the button's tag. When the
 * pay button is hidden, a channel reported by the monitor goes to onPayChannelChanged and closes
 * the dialog.
 */
package com.dorlalio.takeaways.module.pay.dialog

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.pay.PayChannel
import com.dorlalio.takeaways.databinding.DialogPayBinding
import com.dorlalio.takeaways.module.pay.base.BasePayPresenter
import com.dorlalio.takeaways.module.pay.helper.PayHelper
import com.dorlalio.takeaways.module.pay.view.PayChannelView
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString

@Suppress("unused")
class PayDialog(context: Context, private var basePayPresenter: BasePayPresenter) :
        DorlaLioBaseDialog2<DialogPayBinding>(context, R.style.bottom_dialog) {

    var onPayChannelChanged: PayChannelView.OnPayChannelChanged? = null

    var viewOnClickListener: View.OnClickListener? = null

    var showToPayBtn = true

    var showAllPayChannel = true

    var payChannelList: MutableList<PayChannel> = ArrayList()

    override fun initViewBinding() = DialogPayBinding.inflate(layoutInflater)

    /**
     * 初始化支付渠道
     */
    fun initPayChannel(payChannelList: List<PayChannel>?) {
        // A null list keeps the previous channels. Otherwise the dialog's own list is emptied and
        // refilled, and the entries reach the view only when show runs.
        if (payChannelList != null) {
            this.payChannelList.clear()
            this.payChannelList.addAll(payChannelList)
        }
    }

    override fun show() {
        super.show()

        // The flag is read again on each show, so a value changed after initLogic still controls
        // the button.
        viewBinding.payDialogToPay.visibility = if (showToPayBtn) View.VISIBLE else View.GONE
        // 初始化选择支付方式视图
        viewBinding.payChannel.initPayChannel(payChannelList)
    }

    override fun initLogic() {
        super.initLogic()

        viewBinding.payDialogToPay.apply {
            visibility = if (showToPayBtn) View.VISIBLE else View.GONE
            setOnClickListener {
                // With nothing selected the dialog stays open and only shows a toast.
                val selectPayChannel = viewBinding.payChannel.getSelectPayChannel()
                if (selectPayChannel == null) {
                    R.string.please_choose_payment_method.toResString().showToast()
                } else {
                    // The listener receives the button view, so it reads the selected channel from
                    // the tag.
                    it.tag = selectPayChannel
                    viewOnClickListener?.onClick(it)
                    dismiss()
                }
            }
        }

        viewBinding.payClose.setOnClickListener {
            dismiss()
        }

        viewBinding.payChannel.apply {
            // showAllPayChannel is passed to the view here, unlike showToPayBtn, which show
            // applies again.
            isShowAllPayChannel(showAllPayChannel)
            showOrHidePayOnLineTitle(false)
            setChannelCheckIcon(
                R.drawable.selector_check_accent, PayHelper.getPayChannelSelectDefaultIcon()
            )
        }
    }

    fun initTitle(title: String) {
        viewBinding.payPrice.apply {
            setTextColor(ContextCompat.getColor(context, R.color.black_typeface))
            setTypeface(typeface, Typeface.BOLD)
            text = title
        }
    }

    /**
     * 设置支付的金额
     *
     * @param channelList 关联的支付渠道列表
     */
    fun initPayData(currencyCode: String?, price: Double, channelList: List<PayChannel>) {
        // Only the label prefix is coloured: the span covers indices 0 until formatPrice.length,
        // so the formatted price after it keeps the view's own text colour.
        val formatPrice =
            "${context.getString(R.string.need_pay_price)}${R.string.space.toResString()}"
        val priceText =
            SpannableStringBuilder("$formatPrice${formatRateSymbolValue(price, currencyCode)}")
        val colorSpan =
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_typeface))
        priceText.setSpan(colorSpan, 0, formatPrice.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        viewBinding.payPrice.apply {
            priceText.setSpan(colorSpan, 0, formatPrice.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            text = priceText
        }

        // The callback acts only on code 1, forwarding the channel through complete; other codes
        // are ignored here.
        PayHelper.setPayChannelMiniPriceMonitor(formatRateValue(price, currencyCode, 4), viewBinding.payChannel) { code, channel ->
            if (code == 1) {
                complete(channel)
            }
        }
        // This sets the view's channels directly, apart from payChannelList. If show runs
        // afterwards, the view is reset to payChannelList.
        viewBinding.payChannel.initPayChannel(channelList)
    }

    private fun complete(payChannel: PayChannel?) {
        this.onPayChannelChanged?.onChange(payChannel)
        // With the pay button shown, picking a channel only notifies; the user still confirms with
        // the button.
        if (!this.showToPayBtn) {
            dismiss()
        }
    }

    /**
     * 清除支付渠道selcet
     */
    fun clearPayChannel() {
        viewBinding.payChannel.clearPayChannel()
    }

    override fun isShowBottom() = true
    override fun initWidthMargin() = 0

}
