package com.dorlalio.takeaways.bean.product

/** One category of a supermarket page with its products; next_page tells if it has more. */
class ProductListBean {
    var id: Int = 0
    var name: String? = null
    var type: String? = null
    var product: ArrayList<Product>? = null
    /**
     * False when the category has no further page to load.
     */
    var next_page: Boolean = false
}
