/*
 * Draws one tappable airport row in the city search results. The title is built from the city
 * name, the airport and its code, then run through TicketsHelper.matchKeywords with the search
 * keywords. Type 2 shows the indicator icon. CitySearchItemView passes 2 for airports listed under
 * a multi-airport city and 1 for a city's only airport. On tap the country and city names are
 * written into the airport bean before it is handed on, so the listener gets one object that
 * carries the whole location.
 */
package com.dorlalio.takeaways.module.tickets.pick.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.bean.tickets.TicketsCountryBean
import com.dorlalio.takeaways.databinding.ViewCityAirportItemBinding
import com.dorlalio.takeaways.module.tickets.TicketsHelper
import com.dorlalio.takeaways.utils.visible

class CityAirportItemView : ConstraintLayout {
    private var viewBinding: ViewCityAirportItemBinding

    constructor(context: Context) : super(context) {
        viewBinding = ViewCityAirportItemBinding.bind(
            View.inflate(
                context,
                R.layout.view_city_airport_item,
                this
            )
        )
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        viewBinding = ViewCityAirportItemBinding.bind(
            View.inflate(
                context,
                R.layout.view_city_airport_item,
                this
            )
        )
    }

    fun setup(
        keywords: String?,
        type: Int,
        countryName: MultiStringBean?,
        cityName: MultiStringBean?,
        item: TicketsCountryBean.AirportBean,
        itemSelectListener: ((TicketsCountryBean.AirportBean) -> Unit)?
    ) {
        viewBinding.run {
            ivIndicator.visible(type == 2)
            tvTitle.text = TicketsHelper.matchKeywords(
                context,
                "${cityName?.currentText}  $item ${item.code}",
                keywords
            )
            // Inside run the receiver is the binding, so this call goes to the row view itself and
            // the whole row takes the tap.
            setOnClickListener {
                // With a null listener a tap does nothing and the bean is not changed; otherwise
                // the names are written into the shared bean at tap time, not during setup.
                itemSelectListener?.run {
                    item.countryName = countryName
                    item.cityName = cityName
                    invoke(item)
                }
            }
        }
    }
}
