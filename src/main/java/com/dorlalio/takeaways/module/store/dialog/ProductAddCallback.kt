/*
 * Once an add request returns a product, repeats the add in the local cart and refreshes the
 * dialog's list with the returned quantity.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.module.cart.manage.CartDataManage

class ProductAddCallback(private val dialog: ProductAttrDialog): (Product?) -> Unit {

    override fun invoke(result: Product?) {
        LogUtils.d("网络请求回来了。。。")
        // A null result stops here, so neither the local cart nor the list changes.
        val data = result ?: return
        // Bag indexes here are bagId - 1, so bagId 1 becomes index 0.
        CartDataManage.get().productAttrLocalAdd(dialog.storeId, dialog.bagId-1, dialog.product, dialog.currentVariantsData)
        dialog.notifyListData(data.quantity, dialog.bagId-1)
    }
}
