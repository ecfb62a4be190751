/*
 * Mutable holder of development-environment switches and a home reset time, all with defaults.
 */
package com.dorlalio.takeaways.bean.common

class DevConfig {
    //是否是开发环境
    var isDevEnvironment = false
    var newDeviceId = false
    var notChangePosWhenEnterApp = false
    var homeResetOpen = false
    var homeResetTime = 1800L
}
