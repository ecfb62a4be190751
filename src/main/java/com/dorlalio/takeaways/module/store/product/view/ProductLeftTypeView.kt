/*
 * Shows one category entry in the left-hand product type list. Both constructors inflate the same
 * layout, so bind is always set. setData shows the hot icon only for type "hot" and shows the
 * count badge only when quanity is above zero.
 */
package com.dorlalio.takeaways.module.store.product.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.ProductType
import com.dorlalio.takeaways.databinding.ViewProductLeftTypeBinding
import com.dorlalio.takeaways.utils.visible

class ProductLeftTypeView : FrameLayout {

    var bind: ViewProductLeftTypeBinding

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_product_left_type, this)
        bind = ViewProductLeftTypeBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_product_left_type, this)
        bind = ViewProductLeftTypeBinding.bind(rootView)
    }

    fun setData(data: ProductType) {
        bind?.ivHot?.visible(data.type == "hot")
        bind?.tvType?.text = data.name

        bind?.tvNum?.visible(data.quanity > 0)
        bind?.tvNum?.text = data.quanity.toString()
    }
}
