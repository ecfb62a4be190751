// STAND-IN for the Mapbox Maps SDK v10 (not served): the compass ornament, which the plain map does
// not draw; only its on/off setting is kept.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassSettings internal constructor() {
    var enabled: Boolean = true
}

val MapView.compass: CompassSettings
    get() = ornaments.getOrPut("compass") { CompassSettings() } as CompassSettings
