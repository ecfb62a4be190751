/*
 * Sets map SDK privacy display and consent flags to true for the given context.
 */
package com.dorlalio.library.mapgaode

import android.content.Context

import com.amap.api.maps.MapsInitializer

object AMapManager {

    fun init(context: Context) {
        MapsInitializer.updatePrivacyShow(context, true, true)
        MapsInitializer.updatePrivacyAgree(context, true)
    }

}
