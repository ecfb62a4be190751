/*
 * Renders each store in the cart as one row: store name, a nested list of bags, the total price
 * and a place-order button. That button shows the shortfall to the minimum delivery amount, or the
 * place-order label. A full bind builds a fresh CartFragmentBagAdapter through initRecycler and
 * stores it in hashMap by layout position. When there is more than one bag, only the first bags
 * are shown until they reach three products. A payload bind then uses that stored adapter to
 * switch between this collapsed list and the full one, or removes one entry from the nested list.
 * Product long-clicks from the bag adapters reach the callback given to setItemLongClick.
 */
package com.dorlalio.takeaways.module.cart.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class CartFragmentAdapter :
    BaseQuickAdapter<CartStoreBean, BaseViewHolder>(R.layout.item_recycler_cart_fragment) {

    /**
     * These three view fields are overwritten on every bind, so they hold the views of the last
     * bound row only.
     */
    private var tvSeeAll: TextView? = null
    private var seeAllLayout: LinearLayout? = null
    private var tvTotalPrice: TextView? = null
    /**
     * Flat list of all products of the store being bound; its size decides whether the see-all row
     * shows.
     */
    private val productList = mutableListOf<Product>()
    private var expand = false

    /**
     * Bag adapter for each row, keyed by layout position; written by initRecycler and read by the
     * payload bind.
     */
    var hashMap: HashMap<Int, CartFragmentBagAdapter> = HashMap()

    private var bagIndex: Int = 0
    /**
     * Maps a row's layout position to the last bag index at which the running product count is 3
     * or more.
     */
    var bagIndexMap: HashMap<Int, Int> = HashMap()


    override fun convert(holder: BaseViewHolder, item: CartStoreBean) {
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler)

        holder.setText(R.id.tvStoreName, item.name_lang?.currentText)
        tvSeeAll = holder.getViewOrNull(R.id.tvSeeAll)
        seeAllLayout = holder.getViewOrNull(R.id.seeAllLayout)
        tvTotalPrice = holder.getViewOrNull(R.id.tvTotalPrice)

        // The invalid-items tip shows only when both haveInvalid and haveInvalidFirst are true.
        if (item.haveInvalid && item.haveInvalidFirst) {
            holder.getView<View>(R.id.invalidLayoutTips)?.visible(true)
        } else {
            holder.getView<View>(R.id.invalidLayoutTips)?.visible(false)
        }
        item.bags?.let {
            productList.clear()
            it.forEach {
                productList.addAll(it.products!!)
            }

            var productCount = 0
            // The map is written again for every bag once the running count reaches 3, so the last
            // such index is kept. For example, bag sizes 2, 1, 4 give running counts 2, 3, 7, so
            // the stored index is 2.
            it.forEachIndexed { index, bag ->
                productCount += bag.products!!.size

                if (productCount >= 3) {
                    bagIndexMap[holder.layoutPosition] = index
                }
            }
            LogUtils.d("第" + bagIndexMap[holder.layoutPosition].toString() + " 打包袋，商品超3个")
        }

        // The elvis operator binds tighter than >, so the last argument is true only when there
        // are more than one bag.
        initRecycler(
            recyclerView,
            item.bags,
            holder.layoutPosition,
            item.haveInvalid,
            item.bags?.size ?: 0 > 1
        )

        val totalProductSize = productList.size
        LogUtils.d("总共有多少商品" + totalProductSize)
        tvTotalPrice?.visible(!item.haveInvalid)
        // The see-all row and its down arrow appear only when the store has more than three
        // products.
        seeAllLayout?.visible(totalProductSize > 3)
        tvSeeAll?.apply {
            visible(totalProductSize > 3)
            if (totalProductSize > 3) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_down_gray_36, 0)
            }
        }

        // The total is the final amount plus the packing fee, formatted with the store's currency
        // code.
        val totalPrice = OperationUtils.sum(item.total_final_amount, item.total_packing_fee)
        tvTotalPrice?.text = context.getString(
            R.string.format_total,
            totalPrice.formatRateSymbolValue(item.currency_code)
        )

        val tvPlaceOrder = holder.getView<TextView>(R.id.tvPlaceOrder)
        tvPlaceOrder.visible(!item.haveInvalid)
        val currentPrice = OperationUtils.sum(item.total_final_amount, item.total_packing_fee)
        // The raw minimum is compared with the raw total. Both are passed through formatRateValue
        // before the shortfall is subtracted. For example, a minimum of 20 against 15 + 0.5 = 15.5
        // leaves the button unselected and shows the shortfall.
        if (item.min_delivery_amount > currentPrice) {
            tvPlaceOrder.isSelected = false
            val shortfall = OperationUtils.sub(
                item.min_delivery_amount.formatRateValue(item.currency_code),
                totalPrice.formatRateValue(item.currency_code)
            )
            tvPlaceOrder.text = R.string.poor_price_s.toResString(shortfall.addCurrencySymbol())
        } else {
            tvPlaceOrder.isSelected = true
            tvPlaceOrder.text = context.getString(R.string.cart_place_order)
        }
    }


    /**
     * Reads only the first payload, so a payload bind needs at least one payload.
     */
    override fun convert(holder: BaseViewHolder, item: CartStoreBean, payloads: List<Any>) {
        // An Array<Int> payload removes the entry at its first index, but only when the nested
        // adapter is a CartFragmentItemAdapter.
        val array = payloads[0] as? Array<Int>
        array?.let {
            val recyclerView = holder.getView<RecyclerView>(R.id.recycler)
            (recyclerView.adapter as? CartFragmentItemAdapter)?.removeAt(array[0])
        }

        val paysExpand = payloads[0] as? Boolean
        //payload 处理展开折叠UI
        paysExpand?.let { isExpand ->
            expandOrCollapseRecycler(isExpand, holder.getView(R.id.tvSeeAll))
            // Relies on initRecycler having stored an adapter for this layout position.
            val bagAdapter = hashMap[holder.layoutPosition]
            if (!item.bags.isNullOrEmpty()) {
                // With a single bag the list is left as is, and only haveExpand and the refresh
                // below apply.
                if (((item.bags?.size ?: 0) > 1)) {
                    if (isExpand) {
                        bagAdapter?.setList(item.bags)
                    } else {
                        // Same collapse rule as initRecycler. Bag sizes 1,1,1,1,1 give the first
                        // three bags; sizes 1,4 give both bags.
                        val data = if (item.bags!![0].products!!.size >= 3) {
                            item.bags!!.subList(0, 1)
                        } else if ((item.bags!![0].products!!.size + item.bags!![1].products!!.size) >= 3) {
                            item.bags!!.subList(0, 2)
                        } else if (item.bags!!.size > 3) {
                            item.bags!!.subList(0, 3)
                        } else {
                            item.bags!!
                        }
                        bagAdapter?.setList(data)
                    }
                }
                // haveExpand is updated and the whole nested list redrawn for every row that has
                // bags, whether it has one bag or several.
                bagAdapter?.haveExpand = isExpand
                bagAdapter?.notifyDataSetChanged()
            }
        }
    }


    /**
     * Builds a new bag adapter on each full bind. The adapter is constructed with the full bag
     * list, but setList may then show only a collapsed part of it.
     */
    fun initRecycler(
        recyclerView: RecyclerView,
        bagData: ArrayList<CartBagBean>?,
        parentPosition: Int,
        haveInvalid: Boolean,
        haveBagMulti: Boolean
    ) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        val bagAdapter = CartFragmentBagAdapter(haveInvalid, haveBagMulti, bagData)
        recyclerView.adapter = bagAdapter
        // A null bagData throws here. With more than one bag, the first bag with three or more
        // products shows alone. Otherwise the first two bags show if they reach three products
        // together, else the first three bags if there are more than three.
        if (bagData!!.size > 1) {
            val data = if (bagData[0].products!!.size >= 3) {
                bagData.subList(0, 1)
            } else if (bagData[0].products!!.size + bagData[1].products!!.size >= 3) {
                bagData.subList(0, 2)
            } else if (bagData.size > 3) {
                bagData.subList(0, 3)
            } else {
                bagData
            }
            bagAdapter.setList(data)
        } else {
            bagAdapter.setList(bagData)
        }

        // The lambda reads itemLongClick when it is called, so a callback set after binding still
        // receives the event.
        bagAdapter.setItemLongClick { position, isInvalid, product ->
            itemLongClick?.invoke(position, isInvalid, product)
        }

        hashMap[parentPosition] = bagAdapter
    }

    /**
     * Keeps the last expand state and shows an up arrow when expanded and a down arrow when
     * collapsed.
     */
    private fun expandOrCollapseRecycler(isExpand: Boolean, tvExpand: TextView?) {
        expand = isExpand
        tvExpand?.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            if (isExpand) R.mipmap.icon_arrow_up_gray_36 else R.mipmap.icon_arrow_down_gray_36, 0
        )
    }

    /**
     * Receives the position, isInvalid and product passed on by the bag adapter's long-click.
     */
    private var itemLongClick: ((Int, Int, Product) -> Unit)? = null


    fun setItemLongClick(l: ((Int, Int, Product) -> Unit)) {
        itemLongClick = l
    }

}
