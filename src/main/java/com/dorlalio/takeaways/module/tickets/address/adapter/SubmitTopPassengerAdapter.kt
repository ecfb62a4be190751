package com.dorlalio.takeaways.module.tickets.address.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.PassengerInfoBean

/**
 * Saved passengers above the passenger slots of a ticket order: tap the name to fill or free a
 * slot, the pen to edit; chosen ones are marked.
 */
class SubmitTopPassengerAdapter : BaseQuickAdapter<PassengerInfoBean, BaseViewHolder>(R.layout.item_recycler_submit_top_passenger) {

    init {
        // Both views go to the child click listener, and the caller tells them apart by view id.
        addChildClickViewIds(R.id.ivPassengerEdit, R.id.passengerLayout)
    }

    override fun convert(holder: BaseViewHolder, item: PassengerInfoBean) {
        // A missing part becomes an empty string, so a name with only a first name ends in a
        // space.
        holder.setText(R.id.tvPassengerName, "${item.firstName ?: ""} ${item.lastName ?: ""}")
        // The check icon and the row both follow isSelect, so callers must notify after changing
        // it.
        holder.getView<android.view.View>(R.id.ivSelect).isSelected = item.isSelect
        holder.getView<android.view.View>(R.id.passengerLayout).isSelected = item.isSelect
    }
}
