/*
 * A FrameLayout that inflates a banner layout and sets up a BannerViewPager of BannerBean pages,
 * each showing one image, with auto-scroll and slider indicator settings. The init block
 * configures and creates the pager once with no data. Callers then pass the list to init, which
 * creates it again with those pages. Tapping an image reports its BannerBean through
 * splashBannerItemClickListener.
 */
package com.dorlalio.takeaways.module.product.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.LayoutSplashBannerBinding
import com.dorlalio.takeaways.module.common.banner.base.DorlaLioBaseBannerAdapter
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseViewHolder

class ProductBannerView : FrameLayout {

    private lateinit var splashBannerAdapter: DorlaLioBaseBannerAdapter<BannerBean>
    private var splashBannerViewContentLayout: BannerViewPager<BannerBean>? = null
    /**
     * Declared before the init block, so the layout is inflated into this view before the block
     * looks up the pager.
     */
    private val layoutSplashBannerBinding = LayoutSplashBannerBinding.inflate(LayoutInflater.from(context), this)

    init {
        splashBannerViewContentLayout = layoutSplashBannerBinding.splashBannerViewContent as BannerViewPager<BannerBean>

        splashBannerAdapter = (object : DorlaLioBaseBannerAdapter<BannerBean>(R.layout.adapter_product_banner) {
            override fun bindData(holder: BaseViewHolder<BannerBean>?, data: BannerBean?, position: Int, pageSize: Int) {
                val itemSplashBannerImage = holder?.findViewById<ImageView>(R.id.itemSplashBannerImage)
                // A holder without the image view binds nothing and gets no click handler.
                itemSplashBannerImage ?: return
                itemSplashBannerImage.load(data?.image.formatCDN("!840x840.jpg"), -1, -1, -1)
                itemSplashBannerImage.setOnClickListener {
                    // The listener is read when the tap happens, so a listener set after
                    // construction still receives clicks; data may be null.
                    splashBannerItemClickListener?.itemClick(data)
                }
            }
        })

        splashBannerViewContentLayout?.apply {
            setAdapter(splashBannerAdapter)
            // Pages auto-advance every 3000 ms.
            setInterval(3000)
            setIndicatorStyle(4)
            // The first color is for unselected slider marks, the second for the selected one.
            setIndicatorSliderColor(Color.parseColor("#8E8E93"), ContextCompat.getColor(context, R.color.themeColor))
            setIndicatorSliderWidth(dp(16f), dp(16f))
            setIndicatorHeight(dp(4f))
            setIndicatorGravity(0)
            setOrientation(0)
        }
        // Builds the pager with no pages; the page list only arrives through init.
        splashBannerViewContentLayout?.create()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    interface SplashBannerItemClickListener {
        fun itemClick(item: BannerBean?)
    }

    var splashBannerItemClickListener: SplashBannerItemClickListener? = null

    /**
     * Each call passes the whole list to create, so the pages come only from dataList.
     */
    fun init(dataList: List<BannerBean>) {
        splashBannerViewContentLayout?.create(dataList)
    }
}
