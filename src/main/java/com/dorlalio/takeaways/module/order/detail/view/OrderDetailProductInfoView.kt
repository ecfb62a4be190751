/*
 * Shows an order's product list, item total, cost breakdown, promotions and grand total inside one
 * layout. All of it is filled in a single pass by updateProducts(). For cash orders that pass
 * showCambodiaPrice(), an extra row shows that alternate price and the USD-to-KHR rate.
 * getSubmitOrderCostDetail() returns the costDetailBase field, which callers set.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.BaseOrder
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.databinding.ViewOrderDetailProductInfoBinding
import com.dorlalio.takeaways.module.submit_order.view.SubmitOrderCostDetail
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.getCurrencyBetweenRate
import com.dorlalio.takeaways.utils.getCurrentCurrencyCode
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class OrderDetailProductInfoView : ConstraintLayout {
    var orderInfo: BaseOrder? = null
    /**
     * Only read through getSubmitOrderCostDetail(); nothing in this class assigns it.
     */
    var costDetailBase: CostDetailBase? = null
    private var oldDeliveryFee = 0f
    var promotions: ArrayList<out PromotionBase>? = null
    private val viewBinding =
        ViewOrderDetailProductInfoBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun updateProducts(orderInfo: OrderInfoBean) {
        // Kept so later readers of orderInfo see the order that was bound last.
        this.orderInfo = orderInfo
        // The literal 2 is passed unchanged as the mode argument, and the same value goes to the
        // cost view below.
        viewBinding.productInfoView.updateProducts(orderInfo, 2)
        viewBinding.orderProductInfoTotalPriceValue.text =
            orderInfo.totalAmount.addCurrencySymbol(getCurrentCurrencyCode(viewBinding))
        // Binding fields with a safe call are nullable because they are absent from some layout
        // variant; a missing view simply skips its update.
        viewBinding.costInfoView?.update(
            orderInfo,
            2
        )
        viewBinding.orderDetailPromotion?.updateData(orderInfo)

        viewBinding.tvTotalAmountTitle.setText(R.string.grand_total)
        viewBinding.tvTotalAmount.text = orderInfo.formatPriceValue(orderInfo.total_pay_price)
        // The alternate-price row is only made visible here and never hidden, so its starting
        // visibility comes from the layout.
        if (orderInfo.isCash() && orderInfo.showCambodiaPrice()) {
            viewBinding.llSePrice.visible(true)
            viewBinding.tvSeAmount.text = orderInfo.getCambodiaPrice()
            // The rate is read from the binding's context and printed through its toString()
            // inside the format_rate string.
            viewBinding.tvSeRate.text = toResString(
                R.string.format_rate,
                getCurrencyBetweenRate(viewBinding, "USD", "KHR").toString()
            )
        }
    }

    fun getSubmitOrderCostDetail(): SubmitOrderCostDetail? {
        // A safe cast returns null both when the field was never set and when it holds another
        // CostDetailBase type.
        return costDetailBase as? SubmitOrderCostDetail
    }
}
