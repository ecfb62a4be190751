package com.dorlalio.takeaways.module.common.map

import com.amap.api.location.AMapLocationClientOption

/**
 * The AMap location settings the map views use.
 */
object GaodeOption {

    /**
     * One high-accuracy fix, with the address of the place.
     */
    val defaultOption: AMapLocationClientOption
        get() = AMapLocationClientOption().apply {
            // defaultOption is a getter, so each read builds a new option, and one caller's
            // changes never reach another.
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            isOnceLocation = true
            isNeedAddress = true
        }
}
