/*
 * Shows the last stored location fix as a tappable line; a tap hands its latitude, longitude and
 * address to the select listener. Relocation starts a single fresh fix through the application
 * object. When the location service is off, it opens the system settings instead, and the host has
 * to call onSettingsResult on return. The host calls onDestroy to drop the listener and to ignore
 * a fix that arrives later.
 */
package com.dorlalio.takeaways.module.area.select.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.library.base.utils.CommonUtils
import com.dorlalio.library.base.utils.GpsPermissionUtil
import com.dorlalio.library.location.bean.LocationBean
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.databinding.ViewAddressCurrentLocationBinding
import com.dorlalio.takeaways.module.area.select.AddressSelectActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils

/**
 * 选择配送地址 -> 定位配送地址：显示最近一次定位的地址，点它即选用该位置；"重新定位"再定位一次
 * （定位服务关闭时先去系统设置，返回后由页面调 onSettingsResult）。
 */
class AddressCurrentLocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val viewBinding: ViewAddressCurrentLocationBinding
    private var selectListener: ((Double, Double, String?) -> Unit)? = null
    /**
     * Null unless the fix has both coordinates, which is what keeps the !! in the click handler
     * from failing.
     */
    private var location: LocationBean? = null
    /**
     * Set by onDestroy and checked in the location callback.
     */
    private var destroyed = false

    init {
        orientation = VERTICAL
        viewBinding = ViewAddressCurrentLocationBinding.inflate(LayoutInflater.from(context), this)
        viewBinding.tvTitle.setText(R.string.current_location)
        viewBinding.tvRelocation.setText(R.string.relocation)
        viewBinding.tvRelocation.setOnClickListener { relocation() }
        viewBinding.tvCurrentLocation.setOnClickListener {
            // Does nothing while no usable fix is held, such as when the failure tip is showing.
            location?.let { selectListener?.invoke(it.latitude!!, it.longitude!!, it.address) }
        }
        setLocation(DorlaLioUtils.getLocationInfo())
    }

    /**
     * Only a fix with both coordinates counts; otherwise the location-failed tip shows.
     */
    private fun setLocation(bean: LocationBean?) {
        location = bean?.takeIf { it.latitude != null && it.longitude != null }
        // An empty address falls back to the coordinates. For example, latitude 31.2 and longitude
        // 121.4 show as "31.2, 121.4".
        val address = location?.run { address.takeUnless { it.isNullOrEmpty() } ?: "$latitude, $longitude" }
        viewBinding.tvCurrentLocation.text = address ?: context.getString(R.string.location_fail_tips)
    }

    fun setOnSelectListener(l: (lat: Double, lng: Double, address: String?) -> Unit) {
        selectListener = l
    }

    private fun relocation() {
        if (!GpsPermissionUtil.isLocationServiceOpen(context.applicationContext)) {
            // CODE_SYS_SETTINGS is the request code for the settings screen; onSettingsResult is
            // meant to be called when it returns.
            CommonUtils.openLocationSettings(ActivityUtils.getActivityByContext(context), AddressSelectActivity.CODE_SYS_SETTINGS)
            return
        }
        // Shows the searching text until the callback replaces it.
        viewBinding.tvCurrentLocation.setText(R.string.in_search_address)
        DorlaLioApplication.getApplicationObj().startOnceLocation(0) { bean ->
            if (!destroyed) {
                // A failed fix falls back to the stored location, so the text returns to the last
                // known address or to the failure tip.
                setLocation(if (bean.success) bean else DorlaLioUtils.getLocationInfo())
            }
        }
    }

    /**
     * Back from the system settings: locate again once the service is on.
     */
    fun onSettingsResult() {
        // If the service is still off, nothing happens, so the user is not sent back to settings
        // again.
        if (GpsPermissionUtil.isLocationServiceOpen(context.applicationContext)) {
            relocation()
        }
    }

    fun onDestroy() {
        destroyed = true
        selectListener = null
    }
}
