/*
 * Binds orders to list rows and picks the row layout once, from the from value given at
 * construction: FROM_IM_SELECT gets the IM layout and any other value gets the normal one. Each
 * row's OrderListItemBaseView renders the order itself, using the same from.
 */
package com.dorlalio.takeaways.module.order.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.module.order.list.OrderListFragment
import com.dorlalio.takeaways.module.order.view.OrderListItemBaseView

/**
 * 订单列表：IM 选择订单（from 2）用 IM 样式的卡片，其余用普通订单卡片。
 */
class OrderListAdapter(private val from: Int) : DorlaLioBaseListAdapter<OrderInfoBean>(
    if (from == OrderListFragment.FROM_IM_SELECT) R.layout.item_recycler_order_list_for_im
    else R.layout.item_recycler_order_list
) {

    override fun convert(holder: BaseViewHolder, item: OrderInfoBean) {
        // Both layouts must contain an OrderListItemBaseView with the id orderListItemView.
        holder.getView<OrderListItemBaseView>(R.id.orderListItemView).setData(item, from)
    }

    /**
     * Lets callers pass a lambda, which is wrapped in an OnTaskListener that forwards both
     * arguments.
     */
    fun setOnTaskListener(listener: (isRefresh: Boolean, extra: Any?) -> Unit) {
        setOnTaskListener(object : OnTaskListener {
            override fun onTask(isRefresh: Boolean, extra: Any?) {
                listener.invoke(isRefresh, extra)
            }
        })
    }
}
