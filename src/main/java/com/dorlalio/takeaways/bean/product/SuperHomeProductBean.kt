/*
 * Pairs a hot_count value with an optional list of Product objects.
 */
package com.dorlalio.takeaways.bean.product

class SuperHomeProductBean {
    //热度
    var hot_count: Int?=0
    //产品列表
    var product_list: List<Product>?=null
}
