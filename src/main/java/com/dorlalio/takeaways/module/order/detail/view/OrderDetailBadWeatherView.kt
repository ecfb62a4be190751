/*
 * Shows a bad-weather notice strip that starts hidden and is switched by one of two update
 * overloads. The SubmitOrder overload shows it only for a non-null order that is not self-delivery
 * and only when badWeather reports bad weather. The OrderInfoBean overload reads the order's own
 * flags and also hides the strip for cancelled or completed orders.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BadWeather
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.submit_order.SubmitOrder
import com.dorlalio.takeaways.databinding.ViewOrderDetailBadWeatherBinding
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.visible

/**
 * 恶劣天气提示view
 */
class OrderDetailBadWeatherView : LinearLayout {

    private val viewBinding = ViewOrderDetailBadWeatherBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Runs for every constructor after the binding is inflated, setting background, padding and
     * vertical centering; the view stays hidden until an update shows it.
     */
    init {
        setBackgroundResource(R.drawable.order_detail_bad_weather_bg)
        setPadding(6f.dp, 6f.dp, 12f.dp, 6f.dp)
        gravity = Gravity.CENTER_VERTICAL
        visible(false)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun update(order: SubmitOrder?, badWeather: BadWeather?){
        when {
            order == null -> {
                this.visible(false)
            }
            order.isDeliverySelf -> {
                this.visible(false)
            }
            else -> {
                // A null badWeather, or one whose isBadWeather is false, hides the view.
                this.visible(badWeather?.isBadWeather == true) //仅恶劣天气时显示
            }
        }
    }

    fun update(orderInfoBean: OrderInfoBean?) {
        // A null bean returns early and keeps the current visibility, whereas the other overload
        // hides the view on a null order.
        orderInfoBean ?: return
        // All four conditions must hold; a bad-weather delivery order that is already completed
        // gives false.
        val isShow = orderInfoBean.isBadWeather && !orderInfoBean.isDeliverySelf && !orderInfoBean.isCancel && !orderInfoBean.isCompleted

        this.visible(isShow)

    }
}
