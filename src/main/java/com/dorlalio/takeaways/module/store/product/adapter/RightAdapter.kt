/*
 * Turns a list of MultiProduct rows into a RecyclerView that mixes group-title rows and product
 * rows, choosing layouts by each item's type and the haveSuper flag. Product rows forward their
 * add, reduce, select and click events to listener lambdas stored through the setter methods,
 * passing along the adapter position captured when the row was bound. Payload-based
 * notifyItemChanged calls update a product row in place instead of rebinding it. A String "Insert"
 * payload redraws the count and limits, a list payload sets a shown quantity, and a Boolean
 * payload toggles the limit state.
 */
package com.dorlalio.takeaways.module.store.product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.MultiProduct
import com.dorlalio.takeaways.module.store.product.view.ProductHoverView
import com.dorlalio.takeaways.module.store.product.view.ProductItemView
import com.dorlalio.takeaways.utils.visible

/**
 * ClassName:RightAdapter
 * Description:右侧列表适配器
 *
 */
class RightAdapter(var context: Context,  var dataList : List<MultiProduct>?,var haveSuper:Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Invoked by both the row body and the product image clicks, so callers cannot tell the two
     * apart except by the View passed in.
     */
    private var mListener: ((RecyclerView.Adapter<RecyclerView.ViewHolder>, View, Int) -> Unit)? = null
    private var onProductSelectListener: ((RecyclerView.Adapter<RecyclerView.ViewHolder>, View, Int) -> Unit)? = null
    /**
     * The last Int is whatever value the adder's own insert callback supplies, handed through
     * unchanged after the position.
     */
    private var insertClick: ((RecyclerView.Adapter<RecyclerView.ViewHolder>, View, Int, Int) -> Unit)? = null
    private var onReduceNumListener: ((RecyclerView.Adapter<RecyclerView.ViewHolder>, View, Int, Int) -> Unit)? = null
    private var onOnceClickListener: ((View, Int) -> Unit)? = null
    private var onOnceReduceListener: ((View, Int) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        // view type 1 is the group title
        if (viewType == 1) {
            // haveSuper swaps in the alternate title layout; the same flag also drives the product
            // layout and the haveOptions checks in changePayload.
            val view =if (haveSuper) LayoutInflater.from(context).inflate(R.layout.item_recycler_prodduct_hover_super, parent, false) else LayoutInflater.from(context).inflate(R.layout.item_recycler_prodduct_hover, parent, false)
            viewHolder = HoverViewHolder(view)
        } else {
            // Any view type other than 1 becomes a product row.
            val view = if (haveSuper) LayoutInflater.from(context).inflate(R.layout.item_recycler_super_prodduct_item, parent, false) else LayoutInflater.from(context).inflate(R.layout.item_recycler_prodduct_item, parent, false)
            viewHolder = ContentViewHolder(view)
        }

        return viewHolder
    }

    /**
     *       全局刷新  onBindViewHolder()
     *       添加数据  notifyItemChanged() notifyItemRangeChanged
     *       局部刷新  onBindViewHolder()包含payloads
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val count = dataList?.size ?: 0
        // A position outside the current list binds nothing, leaving the recycled holder showing
        // its previous contents.
        if (position in 0 until count) {
            if (holder is HoverViewHolder) {
                holder.bindData(dataList?.get(position))
            }

            if (holder is ContentViewHolder) {
                holder.bindData(dataList?.get(position),position)
            }
        }
    }

    /**
     * 局部刷新
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {

        // With no payload the row gets a full bind; with a payload, title rows are left untouched.
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position)
        }else if (holder is ContentViewHolder){
                // Only the first payload is examined, so if several notifications were merged for
                // one row, the later ones are not applied.
                if((payloads[0] as? String)=="Insert"){
                    holder.changePayload(dataList?.get(position))
                }
                //增量刷新
                (payloads[0] as? ArrayList<*>)?.let {
                    // The first element of the list payload is read as the new quantity.
                    holder.changeQuantityShow(dataList?.get(position),it[0] as Int)
                }
                (payloads[0] as? Boolean)?.let {
                    LogUtils.d(it)
                    holder.setLimit(it)
                }
        }
    }




    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }


    override fun getItemViewType(position: Int): Int {
        // A null list or null item falls back to 1, which renders the row as a group title.
        return dataList?.get(position)?.itemType ?: 1
    }

    fun setOnItemClickListener(onItemClickListener: (RecyclerView.Adapter<RecyclerView.ViewHolder>, View, Int) -> Unit) {
        this.mListener = onItemClickListener
    }
    fun setOnInsertNumListener(onInsertNumClick: (RecyclerView.Adapter<RecyclerView.ViewHolder>, View, Int, Int) -> Unit) {
        this.insertClick = onInsertNumClick
    }
    fun setOnReduceNumListener(onReduceNumListener: (RecyclerView.Adapter<RecyclerView.ViewHolder>, View, Int, Int) -> Unit) {
        this.onReduceNumListener = onReduceNumListener
    }
    fun setOnProductSelectListener(onSelectListener: (RecyclerView.Adapter<RecyclerView.ViewHolder>, View, Int) -> Unit) {
        this.onProductSelectListener = onSelectListener
    }
    fun setonOnceClickListener(onOnceClickListener: (View, Int) -> Unit){
        this.onOnceClickListener = onOnceClickListener
    }
    fun setOnOnceReduceListener(onOnceReduceListener: (View, Int) -> Unit){
        this.onOnceReduceListener = onOnceReduceListener
    }
    /**
     * 标题
     */
    inner class HoverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView : ProductHoverView ? = null

        init {
            titleView = itemView.findViewById(R.id.productHover)
            // The Boolean tag marks the root view as a title row (true) or a product row (false)
            // for code that reads view tags.
            itemView.setTag(true)
        }

        /**
         * 绑定分组标题
         */
        fun bindData(data : MultiProduct?) {
            titleView?.setTitle(data?.hoverData)
        }
    }

    /**
     * 内容
     */
    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setTag(false)
        }
        var contentView : ProductItemView ? = null
        init {
            contentView = itemView.findViewById(R.id.productItemView)
        }

        /**
         * 绑定内容
         */
        fun bindData(data: MultiProduct?, position: Int) {
            // Listeners are set again on every bind so that each lambda captures this row's
            // current position; the lambdas read the adapter's listener fields at click time, so a
            // setter called later still takes effect.
            contentView?.setData(data?.item)
            contentView?.bind?.productAdder?.setOnInsertListener { view, i ->
                insertClick?.invoke(this@RightAdapter,view,position,i)
            }
            contentView?.bind?.productAdder?.setOnReduceListener { view, i ->
                onReduceNumListener?.invoke(this@RightAdapter,view,position,i)
            }
            contentView?.bind?.productAdder?.setonOnceClickListener{ view->
                onOnceClickListener?.invoke(view,position)
            }
            contentView?.bind?.productAdder?.setOnOnceReduceListener{ view->
                onOnceReduceListener?.invoke(view,position)
            }
            contentView?.bind?.contentLayout?.setOnClickListener{ view->
                mListener?.invoke(this@RightAdapter,view,position)
            }
            contentView?.bind?.ivProduct?.setOnClickListener {view->
                mListener?.invoke(this@RightAdapter,view,position)
            }
            contentView?.bind?.tvProductSelect?.setOnClickListener { view ->
                onProductSelectListener?.invoke(this@RightAdapter,view,position)
            }
        }

        /**
         * Redraws stock limits, the options button, the count badge and the adder from the
         * product's loaded total without resetting the whole row.
         */
        fun changePayload(data : MultiProduct?){
            if (data == null) {
                return
            }
            data.item?.let { product ->
                LogUtils.d("局部刷新${product.loadProductAllNum}")
                // 数量控制
                contentView?.bind?.productAdder?.setHaveLimit(product.loadProductAllNum == product.finalInventory)
                //限制库存
                contentView?.bind?.productAdder?.setLimitQuantity(product.finalInventory)
                //显示规格
                contentView?.bind?.tvProductSelect?.visible(product.haveOptions(haveSuper))
                //显示数量
                contentView?.bind?.tvProductNum?.visible(product.haveOptions(haveSuper) && product.loadProductAllNum > 0)
                contentView?.bind?.tvProductNum?.text = product.loadProductAllNum.toString()
                contentView?.bind?.productAdder?.visible(!product.haveOptions(haveSuper))
                contentView?.bind?.productAdder?.setCurrentNum(product.loadProductAllNum)
            }
        }
        /**
         * Used by the Boolean payload path to switch the adder's limit state without touching the
         * count.
         */
        fun setLimit(haveLimit : Boolean){
            contentView?.bind?.productAdder?.setHaveLimit(haveLimit)
        }
        fun changeQuantityShow(data : MultiProduct?,quantity:Int){
            if (data == null) {
                return
            }
            data.item?.let { product ->
                LogUtils.d("局部刷连续点击本地加载,显示${quantity} ${product.productAllNum}")
                // Writes the quantity back into the list's product object, so the new value stays
                // in dataList after this view-only refresh.
                product.quantity = quantity
                contentView?.bind?.tvProductNum?.text = quantity.toString()
                contentView?.bind?.productAdder?.setCurrentNum(quantity)
            }
        }
    }
}
