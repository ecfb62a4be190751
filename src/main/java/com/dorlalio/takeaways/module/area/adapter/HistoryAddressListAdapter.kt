/*
 * Binds one saved delivery address per row: its tag label taken from the tag_address string array,
 * the full address, the contact name and the phone, with the check mark hidden.
 */
package com.dorlalio.takeaways.module.area.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.library.base.base.BaseAdapter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.address.AddressInfo

/**
 * 选择配送地址页的历史（已保存）地址
 */
class HistoryAddressListAdapter(dataList: List<AddressInfo>?) :
    BaseAdapter<AddressInfo>(R.layout.item_history_address_list, dataList) {

    override fun convert(holder: BaseViewHolder, item: AddressInfo) {
        // formatTagIndex picks from the string array, and an index outside it gives null, which
        // hides the tag view. For example, index 5 with a three-entry array hides it.
        val tag = context.resources.getStringArray(R.array.tag_address).getOrNull(item.formatTagIndex())
        holder.setText(R.id.tvTag, tag ?: "")
        holder.setGone(R.id.tvTag, tag == null)
        holder.setText(R.id.tvDescribe, item.fullAddress())
        holder.setText(R.id.tvContact, item.nameStr)
        holder.setText(R.id.tvMobile, item.mobile ?: "")
        holder.setGone(R.id.ivCheck, true)
    }
}
