package com.dorlalio.takeaways.bean.device

/** The device as the backend registered it: the uuid it gave this install. */
class Device {
    /**
     * null when the answer lacks it.
     */
    var device_uuid: String? = null
}
