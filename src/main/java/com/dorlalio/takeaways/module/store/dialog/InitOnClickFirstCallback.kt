/*
 * Handles a product lookup result. A null product restores the popup's saved quantity, and any
 * other product refreshes the list for the current bag.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.dorlalio.takeaways.bean.product.Product

class InitOnClickFirstCallback(private val popu: ProductSuperAttrPopu) : (Product?) -> Unit {
    override fun invoke(product: Product?) {
        if(product ==null){
            val oldQuantity = popu.product.oldQuantity
            popu.selectVisible = oldQuantity <= 0
            popu.bind.productAdderView.currentNum = oldQuantity
        }else{
            // Position is bagId - 1, so bag 1 maps to index 0.
            popu.notifyListData(product.quantity, popu.bagId - 1)

        }
    }
}
