/*
 * Binds one product row per item inside a bag and hands each StoreCartItemView the bag id, the
 * outer row's position, the row's own position, the product and haveSuper, along with four
 * quantity listeners. When StoreCartAdapter builds this adapter, it fills the listener fields
 * before setList, so every row sees them on its first bind.
 */
package com.dorlalio.takeaways.module.cart.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.module.cart.view.StoreCartItemView

/**
 * 设置内容样式的购物车适配器
 */
class StoreCartItemAdapter(
    var bagId: Int,
    var parentsPosition: Int,
    var haveSuper: Boolean,
) :
    BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_recycler_store_cart_item) {
    /**
     * bagId and parentsPosition are fixed at construction, so they describe the outer row as it
     * was when this adapter was created.
     */
    override fun convert(holder: BaseViewHolder, item: Product) {
        var storeCartItemView = holder.getView<StoreCartItemView>(R.id.storeCartItemView)
        storeCartItemView.setData(bagId, parentsPosition, holder.layoutPosition, item, haveSuper)

        //传递加操作
        onInsertNumListener?.let {
            storeCartItemView?.setOnInsertNumListener(it)
        }

        //传递减操作
        onReduceNumListener?.let {
            storeCartItemView?.setOnReduceNumListener(it)
        }

        //传递唯一加操作
        storeCartItemView?.setOnOnceInsertListener(onOnceInsertListener)

        //传递唯一减操作
        storeCartItemView?.setOnOnceReduceListener(onOnceReduceListener)
    }

    //加操作 同时传递更新的父标记和里层标记
    private var onInsertNumListener: ((Product, View, Int, Int, Int, Int) -> Unit)? = null

    fun setOnInsertNumListener(listener: (Product, View, Int, Int, Int, Int) -> Unit) {
        onInsertNumListener = listener
    }


    //减操作 同时传递更新的父标记和里层标记
    private var onReduceNumListener: ((Product, View, Int, Int, Int, Int) -> Unit)? = null

    fun setOnReduceNumListener(onReduceNumListener: (Product, View, Int, Int, Int, Int) -> Unit) {
        this.onReduceNumListener = onReduceNumListener
    }


    //加的唯一操作 同时传递更新的父标记和里层标记
    private var onOnceInsertListener: ((Product, View, Int, Int, Int) -> Unit)? = null

    fun setOnOnceInsertListener(onOnceInsertListener: ((Product, View, Int, Int, Int) -> Unit)?) {
        this.onOnceInsertListener = onOnceInsertListener
    }


    //减的唯一操作 同时传递更新的父标记和里层标记
    private var onOnceReduceListener: ((Product, View, Int, Int, Int) -> Unit)? = null

    fun setOnOnceReduceListener(onOnceReduceListener: ((Product, View, Int, Int, Int) -> Unit)?) {
        this.onOnceReduceListener = onOnceReduceListener
    }
}
