/*
 * Carries a quantity change made with the plus or minus buttons, tagged with one of the companion
 * type strings; the secondary constructor sets haveReduce at creation, while every other field
 * stays null or false until a sender fills it in.
 */
package com.dorlalio.takeaways.bean.cart.event

import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductType

/**
 * 点击数量加减号，数量改变通知
 * type 操作类型 ：list 商品列表中进行数量加减， detail 商品详情中进行数量加减
 */
class CartLeftNumEvent(var type:String){

    var haveReduce=false//数量减小时为true
    var productType: ProductType?=null
    var haveLimit=false//是否限购

    constructor(type:String,haveReduce:Boolean):this(type){
         this.haveReduce=haveReduce
    }

    var enableMore: Boolean? = null

    var collectionId: IntArray?=null//购物车ID
    var quantity:Int?=null
    var position: Int?=null
    var product: Product?=null

    override fun toString(): String {
        // collectionId goes through contentToString so the IDs themselves are printed, not the
        // array reference.
        return "type=$type,productType=$productType, haveReduce=$haveReduce, collectionId=${collectionId?.contentToString()}, quantity=$quantity, position=$position, product=$product"
    }

    companion object{
        const val off="off"
        const val list="list"
        const val detail="detail"
        const val cart="cart"
        const val enableMore="LoadMore"
        const val attr="attr"
    }
}
