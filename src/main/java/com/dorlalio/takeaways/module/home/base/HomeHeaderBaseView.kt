/*
 * Base for the home page header: it inflates the shared header layout into itself and keeps the
 * latest data and a weak link to the owning fragment for subclasses. It also forwards coupon
 * amounts, order-delivery events and analytics calls to that layout's child views.
 */
package com.dorlalio.takeaways.module.home.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.bean.home.HomeDiscountAmount
import com.dorlalio.takeaways.bean.order.OrderDeliverEvent
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ViewHomeHeaderBinding
import com.dorlalio.takeaways.module.home.view.HomeCouponView
import com.dorlalio.takeaways.module.home.view.HomeModuleView
import com.dorlalio.takeaways.module.home.view.HomeServiceView
import com.dorlalio.takeaways.utils.isZh
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class HomeHeaderBaseView : LinearLayout {

    /**
     * Inflated with this view as parent during construction, so the header children exist before
     * refreshData or any other call.
     */
    val viewBinding = ViewHomeHeaderBinding.inflate(LayoutInflater.from(context),this)
    /**
     * Weak, so holding the header does not keep a destroyed fragment alive; subclasses must expect
     * get() to return null.
     */
    protected var weakReference: WeakReference<Fragment>? = null
    protected var dataContainer: Any? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    abstract fun refreshOrderDeliveryStatus(data: List<OrderInfoBean>?)

    open fun onScreenChange() {

    }

    /**
     * A null fragment leaves any earlier reference in place.
     */
    open fun initFragment(fragment: Fragment?) {
        if (null != fragment) {
            weakReference = WeakReference(fragment)
        }
    }

    open fun refreshData(dataContainer: Any?) {
        // Stored for subclasses to read later.
        this.dataContainer = dataContainer
        this.isZh()
    }

    fun refreshCouponAmount(homeDiscountAmount: HomeDiscountAmount?) {
        viewBinding.homeCouponView?.updateCouponAmount(homeDiscountAmount)
    }

    /**
     * Registered only while attached, so delivery events reach only a header in a window, and the
     * bus drops it on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * 处理订单商品配送状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderDelivery(event: OrderDeliverEvent) {
        LogUtils.d("超级首页收到通知${event.list}")
        // The list goes to the subclass unchanged, including when it is null or empty.
        refreshOrderDeliveryStatus(event.list)
    }

    open fun buriedPoint(){
        viewBinding?.homeHeaderTakeaway?.buriedPointView()
        viewBinding?.homeHeaderMarket?.buriedPointView()
        viewBinding?.homeHeaderMarketOrGroup?.buriedPointView()
        viewBinding?.homeServiceLayout?.buriedPointView()
        viewBinding?.homeCouponView?.buriedPointView()
    }

}
