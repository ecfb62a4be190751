/*
 * Models a country with its cities and airports for a multi-type list adapter. itemType returns
 * dataType, so setting dataType to TYPE_CITY_SEARCH makes the same bean show as a search row.
 */
package com.dorlalio.takeaways.bean.tickets

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorlalio.takeaway.libs.widget.TagItemBean
import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.google.gson.annotations.SerializedName

class TicketsCountryBean : MultiItemEntity {
    companion object {
        const val TYPE_CITY_LIST = 0 //城市列表
        const val TYPE_CITY_SEARCH = 1 //搜索列表
    }

    override val itemType: Int
        get() {
            return dataType
        }
    var dataType: Int = TYPE_CITY_LIST
    /**
     * The JSON key "type" fills country, not dataType, so that server field never changes
     * itemType.
     */
    @SerializedName("type")
    var country: MultiStringBean? = null
    var city: List<CityBean>? = null

    override fun toString(): String {
        return country?.getCurrentText() ?: ""
    }

    /**
     * CityBean and AirportBean are inner classes, so each one keeps a reference to an outer
     * TicketsCountryBean. Their toString returns an empty string when the name is missing.
     */
    inner class CityBean : TagItemBean() {
        var city_name: MultiStringBean? = null
        var air_name: MultiStringBean? = null
        var air: List<AirportBean>? = null
        override fun toString(): String {
            return city_name?.getCurrentText() ?: ""
        }
    }

    inner class AirportBean {
        var code: String? = null
        var air_name: MultiStringBean? = null
        var cityName: MultiStringBean? = null
        var countryName: MultiStringBean? = null
        override fun toString(): String {
            return air_name?.getCurrentText() ?: ""
        }
    }
}
