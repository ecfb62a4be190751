/*
 * Mutable latitude/longitude pair whose toString prints both values in a labelled bracket form.
 */
package com.dorlalio.takeaways.bean.common

data class LatLngBean (var lat: Double ,var lng: Double){
    override fun toString(): String {
        return "LatLngBean[lat:$lat, lng:$lng]"
    }
}
