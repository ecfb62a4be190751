package com.dorlalio.takeaways.module.order.detail.view

import androidx.annotation.IntDef

/**
 * 订单商品行的价格样式
 */
@Retention(AnnotationRetention.SOURCE)
annotation class OrderListProductStyle {

    /**
     * 0 不显示货币符，1 显示货币符
     */
    @IntDef(0, 1)
    @Retention(AnnotationRetention.SOURCE)
    annotation class PosType
}
