/*
 * A sticky section header for the product list that shows a ProductType name. A styleable flag
 * picks one of two header layouts. The view tags itself true, and isStickyView reads that tag so
 * the sticky container can recognise it.
 */
package com.dorlalio.takeaways.module.store.product.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.ProductType
import com.dorlalio.takeaways.databinding.ViewProductListHoverBinding
import com.dorlalio.takeaways.widget.sticky.StickyView

class ProductHoverView : LinearLayout, StickyView {
    var bind: ViewProductListHoverBinding? = null
    var haveSuper = false

    /**
     * This constructor inflates nothing, so bind stays null and setTitle has no effect.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttr(context, attrs)
    }

    private fun initAttr(context: Context?, attrs: AttributeSet?) {
        // Reads the first attribute of the ProductHoverView styleable as the flag, defaulting to
        // false.
        haveSuper = context?.obtainStyledAttributes(attrs, R.styleable.ProductHoverView)?.getBoolean(0, false) ?: false
        if (haveSuper) {
            inflate(context, R.layout.view_product_list_hover_super, this)
        } else {
            inflate(context, R.layout.view_product_list_hover, this)
        }
        orientation = HORIZONTAL
        tag = true
        bind = ViewProductListHoverBinding.bind(rootView)

    }


    fun setTitle(data: ProductType?) {
        bind?.tvTitle?.text = data?.name
    }

    override fun isStickyView(view: View?): Boolean {
        return view?.tag as Boolean
    }

    override fun getStickViewType(): Int {
        return 1
    }
}
