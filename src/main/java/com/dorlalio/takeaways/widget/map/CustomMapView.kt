/*
 * A FrameLayout that builds one concrete map view when it is created and adds it as its child: the
 * Gaode map when DorlaLioUtils.hasGdMap() is true, otherwise Google or MapBox depending on
 * useGoogleMap(). Drawing, marker, camera and lifecycle calls are passed to that child. Once the
 * child reports ready, camera events are routed to listeners held here, and the view either
 * centres on a preset coordinate or starts location. Location runs behind a location-service check
 * and a runtime permission request. Each fix updates a marker, may move the camera and reaches the
 * location listener. Hosts must forward the Activity or Fragment lifecycle calls for the child map
 * to work.
 */
package com.dorlalio.takeaways.widget.map

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.listener.PermissionListener
import com.dorlalio.library.base.utils.CommonUtils
import com.dorlalio.library.base.utils.GpsPermissionUtil
import com.dorlalio.library.mapgaode.AMapManager
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.common.LatLngBean
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.module.common.map.GaodeOption
import com.dorlalio.takeaways.utils.DorlaLioUtils

class CustomMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IMapView {

    /**
     * defaultZoom is used whenever the customZoom attribute is absent or not positive.
     */
    companion object {
        //默认地图缩放级别
        const val defaultZoom = 18.0f
    }

    private val TAG = "CustomMapView"
    private var mapView: IMapView? = null
    private var mapReadyListener: (() -> Unit)? = null
    private var cameraMoveStartedListener: (() -> Unit)? = null
    private var cameraIdleListener: ((zoom: Float, latLng: LatLngBean) -> Unit)? = null
    private var locationListener: ((AMapLocation) -> Unit)? = null
    private var defaultLatLngBean: LatLngBean? = null
    private var mLocationClient: AMapLocationClient? = null
    private var lastLocation: AMapLocation? = null
    /**
     * Set to true only in onMapReady and never reset, so callers can check whether the ready
     * callback has already fired.
     */
    var mapReady = false
    /**
     * Decides whether each location fix also moves the camera. Every startLocation call overwrites
     * it.
     */
    private var moveMap = true
    /**
     * Decoded once at construction and reused as the icon for every location marker.
     */
    private val locationBitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_map_location)
    /**
     * Every location fix passes this same tag to addMarker.
     */
    private val locationTag = "location"
    private var onMarkerListener: ((lat: Double, lng: Double) -> Unit)? = null
    /**
     * A value of 0 means the XML attribute was not given.
     */
    private var customZoom = 0.0f

    /**
     * For example, customZoom = 15 returns 15, while an absent attribute leaves 0 and returns 18.
     */
    fun getDefaultZoom(): Float {
        return if (customZoom > 0) customZoom else defaultZoom
    }

    /**
     * Property initializers above run before this block, so the bitmap is already decoded.
     * customZoom is read before onInit creates the child map.
     */
    init {
        attrs?.also {
            it.let { array ->
                val typedArray = context.obtainStyledAttributes(array, R.styleable.CustomMapView)
                customZoom = typedArray.getFloat(R.styleable.CustomMapView_customZoom, 0.0f)
            }
        }

        onInit()
    }

    /**
     * On ACTION_DOWN the parent is asked not to intercept, so a surrounding scroll container
     * cannot take over map pans. ACTION_UP releases that request.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                //禁止父Layout拦截事件
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Runs from init. The ready callback is set on the child before it is attached, so onMapReady
     * is reached whichever implementation is chosen.
     */
    fun onInit() {
        if (DorlaLioUtils.hasGdMap()) {
            // The Gaode manager is initialised before the Gaode view is constructed.
            AMapManager.init(context)
            mapView = GaodeMapView(context).apply {
                setOnMapReadyListener {
                    onMapReady()
                }
                this@CustomMapView.addView(this)
            }
        } else {
            if (DorlaLioUtils.useGoogleMap()) {
                mapView = GoogleMapView(context).apply {
                    setOnMapReadyListener {
                        onMapReady()
                    }
                    this@CustomMapView.addView(this)
                }
            } else {
                mapView = MapBoxMapView(context).apply {
                    setOnMapReadyListener {
                        onMapReady()
                    }
                    this@CustomMapView.addView(this)
                }
            }
        }
    }

    /**
     * The forwarders read the listener fields each time an event fires, so listeners set on this
     * view can be replaced at any time. Events flow only after this registration.
     */
    private fun onMapReady() {
        mapReady = true
        mapView?.setOnCameraMoveStartedListener {
            cameraMoveStartedListener?.invoke()
        }
        mapView?.setOnCameraIdleListener { zoom, latLngBean ->
            cameraIdleListener?.invoke(zoom, latLngBean)
        }

        // A preset coordinate is used only when both lat > 0 and lng > 0. For example, (22.5,
        // 114.0) moves the camera. Null, (0, 0) or a negative value falls through to location,
        // which starts only if a location listener is set.
        defaultLatLngBean?.let {
            if (it.lat > 0 && it.lng > 0.0) {
                moveCamera(it.lat, it.lng, getDefaultZoom())
            } else {
                if (locationListener != null) {
                    startLocation()
                }
            }
        } ?: let {
            if (locationListener != null) {
                startLocation()
            }
        }

        // Invoked last, after the camera has been positioned or location has been requested.
        mapReadyListener?.invoke()
    }

    /**
     * The client is built on the application context. Every fix it reports goes through
     * onLocationChanged.
     */
    private fun initLocation() {
        mLocationClient = AMapLocationClient(context.applicationContext).apply {
            setLocationOption(GaodeOption.defaultOption)
            setLocationListener { amapLocation ->
                onLocationChanged(amapLocation)
            }
        }
    }

    /**
     * With showPermissionTips true and the location service off, a settings dialog is shown and no
     * permission is requested. With it false, the service check is skipped. Permissions are
     * requested only when the host activity is a DorlaLioActivity; otherwise nothing starts.
     */
    fun startLocation(moveMap: Boolean = true, showPermissionTips: Boolean = true) {
        // The client is created lazily and reused; stopLocation destroys it and clears the
        // reference, so a later start creates a new client.
        if (mLocationClient == null) initLocation()
        this.moveMap = moveMap
        if (showPermissionTips && !GpsPermissionUtil.isLocationServiceOpen(context.applicationContext)) {
            CommonConfirmDialog(context)
                .setTitleTips(R.string.remind)
                .setMsg(R.string.location_msg2)
                .setRightButton(R.string.go_settings) {
                    CommonUtils.openLocationSettings(
                        ActivityUtils.getActivityByContext(context),
                        2457
                    )
                }
                .show()
        } else {
            (ActivityUtils.getActivityByContext(context) as? DorlaLioActivity<*, *>)?.requestPermission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), object : PermissionListener {
                override fun onGranted() {
                    LogUtils.d("-----onGranted")
                    // If stopLocation ran before the grant arrived, the client is null and no
                    // location starts.
                    mLocationClient?.startLocation()
                }

                override fun onDenied(permissions: List<String>) {
                    LogUtils.d("-----onDenied")
                    // The denial dialog respects the same showPermissionTips flag as the service
                    // check.
                    if (showPermissionTips) CommonConfirmDialog(context)
                        .setTitleTips(R.string.location_permission_title)
                        .setMsg(R.string.location_permission_msg)
                        .setRightButton(R.string.go_settings) {
                            CommonUtils.openAppSettings(
                                ActivityUtils.getActivityByContext(context),
                                2457
                            )
                        }.show()
                }
            })
        }
    }

    /**
     * lastLocation is kept, so distance filtering continues against the old fix after a restart.
     */
    fun stopLocation() {
        mLocationClient?.onDestroy()
        mLocationClient = null
    }

    /**
     * Only fixes with errorCode 0 are handled. The first fix is always kept. A later fix replaces
     * lastLocation only when its distance from the kept fix exceeds client_moving_range, or 0 when
     * no config exists. For example, with a range of 50, a fix at distance 30 keeps the old point.
     */
    private fun onLocationChanged(amapLocation: AMapLocation) {
        LogUtils.d("-----location: $amapLocation")
        if (amapLocation.errorCode == 0) {
            if (lastLocation != null) {
                val distance: Double = DorlaLioUtils.getDistance(
                    lastLocation!!.latitude,
                    lastLocation!!.longitude,
                    amapLocation.latitude,
                    amapLocation.longitude
                )
                if (distance > (DorlaLioUtils.getConfig()?.client_moving_range ?: 0)) {
                    lastLocation = amapLocation
                }
            } else {
                lastLocation = amapLocation
            }
            LogUtils.d("-----newLocation: $lastLocation")
            // The marker and camera are reapplied on every accepted callback, even when the kept
            // location did not change.
            lastLocation?.let {
                addLocationIcon(it.latitude, it.longitude)
                if (moveMap) {
                    moveCamera(it.latitude, it.longitude, getDefaultZoom())
                }
            }

            // The listener receives lastLocation, which can be an earlier fix rather than the one
            // just reported.
            locationListener?.invoke(lastLocation!!)
        }
    }

    /**
     * Read only in onMapReady, so it must be set before the map becomes ready to have any effect.
     */
    fun setDefaultLatLng(value: LatLngBean?) {
        this.defaultLatLngBean = value
    }

    private fun addLocationIcon(lat: Double, lng: Double) {
        addMarker(lat, lng, locationBitmap, locationTag, 1)
    }

    /**
     * Only stored and invoked from onMapReady. A listener set after mapReady is true is not
     * called.
     */
    override fun setOnMapReadyListener(l: () -> Unit) {
        this.mapReadyListener = l
    }

    /**
     * Passing null stops onMapReady from starting location when no usable preset coordinate
     * exists.
     */
    fun setOnLocationChangedListener(l: ((AMapLocation) -> Unit)?) {
        this.locationListener = l
    }

    override fun setOnCameraMoveStartedListener(l: () -> Unit) {
        this.cameraMoveStartedListener = l
    }

    override fun setOnCameraIdleListener(l: (zoom: Float, latLng: LatLngBean) -> Unit) {
        this.cameraIdleListener = l
    }

    override fun moveCamera(lat: Double, lng: Double, zoom: Float) {
        mapView?.moveCamera(lat, lng, zoom)
    }

    override fun setGestureEnable(enable: Boolean) {
        mapView?.setGestureEnable(enable)
    }

    override fun addMarker(
        lat: Double,
        lng: Double,
        bitmap: Bitmap,
        markerTag: String?,
        anchor: Int
    ) {
        mapView?.addMarker(lat, lng, bitmap, markerTag, anchor)
    }

    override fun updateMarkerPosition(markerTag: String, latLngBean: LatLngBean) {
        mapView?.updateMarkerPosition(markerTag, latLngBean)
    }

    override fun updateMarkerIcon(markerTag: String, bitmap: Bitmap) {
        mapView?.updateMarkerIcon(markerTag, bitmap)
    }

    override fun addPolygon(
        points: ArrayList<LatLngBean>?,
        strokeWidth: Float,
        strokeColor: Int?,
        fillColor: Int?,
        tagName: String?
    ) {
        mapView?.addPolygon(points, strokeWidth, strokeColor, fillColor, tagName)
    }

    override fun addPolyline(
        points: ArrayList<LatLngBean>?,
        strokeWidth: Float,
        strokeColor: Int,
        tagName: String?
    ) {
        mapView?.addPolyline(points, strokeWidth, strokeColor, tagName)
    }

    /**
     * The lifecycle methods below only forward to the child map, so the host must call each of
     * them in order.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        mapView?.onCreated(savedInstanceState)
    }

    override fun onStart() {
        mapView?.onStart()
    }

    override fun onResume() {
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
    }

    override fun onLowMemory() {
        mapView?.onLowMemory()
    }

    /**
     * Location updates are stopped before the client is destroyed.
     */
    override fun onDestroy() {
        mapView?.onDestroy()
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
    }

    override fun setCenterFocal(value: Boolean) {
        mapView?.setCenterFocal(value)
    }

    override fun setMarkerClickListener(l: (lat: Double, lng: Double) -> Unit) {
        onMarkerListener = l
    }

    override fun setMarkerCenter() {
        mapView?.setMarkerCenter()
    }

    override fun clearMap() {
        mapView?.clearMap()
    }

}
