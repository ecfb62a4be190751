/*
 * Single-choice list of refund reasons: setPosition records the chosen row and redraws it, convert
 * highlights the row whose position matches, and selectedId maps that position back to the item's
 * id, giving -1 when no valid row is chosen.
 */
package com.dorlalio.takeaways.module.order.refund

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.common.ReasonBean

/**
 * 退款原因单选列表；selectedId 为选中原因的 id，未选时为 -1
 */
class RefundReasonListAdapter : DorlaLioBaseListAdapter<ReasonBean>(R.layout.item_recycler_refund_reason) {

    private var selectedPosition = -1

    val selectedId: Int
        get() = getItemOrNull(selectedPosition)?.id ?: -1

    fun setPosition(position: Int) {
        // The old row is redrawn too so its highlight clears; -1 means nothing was selected, so
        // that redraw is skipped.
        val last = selectedPosition
        selectedPosition = position
        if (last >= 0) notifyItemChanged(last)
        notifyItemChanged(position)
    }

    override fun setResult(list: Collection<ReasonBean?>?) {
        // A new list resets the choice, so an old position cannot point at a different reason.
        selectedPosition = -1
        super.setResult(list)
    }

    override fun convert(holder: BaseViewHolder, item: ReasonBean) {
        holder.setText(R.id.tvContent, item.name)
        holder.getView<android.view.View>(R.id.tvContent).isSelected =
            holder.bindingAdapterPosition == selectedPosition
    }
}
