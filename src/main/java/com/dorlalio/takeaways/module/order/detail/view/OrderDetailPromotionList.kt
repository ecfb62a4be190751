/*
 * Builds a vertical stack of promotion rows for an order. updateData() stores the order and reads
 * its promotions in the order's own currency code. It then hides the list when there are none, or
 * rebuilds it as a top divider followed by one OrderPromotionItemView per promotion. Rebuilding
 * starts with removeAllViews(), so repeated updates replace rows rather than adding to them.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.module.order.view.OrderPromotionItemView
import com.dorlalio.takeaways.utils.dp

class OrderDetailPromotionList : LinearLayout {
    var promotions: ArrayList<out PromotionBase>? = null
    var orderInfo: OrderInfoBean? = null

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
    }

    fun updateData(orderInfo: OrderInfoBean) {
        // Assigned before the rows are built because each item view reads this field.
        this.orderInfo = orderInfo
        val list = orderInfo.getPromotionList(orderInfo.currency_code)
        initPromotions(list)
    }

    private fun initPromotions(promotions: ArrayList<out PromotionBase>?) {
        this.promotions = promotions
        // A null or empty list collapses the view with GONE, so it takes no space in its parent.
        if (promotions.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            resetPromotionItemView(this.promotions)
        }
    }

    private fun resetPromotionItemView(promotions: ArrayList<out PromotionBase>?) {
        // Clears the previous divider and rows first; otherwise each update would append another
        // full set.
        removeAllViews()
        if (promotions.isNullOrEmpty()) {
            return
        }
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The height starts as WRAP_CONTENT but is overwritten with the divider dimension, giving
        // the bare View a fixed thickness.
        layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.dimenDivider)
        val divider = View(context).apply {
            setBackgroundResource(R.color.colorDivider)
        }
        addView(divider, layoutParams)
        val size = promotions.size
        for (i in 0 until size) {
            // Null entries are skipped, but i still counts them. With [null, A, B], A gets the
            // 22dp margin, not 11dp.
            val promotion = promotions[i] ?: continue
            val promotionItem = OrderPromotionItemView(context).apply {
                update(promotion, null, orderInfo)
            }
            val parent = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // The first row sits 11dp below the divider; each later row sits 22dp below the one
            // before.
            if (i == 0) {
                parent.topMargin = dp(11F)
            } else {
                parent.topMargin = dp(22F)
            }
            addView(promotionItem, parent)
        }
    }
}
