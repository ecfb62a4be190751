/*
 * Fills the home screen's header with entry widgets, driven by a map of banner lists whose keys
 * are picked by language. Every constructor inflates the same header binding into this layout, so
 * the child widgets exist before any refresh. refreshData picks the takeaway, market, group and
 * service lists for the current language and passes each one to its widget. Market and group share
 * a slot when only one of them has items. refreshCouponAmount forwards a discount amount to the
 * coupon widget on its own, and subclasses may override refreshData and onScreenChange.
 */
package com.dorlalio.takeaways.module.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.home.HomeDiscountAmount
import com.dorlalio.takeaways.databinding.ViewHomeHeaderBinding
import com.dorlalio.takeaways.utils.isZh

abstract class HomeHeaderBaseView : LinearLayout {

    /**
     * Inflated with this layout as the parent, so the header's views become this view's children.
     */
    protected val viewBinding: ViewHomeHeaderBinding

    /**
     * Holds the map from the last refreshData call for subclasses to read, and is null until that
     * first call.
     */
    protected var dataMap: HashMap<String, MutableList<BannerBean>>? = null

    constructor(context: Context) : super(context) {
        viewBinding = ViewHomeHeaderBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewHomeHeaderBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding = ViewHomeHeaderBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Each key takes a "zh_" or "en_" prefix based on isZh(). A null map or a missing key gives a
     * null list, which is passed on to the widget unchanged.
     */
    open fun refreshData(dataMap: HashMap<String, MutableList<BannerBean>>?) {
        this.dataMap = dataMap
        // 外卖入口
        val takeAwayList =
            if (isZh()) dataMap?.get("zh_home_takeaway")
            else dataMap?.get("en_home_takeaway")
        viewBinding.homeHeaderTakeaway?.updateData(takeAwayList)
        // 集市/拼团入口
        var hasMarket = false
        var hasGroup = false
        var groupList: MutableList<BannerBean>? = null
        var marketList: MutableList<BannerBean>? = null
        if (isZh()) {
            marketList = dataMap?.get("zh_home_takeaway_market")
            groupList = dataMap?.get("zh_home_group")
        } else {
            marketList = dataMap?.get("en_home_takeaway_market")
            groupList = dataMap?.get("en_home_group")
        }
        // An empty list counts the same as a missing one.
        hasMarket = marketList?.isNotEmpty() == true
        hasGroup = groupList?.isNotEmpty() == true
        // When only one of the two has items, both separate slots are cleared and the combined
        // slot shows that list, with 3 for market and 4 for group. For example, 2 market items and
        // an empty group list send the market list with 3.
        if (hasMarket && !hasGroup) { // 集市
            viewBinding.homeHeaderMarket?.updateData(null)
            viewBinding.homeHeaderGroup?.updateData(null)
            viewBinding.homeHeaderMarketOrGroup?.updateData(marketList, 3)
        } else if (!hasMarket && hasGroup) { // 拼团
            viewBinding.homeHeaderMarket?.updateData(null)
            viewBinding.homeHeaderGroup?.updateData(null)
            viewBinding.homeHeaderMarketOrGroup?.updateData(groupList, 4)
        } else {
            viewBinding.homeHeaderMarket?.updateData(marketList)
            viewBinding.homeHeaderGroup?.updateData(groupList)
            viewBinding.homeHeaderMarketOrGroup?.updateData(null)
        }
        // 服务入口
        val serviceIconList =
            if (isZh()) dataMap?.get("zh_home_service")
            else dataMap?.get("en_home_service")
        viewBinding.homeServiceLayout?.updateData(serviceIconList)
    }

    fun refreshCouponAmount(homeDiscountAmount: HomeDiscountAmount?) {
        viewBinding.homeCouponView?.updateCouponAmount(homeDiscountAmount)
    }

    open fun onScreenChange() {}
}
