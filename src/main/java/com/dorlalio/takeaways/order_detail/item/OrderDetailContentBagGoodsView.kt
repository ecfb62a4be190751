/*
 * Shows one product row inside a bag on the order-detail screen: the name, an optional spec line,
 * the current price, an optional struck-through old price and the quantity. Each constructor
 * inflates the row layout into this view and then binds the child views, so setData can be called
 * as soon as the view exists. setData reads only the given ProductModel. It uses the
 * ingredient-inclusive prices when they are present and falls back to the plain product prices
 * when they are not.
 */
package com.dorlalio.takeaways.order_detail.item

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.common.model.ProductModel
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.LanguageUtils

class OrderDetailContentBagGoodsView : ConstraintLayout {
    constructor(context: Context) : super(context){
        View.inflate(context, R.layout.layout_order_detail_goods_info_bag_goods_item, this)
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        View.inflate(context, R.layout.layout_order_detail_goods_info_bag_goods_item, this)
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        View.inflate(context, R.layout.layout_order_detail_goods_info_bag_goods_item, this)
        initView()
    }

    lateinit var tvGoodsName : TextView
    lateinit var tvSpec : TextView
    lateinit var tvOriginPrice : TextView
    lateinit var tvPrice : TextView
    lateinit var tvNum : TextView

    /**
     * Every constructor calls this right after inflation. The lateinit fields stay unset until it
     * runs, and reading one of them earlier throws.
     */
    private fun initView() {
        tvGoodsName = findViewById(R.id.order_detail_content_goods_info_bag_goods_tv_name)
        tvSpec = findViewById(R.id.order_detail_content_goods_info_bag_goods_tv_specs)
        tvOriginPrice = findViewById(R.id.order_detail_content_goods_info_bag_goods_tv_origin_price)
        tvPrice = findViewById(R.id.order_detail_content_goods_info_bag_goods_tv_price)
        tvNum = findViewById(R.id.order_detail_content_goods_info_bag_goods_tv_num)
    }

    fun setData(productModel: ProductModel) {
        tvGoodsName.text = productModel.productName
        // The spec parts are joined with "/" when LanguageUtils.isZh() is true and with ","
        // otherwise.
        val separator = if (LanguageUtils.isZh()) "/" else ","
        val specStr = productModel.getSpecificationStrAndIngredient(separator)

        if (specStr.isNullOrEmpty()) {
            tvSpec.text = null
            tvSpec.visibility = View.GONE
        } else {
            tvSpec.text = specStr
            tvSpec.visibility = View.VISIBLE
        }

        // The old price is hidden by default, and only the check below can show it again.
        tvOriginPrice.visibility = View.GONE
        var price = productModel.prices_with_ingredients
        if (price.isNullOrEmpty()) {
            price = productModel.product_prices
        }
        var oldPrice = productModel.oldprices_with_ingredients
        if (oldPrice.isNullOrEmpty()) {
            oldPrice = productModel.product_oldprices
        }
        // 判断是否有原价
        if (!TextUtils.isEmpty(oldPrice) && price != oldPrice) {
            // The old price is shown only when it is non-empty and differs from the price as a raw
            // string. For example, a price of "12.5" with an old price of "15" shows both, while
            // two identical strings show only the price.
            tvOriginPrice.visibility = View.VISIBLE
            val paint = tvOriginPrice.paint
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvOriginPrice.text = NumberFormatUtils.getInstance().format(Utils.parseDouble(oldPrice))
        }
        tvPrice.text = NumberFormatUtils.getInstance().format(price.toFloat())
        tvNum.text = "X" + productModel.product_number
    }
}
