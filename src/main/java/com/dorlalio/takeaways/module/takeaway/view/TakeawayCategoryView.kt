package com.dorlalio.takeaways.module.takeaway.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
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
import com.zhpan.bannerview.BaseViewHolder as BannerViewHolder

/**
 * 外卖频道分类入口：每页两行五列，超过一页时左右滑动；没有数据时隐藏
 */
class TakeawayCategoryView : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val viewBinding = ViewTakeawayCategoryBinding.inflate(LayoutInflater.from(context), this)

    private var pages: List<List<BannerBean>> = emptyList()

    /**
     * 每一页是一个分类网格
     */
    private val pageAdapter = object :
        DorlaLioBaseBannerAdapter<List<BannerBean>>(R.layout.adapter_takeaway_category_page) {
        override fun bindData(
            holder: BannerViewHolder<List<BannerBean>?>?,
            data: List<BannerBean>?,
            position: Int,
            pageSize: Int
        ) {
            holder?.findViewById<RecyclerView>(R.id.takeawayCategoryPageList)?.apply {
                layoutManager = GridLayoutManager(context, COLUMNS)
                adapter = CategoryItemAdapter().apply { setList(data) }
            }
        }
    }

    init {
        viewBinding.takeawayCategoryContent.apply {
            setAdapter(pageAdapter)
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
            pages = emptyList()
            visibility = GONE
            return
        }
        visibility = VISIBLE
        pages = bannerList.chunked(COLUMNS * 2)
        viewBinding.takeawayCategoryIndicatorView.visible(pages.size > 1)
        viewBinding.takeawayCategoryContent.create(pages)
    }

    /**
     * 当前页的分类曝光
     */
    fun buriedPoint() {
        if (visibility != VISIBLE || !showInScreen()) return
        pages.getOrNull(viewBinding.takeawayCategoryContent.currentItem)?.forEach {
            TakeawayBuriedPointHelper.takeawayCategoryView(it)
        }
    }

    private class CategoryItemAdapter :
        DorlaLioBaseAdapter<BannerBean>(R.layout.adapter_takeaway_category_item, null) {
        override fun convert(holder: BaseViewHolder, item: BannerBean) {
            holder.getView<ImageView>(R.id.takeawayCategoryItemImage).load(item.itemIcon.formatCDN("!128x128.jpg"))
            holder.setText(R.id.takeawayCategoryItemTitle, item.itemTitle)
            holder.itemView.setOnClickListener {
                TakeawayBuriedPointHelper.takeawayCategoryClick(item)
                BusinessHelper.dealRouteData(context, item.itemLink)
            }
        }
    }

    companion object {
        private const val COLUMNS = 5
    }
}
