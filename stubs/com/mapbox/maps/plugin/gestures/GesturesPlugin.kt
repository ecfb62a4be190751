// STAND-IN for the Mapbox Maps SDK v10 (not served): the gestures plugin. The plain map takes no
// gestures; the settings are kept and the move listeners are held.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate

val MapView.gestures: GesturesPlugin
    get() = gesturesPlugin

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

class GesturesPlugin internal constructor() {
    var isRotateEnabled = true
    var isPitchEnabled = true
    var isScrollEnabled = true
    var isDoubleTapToZoomInEnabled = true
    var isDoubleTouchToZoomOutEnabled = true
    var isQuickZoomEnabled = true
    var isPinchToZoomDecelerationEnabled = true
    var isPinchToZoomEnabled = true
    var isSimultaneousRotateAndPinchToZoomEnabled = true
    var focalPoint: ScreenCoordinate? = null
    private val moveListeners = mutableListOf<OnMoveListener>()

    fun addOnMoveListener(listener: OnMoveListener) {
        moveListeners.add(listener)
    }
}
