// STAND-IN for the Mapbox Maps SDK v10 (not served): the annotation plugin of a MapView. It keeps
// the annotations; the map view paints the points.
package com.mapbox.maps.plugin.annotation

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

val MapView.annotations: AnnotationPlugin
    get() = annotationPlugin

class AnnotationPlugin internal constructor(internal val mapView: MapView) {
    internal val pointManagers = mutableListOf<PointAnnotationManager>()

    internal fun points(): List<Point> = pointManagers.flatMap { m -> m.annotations.map { it.point } }
}
