/*
 * Tells the cart that a product's quantity changed, carrying a type string from the companion
 * values plus the product, count, bag, variant, condiment and deletion data. All fields but type
 * are set after construction; number and position start at 0, and bagId and deleteId start at 1.
 */
package com.dorlalio.takeaways.bean.cart.event

import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductAppendages
import com.dorlalio.takeaways.bean.product.ProductVariants

/**
 * 点击数量加减号，对应到购物车数量改变通知
 * type 操作类型
 */
class CartProductNumEvent(var type:String?){

    var product: Product?=null
    var number:Int?=0
    var bagSize:Int=0

    var bagId=1
    var variants: ProductVariants ?=null
    var condiments: java.util.ArrayList<ProductAppendages>?=null
    var deleteList: List<Product>? = null
    var deleteId = 1

    var position: Int? = 0

    override fun toString(): String {
        return "CartProductNumEvent(product=$product, number=$number, type=$type, bagSize=$bagSize, bagId=$bagId, variants=$variants, condiments=$condiments, deleteList=$deleteList, deleteId=$deleteId, position=$position)"
    }

    companion object{
        var clear = "clear"
        var attr_Reduce="attr_reduce"
        var attr = "attr"
        var numChange = "insertOrReduce"
        var clearBag = "clearBag"
        var bagIdRecursion = "bagIdRecursion"
        var continuedReduce = "continuedReduce"
        var bagId="currentBagId"
        /**
         * JvmName renames this function so its JVM signature does not clash with the getBagId
         * getter that Kotlin generates for the bagId property.
         */
        @JvmName("getBagIdFn") fun getBagId() = bagId
        var com_add ="comAdd"
    }
}
