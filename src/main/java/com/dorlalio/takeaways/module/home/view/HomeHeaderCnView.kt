/*
 * A vertical home header built on HomeHeaderBaseView. Every constructor sets vertical orientation.
 * Most overrides only call the base version, and the order-delivery status update does nothing. A
 * screen change reruns refreshData with the base class's dataContainer.
 */
package com.dorlalio.takeaways.module.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.module.home.base.HomeHeaderBaseView

/**
 * 首页ui
 */
class HomeHeaderCnView : HomeHeaderBaseView {

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
    }

    override fun initFragment(fragment: Fragment?) {
        super.initFragment(fragment)
    }

    override fun refreshData(dataMap: Any?) {
        super.refreshData(dataMap)
    }

    /**
     * Left empty, so delivery status updates have no effect on this header.
     */
    override fun refreshOrderDeliveryStatus(data: List<OrderInfoBean>?) {

    }

    override fun onScreenChange() {
        super.onScreenChange()
        // This runs after the base onScreenChange, so the header is redrawn from the data it
        // already has.
        refreshData(dataContainer)
    }

    override fun buriedPoint() {
        super.buriedPoint()
    }


}
