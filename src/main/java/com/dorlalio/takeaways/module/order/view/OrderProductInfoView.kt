/*
 * Shows an order's store name, a store-closed notice and the order's products as a list of row
 * views built from the order's bags. At construction, XML attributes decide whether the store name
 * gets an arrow and opens the store page when tapped. Each call to updateProducts rebuilds the
 * rows. For a together order, products from all bags are regrouped by product uuid into one
 * OrderUserProductView each, and the logged-in user's group is moved to the top. Otherwise each
 * bag becomes an OrderBagProductView. updateProducts stores the order in orderInfo, which the
 * store-name click reads later.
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
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreBundleData
import com.dorlalio.takeaways.bean.submit_order.SubmitOrder
import com.dorlalio.takeaways.databinding.ViewOrderProductInfoBinding
import com.dorlalio.takeaways.module.order.detail.view.OrderBagProductView
import com.dorlalio.takeaways.module.order.detail.view.OrderUserProductView
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.visible

/**
 * explain: 订单商品信息
 */
class OrderProductInfoView : ConstraintLayout {
    /**
     * These values are used both by itemLayoutType, which is read from XML, and by the type
     * argument that updateProducts passes to each row view.
     */
    companion object {
        const val TYPE_SUBMIT = 1
        const val TYPE_DETAIL = 2
    }

    /**
     * Holds the last order passed to updateProducts. It stays null until then, and while it is
     * null, tapping the store name does nothing.
     */
    var orderInfo: BaseOrder? = null
    private val viewBinding: ViewOrderProductInfoBinding
    /**
     * Only init reads this, once, during construction. Assigning it afterwards does not add or
     * remove the arrow and the click handler.
     */
    var itemLayoutType = TYPE_SUBMIT

    /**
     * Construction from code skips initAttributeSet, so init never runs and the store name gets no
     * arrow or click handler.
     */
    constructor(context: Context) : super(context) {
        // Inflates the layout with this view as parent, so the bound children become children of
        // this ConstraintLayout.
        viewBinding =
            ViewOrderProductInfoBinding.inflate(LayoutInflater.from(getContext()), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding =
            ViewOrderProductInfoBinding.inflate(LayoutInflater.from(getContext()), this)
        // This must come after inflation because init works on the bound store-name view.
        initAttributeSet(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding =
            ViewOrderProductInfoBinding.inflate(LayoutInflater.from(getContext()), this)
        initAttributeSet(attrs)
    }

    private fun initAttributeSet(attrs: AttributeSet?) {
        attrs?.let {
            val array: TypedArray =
                context.obtainStyledAttributes(it, R.styleable.CostDetailBase)
            // Reads the first attribute of the CostDetailBase styleable. If the XML leaves it
            // unset, TYPE_SUBMIT is kept.
            itemLayoutType = array.getInteger(0, TYPE_SUBMIT)
            array.recycle() /* 注意回收 */
        }
        // Runs even when attrs is null. In that case itemLayoutType keeps TYPE_SUBMIT and init
        // changes nothing.
        init()
    }

    private fun init() {
        // Only the detail layout gets the trailing arrow and the tap-to-open-store behaviour.
        if (itemLayoutType == TYPE_DETAIL) {
            viewBinding.orderProductInfoStoreName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.mipmap.icon_arrow_right_gray_36,
                0
            )
            viewBinding.orderProductInfoStoreName.setOnClickListener {
                // StoreActivity is started only from an Activity context. With any other context
                // the tap does nothing.
                if (context is Activity) {
                    orderInfo?.let { order ->
                        order.store_id?.let {
                            // Opens the store page for the order's store_id converted to Int. A
                            // null store_id skips the launch.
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
     * Rebuilds the whole product list from baseOrder. storeInfo only controls the closed-order
     * notice, and type is passed unchanged to every row view.
     */
    fun updateProducts(baseOrder: BaseOrder, storeInfo: Store?, type: Int = TYPE_SUBMIT) {
        orderInfo = baseOrder
        var bags: ArrayList<CartBagBean>? = null
        var togetherOrder = false
        var login_uuid: String? = null

        // Only OrderInfoBean supplies login_uuid, so a SubmitOrder leaves it null. Any other
        // BaseOrder subtype leaves bags null.
        if (baseOrder is OrderInfoBean) {
            bags = baseOrder.bags
            togetherOrder = baseOrder.isTogetherOrder
            login_uuid = baseOrder.login_uuid
        } else if (baseOrder is SubmitOrder) {
            bags = baseOrder.bags
            togetherOrder = baseOrder.isTogetherOrder
        }

        // A missing bag list hides the entire view and returns before the name, rows or notice are
        // touched.
        if (bags == null) {
            visibility = View.GONE
            return
        }

        viewBinding.orderProductInfoStoreName.text = orderInfo?.storeName

        // Clears the rows from a previous call so that repeated updates do not stack.
        viewBinding.orderProductInfoList.removeAllViews()

        // A null storeInfo counts as open, so the notice is hidden.
        if (storeInfo?.isOrderClose == true) {
            viewBinding.tvCloseOrderInfo.visible(true)
            viewBinding.tvCloseOrderInfo.text = storeInfo.formatCloseOrderDesc()
        } else {
            viewBinding.tvCloseOrderInfo.visible(false)
        }

        if (togetherOrder) { // 一起点
            // Groups products across all bags by product uuid, so one person's items from several
            // bags end up in one row. Example: bags [p1(A), p2(B)] and [p3(A)] give A→[p1,p3] and
            // B→[p2].
            val uuidProductMap = HashMap<String, MutableList<Product>>()

            for (bag in bags) {
                val products = bag.products ?: continue

                for (product in products) {
                    val uuid = product.uuid
                    if (uuidProductMap.containsKey(uuid)) {
                        // The fallback only covers the nullable lookup. Every list stored in the
                        // map is non-null.
                        val list = uuidProductMap[uuid] ?: continue
                        list.add(product)
                    } else {
                        val list = mutableListOf(product)
                        uuidProductMap[uuid] = list
                    }
                }
            }

            // HashMap iteration order is not defined, so every group except the user's appears in
            // no set order.
            uuidProductMap.values.forEachIndexed { index, products ->
                val subView = OrderUserProductView(context)
                subView.setData(baseOrder, products, type)
                val margin = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The 4dp gap goes on every group after the first one iterated, and is decided
                // before any group is moved to the top.
                if (index > 0) {
                    margin.topMargin = dp(4f)
                }
                // Index 0 inserts the group whose first product matches login_uuid at the top, and
                // -1 appends the group. Continuing the example with login_uuid B, B's row goes
                // above A's whatever order the groups were iterated in.
                val userBag = if (login_uuid != null && products.isNotEmpty() && products.first().uuid == login_uuid) {
                    0
                } else {
                    -1
                }
                viewBinding.orderProductInfoList.addView(subView, userBag, margin)
            }
        } else {
            val size = bags.size
            // With several bags, each bag gets its own row with its index i passed in, and there
            // is 4dp between rows.
            if (size > 1) {
                for (i in 0 until size) {
                    val bag = bags[i]
                    val subView = OrderBagProductView(context)
                    subView.setData(baseOrder, i, bag.products, type)
                    val margin = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    if (i > 0) {
                        margin.topMargin = dp(4f)
                    }
                    viewBinding.orderProductInfoList.addView(subView, margin)
                }
            } else if (size == 1) {
                // A single bag is passed index -1 and default layout params. An empty bag list
                // adds no rows but leaves the view visible.
                val bag = bags[0]
                val subView = OrderBagProductView(context)
                subView.setData(baseOrder, -1, bag.products, type)
                viewBinding.orderProductInfoList.addView(subView)
            }
        }
    }
}
