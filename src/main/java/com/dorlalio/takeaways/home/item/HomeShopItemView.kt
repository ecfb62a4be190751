/*
 * Renders one shop card on the home list as a padded vertical LinearLayout. init inflates the card
 * layout into this view and binds its children, and setData then fills them from a WaimaiEntity:
 * the cart badge, the logo, the closed overlay, one tag, the child view, and a horizontal list of
 * products. Widths are worked out from realWidth, which callers set before setData. Tapping a
 * product opens SuperStoreActivity or ShopActivity for the shop, and `from` decides whether the
 * product id goes along.
 */
package com.dorlalio.takeaways.home.item

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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

class HomeShopItemView : LinearLayout {

    lateinit var homeShopItemChildView: HomeShopItemChildView

    lateinit var shopImage: ImageView
    lateinit var shopCloseBg: TextView
    lateinit var newShopLogo: TextView

    lateinit var shopCartNum: TextView

    var homeShopItemActiveLayout: HomeShopItemActiveLayout? = null
    var llVat: LinearLayout? = null
    var shopName: TextView? = null

    var activeGoodsRecyclerView: RecyclerView? = null
    var waimaiEntity: ShopItems.WaimaiEntity? = null

    /**
     * Passed to ActiveGoodsAdapter; only the value 2 makes a product tap forward the product id.
     */
    var from = 1
    /**
     * Full card width in pixels that all width sums start from; 0 means unknown, and countSpace
     * then falls back to measuredWidth.
     */
    var realWidth = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = LinearLayout.VERTICAL
        setBackgroundResource(R.drawable.bg_radius_white)

        val padding =
            context.resources.getDimensionPixelOffset(R.dimen.dp_10)
        setPadding(padding, padding, padding, padding)
        // Because this view is passed as the root, the layout's children are attached here, so the
        // findViewById calls below find them.
        inflate(getContext(), R.layout.layout_home_shop_item, this)

        homeShopItemChildView = findViewById(R.id.shop_item_v_child)

        shopImage = findViewById(R.id.shop_item_iv_img)
        shopCloseBg = findViewById(R.id.shop_item_tv_close)
        newShopLogo = findViewById(R.id.shop_item_tv_new)
        shopCartNum = findViewById(R.id.shop_item_tv_num)

        activeGoodsRecyclerView = findViewById(R.id.shop_item_rv_active_goods)

        clipChildren = true
    }

    fun setData(itemData: ShopItems.WaimaiEntity?) {
        waimaiEntity = itemData

        waimaiEntity?.run {
            // Number of cart items stored for this shop; 0 hides the badge, and any other value is
            // shown as text.
            val shopCartCommCount = SaveCommodityUtils.getShopCartCommCount(itemData!!.shop_id)
            if (shopCartCommCount == 0) {
                shopCartNum.visibility = View.GONE
            } else {
                shopCartNum.visibility = View.VISIBLE
                shopCartNum.text = shopCartCommCount.toString()
            }

            Utils.LoadStrPicture(
                context,
                ImageLoaderUtils.imageUriTransform(waimaiEntity!!.logo, 160, 160),
                shopImage
            )
            // The shop counts as open only when both status strings equal "1"; any other value,
            // null included, shows the closed overlay.
            if ("1" == itemData!!.yysj_status && "1" == itemData.yy_status) {
                shopCloseBg.visibility = View.GONE
            } else {
                shopCloseBg.visibility = View.VISIBLE
            }
            // Hidden first so that a shop with none of the three flags ends with no tag, even if
            // an earlier setData call showed one. Only the first true flag is shown, in the order
            // new, brand, selective.
            newShopLogo.visibility = View.GONE
            if ("1" == itemData.is_new) {
                newShopLogo.setBackgroundResource(R.drawable.shop_item_new_bg)
                newShopLogo.visibility = View.VISIBLE
                newShopLogo.text = context.getString(R.string.新店)
            } else if ("1" == itemData.is_brand) {
                newShopLogo.setBackgroundResource(R.drawable.shop_item_brand_bg)
                newShopLogo.visibility = View.VISIBLE
                newShopLogo.text = context.getString(R.string.品牌)
            } else if ("1" == itemData.is_selective) {
                newShopLogo.setBackgroundResource(R.drawable.shop_item_selective_bg)
                newShopLogo.visibility = View.VISIBLE
                newShopLogo.text = context.getString(R.string.high_quality)
            }

            //活动
            var hasActivity = false
            if (huodong != null && !huodong.isEmpty()) {
                hasActivity = true
            }

            var hasProduct = false
            if (products != null && !products.isEmpty()) {
                hasProduct = true
            }

            // Width left for the child view after the two side margins, the logo and 15.5dp. With
            // realWidth 1080, a margin of 30, a logo of 240 and 15.5dp as 46px, the result is 1080
            // - 60 - 240 - 46 = 734.
            val maxWidth =
                realWidth - context.resources.getDimensionPixelOffset(R.dimen.home_shop_item_margin) * 2 -
                        context.resources.getDimensionPixelOffset(R.dimen.home_shop_item_img_size) -
                        Utils.dip2px(context, 15.5f)
            homeShopItemChildView.setData(itemData, maxWidth)
            //有活动商品
            val linearLayoutManager = LinearLayoutManager(
                activeGoodsRecyclerView!!.context,
                RecyclerView.HORIZONTAL, false
            )
            activeGoodsRecyclerView!!.layoutManager = linearLayoutManager

            val adapter = ActiveGoodsAdapter(itemData, products, from)

            // Removes the decoration added by an earlier setData so that left offsets do not
            // stack. Only index 0 is removed, which matches the single decoration added below.
            if (activeGoodsRecyclerView!!.itemDecorationCount > 0) {
                activeGoodsRecyclerView!!.removeItemDecorationAt(0)
            }

            activeGoodsRecyclerView!!.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The first product gets no left gap. Every other product gets the gap that
                    // lets four product cells span the row.
                    outRect.left = if (parent.getChildAdapterPosition(view) == 0) 0 else countSpace(4)
                }

            })
            activeGoodsRecyclerView!!.adapter = adapter



            // The list is hidden when products is null or empty. The adapter above is still
            // attached in that case.
            if (products.isNullOrEmpty()) {
                activeGoodsRecyclerView!!.visibility = View.GONE
            } else {
                activeGoodsRecyclerView!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Binds each product's photo and price, and opens the owning shop on tap; itemData is the shop
     * that owns every row.
     */
    class ActiveGoodsAdapter(
        var itemData: ShopItems.WaimaiEntity,
        dataList: List<ShopItems.ProductsEntity>?,
        var from: Int = 1
    ) :
        BaseQuickAdapter<ShopItems.ProductsEntity, BaseViewHolder>(
            R.layout.item_home_shop_item_active_goods,
            dataList
        ) {

        override fun convert(helper: BaseViewHolder, item: ShopItems.ProductsEntity?) {
            item?.run {
                val ivImg = helper.getView<ImageView>(R.id.shop_item_active_goods_iv_img)
                val tvPrice = helper.getView<TextView>(R.id.shop_item_active_goods_tv_price)
                Utils.LoadStrPicture(mContext, "" + item.photo, ivImg)

                tvPrice.text = NumberFormatUtils.getInstance().format(item!!.price.toDouble())
                helper.itemView.setOnClickListener {
                    // Taps that come too quickly after a previous one are ignored, so one tap
                    // cannot open the screen twice.
                    if (!Utils.isFastDoubleClick()) {
                        //我要链接到去商家详情页
                        var productId = if (from == 2) item?.product_id else null

                        // Shops with haveSuper() open SuperStoreActivity, passing the shop id and
                        // the optional product id. All other shops open ShopActivity with the shop
                        // id under "TYPE".
                        if (itemData.haveSuper()) {
                            SuperStoreActivity.start(
                                mContext,
                                itemData.shop_id,
                                null,
                                null,
                                productId
                            )

                        } else {
                            val intent = Intent(mContext, ShopActivity::class.java)
                            intent.putExtra("TYPE", itemData.shop_id)

                            // The product id is added only when from is 2; otherwise ShopActivity
                            // gets just the shop id.
                            if (productId != null) {
                                intent.putExtra("PRODUCT_ID", productId)
                            }
                            mContext.startActivity(intent)
                        }
                    }

                }
            }

        }
    }

    /**
     * Sets the active layout's width when realWidth is known: the card width minus this view's
     * padding, the home side margins, the logo and 14dp. It then returns the active layout's
     * result for huodong, or false when no entity has been set.
     */
    private fun setActiveItems(): Boolean {
        waimaiEntity?.run {
            if (realWidth > 0) {
                val maxWidth =
                    realWidth - paddingStart - paddingEnd -
                            context.resources.getDimensionPixelOffset(R.dimen.home_layout_margin_left) -
                            context.resources.getDimensionPixelOffset(R.dimen.home_layout_margin_right) -
                            context.resources.getDimensionPixelOffset(R.dimen.home_shop_item_img_size) -
                            Utils.dip2px(context, 14f)
                homeShopItemActiveLayout!!.setActiveLayoutWidth(maxWidth)
            }
            return homeShopItemActiveLayout!!.setActiveItems(this.huodong)
        }
        return false
    }

    /**
     * Width allowed for the shop name, starting from realWidth or else measuredWidth. When both
     * are 0 it returns 160dp. Otherwise it subtracts the logo, two logo margins, the VAT width and
     * 44dp in total.
     */
    private fun countShopNameMaxWidth(): Int {
        var maxWidth = 0
        if (realWidth > 0)
            maxWidth = realWidth
        else
            maxWidth = measuredWidth
        if (maxWidth == 0) {
            return Utils.dip2px(context, 160f)
        }
        maxWidth -= (paddingStart - paddingEnd)
        maxWidth -= context.resources.getDimensionPixelOffset(R.dimen.home_shop_item_img_size)
        maxWidth -= context.resources.getDimensionPixelOffset(R.dimen.home_shop_item_img_margin_left) * 2
        maxWidth -= context.resources.getDimensionPixelOffset(R.dimen.home_shop_item_vat_width)
        maxWidth -= Utils.dip2px(context, 14f)
        maxWidth -= Utils.dip2px(context, 30f)
        return maxWidth
    }

    /**
     * Gap between num product cells. Free width is the card width minus the padding, 4dp on each
     * side and num cell widths, split across the num - 1 gaps. With width 1000, padding of 30
     * each, 4dp as 12px and cells of 200, num 4 gives (1000 - 30 - 24 - 30 - 800) / 3 = 38.
     */
    private fun countSpace(num: Int): Int {
        var maxWidth = 0
        if (realWidth > 0)
            maxWidth = realWidth
        else
            maxWidth = measuredWidth
        // With no width known yet, 26dp is used as the base, so the result is usually negative and
        // the cells overlap instead of spreading out.
        if (maxWidth <= 0) {
            maxWidth = Utils.dip2px(context, 26f)
        }
        maxWidth -= paddingStart
        maxWidth -= Utils.dip2px(context, 4f) * 2
        maxWidth -= paddingEnd
        maxWidth -= context.resources.getDimensionPixelOffset(R.dimen.home_shop_item_active_goods_size) * num
        return ((maxWidth) / (num - 1).toFloat()).toInt()
    }
}
