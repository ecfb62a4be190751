/*
 * Shows a bad-weather notice with no background or padding of its own, starting hidden and
 * vertically centered. update(SubmitOrder?, BadWeather?) shows it only for a non-null,
 * non-self-delivery order during bad weather. update(OrderInfoBean?) requires bad weather, no
 * self-delivery, and an order that is neither cancelled nor completed.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorlalio.takeaways.bean.common.BadWeather
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.submit_order.SubmitOrder
import com.dorlalio.takeaways.databinding.ViewOrderDetailBadWeather0Binding
import com.dorlalio.takeaways.utils.visible

/**
 * 恶劣天气提示view
 */
class OrderDetailBadWeatherView0 : LinearLayout {

    private val viewBinding = ViewOrderDetailBadWeather0Binding.inflate(LayoutInflater.from(context), this)

    init {
        gravity = Gravity.CENTER_VERTICAL
        // Hidden from construction until an update call decides otherwise.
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
                // A null badWeather hides the view, the same as isBadWeather being false.
                this.visible(badWeather?.isBadWeather == true) //仅恶劣天气时显示
            }
        }
    }

    fun update(orderInfoBean: OrderInfoBean?) {
        // A null bean leaves visibility unchanged instead of hiding the view.
        orderInfoBean ?: return
        // Every flag must agree; a cancelled order hides the notice even in bad weather.
        val isShow = orderInfoBean.isBadWeather && !orderInfoBean.isDeliverySelf && !orderInfoBean.isCancel && !orderInfoBean.isCompleted

        this.visible(isShow)

    }
}
