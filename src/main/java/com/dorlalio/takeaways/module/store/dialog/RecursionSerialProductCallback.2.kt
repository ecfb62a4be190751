/*
 * When a non-null product result arrives, stores its quantity as the count for bag (index bag - 1)
 * on the given product, then refreshes the reduced data.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.bean.product.Product

internal class RecursionSerialProductCallback(
    private val product: Product,
    private val bag: Int,
    private val dialog: ProductSuperAttrDialog
) : (Product?) -> Unit {

    override fun invoke(result: Product?) {

        result ?: return
        LogUtils.d("当前打包袋商品数量够----请求结果" + result.quantity)
        //设置打包袋的顺序数量
        product.setProductNum(bag - 1, result.quantity)
        dialog.notifyDataReduce()
    }

}
