// STAND-IN for the Mapbox Maps SDK v10 (not served): the logo ornament, which the plain map does
// not draw; only its on/off setting is kept.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

class LogoSettings internal constructor() {
    var enabled: Boolean = true
}

val MapView.logo: LogoSettings
    get() = ornaments.getOrPut("logo") { LogoSettings() } as LogoSettings
