/*
 * Shows the store cart as one row per packing bag, each with a select icon, a bag number, a summed
 * packing fee and a nested product list driven by StoreCartItemAdapter. A full bind builds a fresh
 * inner adapter and hands it the four quantity listeners held here. Those listeners therefore have
 * to be set before rows bind if they are to reach the product views. A partial bind with a payload
 * either removes or refreshes one inner row, or refreshes the select icon, and then recomputes the
 * fee text.
 */
package com.dorlalio.takeaways.module.cart.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.toResString

class StoreCartAdapter :
    BaseQuickAdapter<CartBagBean, BaseViewHolder>(R.layout.item_recycler_cart_store) {

    /**
     * When true, every full bind hides the bag header and the clear-cart button and passes the
     * flag on to the inner rows. When false, this adapter leaves those two views untouched.
     */
    var haveSuper: Boolean = false

    override fun convert(
        holder: BaseViewHolder,
        item: CartBagBean,
    ) {
        if (haveSuper) holder.setGone(R.id.bagLayout, true)
        if (haveSuper) holder.setGone(R.id.tvClearCart, true)
        holder.getView<ImageView>(R.id.ivSelect).isSelected = item.haveSelect

        holder.setText(
            R.id.tvBagNum,
            String.format(R.string.pack_in_bag_s.toResString(), item.index)
        )

        // Sums totalPackFee over the bag's products, so fees of 1.5 and 2.0 give 3.5. A null
        // product list leaves the total at 0.0.
        var totalPackPackingFee = 0.0
        //累加各商品的打包费
        item.products?.let {
            it.forEach { product ->
                totalPackPackingFee += product.totalPackFee
            }
        }
        holder.setText(
            R.id.tvPackingFee,
            String.format(
                R.string.packing_fee_cart.toResString(),
                totalPackPackingFee.addCurrencySymbol()
            )
        )
        initRecycler(
            item.index,
            holder.layoutPosition,
            haveSuper,
            holder.getView(R.id.recycler),
            item.products,
            onInsertNumListener,
            onReduceNumListener,
            onOnceInsertListener,
            onOnceReduceListener
        )
    }

    /**
     * Partial bind that reads only the first payload. An Int array of size 2 removes inner row
     * it[0], and any other Int array refreshes inner row it[0] with payload true. A Boolean array
     * refreshes the select icon from item.haveSelect.
     */
    override fun convert(holder: BaseViewHolder, item: CartBagBean, payloads: List<Any>) {
        (payloads[0] as? Array<Int>)?.let {
            if (it.size == 2) {
                LogUtils.d("触发移除里层行布局")
                (holder.getView<RecyclerView>(R.id.recycler).adapter as? StoreCartItemAdapter)?.removeAt(
                    it[0]
                )
            } else holder.getView<RecyclerView>(R.id.recycler).adapter?.notifyItemChanged(it[0], true)
        }
        (payloads[0] as? Array<Boolean>)?.let {
            holder.getView<ImageView>(R.id.ivSelect).isSelected = item.haveSelect
        }
        var totalPackPackingFee = 0.0
        //累加各商品的打包费
        item.products?.let {
            it.forEach { product ->
                totalPackPackingFee += product.totalPackFee
            }
        }
        LogUtils.d("发包费" + totalPackPackingFee)
        holder.setText(
            R.id.tvPackingFee,
            String.format(
                R.string.packing_fee_s.toResString(),
                totalPackPackingFee.addCurrencySymbol()
            )
        )
    }

    //加操作 同时传递更新的父标记和里层标记
    private var onInsertNumListener: ((Product, View, Int, Int, Int, Int) -> Unit)? = null

    /**
     * The listener is passed by value into each inner adapter at bind time, so setting it later
     * only affects bag rows bound afterwards.
     */
    fun setOnInsertNumListener(listener: (Product, View, Int, Int, Int, Int) -> Unit) {
        onInsertNumListener = listener
    }

    //唯一加操作 同时传递更新的父标记和里层标记
    private var onOnceInsertListener: ((Product, View, Int, Int, Int) -> Unit)? = null

    fun setOnOnceInsertListener(listener: (Product, View, Int, Int, Int) -> Unit) {
        onOnceInsertListener = listener
    }

    //减操作 同时传递更新的父标记和里层标记
    private var onReduceNumListener: ((Product, View, Int, Int, Int, Int) -> Unit)? = null

    fun setOnReduceNumListener(onReduceNumListener: (Product, View, Int, Int, Int, Int) -> Unit) {
        this.onReduceNumListener = onReduceNumListener
    }

    //唯一减操作 同时传递更新的父标记和里层标记
    private var onOnceReduceListener: ((Product, View, Int, Int, Int) -> Unit)? = null

    fun setOnOnceReduceListener(onOnceReduceListener: ((Product, View, Int, Int, Int) -> Unit)?) {
        this.onOnceReduceListener = onOnceReduceListener
    }

    /**
     * 为Bag的recycler设置适配器
     */
    private fun initRecycler(
        bagId: Int,
        position: Int,
        haveSuper: Boolean,
        recyclerView: RecyclerView,
        dataList: List<Product>?,
        onInsertNumListener: ((Product, View, Int, Int, Int, Int) -> Unit)?,
        onReduceNumListener: ((Product, View, Int, Int, Int, Int) -> Unit)?,
        onOnceInsertListener: ((Product, View, Int, Int, Int) -> Unit)?,
        onOnceReduceListener: ((Product, View, Int, Int, Int) -> Unit)?
    ) {
        // Each full bind replaces the layout manager and the inner adapter, so inner state lasts
        // only until the bag row binds again. Insert and reduce listeners are passed only when
        // non-null, while the once-listeners are passed as they are, null included. The list is
        // set before the adapter is attached.
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        val storeCartItemAdapter = StoreCartItemAdapter(bagId, position, haveSuper)
        onInsertNumListener?.let { storeCartItemAdapter.setOnInsertNumListener(it) }//设置添加的点击监听
        onReduceNumListener?.let { storeCartItemAdapter.setOnReduceNumListener(it) }//设置减少的点击监听
        storeCartItemAdapter.setOnOnceInsertListener(onOnceInsertListener)//设置唯一添加的点击监听
        storeCartItemAdapter.setOnOnceReduceListener(onOnceReduceListener)//设置唯一减少的点击监听
        storeCartItemAdapter.setList(dataList)
        recyclerView.adapter = storeCartItemAdapter
    }
}
