/*
 * Lays out one packing bag as a number badge that can be hidden, above a column of
 * OrderBagProductItemView2 rows, one per product. setData picks the badge visibility from the
 * index. It then creates, fills and appends each row with spacing set in code.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.BaseOrder
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.databinding.ViewOrderBagProduct2Binding
import com.dorlalio.takeaways.utils.dp

/**
 * 打包袋商品列表
 */
class OrderBagProductView2 : ConstraintLayout {

    /**
     * Property initializer, so every constructor attaches the inflated layout to this view before
     * setData runs.
     */
    private val viewOrderBagProductBinding = ViewOrderBagProduct2Binding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * @param baseOrder
     * @param index 打包袋序号，小于0时不显示
     * @param productList
     * @param type 传给商品项的展示类型
     */
    fun setData(baseOrder: BaseOrder, index: Int, productList: List<Product>?, type: Int = 1) {
        //序号小于0时隐藏序号区域
        if (index < 0) {
            // Hides the whole clBgNo area; tvBgNo keeps whatever text it already had.
            viewOrderBagProductBinding.clBgNo.visibility = GONE
        } else {
            viewOrderBagProductBinding.clBgNo.visibility = VISIBLE
            // Zero-based index shown one-based: index 2 is displayed as bag 3.
            viewOrderBagProductBinding.tvBgNo.text = resources.getString(R.string.packing_bag_no, index + 1)
        }

        // A null list yields zero rows, which also keeps the !! below from being reached on null.
        val size = productList?.size ?: 0
        for (j in 0 until size) {
            val view = OrderBagProductItemView2(context)
            view.setData(baseOrder,productList!![j],type)
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

            // The first row has no top gap and later rows 12dp; two products get 0 and 12.
            layoutParams.topMargin = if (j == 0) 0f.dp else 12f.dp

            // Appends to the container's existing children without clearing them.
            viewOrderBagProductBinding.orderBagProductList.addView(view,layoutParams)
        }
    }
}
