/*
 * Lists an order's store name and products as row views built from the order's bags, with no
 * closed-store notice and no spacing between rows. At construction, XML attributes decide whether
 * tapping the store name opens the store page. updateProducts stores the order and rebuilds the
 * rows on each call. A together order is split into one OrderUserProductView2 per product uuid,
 * with the logged-in user's group placed first. Any other order gets one OrderBagProductView2 per
 * bag.
 */
package com.dorlalio.takeaways.module.order.view

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.order.BaseOrder
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.store.StoreBundleData
import com.dorlalio.takeaways.bean.submit_order.SubmitOrder
import com.dorlalio.takeaways.databinding.ViewOrderProductInfo2Binding
import com.dorlalio.takeaways.module.order.detail.view.OrderBagProductView2
import com.dorlalio.takeaways.module.order.detail.view.OrderUserProductView2
import com.dorlalio.takeaways.module.store.StoreActivity

/**
 * explain: 订单商品信息
 */
class OrderProductInfoView2 : ConstraintLayout {
    /**
     * These constants serve both as the XML layout type and as the type argument forwarded to
     * every row view.
     */
    companion object {
        const val TYPE_SUBMIT = 1 // 提交订单
        const val TYPE_DETAIL = 2 // 订单详情
    }

    /**
     * Set by updateProducts and read when the store name is tapped. It is null before the first
     * update.
     */
    var orderInfo: BaseOrder? = null
    private val viewBinding: ViewOrderProductInfo2Binding
    /**
     * Only init reads this, once, during construction.
     */
    var itemLayoutType = TYPE_SUBMIT

    /**
     * Without attributes, initAttributeSet is not called, so the store name stays without an arrow
     * or click handler.
     */
    constructor(context: Context) : super(context) {
        viewBinding =
            ViewOrderProductInfo2Binding.inflate(LayoutInflater.from(getContext()), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding =
            ViewOrderProductInfo2Binding.inflate(LayoutInflater.from(getContext()), this)
        // This runs after inflation because init configures the bound store-name view.
        initAttributeSet(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding =
            ViewOrderProductInfo2Binding.inflate(LayoutInflater.from(getContext()), this)
        initAttributeSet(attrs)
    }

    private fun initAttributeSet(attrs: AttributeSet?) {
        attrs?.let {
            val array: TypedArray =
                context.obtainStyledAttributes(it, R.styleable.CostDetailBase)
            // Reads index 0 of CostDetailBase. If the attribute is absent, TYPE_SUBMIT is kept.
            itemLayoutType = array.getInteger(0, TYPE_SUBMIT)
            array.recycle() /* 注意回收 */
        }
        // Called for a null attrs as well. In that case itemLayoutType is still TYPE_SUBMIT and
        // init changes nothing.
        init()
    }

    private fun init() {
        // The arrow and store navigation are added only in the detail layout.
        if (itemLayoutType == TYPE_DETAIL) {
            viewBinding.orderProductInfoStoreName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.mipmap.icon_arrow_right_gray_36,
                0
            )
            viewBinding.orderProductInfoStoreName.setOnClickListener {
                // Starting StoreActivity needs an Activity context. With any other context the tap
                // is ignored.
                if (context is Activity) {
                    orderInfo?.let { order ->
                        order.store_id?.let {
                            // Converts store_id to Int for the store bundle. Nothing is launched
                            // when the order or store_id is null.
                            StoreActivity.start(
                                context,
                                StoreBundleData(it.toInt()).setBuried(2)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the rows and rebuilds them from baseOrder. type goes unchanged to each row's setData.
     */
    fun updateProducts(baseOrder: BaseOrder, type: Int = TYPE_SUBMIT) {
        orderInfo = baseOrder
        var bags: ArrayList<CartBagBean>? = null
        var togetherOrder = false
        var login_uuid: String? = null

        // login_uuid is available only from OrderInfoBean. Any BaseOrder subtype other than the
        // two checked leaves bags null.
        if (baseOrder is OrderInfoBean) {
            bags = baseOrder.bags
            togetherOrder = baseOrder.isTogetherOrder
            login_uuid = baseOrder.login_uuid
        } else if (baseOrder is SubmitOrder) {
            bags = baseOrder.bags
            togetherOrder = baseOrder.isTogetherOrder
        }

        // With no bags, the whole view is hidden and the earlier rows and store name are left as
        // they were.
        if (bags == null) {
            visibility = View.GONE
            return
        }

        viewBinding.orderProductInfoStoreName.text = orderInfo?.storeName
        // Removing the old rows first keeps repeated calls from duplicating content.
        viewBinding.orderProductInfoList.removeAllViews()

        if (togetherOrder) { // 一起点
            // Builds one row per product uuid, merging that uuid's products from every bag.
            // Example: bags [x(U1), y(U2)] and [z(U1)] give rows U1:[x,z] and U2:[y].
            val uuidProductMap = HashMap<String, MutableList<Product>>()

            for (bag in bags) {
                val products = bag.products ?: continue
                for (product in products) {
                    val uuid = product.uuid
                    if (uuidProductMap.containsKey(uuid)) {
                        // The safe call only satisfies nullability. A key found by containsKey
                        // always maps to a list here.
                        uuidProductMap[uuid]?.add(product)
                    } else {
                        uuidProductMap[uuid] = mutableListOf(product)
                    }
                }
            }

            // Groups come out in HashMap order, which is not the order of the bags.
            uuidProductMap.values.forEachIndexed { _, products ->
                val subView = OrderUserProductView2(context)
                subView.setData(baseOrder, products, type)
                val margin = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The logged-in user's group is inserted at position 0 and so ends up first, while
                // all other groups are appended with -1. For a SubmitOrder login_uuid is null, so
                // every group is appended.
                val userBag = if (login_uuid != null && products.isNotEmpty() && products.first().uuid == login_uuid) {
                    0
                } else {
                    -1
                }
                viewBinding.orderProductInfoList.addView(subView, userBag, margin)
            }
        } else {
            val size = bags.size
            // With more than one bag, each bag row receives its position i, and the rows sit flush
            // with no top margin.
            if (size > 1) {
                for (i in 0 until size) {
                    val bag = bags[i]
                    val subView = OrderBagProductView2(context)
                    subView.setData(baseOrder, i, bag.products, type)
                    val margin = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    viewBinding.orderProductInfoList.addView(subView, margin)
                }
            } else if (size == 1) {
                // A lone bag is given index -1. Zero bags add nothing but keep the view visible.
                val bag = bags[0]
                val subView = OrderBagProductView2(context)
                subView.setData(baseOrder, -1, bag.products, type)
                viewBinding.orderProductInfoList.addView(subView)
            }
        }
    }
}
