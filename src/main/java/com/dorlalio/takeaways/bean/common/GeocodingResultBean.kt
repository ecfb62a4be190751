/*
 * One geocoding result: formatted address, geometry and place id, all nullable.
 */
package com.dorlalio.takeaways.bean.common

class GeocodingResultBean {
    var formatted_address: String? = null
    var geometry: GeometryBean? = null
    var place_id: String? = null
}
