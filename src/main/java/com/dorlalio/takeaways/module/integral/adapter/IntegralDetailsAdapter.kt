/*
 * Binds WalletMessage records into points history rows and supplies the cursor that the base list
 * adapter uses to load the next page.
 */
package com.dorlalio.takeaways.module.integral.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.wallet.WalletMessage
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import com.dorlalio.takeaways.utils.subZeroAndDot
import com.dorlalio.takeaways.widget.MultlineTextView

/**
 * 积分详情
 */
class IntegralDetailsAdapter :
    DorlaLioBaseListAdapter<WalletMessage>(R.layout.item_recycler_integral_details) {

    override val currentPage: Int
        get() {
            // Paging is keyed on the id of the last loaded record, not on a page number. An empty
            // list or a refresh falls back to initialLastId, and a list ending in id 57 requests
            // from 57. A last item that is not a WalletMessage, or that has no id, gives 0.
            return if (data.isNullOrEmpty() || isRefreshing) initialLastId.toInt() else {
                (data.last() as? WalletMessage)?.id ?: 0
            }
        }

    override fun convert(holder: BaseViewHolder, item: WalletMessage) {
        holder.getView<MultlineTextView>(R.id.tvContent).text = item.remarks
        // The selected state follows fund_flow == 2, while the color set below follows status: the
        // theme color for 1 and grey for anything else.
        holder.getView<TextView>(R.id.tvValue).isSelected  = item.fund_flow == 2
        holder.setText(R.id.tvValue,item.finalPoint)
        val textColor = if (item.status == 1)
            ContextCompat.getColor(context, R.color.themeColor) else
                ContextCompat.getColor(context, R.color.color_8C8C8C)
        holder.getView<TextView>(R.id.tvValue).setTextColor(textColor)
        // create_time is multiplied by 1000, turning seconds into milliseconds, before it is
        // formatted with defaultDateFormat3.
        holder.setText(
            R.id.tvCreateTime,
            DorlaLioDateUtils.formatDate(item.create_time * 1000L, DorlaLioDateUtils.defaultDateFormat3)
        )
    }

    private fun setPointStyle(reduce: Boolean, money: Double): String {
        val value = money.toString().subZeroAndDot()
        return if (reduce) "-$value" else "+$value"
    }
}
