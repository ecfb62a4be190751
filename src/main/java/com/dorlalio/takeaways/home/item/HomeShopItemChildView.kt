/*
 * Displays one shop's summary row on the home list: name, VAT badge, rating, sales, distance,
 * delivery time, delivery fee with an optional crossed-out original fee, and a row of activity
 * items. Each constructor inflates the same layout into this view and looks up the child views
 * once. setData then fills every field from one entity, sizes and fills the activity row through
 * HomeShopItemActiveLayout, and adjusts its own top margin. The nested adapter binds product photo
 * and price cells and opens ShopActivity for the shop id it holds.
 */
package com.dorlalio.takeaways.home.item

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorlalio.common.model.ShopItems
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.common.utils.ParseUtil
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.ShopActivity

/**
 *  首页 商家展示item的子布局
 */
class HomeShopItemChildView : ConstraintLayout {


    /**
     * Set by setData. setActiveItems reads its huodong list from here, so setData must run before
     * it.
     */
    var waimaiEntity: ShopItems.WaimaiEntity? = null //设置首页item数据

    var shopName: TextView? = null //设置商家名字

    var llVat: LinearLayout? = null  //设置vat
    var tvEvaluate: TextView? = null //设置评价
    var tvSaleNum: TextView? = null  //设置销量
    var tvPos: TextView? = null //设置 距离
    var tvFree: TextView? = null //设置配送费
    var tvFreeOrigin: TextView? = null // 配送费原价
    var tvTime: TextView? = null //配送时长 (分钟)
    /**
     * Stays 0 until setData stores a width. setActiveItems skips resizing the activity row at 0,
     * and countSpace falls back to measuredWidth and then to 26dp.
     */
    var realWidth = 0 //父布局的 item 的 view 的宽度,用于子部局平均分割数据空间.
    var homeShopItemActiveLayout: HomeShopItemActiveLayout? = null
    var vLine: View? = null //分割线

    constructor(context: Context) : super(context) {
        inflate(
            context,
            R.layout.layout_home_item_child,
            this
        )
        shopName = findViewById(R.id.shop_item_tv_name)
        llVat = findViewById(R.id.shop_item_ll_added_vat)
        tvEvaluate = findViewById(R.id.shop_item_tv_evaluate)
        tvSaleNum = findViewById(R.id.shop_item_tv_sale_num_value)
        tvPos = findViewById(R.id.shop_item_tv_pos)
        tvFree = findViewById(R.id.shop_item_tv_free)
        tvFree = findViewById(R.id.shop_item_tv_free)
        tvFreeOrigin = findViewById(R.id.shop_item_tv_origin_free)
        tvTime = findViewById(R.id.shop_item_tv_time)
        homeShopItemActiveLayout = findViewById(R.id.shop_item_layout_active)
        vLine = findViewById(R.id.shop_item_v_line)
        // Assigning the flags replaces all other paint flags with strike-through only, so the
        // original fee is drawn crossed out.
        tvFreeOrigin!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(
            context,
            R.layout.layout_home_item_child,
            this
        )
        shopName = findViewById(R.id.shop_item_tv_name)
        llVat = findViewById(R.id.shop_item_ll_added_vat)
        tvEvaluate = findViewById(R.id.shop_item_tv_evaluate)
        tvSaleNum = findViewById(R.id.shop_item_tv_sale_num_value)
        tvPos = findViewById(R.id.shop_item_tv_pos)
        tvFree = findViewById(R.id.shop_item_tv_free)
        tvFree = findViewById(R.id.shop_item_tv_free)
        tvFreeOrigin = findViewById(R.id.shop_item_tv_origin_free)
        tvTime = findViewById(R.id.shop_item_tv_time)
        homeShopItemActiveLayout = findViewById(R.id.shop_item_layout_active)
        vLine = findViewById(R.id.shop_item_v_line)
        tvFreeOrigin!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.layout_home_item_child, this)
        shopName = findViewById(R.id.shop_item_tv_name)
        llVat = findViewById(R.id.shop_item_ll_added_vat)
        tvEvaluate = findViewById(R.id.shop_item_tv_evaluate)
        tvSaleNum = findViewById(R.id.shop_item_tv_sale_num_value)
        tvPos = findViewById(R.id.shop_item_tv_pos)
        tvFree = findViewById(R.id.shop_item_tv_free)
        tvFree = findViewById(R.id.shop_item_tv_free)
        tvFreeOrigin = findViewById(R.id.shop_item_tv_origin_free)
        tvTime = findViewById(R.id.shop_item_tv_time)
        homeShopItemActiveLayout = findViewById(R.id.shop_item_layout_active)
        vLine = findViewById(R.id.shop_item_v_line)
        tvFreeOrigin!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }


    /**
     * Returns false on null input without touching any view. Otherwise it returns whether the shop
     * has activity entries. The view must already carry MarginLayoutParams, or the cast below
     * throws.
     */
    fun setData(itemData: ShopItems.WaimaiEntity?, realWidth: Int): Boolean {
        if (itemData == null) return false
        waimaiEntity = itemData
        this.realWidth = realWidth
        shopName!!.text = itemData.title

        val showVat = ParseUtil.showVatView(waimaiEntity!!.vat)
        llVat!!.visibility = if (showVat) View.VISIBLE else View.GONE
        tvEvaluate!!.text = itemData.formatAvgScore()
        tvSaleNum!!.text = itemData.orders
        tvTime!!.text = (itemData.pei_time
                + context.resources.getString(R.string.分钟))
        tvPos!!.text = itemData.juli_label
        val string = itemData.freight
        val freight = if (string.isNullOrEmpty()) "0" else itemData.freight
        tvFree!!.text = NumberFormatUtils.getPercentNum(freight, 2)
        tvFreeOrigin!!.visibility = View.GONE
        val oldFreight = itemData.old_freight
        if (oldFreight.isNotEmpty()) {
            // 原价高于当前配送费时显示划线原价
            if (waimaiEntity!!.old_freight.toDouble() > freight
                    .toDouble()
            ) {
                tvFreeOrigin!!.visibility = View.VISIBLE
                tvFreeOrigin!!.text = NumberFormatUtils.getInstance()
                    .format(waimaiEntity!!.old_freight.toDouble())
            }
        }
        // True only for a non-null, non-empty huodong list. The same flag controls the divider,
        // the margin and the return value.
        val active =
            waimaiEntity?.huodong != null && !waimaiEntity?.huodong.isNullOrEmpty()
        LogUtils.d("HomeFragment -- ${waimaiEntity?.title} = ${waimaiEntity?.huodong?.size}")
        // Must follow the realWidth assignment above, because setActiveItems derives the activity
        // row width from it.
        setActiveItems()
        vLine!!.visibility = if (active) View.VISIBLE else View.GONE
        val isShowAdapter =
            !itemData.products.isNullOrEmpty()
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // Shops without activities get a 15dp top margin, and those with activities get 5dp.
        // setLayoutParams applies the change and requests a new layout.
        if (!active) {
            layoutParams.topMargin = Utils.dip2px(context, 15f)
        } else {
            layoutParams.topMargin = Utils.dip2px(context, 5f)
        }
        setLayoutParams(layoutParams)
        return active
    }


    /**
     * Sets the row width before handing over the items, so the activity layout knows its space
     * when it fills them. Returns that layout's result, or false when no entity is set.
     */
    private fun setActiveItems(): Boolean {
        if (waimaiEntity != null) {
            if (realWidth > 0) {
                // The item width minus padding, the "more" area and 10dp. For example, 1080 − 30 −
                // 30 − 120 − 30 (10dp at density 3) = 870 px.
                val activeLayoutWidth =
                    realWidth - paddingStart - paddingEnd - resources.getDimensionPixelOffset(R.dimen.home_shop_item_more_width) - Utils.dip2px(
                        context, 10f
                    )
                homeShopItemActiveLayout!!.setActiveLayoutWidth(activeLayoutWidth)
            }
            return homeShopItemActiveLayout!!.setActiveItems(waimaiEntity?.huodong)
        }
        return false
    }


    /**
     * 算出最外层布局的大小,除去左右边界,再去掉头部图片的左边距和活动商品图片的大小等
     * 剩下的距离量除以间距数量 count - 1,就是平分的最小间距
     */
    private fun countSpace(count: Int): Int {
        // Prefers the stored width, then the measured width, then a 26dp fallback when both are 0
        // or less.
        val realWidth1 = if (realWidth <= 0) measuredWidth else realWidth
        val realWidth2 = if (realWidth1 <= 0) Utils.dip2px(context, 26f) else realWidth1
        val imageLeft = resources.getDimensionPixelOffset(R.dimen.home_shop_item_img_margin_left)
        // Worked example: width 1000, padding 20 on each side, image margin 30, goods size 200,
        // count 4 gives 1000 − 40 − (30 + 800) = 130.
        val left = realWidth2 - paddingStart - paddingEnd - (imageLeft +
                resources.getDimensionPixelOffset(R.dimen.home_shop_item_active_goods_size) * count)
        // Continuing the example, 130 / 3 = 43.33, which truncates to 43 px.
        return (left.toFloat() / (count - 1)).toInt()
    }

    /**
     * Uses one product cell layout per ProductsEntity. Clicks pass shopId as the "TYPE" extra, so
     * it should be set before cells are tapped; otherwise null is sent.
     */
    class ActiveGoodsAdapter(dataList: List<ShopItems.ProductsEntity>) :
        BaseQuickAdapter<ShopItems.ProductsEntity, BaseViewHolder>(
            R.layout.item_home_shop_item_active_goods,
            dataList
        ) {
        var shopId: String? = null
        override fun convert(helper: BaseViewHolder, item: ShopItems.ProductsEntity?) {
            if (item != null) {
                val imageView: ImageView = helper.getView(R.id.shop_item_active_goods_iv_img)
                val textView: TextView = helper.getView(R.id.shop_item_active_goods_tv_price)
                // The empty-string prefix turns the photo value into a String before it is passed
                // to the loader.
                Utils.LoadStrPicture(mContext, "" + item.photo, imageView)
                textView.text = NumberFormatUtils.getInstance().format(item.price.toDouble())
                helper.itemView.setOnClickListener {
                    // Rapid repeat taps are dropped so one tap opens ShopActivity only once.
                    if (!Utils.isFastDoubleClick()) {
                        val intent = Intent(mContext, ShopActivity::class.java)
                        intent.putExtra("TYPE", shopId)
                        mContext.startActivity(intent)
                    }
                }
            }
        }
    }

}
