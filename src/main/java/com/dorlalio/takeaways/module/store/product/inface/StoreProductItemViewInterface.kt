/*
 * Contract for views that render a single Product through setData.
 */
package com.dorlalio.takeaways.module.store.product.inface

import com.dorlalio.takeaways.bean.product.Product

/**
 * 商品列表数据操作
 */
interface StoreProductItemViewInterface {
    fun setData(product: Product)
}
