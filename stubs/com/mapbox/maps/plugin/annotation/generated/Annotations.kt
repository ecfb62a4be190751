// STAND-IN for the Mapbox Maps SDK v10 (not served): point, line and polygon annotations and
// their managers, which keep what is created and redraw the map view.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PointAnnotation internal constructor(var point: Point, var iconImageBitmap: Bitmap?, val iconAnchor: IconAnchor?)

class PointAnnotationOptions {
    private var point: Point? = null
    private var bitmap: Bitmap? = null
    private var anchor: IconAnchor? = null
    fun withPoint(point: Point) = apply { this.point = point }
    fun withIconImage(bitmap: Bitmap) = apply { this.bitmap = bitmap }
    fun withIconAnchor(anchor: IconAnchor) = apply { this.anchor = anchor }
    /**
     * A point left unset puts the annotation at 0,0 in this stub, unlike the Mapbox SDK, which
     * throws when the geometry is missing.
     */
    internal fun build() = PointAnnotation(point ?: Point.fromLngLat(0.0, 0.0), bitmap, anchor)
}

fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}

class PointAnnotationManager internal constructor(private val plugin: AnnotationPlugin) {
    internal val annotations = mutableListOf<PointAnnotation>()
    private val clickListeners = mutableListOf<OnPointAnnotationClickListener>()

    fun create(option: PointAnnotationOptions): PointAnnotation = option.build().also { annotations.add(it); plugin.mapView.invalidate() }
    fun update(annotation: PointAnnotation) = plugin.mapView.invalidate()
    fun delete(annotation: PointAnnotation) {
        annotations.remove(annotation)
        plugin.mapView.invalidate()
    }
    fun deleteAll() {
        annotations.clear()
        plugin.mapView.invalidate()
    }
    /**
     * Click listeners are kept but never called in this stub, as the plain view takes no touches,
     * unlike the SDK, which calls them when an annotation is tapped.
     */
    fun addClickListener(listener: OnPointAnnotationClickListener): Boolean = clickListeners.add(listener)
}

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager =
    PointAnnotationManager(this).also { pointManagers.add(it) }

class PolylineAnnotation internal constructor(val points: List<Point>, val lineColor: Int?, val lineWidth: Double?)

class PolylineAnnotationOptions {
    private var points: List<Point> = listOf()
    private var color: Int? = null
    private var width: Double? = null
    fun withPoints(points: List<Point>) = apply { this.points = points }
    fun withLineColor(color: Int) = apply { this.color = color }
    fun withLineWidth(width: Double) = apply { this.width = width }
    internal fun build() = PolylineAnnotation(points, color, width)
}

class PolylineAnnotationManager internal constructor() {
    internal val annotations = mutableListOf<PolylineAnnotation>()
    /**
     * Lines here are only listed, never drawn, and the view is not redrawn, unlike the SDK, which
     * renders them; polygons below are handled the same way.
     */
    fun create(option: PolylineAnnotationOptions): PolylineAnnotation = option.build().also { annotations.add(it) }
    fun delete(annotation: PolylineAnnotation) { annotations.remove(annotation) }
    fun deleteAll() = annotations.clear()
}

fun AnnotationPlugin.createPolylineAnnotationManager(): PolylineAnnotationManager = PolylineAnnotationManager()

class PolygonAnnotation internal constructor(val points: List<List<Point>>, val fillColor: Int?, val fillOutlineColor: Int?)

class PolygonAnnotationOptions {
    private var points: List<List<Point>> = listOf()
    private var fill: Int? = null
    private var outline: Int? = null
    fun withPoints(points: List<List<Point>>) = apply { this.points = points }
    fun withFillColor(color: Int) = apply { this.fill = color }
    fun withFillOutlineColor(color: Int) = apply { this.outline = color }
    internal fun build() = PolygonAnnotation(points, fill, outline)
}

class PolygonAnnotationManager internal constructor() {
    internal val annotations = mutableListOf<PolygonAnnotation>()
    fun create(option: PolygonAnnotationOptions): PolygonAnnotation = option.build().also { annotations.add(it) }
    fun delete(annotation: PolygonAnnotation) { annotations.remove(annotation) }
    fun deleteAll() = annotations.clear()
}

fun AnnotationPlugin.createPolygonAnnotationManager(): PolygonAnnotationManager = PolygonAnnotationManager()
