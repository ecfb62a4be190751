/*
 * Defines what a location provider implements. init takes a context. start and stop run continuous
 * location, and startOnce runs a single request. Results go to the LocationCallBack listeners
 * added and removed through the callback methods, and destroy ends the provider.
 */
package com.dorlalio.library.location.interfaces

import android.content.Context
import com.dorlalio.library.location.bean.LocationParams
import com.dorlalio.library.location.listener.LocationCallBack

/**
 * 定位实现的基类（如高德定位）。
 */
abstract class ILocationInterface {

    protected var context: Context? = null

    abstract fun init(c: Context)

    /**
     * 连续定位。
     */
    abstract fun start()

    /**
     * 单次定位。
     */
    abstract fun startOnce(locationParams: LocationParams? = null)

    abstract fun stop()

    abstract fun destroy()

    /**
     * Both callback methods take a nullable listener, so implementations have to accept null.
     */
    abstract fun addLocationCallBack(locationCallBack: LocationCallBack?)

    abstract fun removeLocationCallBack(locationCallBack: LocationCallBack?)

    /**
     * 取定位结果：已有成功结果时直接回调，否则发起单次定位后回调。
     */
    abstract fun getLocationBean(locationCallBack: LocationCallBack)
}
