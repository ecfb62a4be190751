/*
 * Continues clearing a product's per-bag quantities for the current variant once a cart list
 * arrives. It zeroes the count of bag (one-based, so index bag - 1) and rebuilds the variant's bag
 * nodes. Then it either hands the last remaining bag to the dialog's recursionCartBag, or
 * refreshes the reduced data when no bag is left. Finally it announces a bag-id change when cart
 * bag data is missing or shorter than bag.
 */
package com.dorlalio.takeaways.module.store.dialog

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.cart.event.CartProductNumEvent
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.module.cart.manage.CartDataObservable

internal class RecursionProductCallback(
    private val bag: Int,
    private val dialog: ProductSuperAttrDialog,
    private val number: Int,
    private val product: Product
) : (List<CartStoreBean>?) -> Unit {
    override fun invoke(list: List<CartStoreBean>?) {
        list ?: return

        LogUtils.d("清除打包袋$bag")
        //清空当前规格/打包袋的数量
        dialog.currentVariantsData?.setVariantsNum(
            bag - 1,
            dialog.currentVariantsData?.id!!,
            0,
            dialog.appendagesCurrentId
        )
        //重新设置套餐规格数量节点
        dialog.currentVariantsData?.setVariantsNumByBagIndex()

        LogUtils.d(dialog.currentVariantsData)
        //继续迭代处理下一步
        if (dialog.currentVariantsData?.variantsBagList?.isNotEmpty() == true) {//获取下一个需要清除的已有数量节点
            // The last entry of the rebuilt bag list is the next bag to clear.
            val lastBagNum = dialog.currentVariantsData?.variantsBagList?.last()
            LogUtils.d("最后一个打包袋$lastBagNum,${dialog.currentVariantsData?.variantsBagList}")
            // The next number is number minus what that bag holds for this variant and appendage,
            // e.g. 5 minus 2 gives 3.
            lastBagNum?.apply {
                //迭代处理下一步当前打包袋
                val nextNum = number - product.getQuantityByBagId(
                    bagIndex,
                    dialog.currentVariantsData?.id!!,
                    dialog.appendagesCurrentId
                )

                //递归循环处理下一份
                dialog.recursionCartBag(
                    nextNum,
                    product,
                    dialog.currentVariantsData?.variantsBagList!!
                )
            }
        } else {//没有跳出迭代，处理后续的落地
            LogUtils.d("商品数量刚好清空，结束请求")
            dialog.notifyDataReduce()
        }

        LogUtils.d(dialog.cartBagData?.size)
        // Null cart bag data announces bag id 1; fewer entries than bag announces bag - 1, e.g.
        // bag 3 with two entries announces 2; otherwise nothing is sent.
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
