/*
 * Holds a ticket city list: a type label and city entries whose text form is the city name in its
 * current language.
 */
package com.dorlalio.takeaways.bean.tickets

import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaway.libs.widget.TagItemBean

class TicketsCityBean {

    var type: MultiStringBean? = null
    var city: List<CityItemBean>? = null

    /**
     * Because the class is inner, each entry holds a reference to an outer TicketsCityBean.
     */
    inner class CityItemBean : TagItemBean() {
        var city_name: MultiStringBean? = null
        var air_name: MultiStringBean? = null
        var code: String? = null
        var countryName: MultiStringBean? = null

        override fun toString(): String {
            // Gives an empty string when city_name is null, so the result is never null.
            return city_name?.getCurrentText() ?: ""
        }

    }

}
