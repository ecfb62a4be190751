package com.dorlalio.takeaways.bean.product

/** A second-level category of a supermarket category with its products (id -1: the variable kinds). */
class StageProduct {
    /**
     * Null when absent; -1 marks the level holding the variable kinds.
     */
    var id: Int? = null
    var name: String? = null
    var product: ArrayList<Product>? = null
}
