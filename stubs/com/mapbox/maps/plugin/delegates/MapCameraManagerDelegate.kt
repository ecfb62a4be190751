// STAND-IN for the Mapbox Maps SDK v10 (not served): the camera delegate that MapboxMap is cast to.
package com.mapbox.maps.plugin.delegates

import com.mapbox.geojson.Geometry
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets

interface MapCameraManagerDelegate {
    fun cameraForGeometry(geometry: Geometry, padding: EdgeInsets): CameraOptions
}
