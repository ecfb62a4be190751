/*
 * Renders one packing bag of an order as an optional numbered title followed by one
 * OrderBagProductItemView row per product. After construction, callers use setData, which first
 * shows or hides the title based on the index. It then builds, fills and appends each product row,
 * with the vertical spacing set in code rather than in the layout.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.BaseOrder
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.databinding.ViewOrderBagProductBinding
import com.dorlalio.takeaways.utils.dp

/**
 * 打包袋商品列表
 */
class OrderBagProductView : ConstraintLayout {

    /**
     * Inflated as a property initializer, so whichever constructor runs, the layout is attached to
     * this view before setData can be called.
     */
    private val viewOrderBagProductBinding = ViewOrderBagProductBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * @param baseOrder
     * 订单基类
     * @param index
     * 打包袋序号，小于0时不显示
     * @param productList
     * 打包袋商品列表
     * @param type
     * 传给商品项的展示类型
     */
    fun setData(baseOrder: BaseOrder, index: Int, productList: List<Product>?, type: Int = 1) {
        //序号小于0时隐藏标题
        if (index < 0) {
            viewOrderBagProductBinding.orderBagProductTitle.visibility = GONE
        } else {
            viewOrderBagProductBinding.orderBagProductTitle.visibility = VISIBLE
            // index is zero-based, so bag index 0 is shown as number 1 in the packing_bag_no
            // string.
            viewOrderBagProductBinding.orderBagProductTitle.text = resources.getString(R.string.packing_bag_no, index + 1)
        }

        // A null list counts as empty and adds no rows, so the !! below is reached only when
        // productList is non-null.
        val size = productList?.size ?: 0
        for (j in 0 until size) {
            val view = OrderBagProductItemView(context)
            view.setData(baseOrder,productList!![j],type)
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

            // The first row sits 8dp below the title area and later rows 19dp apart; three
            // products get margins 8, 19, 19.
            layoutParams.topMargin = if (j == 0) 8f.dp else 19f.dp

            // Rows are appended to whatever orderBagProductList already holds; no earlier children
            // are removed here.
            viewOrderBagProductBinding.orderBagProductList.addView(view,layoutParams)
        }
    }
}
