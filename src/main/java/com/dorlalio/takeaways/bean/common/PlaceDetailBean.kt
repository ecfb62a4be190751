/*
 * Holds one formatted address and its GeometryBean, both null until set.
 */
package com.dorlalio.takeaways.bean.common

class PlaceDetailBean {
    var formatted_address: String? = null
    var geometry: GeometryBean? = null
}
