/*
 * Lists an order's products, one OrderBagProductItemView per product, in the binding's list
 * container, and shows a user name and the total packing fee below them. setData runs once over
 * the list to build the rows and, in the same pass, collect the name and fee. It appends rows
 * without removing earlier ones, so each call adds to what is already shown.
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
import com.dorlalio.takeaways.databinding.ViewOrderUserProductBinding
import com.dorlalio.takeaways.utils.dp

class OrderUserProductView : LinearLayout {
    private val viewBinding: ViewOrderUserProductBinding

    constructor(context: Context) : super(context) {
        viewBinding = ViewOrderUserProductBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        viewBinding = ViewOrderUserProductBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        viewBinding = ViewOrderUserProductBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
    }

    /**
     * type is passed to every item view. A null list adds no rows, leaves the name empty and shows
     * the fee formatted from 0.0.
     */
    fun setData(baseOrder: BaseOrder, productList: List<Product>?, type: Int = 1) {
        var name = ""
        var packageSum = 0.0
        productList?.also {
            for (index in productList.indices) {
                val product: Product = productList[index]
                val productItemView = OrderBagProductItemView(context)
                productItemView.setData(baseOrder, product, type)
                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                // Only the first row gets the smaller 8dp gap; each later row is spaced 19dp from
                // the one above it.
                layoutParams.topMargin = dp(if (index == 0) 8f else 19f)
                viewBinding.orderBagProductList.addView(productItemView, layoutParams)
                // Overwritten on each pass, so the shown name is the last product's nickname, or
                // empty if that nickname is null.
                name = product.nickname ?: ""
                // Adds packing_fee times quantity with a scale of 2: a fee of 1.5 on 3 items adds
                // 4.5.
                packageSum += OperationUtils.multiply(
                    product.packing_fee,
                    product.quantity.toDouble(),
                    2
                )
            }
        }
        viewBinding.tvUserName.text = name
        // The order formats the summed fee, so its price format is applied.
        viewBinding.tvPackageFee.text = baseOrder.formatPriceValue(packageSum)
    }
}
