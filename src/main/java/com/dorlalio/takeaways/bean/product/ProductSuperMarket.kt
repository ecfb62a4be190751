/*
 * Holds a supermarket's category collection and its per-category product lists.
 */
package com.dorlalio.takeaways.bean.product

class ProductSuperMarket{
    var collection: MutableList<ProductType>? = null
    /**
     * 商品列表集合任务分类下的商品清单
     */
    var product_list:MutableList<ProductListBean>? = null

}
