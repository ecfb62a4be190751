/*
 * Runs once cart bag data arrives and returns early on null. It zeroes the product's count for one
 * bag, then either finishes or recurses over the quantity still to remove. Finally it tells cart
 * observers which bag is now current when the popup's bag list is missing or shorter than this bag
 * number.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.cart.event.CartProductNumEvent
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.module.cart.manage.CartDataObservable

import kotlin.jvm.internal.Ref

class RecursionSerialBagCallback(
    private val bag: Int,
    private val product: Product,
    private val popu: ProductSuperAttrPopu,
    private val number: Int,
    private val delectQuantity: Ref.IntRef
) : (List<CartStoreBean>?) -> Unit {
    override fun invoke(cartBagData: List<CartStoreBean>?) {
        cartBagData?:return
        val bagId = bag
        LogUtils.d("清除打包袋$bagId")
        product.setProductNum(bagId - 1, 0)
        LogUtils.d(product.bagNum)
        // Only an existing, empty bag list ends the recursion
        if (product.bagNum?.isEmpty() == true) {
            popu.notifyDataReduce()
        } else {
            // Recurses with the remainder, so number 5 with 2 already removed passes 3.
            popu.recursionCartSerial(number - delectQuantity.element, product)
        }
        LogUtils.d(popu.cartBagData?.size)
        // With no bag list at all, the event points observers back to bag 1.
        if (popu.cartBagData == null) {
            val event = CartProductNumEvent(CartProductNumEvent.bagId).apply {
                this.bagId = 1
            }
            CartDataObservable.get().notifyNum(event)
            popu.notifyDataReduce()
        } else if (popu.cartBagData?.size!! < bagId ) {
            val event = CartProductNumEvent(CartProductNumEvent.bagId).apply {
                this.bagId =  bagId - 1
            }
            CartDataObservable.get().notifyNum(event)
            popu.notifyDataReduce()
        }

    }
}
