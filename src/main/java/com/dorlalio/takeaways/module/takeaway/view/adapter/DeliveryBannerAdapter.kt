/*
 * Binds one in-progress order per banner page: the store logo, a status text and a tap that opens
 * the order detail. The weather views in the layout are hidden on every bind. statusText checks
 * waiting for payment, then waiting for the order, then self delivery, and otherwise uses the
 * delivery-time text, so the first matching check wins.
 */
package com.dorlalio.takeaways.module.takeaway.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.module.common.banner.base.DorlaLioBaseBannerAdapter
import com.dorlalio.takeaways.module.order.detail.OrderDetailActivity
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.visible
import com.zhpan.bannerview.BaseViewHolder

/**
 * 进行中订单轮播：门店图标和订单状态，点击进入订单详情
 */
class DeliveryBannerAdapter(list: List<OrderInfoBean>?) :
    DorlaLioBaseBannerAdapter<OrderInfoBean>(R.layout.item_banner_delivery, list) {

    override fun bindData(
        holder: BaseViewHolder<OrderInfoBean?>?,
        data: OrderInfoBean?,
        position: Int,
        pageSize: Int
    ) {
        // A null order leaves the page as it was inflated.
        data ?: return
        holder?.findViewById<ImageView>(R.id.ivDeliverIcon)?.load(data.store_logo.formatCDN("!96x96.jpg"))
        holder?.findViewById<TextView>(R.id.tvDeliverInfo)?.setText(statusText(data))
        holder?.findViewById<View>(R.id.ivWeather)?.visible(false)
        holder?.findViewById<View>(R.id.tvWeather)?.visible(false)
        holder?.findViewById<View>(R.id.topLayout)?.setOnClickListener {
            // An order without an order number does nothing when tapped.
            data.order_no?.let { orderNo -> OrderDetailActivity.start(it.context, orderNo) }
        }
    }

    private fun statusText(data: OrderInfoBean): Int {
        return when {
            data.isWaitPay() -> R.string.order_status_wait_pay
            data.isWaitOrder() -> R.string.order_status_waiting
            data.isDeliverySelf() -> R.string.order_status_to_shop
            else -> R.string.order_status_delivery_time
        }
    }
}
