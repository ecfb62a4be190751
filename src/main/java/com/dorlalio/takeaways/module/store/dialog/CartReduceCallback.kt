/*
 * Reacts to a cart-reduce result by refreshing the attribute dialog's reduced data and then
 * dismissing it.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.dorlalio.takeaways.bean.cart.CartStoreBean

class CartReduceCallback(private val dialog: ProductAttrDialog): (List<CartStoreBean>?) -> Unit {

    override fun invoke(result: List<CartStoreBean>?) {
        dialog.notifyDataReduce()
        dialog.dismiss()
    }
}
