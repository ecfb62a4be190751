/*
 * Wraps a map widget in a header that is shown only for delivery orders whose rider can be
 * tracked. The host forwards its lifecycle calls through the onX methods, then calls update with
 * the order; update stores the order, decides visibility through showDriverMap and initialises the
 * map. updateRiderLocation then pushes rider positions to the same map widget.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.RideLocationBean
import com.dorlalio.takeaways.databinding.ViewOrderDetailMapBinding
import com.dorlalio.takeaways.utils.visible

/**
 * Map Header
 */
class OrderDetailMapView : FrameLayout {
    private val viewBinding: ViewOrderDetailMapBinding
    /**
     * Obtain complete order data
     */
    var orderInfoBean: OrderInfoBean? = null

    constructor(context: Context) : super(context) {
        viewBinding = ViewOrderDetailMapBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewOrderDetailMapBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding = ViewOrderDetailMapBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Forwarded to the map widget's onCreated. The host should call this before onStart and the
     * other lifecycle methods, in the usual order.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        viewBinding.orderDetailMapView.onCreated(savedInstanceState)
    }

    fun onStart() {
        viewBinding.orderDetailMapView.onStart()
    }

    fun onResume() {
        viewBinding.orderDetailMapView.onResume()
    }

    fun onPause() {
        viewBinding.orderDetailMapView.onPause()
    }

    fun onStop() {
        viewBinding.orderDetailMapView.onStop()
    }

    fun onLowMemory() {
        viewBinding.orderDetailMapView.onLowMemory()
    }

    fun onDestroy() {
        viewBinding.orderDetailMapView.onDestroy()
    }

    /**
     * Order detail refresh
     * @param orderInfoBean Order data
     * @return Boolean Is the display map valid?
     */
    fun update(orderInfoBean: OrderInfoBean?): Boolean {
        this.orderInfoBean = orderInfoBean
        val isShowMap = showDriverMap()
        // When the map is not shown, the whole header is GONE and takes no space.
        visibility = if (isShowMap) View.VISIBLE else View.GONE
        if (isShowMap) {
            val orderDetailMapView = viewBinding.orderDetailMapView
            // Express orders get a 375:280 width-to-height map and no mask. Nothing resets this
            // for a later non-express order on the same view.
            if (orderInfoBean != null && orderInfoBean.isExpressOrder) {
                val layoutParams = orderDetailMapView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = "375:280"
                orderDetailMapView.layoutParams = layoutParams

                visible(viewBinding.viewMask, false)
            }

            // Reached only when showDriverMap returned true, which needs a non-null order.
            orderDetailMapView.initMap(orderInfoBean)
        }
        return isShowMap
    }

    /**
     * Update rider position
     * @param locationInfo RideLocationBean
     */
    fun updateRiderLocation(locationInfo: RideLocationBean?) {
        // Forwarded even when the header is GONE.
        viewBinding.orderDetailMapView.updateRiderLocation(locationInfo)
    }

    /**
     * Is the display map valid?
     * @return Boolean
     */
    private fun showDriverMap(): Boolean {

        // The checks run in order and the first failing one returns false. For example, a
        // platform-delivered order that is delivering with a rider who has not taken the order
        // returns false. A delivering order that is not platform delivery returns true even with
        // no rider.
        orderInfoBean ?: return false

        // Invalid for self pickup orders
        if (orderInfoBean!!.isDeliverySelf) {
            return false
        }

        // 已申请平台配送或者众包配送中
        if (orderInfoBean!!.isApplyPlatformDealing) {
            // An order that has applied for platform or crowdsourced delivery shows no map.
            return false
        }

        // Only the waiting-for-delivery, taking and delivering states can show the map.
        if (!(orderInfoBean!!.isWaitDelivery || orderInfoBean!!.isTaking || orderInfoBean!!.isDelivering)) {
            return false
        }

        // 订单状态是平台配送或者众包配送，但是骑手信息是空的则无效
        if (orderInfoBean!!.isDeliveryPlatform && orderInfoBean!!.rider == null) {
            // Platform delivery with no rider has nothing to track.
            return false
        }

        // 平台配送且有骑手信息，但骑手尚未接单则无效
        return !(orderInfoBean!!.isDeliveryPlatform && orderInfoBean!!.rider != null && !orderInfoBean!!.isRiderTakeOrder)
    }
}
