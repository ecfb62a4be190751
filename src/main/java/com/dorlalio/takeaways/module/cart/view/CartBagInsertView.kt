/*
 * Vertical row offering to pack the order into a numbered bag. It switches between a tip state and
 * a selected state that shows an insert action. setData stores the bag id, fills the label and
 * returns to the tip state. Tapping the row selects it and reports bagId. Tapping the insert text
 * calls onInsertView.
 */
package com.dorlalio.takeaways.module.cart.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewCartBagInsertBinding
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class CartBagInsertView : LinearLayout {

    /**
     * Holds 2 until setData sets the real bag id.
     */
    var bagId: Int = 2
    lateinit var bind: ViewCartBagInsertBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        bind = ViewCartBagInsertBinding.bind(inflate(context, R.layout.view_cart_bag_insert, this))
        // Adds 16dp side padding only when isZh() is false.
        if (!isZh()) setPadding(16f.dp(), 0, 16f.dp(), 0)
        orientation = VERTICAL
        setOnClickListener {
            bind.tvBagSelectTips.visible(false)
            bind.ivSelect.isSelected = true
            bind.tvInsert.visible(true)
            // Reports whatever bagId holds, which is 2 if setData was never called.
            listener?.getCurrentBagId(bagId)
        }
        bind.tvInsert.setOnClickListener {
            listener?.onInsertView()
        }
    }

    interface CartBagInsertListener {
        fun onInsertView()
        fun getCurrentBagId(bagId: Int)
    }

    var listener: CartBagInsertListener? = null

    fun setData(bagId: Int) {
        this.bagId = bagId
        // The pack_in_bag_s string is formatted with the bag id as its argument.
        bind.tvBagNum.text = String.format(R.string.pack_in_bag_s.toResString(), bagId)
        setDefault(true)
    }

    /**
     * true shows the tip, deselects the icon and hides insert. false gives the same state a row
     * tap produces.
     */
    fun setDefault(haveDefault: Boolean) {
        bind.tvBagSelectTips.visible(haveDefault)
        bind.ivSelect.isSelected = !haveDefault
        bind.tvInsert.visible(!haveDefault)
    }

    fun setCartBagInsertListener(l: CartBagInsertListener) {
        this.listener = l
    }
}
