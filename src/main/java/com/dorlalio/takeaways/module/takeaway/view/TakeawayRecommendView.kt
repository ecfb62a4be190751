/*
 * Renders one food recommendation block from either a TakeawayRecommendBean or a homepage module
 * item. Both setData overloads go through fill, which hides the block when there are no products.
 * Products scroll horizontally; a tap records a click and opens the product's store with the
 * product id set. Exposure counting is handled by DorlaLioRecyclerViewBuriedPoint, which
 * buriedPoint starts only while the block is visible and on screen. The header's more button
 * routes to the link that fill last stored.
 */
package com.dorlalio.takeaways.module.takeaway.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.recommend.RecommendProductBean
import com.dorlalio.takeaways.bean.recommend.TakeawayRecommendBean
import com.dorlalio.takeaways.bean.store.StoreBundleData
import com.dorlalio.takeaways.databinding.ViewTakeawayRecommendBinding
import com.dorlalio.takeaways.module.buried_point.TakeawayBuriedPointHelper
import com.dorlalio.takeaways.module.buried_point.common.DorlaLioRecyclerViewBuriedPoint
import com.dorlalio.takeaways.module.buried_point.impl.RecyclerViewBuriedPointCallBack
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showInScreen
import com.dorlalio.takeaways.utils.visible

/**
 * 美食推荐：标题、"更多"和横向的推荐商品，点击商品进入门店；没有商品时隐藏
 */
open class TakeawayRecommendView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val viewBinding = ViewTakeawayRecommendBinding.inflate(LayoutInflater.from(context), this)

    private val productAdapter = object :
        DorlaLioBaseAdapter<RecommendProductBean>(R.layout.item_recycler_takeaway_recommend, null) {
        override fun convert(holder: BaseViewHolder, item: RecommendProductBean) {
            // Uses img when present and otherwise the first entry of images.
            holder.getView<ImageView>(R.id.ivPicture).load((item.img ?: item.images?.firstOrNull()).formatCDN("!240x240.jpg"))
            holder.setText(R.id.tvTitle, item.title)
            holder.setText(R.id.tvPrice, item.final_price.formatRateSymbolValue(item.currency_code))
            holder.getView<TextView>(R.id.tvOldPrice).apply {
                // The struck-through original price appears only when it is above the final price.
                // Setting the flag again on rebind has no further effect.
                visible(item.price > item.final_price)
                text = item.price.formatRateSymbolValue(item.currency_code)
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            // Null sales count as 0, which hides the sales row.
            holder.getView<View>(R.id.llSales).visible((item.sales ?: 0) > 0)
            holder.setText(R.id.tvSales, (item.sales ?: 0).toString())
            // The free-delivery tag needs a store fee of exactly 0.0; a missing store_info hides
            // it.
            holder.getView<View>(R.id.tvDeliverFree).visible(item.store_info?.delivery_final_fee == 0.0)
        }
    }

    private var recyclerViewBuriedPoint: DorlaLioRecyclerViewBuriedPoint? = null

    private var moreLink: String? = null

    init {
        orientation = VERTICAL
        // Starts hidden, so nothing shows until fill receives products.
        visibility = GONE
        productAdapter.setOnItemClickListener { _, _, position ->
            val item = productAdapter.getItem(position)
            TakeawayBuriedPointHelper.takeawayFoodRecommendClick(item)
            // The click is recorded even when there is no store id. The id in store_info takes
            // priority over the item's own store_id, and with neither present the tap opens
            // nothing.
            val storeId = item.store_info?.store_id ?: item.store_id ?: return@setOnItemClickListener
            StoreActivity.start(context, StoreBundleData(storeId).apply { product_id = item.id })
        }
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = productAdapter
            recyclerViewBuriedPoint = DorlaLioRecyclerViewBuriedPoint(this,
                object : RecyclerViewBuriedPointCallBack() {
                    override fun buriedPoint(
                        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                        position: Int,
                        view: View
                    ) {
                        // Checks that the position is inside the current list before reading the
                        // item.
                        if (position in 0 until productAdapter.itemCount) {
                            TakeawayBuriedPointHelper.takeawayFoodRecommendView(productAdapter.getItem(position))
                        }
                    }
                })
        }
        viewBinding.tvMore.setOnClickListener {
            TakeawayBuriedPointHelper.takeawayFoodRecommendMoreClick()
            // moreLink holds the link from the latest fill.
            BusinessHelper.dealRouteData(moreLink)
        }
    }

    fun setData(info: TakeawayRecommendBean?) {
        fill(info?.title, info?.link, info?.data)
    }

    /**
     * 中文版模块中的一项推荐
     */
    fun setData(item: BannerBean?) {
        fill(item?.itemTitle, item?.itemLink, item?.data)
    }

    private fun fill(title: String?, link: String?, products: List<RecommendProductBean>?) {
        if (products.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        viewBinding.tvTitle.text = title
        moreLink = link
        // The more button is shown only for a non-empty link, while the title is set even when it
        // is null.
        viewBinding.tvMore.visible(!link.isNullOrEmpty())
        productAdapter.setList(products)
    }

    open fun buriedPoint() {
        if (visibility == VISIBLE && showInScreen()) {
            recyclerViewBuriedPoint?.startRecordViewCount()
        }
    }
}
