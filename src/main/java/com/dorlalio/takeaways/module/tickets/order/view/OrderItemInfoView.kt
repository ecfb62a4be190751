/*
 * Shows one flight leg of an order as a title line, two city names and an airline line. setData
 * picks the direction by comparing from_place with the departure airport's code, then converts the
 * leg's date and formats the times. Every text is set in the single setData call, so the view
 * shows nothing until that call.
 */
package com.dorlalio.takeaways.module.tickets.order.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.order.FlightItemBean
import com.dorlalio.takeaways.bean.tickets.order.OrderFlightItemBean
import com.dorlalio.takeaways.databinding.ViewOrderItemInfoBinding
import com.dorlalio.takeaways.module.tickets.TicketsHelper
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import com.dorlalio.takeaways.utils.toResString

class OrderItemInfoView : LinearLayout {

    @JvmOverloads
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_order_item_info, this)
        bind = ViewOrderItemInfoBinding.bind(rootView)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_order_item_info, this)
        bind = ViewOrderItemInfoBinding.bind(rootView)
    }

    lateinit var bind: ViewOrderItemInfoBinding

    fun setData(data: OrderFlightItemBean) {
        // 航班起飞机场
        val from = data.from
        // 航班降落机场
        val to = data.to
        // 航班从哪里起飞
        val from_place = data.from_place
        // 航班离开，去往
        var toInfo: FlightItemBean?
        var fromInfo: FlightItemBean?
        if (from_place == from?.code) {
            // When from_place matches the from code, the leg keeps its stored direction. If from
            // is null, this branch is taken only when from_place is also null.
            toInfo = data.to
            fromInfo = data.from
        } else {
            // Otherwise the ends are swapped, so the departure city shown comes from data.to.
            toInfo = data.from
            fromInfo = data.to
        }
        // The date string is treated as seconds and scaled to milliseconds. A missing or
        // non-numeric value becomes 1, giving 1000 ms, and "10" gives 10000 ms.
        val date = (data.date?.toLongOrNull() ?: 1) * 1000
        val month = DorlaLioDateUtils.getMonth(context, date)
        // This recomputes the same millisecond value as date above for the weekday.
        val week = DorlaLioDateUtils.getWeek((data.date?.toLongOrNull() ?: 1) * 1000)

        // If getDuration returns null, the title ends with an empty duration.
        val duration: String = TicketsHelper.getDuration(data.showStartTime, data.showEndTime) ?: ""
        fromInfo?.city_name?.currentText
        toInfo?.city_name?.currentText
        bind.tvTitle.text =
            "$month $week ${data.showStartTime}-${data.showEndTime} $duration"
        bind.tvFromCity.text = fromInfo?.city_name?.currentText
        bind.tvToCity.text = toInfo?.city_name?.currentText
        // The class line joins a string resource, the airline and the flight code with single
        // spaces.
        bind.tvClassName.text = "${toResString(R.string.tickets_flights_name)} ${data.air_line} ${data.flight_code}"
    }
}
