/*
 * Sorts products largest saving first, by price minus final_price. For example, a saving of 5
 * comes before a saving of 2.
 */
package com.dorlalio.takeaways.module.cart.manage

import com.dorlalio.takeaways.bean.product.Product

class ProductDiscountEnComparator : Comparator<Product> {

    override fun compare(p1: Product, p2: Product): Int {
        return compareValues((p2.price - p2.final_price), (p1.price - p1.final_price))
    }
}
