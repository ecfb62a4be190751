/*
 * Wraps a single PlaceDetailBean under result, which is null when absent.
 */
package com.dorlalio.takeaways.bean.common

class PlaceDetailResultBean {
    var result: PlaceDetailBean? = null
}
