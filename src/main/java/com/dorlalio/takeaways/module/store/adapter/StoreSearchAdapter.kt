/*
 * Renders product search results through ProductItemView and forwards that view's click events to
 * callbacks the host registers with the setters. A full bind sets the item's data and attaches the
 * listeners. A bind with a payload only refreshes the option button, count badge and quantity
 * stepper from the item's current productAllNum. Each callback receives this adapter, a view, and
 * holder.layoutPosition read at click time, so the position stays current after rows move. The
 * quantity callbacks also receive the new number from the stepper.
 */
package com.dorlalio.takeaways.module.store.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.module.store.product.view.ProductItemView
import com.dorlalio.takeaways.utils.visible

class StoreSearchAdapter(resLayoutId: Int) : DorlaLioBaseListAdapter<Product>(resLayoutId) {

    /**
     * Each callback stays null until its setter runs. A click before then does nothing, because
     * every call goes through a safe-call invoke.
     */
    private var onOnceInsertClickListener: ((StoreSearchAdapter, View, Int) -> Unit)? = null
    private var onOnceReduceListener: ((StoreSearchAdapter, View, Int) -> Unit)? = null
    private var onProductSelectListener: ((StoreSearchAdapter, View, Int) -> Unit)? = null
    private var onReduceNumListener: ((StoreSearchAdapter, View, Int, Int) -> Unit)? = null
    private var insertClick: ((StoreSearchAdapter, View, Int, Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: Product) {
        val productView = holder.getView<ProductItemView>(R.id.productItemView)
        productView.setData(item)
        // Listeners are reattached on every full bind, so a recycled row always reports the
        // position of the holder it currently belongs to.
        productView?.bind?.tvProductSelect?.setOnClickListener {
            onProductSelectListener?.invoke(this, it, holder.layoutPosition)
        }
        productView?.bind?.productAdder?.setOnInsertListener { view, n ->
            insertClick?.invoke(this, view, holder.layoutPosition, n)
        }
        productView?.bind?.productAdder?.setOnReduceListener { view, n ->
            onReduceNumListener?.invoke(this, view, holder.layoutPosition, n)
        }
        // Both once-click callbacks pass the whole ProductItemView rather than the clicked child
        // view.
        productView?.bind?.productAdder?.setonOnceClickListener {
            onOnceInsertClickListener?.invoke(this, productView, holder.layoutPosition)
        }
        productView?.bind?.productAdder?.setOnOnceReduceListener {
            onOnceReduceListener?.invoke(this, productView, holder.layoutPosition)
        }
    }


    /**
     * An empty payload list leaves the row untouched, and the stored data is not reapplied on this
     * path.
     */
    override fun convert(holder: BaseViewHolder, item: Product, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            val productView = holder.getView<ProductItemView>(R.id.productItemView)
            // haveOptions decides the mode. Products with options show the select button and hide
            // the stepper, and their badge appears only when productAllNum is above 0. Products
            // without options show the stepper set to productAllNum. For example, an optioned
            // product with a count of 2 shows the badge "2".
            productView?.bind?.tvProductSelect?.visible(item.haveOptions(productView.haveSuper))
            productView?.bind?.tvProductNum?.visible(item.haveOptions(productView.haveSuper) && item.productAllNum > 0)
            productView?.bind?.tvProductNum.apply {
                this?.text = item.productAllNum.toString()
            }
            productView?.bind?.productAdder?.visible(!item.haveOptions(productView.haveSuper))
            productView?.bind?.productAdder.apply {
                this?.setCurrentNum(item.productAllNum)
            }
        }
    }

    /**
     * The reduce and insert setters register callbacks that receive the stepper's new number as
     * their last argument, and a later call replaces the earlier callback.
     */
    fun setOnReduceNumListener(onReduceNumListener: (StoreSearchAdapter, View, Int, Int) -> Unit) {
        this.onReduceNumListener = onReduceNumListener
    }

    fun setOnProductSelectListener(onSelectListener: (StoreSearchAdapter, View, Int) -> Unit) {
        this.onProductSelectListener = onSelectListener
    }

    fun setOnInsertNumListener(onInsertNumClick: (StoreSearchAdapter, View, Int, Int) -> Unit) {
        this.insertClick = onInsertNumClick
    }

    fun setOnOnceInsertClickListener(onOnceClickListener: (StoreSearchAdapter, View, Int) -> Unit) {
        this.onOnceInsertClickListener = onOnceClickListener
    }

    fun setOnOnceReduceListener(onOnceReduceListener: (StoreSearchAdapter, View, Int) -> Unit) {
        this.onOnceReduceListener = onOnceReduceListener
    }
}
