/*
 * Abstract ConstraintLayout base that lets the order-detail screen hold different goods-info views
 * under one type and refill any of them from an OrderInfo through update.
 */
package com.dorlalio.takeaways.order_detail.item

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorlalio.takeaways.bean.OrderInfo

/**
 * 订单详情商品信息基类
 */
abstract class OrderDetailGoodsInfoItemBase : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Each subclass fills its own child views from the order and the isZiti flag here.
     */
    abstract fun update(orderDetailModel: OrderInfo, isZiti: Boolean)
 }
