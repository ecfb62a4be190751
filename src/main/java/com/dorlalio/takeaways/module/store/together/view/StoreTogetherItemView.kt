/*
 * Renders one participant's bag in a shared order. It shows a header with name and avatar, the
 * bag's products in a vertical RecyclerView, and a packing fee row. setData is the single entry
 * point. It first decides which action controls to show, using haveMy and is_creator from the bag
 * and the passed type and status, then fills text, images and the list. participantLayout and
 * addProduct are made visible only by setType, while other branches only hide them, so a reused
 * instance keeps them hidden unless setType runs again.
 */
package com.dorlalio.takeaways.module.store.together.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.databinding.ViewTogetherRecyclerItemBinding
import com.dorlalio.takeaways.module.mine.MineHelper
import com.dorlalio.takeaways.module.store.together.adapter.TogetherProductAdapter
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.utils.formatRateSymbolValue

class StoreTogetherItemView : LinearLayout {
    /**
     * Assigned in both constructors, so it is ready before setData runs.
     */
    lateinit var bind: ViewTogetherRecyclerItemBinding

    constructor(context: Context) : super(context) {
        // The view has no parent yet, so rootView is this view, which now holds the inflated
        // children the binding reads.
        View.inflate(context, R.layout.view_together_recycler_item, this)
        bind = ViewTogetherRecyclerItemBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_together_recycler_item, this)
        bind = ViewTogetherRecyclerItemBinding.bind(rootView)

    }

    /**
     * A type of 1 hides the delete icon regardless of the bag. A status above 2 hides the
     * participant layout even for the user's own bag: with status 3, haveMy true and is_creator
     * not 1, setType shows it and the next check hides it again. Products take the caller's
     * currency_code, while the packing fee uses the bag's own currency_code.
     */
    fun setData(type: Int, status: Int, currency_code: String, data: CartBagBean) {
        if (data.haveMy()) {
            setType(data.is_creator())

            if (status > 2) {
                bind.participantLayout.visible(false)
            }

        } else {
            bind.participantLayout.visible(false)
            bind.addProduct.visible(false)
        }

        if (type == 1) {
            bind.ivDelete.visible(false)
        } else {//团购时，不能删除自己操作的
            // Shows only for another user's bag that has products, so another user's empty bag
            // gets no delete icon.
            bind.ivDelete.visible(!data.haveMy() && !data.products.isNullOrEmpty())
        }

        bind.tvName.text = data.nickname
        bind.ivAvatar.load(data.avatar.formatCDN("!56x56.jpg"), MineHelper.getAvatarResId())
        bind.tvMy.visible(data.haveMy())
        bind.recyclerLayout.visible(!data.products.isNullOrEmpty())
        bind.tvNoData.visible(data.products.isNullOrEmpty())
        if (!data.products.isNullOrEmpty() && data.products != null) {
            // Builds a fresh layout manager and adapter on every setData call.
            initRecycler(
                bind.recycler, data.products,
                currency_code
            )
        }

        // The row hides only when the fee is exactly 0.0, so any other value, even a negative one,
        // shows it.
        bind.packetLayout.visible(data.packing_fee != 0.0)
        bind.tvPackAmount.text = data.packing_fee.formatRateSymbolValue(data.currency_code)

    }

    /**
     * Writes currency_code onto each Product in place, which changes the caller's objects too. A
     * null recyclerView skips the wiring, but the adapter still receives the list.
     */
    private fun initRecycler(
        recyclerView: RecyclerView?, bagData: ArrayList<Product>?,
        currency_code: String
    ) {
        bagData?.forEach {
            it.currency_code = currency_code
        }

        val adapter =  TogetherProductAdapter()
        recyclerView?.run {
            val layoutManager = LinearLayoutManager(context)
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
        adapter.setList(bagData)
    }

    /**
     * A value of 1 shows add-product and hides the participant layout; any other value does the
     * reverse.
     */
    private fun setType(type: Int) {
        if (type == 1) {
            bind.participantLayout.visible(false)
            bind.addProduct.visible(true)
        } else {
            bind.participantLayout.visible(true)
            bind.addProduct.visible(false)
        }
    }


}
