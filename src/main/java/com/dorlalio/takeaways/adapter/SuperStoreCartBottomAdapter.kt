/*
 * Renders a sectioned cart list. Item rows hand the whole section entry to SuperCartItemView, and
 * header rows show the section header and a "more" control. Taps on the item image, the minus
 * button and the header clear button are registered as child clicks for the owning screen to
 * handle.
 */
package com.dorlalio.takeaways.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.super_.SuperCartItemView
import com.dorlalio.takeaways.utils.visible

class SuperStoreCartBottomAdapter(data: List<ShoppingCartBottomSection>?) :
    BaseSectionQuickAdapter<ShoppingCartBottomSection, BaseViewHolder>(R.layout.item_recycler_super_cart,R.layout.adapter_header_item_super, data) {
    override fun convert(helper: BaseViewHolder, item: ShoppingCartBottomSection?) {
        item?.apply {
            helper.getView<SuperCartItemView>(R.id.superCartItemView).setData(item)

        }
        helper.getView<TextView>(R.id.superLine)?.apply {
            // The divider is hidden only on the last adapter position. Header rows are counted in
            // both layoutPosition and data, so with 5 entries in total, position 4 has no divider
            // and positions 0 to 3 keep theirs.
            visible(helper.layoutPosition != data.size - 1)
        }
        helper.addOnClickListener(R.id.shopping_item_iv)?.addOnClickListener(R.id.tvMinus)
    }


    override fun convertHead(helper: BaseViewHolder?, item: ShoppingCartBottomSection?) {
        helper?.getView<TextView>(R.id.tv_header)?.visibility = View.GONE
        helper?.setText(R.id.tv_header, item!!.header)
        helper?.setGone(R.id.more, item!!.isMore())
        helper?.addOnClickListener(R.id.superClear)
    }

}
