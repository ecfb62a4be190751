/*
 * Shows a swipeable grid of category icons. setData splits the banner list into pages of PAGE_SIZE
 * items, and pageAdapter binds each page by giving its RecyclerView a SPAN_COUNT-column grid and a
 * fresh ItemAdapter that holds that page's items. ItemAdapter shows each item's image and title
 * and sends its link to BusinessHelper on tap. The whole view is hidden when there are no pages,
 * and the indicator appears only when there is more than one page.
 */
package com.dorlalio.takeaways.module.store.e_commerce.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.AdapterSuperCategoryItemBinding
import com.dorlalio.takeaways.databinding.ViewSuperCategoryBinding
import com.dorlalio.takeaways.module.common.banner.base.DorlaLioBaseBannerAdapter
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.zhpan.bannerview.BannerViewPager

/**
 * Category grid of a supermarket's home: pages of ten icons (two rows of five) that swipe, with
 * an indicator; tapping an icon follows its link.
 */
class SuperCategoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * With 10 items a page and 5 columns, a full page fills two rows; a last page of 3 items
         * fills part of one row.
         */
        private const val SPAN_COUNT = 5
        private const val PAGE_SIZE = 10
    }

    private val binding = ViewSuperCategoryBinding.inflate(LayoutInflater.from(context), this, true)

    private val pageAdapter = object : DorlaLioBaseBannerAdapter<List<BannerBean>>(R.layout.view_super_category_page) {
        override fun bindData(
            holder: com.zhpan.bannerview.BaseViewHolder<List<BannerBean>>?,
            data: List<BannerBean>?,
            position: Int,
            pageSize: Int
        ) {
            // Each bind sets a new layout manager and a new ItemAdapter, so a page view that is
            // bound again never keeps the items it showed before.
            holder?.findViewById<RecyclerView>(R.id.superCategoryPageRecycler)?.let {
                it.layoutManager = GridLayoutManager(it.context, SPAN_COUNT)
                it.adapter = ItemAdapter().apply { setList(data) }
            }
        }
    }

    private class ItemAdapter : BaseQuickAdapter<BannerBean, BaseViewHolder>(R.layout.adapter_super_category_item) {
        override fun convert(holder: BaseViewHolder, item: BannerBean) {
            val itemBinding = AdapterSuperCategoryItemBinding.bind(holder.itemView)
            itemBinding.takeawayCategoryItemImage.load(item.image?.formatCDN("!180x180.jpg"))
            itemBinding.takeawayCategoryItemTitle.text = item.getItemTitle()
            // The listener is set again on every convert, so a tap routes the link of the item
            // bound to this cell now.
            holder.itemView.setOnClickListener { BusinessHelper.dealRouteData(item.link) }
        }
    }

    init {
        orientation = VERTICAL
    }

    fun setData(dataList: List<BannerBean>?) {
        // chunked keeps the order and gives a shorter last page: 23 items make pages of 10, 10 and
        // 3; a null or empty list gives no pages.
        val pages = dataList.orEmpty().chunked(PAGE_SIZE)
        visibility = if (pages.isEmpty()) View.GONE else View.VISIBLE
        // A single page, up to 10 items, has nothing to swipe to, so the indicator is shown only
        // from two pages on.
        binding.takeawayCategoryIndicatorView.visibility = if (pages.size > 1) View.VISIBLE else View.GONE
        (binding.takeawayCategoryContent as? BannerViewPager<List<BannerBean>>)?.apply {
            // The adapter, the auto-play setting and the indicator are all set before create
            // builds the pager from pages; create still runs on an empty list, while the view is
            // gone.
            setAdapter(pageAdapter)
            setAutoPlay(false)
            setIndicatorView(binding.takeawayCategoryIndicatorView)
            create(pages)
        }
    }
}
