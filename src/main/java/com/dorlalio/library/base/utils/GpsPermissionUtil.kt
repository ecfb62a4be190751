/*
 * Decides whether the app can get a location by combining two checks: runtime permission state
 * through ContextCompat and whether the GPS or network provider is switched on through
 * LocationManager. hasLocationPermission needs both permissions plus an enabled provider.
 * hasLocationPermission31 accepts the coarse permission alone with an enabled provider on Android
 * 12 (API 31) and later, and falls back to hasLocationPermission below that.
 */
package com.dorlalio.library.base.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.util.Log

import androidx.core.content.ContextCompat

/**
 * 定位权限及gps可用检测类
 */
object GpsPermissionUtil {
    /**
     * 获取gps可用
     */
    fun isLocationServiceOpen(context: Context):Boolean{
        val mgr = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either provider is enough, so this is true when only network location is on.
        return gpsEnabled || networkEnabled
    }

    /**
     * 获取定位权限
     */
    fun isLocationPermissionOpen(context: Context): Boolean {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val needRequestPermissionList: MutableList<String> = ArrayList()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context.applicationContext, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permission)
            }
        }
        // True only when fine and coarse are both granted; one missing permission is enough to
        // return false.
        if (needRequestPermissionList.isEmpty()) {
            return true
        }
        Log.i("","gps获取定位权限没有开启")
        return false
    }

    /**
     * 获取定位权限，及定位可用情况
     */
    fun hasLocationPermission(context: Context): Boolean {
        return isLocationPermissionOpen(context) && isLocationServiceOpen(context)
    }
    /**
     * 获取定位权限，及定位可用情况，android 12及以上只判断粗略定位权限
     */
    fun hasLocationPermission31(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The provider check runs first, so the permission lookup is skipped when location is
            // off.
            isLocationServiceOpen(context) && ContextCompat.checkSelfPermission(context.applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            hasLocationPermission(context)
        }
    }
}
