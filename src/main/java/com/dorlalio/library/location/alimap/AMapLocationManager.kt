/*
 * Wraps the AMap location client to take location fixes and fan each result out to registered
 * callbacks. init must run first, since it stores the context that the lazily built client uses
 * and attaches the listener. Each fix or failure is written into one shared LocationBean, which
 * every registered callback then receives. getLocationBean either hands back the last successful
 * bean or registers the caller and requests a single fix.
 */
package com.dorlalio.library.location.alimap

import android.content.Context

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.dorlalio.library.location.bean.LocationBean
import com.dorlalio.library.location.bean.LocationParams
import com.dorlalio.library.location.interfaces.ILocationInterface
import com.dorlalio.library.location.listener.LocationCallBack

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList

class AMapLocationManager : ILocationInterface() {

    /**
     * Guarded by synchronizing on the list itself in every add, remove and dispatch.
     */
    private val locationCallbackList: MutableList<LocationCallBack> = ArrayList()

    /**
     * Built on first access, which happens inside init after context is set.
     */
    private val locationClient: AMapLocationClient by lazy { AMapLocationClient(context) }

    /**
     * One instance is reused for every result, so callbacks all receive the same mutable object.
     */
    private val lastLocationBean: LocationBean = LocationBean()

    override fun init(c: Context) {
        context = c.applicationContext

        // Privacy consent is set before the lazy client is first touched at the
        // setLocationListener call below.
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)

        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS)

        // 设置定位监听
        locationClient.setLocationListener(locationListener)
    }

    /**
     * success stays false when location is null, its errorCode is non-zero, or copying its fields
     * throws. On failure only success and message change, so the coordinate fields keep the values
     * from the last successful fix. message is not cleared on success.
     */
    private val locationListener: AMapLocationListener by lazy {
        AMapLocationListener { location ->
            var success = false
            location?.let {
                if (location.errorCode == 0) {
                    try {
                        updateLocationInfo(location)
                        success = true
                    } catch (e: Exception) {
                        lastLocationBean.message = e.message
                    }
                } else {
                    lastLocationBean.message = location.errorInfo
                }
            }
            lastLocationBean.success = success
            locationCallBack(lastLocationBean)
        }
    }

    private fun updateLocationInfo(location: AMapLocation) {
        val country: String? = location.country
        val province: String? = location.province
        val city: String? = location.city
        val longitude: Double = location.longitude
        val latitude: Double = location.latitude
        val address: String? = location.address
        val district: String? = location.district
        val street: String? = location.street
        val streetNum: String? = location.streetNum
        val cityCode: String? = location.cityCode
        val adCode: String? = location.adCode
        val time: Long = location.time
        // Coordinates are rounded to six decimals before storing.
        lastLocationBean.latitude = locationFormat(latitude)
        lastLocationBean.longitude = locationFormat(longitude)
        lastLocationBean.country = country
        lastLocationBean.province = province
        lastLocationBean.city = city
        lastLocationBean.address = address
        lastLocationBean.district = district
        lastLocationBean.street = street
        lastLocationBean.streetNum = streetNum
        lastLocationBean.cityCode = cityCode
        lastLocationBean.adCode = adCode
        lastLocationBean.time = time
    }

    private fun locationFormat(value: Double?): Double? {
        var retValue = value
        try {
            retValue = DecimalFormat("0.000000").apply {
                decimalFormatSymbols = DecimalFormatSymbols().also { it.decimalSeparator = '.' }
            }.format(value).toDoubleOrNull() ?: value
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return retValue
    }

    /**
     * The default option sets isOnceLocation to true, so this also requests a single fix.
     */
    override fun start() {
        locationClient.setLocationOption(getDefaultLocationOption())
        locationClient.startLocation()
    }

    /**
     * Only the cache flag is taken from locationParams; all other settings come from the defaults.
     */
    override fun startOnce(locationParams: LocationParams?) {
        // 单次定位
        val option: AMapLocationClientOption = getDefaultLocationOption()
        if (locationParams != null) {
            option.isLocationCacheEnable = locationParams.isLocationCacheEnable
        }
        option.isOnceLocation = true
        locationClient.setLocationOption(option)
        locationClient.startLocation()
    }

    override fun stop() {
        locationClient.stopLocation()
    }

    /**
     * Registered callbacks are dropped before the client is destroyed.
     */
    override fun destroy() {
        locationCallbackList.clear()
        locationClient.onDestroy()
    }

    private fun getDefaultLocationOption(): AMapLocationClientOption {
        val option = AMapLocationClientOption()
        // Hight_Accuracy: 高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息；
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        option.isGpsFirst = false
        option.isNeedAddress = true // 返回定位结果信息
        option.isOnceLocation = true
        // SSL加密传输，对https协议的支持
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS)
        // 可选，设置是否使用传感器
        option.isSensorEnable = false
        // 可选，设置是否开启wifi扫描
        option.isWifiScan = true
        // 可选，设置是否使用缓存定位
        option.isLocationCacheEnable = true
        // 允许模拟位置
        option.isMockEnable = true
        return option
    }

    /**
     * Listeners run on a copy of the list, so one may remove itself from within location().
     */
    private fun locationCallBack(locationBean: LocationBean) {
        // Listeners run while the lock is held, so add or remove calls from another thread wait
        // until dispatch finishes. Calls from the same thread re-enter the lock.
        synchronized(locationCallbackList) {
            locationCallbackList.toList().forEach {
                it.location(locationBean)
            }
        }
    }

    override fun addLocationCallBack(locationCallBack: LocationCallBack?) {
        // Null callbacks are ignored, and the contains check keeps each callback registered at
        // most once.
        locationCallBack ?: return
        synchronized(locationCallbackList) {
            if (!locationCallbackList.contains(locationCallBack))
                locationCallbackList.add(locationCallBack)
        }
    }

    override fun removeLocationCallBack(locationCallBack: LocationCallBack?) {
        locationCallBack ?: return
        synchronized(locationCallbackList) {
            locationCallbackList.remove(locationCallBack)
        }
    }

    /**
     * With a cached success, the callback is called synchronously with the shared bean. Otherwise
     * the callback stays registered after the fix arrives, so it also gets later results until it
     * is removed.
     */
    override fun getLocationBean(locationCallBack: LocationCallBack) {
        if (lastLocationBean.success) {
            locationCallBack.location(lastLocationBean)
        } else {
            addLocationCallBack(locationCallBack)
            startOnce()
        }
    }

}
