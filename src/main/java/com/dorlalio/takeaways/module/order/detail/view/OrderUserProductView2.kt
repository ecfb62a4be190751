/*
 * Builds one user's block within an order: for each product it adds an item view to the list
 * container, then shows the user's name and the summed packing fee. setData does all the work in
 * one pass over the product list. The name and fee are collected while the item views are added,
 * and are written to the labels only after the loop ends.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.bean.order.BaseOrder
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.databinding.ViewOrderUserProduct2Binding
import com.dorlalio.takeaways.utils.dp

class OrderUserProductView2 : LinearLayout {

    /**
     * The two-argument inflate attaches the layout to this view at construction, so the bound
     * views are already children before any constructor body runs.
     */
    private val viewBinding =
        ViewOrderUserProduct2Binding.inflate(LayoutInflater.from(context), this)

    /**
     * Every constructor sets vertical orientation so the inflated content stacks top to bottom.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        orientation = VERTICAL
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        orientation = VERTICAL
    }

    /**
     * type defaults to 1 and is passed unchanged to every item view.
     */
    fun setData(
        baseOrder: BaseOrder,
        productList: List<Product>?,
        @OrderListProductStyle.PosType type: Int = 1
    ) {
        // userName ends up as the last product's nickname, with null becoming empty; a null or
        // empty list leaves the name empty and the fee at 0.0.
        var userName = ""
        var packageFee = 0.0
        productList?.forEachIndexed { index, product ->
            userName = product.nickname ?: ""

            // Each product adds packing_fee times quantity, so a fee of 1.5 with quantity 3 adds
            // 4.5.
            packageFee += OperationUtils.multiply(product.packing_fee, product.quantity.toDouble(), 2)

            val child = OrderBagProductItemView2(context)
            child.setData(
                baseOrder = baseOrder,
                product = product,
                type = type
            )
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // The first item sits 8dp below the header and later items 19dp apart, so three
            // products get margins of 8, 19 and 19.
            layoutParams.topMargin = if (index == 0) {
                8f.dp
            } else {
                19f.dp
            }
            viewBinding.orderBagProductList.addView(child, layoutParams)
        }

        viewBinding.tvUserName.text = userName
        // The order formats the total, so the fee uses that order's price style.
        viewBinding.tvPackageFee.text = baseOrder.formatPriceValue(packageFee)
    }
}
