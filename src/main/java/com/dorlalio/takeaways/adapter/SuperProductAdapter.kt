/*
 * Shows each Goods in a SuperProductItemView and forwards that view's select click to
 * guiGeListener, passing the row's Goods. The listener is read when the click happens, so setting
 * it after rows are bound still takes effect.
 */
package com.dorlalio.takeaways.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.dorlalio.common.adapter.DorlaLioBaseAdapter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.model.Goods
import com.dorlalio.takeaways.super_.SuperProductItemView

class SuperProductAdapter : DorlaLioBaseAdapter<Goods>(R.layout.item_recycler_super_product, null) {

    var guiGeListener: ((Goods) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: Goods?) {
        val productView = helper.getView<SuperProductItemView>(R.id.productItemView)
        // Null items are skipped and nothing is bound for them.
        item?.apply {
            productView.setData(this)
            productView.setOnSelectListener(View.OnClickListener {
                guiGeListener?.invoke(this)
            })
        }
    }

    fun setGuiGeOnClick(l: (Goods) -> Unit) {
        guiGeListener = l
    }

}
