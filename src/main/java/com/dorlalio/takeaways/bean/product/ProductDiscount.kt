package com.dorlalio.takeaways.bean.product

/**
 * description 折扣
 */
class ProductDiscount {
    //积分范围
    var pointRange: Int? = null
    //小袋
    var bagIndex: Int? = null
}
