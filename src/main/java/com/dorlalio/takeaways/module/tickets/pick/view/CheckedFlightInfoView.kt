/*
 * Shows one chosen flight segment on a white card: start and end places, date with weekday,
 * duration, departure and arrival times, airport details and a next-day marker. Both constructors
 * inflate the same layout into this view and bind it, so the binding exists before setData is
 * called. setData reads the whole search from params and the segment's own code from tripType;
 * code 102 reverses the route. A null flight returns early and leaves every field as it was.
 */
package com.dorlalio.takeaways.module.tickets.pick.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.FlightInfoBean
import com.dorlalio.takeaways.bean.tickets.LocalDateCompat
import com.dorlalio.takeaways.bean.tickets.TicketsParams
import com.dorlalio.takeaways.databinding.ViewCheckedFlightInfoBinding
import com.dorlalio.takeaways.module.tickets.TicketsHelper
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class CheckedFlightInfoView : ConstraintLayout {
    private var viewBinding: ViewCheckedFlightInfoBinding

    constructor(context: Context) : super(context) {
        setBackgroundColor(Color.WHITE)
        viewBinding = ViewCheckedFlightInfoBinding.bind(
            View.inflate(
                context,
                R.layout.view_checked_flight_info,
                this
            )
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(Color.WHITE)
        viewBinding = ViewCheckedFlightInfoBinding.bind(
            View.inflate(
                context,
                R.layout.view_checked_flight_info,
                this
            )
        )
    }

    /**
     * tripType is the code of this segment and params.tripType is the kind of the whole search;
     * the first picks the direction of the route, the second only decides whether the
     * outbound/return label is set.
     */
    fun setData(tripType: Int, params: TicketsParams, info: FlightInfoBean?) {
        if (info == null) {
            return
        }
        // When params.tripType is not 2, tvTripType is left untouched, so it keeps whatever text
        // it already had.
        viewBinding.run {
            // Round trip: label the segment as outbound or return
            if (params.tripType == 2) {
                tvTripType.setText(
                    if (tripType == 102) {
                        R.string.tickets_trip_back
                    } else {
                        R.string.tickets_trip_go
                    }
                )
            }
            // For segment 102 the search endpoints are swapped: a search from A to B shows B as
            // start and A as end.
            if (tripType == 102) {
                tvStartPlace.text = params.ReturnAirportName?.currentText
                tvEndPlace.text = params.DepartAirportName?.currentText
            } else {
                tvStartPlace.text = params.DepartAirportName?.currentText
                tvEndPlace.text = params.ReturnAirportName?.currentText
            }
            // The date is built from the departure day fields (Year, MonthFrom, DayFrom), so a
            // flight that lands the next day is still dated by its departure.
            tvDate.text = TicketsHelper.getDateWeekStr(
                LocalDateCompat.of(
                    info.Year,
                    info.MonthFrom,
                    info.DayFrom
                ), false
            )
            tvDuration.text = R.string.format_flight_duration.toResString(info.getDuration())
            tvStartTime.text = info.formatFromTime()
            tvEndTime.text = info.formatToTime()
            tvAirPortName.text = info.airInfo
            // The marker is shown only when isAcrossDay is true, which pairs with the arrival time
            // shown in tvEndTime.
            tvMoreDay.visible(info.isAcrossDay)
        }
    }
}
