package com.dorlalio.takeaways.module.takeaway.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.ViewTakeawayCategoryBinding
import com.dorlalio.takeaways.module.buried_point.TakeawayBuriedPointHelper
import com.dorlalio.takeaways.module.common.banner.base.DorlaLioBaseBannerAdapter
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showInScreen
import com.dorlalio.takeaways.utils.visible
import com.zhpan.bannerview.BaseViewHolder

/**
 * 外卖频道分类入口：分类轮播，点击进入分类链接；没有数据时隐藏
 */
class TakeawayCategoryView : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val viewBinding = ViewTakeawayCategoryBinding.inflate(LayoutInflater.from(context), this)

    private val categoryAdapter = object :
        DorlaLioBaseBannerAdapter<BannerBean>(R.layout.adapter_takeaway_category_item) {
        override fun bindData(
            holder: BaseViewHolder<BannerBean?>?,
            data: BannerBean?,
            position: Int,
            pageSize: Int
        ) {
            data ?: return
            holder?.findViewById<ImageView>(R.id.takeawayCategoryItemImage)?.load(data.itemIcon.formatCDN("!128x128.jpg"))
            holder?.findViewById<TextView>(R.id.takeawayCategoryItemTitle)?.text = data.itemTitle
            holder?.itemView?.setOnClickListener {
                TakeawayBuriedPointHelper.takeawayCategoryClick(data)
                BusinessHelper.dealRouteData(it.context, data.itemLink)
            }
        }
    }

    init {
        viewBinding.takeawayCategoryContent.apply {
            setAdapter(categoryAdapter)
            setAutoPlay(false)
            setIndicatorView(viewBinding.takeawayCategoryIndicatorView)
            setIndicatorStyle(4)
            setIndicatorSliderColor(
                ContextCompat.getColor(context, R.color.gray_typeface),
                ContextCompat.getColor(context, R.color.themeColor)
            )
            setIndicatorSliderWidth(6f.dp())
            setIndicatorHeight(3f.dp())
            setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        }
    }

    fun initData(bannerList: MutableList<BannerBean>?) {
        if (bannerList.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        viewBinding.takeawayCategoryIndicatorView.visible(bannerList.size > 1)
        viewBinding.takeawayCategoryContent.create(bannerList)
    }

    /**
     * 当前显示的分类曝光
     */
    fun buriedPoint() {
        if (visibility != VISIBLE || !showInScreen()) return
        val pager = viewBinding.takeawayCategoryContent
        (pager.data.getOrNull(pager.currentItem) as? BannerBean)?.let {
            TakeawayBuriedPointHelper.takeawayCategoryView(it)
        }
    }
}
