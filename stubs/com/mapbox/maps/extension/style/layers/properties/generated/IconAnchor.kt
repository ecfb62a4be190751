// STAND-IN for the Mapbox Maps SDK v10 (not served): where an icon sits on its point.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class IconAnchor { CENTER, BOTTOM }
