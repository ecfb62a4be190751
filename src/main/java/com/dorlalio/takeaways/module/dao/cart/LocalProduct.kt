/*
 * Contract with one operation that inserts another LocalProduct.
 */
package com.dorlalio.takeaways.module.dao.cart

interface LocalProduct {
    fun insertProduct(product: LocalProduct)
}
