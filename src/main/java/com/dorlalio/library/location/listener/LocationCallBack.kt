/*
 * Single-method callback that receives each location result.
 */
package com.dorlalio.library.location.listener

import com.dorlalio.library.location.bean.LocationBean

fun interface LocationCallBack {

    fun location(locationBean: LocationBean)

}
