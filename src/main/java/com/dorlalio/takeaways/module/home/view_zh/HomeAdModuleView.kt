/*
 * Shows two banner carousels, slot one and slot two, which are inflated into this layout and given
 * identical indicator styling when the view is created. initData sends a ModuleInfoBean to one or
 * both slots according to its flags and stores it per slot. Because the beans are stored,
 * onConfigurationChanged can rebuild both carousels from them. A slot with no items shows a single
 * placeholder banner. buriedPoint reports an exposure for slot one's first item, but only while
 * that carousel is on screen.
 */
package com.dorlalio.takeaways.module.home.view_zh

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.databinding.ViewHomeAdModuleBinding
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.showInScreen

class HomeAdModuleView : ConstraintLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Passing this as the parent attaches the inflated layout directly to this view.
     */
    private val viewBinding: ViewHomeAdModuleBinding =
        ViewHomeAdModuleBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These stay null until initData receives a bean with the matching flag, so a rebuild before
     * then shows the placeholder.
     */
    private var moduleInfoBeanOne: ModuleInfoBean? = null
    private var moduleInfoBeanTwo: ModuleInfoBean? = null

    init {

        // Event names are set here only on slot two.
        viewBinding.homeImageAdModuleTwo.setEventName(
            "home_operation_3_view",
            "home_operation_3_click"
        )

        viewBinding.homeImageAdModuleTwo.bannerViewPager.setIndicatorStyle(0)
        // The two colour resources are passed in this order, the 30-prefixed one first.
        viewBinding.homeImageAdModuleTwo.bannerViewPager.setIndicatorSliderColor(
            ContextCompat.getColor(
                viewBinding.homeImageAdModuleTwo.context,
                R.color.color_30_FF6637
            ),
            ContextCompat.getColor(
                viewBinding.homeImageAdModuleTwo.context,
                R.color.color_FF6637
            )
        )
        viewBinding.homeImageAdModuleTwo.bannerViewPager.setIndicatorSliderWidth(3f.dp(), 3f.dp())
        viewBinding.homeImageAdModuleTwo.bannerViewPager.setIndicatorHeight(3f.dp())
        viewBinding.homeImageAdModuleTwo.bannerViewPager.setIndicatorGravity(0)
        viewBinding.homeImageAdModuleTwo.bannerViewPager.setIndicatorSliderGap(3f.dp())
        viewBinding.homeImageAdModuleTwo.bannerViewPager.setIndicatorMargin(
            0f.dp(),
            0,
            0,
            11f.dp()
        )

        // Slot one repeats slot two's indicator settings, so a style change has to be made in both
        // blocks.
        viewBinding.homeImageAdModuleOne.bannerViewPager.setIndicatorStyle(0)
        viewBinding.homeImageAdModuleOne.bannerViewPager.setIndicatorSliderColor(
            ContextCompat.getColor(
                viewBinding.homeImageAdModuleOne.context,
                R.color.color_30_FF6637
            ),
            ContextCompat.getColor(
                viewBinding.homeImageAdModuleOne.context,
                R.color.color_FF6637
            )
        )
        viewBinding.homeImageAdModuleOne.bannerViewPager.setIndicatorSliderWidth(3f.dp(), 3f.dp())
        viewBinding.homeImageAdModuleOne.bannerViewPager.setIndicatorHeight(3f.dp())
        viewBinding.homeImageAdModuleOne.bannerViewPager.setIndicatorGravity(0)
        viewBinding.homeImageAdModuleOne.bannerViewPager.setIndicatorSliderGap(3f.dp())
        viewBinding.homeImageAdModuleOne.bannerViewPager.setIndicatorMargin(
            0f.dp(),
            0,
            0,
            11f.dp()
        )

    }

    /**
     * Rebuilds both carousels from the stored beans, so a slot that was never filled gets the
     * placeholder list.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        initAdOne()
        initAdTwo()
    }

    /**
     * A bean with both flags set is stored in and shown by both slots, while a bean with neither
     * flag is ignored.
     */
    fun initData(moduleInfoBean: ModuleInfoBean) {
        if (moduleInfoBean.isHomeAdOne) {
            moduleInfoBeanOne = moduleInfoBean
            initAdOne()
        }
        if (moduleInfoBean.isHomeAdTwo) {
            moduleInfoBeanTwo = moduleInfoBean
            initAdTwo()
        }
    }

    private fun initAdOne() {
        // A null bean or null items gives null here, which the empty check below treats the same
        // as an empty list.
        var bannerList: MutableList<BannerBean>? = moduleInfoBeanOne?.items?.toMutableList()
        // The suffix is applied before data is handed over, on every rebuild.
        viewBinding.homeImageAdModuleOne.updateCDN("!442x240.jpg")
        // For example, items = [] becomes a one-element list holding a BannerBean whose only set
        // field is defaultImg.
        if (bannerList.isNullOrEmpty()) {
            bannerList = arrayListOf(
                BannerBean().apply {
                    defaultImg = R.mipmap.default_icon
                }
            )
        }
        viewBinding.homeImageAdModuleOne.initData(bannerList)
    }

    /**
     * Mirrors initAdOne for slot two, with the same suffix and the same fallback.
     */
    private fun initAdTwo() {
        var bannerList: MutableList<BannerBean>? = moduleInfoBeanTwo?.items?.toMutableList()
        viewBinding.homeImageAdModuleTwo.updateCDN("!442x240.jpg")
        if (bannerList.isNullOrEmpty()) {
            bannerList = arrayListOf(
                BannerBean().apply {
                    defaultImg = R.mipmap.default_icon
                }
            )
        }
        viewBinding.homeImageAdModuleTwo.initData(bannerList)
    }

    // 首页广告位4曝光
    fun buriedPoint() {
        // Only the first item is reported, and null or empty items skip reporting entirely.
        val itemBean: BannerBean? =
            moduleInfoBeanOne?.items?.firstOrNull()
        itemBean?.let {
            val state = viewBinding.homeImageAdModuleOne.showInScreen()
            if (state == true) {
                CommonBuriedPointHelper.commonAdClick(
                    "home_operation_4_view",
                    it.itemLink
                )
            }

        }
    }

}
