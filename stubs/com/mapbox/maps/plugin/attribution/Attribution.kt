// STAND-IN for the Mapbox Maps SDK v10 (not served): the attribution ornament, which the plain map does
// not draw; only its on/off setting is kept.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

class AttributionSettings internal constructor() {
    var enabled: Boolean = true
}

val MapView.attribution: AttributionSettings
    get() = ornaments.getOrPut("attribution") { AttributionSettings() } as AttributionSettings
