/*
 * Sorts products by their saving (price minus final_price), largest first. For example, a saving
 * of 10-7=3 comes before 10-9=1.
 */
package com.dorlalio.takeaways.module.cart.manage

import com.dorlalio.takeaways.bean.product.Product

class ProductDiscountComparator : Comparator<Product> {

    override fun compare(p1: Product, p2: Product): Int {
        return compareValues((p2.price - p2.final_price), (p1.price - p1.final_price))
    }
}
