/*
 * Renders one flight leg in a shared layout, filled from either of two sources. setOrderFlight
 * takes a leg of an existing order. setFlight takes a leg chosen on the submit screen, together
 * with the search params. Both fill the same labels, mark the leg as outbound or return, show the
 * next-day marker from an isAcrossDay check, and hide the luggage row.
 */
package com.dorlalio.takeaways.module.tickets.submit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.FlightInfoBean
import com.dorlalio.takeaways.bean.tickets.LocalDateCompat
import com.dorlalio.takeaways.bean.tickets.TicketsParams
import com.dorlalio.takeaways.bean.tickets.order.OrderFlightItemBean
import com.dorlalio.takeaways.databinding.ViewSubmitTicketsHeaderBinding
import com.dorlalio.takeaways.module.tickets.TicketsHelper
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

/**
 * One flight leg (outbound or return): date, times, airports, duration, airline and cabin.
 */
class SubmitTicketsHeaderView : LinearLayout {

    constructor(context: Context) : super(context) {
        // The two constructors repeat the same inflate-and-bind steps instead of delegating to
        // each other, so a change to the setup must be made in both.
        View.inflate(context, R.layout.view_submit_tickets_header, this)
        bind = ViewSubmitTicketsHeaderBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_submit_tickets_header, this)
        bind = ViewSubmitTicketsHeaderBinding.bind(rootView)
    }

    /**
     * Declared after the constructors but assigned in both of them, so it is set before either
     * setter can run.
     */
    lateinit var bind: ViewSubmitTicketsHeaderBinding

    /**
     * A leg of an ordered ticket; date holds seconds as text.
     */
    fun setOrderFlight(data: OrderFlightItemBean, isReturn: Boolean) {
        bind.tvType.setText(if (isReturn) R.string.tickets_trip_back else R.string.tickets_trip_go)
        // Missing or unparsable text gives 0. Multiplying by 1000 turns seconds into milliseconds,
        // so "60" becomes 60000.
        val time = (data.date?.toLongOrNull() ?: 0) * 1000
        // A non-positive time leaves the title empty.
        bind.tvTitleTime.text = if (time > 0) {
            "${DorlaLioDateUtils.getMonth(context, time) ?: ""} ${DorlaLioDateUtils.getWeek(time)}"
        } else ""
        bind.tvStartTime.text = data.showStartTime
        bind.tvEndTime.text = data.showEndTime
        // As in the order list: the leg leaving from_place reads from -> to, else to -> from.
        val leaveFrom = data.from_place == null || data.from_place == data.from?.code
        val fromInfo = if (leaveFrom) data.from else data.to
        val toInfo = if (leaveFrom) data.to else data.from
        // A missing localized airport name falls back to the airport code.
        bind.tvFromAriName.text = fromInfo?.air_name?.currentText ?: fromInfo?.code
        bind.tvToAriName.text = toInfo?.air_name?.currentText ?: toInfo?.code
        bind.flightLine.text = TicketsHelper.getDuration(data.showStartTime, data.showEndTime, true) ?: ""
        bind.flightLine1.text = data.flight_type ?: ""
        bind.tvClassName.text = "${R.string.tickets_flights_name.toResString()} ${data.air_line ?: ""} ${data.flight_code ?: ""}"
        bind.tvEconomy.text = data.seat_class ?: ""
        // A temporary FlightInfoBean holding only the two times is built so that its isAcrossDay
        // rule can be reused.
        bind.tvNext.visible(FlightInfoBean().apply { TimeFrom = data.showStartTime; TimeTo = data.showEndTime }.isAcrossDay)
        bind.luggageLayout.visible(false)
    }

    /**
     * A chosen leg on the submit screen: the return leg leaves from the return airport.
     */
    fun setFlight(params: TicketsParams, info: FlightInfoBean, isReturn: Boolean) {
        bind.tvType.setText(if (isReturn) R.string.tickets_trip_back else R.string.tickets_trip_go)
        // The title date uses the leg's year, from-month and from-day fields.
        bind.tvTitleTime.text = TicketsHelper.getDateWeekStr(LocalDateCompat.of(info.Year, info.MonthFrom, info.DayFrom), false)
        bind.tvStartTime.text = info.formatFromTime()
        bind.tvEndTime.text = info.formatToTime()
        // The return leg swaps the searched airports, so it reads return airport then depart
        // airport.
        bind.tvFromAriName.text = (if (isReturn) params.ReturnAirportName else params.DepartAirportName)?.currentText
        bind.tvToAriName.text = (if (isReturn) params.DepartAirportName else params.ReturnAirportName)?.currentText
        bind.flightLine.text = info.getDuration(true) ?: ""
        bind.flightLine1.text = info.FlightTypeName ?: ""
        bind.tvClassName.text = info.getAirInfo()
        // With no checked ticket the cabin label stays empty.
        bind.tvEconomy.text = info.checkedTicketInfo?.Class ?: ""
        bind.tvNext.visible(info.isAcrossDay)
        // The allowance shows once, in the luggage view below the legs.
        bind.luggageLayout.visible(false)
    }
}
