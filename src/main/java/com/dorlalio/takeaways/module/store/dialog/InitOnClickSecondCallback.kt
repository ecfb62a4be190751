/*
 * Refreshes the popup's list with the product's quantity at position bagId - 1, and ignores a null
 * product.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.dorlalio.takeaways.bean.product.Product

class InitOnClickSecondCallback(private val popu: ProductSuperAttrPopu) : (Product?) -> Unit {
    override fun invoke(product: Product?) {
        if(product !=null){
            popu.notifyListData(product.quantity, popu.bagId - 1)
        }
    }
}
