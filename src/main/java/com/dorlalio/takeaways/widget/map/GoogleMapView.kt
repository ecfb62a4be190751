/*
 * Wraps the Google Maps SDK MapView behind IMapView. getMapAsync starts in the constructor, and
 * until onMapReady stores the GoogleMap, every map call is a silent no-op through mGoogleMap?.
 * Markers, polygons and polylines added with a tag are kept in hash maps, so a later call with the
 * same tag replaces the old shape, and tagged markers can be moved or re-iconed. When centerFocal
 * is on, dispatchTouchEvent counts fingers and pauses the SDK's own scroll and zoom during
 * multi-finger touches. It then feeds pinches to a scale detector and double taps to a gesture
 * detector, and both zoom around the camera center instead.
 */
package com.dorlalio.takeaways.widget.map

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ScaleGestureDetector.OnScaleGestureListener
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.bean.common.LatLngBean
import com.dorlalio.takeaways.utils.getScreenHeight
import com.dorlalio.takeaways.utils.getScreenWidth
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import kotlin.math.ln

class GoogleMapView : MapView, OnMapReadyCallback, IMapView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        onInit()
    }

    /**
     * Null until onMapReady runs; every method reaches the map through ?. so calls made earlier do
     * nothing.
     */
    var mGoogleMap: GoogleMap? = null

    /**
     * Runs the delayed re-enable posted by enableScrolling; disableScrolling clears its queue so a
     * pending re-enable cannot undo a new pause.
     */
    private val myHandler = Handler(Looper.getMainLooper())

    /**
     * Keyed by caller tag; only tagged shapes are stored here, so untagged ones are removed only
     * by clearMap.
     */
    private val markers = HashMap<String, Marker?>()

    private val polygons = HashMap<String, Polygon?>()

    private val polylines = HashMap<String, Polyline?>()

    private var mapReadyListener: (() -> Unit)? = null

    private var cameraMoveStartedListener: (() -> Unit)? = null

    private var cameraIdleListener: ((Float, LatLngBean) -> Unit)? = null

    /**
     * Fingers currently down, tracked only while centerFocal is on.
     */
    private var fingers = 0

    private var centerFocal = false

    /**
     * eventTime of the last applied pinch zoom step, used to allow at most one step per 50 ms.
     */
    private var lastZoomTime = 0L

    /**
     * Span at the last applied zoom step; -1 means the current pinch has not recorded its first
     * span yet.
     */
    private var lastSpan = -1.0f

    /**
     * True only while disableScrolling itself has turned gestures off, so enableScrolling never
     * re-enables gestures that setGestureEnable(false) switched off.
     */
    private var gesturesPaused = false

    private val scaleGestureDetector by lazy {
        val onScaleGestureListener: OnScaleGestureListener =
            object : OnScaleGestureListener {
                // The first call after onScaleBegin only records the span; later calls at least 50
                // ms apart zoom by the log ratio of new span to last, animated over 50 ms. zoomBy
                // without a focus point keeps the camera target, so the pinch zooms about the
                // center.
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    if (lastSpan == -1f) {
                        lastSpan = detector.currentSpan
                    } else if (detector.eventTime - lastZoomTime >= 50L) {
                        lastZoomTime = detector.eventTime
                        mGoogleMap?.apply {
                            animateCamera(
                                CameraUpdateFactory.zoomBy(
                                    getZoomValue(
                                        detector.currentSpan,
                                        lastSpan
                                    )
                                ), 50, null
                            )
                        }
                        lastSpan = detector.currentSpan
                    }
                    return false
                }

                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    // Resets the sentinel so each pinch starts from its own first span, not the
                    // end span of the previous pinch.
                    lastSpan = -1.0f
                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    lastSpan = -1.0f
                }
            }
        ScaleGestureDetector(context, onScaleGestureListener)
    }

    // 监听双击手势
    private val gestureDetector by lazy {
        val simpleOnGestureListener: SimpleOnGestureListener =
            object : SimpleOnGestureListener() {
                // With centerFocal on, pauses the map's own gestures and zooms in one level around
                // the camera center over 400 ms; the ACTION_UP that ends the tap drops fingers to
                // 0, which schedules the re-enable. Otherwise the default handling applies.
                override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                    return if (centerFocal) {
                        disableScrolling()
                        mGoogleMap?.apply {
                            animateCamera(CameraUpdateFactory.zoomIn(), 400, null)
                        }
                        true
                    } else {
                        super.onDoubleTapEvent(e)
                    }
                }
            }
        GestureDetector(context, simpleOnGestureListener)
    }

    private fun onInit() {
        // Asynchronous; the SDK later calls onMapReady on this object.
        getMapAsync(this)
    }

    /**
     * Named onCreated because MapView already has onCreate; the host forwards its own onCreate
     * here so the MapView can initialize.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        LogUtils.d("-----google map, onMapReady")
        this.mGoogleMap = googleMap
        googleMap.apply {
            mapType = GoogleMap.MAP_TYPE_NORMAL
            uiSettings.apply {
                // Turns off panning while pinching, and rotation and tilt entirely, so the camera
                // only pans and zooms.
                isScrollGesturesEnabledDuringRotateOrZoom = false
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
            }
            setOnCameraMoveStartedListener {
                cameraMoveStartedListener?.invoke()
            }
            setOnCameraIdleListener {
                onCameraIdle()
            }
            // The ready callback fires only here, so a listener set after this point is not called
            // for this map.
            mapReadyListener?.invoke()
        }
    }

    /**
     * Reports the settled zoom and target to the listener, converting the SDK LatLng into
     * LatLngBean.
     */
    private fun onCameraIdle() {
        mGoogleMap?.apply {
            cameraIdleListener?.invoke(
                cameraPosition.zoom,
                LatLngBean(cameraPosition.target.latitude, cameraPosition.target.longitude)
            )
        }
    }

    override fun setOnMapReadyListener(l: () -> Unit) {
        mapReadyListener = l
    }

    override fun setOnCameraMoveStartedListener(l: () -> Unit) {
        cameraMoveStartedListener = l
    }

    override fun setOnCameraIdleListener(l: (Float, LatLngBean) -> Unit) {
        cameraIdleListener = l
    }

    /**
     * Jumps to the point at the given zoom level without animation.
     */
    override fun moveCamera(latitude: Double, longitude: Double, defaultZoom: Float) {
        mGoogleMap?.apply {
            moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(latitude, longitude), defaultZoom
                )
            )
        }
    }

    override fun setGestureEnable(enable: Boolean) {
        // Clearing gesturesPaused makes any pending delayed re-enable a no-op, so this explicit
        // setting wins.
        gesturesPaused = false
        mGoogleMap?.uiSettings?.isScrollGesturesEnabled = enable
        mGoogleMap?.uiSettings?.isZoomGesturesEnabled = enable
    }

    override fun addMarker(
        latitude: Double,
        longitude: Double,
        bitmap: Bitmap,
        markerTag: String?,
        site: Int
    ) {
        // A new marker with an existing tag replaces the old one on the map.
        if (!markerTag.isNullOrEmpty() && markers[markerTag] != null) {
            markers[markerTag]?.remove()
        }
        // site 1 anchors the icon's center on the point; any other value anchors its bottom
        // center, as for a pin.
        var f = 1.0f
        if (site == 1) {
            f = 0.5f
        }
        val marker: Marker? = mGoogleMap?.addMarker(
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(
                    0.5f,
                    f
                )
                .position(LatLng(latitude, longitude))
        )
        // If the map is not ready, marker is null and a null entry is stored under the tag.
        if (!markerTag.isNullOrEmpty()) {
            markers[markerTag] = marker
        }
    }

    /**
     * Only markers added with this tag can be moved; unknown tags are ignored.
     */
    override fun updateMarkerPosition(markerTag: String, latLngBean: LatLngBean) {
        markers[markerTag]?.apply {
            this.position = LatLng(latLngBean.lat, latLngBean.lng)
        }
    }

    override fun updateMarkerIcon(markerTag: String, bitmap: Bitmap) {
        markers[markerTag]?.apply {
            this.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
        }
    }

    override fun addPolygon(
        points: ArrayList<LatLngBean>?,
        strokeWidth: Float,
        strokeColor: Int?,
        fillColor: Int?,
        tagName: String?,
    ) {
        // A null or empty point list draws nothing and leaves any existing shape under the tag in
        // place.
        if (points.isNullOrEmpty()) {
            return
        }

        if (!tagName.isNullOrEmpty() && polygons[tagName] != null) {
            polygons[tagName]?.remove()
        }

        val polygonOptions = PolygonOptions().strokeWidth(strokeWidth)
        // Colors left null keep the SDK defaults.
        strokeColor?.apply {
            polygonOptions.strokeColor(this)
        }
        fillColor?.apply {
            polygonOptions.fillColor(this)
        }
        points.forEach {
            polygonOptions.add(LatLng(it.lat, it.lng))
        }
        val polygon = mGoogleMap?.addPolygon(polygonOptions)

        if (!tagName.isNullOrEmpty()) {
            polygons[tagName] = polygon
        }
    }

    override fun addPolyline(
        points: ArrayList<LatLngBean>?,
        strokeWidth: Float,
        strokeColor: Int,
        tagName: String?
    ) {
        if (points.isNullOrEmpty()) {
            return
        }

        if (!tagName.isNullOrEmpty() && polylines[tagName] != null) {
            polylines[tagName]?.remove()
        }

        // Geodesic segments follow the earth's curvature between points; clicks are disabled.
        val polylineOptions = PolylineOptions().width(strokeWidth).color(strokeColor).geodesic(true)
            .clickable(false)
        points.forEach {
            polylineOptions.add(LatLng(it.lat, it.lng))
        }
        val polyline = mGoogleMap?.addPolyline(polylineOptions)

        if (!tagName.isNullOrEmpty()) {
            polylines[tagName] = polyline
        }
    }

    override fun setCenterFocal(value: Boolean) {
        this.centerFocal = value
    }

    /**
     * Converts a span ratio to zoom levels with base 1.55: 200 to 310 px gives ln(1.55)/ln(1.55) =
     * +1, 200 to 129 px gives about -1, and an unchanged span gives 0.
     */
    private fun getZoomValue(currentSpan: Float, lastSpan: Float): Float {
        return (ln((currentSpan / lastSpan).toDouble()) / ln(1.55)).toFloat()
    }

    /**
     * Does nothing unless disableScrolling paused gestures; the second check inside the delayed
     * block lets setGestureEnable or a newer pause cancel it.
     */
    private fun enableScrolling() {
        mGoogleMap?.apply {
            if (gesturesPaused) {
                // Re-enabling is delayed 50 ms, and only happens when disableScrolling turned it off.
                myHandler.postDelayed({
                    if (gesturesPaused) {
                        gesturesPaused = false
                        mGoogleMap?.uiSettings?.isScrollGesturesEnabled = true
                        mGoogleMap?.uiSettings?.isZoomGesturesEnabled = true
                    }
                }, 50)
            }
        }

    }

    private fun disableScrolling() {
        // Drops any pending re-enable so it cannot fire in the middle of this pause.
        myHandler.removeCallbacksAndMessages(null)
        mGoogleMap?.apply {
            // Pauses only if scrolling is currently on, so gestures turned off by
            // setGestureEnable(false) are not marked as paused and never switched back on.
            if (this.uiSettings.isScrollGesturesEnabled) {
                gesturesPaused = true
                mGoogleMap?.uiSettings?.isScrollGesturesEnabled = false
                mGoogleMap?.uiSettings?.isZoomGesturesEnabled = false
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when {
            ev.action == MotionEvent.ACTION_DOWN -> {
                // Keeps parent scroll containers from intercepting drags on the map until the
                // finger lifts.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            ev.action == MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        if (centerFocal) {
            gestureDetector.onTouchEvent(ev)
            // Masking with 255 strips the pointer index, so ACTION_POINTER_DOWN and
            // ACTION_POINTER_UP match for any finger.
            when (ev.action.and(255)) {
                MotionEvent.ACTION_DOWN -> {
                    fingers = 1
                }
                MotionEvent.ACTION_UP -> {
                    fingers = 0
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    fingers++
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    fingers--
                }
            }
            // More than one finger turns scrolling and zoom off, and none at all turns them back
            // on; exactly one finger leaves the current state unchanged.
            if (fingers > 1) {
                disableScrolling()
            } else if (fingers < 1) {
                enableScrolling()
            }
            if (fingers > 1) {
                // Multi-finger events go only to the scale detector and never reach the map, so
                // the pinch zoom above replaces the SDK's own.
                return scaleGestureDetector.onTouchEvent(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun setMarkerClickListener(l: (Double, Double) -> Unit) {
        // Takes effect only once the map is ready; returning false keeps the SDK default of
        // centering on the marker and showing its info window.
        mGoogleMap?.setOnMarkerClickListener {
            l(it.position.latitude, it.position.longitude)
            false
        }
    }

    override fun setMarkerCenter() {
        // Fits every tagged marker into a box two-thirds of the screen width by one-third of its
        // height. With integer division, a 1080 x 2340 screen gives 720 x 780 px.
        val builder = LatLngBounds.Builder()
        markers.keys.forEach {
            val marker = markers[it]
            builder.include(
                LatLng(
                    marker?.position?.latitude ?: 0.0,
                    marker?.position?.longitude ?: 0.0
                )
            )
        }
        val bounds = builder.build()
        mGoogleMap?.moveCamera(
            CameraUpdateFactory.newLatLngBounds(
                bounds,
                getScreenWidth(this) / 3 * 2,
                getScreenHeight(this) / 3 * 1,
                0
            )
        )
    }

    override fun clearMap() {
        // The tag tables are emptied along with the map, so later updates by tag find nothing.
        polygons.clear()
        polylines.clear()
        markers.clear()
        mGoogleMap?.clear()
    }
}
