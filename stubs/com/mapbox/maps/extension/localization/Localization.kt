// STAND-IN for the Mapbox Maps SDK v10 (not served): label localization. The plain map has no
// labels, so there is nothing to translate.
package com.mapbox.maps.extension.localization

import com.mapbox.maps.Style
import java.util.Locale

fun Style.localizeLabels(locale: Locale) {}
