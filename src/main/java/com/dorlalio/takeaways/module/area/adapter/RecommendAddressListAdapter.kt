/*
 * Binds each recommended address of an area to a row that shows its full address, with the check
 * icon hidden.
 */
package com.dorlalio.takeaways.module.area.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.library.base.base.BaseAdapter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.area.RecommendAddressInfo

/**
 * 选择配送地址页的推荐地址（区域的推荐站点）
 */
class RecommendAddressListAdapter(dataList: List<RecommendAddressInfo>?) :
    BaseAdapter<RecommendAddressInfo>(R.layout.item_address_recommend_list, dataList) {

    override fun convert(holder: BaseViewHolder, item: RecommendAddressInfo) {
        // A null full address shows as empty text rather than the word null.
        holder.setText(R.id.tvAddress, item.fullAddress() ?: "")
        holder.setGone(R.id.ivCheck, true)
    }
}
