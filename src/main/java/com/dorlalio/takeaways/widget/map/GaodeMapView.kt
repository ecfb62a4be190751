/*
 * Wraps the AMap map view behind IMapView so callers can draw tagged markers, polygons and
 * polylines and be told when the camera starts and stops moving. The host must call onCreated,
 * which runs the view's onCreate and then onInit; onInit grabs the AMap, applies UI settings,
 * fires the ready listener and hooks camera events, and until it has run every map call is a
 * no-op. Each overlay kind is kept in its own map keyed by tag, so adding again with the same tag
 * replaces the earlier overlay. clearMap empties the tag maps and the map together.
 */
package com.dorlalio.takeaways.widget.map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.AttributeSet
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.dorlalio.takeaways.bean.common.LatLngBean
import com.dorlalio.takeaways.utils.getScreenHeight
import com.dorlalio.takeaways.utils.getScreenWidth

@SuppressLint("ViewConstructor")
class GaodeMapView : MapView, IMapView {

    private var aMap: AMap? = null
    private var mapReadyListener: (() -> Unit)? = null
    private var cameraMoveStartedListener: (() -> Unit)? = null
    private var cameraIdleListener: ((zoom: Float, center: LatLngBean) -> Unit)? = null
    /**
     * True while the camera is at rest. The first onCameraChange of a move flips it to false so
     * the move-started listener fires once per move, not on every frame; onCameraChangeFinish sets
     * it back.
     */
    private var cameraIdle = true
    /**
     * A value can be null when the overlay was added before aMap existed, which is why lookups
     * below use safe calls.
     */
    private val markers: HashMap<String, Marker?> by lazy {
        hashMapOf()
    }
    private val polygons: HashMap<String, Polygon?> by lazy {
        hashMapOf()
    }
    private val polylines: HashMap<String, Polyline?> by lazy {
        hashMapOf()
    }
    /**
     * Read only in onInit, so setCenterFocal changes the zoom focal point only if it is called
     * before onCreated.
     */
    private var centerFocal = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onStart() {
    }

    override fun onStop() {
    }

    private fun onInit() {
        // map is the AMap getter inherited from MapView.
        aMap = map
        if (aMap != null) {
            aMap!!.uiSettings?.apply {
                isZoomControlsEnabled = false
                isScrollGesturesEnabled = true
                setZoomInByScreenCenter(centerFocal)
            }
            // The camera listener is registered only after this callback returns.
            mapReadyListener?.invoke()
            aMap!!.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
                override fun onCameraChange(position: CameraPosition?) {
                    if (cameraIdle) {
                        cameraIdle = false
                        cameraMoveStartedListener?.invoke()
                    }
                }

                override fun onCameraChangeFinish(position: CameraPosition?) {
                    cameraIdle = true
                    // Fall back to the map's current camera when none is passed
                    var p: CameraPosition? = position
                    if (p == null) {
                        p = aMap!!.cameraPosition
                    }
                    cameraIdleListener?.invoke(p.zoom, LatLngBean(p.target.latitude, p.target.longitude))
                }
            })
        }
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        // The MapView's onCreate has to run before onInit reads and configures the AMap.
        super.onCreate(savedInstanceState)
        onInit()
    }

    override fun setOnMapReadyListener(l: () -> Unit) {
        mapReadyListener = l
    }

    override fun setOnCameraMoveStartedListener(l: () -> Unit) {
        cameraMoveStartedListener = l
    }

    override fun setOnCameraIdleListener(l: (zoom: Float, center: LatLngBean) -> Unit) {
        cameraIdleListener = l
    }

    override fun moveCamera(latitude: Double, longitude: Double, defaultZoom: Float) {
        aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), defaultZoom))
    }

    override fun setGestureEnable(enable: Boolean) {

        aMap?.uiSettings?.apply {
            isScrollGesturesEnabled = enable
            isZoomGesturesEnabled = enable
            setAllGesturesEnabled(enable)
        }
    }

    override fun addMarker(latitude: Double, longitude: Double, bitmap: Bitmap, markerTag: String?, site: Int) {
        // Removes the marker already under this tag from the map, so a tag holds at most one
        // marker. Untagged markers are never tracked and only clearMap removes them.
        if (!markerTag.isNullOrEmpty() && markers[markerTag] != null) {
            markers[markerTag]?.remove()
        }
        val marker = aMap?.addMarker(
                MarkerOptions().position(LatLng(latitude, longitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)))
        if (!markerTag.isNullOrEmpty()) {
            markers[markerTag] = marker
        }
    }

    override fun updateMarkerPosition(markerTag: String, latLngBean: LatLngBean) {
        // An unknown tag gives null, so nothing happens.
        val marker = markers[markerTag]
        marker?.position = LatLng(latLngBean.lat, latLngBean.lng)
    }

    override fun updateMarkerIcon(markerTag: String, bitmap: Bitmap) {
        val marker = markers[markerTag]
        marker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
    }

    override fun addPolygon(points: ArrayList<LatLngBean>?, strokeWidth: Float, strokeColor: Int?, fillColor: Int?, tagName: String?) {
        // A null or empty list draws nothing and leaves any overlay already under this tag in
        // place.
        if (points.isNullOrEmpty()) {
            return
        }
        if (!tagName.isNullOrEmpty() && polygons[tagName] != null) {
            polygons[tagName]?.remove()
        }
        // Colors are set only when given, otherwise the SDK defaults apply.
        val polygonOptions = PolygonOptions().strokeWidth(strokeWidth)
        if (strokeColor != null) {
            polygonOptions.strokeColor(strokeColor)
        }
        if (fillColor != null) {
            polygonOptions.fillColor(fillColor)
        }
        points.forEach {
            polygonOptions.add(LatLng(it.lat, it.lng))
        }
        val polygon = aMap?.addPolygon(polygonOptions)
        if (!tagName.isNullOrEmpty()) {
            polygons[tagName] = polygon
        }
    }

    override fun addPolyline(points: ArrayList<LatLngBean>?, strokeWidth: Float, strokeColor: Int, tagName: String?) {
        if (points.isNullOrEmpty()) {
            return
        }
        if (!tagName.isNullOrEmpty() && polylines[tagName] != null) {
            polylines[tagName]?.remove()
        }
        val polylineOptions = PolylineOptions().width(strokeWidth)
                .color(strokeColor)
                .geodesic(true)
        points.forEach {
            polylineOptions.add(LatLng(it.lat, it.lng))
        }
        val polyline = aMap?.addPolyline(polylineOptions)
        if (!tagName.isNullOrEmpty()) {
            polylines[tagName] = polyline
        }
    }

    override fun setCenterFocal(value: Boolean) {
        centerFocal = value
    }

    override fun setMarkerClickListener(l: (latitude: Double, longitude: Double) -> Unit) {
        // Replaces any earlier click listener. It has no effect if called before onCreated,
        // because aMap is still null then.
        aMap?.setOnMarkerClickListener {
            l(it.position.latitude, it.position.longitude)
            // Returning false marks the click as not consumed, so the SDK's default marker
            // handling still runs.
            false
        }
    }

    override fun setMarkerCenter() {
        val builder: LatLngBounds.Builder = LatLngBounds.Builder()
        // Only tagged markers are framed. An entry whose marker is null adds the point 0,0 to the
        // bounds.
        markers.keys.forEach {
            val latitude = markers[it]?.position?.latitude ?: 0.0
            val longitude = markers[it]?.position?.longitude ?: 0.0
            builder.include(LatLng(latitude, longitude))
        }
        val latLngBounds = builder.build()
        // The bounds are fitted into a box two thirds of the screen wide and one third high.
        // Integer division runs first, so a 1080 by 1920 screen gives 1080/3*2 = 720 by 1920/3*1 =
        // 640, with zero padding.
        aMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds,
                getScreenWidth(this) / 3 * 2, getScreenHeight(this) / 3 * 1, 0))
    }

    override fun clearMap() {
        polygons.clear()
        polylines.clear()
        markers.clear()
        // Also removes untagged overlays, which the three tag maps never held.
        aMap?.clear()
    }

}
