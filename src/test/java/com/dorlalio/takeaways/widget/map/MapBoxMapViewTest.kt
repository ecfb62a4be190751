package com.dorlalio.takeaways.widget.map

import android.app.Activity
import android.graphics.Bitmap
import com.dorlalio.takeaways.bean.common.LatLngBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import kotlin.math.abs

/**
 * The Mapbox map view of the address screens (on the plain map stand-in): the camera it is asked
 * to move to comes back to the idle listener in the caller's coordinates; a tagged marker replaces
 * the earlier one of its tag, and the camera fits the tagged markers.
 */
@RunWith(RobolectricTestRunner::class)
class MapBoxMapViewTest {

    /**
     * Any bitmap serves as the marker icon; these tests check only positions.
     */
    private val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)

    /**
     * Both listeners are set before the main looper is idled, because the map reports ready only
     * once the looper runs.
     */
    private fun readyMap(): Pair<MapBoxMapView, MutableList<LatLngBean>> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val map = MapBoxMapView(activity)
        var ready = false
        map.setOnMapReadyListener { ready = true }
        val idle = mutableListOf<LatLngBean>()
        map.setOnCameraIdleListener { _, latLng -> idle.add(latLng) }
        ShadowLooper.idleMainLooper()
        assertTrue(ready)
        return map to idle
    }

    @Test
    fun aCameraMoveInsideChinaIsReportedBackInTheCallersCoordinates() {
        val (map, idle) = readyMap()
        map.moveCamera(39.9087, 116.3975, 17f)
        // The idle listener is called only after the looper runs, so idle.last() needs this step.
        ShadowLooper.idleMainLooper()
        val center = map.mapboxMap.cameraState.center
        // Mapbox is given WGS-84, a few hundred metres away from the GCJ-02 point asked for ...
        assertTrue(abs(center.latitude() - 39.9087) + abs(center.longitude() - 116.3975) > 0.001)
        // ... and the idle listener gets the asked point back
        assertEquals(39.9087, idle.last().lat, 0.0001)
        assertEquals(116.3975, idle.last().lng, 0.0001)

        // A point outside China is passed through unchanged, so the camera centre and the idle
        // point match it with no tolerance.
        map.moveCamera(11.5564, 104.9282, 17f)
        ShadowLooper.idleMainLooper()
        assertEquals(11.5564, map.mapboxMap.cameraState.center.latitude(), 0.0)
        assertEquals(104.9282, idle.last().lng, 0.0)
    }

    @Test
    fun aTaggedMarkerReplacesTheOneWithItsTagAndTheCameraFitsTheTaggedMarkers() {
        val (map, idle) = readyMap()
        map.addMarker(11.50, 104.90, bitmap, "rider")
        // This marker has the same tag as the one above, so it replaces it and only 11.56, 104.92
        // stays for "rider".
        map.addMarker(11.56, 104.92, bitmap, "rider")
        map.addMarker(11.60, 104.96, bitmap, "store")
        map.addMarker(11.00, 104.00, bitmap)

        // lat (11.56 + 11.60) / 2 = 11.58, lng (104.92 + 104.96) / 2 = 104.94.
        map.setMarkerCenter()
        ShadowLooper.idleMainLooper()
        // the midpoint of the second rider marker and the store (the untagged one does not count)
        assertEquals(11.58, idle.last().lat, 1e-9)
        assertEquals(104.94, idle.last().lng, 1e-9)
    }
}
