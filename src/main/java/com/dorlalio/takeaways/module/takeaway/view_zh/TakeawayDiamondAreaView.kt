/*
 * Shows the homepage category entries in pages of up to ten, each page a five-column grid built in
 * code. initData splits the module's items into pages and refreshes the page adapter, which gives
 * every bound page a new TakeawayCategoryItemAdapter. setChangeImageSizeForOneRow has to be called
 * before initData, since it does not refresh pages that are already bound.
 */
package com.dorlalio.takeaways.module.takeaway.view_zh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.databinding.ViewTakeawayDiamondAreaBinding
import com.dorlalio.takeaways.module.buried_point.TakeawayBuriedPointHelper
import com.dorlalio.takeaways.module.takeaway.view_zh.adapter.TakeawayCategoryItemAdapter
import com.dorlalio.takeaways.utils.showInScreen
import com.dorlalio.takeaways.utils.visible

/**
 * 外卖类目（金刚区）：每页两行五列，超过一页时左右滑动；没有数据时隐藏
 */
class TakeawayDiamondAreaView : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val viewBinding = ViewTakeawayDiamondAreaBinding.inflate(LayoutInflater.from(context), this)

    // 只有一行时（第一页不超过一行）按数量改变图片尺寸
    private var changeImageSizeForOneRow = false

    /**
     * Shared by initData, the page adapter and buriedPoint; it stays empty until initData receives
     * items.
     */
    private var pages: List<List<BannerBean>> = emptyList()

    private val pageAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each page is a RecyclerView that fills the page it sits on.
            val recyclerView = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutManager = GridLayoutManager(parent.context, COLUMNS)
            }
            return object : RecyclerView.ViewHolder(recyclerView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val page = pages[position]
            (holder.itemView as RecyclerView).adapter = TakeawayCategoryItemAdapter().apply {
                // The one-row flag reaches the item adapter only when it is set and there is a
                // single page of at most five items. For example, 4 items with the flag give true,
                // while 12 items give two pages and false.
                initParams(changeImageSizeForOneRow && pages.size == 1 && page.size <= COLUMNS, position, COLUMNS, true)
                setList(page)
            }
        }

        override fun getItemCount(): Int = pages.size
    }

    init {
        viewBinding.takeawayCategoryContent.adapter = pageAdapter
    }

    fun setChangeImageSizeForOneRow(change: Boolean) {
        changeImageSizeForOneRow = change
    }

    fun initData(moduleInfoBean: ModuleInfoBean?) {
        val items = moduleInfoBean?.items
        if (items.isNullOrEmpty()) {
            // Clearing the pages and notifying removes the old pages before the view is hidden.
            pages = emptyList()
            pageAdapter.notifyDataSetChanged()
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // COLUMNS * 2 gives ten items per page, so 12 items become pages of 10 and 2 and the
        // indicator is shown.
        pages = items.chunked(COLUMNS * 2)
        viewBinding.takeawayCategoryIndicatorView.visible(pages.size > 1)
        pageAdapter.notifyDataSetChanged()
    }

    fun buriedPoint() {
        if (visibility != VISIBLE || !showInScreen()) return
        // getOrNull skips reporting when the current item has no page.
        pages.getOrNull(viewBinding.takeawayCategoryContent.currentItem)?.forEach {
            TakeawayBuriedPointHelper.takeawayCategoryView(it)
        }
    }

    companion object {
        private const val COLUMNS = 5
    }
}
