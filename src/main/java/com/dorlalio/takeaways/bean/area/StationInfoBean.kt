package com.dorlalio.takeaways.bean.area

/** The service station (city area) of a place: which station serves it and whether it is in range. */
class StationInfoBean {
    /**
     * isInOfRange defaults to false, so an answer without it counts as out of range.
     */
    var station_id: Int? = null
    var station_name: String? = null
    var region_code: Long? = null
    var region_name: String? = null
    /** The position the app reckons from for this station (taken before the device's own). */
    var lngForService: Double? = null
    var latForService: Double? = null
    /** The place asked about lies inside the station's delivery range. */
    var isInOfRange: Boolean = false
    /** The delivery address the user chose in this area (shown in the home toolbar). */
    var showAddress: String? = null
}
