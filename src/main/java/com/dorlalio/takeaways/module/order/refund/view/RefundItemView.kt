/*
 * Shows one packing bag on the refund screen. setData decides whether the bag number shows, gives
 * the products adapter the edit mode and order before its products, and relays the adapter's
 * selection changes to this view's own listener.
 */
package com.dorlalio.takeaways.module.order.refund.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ViewRefundItemBinding
import com.dorlalio.takeaways.module.order.refund.RefundProductsListAdapter
import com.dorlalio.takeaways.utils.visible

/**
 * 退款页的一个打包袋：袋号（多袋时显示）与袋内可退商品。
 */
class RefundItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val viewBinding: ViewRefundItemBinding
    private val productsAdapter = RefundProductsListAdapter()

    var onSelectChangedListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        viewBinding = ViewRefundItemBinding.inflate(LayoutInflater.from(context), this)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = productsAdapter
    }

    fun setData(bag: CartBagBean, editModel: Boolean, orderBean: OrderInfoBean?) {
        // The bag number shows only when the order holds more than one bag; a null order or bag
        // list counts as zero, e.g. two bags show it and one hides it.
        val multiBag = (orderBean?.bags?.size ?: 0) > 1
        visible(viewBinding.tvBgNo, multiBag)
        viewBinding.tvBgNo.text = resources.getString(R.string.packing_bag_no, bag.index.toString())
        productsAdapter.editModel = editModel
        productsAdapter.orderBean = orderBean
        // The lambda reads onSelectChangedListener each time it fires, so a listener set after
        // setData still gets the change.
        productsAdapter.onSelectChangedListener = { onSelectChangedListener?.invoke() }
        productsAdapter.setList(bag.products)
    }
}
