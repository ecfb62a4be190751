/*
 * Renders one order's shop name, product bags, totals, coupon rows and payable amount inside a
 * card, in either the order-detail style (type 1) or the order-list style (type 2). The
 * constructors read that type from XML attributes, inflate the layout, bind the child views and
 * place the matching OrderDetailGoodsInfoItemBase subclass into flItemLayout. Callers must then
 * call update() with an OrderInfo, which fills every section and hands the order on to that item
 * view. Tapping the shop name opens a shop page only in list style, and the contract text dials
 * the shop once update() has run.
 */
package com.dorlalio.takeaways.order_detail.item

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dorlalio.common.model.ProductModel
import com.dorlalio.common.utils.CommonUtils
import com.dorlalio.common.utils.JsonUtils
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.ShopActivity
import com.dorlalio.takeaways.activity.SuperStoreActivity
import com.dorlalio.takeaways.bean.OrderInfo
import com.dorlalio.takeaways.bean.ShopInfo
import com.dorlalio.takeaways.utils.LanguageUtils
import com.dorlalio.takeaways.utils.visible

class OrderDetailGoodsInfoView : CardView {

    /**
     * Bound in initLayout right after inflation; touching these lateinit views before that throws.
     */
    lateinit var tvShopName: TextView
    lateinit var llGoodsLayout: LinearLayout
    lateinit var tvTotalPrice: TextView
    lateinit var tvTotalPriceValue: TextView
    lateinit var flItemLayout: FrameLayout
    lateinit var llCouponItemsLayout: LinearLayout
    lateinit var tvContractShop: TextView

    // 1: 订单详情样式, 2: 订单列表样式
    var itemLayoutType: Int = 1

    /**
     * Set by update(); while it is null, the shop-name click does nothing.
     */
    var orderInfo: OrderInfo? = null
    /**
     * Chosen in initLayout from itemLayoutType; stays null for any value other than 1 or 2, and
     * then its update call is skipped.
     */
    var orderDetailGoodsInfoItemBase: OrderDetailGoodsInfoItemBase? = null
    /**
     * Nullable because these ids may be missing from the inflated layout; every use below is
     * guarded.
     */
    var tvTotalAmountTitle: TextView? = null
    var tvTotalAmount: TextView? = null
    var divider3: View? = null


    constructor(context: Context) : super(context) {
        initLayout(null)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initLayout(attrs)
    }

    /**
     * itemLayoutType must be read first, because the corner styling, the shop arrow and the item
     * view choice all depend on it; views built in code pass null attrs and keep the default 1.
     */
    private fun initLayout(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderDetailGoodsInfoItem)
            itemLayoutType = typedArray.getInteger(R.styleable.OrderDetailGoodsInfoItem_item_layout_type,
                1)
            typedArray.recycle()
        }
        View.inflate(context, R.layout.layout_order_detail_goods_info, this)
        // Chinese locale gets 10dp corners with the default elevation; other locales are flat,
        // with 8dp corners in detail style and square corners in list style.
        if (LanguageUtils.isZh()) {
            radius = resources.getDimensionPixelOffset(R.dimen.dp_10).toFloat()
        } else {
            if (itemLayoutType == 1) {
                radius = resources.getDimensionPixelOffset(R.dimen.dp_8).toFloat()
                setCardElevation(0f)
            } else {
                radius = 0f
                setCardElevation(0f)
            }
        }
        tvShopName = findViewById(R.id.order_detail_goods_info_tv_shop)
        llGoodsLayout = findViewById(R.id.order_detail_content_goods_info_ll_list)
        tvTotalPrice = findViewById(R.id.order_detail_content_goods_info_tv_total_price)
        tvTotalPriceValue =
            findViewById(R.id.order_detail_content_goods_info_tv_total_price_value)
        flItemLayout = findViewById(R.id.order_detail_content_goods_info_item)
        llCouponItemsLayout = findViewById(R.id.order_detail_content_goods_info_ll_coupon_items)
        tvContractShop = findViewById(R.id.order_detail_content_goods_info_tv_contract)
        tvTotalAmountTitle = findViewById(R.id.tvTotalAmountTitle)
        tvTotalAmount = findViewById(R.id.tvTotalAmount)
        divider3 = findViewById(R.id.divider3)

        // 商店名称右侧箭头处理
        if (!needGoToShopPage()) {
            tvShopName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            tvShopName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_right, 0)
        }
        tvShopName.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Re-checks the style at click time, and also needs a loaded order and an Activity
                // context; without any of these the tap is ignored.
                if (!needGoToShopPage()) return
                orderInfo ?: return
                var activity: Activity ?= null
                if (context is Activity) {
                    activity = context as Activity
                } else {
                    return
                }
                // 店铺信息处理
                if (orderInfo!!.shopInfo.haveSuper()) {
                    SuperStoreActivity.start(activity!!, orderInfo!!.shopInfo.shopId)
                } else {
                    val intents = Intent()
                    intents.setClass(activity, ShopActivity::class.java)
                    intents.putExtra("TYPE", orderInfo!!.shopInfo.shopId)
                    activity.startActivity(intents)
                }
            }

        })
        // The contact button starts hidden; callers reveal it with setContractVisible(true).
        setContractVisible(false)
        // Cleared so the frame hosts only the one item view chosen below.
        flItemLayout.removeAllViews()
        if (itemLayoutType == 2) {
            orderDetailGoodsInfoItemBase = OrderDetailGoodsInfoItem2(context)
        }
        if (itemLayoutType == 1) {
            orderDetailGoodsInfoItemBase = OrderDetailGoodsInfoItem1(context)
        }
        orderDetailGoodsInfoItemBase?.also {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, natural height.
            flItemLayout.addView(it, FrameLayout.LayoutParams(-1, -2))
        }
    }

    private fun needGoToShopPage(): Boolean {
        return itemLayoutType == 2
    }

    fun setContractVisible(show: Boolean) {
        tvContractShop.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * isZiti is only forwarded to the item view's update; it does not change anything else here.
     */
    fun update(orderDetailModel: OrderInfo, isZiti:Boolean = false) {
        this.orderInfo = orderDetailModel
        if (this.orderInfo != null && orderDetailModel.shopInfo == null) {
            // 没有店铺信息时用订单中的店铺字段补全
            val shopInfo = ShopInfo()
            shopInfo.shopId = orderDetailModel.shopId
            shopInfo.shopName = orderDetailModel.shopName
            shopInfo.address = orderDetailModel.shopAddress
            shopInfo.lat = orderDetailModel.shopLat
            shopInfo.lng = orderDetailModel.shopLng
            // Written back into the model, so the click listeners and later calls on the same
            // OrderInfo see this built ShopInfo.
            orderDetailModel.shopInfo = shopInfo
        }
        tvShopName.text = orderDetailModel.shopInfo.shopName
        // 单个店商品
        val products: List<ProductModel?> = orderDetailModel.products
        // Cleared first so that repeated update() calls do not stack duplicate bag views.
        llGoodsLayout.removeAllViews()
        if (JsonUtils.isMultiBags(products)) {
            // Each regrouped list becomes one bag view tagged with its index; the separator shows
            // on all but the last, so with three bags only bags 0 and 1 draw a line.
            val remackList = JsonUtils.remakeProductList(products)
            for (i in remackList.indices) {
                val view = OrderDetailContentBagView(context)
                view.setData(i, remackList[i])
                view.showLine(i != remackList.size - 1)
                val layoutParams = MarginLayoutParams(-1, -2)
                // Chinese puts a 12.5dp gap between bags and none above the first; other locales
                // put 8dp above every bag, the first included.
                if (LanguageUtils.isZh()) {
                    if (i != 0) {
                        layoutParams.topMargin = Utils.dip2px(context, 12.5f)
                    }
                } else {
                    layoutParams.topMargin = Utils.dip2px(context, 8f)
                }
                llGoodsLayout.addView(view, layoutParams)
            }
        } else {
            // A single bag gets index -1 and no separator line.
            val v = OrderDetailContentBagView(context)
            v.setData(-1, products)
            v.showLine(false)
            llGoodsLayout.addView(v)
        }
        // 总计、实付处理
        if (itemLayoutType == 1) {
            tvTotalPrice.setText(R.string.总计1)
        } else {
            tvTotalPrice.setText(R.string.总计1)
        }

        // In Chinese, detail style shows product_price and list style shows total_price; other
        // locales always show product_price.
        if (LanguageUtils.isZh()) {
            var price = ""
            if (itemLayoutType == 1) {
                price = NumberFormatUtils.getInstance().format(orderDetailModel.product_price.toDouble())
            } else {
                price = NumberFormatUtils.getInstance().format(orderDetailModel.total_price.toDouble())
            }
            tvTotalPriceValue.setText(price)
        } else {
            val price = NumberFormatUtils.getInstance().format(orderDetailModel.product_price.toDouble())
            tvTotalPriceValue.text = price
        }

        // 商店相关处理
        orderDetailGoodsInfoItemBase?.update(orderInfo!!, isZiti)

        // 优惠券子项
        llCouponItemsLayout.removeAllViews()
        // A missing or empty discount list hides both the divider and the coupon container;
        // otherwise each discount adds one row, with an 11dp top margin in Chinese only.
        if (Utils.isEmptyForCollection(orderDetailModel.discountInfoList)) {
            divider3?.also {
                it.visible(false)
            }
            llCouponItemsLayout.visibility = View.GONE
        } else {
            divider3?.also {
                it.visible(true)
            }
            llCouponItemsLayout.visibility = View.VISIBLE
            for (discountInfo in orderDetailModel.discountInfoList) {
                val item = OrderDetailContentCouponItemView(context)
                val layoutParams = LinearLayout.LayoutParams(-1, -2)
                if (LanguageUtils.isZh()) {
                    layoutParams.topMargin = Utils.dip2px(context, 11f)
                }
                item.update(discountInfo)
                llCouponItemsLayout.addView(item, layoutParams)
            }
        }

        // Replaced on every update so it dials the latest order's shop; ACTION_DIAL opens the
        // dialer with the number filled in but does not place the call.
        tvContractShop.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            // 跳转到系统拨号界面
            val data = Uri.parse("tel:" + orderDetailModel.shopInfo.phone)
            intent.data = data
            context.startActivity(intent)
        }

        tvTotalAmount?.also {
            // peiType "1" together with onlinePay "0" shows the 需货到付款 title and formats amount
            // with khr through CommonUtils.formatAmount; every other combination shows the 实付
            // title with amount as a plain formatted number.
            if ("1" == orderDetailModel.peiType && "0" == orderDetailModel.onlinePay) {
                tvTotalAmountTitle?.setText(R.string.需货到付款)
                tvTotalAmount?.apply {
                    text = CommonUtils.formatAmount(
                        this@OrderDetailGoodsInfoView.context,
                        orderDetailModel.amount,
                        orderDetailModel.khr
                    )
                }
            } else {
                tvTotalAmountTitle?.setText(R.string.实付)
                tvTotalAmount?.apply {
                    text = NumberFormatUtils.getInstance().format(orderDetailModel.amount.toDouble())
                }
            }
        }
    }

    /**
     * Returns the item view only when it is OrderDetailGoodsInfoItem1 (detail style); in list
     * style, or when no item view was created, the as? cast yields null.
     */
    fun getOrderDetailGoodsInfoItem(): OrderDetailGoodsInfoItem1? {
        return orderDetailGoodsInfoItemBase as? OrderDetailGoodsInfoItem1
    }
}
