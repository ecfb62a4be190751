/*
 * Handles a reduce result in two ways: a null result restores the shown count and price from local
 * variant data, and any other result refreshes the list and closes the dialog.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.dorlalio.takeaways.bean.product.Product

class ProductReduceCallback(private val dialog: ProductAttrDialog): (Product?) -> Unit {

    override fun invoke(result: Product?) {

        if (result == null) {
            // Shows the stored count for the current bag and appendage, so the display matches
            // local state.
            dialog.viewBinding.tvNumEn?.text = dialog.currentVariantsData?.getVariantsNumByBagId(dialog.bagId-1, dialog.appendagesCurrentId).toString()
            dialog.currentVariantsData?.let {
                dialog.changShowPrice(it)
            }

        } else {
            dialog.notifyListDataEn(result.quantity, dialog.bagId-1)
            dialog.dismiss()
        }
    }
}
