package com.dorlalio.takeaways.bean.product

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 超市
 */
class MultiProduct(private val itemType:Int = ITEM): MultiItemEntity{
    companion object{
        const val HOVER = 1
        const val ITEM = 2
    }

    var item:Product? = null
    var hoverData:ProductType? = null
    /**
     * The type is fixed in the constructor, HOVER for a header row or ITEM for a product.
     */
    override fun getItemType(): Int {
        return itemType
    }
}
