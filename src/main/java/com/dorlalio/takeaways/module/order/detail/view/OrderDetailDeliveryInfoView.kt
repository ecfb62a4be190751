/*
 * Shows the delivery contact, address and remark of an order inside a white card background with
 * 12dp side and 16dp vertical padding. update is the only refresh point: it hides the delivery
 * rows for self-pickup orders and otherwise fills them from the order's user_address.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ViewOrderDetailDeliveryInfoBinding
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.visible

class OrderDetailDeliveryInfoView : ConstraintLayout {
    private val viewBinding: ViewOrderDetailDeliveryInfoBinding

    constructor(context: Context) : super(context) {
        viewBinding = ViewOrderDetailDeliveryInfoBinding.inflate(LayoutInflater.from(context), this)

        // Every constructor repeats this styling, so a change here must be made in all three.
        setBackgroundResource(R.drawable.bg_12_white)
        setPadding(dp(12F), dp(16F), dp(12F), dp(16F))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewOrderDetailDeliveryInfoBinding.inflate(LayoutInflater.from(context), this)

        setBackgroundResource(R.drawable.bg_12_white)
        setPadding(dp(12F), dp(16F), dp(12F), dp(16F))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding = ViewOrderDetailDeliveryInfoBinding.inflate(LayoutInflater.from(context), this)

        setBackgroundResource(R.drawable.bg_12_white)
        setPadding(dp(12F), dp(16F), dp(12F), dp(16F))
    }

    /**
     * Order detail refresh
     * @param orderInfoBean
     */
    fun update(orderInfoBean: OrderInfoBean) {
        // Self-pickup hides the title, address, contact, info and divider. The else branch never
        // sets them visible again, so reusing one view for a delivery order after a self-pickup
        // order leaves them hidden.
        if (orderInfoBean.isDeliverySelf) {
            with(viewBinding) {
                visible(tvDeliveryTitle, false)
                visible(tvAddressTitle, false)
                visible(tlContact, false)
                visible(tvDeliveryInfo, false)
                visible(viewDivider, false)
            }
        } else {
            with(viewBinding) {
                // A null user_address gives null to all three texts, which clears them.
                tvContact.text = orderInfoBean.user_address?.nameStr
                tvMobile.text = orderInfoBean.user_address?.formatMobile()
                tvDeliveryInfo.text = orderInfoBean.user_address?.fullAddress()
            }
        }

        // The remark is written in both branches.
        viewBinding.tvRemark.text = orderInfoBean.remark
    }
}
