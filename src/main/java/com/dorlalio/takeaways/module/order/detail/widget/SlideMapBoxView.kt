/*
 * Wraps a CustomMapView that fills this FrameLayout and shows an order's delivery markers. The
 * host must forward its lifecycle through the on* methods. initMap clears the map, places store
 * and delivery-address markers, adds a rider marker when the rider has coordinates, then moves the
 * camera. updateRiderLocation later uses riderAdded to decide between adding the rider marker and
 * moving it.
 */
package com.dorlalio.takeaways.module.order.detail.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.LatLngBean
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.RideLocationBean
import com.dorlalio.takeaways.widget.map.CustomMapView

/**
 * 订单详情顶部的配送地图：商家、收货地址与骑手三个标记，骑手位置随轮询更新。
 * 地图引擎由 CustomMapView 选择；手指在地图上时父布局不拦截滑动。
 */
class SlideMapBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Markers are looked up by tag, which lets the rider marker be moved later.
     */
    private val TAG_STORE = "store"
    private val TAG_USER = "user"
    private val TAG_RIDER = "rider"

    /**
     * Created and attached in the constructor, before any lifecycle call is forwarded.
     */
    private val mapView = CustomMapView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    /**
     * True once a rider marker exists on the current map; initMap resets it whenever the map is
     * cleared.
     */
    private var riderAdded = false

    /**
     * Each of these passes straight to the map view, so the host must call them in step with its
     * own lifecycle.
     */
    fun onCreated(savedInstanceState: Bundle?) = mapView.onCreated(savedInstanceState)
    fun onStart() = mapView.onStart()
    fun onResume() = mapView.onResume()
    fun onPause() = mapView.onPause()
    fun onStop() = mapView.onStop()
    fun onLowMemory() = mapView.onLowMemory()
    fun onDestroy() = mapView.onDestroy()

    fun initMap(orderInfoBean: OrderInfoBean?) {
        orderInfoBean ?: return
        // The same bitmap is used for the store and delivery markers.
        val marker = BitmapFactory.decodeResource(resources, R.mipmap.icon_map_location)
        // Clearing also removes any old rider marker, which is why riderAdded is reset on the next
        // line.
        mapView.clearMap()
        riderAdded = false
        orderInfoBean.product_address?.let { mapView.addMarker(it.lat, it.lng, marker, TAG_STORE) }
        orderInfoBean.user_address?.let { mapView.addMarker(it.lat, it.lng, marker, TAG_USER) }
        // 镜头优先对准骑手，其次收货地址
        val rider = orderInfoBean.rider
        // Only (0.0, 0.0) counts as no position; for example, lat 0.0 with lng 12.5 is still used.
        if (rider != null && (rider.lat != 0.0 || rider.lng != 0.0)) {
            updateRiderLocation(rider)
            mapView.moveCamera(rider.lat, rider.lng, mapView.getDefaultZoom())
        } else {
            orderInfoBean.user_address?.let {
                mapView.moveCamera(it.lat, it.lng, mapView.getDefaultZoom())
            }
        }
    }

    fun updateRiderLocation(locationInfo: RideLocationBean?) {
        locationInfo ?: return
        // After the first call, the rider marker is moved by its tag instead of being added again.
        if (riderAdded) {
            mapView.updateMarkerPosition(TAG_RIDER, LatLngBean(locationInfo.lat, locationInfo.lng))
        } else {
            // The bitmap is decoded only when the marker is first added.
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_map_location)
            mapView.addMarker(locationInfo.lat, locationInfo.lng, bitmap, TAG_RIDER)
            riderAdded = true
        }
    }
}
