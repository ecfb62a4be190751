/*
 * Refreshes the dialog list with the returned quantity for bag index bagId - 1, and ignores null
 * results.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.dorlalio.takeaways.bean.product.Product

class ProductBagCallback(private val dialog: ProductAttrDialog): (Product?) -> Unit {

    override fun invoke(result: Product?) {
        if (result == null) return
        dialog.notifyListData(result.quantity, dialog.bagId-1)
    }
}
