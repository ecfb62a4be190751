/*
 * Wraps a single nullable location point, declared read-only with a null initializer.
 */
package com.dorlalio.takeaways.bean.common

class GeometryBean {
    val location: LocationPointBean? = null
}
