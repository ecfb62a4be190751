/*
 * Shows the cart's bags in a vertical RecyclerView, with a floating header bar above it that
 * mirrors the bag at the top of the visible list. As the next bag row scrolls up into the header's
 * area, the header is pushed up. Tapping a bag row, tapping the floating header, or picking a bag
 * in the footer insert view changes the selected bag. The view then saves its 1-based number in
 * mCurrentBagId, rebinds the header, and sends the new bag id and bag count through
 * CartDataObservable. setData rebuilds the bag numbers and selection, and removeItemAdapter drops
 * an emptied bag and feeds the shortened list back through setData.
 */
package com.dorlalio.takeaways.module.cart.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaway.libs.widget.MaxLinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.cart.event.CartProductNumEvent
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.databinding.ViewStoreCartContentBinding
import com.dorlalio.takeaways.module.cart.adapter.StoreCartAdapter
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.module.cart.manage.CartDataObservable
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class StoreCartContentView : MaxLinearLayout {

    /**
     * When true, setData removes the footer, hides the floating bag header, shows
     * clearSuperLayout, and notifyAdapter stops rebinding the header.
     */
    var haveSuper = false
    lateinit var bind: ViewStoreCartContentBinding
    private var bagAdapter: StoreCartAdapter? = null
    private var bagInsertView: CartBagInsertView? = null
    /**
     * Height of the floating header, read on every scroll state change; it stays 0 until the first
     * one.
     */
    private var mSuspensionHeight = 0
    /**
     * Adapter position of the first visible bag; the floating header always shows
     * data[mCurrentPosition].
     */
    private var mCurrentPosition = 0
    /**
     * 1-based, the same numbering that bagDateListByBagId stores in CartBagBean.index.
     */
    private var mCurrentBagId = 1//当前的bagId
    constructor(context: Context) : super(context) {
        // The layout must be inflated into this view before initRecycler, because both init
        // methods work through bind.
        bind = ViewStoreCartContentBinding.bind(View.inflate(context, R.layout.view_store_cart_content, this))
        orientation = VERTICAL
        initRecycler()
        initSuspension()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        bind = ViewStoreCartContentBinding.bind(View.inflate(context, R.layout.view_store_cart_content, this))
        orientation = VERTICAL
        initRecycler()
        initSuspension()
    }

    private fun initRecycler() {
        val linearLayoutManager = LinearLayoutManager(context)
        bind.recycler.layoutManager = linearLayoutManager
        bagAdapter = StoreCartAdapter()

        // 将购物袋列表配置给 RecyclerView。
        bind.recycler.adapter = bagAdapter
        bagInsertView = CartBagInsertView(context)
        bagInsertView!!.setCartBagInsertListener(object : CartBagInsertView.CartBagInsertListener {
            // A bag chosen in the footer is not a list row, so every row is deselected, and the
            // row that was selected is kept in lastPosition.
            override fun getCurrentBagId(bagId: Int) {
                if (bagAdapter == null) {
                    return
                }
                bagAdapter!!.data.forEachIndexed { index, data ->
                    if (data.haveSelect) {
                        lastPosition = index
                    }
                    data.haveSelect = false
                }
                bagAdapter?.notifyDataSetChanged()
                mCurrentBagId = bagId
                upSuspensionBar()
                notifyProductListBagId()
            }

            override fun onInsertView() {
                closeDialog?.invoke()
            }
        })
        bagAdapter!!.addFooterView(bagInsertView!!)
        // Only the ids registered here reach the child click listener below.
        bagAdapter!!.addChildClickViewIds(R.id.tvClearCart, R.id.bagLayout)
        bagAdapter!!.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Passes a 1-based bag number with isAll false, e.g. the clear button on row 0
                // reports bag 1.
                R.id.tvClearCart -> emptyCartListener?.invoke(position + 1, false)
                R.id.bagLayout -> {
                    if (bagAdapter == null) {
                        return@setOnItemChildClickListener
                    }
                    bagAdapter!!.data.forEachIndexed { index, data ->
                        if (data.haveSelect) {
                            lastPosition = index
                        }
                        data.haveSelect = index == position
                    }

                    bagAdapter?.notifyDataSetChanged()
                    // Uses the bag's stored index rather than the row position.
                    mCurrentBagId = bagAdapter!!.data[position].index
                    upSuspensionBar()
                    notifyProductListBagId()
                    bagInsertView?.setDefault(true)
                }
            }
        }
        bind.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //主要是用来获取高度值
                mSuspensionHeight = bind.bagLayoutSuspension.height
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The row after the header's bag: when its top enters the header height, the
                // header moves up by the overlap, e.g. height 120 and top 80 give y = -40.
                val view = linearLayoutManager.findViewByPosition(mCurrentPosition + 1)
                if (view != null) {
                    if (view.top <= mSuspensionHeight) {
                        //处理指定的滑动，在View的y方向或滑动的一小段距离
                        bind.bagLayoutSuspension.y = -(mSuspensionHeight - view.top).toFloat()
                    } else {
                        bind.bagLayoutSuspension.y = 0f
                    }
                }
                // When a different bag becomes first visible, the header rebinds to it and its
                // offset resets.
                if (mCurrentPosition != linearLayoutManager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = linearLayoutManager.findFirstVisibleItemPosition()
                    upSuspensionBar()
                    bind.bagLayoutSuspension.y = 0f
                }
            }
        })
    }

    private fun initSuspension() {
        bind.selectLayoutSuspension.setOnClickListener {
            if (bagAdapter != null) {
                // Guards against a position left over from a longer list.
                if (bagAdapter!!.data.isNotEmpty() && bagAdapter!!.data.size > mCurrentPosition) {
                    val bean = bagAdapter!!.data[mCurrentPosition]
                    bagAdapter!!.data.forEachIndexed { index, data ->
                        if (data.haveSelect) {
                            lastPosition = index
                        }
                        data.haveSelect = index == mCurrentPosition
                    }
                    bagAdapter?.notifyDataSetChanged()
                    mCurrentBagId = bean.index
                }
            }
            // These still run when no bag could be selected, re-sending the current bag id.
            upSuspensionBar()
            notifyProductListBagId()
            bagInsertView?.setDefault(true)
        }
        bind.tvClearCartSuspension.setOnClickListener {
            // Both header clear buttons send the current bag id with isAll true, unlike the row
            // button's false.
            emptyCartListener?.invoke(mCurrentBagId, true)
        }
        bind.tvClearSuper.setOnClickListener {
            emptyCartListener?.invoke(mCurrentBagId, true)
        }
    }

    fun setType(haveSuper: Boolean) {
        this.haveSuper = haveSuper
    }

    fun setData(bagId: Int, list: MutableList<CartBagBean>) {
        // dataList keeps the value returned by buildProductDiscount, while the adapter below
        // receives the passed list.
        dataList = CartDataManage.get().buildProductDiscount(list)
        mCurrentBagId = bagId
        // The insert view gets the number the next new bag would take, e.g. 3 bags give 4.
        bagInsertView?.setData(list.size + 1)
        lastPosition = bagId-1
        bagDateListByBagId(list, bagId)
        bagAdapter?.setList(list)
        if (bagId == 0) {
            // bagId 0 scrolls to the top; otherwise row bagId - 1, e.g. bag 3 scrolls to row 2.
            bind.recycler.smoothScrollToPosition(0)
        } else {
            bind.recycler.smoothScrollToPosition(bagId - 1)
        }
        upSuspensionBar()
        if (haveSuper) {
            bagAdapter?.removeAllFooterView()
            bind.bagLayoutSuspension.visible(false)
            bind.clearSuperLayout.visible(true)
            bagAdapter?.haveSuper = haveSuper
        }
        // Combined mode also drops the insert footer.
        if (mTogether) {
            bagAdapter?.removeAllFooterView()
        }
    }

    /**
     * Numbers bags 1..n and selects row bagId - 1, so bagId 1 selects row 0 and bagId 0 selects no
     * row.
     */
    private fun bagDateListByBagId(list: MutableList<CartBagBean>, bagId: Int) {
        list.forEachIndexed { index, bagBean ->
            bagBean.index = index + 1
            if (bagId == 1){
                bagBean.haveSelect = (index == 0)
            }else{
                bagBean.haveSelect = (index == (bagId - 1))
            }
        }
    }

    /**
     * Returns without change when the position is negative or past the end of the adapter data.
     */
    private fun upSuspensionBar() {
        if (mCurrentPosition <= -1) {
            return
        }
        bagAdapter?.let {
            if (it.data.size <= mCurrentPosition) {
                return
            }
            val item = it.data[mCurrentPosition]
            bind.ivSelect.isSelected = (mCurrentBagId == item.index)
            // The header's clear button shows only while the first bag is at the top.
            bind.tvClearCartSuspension.visible(item.index == 1)
            bind.tvBagNum.text = String.format(R.string.pack_in_bag_s.toResString(), item.index)
            var price = 0.0
            // Sums each product's totalPackFee, e.g. 1.5 and 2.0 give 3.5 for the bag.
            item.products?.forEach {
                price += it.totalPackFee
            }
            bind.tvPackingFee.text =
                String.format(R.string.packing_fee_cart.toResString(), price.addCurrencySymbol())
        }
    }

    /**
     * Run when the footer insert view reports onInsertView.
     */
    private var closeDialog: (() -> Unit)? = null

    /**
     * num is a 1-based bag number; isAll is true only for the header and super clear buttons.
     */
    private var emptyCartListener: ((num: Int, isAll: Boolean) -> Unit)? = null

    fun setEmptyCartListener(listener: (num: Int, isAll: Boolean) -> Unit) {
        emptyCartListener = listener
    }

    fun setCloseDialog(listener: () -> Unit) {
        closeDialog = listener
    }

    /**
     * These listeners are kept here and handed on to the adapter, which invokes them for its
     * product rows.
     */
    private var onInsertNumListener: ((Product, View, position: Int, childId: Int, bagId: Int, type: Int) -> Unit)? =
        null
    private var onReduceNumListener: ((Product, View, position: Int, childId: Int, bagId: Int, type: Int) -> Unit)? =
        null
    private var onOnceInsertListener: ((Product, View, bagPosition: Int, childId: Int, bagId: Int) -> Unit)? =
        null

    private var onOnceReduceListener: ((Product, View, bagPosition: Int, childId: Int, bagId: Int) -> Unit)? = null

    var mTogether = false

    /**
     * Set only by setData; removeItemAdapter edits it, and notifyProductListBagId reads its size.
     */
    private var dataList: MutableList<CartBagBean>? = null

    fun haveTogether(together: Boolean) {
        mTogether = together
    }

    /**
     * Row of the bag selected before the latest selection change; setData resets it to bagId - 1.
     */
    private var lastPosition = -1

    fun setOnInsertNumListener(listener: (Product, View, position: Int, childId: Int, bagId: Int, type: Int) -> Unit) {
        onInsertNumListener = listener
        bagAdapter?.setOnInsertNumListener(listener)
    }

    /**
     * Redraws every row; the header is rebound only when the changed bag is the one shown in it
     * and super mode is off.
     */
    fun notifyAdapter(parentPosition: Int, position: Int) {
        bagAdapter?.notifyDataSetChanged()
        if (parentPosition == mCurrentPosition && !haveSuper) {
            upSuspensionBar()
        }
    }

    fun removeItemAdapter(parentPosition: Int, position: Int) {

        bagAdapter?.notifyDataSetChanged()

        // Returns when there is no list, the list is empty, or parentPosition equals its size.
        if (dataList == null || dataList!!.isEmpty() || dataList!!.size == parentPosition) {
            return
        }
        val bagBean = dataList!![parentPosition]

        // A bag whose products list is null is kept, because the null size never equals 0.
        if (bagBean.products?.size == 0) {
            // A removed bag at or before the current one shifts the current number down, e.g.
            // current 3 and removed bag 2 give 2, but it never goes below 1.
            if (bagBean.index <= mCurrentBagId) {
                if (mCurrentBagId != 1){
                    mCurrentBagId--
                }
            }
            dataList!!.removeAt(parentPosition)
            if (dataList!!.isNotEmpty()) {
                // setData renumbers the remaining bags; when the last bag is removed, only the
                // event is sent.
                setData(mCurrentBagId, dataList!!)
            }
            notifyProductListBagId()
        }

        upSuspensionBar()
    }

    fun setOnOnceInsertListener(listener: (Product, View, bagPosition: Int, childId: Int, bagId: Int) -> Unit) {
        onOnceInsertListener = listener
        bagAdapter?.setOnOnceInsertListener(listener)
    }

    fun setOnReduceNumListener(onReduceNumListener: (Product, View, position: Int, childId: Int, bagId: Int, type: Int) -> Unit) {
        this.onReduceNumListener = onReduceNumListener
        bagAdapter?.setOnReduceNumListener(onReduceNumListener)
    }

    fun setOnOnceReduceListener(onOnceReduceListener: ((Product, View, bagPosition: Int, childId: Int, bagId: Int) -> Unit)?) {
        this.onOnceReduceListener = onOnceReduceListener
        bagAdapter?.setOnOnceReduceListener(this.onOnceReduceListener)
    }

    private fun notifyProductListBagId() {
        // The event carries mCurrentBagId and the bag count, which is 0 before setData has run.
        val event = CartProductNumEvent(CartProductNumEvent.bagId)
        event.bagId = mCurrentBagId
        event.bagSize = dataList?.size ?: 0
        CartDataObservable.get().notifyNum(event)
    }
}
