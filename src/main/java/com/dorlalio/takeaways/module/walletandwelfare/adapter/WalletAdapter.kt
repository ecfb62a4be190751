/*
 * List adapter for wallet detail rows. convert fills each record's text, colour and time, and
 * currentPage supplies the paging cursor.
 */
package com.dorlalio.takeaways.module.walletandwelfare.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.wallet.WalletMessage
import com.dorlalio.takeaways.utils.DorlaLioDateUtils

/**
 * 余额或积分明细：isBalance 选择余额明细（true）或积分明细（false）；
 * 翻页以最后一条记录的 id 作为 last_id。
 */
class WalletAdapter(private val isBalance: Boolean) :
    DorlaLioBaseListAdapter<WalletMessage>(R.layout.item_recycler_wallet) {

    /**
     * On refresh, or with no data yet, the cursor restarts from initialLastId. Otherwise it is the
     * id of the last loaded record, so a last row with id 5821 gives 5821.
     */
    override val currentPage: Int
        get() = if (data.isNullOrEmpty() || isRefreshing) initialLastId.toInt() else data.last().id

    /**
     * Lambda form of setOnTaskListener for Kotlin callers; it wraps the function in an
     * OnTaskListener and passes both arguments through.
     */
    fun setOnTaskListener(listener: (isRefresh: Boolean, extra: Any?) -> Unit) {
        setOnTaskListener(object : OnTaskListener {
            override fun onTask(isRefresh: Boolean, extra: Any?) {
                listener.invoke(isRefresh, extra)
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: WalletMessage) {
        holder.setText(R.id.tvContent, item.remarks)
        holder.setText(R.id.tvValue, item.finalPoint)
        // 支出为灰色，收入为主题色
        holder.getView<TextView>(R.id.tvValue).setTextColor(
            ContextCompat.getColor(context, if (item.fund_flow == 2) R.color.color_8C8C8C else R.color.themeColor)
        )
        // create_time is in seconds; multiplying by the Long 1000L keeps the arithmetic in Long,
        // so a value such as 1,700,000,000 does not overflow Int.
        holder.setText(
            R.id.tvCreateTime,
            DorlaLioDateUtils.formatDate(item.create_time * 1000L, DorlaLioDateUtils.defaultDateFormat3)
        )
    }
}
