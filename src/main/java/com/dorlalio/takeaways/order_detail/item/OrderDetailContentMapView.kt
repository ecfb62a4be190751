/*
 * Shows an order's delivery map inside a ConstraintLayout and, for shop deliveries, animates a dot
 * from the shop towards the customer. The host passes the order to update, and showDriverMap
 * decides whether the view is shown at all. If it is, initMap loads the map style once, and
 * addMarkersToMap draws either the shop layout (peiType "0") or the rider layout. In the rider
 * layout the camera centres on the staff position, and a selected marker shows the distance to the
 * next stop. In the shop layout a polyline and a dot marker are drawn, and initRunnable moves the
 * dot with a Handler and a ValueAnimator. The host must forward onCreate, onResume, onPause and
 * onDestroy so the embedded SlideMapView follows the Android lifecycle.
 */
package com.dorlalio.takeaways.order_detail.item

import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.common.utils.DistanceUtil
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.OrderInfo
import com.dorlalio.takeaways.order_detail.view.SlideMapView
import com.dorlalio.takeaways.utils.LanguageUtils
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

class OrderDetailContentMapView:ConstraintLayout {
    private var markerOptions: MarkerOptions? = null
    private var marker:Marker?=null
    /**
     * Interpolated dot position captured when a running segment animation is cut short, so the
     * next segment starts from where the dot is rather than jumping.
     */
    private var markerIconCurrentLocation: LatLng? = null
    private var markerIconAnimator: ValueAnimator? = null
    private var dotmaker: Marker?=null
    private var dotOptions: MarkerOptions? = null
    private var routeCoordinateList: ArrayList<Point>? = null
    private var mapHandler: Handler? = null
    private var mapRunnable: Runnable? = null
    private var shopLatLang: LatLng? = null
    private var userLatLng: LatLng? = null
    /**
     * Index of the route point the dot last started from; the runnable stops rescheduling once
     * count reaches routeCoordinateList.size - 1.
     */
    private var count = 0
    private var dotGeoJsonSource: GeoJsonSource? = null

    lateinit var mapView: SlideMapView

    /**
     * Set only inside the style-loaded callback, so a non-null value means the style is ready for
     * markers.
     */
    var mapboxMap: MapboxMap? =null

    var orderDetailModel: OrderInfo?=null

    constructor(context: Context):super(context){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?):super(context,attrs){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int):super(context,attrs,defStyleAttr){
        initView()
    }

    private fun initView() {
        // Mapbox must be initialised before the layout containing the map view is inflated, which
        // is why this call comes first.
        Mapbox.getInstance(context.applicationContext, "YOUR_MAPBOX_ACCESS_TOKEN")
        inflate(context, R.layout.layout_order_detail_content_map, this)
        mapView= findViewById(R.id.order_detail_content_map_view)
    }

    fun onCreate(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
    }

    fun onResume(){
        mapView.onResume()
    }

    fun onPause(){
        mapView.onPause()
    }

    fun onDestroy() {
        // Drops pending runnable posts and stops the animator before the map is destroyed, so no
        // later callback moves a marker on a destroyed map.
        mapHandler?.removeCallbacksAndMessages(null)
        markerIconAnimator?.cancel()
        mapView.onDestroy()
    }

    private fun getDriverLatLan(): LatLng {
        // The !! means update must have stored a non-null order before any marker code runs; with
        // no staff the result is a default LatLng.
        val staffBean = orderDetailModel!!.staff
        return if (staffBean != null) {
          LatLng(
              java.lang.Double.parseDouble(staffBean.lat),
              java.lang.Double.parseDouble(staffBean.lng)
          )
        } else LatLng()
    }

    private fun getShopLatLan(): LatLng {
        return LatLng(0.0, 0.0)
    }

    /**
     * Stores the order, hides the whole view with GONE when no map applies, and returns the same
     * decision so the caller can adjust its own layout.
     */
    fun update(data:OrderInfo?):Boolean{
        orderDetailModel=data
        val showDriverMap=showDriverMap()
        visibility=if(showDriverMap) View.VISIBLE else View.GONE
        if(showDriverMap){
            initMap()
        }
        return showDriverMap
    }

    private fun showDriverMap():Boolean{
        if (orderDetailModel == null) return false
        // A refund value of "3" hides the map whatever the delivery type or status.
        if (orderDetailModel!!.refund == "3") return false
        val status: MutableList<String> = ArrayList()
        status.add("1")
        status.add("2")
        status.add("3")
        // The map is shown only for statuses 1, 2 and 3. For example, peiType "1" with status "4"
        // returns false, as does peiType "1" with a staff whose lat is empty. Any peiType other
        // than "0" or "1" is never shown.
        when(orderDetailModel!!.peiType){
            "0"->{
                return status.contains(orderDetailModel!!.order_status)
            }
            "1"->{
                if (orderDetailModel!!.staff != null) {
                    // Checking lat and lng here keeps getDriverLatLan from parsing an empty string
                    // in the rider case.
                    if (orderDetailModel!!.staff.lat == null || orderDetailModel!!.staff.lat.isEmpty()) return false
                    if (orderDetailModel!!.staff.lng == null || orderDetailModel!!.staff.lng.isEmpty()) return false
                } else {
                    return false
                }
                return status.contains(orderDetailModel!!.order_status)
            }
            else->{
                return false
            }
        }
    }

    private fun initMap(){
        if(mapboxMap==null){
            // On first use the style is loaded asynchronously. addMarkersToMap then reads
            // orderDetailModel when the style callback fires, so the latest order passed to update
            // is drawn.
            mapView.getMapAsync(object : OnMapReadyCallback {
                override fun onMapReady(mapboxMapView: MapboxMap) {
                    mapboxMapView.setStyle("mapbox://styles/mapbox/streets-v11") { style ->
                        mapboxMap=mapboxMapView
                        addMarkersToMap()
                    }
                }
            })
        }else{
            addMarkersToMap()
        }
    }

    internal fun addMarkersToMap(){
        // Because showDriverMap only accepts "0" and "1", the else branch is in practice the rider
        // type.
        when(orderDetailModel!!.peiType){
            "0"->addShopMarkers()
            else->addDriverMarkers()
        }
    }

    private fun addDriverMarkers() {
        val driverLatLan = getDriverLatLan()
        val position: CameraPosition =
            CameraPosition.Builder().target(driverLatLan).zoom(15.5).bearing(0.0).tilt(50.0)
                .build()
        // The camera is centred on the rider at zoom 15.5 and tilted 50 degrees.
        mapboxMap?.moveCamera(CameraUpdateFactory.newCameraPosition(position), null)
        val sToLatLng: LatLng
        // Status "3" measures to the order's own coordinates; every other status measures to the
        // shop's coordinates.
        sToLatLng =
            if (orderDetailModel!!.order_status == "3") { //送货时
                LatLng(
                    java.lang.Double.parseDouble(orderDetailModel!!.lat), java.lang.Double.parseDouble(
                        orderDetailModel!!.lng
                    )
                )
            } else { //取货时
                LatLng(
                    java.lang.Double.parseDouble(orderDetailModel!!.shopInfo.lat),
                    java.lang.Double.parseDouble(orderDetailModel!!.shopInfo.lng)
                )
            }
        // parseDouble above throws NumberFormatException for a non-numeric coordinate string,
        // since only the staff coordinates are checked in advance.
        val distance: Double = DistanceUtil.getGoogleDistance(sToLatLng, driverLatLan)
        // The distance is treated as kilometres: 2.5 becomes "2.5km", while 0.5 becomes "500.0m"
        // after multiplying by 1000.
        val distanceS = if (distance > 1) {
            distance.toString() + "km"
        } else {
            (distance * 1000).toString() + "m"
        }
        // In Chinese mode one label icon is used. Otherwise the icon depends on peiType, although
        // this path is reached only for the non-"0" type.
        val iconFactory = IconFactory.getInstance(context)
        val icon = iconFactory.fromResource(
            if (LanguageUtils.isZh) {
                R.mipmap.icon_label_son
            } else {
                if (orderDetailModel!!.peiType == "0") R.mipmap.icon_map_rider_store else R.mipmap.icon_map_rider
            }
        )
        markerOptions = MarkerOptions()
            .position(driverLatLan)
            .icon(icon)
            .snippet(resources.getString(R.string.距).toString() + getShopAndUser() + resources.getString(R.string.还有) + distanceS)
        // The previous main marker is removed first, so repeated updates keep a single selected
        // rider marker.
        marker?.remove()
        marker=mapboxMap?.addMarker(markerOptions!!)
        // Selecting the marker opens its info window, which shows the snippet text built above.
        mapboxMap?.selectMarker(marker!!)
        val userIcon = iconFactory.fromResource(
            if (LanguageUtils.isZh) R.mipmap.ico_user else R.mipmap.icon_map_user
        )
        val userMarkerOptions: MarkerOptions = MarkerOptions()
            .position(
                LatLng(
                    java.lang.Double.parseDouble(orderDetailModel!!.lat), java.lang.Double.parseDouble(
                        orderDetailModel!!.lng
                    )
                )
            )
            .icon(userIcon)
        mapboxMap?.addMarker(userMarkerOptions)
        val shopIcon = iconFactory.fromResource(
            if (LanguageUtils.isZh) R.mipmap.store_map_icon_store else R.mipmap.icon_map_store
        )
        val shopOptions: MarkerOptions = MarkerOptions()
            .position(
                LatLng(
                    java.lang.Double.parseDouble(orderDetailModel!!.shopInfo.lat), java.lang.Double.parseDouble(
                        orderDetailModel!!.shopInfo.lng
                    )
                )
            )
            .icon(shopIcon)
        mapboxMap?.addMarker(shopOptions)
    }

    private fun addShopMarkers(){
        // Both coordinates are kept in fields because the runnable uses shopLatLang as the start
        // of the first animation.
        shopLatLang =LatLng(
            java.lang.Double.parseDouble(orderDetailModel!!.shopInfo.lat), java.lang.Double.parseDouble(
                orderDetailModel!!.shopInfo.lng
            )
        )
        userLatLng = LatLng(
            java.lang.Double.parseDouble(orderDetailModel!!.lat), java.lang.Double.parseDouble(
                orderDetailModel!!.lng
            )
        )
        // The route holds exactly two points, shop then user, so the runnable animates a single
        // segment.
        routeCoordinateList =ArrayList()
        routeCoordinateList!!.add(Point.fromLngLat(shopLatLang!!.longitude, shopLatLang!!.latitude)
        )
        routeCoordinateList!!.add(Point.fromLngLat(userLatLng!!.longitude, userLatLng!!.latitude)
        )
        val position: CameraPosition =
            CameraPosition.Builder().target(shopLatLang).zoom(12.0).bearing(0.0).tilt(50.0).build()
        // The camera uses a wider zoom of 12 centred on the shop, so both endpoints are more
        // likely to be in view.
        mapboxMap?.moveCamera(CameraUpdateFactory.newCameraPosition(position), null)
        val iconFactory = IconFactory.getInstance(context)
        val icon = iconFactory.fromResource(
            if (LanguageUtils.isZh) R.mipmap.store_map_icon_store else R.mipmap.icon_map_store
        )
        markerOptions = MarkerOptions()
            .position(shopLatLang!!)
            .icon(icon)
        marker?.remove()
        marker=mapboxMap?.addMarker(markerOptions!!)
        mapboxMap?.selectMarker(marker!!)
        val userIcon = iconFactory.fromResource(
            if (LanguageUtils.isZh) R.mipmap.ico_user else R.mipmap.icon_map_user
        )
        val userMarkerOptions: MarkerOptions = MarkerOptions()
            .position(userLatLng!!)
            .icon(userIcon)
        mapboxMap?.addMarker(userMarkerOptions)
        val shopIcon = iconFactory.fromResource(R.mipmap.store_map_spot)
        dotOptions =MarkerOptions()
            .position(shopLatLang!!)
            .icon(shopIcon)
        // The dot starts on top of the shop marker; animatorUpdateListener moves it afterwards.
        dotmaker= mapboxMap?.addMarker(dotOptions!!)
        // A straight line drawn from shop to user traces the path the dot follows.
        mapboxMap?.addPolyline(PolylineOptions()
            .width(3.0f)
            .color(resources.getColor(R.color.color_CDE7FF))
            .add(shopLatLang,userLatLng))
        // Must run after dotmaker is added, because the update listener moves that marker.
        initRunnable()
    }

    // Moves the dot marker from the shop towards the user, one route segment every 5 seconds
    private fun initRunnable() {
        mapHandler = Handler()
        mapRunnable = object : Runnable {
            override fun run() {
                // With two route points this schedules one segment. The first run animates from
                // point 0 to point 1 and reposts; the next run finds 1 > 1 false and stops
                // reposting.
                if (routeCoordinateList!!.size-1 > count) {
                    val nextPoint=routeCoordinateList!![count + 1]
                    // A still-running animation is sampled and cancelled so its current position
                    // becomes the next start value.
                    if (markerIconAnimator != null && markerIconAnimator!!.isStarted) {
                        markerIconCurrentLocation =
                            markerIconAnimator!!.animatedValue as LatLng
                        markerIconAnimator!!.cancel()
                    }
                    if (latLngEvaluator != null) {
                        markerIconAnimator =
                            ObjectAnimator.ofObject(
                                latLngEvaluator,
                                if (count == 0) shopLatLang else markerIconCurrentLocation,
                                LatLng(nextPoint.latitude(), nextPoint.longitude())
                            ).setDuration(5000)
                        markerIconAnimator!!.interpolator = LinearInterpolator()
                        // The segment animation keeps replaying from its start value until it is
                        // cancelled, either here on the next segment or in onDestroy.
                        markerIconAnimator!!.repeatCount = ValueAnimator.INFINITE
                        markerIconAnimator!!.addUpdateListener(animatorUpdateListener)
                        markerIconAnimator!!.start()
                        count++
                    }
                    mapHandler!!.postDelayed(this, 5000)
                }
            }
        }
        // Posting immediately starts the first segment without waiting 5 seconds.
        mapHandler!!.post(mapRunnable!!)
    }

    /**
     * Linear interpolation per axis. For example, fraction 0.5 from (0, 0) to (10, 20) gives (5,
     * 10). One LatLng instance is filled in and returned on every call instead of allocating one
     * per frame.
     */
    private val latLngEvaluator = object : TypeEvaluator<LatLng> {
        private val latLng: LatLng = LatLng()
        override fun evaluate(fraction: Float, startValue: LatLng, endValue: LatLng): LatLng {
            latLng.latitude =
                startValue.latitude + (endValue.latitude - startValue.latitude) * fraction
            latLng.longitude =
                startValue.longitude + (endValue.longitude - startValue.longitude) * fraction
            return latLng
        }
    }

    /**
     * Runs on each animation frame and moves the dot marker to the interpolated position. Any
     * exception, including a null dotmaker, is caught and that frame is skipped.
     */
    private val animatorUpdateListener =
        ValueAnimator.AnimatorUpdateListener { valueAnimator ->
            try {
                val newLatLng = valueAnimator.animatedValue as LatLng
                dotmaker!!.setPosition(newLatLng)
            } catch (exception: Exception) {
            }
        }

    private fun getShopAndUser():String{
        // Both branches map statuses the same way. Statuses "1" and "2" give R.string.取货地,
        // statuses "3" and "4" give R.string.您, and any other status falls through to
        // R.string.取货地.
        if (orderDetailModel!!.peiType=="1") {
            if (orderDetailModel!!.order_status == "1") {
                return resources.getString(R.string.取货地)
            }else if (orderDetailModel!!.order_status == "2"){
                return resources.getString(R.string.取货地)
            } else if (orderDetailModel!!.order_status == "3") {
                return resources.getString(R.string.您)
            } else if (orderDetailModel!!.order_status == "4") {
                return resources.getString(R.string.您)
            }
        } else {
            if (orderDetailModel!!.order_status == "1") {
                return resources.getString(R.string.取货地)
            } else if (orderDetailModel!!.order_status == "2"){
                return resources.getString(R.string.取货地)
            } else if (orderDetailModel!!.order_status == "3") {
                return resources.getString(R.string.您)
            } else if (orderDetailModel!!.order_status == "4") {
                return resources.getString(R.string.您)
            }
        }
        return resources.getString(R.string.取货地)
    }
}
