/*
 * Clears a product's per-bag quantities one bag at a time once a cart list arrives. It zeroes the
 * quantity at index bag - 1. If no bag counts remain, it refreshes the reduced data; otherwise it
 * recurses through recursionCartSerial with the leftover number. It then announces a bag-id change
 * when cart bag data is null (bag id 1) or shorter than bag (bag - 1).
 */
package com.dorlalio.takeaways.module.store.dialog

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.cart.event.CartProductNumEvent
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.module.cart.manage.CartDataObservable
import kotlin.jvm.internal.Ref

internal class RecursionSerialListCallback(
    private val bag: Int,
    private val product: Product,
    private val dialog: ProductSuperAttrDialog,
    private val number: Int,
    private val delectQuantity: Ref.IntRef
) : (List<CartStoreBean>?) -> Unit {
    override fun invoke(list: List<CartStoreBean>?) {
        list ?: return

        LogUtils.d("清除打包袋$bag")
        //清空当前打包袋的数量
        product.setProductNum(bag - 1, 0)
        LogUtils.d(product.bagNum)
        if (product.bagNum?.isEmpty() == true) {
            dialog.notifyDataReduce()
        } else {
            // delectQuantity is a Ref.IntRef, so this reads the value it holds when the callback
            // runs, not when it was built, e.g. 4 minus 1 gives 3.
            val nextNum = number - delectQuantity.element //迭代处理下一步当前打包袋
            dialog.recursionCartSerial(nextNum, product)
        }

        LogUtils.d(dialog.cartBagData?.size)
        when {
            dialog.cartBagData == null -> {
                CartDataObservable.get().notifyNum(CartProductNumEvent(CartProductNumEvent.bagId).apply {
                    bagId = 1
                })
                dialog.notifyDataReduce()
            }
            dialog.cartBagData?.size!! < bag -> {
                CartDataObservable.get().notifyNum(CartProductNumEvent(CartProductNumEvent.bagId).apply {
                    bagId = bag - 1
                })
                dialog.notifyDataReduce()
            }
            else -> {

            }
        }
    }

}
