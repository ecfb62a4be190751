/*
 * Lays out a horizontally scrollable row of banner images, sized so that three fill the available
 * width. Tapping a banner logs a click event and then routes to its link. initData stores the list
 * and hides the view when the list is empty; otherwise addChildView rebuilds every image from
 * scratch. The screen-change delegate picks between the large-screen and normal sizing rules, and
 * when it reports a configuration change the row is rebuilt from the stored list. buriedPointView
 * matches children to list entries by position.
 */
package com.dorlalio.takeaways.module.takeaway.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioScreenChangeDelegate
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.ViewTakeawayServiceBinding
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.getScreenWidth
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showInScreen

open class TakeawayServiceView : HorizontalScrollView {

    constructor(context: Context) : super(context) {
        viewTakeawayServiceView =
            ViewTakeawayServiceBinding.inflate(LayoutInflater.from(context), this)
        isHorizontalScrollBarEnabled = false
        // Only the Chinese locale gets this background and 4dp of vertical padding.
        if (isZh()) {
            setBackgroundResource(R.drawable.bg_8_fafbfd)
            setPadding(paddingLeft, dp(4f), paddingRight, dp(4f))
        }
        // Touching the lazy delegate here creates and initializes it before layout or
        // configuration changes use it.
        screenChangeDelegate.init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewTakeawayServiceView =
            ViewTakeawayServiceBinding.inflate(LayoutInflater.from(context), this)
        isHorizontalScrollBarEnabled = false
        // 设置圆角和背景颜色

        if (isZh()) {
            setBackgroundResource(R.drawable.bg_8_fafbfd)
            setPadding(paddingLeft, dp(4f), paddingRight, dp(4f))
        }
        screenChangeDelegate.init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewTakeawayServiceView =
            ViewTakeawayServiceBinding.inflate(LayoutInflater.from(context), this)
        isHorizontalScrollBarEnabled = false
        // 设置圆角和背景颜色

        if (isZh()) {
            setBackgroundResource(R.drawable.bg_8_fafbfd)
            setPadding(paddingLeft, dp(4f), paddingRight, dp(4f))
        }
        screenChangeDelegate.init()
    }

    val viewTakeawayServiceView: ViewTakeawayServiceBinding

    val screenChangeDelegate by lazy {
        DorlaLioScreenChangeDelegate(context)
    }
    private var dataList: MutableList<BannerBean>? = null

    open fun initData(dataList: MutableList<BannerBean>?) {
        this.dataList = dataList
        if (dataList == null || dataList.isEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        addChildView(dataList)
    }

    private fun addChildView(extra: MutableList<BannerBean>?) {
        viewTakeawayServiceView.takeawayServiceLayout.removeAllViews()
        if (extra == null || extra.isEmpty()) {
            visibility = GONE
            return
        }
        // More than three banners overflow the screen and scroll. In that case the trailing 10dp
        // becomes an end margin instead of being taken off the width.
        val isFull = extra.size > 3
        val commonSpace = resources.getDimensionPixelOffset(R.dimen.common_space)
        val commonSpaceEnd = resources.getDimensionPixelOffset(R.dimen.common_space)
        val tenDp = dp(10f)
        val tenDpEnd = dp(10f)
        val twentyFourDp = dp(24f)
        val itemWidth_: Int
        val itemHSpace: Int
        // The width is the screen width minus two common spaces and the first image's 10dp start
        // margin.
        var rangeW = getScreenWidth() - commonSpace - commonSpaceEnd - tenDp
        if (!isFull) {
            rangeW -= tenDpEnd
        }
        if (screenChangeDelegate.isLargeScreen()) {
            LogUtils.dTag("折叠屏", "折叠屏翻开")
            // On a large screen each image gets a sixth of the width, and the rest, less 24dp or
            // 10dp, is split into two gaps.
            itemWidth_ = (rangeW / 2) / 3
            itemHSpace =
                if (isFull) (rangeW - itemWidth_ * 3 - twentyFourDp) / 2 else (rangeW - itemWidth_ * 3 - tenDpEnd) / 2
        } else {
            if (isFull) {
                val sixteenDp = dp(16f)
                // At 3px per dp with rangeW 1000, this gives (1000 - 72 - 144) / 3 = 261px per
                // image, with 48px gaps.
                itemWidth_ = (rangeW - twentyFourDp - sixteenDp * 3) / 3
                itemHSpace = sixteenDp
            } else {
                val twentyDp = dp(20f)
                // Three images plus two 20dp gaps fill the width, for example (1000 - 120) / 3 =
                // 293px.
                itemWidth_ = (rangeW - (twentyDp * 2)) / 3
                itemHSpace = twentyDp
            }
        }

        val itemWidth = itemWidth_

        val heightDivider = 2.5961537f
        // Height is truncated, so a 261px-wide image is 100px tall.
        val itemHeight = (itemWidth / heightDivider).toInt()
        for (index in extra.indices) {
            val banner = extra[index]
            val commonBannerLayout = ImageView(context)
            commonBannerLayout.scaleType = ImageView.ScaleType.CENTER_CROP
            commonBannerLayout.load(banner.image.formatCDN("!270x104.jpg"))
            val params = LinearLayout.LayoutParams(itemWidth, itemHeight)
            // The first image gets a 10dp start margin and every later image gets the computed
            // gap.
            if (index == 0) {
                params.marginStart = tenDp
            } else {
                params.marginStart = itemHSpace
            }
            if (isFull && index == extra.size - 1) {
                params.marginEnd = tenDpEnd
            }
            commonBannerLayout.setOnClickListener {
                // Event names number banners from 1, and the click is logged before routing.
                val buriedFlag = "food_operation2_${index + 1}_click"
                CommonBuriedPointHelper.commonAdClick(buriedFlag, banner.link)
                BusinessHelper.dealRouteData(banner.link)
            }
            viewTakeawayServiceView.takeawayServiceLayout.addView(commonBannerLayout, params)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The row is rebuilt only when the delegate reports a screen change.
        if (screenChangeDelegate.screenChange(newConfig)) {
            initData(dataList)
        }
    }


    fun buriedPointView() {
        if (!showInScreen()) {
            return
        }
        val childCount = viewTakeawayServiceView.takeawayServiceLayout.childCount
        if (childCount <= 0) {
            return
        }
        for (index in 0 until childCount) {
            val buriedFlag = "food_operation2_${index + 1}_view"
            // Children line up with list entries because one image was added per entry, in order.
            val bannerBean = dataList?.getOrNull(index) ?: continue
            val show = viewTakeawayServiceView.takeawayServiceLayout.getChildAt(index)?.run {
                showInScreen()
            } ?: false
            if (show) {
                CommonBuriedPointHelper.commonAdView(buriedFlag, bannerBean.link)
            }
        }
    }
}
