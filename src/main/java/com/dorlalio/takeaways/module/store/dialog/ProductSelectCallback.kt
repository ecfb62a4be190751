/*
 * Applies a product result to the dialog: a non-null product refreshes the list at zero-based bag
 * index bagId - 1, while null restores the old quantity.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.dorlalio.takeaways.bean.product.Product

internal class ProductSelectCallback(
    private val dialog: ProductSuperAttrDialog
) : (Product?) -> Unit {
    override fun invoke(product: Product?) {
        if (product == null) {
            //空则转为选择显示，数量回滚
            val oldQuantity = dialog.product.oldQuantity
            // Selection shows only when the old quantity is zero or less.
            dialog.setSelectVisible(oldQuantity <= 0)
            dialog.bind.productAdderView.setCurrentNum(oldQuantity)
        } else {
            dialog.notifyListData(product.quantity, dialog.bagId - 1)
        }
    }

}
