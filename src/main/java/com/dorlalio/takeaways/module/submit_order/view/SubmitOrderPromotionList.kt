/*
 * Builds promotion rows from a promotion list and the order amounts, leaving out promotions that
 * belong to the delivery fee. Setting either input rebuilds every row. The view hides itself when
 * no row remains.
 */
package com.dorlalio.takeaways.module.submit_order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.bean.submit_order.SubmitOrderAmount
import com.dorlalio.takeaways.databinding.ViewSubmitOrderPromotionBinding
import com.dorlalio.takeaways.module.order.view.OrderPromotionItemView
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.visible

/**
 * 提交订单 - 满减等活动列表（配送费类活动在 SubmitOrderDeliveryFeeView 里显示）
 */
class SubmitOrderPromotionList : LinearLayout {

    private val binding = ViewSubmitOrderPromotionBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The out projection accepts lists of any PromotionBase subtype.
     */
    private var promotions: ArrayList<out PromotionBase>? = null
    private var submitOrderAmount: SubmitOrderAmount? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = VERTICAL
        // Stays hidden until a rebuild adds at least one row.
        visible(false)
    }

    fun initPromotions(promotions: ArrayList<out PromotionBase>?) {
        this.promotions = promotions
        resetPromotionItemView()
    }

    fun updateReductionDeliveryFree(submitOrderAmount: SubmitOrderAmount) {
        this.submitOrderAmount = submitOrderAmount
        // Rows built before the amounts arrive are built with a null amount, then rebuilt here.
        resetPromotionItemView()
    }

    private fun resetPromotionItemView() {
        // Clearing first means repeated calls never add rows twice.
        binding.submitOrderPromotionList.removeAllViews()
        promotions?.filter { it != null && !it.isBelongDeliveryFee }?.forEach { promotion ->
            val itemView = OrderPromotionItemView(context)
            itemView.update(promotion, submitOrderAmount)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // Each row gets a 10dp top margin.
            params.topMargin = dp(10f)
            binding.submitOrderPromotionList.addView(itemView, params)
        }
        visible(binding.submitOrderPromotionList.childCount > 0)
    }
}
