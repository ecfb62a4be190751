/*
 * Ignores a null product; otherwise refreshes the dialog list with its quantity at zero-based bag
 * index bagId - 1.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.dorlalio.takeaways.bean.product.Product

internal class ProductNotifyCallback(
    private val dialog: ProductSuperAttrDialog
) : (Product?) -> Unit {
    override fun invoke(product: Product?) {
        product ?: return
        dialog.notifyListData(product.quantity, dialog.bagId - 1)
    }

}
