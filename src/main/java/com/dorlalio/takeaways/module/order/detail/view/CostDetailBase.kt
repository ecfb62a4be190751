/*
 * Abstract ConstraintLayout base for order cost-detail views: it supplies the three standard View
 * constructors, and each subclass renders a nullable BaseOrder in update, with an optional extra
 * that defaults to null.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorlalio.takeaways.bean.order.BaseOrder

/**
 * 订单费用详情的基类View
 */
abstract class CostDetailBase : ConstraintLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    abstract fun update(baseOrder: BaseOrder?, extra:Any?=null)
}
