/*
 * Wraps either a product or a product-type header for one row of a multi-type list; itemType
 * (HOVER or ITEM) tells which field is filled.
 */
package com.dorlalio.takeaways.bean.product

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 超市
 */
class MultiProduct(override val itemType:Int = ITEM): MultiItemEntity{
    companion object{
        const val HOVER = 1
        const val ITEM = 2
    }

    var item:Product? = null
    var hoverData:ProductType? = null
}
