/*
 * Shows one bag of an order: an optional numbered bag label, a stacked list of product rows built
 * from OrderDetailContentBagGoodsView, and a divider that the caller toggles with showLine.
 * Construction inflates the layout and empties the goods container. setData then creates one row
 * per product and appends it to that container.
 */
package com.dorlalio.takeaways.order_detail.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.common.model.ProductModel
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.LanguageUtils

class OrderDetailContentBagView : ConstraintLayout {
    constructor(context: Context) : super(context){
        View.inflate(context, R.layout.layout_order_detail_goods_info_bag_item, this)
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        View.inflate(context, R.layout.layout_order_detail_goods_info_bag_item, this)
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        View.inflate(context, R.layout.layout_order_detail_goods_info_bag_item, this)
        initView()
    }

    lateinit var tvBag : TextView
    lateinit var llGoodsLayout : LinearLayout
    lateinit var vLine : View

    private fun initView() {
        tvBag = findViewById(R.id.order_detail_content_goods_info_item_tv_bag)
        llGoodsLayout = findViewById(R.id.order_detail_content_goods_info_item_ll_bag)
        vLine = findViewById(R.id.order_detail_content_goods_info_item_line)
        // This removes any children the layout file placed in the container, so the container
        // holds only the rows that setData adds.
        llGoodsLayout.removeAllViews()
    }
    fun showLine(show: Boolean) {
        vLine.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A negative index hides the bag label; otherwise the label shows index + 1, so index 0
     * displays as 1. Rows are appended each time, and rows from an earlier call stay in place.
     */
    fun setData(index : Int, productModelList : List<ProductModel>) {
        if (index < 0) {
            tvBag.visibility= View.GONE
        } else {
            tvBag.visibility= View.VISIBLE
            tvBag.text = resources.getString(R.string._号打包袋, index + 1)
        }
        for (i in productModelList.indices) {
            val itemView = OrderDetailContentBagGoodsView(context)
            itemView.setData(productModelList[i])
            val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // When LanguageUtils.isZh() is true, every row except the first gets a 10dp top
            // margin. Otherwise every row gets 12dp of top padding and 8dp of bottom padding
            // instead of a margin.
            if (LanguageUtils.isZh()) {
                lp.topMargin = if (i == 0) 0 else Utils.dip2px(context, 10f)
            } else {
                itemView.setPadding(0, Utils.dip2px(context, 12f), 0, Utils.dip2px(context, 8f))
            }
            llGoodsLayout.addView(itemView, lp)
        }
    }
}
