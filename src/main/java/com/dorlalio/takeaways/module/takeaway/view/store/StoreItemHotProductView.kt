/*
 * Renders a store's products as a horizontally scrolling row of cards, each showing an image, a
 * title and a price, and opens StoreActivity when a card is tapped. refresh() first hands the
 * inner adapter the store and the entry source, then the product list. notifyCurrencyChange()
 * sends a "Refresh_Price" payload to every row, so that only the price text is rebuilt through the
 * payload overload of convert. dispatchTouchEvent decides during each gesture whether the parent
 * may take the touch, so this row can scroll sideways inside a vertically scrolling parent.
 */
package com.dorlalio.takeaways.module.takeaway.view.store

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreBundleData
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.widget.SlantedTextView
import kotlin.math.abs

class StoreItemHotProductView : RecyclerView {
    private var startX = 0
    private var startY = 0

    private val activeGoodsAdapter: ActiveGoodsAdapter by lazy {
        ActiveGoodsAdapter(null)
    }

    constructor(context: Context) : super(context) {
        initActiveGoodsRecyclerView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initActiveGoodsRecyclerView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initActiveGoodsRecyclerView()
    }

    /**
     * The parent is blocked from intercepting on down and released on up or cancel. On move it
     * stays blocked only while this list can still scroll in the finger's direction along the
     * dominant axis. For example, with startX 300 and endX 200, the direction passed is +100,
     * which asks whether the list can scroll further toward its end; at the last card this is
     * false, so the parent may take over.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                val disX = abs(endX - startX)
                val disY = abs(endY - startY)
                // When both distances are equal, the vertical branch is used.
                if (disX > disY) {
                    parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(startX - endX))
                } else {
                    parent.requestDisallowInterceptTouchEvent(canScrollVertically(startY - endY))
                }
            }
            MotionEvent.ACTION_CANCEL , MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun initActiveGoodsRecyclerView() {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Every card except the last gets an 8dp right gap, so with 5 items only positions
                // 0 to 3 are spaced.
                if (position < activeGoodsAdapter.itemCount - 1) {
                    outRect.right = dp(8F)
                }

                if (isZh) {
                    outRect.top = dp(8F)
                }
            }
        })

        adapter = activeGoodsAdapter
    }

    /**
     * The store and from are set before the list, so rows bound from the new data read the
     * matching store.
     */
    fun refresh(store: Store?, from: Int, list: List<Product>?) {
        activeGoodsAdapter.setStore(store, from)
        activeGoodsAdapter.setList(list)
    }

    fun notifyCurrencyChange() {
        activeGoodsAdapter.notifyCurrencyChange()
    }

    inner class ActiveGoodsAdapter(dataList: MutableList<Product>?) :
        BaseQuickAdapter<Product, BaseViewHolder>(
            R.layout.item_recycler_campaigns_product,
            dataList
        ) {
        private var store: Store? = null
        /**
         * Only the value 2 changes what a card tap does; any other value opens the store without a
         * product.
         */
        private var from = 1

        fun setStore(store: Store?,from: Int){
            this.store = store
            this.from = from
        }

        /**
         * One payload notification is sent per index, so 3 items give calls for 0, 1 and 2. These
         * route to the payload convert instead of a full rebind.
         */
        fun notifyCurrencyChange(){
            data?.let {
                for (i in it.indices) {
                    notifyItemChanged(i, "Refresh_Price")
                }
            }
        }

        override fun convert(holder: BaseViewHolder, item: Product) {
            val productImg: ImageView? = holder.getViewOrNull(R.id.shopItemActiveGoodsImg)
            // The CDN size suffix depends on isZh and is passed to formatCDN.
            val size = if (isZh) {
                "!112x112.jpg"
            } else {
                "!164x164.jpg"
            }
            val imgPath = item.productImage.formatCDN(size)
            productImg?.load(imgPath)

            // 标签
            val tagImg: ImageView? = holder.getViewOrNull(R.id.shopItemActiveGoodsTagImage)
            val tagTip: SlantedTextView? = holder.getViewOrNull(R.id.shopItemActiveGoodsTagTitle)
            // The tag views are hidden on every bind, so recycled rows never keep a visible tag.
            tagImg?.visibility = View.GONE
            tagTip?.visibility = View.GONE
            refreshPriceRelevant(holder, item)
            holder.getViewOrNull<TextView>(R.id.shopItemActiveGoodsTitle)?.text = item.title
            holder.itemView.setOnClickListener {
                // With from 2, the bundle carries the product id, and nothing opens when the store
                // or its store_id is null.
                if (from == 2) {
                    store?.store_id?.let { it1 -> StoreBundleData(it1).setProductId(item.id) }?.let { it2 ->
                        StoreActivity.start(context, it2)
                    }
                }else{
                    StoreBundleData(store!!.store_id).let { it2 ->
                        StoreActivity.start(context, it2)
                    }
                }
            }
        }

        /**
         * Payloads other than "Refresh_Price" are ignored here, and the image and title keep their
         * earlier binding.
         */
        override fun convert(holder: BaseViewHolder, item: Product, payloads: List<Any>) {
            payloads.forEach {
                if (it == "Refresh_Price"){
                    refreshPriceRelevant(holder, item)
                }
            }
        }

        private fun refreshPriceRelevant(holder: BaseViewHolder, item: Product) {
            val priceText: TextView? = holder.getViewOrNull(R.id.shopItemActiveGoodsPrice)
            // The store's currency takes precedence over the product's own currency_code.
            val currencyCode = store?.currency_code ?: item.currency_code
            priceText?.text = item.final_price.formatRateSymbolValue(currencyCode)
        }
    }
}
