/*
 * Binds one red packet row: the amount formatted with its currency code, the minimum-spend
 * description, a validity line, and an optional count of how many more can still be claimed.
 */
package com.dorlalio.takeaways.module.store.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class SkyFallRedPacketAdapter : DorlaLioBaseListAdapter<RedPacketBean>(R.layout.item_recycler_skyfall_red) {

    override fun convert(holder: BaseViewHolder, item: RedPacketBean) {
        // The divider is hidden only on the last row. For three items, rows 0 and 1 show it and
        // row 2 does not.
        holder.getView<View>(R.id.line).visible(holder.layoutPosition != data.size - 1)
        holder.setText(R.id.tvAmount, item.amount.formatRateSymbolValue(item.currency_code))
        holder.setText(R.id.tvLeastAmount, item.lastAmountDesc)

        // validTime is computed on every bind, even when the expire branch below does not use it.
        val validTime = item.getValidTime(DorlaLioDateUtils.defaultDateFormat11)

        holder.setText(
            R.id.tvTime,
            if (item.expire > 0) {
                toResString(R.string.coupon_valid_time, item.expire)
            } else {
                toResString(R.string.coupons_valid_time, validTime)
            }
        )

        // The limit text is always set, but it is shown only when left_limit is above zero.
        holder.getView<View>(R.id.tvLimitNum).visible(item.left_limit > 0)
        holder.setText(R.id.tvLimitNum, toResString(R.string.can_receive_coupons_num2, item.left_limit))
    }
}
