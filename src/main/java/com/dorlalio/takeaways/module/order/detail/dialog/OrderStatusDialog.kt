/*
 * Shows an order's status history as a vertical timeline in a bottom dialog. initLogic wires up
 * the close button and the list. initData filters the incoming statuses by order kind and replaces
 * the adapter's list. convert draws each row with connector lines above and below, and highlights
 * only the final entry as the current state.
 */
package com.dorlalio.takeaways.module.order.detail.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.OrderStatus
import com.dorlalio.takeaways.databinding.DialogOrderStatusBinding

/**
 * @desc 订单详情-订单状态明细弹窗
 */
class OrderStatusDialog(
    context: Context, val isExpressOrder: Boolean = false,
) : DorlaLioBaseDialog2<DialogOrderStatusBinding>(context, R.style.bottom_dialog) {

    private val orderStatusAdapter =
        object : DorlaLioBaseAdapter<OrderStatus>(
            R.layout.item_recycler_order_status, null
        ) {
            override fun convert(holder: BaseViewHolder, item: OrderStatus) {
                // The position is checked against the adapter's own data, which holds the filtered
                // list from initData rather than the raw input.
                val position = holder.absoluteAdapterPosition
                val indicatorView = holder.getView<View>(R.id.orderStatusIndicator)
                val lineTop = holder.getView<View>(R.id.orderStatusLine1)
                val lineBottom = holder.getView<View>(R.id.orderStatusLine2)
                val statusTv = holder.getView<TextView>(R.id.orderStatusDesc)
                val timeTv = holder.getView<TextView>(R.id.orderStatusTime)
                statusTv.text = if (isExpressOrder) item.formatExpressStatusName() else item.formatStatusName()
                timeTv.text = item.formatTime()
                // With three entries, position 2 is bold and selected, position 0 hides its upper
                // line, and position 2 hides its lower line. With a single entry, that row hides
                // both lines and is highlighted.
                val isLast = position == data.size - 1
                indicatorView.isSelected = isLast
                statusTv.isSelected = isLast
                statusTv.paint.isFakeBoldText = isLast
                timeTv.isSelected = isLast
                lineTop.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                lineBottom.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
            }
        }

    override fun initViewBinding(): DialogOrderStatusBinding {
        return DialogOrderStatusBinding.inflate(layoutInflater)
    }

    override fun initWidthMargin(): Int {
        return 0
    }

    override fun isShowBottom(): Boolean {
        return true
    }

    override fun initLogic() {
        super.initLogic()
        viewBinding.orderStatusClose.setOnClickListener { dismiss() }
        viewBinding.orderStatusContent.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = orderStatusAdapter
        }
    }

    /**
     * When orderInfoBean is null, the cash check is skipped and non-express statuses pass through
     * unchanged.
     */
    fun initData(dataList: List<OrderStatus>, orderInfoBean: OrderInfoBean? = null) {
        val list = ArrayList<OrderStatus>()
        if (!isExpressOrder) {
            // Cash orders drop every entry with status code 2. Other entries keep their order.
            if (orderInfoBean != null && orderInfoBean.isCash()) {
                dataList.forEach { status ->
                    if (status.status != 2) {
                        list += status
                    }
                }
            } else {
                list += dataList
            }
        } else {
            // only these status codes are shown for express orders
            dataList.forEach { status ->
                when (status.status) {
                    // Entries keep their input order, and repeats of a listed code are all kept.
                    1,
                    2,
                    8,
                    16,
                    128,
                    1024,
                    4096,
                    8192,
                    65536 -> list += status
                }
            }
        }
        // setList replaces the whole list, so a second call discards the rows from the first.
        orderStatusAdapter.setList(list)
    }
}
