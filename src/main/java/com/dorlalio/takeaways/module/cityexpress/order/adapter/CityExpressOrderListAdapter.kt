/*
 * Binds city express orders into list rows and picks the row layout from orderType once, when the
 * adapter is built. Each row shows the order card in list mode, the paid total, and a handle view
 * that also receives orderType. setOnTaskListener wraps a Kotlin lambda in an OnTaskListener.
 */
package com.dorlalio.takeaways.module.cityexpress.order.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.module.cityexpress.order.view.CityExpressItemInfoBaseView
import com.dorlalio.takeaways.module.cityexpress.order.view.CityExpressOrderHandleView

/**
 * 同城速送订单列表：选择订单（orderType 8 / 9）用 IM 样式的卡片，其余用普通卡片。
 */
class CityExpressOrderListAdapter(private val orderType: String?) : DorlaLioBaseListAdapter<OrderInfoBean>(
    if (orderType == "8" || orderType == "9") R.layout.item_city_express_order_list_for_im
    else R.layout.item_city_express_order_list
) {

    override fun convert(holder: BaseViewHolder, item: OrderInfoBean) {
        holder.getView<CityExpressItemInfoBaseView>(R.id.itemInfoView)
            .update(CityExpressItemInfoBaseView.TYPE_LIST, item)
        holder.getView<TextView>(R.id.tvFeeTitle).setText(R.string.actually_paid)
        holder.getView<TextView>(R.id.tvFee).text = item.formatPriceValue(item.total_pay_price)
        // Passes this adapter's orderType on to each row's handle view along with the order.
        holder.getView<CityExpressOrderHandleView>(R.id.llHandler).setOrderInfo(item, 1, orderType)
    }

    fun setOnTaskListener(listener: (isRefresh: Boolean, extra: Any?) -> Unit) {
        setOnTaskListener(object : OnTaskListener {
            override fun onTask(isRefresh: Boolean, extra: Any?) {
                listener.invoke(isRefresh, extra)
            }
        })
    }
}
