/*
 * Holds one process-wide location backend and forwards callback registration and location requests
 * to it. Nothing happens until init has run, because every forwarding call goes through a nullable
 * backend. The Context handed to the backend at init is the one passed in, not the application
 * context stored here.
 */
package com.dorlalio.library.location

import android.content.Context

import com.dorlalio.library.location.alimap.AMapLocationManager
import com.dorlalio.library.location.bean.LocationParams
import com.dorlalio.library.location.interfaces.ILocationInterface
import com.dorlalio.library.location.listener.LocationCallBack

object MapLocationManager {

    // 高德地图定位类型
    const val LOCATION_TYPE_AMAP = 1

    private var iLocationInterface: ILocationInterface? = null

    private var context: Context? = null

    fun init(context: Context, type: Int) {
        this.context = context.applicationContext
        // Every type value, LOCATION_TYPE_AMAP or any other, yields an AMapLocationManager.
        this.iLocationInterface = if (type == LOCATION_TYPE_AMAP) {
            AMapLocationManager()
        } else {
            AMapLocationManager()
        }
        this.iLocationInterface?.init(context)
    }

    /**
     * Only the first call creates a backend; later calls keep the existing one and ignore the new
     * context and type.
     */
    fun initWhenNull(context: Context, type: Int) {
        if (this.iLocationInterface == null) {
            init(context, type)
        }
    }

    /**
     * Before init the backend is null, so registrations and requests are silently dropped.
     */
    fun addLocationCallBack(locationCallBack: LocationCallBack?) {
        iLocationInterface?.addLocationCallBack(locationCallBack)
    }

    fun removeLocationCallBack(locationCallBack: LocationCallBack?) {
        iLocationInterface?.removeLocationCallBack(locationCallBack)
    }

    fun startOnce(locationParams: LocationParams? = null) {
        iLocationInterface?.startOnce(locationParams)
    }

    fun start() {
        iLocationInterface?.start()
    }

}
