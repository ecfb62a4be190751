/*
 * Runs one step of a chained clear of a variant across bags. After the cart returns a result for
 * one bag, it zeroes that bag locally. It then asks the dialog to clear the last remaining bag, or
 * refreshes when none remain. Finally it posts a cart-count event if the dialog's bag data is null
 * or shorter than the bag just cleared.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.cart.event.CartProductNumEvent
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.module.cart.manage.CartDataObservable

class RecursionProductCallback(private val bag : Int, private val dialog: ProductAttrDialog, private val number: Int, private val product : Product): (List<CartStoreBean>?) -> Unit {

    override fun invoke(result: List<CartStoreBean>?) {
        // A null result ends the chain with no local change.
        if (result == null) return


        LogUtils.d("清除打包袋$bag")
        //循环清除数据
        dialog.currentVariantsData?.setVariantsNum(bag - 1, dialog.currentVariantsData?.id!!, 0, dialog.appendagesCurrentId)
        dialog.currentVariantsData?.setVariantsNumByBagIndex()
        LogUtils.d(dialog.currentVariantsData)
        if (dialog.currentVariantsData?.variantsBagList?.isNotEmpty() == true) {
            // The last remaining bag is the one cleared next.
            val variantBagData = dialog.currentVariantsData?.variantsBagList?.last()
            LogUtils.d("最后一个打包袋$variantBagData," + dialog.currentVariantsData?.variantsBagList)
            variantBagData?.let {
                val productNumber = product.getQuantityByBagId(it.bagIndex, dialog.currentVariantsData?.id!!, dialog.appendagesCurrentId)
                // The count passed on shrinks by what that bag holds: with number 5 and 2 in the
                // last bag, 3 is passed on.
                val reserveNum = number - productNumber
                product.let { product->
                    dialog.recursionCartBag(reserveNum, product, dialog.currentVariantsData?.variantsBagList!!)
                }
            }
        } else {
            LogUtils.d("商品数量刚好清空，结束请求")
            dialog.notifyDataReduce()
        }

        LogUtils.d(dialog.cartBagData?.size)
        if (dialog.cartBagData == null) {
            val obj = CartProductNumEvent(CartProductNumEvent.getBagId())
            obj.bagId = 1
            CartDataObservable.get().notifyNum(obj)
            dialog.notifyDataReduce()
        } else if (dialog.cartBagData!!.size < (bag)) { //总的打包袋大小小于点击的那个
            val obj = CartProductNumEvent(CartProductNumEvent.getBagId())
            obj.bagId = bag - 1
            CartDataObservable.get().notifyNum(obj)
            dialog.notifyDataReduce()
        }
    }
}
