/*
 * Describes a map marker: type, icon resource, optional texts, coordinates and distance.
 * Everything except type and icon defaults to zero or null.
 */
package com.dorlalio.takeaways.bean.common

data class MarkerInfo(
    var type: Int,
    var iconRes: Int,
    var content: String? = null,
    var extra: String? = null,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var distance: Double = 0.0
) {
    companion object {
        const val TYPE_TAKE = 1
        const val TYPE_SEND = 2
    }
}
