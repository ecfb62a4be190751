/*
 * Declares the map widget contract: lifecycle calls a host must forward, camera listeners, tagged
 * overlays and gesture settings. GoogleMapView satisfies the lifecycle methods other than
 * onCreated through MapView's own members.
 */
package com.dorlalio.takeaways.widget.map

import android.graphics.Bitmap
import android.os.Bundle
import com.dorlalio.takeaways.bean.common.LatLngBean

interface IMapView {

    fun onCreated(savedInstanceState: Bundle?)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    fun onLowMemory()

    fun setOnMapReadyListener(l: () -> Unit)

    fun setOnCameraMoveStartedListener(l: () -> Unit)

    fun setOnCameraIdleListener(l: (Float, LatLngBean) -> Unit)

    fun moveCamera(latitude: Double, longitude: Double, defaultZoom: Float)

    fun setGestureEnable(enable: Boolean)

    /**
     * By default a marker is untracked, and site 0 anchors it at its bottom center in
     * GoogleMapView.
     */
    fun addMarker(latitude: Double, longitude: Double, bitmap: Bitmap, markerTag: String? = null, site: Int = 0)

    fun updateMarkerPosition(markerTag: String, latLngBean: LatLngBean)

    fun updateMarkerIcon(markerTag: String, bitmap: Bitmap)

    fun addPolygon(points: ArrayList<LatLngBean>?, strokeWidth: Float, strokeColor: Int?, fillColor: Int?, tagName: String? = null)

    fun addPolyline(points: ArrayList<LatLngBean>?, strokeWidth: Float, strokeColor: Int, tagName: String? = null)

    fun setCenterFocal(value: Boolean)

    fun setMarkerClickListener(l: (Double, Double) -> Unit)

    fun setMarkerCenter()

    fun clearMap()
}
