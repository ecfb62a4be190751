/*
 * Carries a list of banners together with error and message strings.
 */
package com.dorlalio.common.model

data class Data_Super_banner(
    var data: List<Banner>,
    var error: String,
    var message: String
)
