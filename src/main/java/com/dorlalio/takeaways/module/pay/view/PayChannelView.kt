/*
 * Shows the checkout's payment channels: online channels in a RecyclerView run by the inner
 * adapter, and a cash-on-delivery row kept outside the list. initPayChannel takes the channel
 * list, moves the cash channel to its own row, picks a default selection and hands the rest to the
 * adapter. Selection is exclusive across both parts: choosing an online row deselects the cash row
 * and the reverse, and each change goes out through OnPayChannelChanged. That listener also
 * decides which channels are usable, so it and showCashPayChannel must be set before
 * initPayChannel is called.
 */
package com.dorlalio.takeaways.module.pay.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
import com.dorlalio.takeaways.bean.pay.PayChannel
import com.dorlalio.takeaways.databinding.ViewPayChannelBinding
import com.dorlalio.takeaways.module.common.pop.TipsInfoWindow
import com.dorlalio.takeaways.module.pay.helper.PayHelper
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import kotlin.math.min

class PayChannelView : LinearLayout {

    companion object {

        /**
         * Alpha for the icon, name and description of a row the listener reports as unusable.
         */
        const val PAY_CHANNEL_TEXT_ALPHA_DISABLE = 0.4f

        /**
         * Alpha for the select icon of an unusable row, lower than the text alpha.
         */
        const val PAY_CHANNEL_SELECT_ICON_ALPHA_DISABLE = 0.2f

    }

    /**
     * Inflated into this layout as its parent while properties initialise, which runs before each
     * secondary constructor body, so init can already reach the list and the cash row.
     */
    private val viewPayChannelViewBinding =
        ViewPayChannelBinding.inflate(LayoutInflater.from(context), this)

    private val payChannelAdapter: PayChannelAdapter by lazy {
        PayChannelAdapter()
    }

    /**
     * Set only by initPayChannel, or from outside through the setter, and cleared by
     * clearPayChannel; the cash row is shown only while this is non-null.
     */
    private var cashOnDeliveryPayChannel: PayChannel? = null;

    private var onPayChannelChanged: OnPayChannelChanged? = null

    /**
     * Read only inside showOrHideCashOnDelivery, so changing it has no visible effect until the
     * next initPayChannel.
     */
    private var isShowCashPayChannel = false

    /**
     * Drawable for the select icon of usable rows and of a usable cash row; availableIcon is the
     * one used when unusable.
     */
    private var channelCheckIcon: Int = R.drawable.selector_check_accent

    private var availableIcon: Int = PayHelper.getPayChannelSelectDefaultIcon();

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        init(null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        orientation = VERTICAL
        init(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        orientation = VERTICAL
        init(attributeSet)
    }

    fun setOnPayChannelChanged(onPayChannelChanged: OnPayChannelChanged?) {
        this.onPayChannelChanged = onPayChannelChanged
    }

    fun getCashOnDeliveryPayChannel(): PayChannel? {
        return cashOnDeliveryPayChannel
    }

    fun setCashOnDeliveryPayChannel(payChannel: PayChannel?) {
        this.cashOnDeliveryPayChannel = payChannel
    }

    /**
     * Only sets the flag and does not refresh, so the list changes on the next setList or data
     * refresh.
     */
    fun isShowAllPayChannel(showAll: Boolean = true) {
        payChannelAdapter.showAll = showAll;
    }

    fun showOrHidePayOnLineTitle(show: Boolean) {
        viewPayChannelViewBinding.payChannelViewOnlineTitle.visibility =
            if (show) VISIBLE else GONE
    }

    fun showCashPayChannel(show: Boolean) {
        isShowCashPayChannel = show
    }

    /**
     * Refreshes the online rows at once, but the cash row icon keeps its old drawable until
     * showOrHideCashOnDelivery runs again.
     */
    fun setChannelCheckIcon(channelCheckIcon: Int, availableIcon: Int) {
        this.channelCheckIcon = channelCheckIcon
        this.availableIcon = availableIcon
        payChannelAdapter?.notifyDataSetChanged()
    }

    fun init(attributeSet: AttributeSet?) {
        viewPayChannelViewBinding.payChannelViewList.apply {
            layoutManager = LinearLayoutManager(context, VERTICAL, false)
            attributeSet?.let {
                // Attribute index 0 of the PayChannelView styleable is read as the initial
                // expanded state, defaulting to collapsed; the array is recycled right after.
                val array = context.obtainStyledAttributes(it, R.styleable.PayChannelView)
                payChannelAdapter.showAll =
                    array.getBoolean(0, false)
                array.recycle()
            }
            adapter = payChannelAdapter
        }

        // Toggles the cash row. Selecting it clears the online selection and reports the cash
        // channel, while deselecting reports null, so the listener sees no channel chosen. The
        // layout is disabled when the cash channel is not enabled, and a disabled view gets no
        // clicks.
        viewPayChannelViewBinding.payChannelViewCashLayout.setOnClickListener {
            val select = !viewPayChannelViewBinding.payChannelViewCashSelect.isSelected()
            updateCashOnDelivery(select)
            var changeChannel: PayChannel? = null
            if (select) {
                changeChannel = getCashOnDeliveryPayChannel()
                payChannelAdapter.clearSelectItem()
            }
            onPayChannelChanged?.onChange(changeChannel)
        }
    }

    private fun updateCashOnDelivery(select: Boolean) {
        viewPayChannelViewBinding.payChannelViewCashSelect.setSelected(select)
    }

    /**
     * Resets both selections first so an earlier choice never survives a reload.
     */
    fun initPayChannel(dataList: List<PayChannel>?) {
        clearPayChannel()
        // If more than one cash entry exists, the last one wins.
        dataList?.forEach { payChannel ->
            if (payChannel.payment_channel == PayChannel.PAY_CHANNEL_CASH) {
                setCashOnDeliveryPayChannel(payChannel);
            }
        }
        // Removal works only when the caller's list can be cast to MutableList; otherwise the cash
        // channel also stays in the online list.
        cashOnDeliveryPayChannel?.let {
            (dataList as? MutableList<PayChannel>)?.remove(it)
        }
        showOrHideCashOnDelivery()

        // Stored payment_channel of the last used channel, used to restore it as the default.
        val lastSelectPayChannel = EGetSSPUtils.getInt("pay_channel");
        LogUtils.dTag("Pay", "上一次支付的渠道是： " + PayChannel.getPayChannelName(lastSelectPayChannel))
        // A usable balance channel takes priority and stops the search. A usable match for the
        // stored channel is chosen without stopping, so a later usable balance channel still
        // replaces it. For example, with [card(stored), balance] both usable, balance ends up
        // selected.
        for ((index, payChannel) in (dataList ?: mutableListOf()).withIndex()) {
            if (payChannel.isBalance && judgePayChannelCanUse(payChannel)) {
                payChannelAdapter.selectPayChannel = payChannel
                payChannelAdapter.lastSelectPos = index
                break
            }
            lastSelectPayChannel?.let {
                if (payChannel.payment_channel == it && judgePayChannelCanUse(payChannel)) {
                    payChannelAdapter.selectPayChannel = payChannel
                    payChannelAdapter.lastSelectPos = index
                }
            }
        }
        // Falls back to the first usable channel. If no listener is set, judgePayChannelCanUse is
        // false for every channel and nothing is selected.
        if (payChannelAdapter.selectPayChannel == null) {
            for ((index, payChannel) in (dataList ?: mutableListOf()).withIndex()) {
                if (judgePayChannelCanUse(payChannel)) {
                    payChannelAdapter.selectPayChannel = payChannel
                    payChannelAdapter.lastSelectPos = index
                    break;
                }
            }
        }
        LogUtils.dTag(
            "Pay",
            "最后选中的项： " + PayChannel.getPayChannelName(payChannelAdapter.selectPayChannel?.payment_channel)
        )
        payChannelAdapter.setList(dataList)
    }

    /**
     * Passes false as the second argument, whereas a user click passes true; with no listener
     * every channel counts as unusable here.
     */
    private fun judgePayChannelCanUse(selectPayChannel: PayChannel): Boolean {
        return onPayChannelChanged != null && onPayChannelChanged!!.isCanUse(selectPayChannel, false)
    }

    private fun isNotReachedLimitSmallAmount(selectPayChannel: PayChannel): Boolean {
        return onPayChannelChanged != null && onPayChannelChanged!!.isNotReachedLimitSmallAmount(
            selectPayChannel
        )
    }

    fun getSelectPayChannel(): PayChannel? = payChannelAdapter.selectPayChannel

    private fun clearSelectItem() {
        payChannelAdapter.clearSelectItem()
        viewPayChannelViewBinding.payChannelViewCashSelect.isSelected = false
    }

    fun clearPayChannel() {
        clearSelectItem()
        cashOnDeliveryPayChannel = null;
    }

    private fun showOrHideCashOnDelivery() {
        // Needs both the showCashPayChannel flag and a cash channel found in the data.
        val show = isShowCashPayChannel && cashOnDeliveryPayChannel != null
        viewPayChannelViewBinding.payChannelViewCashLayout.visibility =
            if (show) VISIBLE else GONE
        if (show) {
            // The null default never applies in practice because show already requires a non-null
            // cash channel.
            val canUse = cashOnDeliveryPayChannel?.isEnable ?: true
            viewPayChannelViewBinding.payChannelViewCashLayout.isEnabled = canUse
            viewPayChannelViewBinding.payChannelViewCashDesc.text =
                cashOnDeliveryPayChannel?.tip
            // The title's selected state marks it usable, so a state-based text style can render
            // it.
            viewPayChannelViewBinding.payChannelViewCashTitle.isSelected = canUse
            viewPayChannelViewBinding.payChannelViewCashSelect.setBackgroundResource(if (canUse) channelCheckIcon else availableIcon)
        }
    }


    /**
     * Inner class so rows can read the outer listener, icons and helpers, and can deselect the
     * cash row when an online channel is picked.
     */
    inner class PayChannelAdapter : DorlaLioBaseAdapter<PayChannel>(
        R.layout.item_recycler_pay_channel, null
    ) {

        /**
         * Compared by payment_channel, not by identity, so an equal channel from a fresh list
         * still shows as selected.
         */
        var selectPayChannel: PayChannel? = null

        /**
         * Adapter position of the selected row, -1 when none; used to refresh the old row with the
         * "check" payload when selection moves.
         */
        var lastSelectPos = -1;

        var showAll = false;

        /**
         * Refreshes only the previously selected row with the "check" payload, so just its select
         * icon updates.
         */
        fun clearSelectItem() {
            val position = lastSelectPos
            lastSelectPos = -1
            selectPayChannel = null
            notifyItemChanged(position, "check")
        }

        // Without showAll, only the first 4 channels plus a trailing "more" item are shown
        override fun getDefItemCount(): Int {
            val count = super.getDefItemCount()
            // For example, 6 channels collapsed give 5 rows, the fifth being the "more" row in
            // place of a real channel; 2 channels give 3 rows, the third with no backing data.
            return if (showAll) count else min(count, 4) + 1
        }

        /**
         * Returns an empty PayChannel for positions past the data, which is what binds the extra
         * "more" row when there are fewer than 5 channels.
         */
        override fun getItem(position: Int): PayChannel {
            return if (position < 0 || position > data.size - 1) PayChannel() else super.getItem(
                position
            )!!
        }

        /**
         * Visibilities are reset at the start because holders are recycled between normal rows and
         * the "more" row.
         */
        override fun convert(holder: BaseViewHolder, item: PayChannel) {
            val imageItemInfo = holder.getViewOrNull<View>(R.id.payChannelItemInfo)
            imageItemInfo?.visibility = VISIBLE
            val imageItemImage = holder.getViewOrNull<View>(R.id.payChannelItemImage)
            imageItemImage?.visibility = VISIBLE
            val imageItemSelect = holder.getViewOrNull<View>(R.id.payChannelItemSelect)
            imageItemSelect?.visibility = VISIBLE
            val imageView = holder.getViewOrNull<View>(R.id.payChannelItemMore)
            imageView?.visibility = GONE
            // When collapsed, the last position is always the "more" row, even if real data sits
            // at that index.
            val position = holder.absoluteAdapterPosition
            if (showAll) {
                updateItemInfo(holder, item)
            } else {
                if (position == itemCount - 1) {
                    imageItemInfo?.visibility = GONE
                    imageItemImage?.visibility = INVISIBLE
                    imageItemSelect?.visibility = INVISIBLE
                    imageView?.visibility = VISIBLE
                    imageView?.setOnClickListener {
                        // Flipping showAll changes getDefItemCount, so the whole list is
                        // refreshed to show the full list or the collapsed one.
                        showAll = !showAll
                        notifyDataSetChanged()
                    }
                } else updateItemInfo(holder, item)
            }

            val title = holder.getViewOrNull<TextView>(R.id.payChannelItemName)
            val desc = holder.getViewOrNull<TextView>(R.id.payChannelItemDesc)
            // Usability styling is applied to every row, the "more" row included, using the empty
            // placeholder when it has no data.
            val judgePayChannelCanUse = judgePayChannelCanUse(item)
            @ColorRes val textColor = if (judgePayChannelCanUse) {
                R.color.themeColor
            } else {
                R.color.gray_typeface
            }
            val textAlpha = if (judgePayChannelCanUse) {
                1f
            } else {
                PAY_CHANNEL_TEXT_ALPHA_DISABLE
            }
            val contentAlpha = if (judgePayChannelCanUse) {
                1f
            } else {
                PAY_CHANNEL_TEXT_ALPHA_DISABLE
            }
            @DrawableRes val channelSelectIcon = if (judgePayChannelCanUse) {
                channelCheckIcon
            } else {
                availableIcon
            }
            val selectIconAlpha = if (judgePayChannelCanUse) {
                1f
            } else {
                PAY_CHANNEL_SELECT_ICON_ALPHA_DISABLE
            }

            imageItemImage?.alpha = textAlpha;
            title?.alpha = contentAlpha
            desc?.setTextColor(ContextCompat.getColor(context, textColor))
            desc?.alpha = contentAlpha
            holder.getViewOrNull<ImageView>(R.id.payChannelItemSelect)
                ?.setBackgroundResource(channelSelectIcon)
            holder.getViewOrNull<ImageView>(R.id.payChannelItemSelect)?.alpha = selectIconAlpha
            // The divider is hidden on the last row, whether that is a channel or the "more" row.
            holder.getViewOrNull<View>(R.id.payChannelItemLine)?.visibility =
                if (position == itemCount - 1) GONE else VISIBLE
            holder.itemView.setOnClickListener {
                // The "more" row has its own click handler on the more icon, so a tap elsewhere on
                // it does nothing.
                if (!showAll && holder.absoluteAdapterPosition == itemCount - 1) {
                    return@setOnClickListener
                }
                // 若是选择都是当前项则返回
                if (selectPayChannel?.payment_channel == item.payment_channel) {
                    return@setOnClickListener
                }
                // With no listener any tap selects the row, even though every row is drawn as
                // unusable.
                if (onPayChannelChanged == null || onPayChannelChanged!!.isCanUse(item, true)) {
                    // Keeps selection exclusive by clearing the cash row before the online choice
                    // is reported.
                    updateCashOnDelivery(false)
                    selectPayChannel = item;
                    // 清除原选中
                    val position: Int = lastSelectPos;
                    // Both the old and the new row get a "check" payload, so only their select
                    // icons rebind instead of the full rows.
                    lastSelectPos = holder.absoluteAdapterPosition;
                    notifyItemChanged(position, "check")
                    notifyItemChanged(lastSelectPos, "check")
                    onPayChannelChanged?.onChange(selectPayChannel)
                }
            }
        }

        /**
         * Payload bind: only the "check" payload is handled, updating just the select state;
         * others are ignored and a bind without payloads leaves the row untouched.
         */
        override fun convert(
            holder: BaseViewHolder,
            item: PayChannel,
            payloads: List<Any>
        ) {
            if (!payloads.isNullOrEmpty()) {
                for (any in payloads.iterator()) {
                    if (any.toString() == "check") {
                        updateItemIsSelect(holder, item)
                    }
                }
            }
        }

        /**
         * Binds icon, title and description, then the select state; the icon URL gets a size
         * suffix through formatCDN.
         */
        private fun updateItemInfo(holder: BaseViewHolder, item: PayChannel) {
            holder.getViewOrNull<ImageView>(R.id.payChannelItemImage)
                ?.load(item.icon.formatCDN("!56x56.jpg"))
            val title = holder.getViewOrNull<TextView>(R.id.payChannelItemName)
            title?.text = buildTitle(item)
            val desc = holder.getViewOrNull<TextView>(R.id.payChannelItemDesc)
            val ivDescTip = holder.getViewOrNull<ImageView>(R.id.ivDescTip)
            var descCharSeq: CharSequence? = buildDesc(item)
            var voucherBalance = item.voucher_balance ?: 0.0
            // For a balance channel with a positive voucher balance, the voucher text replaces the
            // normal description and the tip icon opens an explanation popup. A null
            // voucher_balance counts as 0.
            if (item.isBalance && voucherBalance > 0.0) {
                val voucherBalanceDesc = toResString(
                    R.string.format_consumption_voucher,
                    voucherBalance.formatRateSymbolValue(item.currency_code)
                )
                descCharSeq = voucherBalanceDesc
                ivDescTip?.visible(true)
                ivDescTip?.setOnClickListener {
                    val tipsWindow = TipsInfoWindow(context).setContentText(toResString(R.string.tips_consumption_voucher));
                    tipsWindow.show(it);
                }
            } else {
                ivDescTip?.visible(false)
            }
            // An empty or null description hides the view so the row does not keep a blank line.
            desc?.visibility = if (descCharSeq.isNullOrEmpty()) GONE else VISIBLE
            desc?.text = descCharSeq
            updateItemIsSelect(holder, item)
        }

        private fun updateItemIsSelect(holder: BaseViewHolder, item: PayChannel) {
            val select = selectPayChannel != null && selectPayChannel!!.payment_channel == item.payment_channel
            holder.getViewOrNull<ImageView>(R.id.payChannelItemSelect)?.setSelected(select)
        }

    }

    /**
     * For a balance channel, appends a space and the formatted balance in brackets, coloured with
     * the theme colour from the end of title plus space to the end of the text; other channels
     * show the plain title.
     */
    private fun buildTitle(item: PayChannel): CharSequence? {
        if (item.isBalance) {
            val space = context.resources.getString(R.string.space)
            val builder = SpannableStringBuilder(item.title + space)
            val length = builder.length
            builder.append("(${item.balance.formatRateSymbolValue(item.currency_code)})")
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.themeColor
                    )
                ), length, builder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            return builder
        }
        return item.title;
    }

    /**
     * Picks the description by priority: remarks when the channel is enabled; else a
     * minimum-amount message when there is no tip and the listener reports the limit not reached;
     * else the tip, which may be null.
     */
    private fun buildDesc(item: PayChannel): CharSequence? {
        val descTextContent = item.run {
            when {
                // 可以直接使用
                isEnable -> remarks
                // 没有达到起送金额
                tip.isNullOrEmpty() && isNotReachedLimitSmallAmount(this) ->
                    context.getString(
                        R.string.minimum_payment_not_reached,
                        getMinAmount().addCurrencySymbol()
                    )
                else -> tip
            }
        }
        return descTextContent;
    }

    /**
     * Each method has a default body except onChange, so a host must implement at least onChange.
     */
    interface OnPayChannelChanged {

        fun onChange(payChannel: PayChannel?)

        /**
         * Called with false while choosing defaults and styling rows, and with true when the user
         * taps a row.
         */
        fun isCanUse(clickPayItem: PayChannel, isShowToast: Boolean = true): Boolean {
            return true
        }

        /**
         * With the default false, buildDesc never shows the minimum-amount message.
         */
        fun isNotReachedLimitSmallAmount(clickPayItem: PayChannel): Boolean {
            return false
        }

    }
}
