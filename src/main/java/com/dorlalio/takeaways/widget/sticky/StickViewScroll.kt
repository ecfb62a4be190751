/*
 * Declares a callback that takes a ProductType as the sticky tab data.
 */
package com.dorlalio.takeaways.widget.sticky

import com.dorlalio.takeaways.bean.product.ProductType

interface StickViewScroll {

    /**
     * 设置 tab
     */
    fun setStickData(data: ProductType)
}
