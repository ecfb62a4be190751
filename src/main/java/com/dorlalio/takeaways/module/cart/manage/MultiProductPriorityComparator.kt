/*
 * Orders MultiProduct entries by ascending item priority. An entry whose item or priority is null
 * sorts first.
 */
package com.dorlalio.takeaways.module.cart.manage

import com.dorlalio.takeaways.bean.product.MultiProduct

class MultiProductPriorityComparator : Comparator<MultiProduct> {

    override fun compare(p1: MultiProduct, p2: MultiProduct): Int {
        return compareValues(p1.item?.priority, p2.item?.priority)
    }
}
