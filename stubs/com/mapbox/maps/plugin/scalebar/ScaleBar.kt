// STAND-IN for the Mapbox Maps SDK v10 (not served): the scaleBar ornament, which the plain map does
// not draw; only its on/off setting is kept.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarSettings internal constructor() {
    var enabled: Boolean = true
}

val MapView.scaleBar: ScaleBarSettings
    get() = ornaments.getOrPut("scaleBar") { ScaleBarSettings() } as ScaleBarSettings
