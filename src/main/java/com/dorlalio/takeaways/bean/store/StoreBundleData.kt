/*
 * Holds the parameters passed along when opening a store. The store id is fixed at construction
 * and every other field is optional, set through chained setters that each assign one field and
 * return the same instance. setCartOpen can only switch cartOpen on; nothing here switches it back
 * off.
 */
package com.dorlalio.takeaways.bean.store

// store data to bundle
class StoreBundleData(storeId:Int) {
    companion object {
        // 默认
        const val FROM_DEFAULT = 0
        // 从H5
        const val FROM_WEB = 1
    }

    /**
     * Nullable even though the constructor requires an Int, so it is null only if something
     * assigns null after construction.
     */
    var storeId:Int? = null

    var storeAid:String? = null
    var product_id:Int? = null
    var isLimitedTime:Int? = null
    var quickProduct:ProductQuick? = null
    var cartOpen:Boolean = false
    var orderNo:String? = null
    var buriedFrom:Int? = null

    init {
        this.storeId = storeId
    }

    fun withStoreAid(storeAid:String?):StoreBundleData{
        this.storeAid = storeAid
        return this
    }

    fun setProductId(product_id:Int?):StoreBundleData{
        this.product_id = product_id
        return this
    }

    fun setIsLimitedTime(isLimitedTime:Int?):StoreBundleData{
        this.isLimitedTime = isLimitedTime
        return this
    }

    fun setProductQuick(quick:ProductQuick):StoreBundleData{
        this.quickProduct = quick
        return this
    }

    fun setCartOpen():StoreBundleData{
        this.cartOpen = true
        return this
    }

    fun withOrderNo(orderNo:String?):StoreBundleData{
        this.orderNo = orderNo
        return this
    }

    fun setBuried(from:Int?):StoreBundleData{
        this.buriedFrom = from
        return this
    }


}
