/*
 * When the current bag holds enough, stores the returned quantity at bag index bag - 1 and
 * refreshes the dialog; null results change nothing.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.bean.product.Product

class RecursionSerialProductCallback(private val product : Product, private val bag : Int, private val dialog: ProductAttrDialog) : (Product?) -> Unit {

    override fun invoke(result: Product?) {
        if (result == null) return
        LogUtils.d("当前打包袋商品数量够----请求结果${result.quantity}")
        product.setProductNum(bag - 1, result.quantity)
        dialog.notifyDataReduce()
    }
}
