/*
 * Renders one order as a list card. Subclasses inflate a layout in bindView and return its child
 * views through the abstract getters, and this base fills whichever of them are non-null. The
 * constructor runs background, padding, bindView and initView in that order, so the getters
 * already resolve when initView looks up the order presenter and attaches the horizontal product
 * adapter. setData then stores the order and its source, fills texts, icon, products, count and
 * price, wires the gestures, and ends with afterSetData. When the source is one of the two
 * select-order values, spacing and text sizes change and the card's navigation and long-press
 * delete are suppressed.
 */
package com.dorlalio.takeaways.module.order.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.store.StoreBundleData
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.module.common.view.CustomClickListener
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.order.OrderContract
import com.dorlalio.takeaways.module.order.adapter.OrderProductsListAdapter
import com.dorlalio.takeaways.module.order.detail.OrderDetailActivity
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailBottomView
import com.dorlalio.takeaways.module.order.list.OrderListFragment
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.module.store.view.StoreCollectionOrderView
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.isContainStatus
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.secondFormatTime
import com.dorlalio.takeaways.utils.setDrawable
import com.dorlalio.takeaways.utils.visible

abstract class OrderListItemBaseView : LinearLayout {

    /**
     * Found once in initView. It stays null when neither the host activity nor MainActivity's
     * current fragment provides one, and then confirming a delete does nothing.
     */
    private var orderPresenter: OrderContract.Presenter? = null

    /**
     * Created in initView only when the subclass supplies a product RecyclerView; setProductList
     * feeds it through a safe call.
     */
    private var productsListAdapter: OrderProductsListAdapter? = null

    /**
     * Order from the last setData call; subclasses read it in afterSetData and in their own
     * listeners.
     */
    protected var orderInfoBean: OrderInfoBean? = null

    /**
     * Source value from setData that isFromSelectOrder checks; it is 0 until setData is first
     * called.
     */
    private var from: Int = 0

    @JvmOverloads
    constructor(context: Context) : super(context) {
        // This order is needed because bindView must inflate the subclass layout before initView
        // asks the getters for the product RecyclerView.
        orientation = VERTICAL
        setBackgroundResourceValue()
        setPaddingValue()
        bindView()
        initView()
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        orientation = VERTICAL
        setBackgroundResourceValue()
        setPaddingValue()
        bindView()
        initView()
    }

    abstract fun bindView()

    /**
     * 背景
     */
    open fun setBackgroundResourceValue() {
        setBackgroundResource(R.drawable.bg_8_white)
    }

    /**
     * padding
     */
    open fun setPaddingValue() {
        val padding = 8f.dp()
        setPadding(padding, padding, padding, padding)
    }

    /**
     * 是否是选择订单跳转（来源 1、2）
     */
    private fun isFromSelectOrder(): Boolean = from == OrderListFragment.FROM_SELECT ||
            from == OrderListFragment.FROM_IM_SELECT

    /**
     * 初始化
     */
    private fun initView() {
        // First choice: the activity hosting this view, if it implements
        // OrderContract.OrderBaseView.
        if (orderPresenter == null) {
            var view = (ActivityUtils.getActivityByContext(context)) as? OrderContract.OrderBaseView
            orderPresenter = view?.getOrderBasePresenter()
        }
        if (orderPresenter == null) {
            // Fallback: when the view is hosted in MainActivity, ask its currently shown fragment
            // for the presenter.
            var activity = (ActivityUtils.getActivityByContext(context)) as? MainActivity
            activity?.let {
                var currentFragment = it.getCurrentFragment()
                var view = currentFragment as? OrderContract.OrderBaseView
                orderPresenter = view?.getOrderBasePresenter()
            }
        }
        getProductRecyclerView()?.let {
            productsListAdapter = OrderProductsListAdapter()
            // Horizontal, non-reversed layout, so products scroll sideways inside the card.
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = productsListAdapter
        }
    }

    /**
     * 设置数据
     */
    fun setData(data: OrderInfoBean, inputFrom: Int) {
        // Stored before any select-mode check below, because isFromSelectOrder reads this field.
        from = inputFrom
        orderInfoBean = data

        if (isFromSelectOrder()) {
            // Select mode uses 16dp on the left, top and right and 8dp at the bottom, replacing
            // the padding from setPaddingValue.
            setPadding(16f.dp(), 16f.dp(), 16f.dp(), 8f.dp())
        }

        //logo
        getStoreLogo()?.load(data.store_logo.formatCDN("!112x112.jpg"))
        //店铺名
        getStoreName()?.let { view ->
            if (isFromSelectOrder()) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            }
            view.text = data.storeName
        }
        //订单类型与状态
        getOrderStatus()?.let { view ->
            if (isFromSelectOrder()) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
            view.text = data.statusMsg

        }
        setStatusIcon(data)
        //时间
        getOrderTime()?.let {
            it.text = data.create_time.secondFormatTime()
        }
        //柬币价
        getSecPrice()?.let { view ->
            if (data.isCash && data.showCambodiaPrice()) {
                view.visible(true)
                view.text = data.cambodiaPrice
            } else {
                view.visible(false)
            }
        }
        //产品
        setProductList(data)
        getOperationBottomView()?.let { view ->
            if (isFromSelectOrder()) {
                val params = view.layoutParams as? MarginLayoutParams
                params?.topMargin = 12f.dp()
                params?.bottomMargin = 4f.dp()
                view.layoutParams = params
            }
            // Passes the list view type and the unchanged source value on to the bottom operations
            // view.
            view.setOrderInfo(
                data, OrderDetailBottomView.VIEW_TYPE_LIST,
                inputFrom
            )
        }
        //进店铺详情
        getStoreInfoLayout()?.setOnClickListener {
            // In select mode a tap on the store area does nothing; otherwise the store page opens
            // only when store_id is non-null.
            if (isFromSelectOrder()) {
                return@setOnClickListener
            }
            data.store_id?.let { storeId ->
                StoreActivity.start(context, StoreBundleData(storeId).setBuried(2))
            }
        }

        //订单详情
        setOnClickListener {
            // Listeners are reassigned on every setData call, so each one captures the order from
            // the latest call. toOrderDetail drops the tap in select mode or when order_no is null
            // or empty.
            toOrderDetail(data.order_no)
        }

        //长按弹出删除订单
        setOnLongClickListener {
            // In select mode this returns false, leaving the long press unconsumed; otherwise it
            // offers the delete dialog and consumes the event.
            if (isFromSelectOrder()) {
                return@setOnLongClickListener false
            }
            showDelete(data)
            return@setOnLongClickListener true
        }

        //商品列表单击、双击、长按
        getProductRecyclerView()?.let {
            // The product strip gets its own touch listener: single and double taps go to
            // toOrderDetail, and a long press goes straight to showDelete.
            it.setOnTouchListener(
                CustomClickListener(context, object : CustomClickListener.OnClickListener() {
                    override fun onSingleClick() {
                        toOrderDetail(data.order_no)
                    }

                    override fun onDoubleClick() {
                        toOrderDetail(data.order_no)
                    }

                    override fun onLongPress() {
                        showDelete(data)
                    }
                })
            )
        }
        //多人点单数据
        getCollectionOrderView()?.let {
            // Marks the collection view as used from the order list before passing it the order's
            // collect_order_record.
            it.setViewFrom(StoreCollectionOrderView.order_list)
            it.setData(data.collect_order_record)
        }

        // Subclass hook, called last so it sees orderInfoBean already set and every view filled.
        afterSetData()
    }


    /**
     * 跳转订单详情
     */
    private fun toOrderDetail(orderNo: String?) {
        if (isFromSelectOrder()) {
            return
        }
        if (orderNo.isNullOrEmpty()) {
            return
        }
        OrderDetailActivity.start(context, orderNo)
    }

    /**
     * 删除订单确认弹窗，仅状态 8、16 的订单可删除
     */
    private fun showDelete(data: OrderInfoBean) {
        // For any other status the long press shows nothing. After confirmation the presenter
        // deletes the order, if one was found.
        if (data.status.isContainStatus(8, 16)) {
            CommonConfirmDialog(context)
                .setTitleTips(R.string.warm_prompt)
                .setMsg(R.string.tips_delete_order)
                .setRightClickListener {
                    orderPresenter?.deleteOrder(data)
                }
                .show()
        }
    }


    /**
     * 设置商品列表内容
     */
    private fun setProductList(data: OrderInfoBean) {
        // Flattens every bag's products into one list and sums their quantities. Example: one bag
        // with quantities 2 and 1 plus a bag with one product of quantity 3 gives three rows and
        // the text x6. Null bags or product lists give an empty list and x0.
        var count = 0
        var dataList = mutableListOf<Product>()

        data.bags?.let {
            for (bag in it) {
                bag.products?.let { products ->
                    for (product in products) {
                        count += product.quantity
                        // Each product gets the order's currency code before it reaches the
                        // adapter.
                        product.currency_code = data.currency_code
                        dataList.add(product)
                    }
                }
            }
        }

        productsListAdapter?.setList(dataList)

        getPriceAndCountLayout()?.let {
            it.visible(true)
            // Elevation is 10dp only when more than three products are listed: 4 products give
            // 10dp, 3 give 0.
            it.elevation = (if (dataList.size > 3) 10f.dp() else 0).toFloat()
        }
        getCountView()?.let {
            it.text = "x${count}"
        }
        getPriceView()?.let {
            // The price text comes from the order's own formatPriceValue applied to
            // total_pay_price.
            it.text = data.formatPriceValue(data.total_pay_price)
        }
    }

    /**
     * 设置订单状态icon
     */
    private fun setStatusIcon(data: OrderInfoBean) {
        getOrderStatus()?.let {
            var iconId = getStatusIcon(data)
            // Only positive resource ids are applied, so the -1 returned for statuses without an
            // icon leaves the status text without a drawable.
            if (iconId > 0) {
                it.setDrawable(1, iconId)
            }
        }
    }

    /**
     * 订单状态icon，无icon时返回-1
     */
    open fun getStatusIcon(data: OrderInfoBean): Int {
        // Checks run from top to bottom and the first matching flag wins. In the taking,
        // delivering or delivered branch, self-delivery orders reuse the received icon.
        return if (data.isWaitPay) {
            R.mipmap.icon_order_status_wait_pay
        } else if (data.isWaitOrder || data.isReadying || data.isWaitDelivery) {
            R.mipmap.icon_order_status_received
        } else if (data.isTaking || data.isDelivering || data.isDelivered) {
            //需要判断自取
            if (data.isDeliverySelf) {
                R.mipmap.icon_order_status_received
            } else {
                R.mipmap.campaigns_cost_48
            }
        } else if (data.isCompleted) {
            R.mipmap.circle_checked_36
        } else if (data.isCancel) {
            R.mipmap.icon_order_status_cancel
        } else {
            -1
        }
    }

    //==============
    //abstract
    //==============
    abstract fun afterSetData()

    /**
     * Any getter may return null, and setData then skips that part of the card.
     */
    abstract fun getProductRecyclerView(): RecyclerView?
    abstract fun getStoreInfoLayout(): View?
    abstract fun getStoreLogo(): ImageView?
    abstract fun getStoreName(): TextView?
    abstract fun getOrderStatus(): TextView?
    abstract fun getOrderTime(): TextView?
    abstract fun getSecPrice(): TextView?
    abstract fun getPriceAndCountLayout(): ViewGroup?
    abstract fun getPriceView(): TextView?
    abstract fun getCountView(): TextView?
    abstract fun getOperationBottomView(): OrderDetailBottomView?
    abstract fun getCollectionOrderView(): StoreCollectionOrderView?
}
