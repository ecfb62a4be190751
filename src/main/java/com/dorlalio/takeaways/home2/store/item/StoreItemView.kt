/*
 * Binds one shop entry from ShopItems into an inflated card: images, open or closed badge, cart
 * count, one shop tag, an info row, up to two promotion titles and a horizontal strip of products.
 * The public field from is read by StoreHelper to decide whether the logo and the product strip
 * show, and it is copied into the inner adapter on every refresh. Every constructor inflates the
 * layout before wiring the RecyclerView, so the child views exist by then. The adapter opens
 * either SuperStoreActivity or ShopActivity when a product is tapped.
 */
package com.dorlalio.takeaways.home2.store.item

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorlalio.common.model.ShopItems
import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.common.utils.SaveCommodityUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.ShopActivity
import com.dorlalio.takeaways.activity.SuperStoreActivity
import com.dorlalio.takeaways.home2.store.StoreHelper
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.view.SlantedTextView
import com.makeramen.roundedimageview.RoundedImageView

//主页店铺列表 Item 封装为一个独立的View
@SuppressLint("SetTextI18n")
class StoreItemView : ConstraintLayout {

    /**
     * The background is set and the layout inflated before initActiveGoodsRecyclerView, because
     * that method looks up shopItemActiveGoods among the inflated children.
     */
    constructor(context: Context) : super(context) {
        setBackgroundResource(R.drawable.bg_8_white)
        View.inflate(context, R.layout.view_store_item, this)
        initActiveGoodsRecyclerView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundResource(R.drawable.bg_8_white)
        View.inflate(context, R.layout.view_store_item, this)
        initActiveGoodsRecyclerView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setBackgroundResource(R.drawable.bg_8_white)
        View.inflate(context, R.layout.view_store_item, this)
        initActiveGoodsRecyclerView()
    }

    /**
     * Passed to StoreHelper and to the adapter. In the adapter, the value 2 is the only one that
     * makes a click forward the product id.
     */
    var from = 1
    /**
     * Built on first access, which happens inside the constructor when initActiveGoodsRecyclerView
     * attaches it to the list.
     */
    private val activeGoodsAdapter: ActiveGoodsAdapter by lazy {
        ActiveGoodsAdapter(null)
    }

    /**
     * When shopItems or its waimai is null, nothing is touched and the card keeps whatever it
     * showed before. Each optional section is reset to GONE before it is re-shown, so a reused
     * view does not carry state over from an earlier shop.
     */
    fun refresh(shopItems: ShopItems?, position: Int) {
        shopItems?.waimai?.let { itemData ->
            val shopBanner = findViewById<RoundedImageView>(R.id.shopItemImg)
            context?.apply {
                // Chinese locales load the logo at 160x160. Other locales load main_pic at 768x360
                // into the same banner view.
                if (isZh()) {
                    val path =
                        ImageLoaderUtils.imageUriTransform(itemData.logo, 160, 160)
                    Utils.LoadStrPicture(this, path, shopBanner)
                }
                else {
                    val path =
                        ImageLoaderUtils.imageUriTransform(itemData.main_pic, 768, 360)
                    Utils.LoadStrPicture(this, path, shopBanner)
                }
            }

            //店铺Logo
            findViewById<RoundedImageView>(R.id.shopItemLogo)?.let {
                // The logo is always loaded, even when it is hidden by from.
                it.visibility = when {
                    StoreHelper.isShowStoreLogo(from) -> View.VISIBLE
                    else -> View.GONE
                }
                context?.apply {
                    val path =
                        ImageLoaderUtils.imageUriTransform(itemData.logo, 160, 160)
                    Utils.LoadStrPicture(this, path, it)
                }
            }

            //街区闭店用
            findViewById<TextView>(R.id.shopItemClosedStatus).visibility =
                if ("1" == itemData.yysj_status && "1" == itemData.yy_status) GONE else VISIBLE

            //购物车数量
            val cartCommCount = SaveCommodityUtils.getShopCartCommCount(itemData.shop_id)
            findViewById<TextView>(R.id.shopItemCartNum)?.let {
                // A count of 0 or less hides the badge, but its text is still set.
                it.visibility = if (cartCommCount > 0) VISIBLE else GONE
                it.text = cartCommCount.toString()
            }

            //店铺 标签
            findViewById<LinearLayout>(R.id.shopItemTagLayout).visibility = GONE
            // Only one tag shows, with priority new, then brand, then selective. For example,
            // is_new "1" with is_brand "1" shows the new-shop tag.
            if ("1" == itemData.is_new) {
                findViewById<LinearLayout>(R.id.shopItemTagLayout).visibility = VISIBLE
                findViewById<TextView>(R.id.shopItemTag).setBackgroundResource(R.drawable.shop_item_new_bg)
                findViewById<TextView>(R.id.shopItemTag).setText(R.string.新店)
            } else if ("1" == itemData.is_brand) {
                findViewById<LinearLayout>(R.id.shopItemTagLayout).visibility = VISIBLE
                findViewById<TextView>(R.id.shopItemTag).setBackgroundResource(R.drawable.shop_item_brand_bg)
                findViewById<TextView>(R.id.shopItemTag).setText(R.string.品牌)
            } else if ("1" == itemData.is_selective) {
                findViewById<LinearLayout>(R.id.shopItemTagLayout).visibility = VISIBLE
                findViewById<TextView>(R.id.shopItemTag).setBackgroundResource(R.drawable.shop_item_selective_bg)
                findViewById<TextView>(R.id.shopItemTag).setText(R.string.high_quality)
            }

            //店铺 信息基本信息（时间 | 配送 | 店铺 | 营业 | 其他）
            findViewById<StoreItemInfoView>(R.id.shopItemInfo).refresh(shopItems, position)

            //基本信息 下方的 横线
            val hasDiscount = !itemData.huodong.isNullOrEmpty()
            val isZh = isZh()
            val hasSalesGoods = !itemData.products.isNullOrEmpty()
            findViewById<View>(R.id.shopItemLine).run {
                visibility = when {
                    // The divider shows when there are promotions or products, and always outside
                    // Chinese locales. It hides only for a Chinese locale with both lists empty.
                    hasDiscount || hasSalesGoods || !isZh -> VISIBLE
                    else -> GONE
                }
            }

            // 热卖商品 子布局
            findViewById<RecyclerView>(R.id.shopItemActiveGoods).visibility = GONE
            // The products are loaded even when the strip stays hidden, so the adapter always
            // matches the current shop.
            activeGoodsAdapter.setNewData(itemData.products)
            activeGoodsAdapter.setItemDataFrom(itemData, from)
            activeGoodsAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    Intent(context, ShopActivity::class.java).let {
                        // This listener sends PRODUCT_WEBVIEW_ID, while the per-row click set in
                        // convert sends PRODUCT_ID.
                        it.putExtra("TYPE", itemData.shop_id)
                        activeGoodsAdapter.getItem(position)?.product_id?.let { productId -> it.putExtra("PRODUCT_WEBVIEW_ID", productId) }
                        context.startActivity(it)
                    }
                }
            }
            if (StoreHelper.isShowHotProduct(from)) {
                findViewById<RecyclerView>(R.id.shopItemActiveGoods).visibility = VISIBLE
            }
            //店铺 最受欢迎活动（最多显示2个）
            findViewById<TextView>(R.id.shopItemHotActive1)?.visibility = GONE
            findViewById<TextView>(R.id.shopItemHotActive2)?.visibility = GONE

            // Index 0 fills the first promotion label and index 1 the second. Any further entries
            // are ignored.
            itemData.getHotHuodong(isZh)?.forEachIndexed { index, title ->
                if (index == 0) {
                    findViewById<TextView>(R.id.shopItemHotActive1)?.let {
                        it.visibility = VISIBLE
                        it.text = title.title
                    }
                }
                if (index == 1) {
                    findViewById<TextView>(R.id.shopItemHotActive2)?.let {
                        it.visibility = VISIBLE
                        it.text = title.title
                    }
                }
            }
            findViewById<StoreItemActiveLayout>(R.id.shopItemActiveLayout)?.refresh(itemData, position)
        }
    }

    private fun initActiveGoodsRecyclerView() {
        findViewById<RecyclerView>(R.id.shopItemActiveGoods).run {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val childPosition = parent.getChildAdapterPosition(view)
                    // Every item except the last gets an 8dp right gap. With 3 products, positions
                    // 0 and 1 get the gap and position 2 gets none.
                    if (childPosition >= activeGoodsAdapter.itemCount - 1) {
                        return
                    }
                    outRect.right = 8f.dp()
                }
            })
            adapter = activeGoodsAdapter
        }
    }

    //==== Adapter ====
    inner class ActiveGoodsAdapter(dataList: MutableList<ShopItems.ProductsEntity>?) : BaseQuickAdapter<ShopItems.ProductsEntity, BaseViewHolder>(R.layout.item_recycler_campaigns_product, dataList) {
        /**
         * Overwritten by setItemDataFrom on each refresh of the outer view, so clicks use the shop
         * that is currently bound.
         */
        var itemData: ShopItems.WaimaiEntity? = null
        var from = 1

        fun setItemDataFrom(
            itemData: ShopItems.WaimaiEntity,
            from: Int
        ) {
            this.itemData = itemData
            this.from = from
        }

        override fun convert(holder: BaseViewHolder, item: ShopItems.ProductsEntity) {
            holder.getView<ImageView>(R.id.shopItemActiveGoodsImg)?.let { Utils.LoadStrPicture(mContext, item.photo.toString() + "", it) }
            // adapterPosition decides the badge. Even positions 0, 2, 4 show the tag image and
            // slanted title, and odd positions hide them.
            val layoutPosition = holder.adapterPosition
            val shopItemActiveGoodsTagImage = holder.getView<ImageView>(R.id.shopItemActiveGoodsTagImage)
            val shopItemActiveGoodsTagTitle = holder.getView<SlantedTextView>(R.id.shopItemActiveGoodsTagTitle)
            if (layoutPosition % 2 == 0) {
                shopItemActiveGoodsTagImage?.visibility = View.VISIBLE
                shopItemActiveGoodsTagTitle?.visibility = View.VISIBLE
            } else {
                shopItemActiveGoodsTagImage?.visibility = View.GONE
                shopItemActiveGoodsTagTitle?.visibility = View.GONE
            }

            holder.getView<TextView>(R.id.shopItemActiveGoodsPrice)?.run {
                text = NumberFormatUtils.getInstance().format(item.price.toDouble())
            }

            holder.getView<TextView>(R.id.shopItemActiveGoodsTitle)?.apply {
                text = item.title
            }

            holder.itemView.setOnClickListener {
                // Taps that isFastDoubleClick reports as too close together are dropped, so a
                // double tap does not open two screens.
                if (!Utils.isFastDoubleClick()) {
                    // The product id is forwarded only when from is 2. Otherwise it is null and
                    // the shop opens without jumping to a product.
                    val productId = item.product_id.takeIf { from == 2 }
                    // 超级店铺
                    if (itemData?.haveSuper() == true) {
                        // shop_id is force-unwrapped, so a null itemData or shop id throws here.
                        // The same holds for the ShopActivity branch below.
                        SuperStoreActivity.start(mContext, itemData?.shop_id!!, null, null, productId)
                    } else {
                        Intent(mContext, ShopActivity::class.java).let {
                            it.putExtra("TYPE", itemData?.shop_id!!)
                            productId?.let { id -> it.putExtra("PRODUCT_ID", id) }
                            mContext.startActivity(it)
                        }
                    }
                }
            }
        }
    }
}
