/*
 * Shows one cart bag: a header with the bag's number and packing fee, and a vertical list of its
 * products drawn by CartFragmentItemAdapter. The owner calls setBagData each time the bag is
 * bound. That call builds a fresh adapter, wires its tap and long-press handlers and fills the
 * list. A callback must already be set through itemLongClick or setItemClick for long presses to
 * reach the owner.
 */
package com.dorlalio.takeaways.module.cart.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.store.StoreBundleData
import com.dorlalio.takeaways.databinding.ViewCartBagItemViewBinding
import com.dorlalio.takeaways.module.cart.adapter.CartFragmentItemAdapter
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class CartFragmentBagItemView : LinearLayout {
    /**
     * Bound during construction from the inflated layout, so it is ready before setBagData runs.
     */
    lateinit var bind: ViewCartBagItemViewBinding
    private var cartFragmentItemAdapter: CartFragmentItemAdapter? = null
    /**
     * Receives the zero-based bag index, the adapter position and the product on a long press, but
     * only for bags built with haveInvalid true.
     */
    var itemLongClick: ((bagIndex: Int, position: Int, product: Product) -> Unit)? = null
    var productList: ArrayList<Product>? = null

    constructor(context: Context) : super(context) {
        init(this, context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(this, context)
    }

    /**
     * Inflates the bag layout into this view and gives the recycler a linear layout manager so
     * products stack vertically.
     */
    private fun init(parent: View, context: Context) {
        View.inflate(context, R.layout.view_cart_bag_item_view, this)
        bind = ViewCartBagItemViewBinding.bind(parent.rootView)
        bind.recycler.layoutManager = LinearLayoutManager(context)

    }

    fun setBagData(
        haveInvalid: Boolean,
        haveMulti: Boolean = false,
        haveExpand: Boolean,
        bagIndex: Int,
        products: ArrayList<Product>?,
        pageFree: Double?,
        subIndex: Int = 3
    ) {
        // The packing fee reads the first product's currency, so products must hold at least one
        // product.
        this.productList = products
        // A new adapter is made on every call, so handlers and data from an earlier call do not
        // carry over.
        this.cartFragmentItemAdapter = CartFragmentItemAdapter(haveInvalid)

        // Every long press is consumed by returning true, but it is only forwarded to
        // itemLongClick when the bag is marked invalid.
        cartFragmentItemAdapter?.setOnItemLongClickListener { adapter, _, position ->
            if (haveInvalid) {
                val product = adapter.data[position] as? Product?
                product?.let {
                    itemLongClick?.invoke(bagIndex, position, it)
                }
            }
            true
        }
        // The bag header row only shows when the cart holds more than one bag, as signalled by
        // haveMulti.
        bind.bagLayout.visible(haveMulti)
        // bagIndex is zero-based, so bag 0 is labelled 1.
        bind.tvBagNum.text =
            String.format(R.string.cart_in_bag_s.toResString(), bagIndex + 1)
        bind.tvPageFee.text = String.format(
            R.string.packing_fee_s.toResString(),
            pageFree.formatRateSymbolValue(productList!![0].currency_code)
        )
        // Tapping any product, valid or invalid, opens that product's store with the cart panel
        // open.
        cartFragmentItemAdapter?.setOnItemClickListener { adapter, view, position ->
            val product = adapter.data[position] as? Product?
            StoreActivity.start(
                context,
                StoreBundleData(product?.store_id!!).setCartOpen().setBuried(3)
            )
        }
        bind.recycler.adapter = cartFragmentItemAdapter
        LogUtils.d(products?.size, haveExpand, subIndex)
        if (haveExpand) {
            cartFragmentItemAdapter?.setList(products)
        } else {
            // When collapsed, only the first subIndex products are shown, 3 by default. For
            // example, 5 products show as 3. products must hold at least subIndex items.
            cartFragmentItemAdapter?.setList(products?.subList(0, subIndex))
        }
    }

    /**
     * Stores l as the long-press callback; plain taps are not routed here and always open the
     * store.
     */
    fun setItemClick(l: ((bagIndex: Int, position: Int, product: Product) -> Unit)) {
        itemLongClick = l
    }
}
