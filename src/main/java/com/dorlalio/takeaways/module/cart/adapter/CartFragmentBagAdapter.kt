/*
 * Binds each packing bag of the cart to a CartFragmentBagItemView and decides how many product
 * rows that bag may show. It also relays the item view's long-press on a product up to the page
 * through the callback set with setItemLongClick.
 */
package com.dorlalio.takeaways.module.cart.adapter

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.module.cart.view.CartFragmentBagItemView

/**
 * 购物车Fragment适配器 且只适配1个bag 3个item  bag数量：1-n
 */
class CartFragmentBagAdapter(
    //记录当前购物车是否有失效  false为没有  true为有 默认没有
    var haveInvalid: Boolean = false,
    var haveMulti: Boolean = false,
    var bagALL: ArrayList<CartBagBean>?
) :
    DorlaLioBaseListAdapter<CartBagBean>(R.layout.item_recycler_cart_fragment_bag) {
    //记录当前的bag是否展开了   false为收起  true为展开  默认收起
    var haveExpand: Boolean = false

    override fun convert(holder: BaseViewHolder, item: CartBagBean) {
        LogUtils.d("总的打包袋个数" + bagALL?.size)
        // Caps the rows shown per bag at 3, so a bag of 5 products shows 3 and a bag of 2 shows 2.
        var size: Int? =
            if ((item.products?.size ?: 3) > 3) 3
            else item.products?.size
        // With exactly two bags where the first holds 2 products, the second bag (layout position
        // 1) shows only 1 row, so the two bags together show 3 rows.
        if (!bagALL.isNullOrEmpty() && (bagALL!!.size == 2)) {
            if (bagALL!![0].products!!.size == 2 && holder.layoutPosition == 1) size = 1
        }

        val bagItemView = holder.getView<CartFragmentBagItemView>(R.id.bagItemView)
        bagItemView.setBagData(
            haveInvalid,
            haveMulti,
            haveExpand,
            holder.layoutPosition,
            item.products!!, item.packing_fee, size!!
        )
        //把长按的监听传递给上层页面
        bagItemView.setItemClick { position, parentsPosition, data ->
            itemLongClick?.invoke(position, parentsPosition, data)
        }
    }

    /**
     * Null until setItemLongClick is called. Each bind attaches a forwarder that reads this field
     * when the click happens, so the callback may be set after binding.
     */
    private var itemLongClick: ((Int, Int,Product) -> Unit)? = null
    /**
     * 监听商品条目的长按
     */
    fun setItemLongClick(l: ((Int, Int,Product) -> Unit)) {
        itemLongClick = l
    }
}
