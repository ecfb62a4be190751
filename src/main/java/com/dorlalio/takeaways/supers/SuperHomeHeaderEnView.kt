/*
 * Builds a vertical header by inflating one layout into itself, then fills its child views from a
 * SuperHome in one call to updateData. All three constructors do the same setup, so however the
 * view is created, the children exist before updateData looks them up by id. updateData reads each
 * section of superHome.config, turns it into a mutable list, and hands it to the matching child
 * view. A null at any level is passed on as null rather than stopping the update.
 */
package com.dorlalio.takeaways.supers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.SuperHome

/**
 * 超市首页Header
 */
class SuperHomeHeaderEnView : LinearLayout {
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        inflate(context, R.layout.view_en_super_home_header, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        inflate(context, R.layout.view_en_super_home_header, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        inflate(context, R.layout.view_en_super_home_header, this)
    }

    fun updateData(superHome: SuperHome?) {
        // Because the check compares with true, a null superHome, config or banner falls to the
        // else branch. In that case the banner block stays visible and initData receives null.
        if (superHome?.config?.banner?.isEmpty() == true) {
            findViewById<ConstraintLayout>(R.id.superHomeBannerLayout).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.superHomeBannerLayout).visibility = View.VISIBLE
            findViewById<SuperHomeBannerView>(R.id.superHomeBannerView).initData(superHome?.config?.banner?.toMutableList())
        }
        // The title is hidden only when the flow list is present but empty
        findViewById<TextView>(R.id.superHomeBannerTitle).visibility = if (superHome?.config?.flow?.isEmpty() == true) View.GONE else View.VISIBLE
        // The flow list goes to the ads view whether it is null, empty or filled.
        findViewById<SuperHomeItemView>(R.id.superHomeBannerAds).updateData(superHome?.config?.flow)
        findViewById<SuperHomeCoupon>(R.id.superHomeCoupon).updateCouponAmount(superHome?.coupon)
        findViewById<SuperTakeawayView>(R.id.superHomeHeaderTakeaway).updateData(superHome?.config?.takeaway?.toMutableList())
        findViewById<SuperTakeawayView>(R.id.superHomeHeaderTakeaway2).updateData(superHome?.config?.supermarket?.toMutableList())
        findViewById<SuperTakeawayView>(R.id.superHomeHeaderTakeaway3).updateData(superHome?.config?.groupon?.toMutableList())
        findViewById<SuperHomeServiceView>(R.id.superHomeService).updateData(superHome?.config?.service?.toMutableList())
    }
}
