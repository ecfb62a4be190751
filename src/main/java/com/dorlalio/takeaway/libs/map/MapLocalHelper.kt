/*
 * Detects which map apps are installed, converts coordinates between the GCJ02 and BD09 systems,
 * and launches routes in Google Maps, Baidu, Tencent, Gaode or Waze. getLocalMapList turns the
 * install checks into display labels read from the local_map_list string array. A caller later
 * maps the chosen label back to one of the open methods by that same array index. Each open method
 * builds an app-specific URI from a destination and an optional start, then fires an ACTION_VIEW
 * intent. Only the Baidu path runs its coordinates through gaoDeToBaidu first, and no state is
 * kept between calls.
 */
package com.dorlalio.takeaway.libs.map

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.core.net.toUri
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.dorlalio.takeaway.libs.R
import com.dorlalio.takeaway.libs.utils.showToast
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object MapLocalHelper {

    //goodle地图包名
    const val PN_GOOGLE_MAP = "com.google.android.apps.maps"

    //百度地图包名
    const val PN_BAIDU_MAP = "com.baidu.BaiduMap"

    //腾讯地图包名
    const val PN_TENCENT_MAP = "com.tencent.map"

    //高德地图包名
    const val PN_GAODE_MAP = "com.autonavi.minimap"

    //waze地图包名
    const val PN_WAZE_MAP = "com.waze"

    //是否安装高德地图
    val isGdMapInstalled: Boolean
        get() = isInstallPackage(PN_GAODE_MAP)

    //是否安装百度地图
    val isBaiduMapInstalled: Boolean
        get() = isInstallPackage(PN_BAIDU_MAP)

    //是否安装腾讯地图
    val isTencentMapInstalled: Boolean
        get() = isInstallPackage(PN_TENCENT_MAP)

    /**
     * Every isXxxInstalled property calls this on each read, so the answer reflects the current
     * install state rather than a cached value.
     */
    private fun isInstallPackage(packageName: String): Boolean {
        return AppUtils.isAppInstalled(packageName)
    }

    //是否安装goodle地图
    val isGoogleMapInstalled: Boolean
        get() = isInstallPackage(PN_GOOGLE_MAP)

    //是否安装 Waze地图
    val isWazeMapInstalled: Boolean
        get() = isInstallPackage(PN_WAZE_MAP)

    /**
     * Undoes the BD09 shift: subtracts the fixed offsets, moves to polar form, removes small
     * sin/cos corrections from radius and angle, and converts back. Despite the lat_lon name,
     * index 0 receives the x (longitude) result and index 1 the y (latitude) result.
     */
    fun bdToGaoDe(bd_lat: Double, bd_lon: Double): DoubleArray {
        val gd_lat_lon = DoubleArray(2)
        val x = bd_lon - 0.0065
        val y = bd_lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * (Math.PI * 3000.0 / 180.0))
        val theta = atan2(y, x) - 0.000003 * cos(x * (Math.PI * 3000.0 / 180.0))
        gd_lat_lon[0] = z * cos(theta)
        gd_lat_lon[1] = z * sin(theta)

        return gd_lat_lon
    }

    /**
     * 高德坐标转百度坐标
     */
    private fun gaoDeToBaidu(gd_lon: Double, gd_lat: Double): DoubleArray {
        // Forward counterpart of bdToGaoDe, taking longitude first. The result is likewise
        // [longitude, latitude], which is why openBaiDuNavi reads index 1 as latitude and index 0
        // as longitude.
        val bd_lat_lon = DoubleArray(2)
        // This local PI already includes the 3000/180 factor, so sin(y * PI) matches the sin(y *
        // (Math.PI * 3000.0 / 180.0)) used in GCJ02ToBD09.
        val PI = 3.14159265358979324 * 3000.0 / 180.0
        val x = gd_lon
        val y = gd_lat
        val z = sqrt(x * x + y * y) + 0.00002 * sin(y * PI)
        val theta = atan2(y, x) + 0.000003 * cos(x * PI)
        bd_lat_lon[0] = z * cos(theta) + 0.0065
        bd_lat_lon[1] = z * sin(theta) + 0.006
        return bd_lat_lon
    }

    /**
     * BD09 to GCJ02
     */
    fun BD09ToGCJ02(latLng: LatLng): LatLng {
        // The !! throws NullPointerException when longitude is null, which LatLng permits. The
        // math is the same as bdToGaoDe, but the result is returned as a LatLng with latitude
        // first.
        val x = latLng.longitude!! - 0.0065
        val y = latLng.latitude - 0.006

        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * (Math.PI * 3000.0 / 180.0))
        val theta = atan2(y, x) - 0.000003 * cos(x * (Math.PI * 3000.0 / 180.0))
        val gg_lng = z * cos(theta)
        val gg_lat = z * sin(theta)
        return LatLng(gg_lat, gg_lng)
    }

    /**
     * GCJ02 to BD09
     */
    fun GCJ02ToBD09(latLng: LatLng): LatLng {
        // Worked example: lng 0, lat 0 gives z 0 and theta 0.000003, so the result is latitude
        // 0.006, longitude 0.0065. The fixed shift comes after the polar step, the reverse of
        // BD09ToGCJ02.
        val x = latLng.longitude!!
        val y = latLng.latitude
        val z = sqrt(x * x + y * y) + 0.00002 * sin(y * (Math.PI * 3000.0 / 180.0))
        val theta = atan2(y, x) + 0.000003 * cos(x * (Math.PI * 3000.0 / 180.0))
        val lat = z * sin(theta) + 0.006
        val lng = z * cos(theta) + 0.0065
        return LatLng(lat, lng)
    }

    /**
     * Origin fields are appended only when slat is not exactly 0.0, so a start at latitude 0 is
     * treated as having no start point.
     */
    fun openGaoDeNavi(context: Context, slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) {
        val url = StringBuilder()
        url.append("amapuri://route/plan?sourceApplication=your_app_name")
        if (slat != 0.0) {
            url.append("&sname=").append(sname).append("&slat=").append(slat).append("&slon=").append(slon)
        }
        url.append("&dlat=").append(dlat).append("&dlon=").append(dlon)
                .append("&dname=").append(dname)
                .append("&dev=0")
                .append("&t=0")

        // Setting the package limits the intent to the Gaode app. Any launch failure, such as the
        // app not being present, is caught and dropped with no feedback to the user.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.`package` = PN_GAODE_MAP
            intent.data = url.toString().toUri()
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Same shape as openGaoDeNavi, but Tencent takes each point as one "lat,lon" pair in fromcoord
     * and tocoord.
     */
    fun openTencentMap(context: Context, slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) {
        val url = StringBuilder()
        url.append("qqmap://map/routeplan?type=drive&policy=0&referer=your_app_referer")
        if (slat != 0.0) {
            url.append("&from=").append(sname).append("&fromcoord=").append(slat).append(",").append(slon)
        }
        url.append("&to=").append(dname).append("&tocoord=").append(dlat).append(",").append(dlon)

        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.`package` = PN_TENCENT_MAP
            intent.data = url.toString().toUri()
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * 打开百度地图导航
     *
     * @param context
     * @param dlat    目的地纬度
     * @param dlon    目的地经度
     * @param dname   目的地名称
     */
    fun openBaiDuNavi(context: Context, slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) {
        // Destination (and start, below) are converted with gaoDeToBaidu before use, unlike the
        // other openers. The returned [lon, lat] order is split back into latitude and longitude
        // here.
        val bdLatLon = gaoDeToBaidu(dlon, dlat)
        val bd_dlat = bdLatLon[1]
        val bd_dlon = bdLatLon[0]

        val url = StringBuilder()
        url.append("baidumap://map/direction?mode=driving&")
        // The origin is written in the latlng:lat,lon|name: form only when slat is nonzero,
        // matching the rule the other openers use.
        if (slat != 0.0) {
            val sbdLatLon = gaoDeToBaidu(slon, slat)
            val bd_slat = sbdLatLon[1]
            val bd_slon = sbdLatLon[0]
            url.append("origin=latlng:").append(bd_slat).append(",").append(bd_slon).append("|name:").append(sname)
        }

        url.append("&destination=latlng:").append(bd_dlat).append(",").append(bd_dlon).append("|name:").append(dname)

        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.`package` = PN_BAIDU_MAP
            intent.data = url.toString().toUri()
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Only the destination reaches the google.navigation URI; the start coordinates and both names
     * are not used.
     */
    fun openGoogleMap(context: Context, slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) {

        val url = "google.navigation:q=$dlat,$dlon"
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.`package` = PN_GOOGLE_MAP
            intent.data = url.toUri()
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    fun openWazeMap(context: Context, slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) {
        // No package is set and the link is https, so any app that handles the URL may open it.
        // This is the only opener that shows a toast when launching fails.
        val url = String.format("https://waze.com/ul?ll=%s,%s&navigate=yes", dlat, dlon)
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
        } catch (e: Exception) {
            showToast(R.string.toast_install_map)
        }
    }

    /**
     * Parcelable coordinate pair used by BD09ToGCJ02 and GCJ02ToBD09; latitude is a plain Double
     * while longitude is nullable.
     */
    class LatLng() : Parcelable {
        var latitude: Double = 0.toDouble()
        var longitude: Double? = 0.0

        constructor(lat: Double, lng: Double) : this() {
            latitude = lat
            longitude = lng
        }

        /**
         * Fields must be read in the order writeToParcel writes them: latitude as a raw double,
         * then longitude via readValue/writeValue, which lets a null longitude survive the round
         * trip.
         */
        constructor(parcel: Parcel) : this() {
            latitude = parcel.readDouble()
            longitude = parcel.readValue(Double::class.java.classLoader) as? Double
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(latitude)
            parcel.writeValue(longitude)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LatLng> {
            override fun createFromParcel(parcel: Parcel): LatLng {
                return LatLng(parcel)
            }

            override fun newArray(size: Int): Array<LatLng?> {
                return arrayOfNulls(size)
            }
        }


    }

    /**
     * 获取本地已安装了的地图
     */
    fun getLocalMapList(): List<String> {
        // Labels are taken from local_map_list by fixed index: 0 Google, 1 Baidu, 2 Tencent, 3
        // Gaode, each added only if installed and in that order. Index 4 is added unconditionally,
        // so the list always has at least one entry.
        val mapList = mutableListOf<String>()
        if (isGoogleMapInstalled) {
            mapList.add(StringUtils.getStringArray(R.array.local_map_list)[0])
        }
        if (isBaiduMapInstalled) {
            mapList.add(StringUtils.getStringArray(R.array.local_map_list)[1])
        }
        if (isTencentMapInstalled) {
            mapList.add(StringUtils.getStringArray(R.array.local_map_list)[2])
        }
        if (isGdMapInstalled) {
            mapList.add(StringUtils.getStringArray(R.array.local_map_list)[3])
        }
        mapList.add(StringUtils.getStringArray(R.array.local_map_list)[4])
        return mapList
    }
}
