/*
 * Runs one step of a chained clear of a product across bags. It zeroes index bag - 1 on the
 * product, then asks the dialog to continue with the count left, or refreshes when no bag counts
 * remain. It then posts a cart-count event if the dialog's bag data is null or shorter than bag.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.cart.event.CartProductNumEvent
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.module.cart.manage.CartDataObservable
import kotlin.jvm.internal.Ref

class RecursionSerialCartCallback(private val bag : Int, private val product : Product, private val dialog: ProductAttrDialog, private val number: Int, private val delectQuantity: Ref.IntRef) : (List<CartStoreBean>?) -> Unit {

    override fun invoke(result: List<CartStoreBean>?) {
        if (result == null) return

        LogUtils.d("清除打包袋$bag")
        //循环清除数据
        product.setProductNum(bag - 1, 0)
        LogUtils.d(product.bagNum)
        if ((product.bagNum?.isEmpty() != true)) {
            // The count left is number minus delectQuantity, an IntRef read when this runs, not
            // when the callback was built.
            dialog.recursionCartSerial(number - delectQuantity.element, product)
        } else {
            dialog.notifyDataReduce()
        }
        LogUtils.d(dialog.cartBagData?.size)
        if (dialog.cartBagData == null) {
            val obj = CartProductNumEvent(CartProductNumEvent.getBagId())
            // With no bag data left, the event points at bag 1.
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
