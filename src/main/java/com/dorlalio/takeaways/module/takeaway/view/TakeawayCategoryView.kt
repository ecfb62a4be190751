/*
 * Lays out the category entries as swipeable pages, each a five-column grid with up to ten tiles.
 * initData splits the list into pages and passes them to the pager. For each page it binds, the
 * pager adapter builds a grid with a new TileAdapter. A tile tap reports the click and then routes
 * through BusinessHelper using the tile's link. buriedPoint reports every tile on the page
 * currently shown.
 */
package com.dorlalio.takeaways.module.takeaway.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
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
 * 外卖频道分类入口：pages of tiles (two rows of five) that a user sees at once and swipes, as
 * SuperCategoryView shows a supermarket's categories; a tile opens its link; hidden without data
 */
class TakeawayCategoryView : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val viewBinding = ViewTakeawayCategoryBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        // SPAN_COUNT columns and PAGE_SIZE tiles per page make two rows on a full page.
        private const val SPAN_COUNT = 5
        private const val PAGE_SIZE = 10
    }

    private val categoryAdapter = object :
        DorlaLioBaseBannerAdapter<List<BannerBean>>(R.layout.view_super_category_page) {
        override fun bindData(
            holder: BaseViewHolder<List<BannerBean>>?,
            data: List<BannerBean>?,
            position: Int,
            pageSize: Int
        ) {
            // A new layout manager and adapter are set on every bind, so a recycled page shows
            // only its new tiles.
            holder?.findViewById<RecyclerView>(R.id.superCategoryPageRecycler)?.let {
                it.layoutManager = GridLayoutManager(it.context, SPAN_COUNT)
                it.adapter = TileAdapter().apply { setList(data) }
            }
        }
    }

    private class TileAdapter : BaseQuickAdapter<BannerBean, com.chad.library.adapter.base.viewholder.BaseViewHolder>(
        R.layout.adapter_takeaway_category_item
    ) {
        override fun convert(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: BannerBean) {
            holder.getView<ImageView>(R.id.takeawayCategoryItemImage).load(item.itemIcon.formatCDN("!128x128.jpg"))
            holder.getView<TextView>(R.id.takeawayCategoryItemTitle).text = item.itemTitle
            // Reports the click first and routes second, both with the same item.
            holder.itemView.setOnClickListener {
                TakeawayBuriedPointHelper.takeawayCategoryClick(item)
                BusinessHelper.dealRouteData(it.context, item.itemLink)
            }
        }
    }

    init {
        viewBinding.takeawayCategoryContent.apply {
            setAdapter(categoryAdapter)
            // With auto play off, pages change only when swiped.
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
        // For example, 23 entries give pages of 10, 10 and 3 and show the indicator, while 7
        // entries give one page and hide it.
        val pages = bannerList.chunked(PAGE_SIZE)
        viewBinding.takeawayCategoryIndicatorView.visible(pages.size > 1)
        viewBinding.takeawayCategoryContent.create(pages)
    }

    /**
     * 当前显示的分类曝光: the tiles of the page shown
     */
    fun buriedPoint() {
        // Reports nothing while hidden or off screen. getOrNull and the safe cast skip a current
        // page that is absent or not a list.
        if (visibility != VISIBLE || !showInScreen()) return
        val pager = viewBinding.takeawayCategoryContent
        (pager.data.getOrNull(pager.currentItem) as? List<*>)?.forEach {
            // An element that is not a BannerBean is reported as null.
            TakeawayBuriedPointHelper.takeawayCategoryView(it as? BannerBean)
        }
    }
}
