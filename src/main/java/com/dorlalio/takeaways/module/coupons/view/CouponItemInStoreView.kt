/*
 * A coupon row in a store's coupon list whose button lets the user receive the coupon. updateUI,
 * which the base class drives, sets the button's selected and enabled state from
 * is_allowed_receive. A click calls receive, which asks CouponsModel for the coupon and, on
 * success, marks the shown Coupons object as received, redraws the row through updateUI and posts
 * a CouponsEvent built from that same object.
 */
package com.dorlalio.takeaways.module.coupons.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dorlalio.takeaway.libs.rx.schedulersThread
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.coupons.CouponsEvent
import com.dorlalio.takeaways.databinding.LayoutBaseCouponItemBinding
import com.dorlalio.takeaways.databinding.ViewCouponItemBinding
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.module.coupons.CouponsModel
import org.greenrobot.eventbus.EventBus

/**
 * A store's coupon in the store's coupon list, with its "receive" button: a coupon that may be
 * received is taken by the user, and the store page hears of it (CouponsEvent).
 */
class CouponItemInStoreView : BaseCouponItemView {

    /**
     * Inflated in the property initializer, which Kotlin runs before the init block below, so the
     * click listener set there always finds the binding.
     */
    private val binding: ViewCouponItemBinding = ViewCouponItemBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        binding.tvCouponCollar.setOnClickListener { receive() }
    }

    override fun getBaseCouponItemViewBinding(): LayoutBaseCouponItemBinding = binding.baseCouponItem

    override fun updateUI(coupons: Coupons?, storeId: Int?) {
        super.updateUI(coupons, storeId)
        // Only the value 1 counts as receivable; a null coupon or any other value leaves the
        // button unselected and disabled.
        binding.tvCouponCollar.isSelected = coupons?.is_allowed_receive == 1
        binding.tvCouponCollar.isEnabled = coupons?.is_allowed_receive == 1
    }

    private fun receive() {
        val coupon = coupons ?: return
        // Repeats the button's rule, so no request goes out for a coupon that is not receivable
        // even if receive is reached.
        if (coupon.is_allowed_receive != 1) return
        CouponsModel().receiveCoupon(coupon.id)
            .schedulersThread()
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, false, null) {
                override fun onSuccess(t: Any?) {
                    // The flags change on the coupon object itself before updateUI, so the button
                    // turns off at once and any other reference to this object sees it as
                    // received.
                    coupon.is_received = 1
                    coupon.is_allowed_receive = 0
                    updateUI(coupon, coupon.store_id)
                    EventBus.getDefault().post(CouponsEvent.create(coupon))
                }
            })
    }
}
