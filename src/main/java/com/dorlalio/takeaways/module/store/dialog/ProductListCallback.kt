/*
 * Refreshes the dialog list with the returned product quantity at bag index bagId - 1; a null
 * result leaves the list untouched.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.dorlalio.takeaways.bean.product.Product

class ProductListCallback(private val dialog: ProductAttrDialog): (Product?) -> Unit {

    override fun invoke(result: Product?) {
        if (result == null) return
        dialog.notifyListData(result.quantity, dialog.bagId -1)
    }
}
