package com.dorlalio.takeaways.bean.product

/**
 * A category of a store's menu as the left list and the sticky headers show it. [type] tells
 * the kind ("category", "hot", "search", a promotion ...); [quanity] is how many of its products
 * are in the cart.
 */
class ProductType(id: Int?, var name: String?, var type: String? = null) {
    /**
     * A null id becomes 0, and a null type still shows in the index, e.g. "0null".
     */
    var id: Int = id ?: 0
    /**
     * Starts at 0 for every new category.
     */
    var quanity: Int = 0

    /** The id followed by the type, e.g. "12category": unique over all kinds. */
    val collectionIndex: String
        get() = "$id$type"

    /** The category id the cart counts products by. */
    var collectionId: Int
        get() = id
        set(value) { id = value }

    /** Gives the id-and-type index the sticky headers and the left list match on. */
    fun createIndex() = collectionIndex
}
