/*
 * Holds a nullable environment name and version string, both unset by default.
 */
package com.dorlalio.takeaways.bean.common

class DevVersion {
    var env: String? = null
    var version: String? = null
}
