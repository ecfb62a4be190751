/*
 * Shows one home operation module: a title bar taken from the first banner, and an auto-playing
 * horizontal carousel of all the banners. updateData records the module type, hides the view when
 * no BannerBean is present, and otherwise fills the header and rebuilds the carousel. The stored
 * type feeds position(), which picks the number used in the click and view event names. Carousel
 * clicks are reported through the adapter listener. Exposure of the currently shown banner is
 * reported only when the owner calls buriedPointView.
 */
package com.dorlalio.takeaways.module.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.ViewHomeBannerItemBinding
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.module.common.banner.base.DefaultBannerAdapter
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showInScreen
import com.dorlalio.takeaways.utils.visible

/**
 * 首页模块（外卖、超市、团餐）：标题、标签、背景，以及模块内各项的轮播图；没有数据时隐藏
 * type：1 外卖 3 超市 4 团餐，没有传入时按所在位置（id）决定
 */
class HomeModuleView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val viewBinding = ViewHomeBannerItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set on every updateData call; both the click listener and buriedPointView read it at event
     * time, so events use the latest type.
     */
    private var type = TYPE_TAKEAWAY

    private val bannerAdapter: DefaultBannerAdapter by lazy {
        object : DefaultBannerAdapter(null) {
            override fun getImageUrl(data: BannerBean?): String? {
                // Image URLs get the "!702x305.jpg" CDN suffix; a null bean or icon gives a null
                // URL.
                return data?.itemIcon?.formatCDN("!702x305.jpg")
            }
        }
    }

    init {
        // The view stays hidden until updateData receives at least one banner.
        visibility = GONE
        viewBinding.homeBannerContent.apply {
            setAdapter(bannerAdapter)
            setInterval(DorlaLioUtils.getBannerLoopChangeTime())
            setAutoPlay(true)
            setIndicatorView(viewBinding.homeBannerIndicatorView)
            setIndicatorStyle(4)
            setIndicatorSliderColor(
                ContextCompat.getColor(context, R.color.gray_typeface),
                ContextCompat.getColor(context, R.color.themeColor)
            )
            setIndicatorSliderWidth(dp(8f), dp(8f))
            setIndicatorHeight(dp(3f))
            setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        }
        // Only ACTION_CLICK is reported; other adapter actions pass through untouched here.
        bannerAdapter.registerListener { action, data, _ ->
            if (action == DefaultBannerAdapter.ACTION_CLICK) {
                CommonBuriedPointHelper.commonAdClick(clickEventName(), data?.itemLink)
            }
        }
    }

    /**
     * The default for type is computed at call time from the view's id, so it depends on the id
     * set in the layout (homeHeaderMarket gives TYPE_MARKET, for example).
     */
    fun updateData(dataList: List<Any?>?, type: Int = typeById()) {
        this.type = type
        val list = dataList?.filterIsInstance<BannerBean>()
        // On null or empty input the view is only hidden; the title, background and carousel keep
        // their previous content.
        if (list.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Only the first banner supplies the title, tag, title background and title-bar link.
        val first = list.first()
        viewBinding.homeBannerTitle.text = first.itemTitle
        viewBinding.homeBannerDesc.text = first.itemTag
        viewBinding.homeBannerDesc.visible(!first.itemTag.isNullOrEmpty())
        first.itemBg?.let { viewBinding.homeBannerTitleBg.load(it.formatCDN("!702x100.jpg")) }
        viewBinding.homeBannerTitle.setOnClickListener {
            // The title routes to itemBgLink when it is set, and to itemLink otherwise.
            com.dorlalio.takeaways.module.common.helper.BusinessHelper.dealRouteData(first.itemBgLink ?: first.itemLink)
        }
        // With a single banner there is nothing to page through, so the indicator is hidden.
        viewBinding.homeBannerIndicatorView.visible(list.size > 1)
        viewBinding.homeBannerContent.create(list)
    }

    fun buriedPointView() {
        if (visibility != VISIBLE || !showInScreen()) return
        val data = viewBinding.homeBannerContent.data
        val current = viewBinding.homeBannerContent.currentItem
        // The index check protects against a carousel whose data is empty or shorter than
        // currentItem.
        if (current in data.indices) {
            CommonBuriedPointHelper.commonAdView(viewEventName(), (data[current] as? BannerBean)?.itemLink)
        }
    }

    private fun typeById(): Int {
        return when (id) {
            R.id.homeHeaderMarket -> TYPE_MARKET
            R.id.homeHeaderGroup -> TYPE_GROUP
            else -> TYPE_TAKEAWAY
        }
    }

    private fun viewEventName() = "home_operation_${position()}_view"

    private fun clickEventName() = "home_operation_${position()}_click"

    // 首页运营位：1 外卖 2 超市 3 团餐
    private fun position() = when (type) {
        // Type codes and event numbers differ: TYPE_MARKET (3) gives "home_operation_2_click",
        // TYPE_GROUP (4) gives 3, and any other value gives 1.
        TYPE_MARKET -> 2
        TYPE_GROUP -> 3
        else -> 1
    }

    companion object {
        /**
         * These are the values passed in as type; typeById also returns them.
         */
        const val TYPE_TAKEAWAY = 1
        const val TYPE_MARKET = 3
        const val TYPE_GROUP = 4
    }
}
