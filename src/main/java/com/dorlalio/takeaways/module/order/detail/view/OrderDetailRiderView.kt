/*
 * Shows the delivery rider's avatar, name, call button and chat button for an order, and hides
 * itself when OrderHelper says no rider info applies. update() makes that decision first and
 * returns it, so callers can lay out around the card. It binds the rider fields only when the
 * order carries riderInfo. It then applies an alternate look for the express type on top of the
 * default layout styling.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ViewOrderDetailRiderBinding
import com.dorlalio.takeaways.module.order.OrderHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.supportTalk
import com.dorlalio.takeaways.utils.visible

class OrderDetailRiderView : ConstraintLayout {
    private val viewBinding =
        ViewOrderDetailRiderBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the type passed to the latest update(); only update() reads it.
     */
    private var mType = TYPE_ORDER_DEFAULT

    constructor(context: Context) : super(context) {
        setBackgroundResource(R.drawable.bg_8_white)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundResource(R.drawable.bg_8_white)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setBackgroundResource(R.drawable.bg_8_white)
    }


    /**
     * @return true,代表显示骑手相关的信息项
     */
    fun update(orderInfoBean: OrderInfoBean?, type: Int = TYPE_ORDER_DEFAULT): Boolean {
        mType = type
        val showDriverInfo = showDriverInfo(orderInfoBean)
        // GONE is set before the early return, so a hidden card does no binding or restyling and
        // returns false.
        visibility = if (showDriverInfo) View.VISIBLE else View.GONE
        if (!showDriverInfo) return false
        orderInfoBean?.riderInfo?.let {
            if (!it.avatar.isNullOrEmpty()) {
                // A 80x80 variant of the avatar is requested through formatCDN. An empty or null
                // avatar leaves whatever image the view already shows.
                viewBinding.orderDetailRiderHead.load(it.avatar.formatCDN("!80x80.jpg"))
            }
            viewBinding.orderDetailRiderName.text = it.nickname

            viewBinding.orderDetailRiderPhone.apply {
                // The call button is shown only once the rider has taken the order, and hidden
                // otherwise.
                visible(orderInfoBean.isRiderTakeOrder())
                // The lambda captures this rider's mobile number at bind time.
                setOnClickListener { _ ->
                    DorlaLioUtils.callPhone(context, it.mobile)
                }
            }

            viewBinding.orderDetailRiderMessage.apply {
                if (supportTalk(context)) {
                    val orderEtalk = orderInfoBean.etalk
                    // A missing etalk counts as no rider chat, so the message button is not made
                    // visible.
                    val hasConnectRider = orderEtalk?.supportRider() ?: false
                    if (hasConnectRider) {
                        visible(true)
                        setOnClickListener {
                            // If no Activity can be found behind the context, the tap does
                            // nothing.
                            ActivityUtils.getActivityByContext(context)?.let { a ->
                                OrderHelper.contractRider(a, orderInfoBean)
                            }
                        }
                    }
                }
            }
        }

        // Express styling is only applied, never reverted, so the default look comes from the
        // layout itself.
        if (mType == TYPE_ORDER_EXPRESS) {
            // Uses equal 16dp padding on all four sides around the express card.
            val tp16 = dp(16F)
            setPadding(tp16, tp16, tp16, tp16)

            viewBinding.divider.apply {
                visible(false)
            }

            viewBinding.orderDetailRiderClass.apply {
                setPadding(dp(12F), dp(4F), dp(12F), dp(4F))
                setBackgroundResource(R.drawable.bg_4_strok_theme)
                setTextColor(ContextCompat.getColor(context, R.color.colorTextAccent))
                // The class label's text size is set in dip units, so it ignores the user's font
                // scaling.
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            }

            viewBinding.orderDetailRiderPhone.apply {
                setImageResource(R.mipmap.order_detail_call_phone)
            }
            viewBinding.orderDetailRiderMessage.apply {
                setImageResource(R.mipmap.icon_message_theme2_96)
            }
        }
        // Reaching this point means showDriverInfo was true, so this always returns true.
        return showDriverInfo
    }

    /**
     * 是否需要显示骑手信息
     */
    private fun showDriverInfo(orderInfoBean: OrderInfoBean?): Boolean {
        // Delegates the whole decision to OrderHelper, which also receives a null order unchanged.
        return OrderHelper.showDriverInfo(orderInfoBean)
    }


    /**
     * The values accepted for update()'s type argument; any other value gets the default styling.
     */
    companion object{
        const val TYPE_ORDER_DEFAULT = 0
        const val TYPE_ORDER_EXPRESS = 1
    }
}
