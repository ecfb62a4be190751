/*
 * Wraps a Mapbox map view behind IMapView. On construction it hides the map's decorations and its
 * rotate and pitch gestures, then loads a street style, and only inside that load callback creates
 * the point, polyline and polygon annotation managers that all drawing methods go through.
 * Coordinates going into the map pass through transformCoordinate, and coordinates reported back
 * (camera idle, marker click) pass through transformCoordinate2. Shapes added with a non-empty tag
 * are kept in per-type maps, so adding again with the same tag replaces the old shape and updates
 * can find it. The listeners and centerFocal are read once, when the style finishes loading, so
 * they take effect only if set before then.
 */
package com.dorlalio.takeaways.widget.map

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import com.amap.api.location.CoordinateConverter
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaways.bean.common.LatLngBean
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.getScreenWidth
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scaleBar

class MapBoxMapView : MapView, IMapView {

    /**
     * Only annotations added with a non-empty tag are stored here, keyed by that tag. A value is
     * null if its manager did not exist yet when it was added.
     */
    private val markers = hashMapOf<String, PointAnnotation?>()
    private val polygons = hashMapOf<String, PolygonAnnotation?>()
    private val polylines = hashMapOf<String, PolylineAnnotation?>()

    /**
     * Stays null until the style has loaded, so add, update and click-listener calls made before
     * then do nothing through the safe calls.
     */
    private var pointAnnotationManager: PointAnnotationManager? = null
    private var polylineAnnotationManager: PolylineAnnotationManager? = null
    private var polygonAnnotationManager: PolygonAnnotationManager? = null
    private var mapReadyListener: (() -> Unit)? = null
    private var cameraMoveStartedListener: (() -> Unit)? = null
    /**
     * Gets the zoom and the camera center after it has gone through transformCoordinate2.
     */
    private var cameraIdleListener: ((Float, LatLngBean) -> Unit)? = null

    /**
     * Read only in the style-load callback, so changing it after the style has loaded does not
     * move the focal point.
     */
    private var centerFocal = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The other two constructors delegate here, so every way of building the view runs onInit.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        onInit()
    }

    /**
     * No lifecycle work is done in these hooks; all setup happens in the constructor.
     */
    override fun onCreated(savedInstanceState: Bundle?) {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    /**
     * call parent requestDisallowInterceptTouchEvent so that
     * the parent does not intercept touch events while the map is touched
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Parent interception is blocked from ACTION_DOWN until ACTION_UP, and every event still
        // reaches the map through super.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_UP) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun onInit() {
        logo.enabled = false
        attribution.enabled = false
        compass.enabled = false
        scaleBar.enabled = false

        // With rotation and pitch off, the bearing stays where moveCamera sets it, at 0.
        gestures.isRotateEnabled = false
        gestures.isPitchEnabled = false

        with(mapboxMap) {
            // The managers are created before mapReadyListener runs, so a ready listener can add
            // markers and shapes at once.
            loadStyleUri("mapbox://styles/mapbox/streets-v11") {
                pointAnnotationManager = annotations.createPointAnnotationManager()
                polylineAnnotationManager = annotations.createPolylineAnnotationManager()
                polygonAnnotationManager = annotations.createPolygonAnnotationManager()

                // Labels use the locale that DorlaLioLanguageUtils gives for the activity behind
                // this view's context.
                it.localizeLabels(DorlaLioLanguageUtils.getLanguageLocale(ActivityUtils.getActivityByContext(context)))

                // This fires after any camera change settles, including setCamera calls made by
                // moveCamera and setMarkerCenter.
                addOnMapIdleListener { onCameraIdle() }
                gestures.addOnMoveListener(object : OnMoveListener {
                    override fun onMoveBegin(detector: MoveGestureDetector) {
                        cameraMoveStartedListener?.invoke()
                    }

                    override fun onMove(detector: MoveGestureDetector): Boolean {
                        // Returning false leaves the map to carry out the pan itself.
                        return false
                    }

                    override fun onMoveEnd(detector: MoveGestureDetector) {
                    }
                })

                mapReadyListener?.invoke()

                if (centerFocal) {
                    // The post waits until the view is laid out, so width and height are real. A
                    // 1080x1920 view gives a focal point of (540.0, 960.0), so zoom gestures
                    // center on the middle of the view.
                    post {
                        gestures.focalPoint = ScreenCoordinate(width / 2.0, height / 2.0)
                    }
                }
            }
        }
    }

    private fun onCameraIdle() {
        with(mapboxMap) {
            // The center is read as longitude and latitude, converted, then put into LatLngBean in
            // latitude, longitude order.
            val point = transformCoordinate2(cameraState.center.longitude(), cameraState.center.latitude())
            cameraIdleListener?.invoke(cameraState.zoom.toFloat(), LatLngBean(point.latitude(), point.longitude()))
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
     * Only pan and zoom gestures are switched here; rotate and pitch stay off as set in onInit.
     */
    override fun setGestureEnable(enable: Boolean) {
        gestures.isScrollEnabled = enable
        gestures.isDoubleTapToZoomInEnabled = enable
        gestures.isDoubleTouchToZoomOutEnabled = enable
        gestures.isQuickZoomEnabled = enable
        gestures.isPinchToZoomDecelerationEnabled = enable
        gestures.isPinchToZoomEnabled = enable
        gestures.isSimultaneousRotateAndPinchToZoomEnabled = enable
    }

    /**
     * A bearing of 0 clears any rotation, and the target is converted by transformCoordinate
     * before it becomes the center.
     */
    override fun moveCamera(latitude: Double, longitude: Double, defaultZoom: Float) {
        with(mapboxMap) {
            val cameraOption = CameraOptions.Builder()
                    .center(transformCoordinate(longitude, latitude))
                    .bearing(0.0)
                    .zoom(defaultZoom.toDouble())
                    .build()
            setCamera(cameraOption)
        }
    }

    /**
     * Takes the latitude and longitude out of the Point and passes them to the main overload.
     */
    fun moveCamera(point: Point, defaultZoom: Float) {
        moveCamera(point.latitude(), point.longitude(), defaultZoom)
    }

    override fun addMarker(latitude: Double, longitude: Double, bitmap: Bitmap, markerTag: String?, site: Int) {
        // Any marker already stored under this tag is deleted first, so one tag maps to one
        // marker. Untagged markers are never tracked and are removed only by clearMap.
        if (markerTag.isNullOrEmpty().not() && markers[markerTag] != null) {
            markers[markerTag]?.let { pointAnnotationManager?.delete(it) }
        }
        // A site of 1 centers the icon on the point. Any other value puts the icon's bottom edge
        // on the point, like a pin.
        var anchor: IconAnchor = IconAnchor.BOTTOM
        if (site == 1) anchor = IconAnchor.CENTER
        with(PointAnnotationOptions()
                .withPoint(transformCoordinate(longitude, latitude))
                .withIconImage(bitmap)
                .withIconAnchor(anchor)) {
            if (markerTag.isNullOrEmpty()) {
                pointAnnotationManager?.create(this)
            } else {
                markers[markerTag] = pointAnnotationManager?.create(this)
            }
        }
    }

    /**
     * An unknown tag is ignored. The new position is converted the same way as in addMarker.
     */
    override fun updateMarkerPosition(markerTag: String, latLngBean: LatLngBean) {
        markers[markerTag]?.let {
            it.point = transformCoordinate(latLngBean.lng, latLngBean.lat)
            pointAnnotationManager?.update(it)
        }
    }

    override fun updateMarkerIcon(markerTag: String, bitmap: Bitmap) {
        markers[markerTag]?.let {
            it.iconImageBitmap = bitmap
            pointAnnotationManager?.update(it)
        }
    }

    override fun addPolygon(points: ArrayList<LatLngBean>?, strokeWidth: Float, strokeColor: Int?, fillColor: Int?, tagName: String?) {
        // A null or empty list returns before anything is deleted, so an existing polygon with
        // this tag stays.
        if (points.isNullOrEmpty()) {
            return
        }
        val pointsTemp = arrayListOf<Point>()
        points.forEach { pointsTemp.add(transformCoordinate(it.lng, it.lat)) }
        // close the ring by repeating the first point
        pointsTemp.add(transformCoordinate(points[0].lng, points[0].lat))
        // The options take a list of rings, and only one outer ring is given here. For example,
        // points A, B and C become the ring A, B, C, A of four points.
        val polygons = arrayListOf<List<Point>>()
        polygons.add(pointsTemp)
        if (tagName.isNullOrEmpty().not() && this.polygons[tagName] != null) {
            this.polygons[tagName]?.let { polygonAnnotationManager?.delete(it) }
        }
        with(PolygonAnnotationOptions()
                .withPoints(polygons)) {
            // A null color leaves the Mapbox default. strokeColor is applied as the fill outline
            // color.
            fillColor?.let { withFillColor(it) }

            if (strokeColor != null) {
                withFillOutlineColor(strokeColor)
            }

            if (tagName.isNullOrEmpty()) {
                polygonAnnotationManager?.create(this)
            } else {
                this@MapBoxMapView.polygons[tagName] = polygonAnnotationManager?.create(this)
            }
        }
    }

    override fun addPolyline(points: ArrayList<LatLngBean>?, strokeWidth: Float, strokeColor: Int, tagName: String?) {
        if (points.isNullOrEmpty()) {
            return
        }
        val pointsTemp = arrayListOf<Point>()
        points.forEach { pointsTemp.add(transformCoordinate(it.lng, it.lat)) }
        // Replaces any polyline already stored under this tag, the same way as addMarker.
        if (tagName.isNullOrEmpty().not() && this.polylines[tagName] != null) {
            this.polylines[tagName]?.let { polylineAnnotationManager?.delete(it) }
        }
        with(PolylineAnnotationOptions()
                .withPoints(pointsTemp)
                .withLineColor(strokeColor)
                .withLineWidth(strokeWidth * 0.6)) {
            if (tagName.isNullOrEmpty()) {
                polylineAnnotationManager?.create(this)
            } else {
                this@MapBoxMapView.polylines[tagName] = polylineAnnotationManager?.create(this)
            }
        }
    }

    override fun setCenterFocal(value: Boolean) {
        centerFocal = value
    }

    /**
     * The point is converted only when CoordinateConverter.isAMapDataAvailable returns true for
     * it; otherwise it passes through unchanged. The result array is read with index 0 as latitude
     * and index 1 as longitude.
     */
    private fun transformCoordinate(lng: Double, lat: Double): Point {
        return if (CoordinateConverter.isAMapDataAvailable(lat, lng)) {
            val p = MapCoordinateUtils.Gcj02ToGps84(lat, lng)
            Point.fromLngLat(p[1], p[0])
        } else {
            Point.fromLngLat(lng, lat)
        }
    }

    /**
     * Works like transformCoordinate but calls Gps84ToGcj02, and is used for coordinates that
     * leave the map.
     */
    private fun transformCoordinate2(lng: Double, lat: Double): Point {
        return if (CoordinateConverter.isAMapDataAvailable(lat, lng)) {
            val p = MapCoordinateUtils.Gps84ToGcj02(lat, lng)
            Point.fromLngLat(p[1], p[0])
        } else {
            Point.fromLngLat(lng, lat)
        }
    }

    override fun setMarkerClickListener(l: (Double, Double) -> Unit) {
        // Each call adds another listener rather than replacing the old one. Returning false lets
        // other click listeners still receive the event. The stored WGS-84 values are converted
        // back to the caller's system before they are passed on.
        pointAnnotationManager?.addClickListener {
            val p = transformCoordinate2(it.point.longitude(), it.point.latitude())
            l.invoke(p.latitude(), p.longitude())
            false
        }
    }

    override fun setMarkerCenter() {
        // Collects the points of tracked (tagged) markers only; untagged markers do not affect the
        // framing.
        val points = arrayListOf<Point>()
        markers.keys.forEach { point ->
            val temp = markers[point]
            temp?.let {
                temp.point?.let { points.add(it) }
            }
        }
        // The collected points are treated as one ring, and the camera is fitted to that shape.
        val polygon = Polygon.fromLngLats(listOf(points))

        // The padding on every side is a quarter of the screen width. For example, a width of 1080
        // px gives 270 on each edge.
        val padding = (getScreenWidth(this) / 4) * 1
        val edgeInsets = EdgeInsets(
                padding.toDouble(), padding.toDouble(),
                padding.toDouble(), padding.toDouble()
        )
        with(mapboxMap) {
            val cameraOptions = cameraForGeometry(polygon, edgeInsets)
            mapboxMap.setCamera(cameraOptions)
        }
    }

    /**
     * The tag maps are emptied and all annotations deleted, but the managers are kept, so shapes
     * can be added again right away.
     */
    override fun clearMap() {
        polygons.clear()
        polylines.clear()
        markers.clear()

        polygonAnnotationManager?.deleteAll()
        polylineAnnotationManager?.deleteAll()
        pointAnnotationManager?.deleteAll()
    }
}
