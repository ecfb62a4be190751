/*
 * A vertical card that lists payment channels in a RecyclerView and lets the user pick one,
 * telling a listener about the pick. initPayChannel stores the channel set, drops "aba" entries
 * when Utils.isShowAbaPay() is false, sets selectPos and hands the list to the inner adapter. The
 * adapter binds an icon, a name and a description for each entry, dims entries the listener
 * reports as unusable, and tracks the single chosen row through selectPos, which it shares with
 * the outer view. A click moves the selection by redrawing the old and new rows with a "check"
 * payload, then calls onChange.
 */
package com.dorlalio.takeaways.order_confirm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorlalio.common.adapter.DorlaLioBaseAdapter
import com.dorlalio.common.model.PaymentChannel
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.toResString

class PayChannelView2 : LinearLayout {
    private lateinit var payChannelAdapter: PayChannelAdapter
    /**
     * Adapter position of the chosen row in the filtered list, or -1 when nothing is chosen.
     */
    private var selectPos = -1
    private var paymentChannel: PaymentChannel? = null
    private var onPayChannelChanged: OnPayChannelChanged? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr) {
        init(attributeSet)
    }

    /**
     * Runs before the constructor bodies call init(), so the inflated RecyclerView already exists
     * when findViewById looks it up.
     */
    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_8_white)
        setPadding(
            10f.dp,
            0,
            10f.dp,
            10f.dp
        )
        View.inflate(context, R.layout.view_paychannel_list, this)
    }

    /**
     * Creates a new adapter each time it is called, so a second call drops any data set before it.
     */
    fun init(attributeSet: AttributeSet?) {
        val rvPayChannelList = findViewById<RecyclerView>(R.id.payChannelViewList)
        rvPayChannelList.layoutManager =
            LinearLayoutManager(rvPayChannelList.context, RecyclerView.VERTICAL, false)
        payChannelAdapter = PayChannelAdapter()
        rvPayChannelList.adapter = payChannelAdapter
    }

    /**
     * select is a position in the filtered list, not in paymentChannel.data. For example, data
     * [alipay, aba, wxpay] with ABA hidden becomes [alipay, wxpay], so select = 1 picks wxpay.
     * This method does not call onChange.
     */
    fun initPayChannel(paymentChannel: PaymentChannel?, select: Int = -1) {
        this.paymentChannel = paymentChannel
        // ABA is left out unless it is enabled
        val filter = paymentChannel?.data?.filter {
            // Removes an entry only when it is "aba" and ABA is turned off.
            !(it.payment == "aba" && !Utils.isShowAbaPay())
        }
        selectPos = select
        payChannelAdapter.setNewData(filter?.toMutableList())
    }

    fun setOnPayChannelChanged(onPayChannelChanged: OnPayChannelChanged?) {
        this.onPayChannelChanged = onPayChannelChanged
    }

    fun getSelectPayChannel() = payChannelAdapter.getItem(selectPos)

    private fun clearSelectItem() {
        payChannelAdapter.clearSelectItem()
    }

    inner class PayChannelAdapter :
        DorlaLioBaseAdapter<PaymentChannel.PayDetail>(R.layout.item_recycler_pay_channel, null) {
        override fun convert(holder: BaseViewHolder, item: PaymentChannel.PayDetail) {
            holder.getView<View>(R.id.payChannelItemInfo)?.visibility = View.VISIBLE
            holder.getView<View>(R.id.payChannelItemImage)?.visibility = View.VISIBLE
            holder.getView<View>(R.id.payChannelItemSelect)?.visibility = View.VISIBLE
            // The position is captured when the row is bound, and the click listener below uses
            // that value.
            val posItemAdapter = holder.adapterPosition
            holder.getView<View>(R.id.payChannelItemLine)?.apply {
                // Hides the divider under the last row only.
                visibility = if (posItemAdapter == itemCount - 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            updateItemInfo(holder, item)

            holder.itemView.setOnClickListener {
                // Tapping the row that is already selected does nothing and fires no callback.
                if (posItemAdapter == selectPos) return@setOnClickListener
                onPayChannelChanged?.apply {
                    // Asks the listener with the default isShowToast = true. A false answer leaves
                    // the selection unchanged. With no listener, every click is accepted.
                    if (!isCanUse(item)) return@setOnClickListener
                }
                val lastSelectPos = selectPos
                selectPos = posItemAdapter
                // Both rows are redrawn with the "check" payload, so only their selection marks
                // are updated.
                notifyItemChanged(lastSelectPos, "check")
                notifyItemChanged(selectPos, "check")
                onPayChannelChanged?.onChange(paymentChannel, getItem(selectPos))
            }
        }

        // A "check" payload only refreshes the selection mark
        override fun convert(
            holder: BaseViewHolder,
            item: PaymentChannel.PayDetail,
            payloads: List<Any>
        ) {
            // Payloads other than "check" are ignored.
            if (payloads.isNotEmpty()) {
                payloads.forEach {
                    val str = it.toString()
                    if (str == "check") {
                        updateItemIsSelect(holder, item, true)
                    }
                }
            }
        }

        private fun updateItemInfo(holder: BaseViewHolder, item: PaymentChannel.PayDetail) {
            val payChannelItemImage = holder.getView<ImageView>(R.id.payChannelItemImage)
            val payChannelItemName = holder.getView<TextView>(R.id.payChannelItemName)
            val payChannelItemDesc = holder.getView<TextView>(R.id.payChannelItemDesc)
            val payName: String?
            val imageId: Int
            // isShowToast is false here so that binding does not show a toast. With no listener,
            // every row counts as unusable and is dimmed.
            val isCanUse = onPayChannelChanged?.isCanUse(item, false) ?: false
            // Several codes share a label. unionpay and moovpay map to the same name and icon, as
            // do alipay, mpay and icbcalipay. wxpay and icbcwxpay share a name but use different
            // icons. Unknown codes get a null name and image id 0.
            when (item.payment) {
                "unionpay" -> {
                    payName = R.string.银联支付.toResString()
                    imageId = R.mipmap.pay_icon_unionpay_big
                }
                "moovpay" -> {
                    payName = R.string.银联支付.toResString()
                    imageId = R.mipmap.pay_icon_unionpay_big
                }
                "aba" -> {
                    payName = R.string.aba.toResString()
                    imageId = R.mipmap.icon_ababank
                }
                "pipay" -> {
                    payName = R.string.PiPay.toResString()
                    imageId = R.mipmap.icon_pipay
                }
                "alipay" -> {
                    payName = R.string.支付宝.toResString()
                    imageId = R.mipmap.icon_alipay
                }
                "mpay" -> {
                    payName = R.string.支付宝.toResString()
                    imageId = R.mipmap.icon_alipay
                }
                "upay" -> {
                    payName = R.string.u_pay.toResString()
                    imageId = R.mipmap.icon_upay
                }
                "wxpay" -> {
                    payName = R.string.微信支付.toResString()
                    imageId = R.mipmap.icon_wxpay
                }
                "icbcalipay" -> {
                    payName = R.string.支付宝.toResString()
                    imageId = R.mipmap.icon_alipay
                }
                "icbcwxpay" -> {
                    payName = R.string.微信支付.toResString()
                    imageId = R.mipmap.pay_icon_wechatpay_big
                }
                "money" -> {
                    // For example, money_amount "12.5" gives the balance label followed by
                    // "($12.5)". A null or empty amount gives the label alone.
                    payName = R.string.余额支付.toResString() + if (item.money_amount.isNullOrEmpty()) "" else
                        "($${item.money_amount})"
                    imageId = R.mipmap.icon_balancepay
                }
                else -> {
                    payName = null
                    imageId = 0
                }
            }

            // Balance entries take their text from buildDesc. Other entries use content directly.
            // In both cases the view is hidden when the text is null or empty.
            if (item.payment == "money") {
                val desc = buildDesc(item)
                payChannelItemDesc?.visibility =
                    if (desc.isNullOrEmpty()) View.GONE else View.VISIBLE
                payChannelItemDesc?.text = desc
            } else {
                payChannelItemDesc?.visibility =
                    if (item.content.isNullOrEmpty()) View.GONE else View.VISIBLE
                payChannelItemDesc?.text = item.content
            }

            payChannelItemImage?.setImageResource(imageId)
            // Unusable channels show their icon at half opacity.
            payChannelItemImage?.alpha = if (isCanUse) 1f else 0.5f
            payChannelItemName?.text = payName
            // isSelected reflects usability, not the selection, so the name can be styled by
            // state.
            payChannelItemName?.isSelected = isCanUse
            updateItemIsSelect(holder, item, isCanUse)
        }

        private fun updateItemIsSelect(
            holder: BaseViewHolder,
            item: PaymentChannel.PayDetail,
            isCanUse: Boolean
        ) {
            // A row is marked selected exactly when its current adapter position equals selectPos.
            val posItemAdapter = holder.adapterPosition
            val payChannelItemSelect = holder.getView<ImageView>(R.id.payChannelItemSelect)
            // Usable rows get the selectable mark background. Unusable rows get the un_select one.
            if (isCanUse) {
                payChannelItemSelect.setBackgroundResource(R.drawable.store_condition_sort_item_img)
            } else {
                payChannelItemSelect.setBackgroundResource(R.mipmap.un_select)
            }
            payChannelItemSelect?.isSelected = posItemAdapter == selectPos
        }


        /**
         * Resets selectPos to -1 and redraws the row that was chosen before. No onChange call is
         * made.
         */
        fun clearSelectItem() {
            val lastSelectPos = selectPos
            selectPos = -1
            payChannelAdapter.notifyItemChanged(lastSelectPos, "check")
        }
    }

    /**
     * Returns content unchanged, so balance entries currently show the same description as any
     * other entry.
     */
    private fun buildDesc(item: PaymentChannel.PayDetail): CharSequence? {
        return item.content
    }

    /**
     * isCanUse has a default body that returns true, so an implementer needs to provide only
     * onChange.
     */
    interface OnPayChannelChanged {
        fun onChange(
            paymentChannel: PaymentChannel?, selectPayChannel: PaymentChannel.PayDetail?
        )

        fun isCanUse(
            clickPayDetailItem: PaymentChannel.PayDetail,
            isShowToast: Boolean = true
        ): Boolean {
            return true
        }
    }
}
