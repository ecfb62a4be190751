package com.dorlalio.takeaways.bean.area

import com.dorlalio.takeaways.bean.common.MultiStringBean

/** A place the backend recommends for the current position (with its station). */
class RecommendAddressInfo {
    var lat: Double? = null
    var lng: Double? = null
    /** The coordinates to deliver to (they may differ from the ones shown on the map). */
    var lat_2: Double? = null
    var lng_2: Double? = null
    var address: String? = null
    /** The address in every language. */
    var address_all: MultiStringBean? = null
    var station_id: Int? = null

    /**
     * Java sees this property as fullAddressValue().
     */
    val fullAddress: String?
        @JvmName("fullAddressValue") get() = fullAddress()

    /** The address in the app's language, else the plain one. */
    fun fullAddress(): String? = address_all?.getCurrentText().takeUnless { it.isNullOrEmpty() } ?: address
}
