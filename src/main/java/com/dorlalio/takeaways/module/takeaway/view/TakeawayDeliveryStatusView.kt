/*
 * Shows order delivery entries as an auto-playing banner carousel inside a card, with a slider
 * indicator below it. Both constructors inflate the same binding into this layout and set up the
 * pager the same way. initData then either hides the whole view or hands the list to the pager.
 * hideCardElevation is an optional later step that flattens the card, removes its bottom margin,
 * moves the indicator down and recolours its background.
 */
package com.dorlalio.takeaways.module.takeaway.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ViewTakeawayDeliveryStatusBinding
import com.dorlalio.takeaways.module.takeaway.view.adapter.DeliveryBannerAdapter
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.visible
import com.zhpan.bannerview.BannerViewPager

class TakeawayDeliveryStatusView : LinearLayout {

    private var bind: ViewTakeawayDeliveryStatusBinding
    /**
     * The binding's banner view is cast to a typed pager so that create() accepts OrderInfoBean
     * lists directly.
     */
    private val bannerViewPager: BannerViewPager<OrderInfoBean>

    /**
     * Starts with an empty list. Being lazy, it is first built by setAdapter in whichever
     * constructor runs.
     */
    private val bannerAdapter by lazy {
        DeliveryBannerAdapter(ArrayList())
    }

    constructor(context: Context) : super(context) {
        // Passing this as the parent attaches the inflated views straight into this LinearLayout.
        bind = ViewTakeawayDeliveryStatusBinding.inflate(LayoutInflater.from(context), this)
        bannerViewPager = bind.takeawayBannerView as BannerViewPager<OrderInfoBean>
        orientation = VERTICAL
        bannerViewPager.run {
            setAdapter(bannerAdapter)
            // The rotation interval comes from a shared utility, so changing it there changes
            // every carousel that reads it.
            setInterval(DorlaLioUtils.getBannerLoopChangeTime())
            setAutoPlay(true)
            setIndicatorView(bind.takeawayDeliveryIndicatorView)
            setIndicatorSliderGap(0)
            setIndicatorStyle(4)
            // Unselected slider slots are transparent and only the current slot shows the theme
            // colour.
            setIndicatorSliderColor(
                ContextCompat.getColor(context, R.color.transparent),
                ContextCompat.getColor(context, R.color.themeColor),
            )
            setIndicatorSliderWidth(6f.dp)
            setIndicatorHeight(3f.dp)
        }
    }

    /**
     * The XML-inflation constructor repeats the same setup, so any change to the pager
     * configuration must be made in both constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bind = ViewTakeawayDeliveryStatusBinding.inflate(LayoutInflater.from(context), this)
        bannerViewPager = bind.takeawayBannerView as BannerViewPager<OrderInfoBean>
        orientation = VERTICAL
        bannerViewPager.run {
            setAdapter(bannerAdapter)
            setInterval(DorlaLioUtils.getBannerLoopChangeTime())
            setAutoPlay(true)
            setIndicatorView(bind.takeawayDeliveryIndicatorView)
            setIndicatorSliderGap(0)
            setIndicatorStyle(4)
            setIndicatorSliderColor(
                ContextCompat.getColor(context, R.color.transparent),
                ContextCompat.getColor(context, R.color.themeColor),
            )
            setIndicatorSliderWidth(6f.dp)
            setIndicatorHeight(3f.dp)
        }
    }

    fun initData(dataList: List<OrderInfoBean>?) {
        if (dataList.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            // With exactly one entry the indicator is hidden, since there is nothing to page
            // between.
            bind.takeawayDeliveryIndicatorView.visible(dataList.size > 1)
            visibility = View.VISIBLE
            // Every call passes the new list to the pager, which rebuilds its pages from it.
            bannerViewPager.create(dataList)
        }
    }

    fun hideCardElevation() {
        with(bind) {
            deliveryCardView.cardElevation = 0f
            // Inside this class LayoutParams resolves to LinearLayout.LayoutParams. Assigning the
            // edited params back makes the margin change take effect.
            deliveryCardView.layoutParams =
                (deliveryCardView.layoutParams as? LayoutParams)?.apply {
                    bottomMargin = 0
                }
            setIndicatorParam()
            // Applies the same slider colours again.
            bannerViewPager.setIndicatorSliderColor(
                ContextCompat.getColor(context, R.color.transparent),
                ContextCompat.getColor(context, R.color.themeColor),
            )
            takeawayDeliveryIndicatorView.setIndicatorBackgroundColor(ContextCompat.getColor(context, R.color.color_eb0000))
        }
    }

    /**
     * Adds a 6dp top margin to the indicator and reassigns the params so the layout is redone.
     */
    private fun setIndicatorParam() {
        bind.takeawayDeliveryIndicatorView.layoutParams =
            (bind.takeawayDeliveryIndicatorView.layoutParams as LayoutParams).apply {
                topMargin = 6f.dp
            }
    }
}
