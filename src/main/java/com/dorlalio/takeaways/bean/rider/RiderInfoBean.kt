package com.dorlalio.takeaways.bean.rider

/** The rider of an order (GET rider info by rider_id); an empty bean means no rider. */
class RiderInfoBean {
    /**
     * 0 when no rider is assigned, as in an empty bean.
     */
    var rider_id: Int = 0
    var nickname: String? = null
    var avatar: String? = null
    var mobile: String? = null
    /** Phone of the rider's station. */
    var station_mobile: String? = null
}
