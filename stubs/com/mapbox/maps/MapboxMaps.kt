// STAND-IN for the Mapbox Maps SDK v10 (com.mapbox.maps:android, not served here; the real map
// needs native code). Only the members MapBoxMapView calls. The map is a plain view: it paints a
// background, a cross at its centre and each point annotation as a dot, and it reports every
// camera change the code asks for to its idle listeners (there are no tiles and no gestures).
package com.mapbox.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.delegates.MapCameraManagerDelegate
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import kotlin.math.pow

class ScreenCoordinate(val x: Double, val y: Double)

class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

class CameraState(val center: Point, val zoom: Double)

class CameraOptions private constructor(val center: Point?, val zoom: Double?, val bearing: Double?) {
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        fun center(center: Point?) = apply { this.center = center }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun build() = CameraOptions(center, zoom, bearing)
    }
}

class Style internal constructor(val styleUri: String) {
    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}

fun interface OnMapIdleListener {
    fun onMapIdle()
}

class MapboxMap internal constructor(private val view: MapView) : MapCameraManagerDelegate {
    private val handler = Handler(Looper.getMainLooper())
    private val idleListeners = mutableListOf<OnMapIdleListener>()

    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), 0.0)
        private set

    /** The style "loads" on the next turn of the main loop, as the real one does later. */
    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded) {
        handler.post { onStyleLoaded.onStyleLoaded(Style(styleUri)) }
    }

    fun addOnMapIdleListener(listener: OnMapIdleListener) {
        idleListeners.add(listener)
    }

    /** Moves the camera at once; the map is idle again on the next turn of the main loop. */
    fun setCamera(cameraOptions: CameraOptions) {
        // This stub drops the bearing, unlike Mapbox, which turns the camera to it.
        cameraState = CameraState(cameraOptions.center ?: cameraState.center, cameraOptions.zoom ?: cameraState.zoom)
        view.invalidate()
        handler.post { idleListeners.toList().forEach { it.onMapIdle() } }
    }

    /** The centre of the geometry's bounds, at the current zoom. */
    override fun cameraForGeometry(geometry: Geometry, padding: EdgeInsets): CameraOptions {
        val points = (geometry as? Polygon)?.coordinates()?.flatten().orEmpty()
        if (points.isEmpty()) return CameraOptions.Builder().center(cameraState.center).zoom(cameraState.zoom).build()
        val lng = (points.minOf { it.longitude() } + points.maxOf { it.longitude() }) / 2
        val lat = (points.minOf { it.latitude() } + points.maxOf { it.latitude() }) / 2
        return CameraOptions.Builder().center(Point.fromLngLat(lng, lat)).zoom(cameraState.zoom).build()
    }
}

open class MapView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    val mapboxMap: MapboxMap = MapboxMap(this)

    /** State of the plugins (the extension properties gestures, annotations, logo ...). */
    internal val gesturesPlugin = GesturesPlugin()
    internal val annotationPlugin = AnnotationPlugin(this)
    internal val ornaments = HashMap<String, Any>()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setWillNotDraw(false)
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0))
    }

    fun onStart() {}

    fun onStop() {}

    fun onDestroy() {}

    fun onLowMemory() {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        paint.color = Color.DKGRAY
        paint.strokeWidth = 2f
        canvas.drawLine(cx - 12, cy, cx + 12, cy, paint)
        canvas.drawLine(cx, cy - 12, cx, cy + 12, paint)
        // Plain equirectangular placement around the camera centre: 256 px per 360 degrees at zoom 0.
        val camera = mapboxMap.cameraState
        val scale = 256.0 * 2.0.pow(camera.zoom) / 360.0
        paint.color = Color.rgb(0xFF, 0x66, 0x37)
        annotationPlugin.points().forEach {
            val x = cx + ((it.longitude() - camera.center.longitude()) * scale).toFloat()
            val y = cy - ((it.latitude() - camera.center.latitude()) * scale).toFloat()
            canvas.drawCircle(x, y, 10f, paint)
        }
    }
}
