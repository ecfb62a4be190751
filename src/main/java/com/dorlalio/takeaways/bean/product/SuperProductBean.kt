/*
 * Bundles product lists with query parameters (store, collection, type, sort, order) and a page
 * counter that starts at 1.
 */
package com.dorlalio.takeaways.bean.product

import com.dorlalio.takeaways.module.store.adapter.SuperProductAdapter

class SuperProductBean {

    var collectionIndex: String? = null
    //产品列表
    var productList: List<Product>?=null

    var haveRefresh: Boolean = false

    //产品列表
    var product_list: List<Product>?=null

    var store_id: Int? = null

    var collection_id: Int? = null

    var type: String? = null

    var sort_type: String? = "1"

    var order: String? = null

    var page: Int = 1

    /**
     * Each SuperProductBean creates its own adapter when it is constructed.
     */
    var superAdapter = SuperProductAdapter()

    var hot_count: Int?=0

    /**
     * product_list and superAdapter are left out of the string.
     */
    override fun toString(): String {
        return "SuperProductBean(collectionIndex=$collectionIndex, productList=$productList, haveRefresh=$haveRefresh, store_id=$store_id, collection_id=$collection_id, type=$type, sort_type=$sort_type, order=$order, page=$page,hotCount=$hot_count)"
    }
}
