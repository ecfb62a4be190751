/*
 * Detects which of five map apps are installed, converts coordinates between the Baidu and Gaode
 * systems, and opens a chosen app with a driving route through an ACTION_VIEW intent locked to
 * that app's package. A caller usually gets the installed apps' display names from
 * getLocalMapList, then calls the matching open method with start and destination. The Baidu
 * launcher first converts its Gaode-frame input with gaoDeToBaidu; the other launchers pass
 * coordinates through unchanged. A start latitude of exactly 0.0 means no start point. Nothing is
 * stored between calls.
 */
package com.dorlalio.takeaways.module.webview.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.dorlalio.takeaways.R
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 地图获取帮助类
 */
object MapLocalHelper {
    // 百度地图包名
    const val PN_BAIDU_MAP = "com.baidu.BaiduMap"

    // 高德地图包名
    const val PN_GAODE_MAP = "com.autonavi.minimap"

    // 腾讯地图
    const val PN_TENCENT_MAP = "com.tencent.map"

    // 谷歌地图
    const val PN_GOOGLE_MAP = "com.google.android.apps.maps"

    // Waze 地图
    const val PN_WAZE_MAP = "com.waze"


    /**
     * 是否安装高德地图
     */
    fun isGdMapInstalled(): Boolean {
        return isInstallPackage(PN_GAODE_MAP)
    }

    /**
     * 是否安装百度地图
     */
    fun isBaiduMapInstalled(): Boolean {
        return isInstallPackage(PN_BAIDU_MAP)
    }

    /**
     * 是否安装腾讯地图
     */
    fun isTencentMapInstalled(): Boolean {
        return isInstallPackage(PN_TENCENT_MAP)
    }

    /**
     * 是否安装指定的包
     */
    private fun isInstallPackage(packageName: String): Boolean {
        // Every installed check goes through this one package lookup, so each result reflects the
        // device's package list at the moment of the call.
        return AppUtils.isAppInstalled(packageName)
    }

    /**
     * 是否安装google map
     */
    fun isGoogleMapInstalled(): Boolean {
        return isInstallPackage(PN_GOOGLE_MAP)
    }


    /**
     * 是否安装 Waze 地图
     */
    fun isWazeMapInstalled(): Boolean {
        return isInstallPackage(PN_WAZE_MAP)
    }

    /**
     * 将百度地图经纬度转换成高德地图对应经纬度
     * @param bd_lat 百度地图纬度
     * @param bd_lon 百度地图经度
     * @return 高德地图经纬度
     */
    fun bdToGaoDe(bd_lat: Double, bd_lon: Double): DoubleArray {
        val location = DoubleArray(2)
        // x_pi is π·3000/180, about 52.36, and scales the coordinates inside the small sine and
        // cosine corrections below.
        val x_pi = Math.PI * 3000.0 / 180.0
        // The fixed offsets are removed first. The point is then treated as a vector whose length
        // z and angle theta each get a small correction before being turned back into x and y.
        val x = bd_lon - 0.0065
        val y = bd_lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * x_pi)
        val theta = atan2(y, x) - 0.000003 * cos(x * x_pi)
        // The result is laid out as [longitude, latitude], because cos(theta) rebuilds the x
        // (longitude) part; callers index it that way.
        location[0] = z * cos(theta)
        location[1] = z * sin(theta)
        return location
    }

    /**
     * 将高德地图经纬度转换成百度地图对应经纬度
     * @param gd_lon  高德地图经度
     * @param gd_lat  高德地图纬度
     * @return 百度地图经纬度
     */
    private fun gaoDeToBaidu(gd_lon: Double, gd_lat: Double): DoubleArray {
        // Takes longitude first and returns [longitude, latitude]. It mirrors bdToGaoDe: the
        // corrections are added, and the 0.0065 and 0.006 offsets are added back after the polar
        // step.
        var location = DoubleArray(2)
        val x_pi = Math.PI * 3000.0 / 180.0
        val x = gd_lon
        val y = gd_lat
        val z = sqrt(x * x + y * y) + 0.00002 * sin(y * x_pi)
        val theta = atan2(y, x) + 0.000003 * cos(x * x_pi)
        location[0] = z * cos(theta) + 0.0065
        location[1] = z * sin(theta) + 0.006
        return location
    }

    /**
     * 百度坐标转换成高德坐标
     * @param latLng 百度经纬度坐标
     * @return 高德经纬度坐标
     */
    fun BD09ToGCJ02(latLng: LatLng): LatLng {
        val x_pi = Math.PI * 3000.0 / 180.0
        // Because of the !!, a LatLng with a null longitude throws NullPointerException here
        // instead of being converted.
        val x = latLng.longitude!! - 0.0065
        val y = latLng.latitude - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * x_pi)
        val theta = atan2(y, x) - 0.000003 * cos(x * x_pi)
        // The local names are crossed: z·sin(theta) is the latitude and z·cos(theta) the
        // longitude, so LatLng(lon, lat) still passes latitude first to the (latitude, longitude)
        // constructor.
        val lon = z * sin(theta)
        val lat = z * cos(theta)
        return LatLng(lon, lat)
    }

    /**
     * 高德坐标转换成百度坐标
     * @param latLng 高德经纬度坐标
     * @return 百度经纬度坐标
     */
    fun GCJ02ToBD09(latLng: LatLng): LatLng {
        val x_pi = Math.PI * 3000.0 / 180.0
        val lon = latLng.longitude
        val lat = latLng.latitude
        val z = sqrt(lon!! * lon + lat * lat) + 0.00002 * sin(lat * x_pi)
        val theta = atan2(lat, lon) + 0.000003 * cos(lon * x_pi)
        // The names are crossed as in BD09ToGCJ02: dlon is the latitude (sine part plus 0.006) and
        // dlat is the longitude (cosine part plus 0.0065), which matches the constructor order.
        val dlon = z * sin(theta) + 0.006
        val dlat = z * cos(theta) + 0.0065
        return LatLng(dlon, dlat)
    }

    /**
     * 启动高德App进行导航
     */
    fun openGaoDeNavi(
        context: Context,
        slat: Double,
        slon: Double,
        sname: String?,
        dlat: Double,
        dlon: Double,
        dname: String?
    ) {
        val uriString = StringBuilder()
        uriString.append("amapuri://route/plan?sourceApplication=maxuslife")
        //判断起点是否存在
        if (slat != 0.0) {
            // With a start latitude of exactly 0.0, sname, slat and slon are all left out; slon on
            // its own is never checked.
            uriString.append("&sname=").append(sname).append("&slat=").append(slat).append("&slon=").append(slon)
        }
        uriString.append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dname=").append(dname)
        uriString.append("&dev=0").append("&t=0")
        // Any exception from starting the activity, such as ActivityNotFoundException when the
        // package is absent, is caught and dropped, so the call then does nothing.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage(PN_GAODE_MAP)
            intent.data = Uri.parse(uriString.toString())
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * 打开腾讯地图
     */
    fun openTencentMap(
        context: Context,
        slat: Double,
        slon: Double,
        sname: String?,
        dlat: Double,
        dlon: Double,
        dname: String?
    ) {
        //驾车规划路线
        val uriString = StringBuilder()
        uriString.append("qqmap://map/routeplan?type=drive&policy=0&referer=zhongshuo")
        // The same 0.0 start-latitude rule applies here: from and fromcoord are left out, and the
        // coordinate pairs are written latitude first.
        if (slat != 0.0) {
            uriString.append("&from=").append(sname)
                .append("&fromcoord=").append(slat).append(",").append(slon)
        }
        uriString.append("&to=").append(dname).append("&tocoord=").append(dlat).append(",").append(dlon)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage(PN_TENCENT_MAP)
            intent.data = Uri.parse(uriString.toString())
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * 打开百度地图
     */
    fun openBaiDuNavi(
        context: Context,
        slat: Double,
        slon: Double,
        sname: String?,
        dlat: Double,
        dlon: Double,
        dname: String?
    ) {
        // 终点转换为百度坐标
        val de = gaoDeToBaidu(dlon, dlat)
        // Index 1 is latitude and index 0 is longitude, because gaoDeToBaidu returns [longitude,
        // latitude].
        val lat = de[1]
        val lon = de[0]
        val uriString = StringBuilder()
        uriString.append("baidumap://map/direction?")
            .append("mode=driving&")
        // The "&" after mode is always appended, so with no start point the query reads
        // mode=driving&&destination=latlng:lat,lon|name:…, and with a start point it reads
        // mode=driving&origin=…&destination=….
        if (slat != 0.0) {
            // 起点坐标转换为百度坐标
            val se = gaoDeToBaidu(slon, slat)
            val slat1 = se[1]
            val slon1 = se[0]
            uriString.append("origin=latlng:").append(slat1).append(",").append(slon1).append("|name:").append(sname)
        }
        uriString.append("&destination=latlng:").append(lat).append(",").append(lon).append("|name:").append(dname)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage(PN_BAIDU_MAP)
            intent.data = Uri.parse(uriString.toString())
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * 打开谷歌地图
     */
    fun openGoogleMap(
        context: Context,
        slat: Double,
        slon: Double,
        sname: String?,
        dlat: Double,
        dlon: Double,
        dname: String?
    ) {
        // Only the destination is used; the start arguments are ignored.
        val url = "google.navigation:q=$dlat,$dlon"
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage(PN_GOOGLE_MAP)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * 打开 Waze 地图
     */
    fun openWazeMap(
        context: Context,
        slat: Double,
        slon: Double,
        sname: String?,
        dlat: Double,
        dlon: Double,
        dname: String?
    ) {
        // Like the Google launcher, it ignores the start point. %s prints each Double as its plain
        // text, so 11.55 and 104.92 give ll=11.55,104.92.
        val url = String.format("https://waze.com/ul?ll=%s,%s&navigate=yes", dlat, dlon)
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setPackage(PN_WAZE_MAP)
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }


    /**
     * 获取本地地图列表
     */
    fun getLocalMapList(): List<String> {
        // The checks run in the fixed order Google, Baidu, Tencent, Gaode, Waze, and each adds the
        // name at index 0 to 4 of R.array.local_map_list. The array is fetched again for each
        // installed app.
        val listLocalMap: MutableList<String> = ArrayList<String>()
        if (isGoogleMapInstalled()) { //Google Map
            listLocalMap.add(StringUtils.getStringArray(R.array.local_map_list)[0])
        }
        if (isBaiduMapInstalled()) { //BaidMap
            listLocalMap.add(StringUtils.getStringArray(R.array.local_map_list)[1])
        }
        if (isTencentMapInstalled()) { //TencentMap
            listLocalMap.add(StringUtils.getStringArray(R.array.local_map_list)[2])
        }
        if (isGdMapInstalled()) { //GaodeMap
            listLocalMap.add(StringUtils.getStringArray(R.array.local_map_list)[3])
        }
        if (isWazeMapInstalled()) { //Waze Map
            listLocalMap.add(StringUtils.getStringArray(R.array.local_map_list)[4])
        }
        // Only installed apps appear, so positions in the list differ from array indices. With
        // only Baidu and Waze installed the result is [entry 1, entry 4]; with none it is empty.
        return listLocalMap
    }



    class LatLng() : Parcelable {
        /**
         * 纬度
         */
        var latitude = 0.0

        /**
         * 经度
         */
        var longitude: Double? = 0.0

        /**
         * Arguments are latitude, then longitude; the converters above depend on this order.
         */
        constructor(latitude: Double, longitude: Double) : this() {
            this.latitude = latitude
            this.longitude = longitude
        }


        /**
         * Fields are read in the same order writeToParcel writes them: latitude as a raw double,
         * then longitude as a boxed value.
         */
        constructor(parcel: Parcel) : this() {
            latitude = parcel.readDouble()
            longitude = parcel.readValue(Double::class.java.classLoader) as? Double
        }

        /**
         * writeValue is used for longitude so that a null survives the round trip; on read, as?
         * Double turns anything else into null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(latitude)
            parcel.writeValue(longitude)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Because the companion is named CREATOR, it appears as the static CREATOR field that
         * Android's Parcelable mechanism looks up when rebuilding a LatLng.
         */
        companion object CREATOR : Parcelable.Creator<LatLng> {
            override fun createFromParcel(parcel: Parcel): LatLng {
                return LatLng(parcel)
            }

            override fun newArray(size: Int): Array<LatLng?> {
                return arrayOfNulls(size)
            }
        }
    }


}
