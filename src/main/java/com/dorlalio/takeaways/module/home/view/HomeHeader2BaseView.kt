/*
 * An abstract home-page header that inflates the shared header layout into itself and sends banner
 * lists from a keyed map to its child views. It also forwards coupon amounts and page-tracking
 * calls to those children. refreshData chooses "zh_" or "en_" keys through isZh(). If exactly one
 * of the market and group lists has items, that list goes to the combined slot and both single
 * slots are cleared. Otherwise each single slot gets its own list and the combined slot is
 * cleared. Subclasses can use the stored fragment reference and the stored map.
 */
package com.dorlalio.takeaways.module.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.home.HomeDiscountAmount
import com.dorlalio.takeaways.databinding.ViewHomeHeaderBinding
import com.dorlalio.takeaways.utils.isZh
import java.lang.ref.WeakReference

abstract class HomeHeader2BaseView : LinearLayout {

    /**
     * Passing this as the parent attaches the inflated layout to this view. Because this runs as a
     * property initializer, the children exist before any constructor body or subclass code runs.
     */
    val viewBinding = ViewHomeHeaderBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Held weakly, so this view does not keep the fragment alive; readers must allow get() to
     * return null.
     */
    protected var weakReference: WeakReference<Fragment>? = null
    protected var dataMap: HashMap<String, List<BannerBean>>? = null


    constructor(context: Context) : super(context)
    {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
    }

    /**
     * A null fragment leaves any earlier reference in place; it does not clear it.
     */
    open fun initFragment(fragment: Fragment?) {
        fragment?.let {
            weakReference = WeakReference(it)
        }
    }


    /**
     * A null map, or a missing key, sends null to every child view.
     */
    open fun refreshData(dataMap: HashMap<String, List<BannerBean>>?) {
        this.dataMap = dataMap
        val takeAwayBannerBean = if (isZh()){
            dataMap?.get("zh_home_takeaway")
        }else{
            dataMap?.get("en_home_takeaway")
        }
        viewBinding.homeHeaderTakeaway?.updateData(takeAwayBannerBean)
        val marketBannerBean = if (isZh()){
            dataMap?.get("zh_home_takeaway_market")
        }else{
            dataMap?.get("en_home_takeaway_market")
        }
        val groupDealsBannerBean = if (isZh()){
            dataMap?.get("zh_home_group")
        }else{
            dataMap?.get("en_home_group")
        }
        // For example, 2 market items and a missing or empty group list send the market list to
        // the combined view with 3, and clear both single views. Only group items would send the
        // group list with 4.
        if ((marketBannerBean != null && !marketBannerBean.isEmpty()) && (groupDealsBannerBean == null || groupDealsBannerBean.isEmpty())) {
            viewBinding.homeHeaderMarket?.updateData(null)
            viewBinding.homeHeaderGroup?.updateData(null)
            viewBinding.homeHeaderMarketOrGroup?.updateData(marketBannerBean, 3)
        } else if ((marketBannerBean == null || marketBannerBean.isEmpty()) && (groupDealsBannerBean != null && !groupDealsBannerBean.isEmpty())) {
            viewBinding.homeHeaderMarket?.updateData(null)
            viewBinding.homeHeaderGroup?.updateData(null)
            viewBinding.homeHeaderMarketOrGroup?.updateData(groupDealsBannerBean, 4)
        } else {
            viewBinding.homeHeaderMarket?.updateData(marketBannerBean)
            viewBinding.homeHeaderGroup?.updateData(groupDealsBannerBean)
            viewBinding.homeHeaderMarketOrGroup?.updateData(null)
        }
        val edService = if (isZh()){
            dataMap?.get("zh_home_service")
        }else{
            dataMap?.get("en_home_service")
        }
        viewBinding.homeServiceLayout?.updateData(edService)
    }

    fun refreshCouponAmount(homeDiscountAmount: HomeDiscountAmount?) {
        viewBinding.homeCouponView?.updateCouponAmount(homeDiscountAmount)
    }

    open fun onScreenChange() {
    }

    /**
     * The group view is not in this list, so only the other five children get buriedPointView.
     */
    open fun buriedPoint() {
        if (viewBinding != null) {
            viewBinding.homeHeaderTakeaway?.buriedPointView()
        }
        if (viewBinding != null) {
            viewBinding.homeHeaderMarket?.buriedPointView()
        }
        if (viewBinding != null) {
            viewBinding.homeHeaderMarketOrGroup?.buriedPointView()
        }
        if (viewBinding != null) {
            viewBinding.homeServiceLayout?.buriedPointView()
        }
        if (viewBinding != null) {
            viewBinding.homeCouponView?.buriedPointView()
        }
    }

}
