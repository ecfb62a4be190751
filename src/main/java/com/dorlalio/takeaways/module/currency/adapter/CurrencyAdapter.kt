/*
 * Shows each currency as a title row and marks one as selected: a click stores the tapped item in
 * selectCurrency, whose setter redraws the whole list so convert can recolour every row.
 */
package com.dorlalio.takeaways.module.currency.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
import com.dorlalio.takeaways.bean.currency.Currency

/**
 * 币种列表，单选；selectCurrency 为当前选中的币种（按 id 比较）
 */
class CurrencyAdapter(dataList: List<Currency>?) :
    DorlaLioBaseAdapter<Currency>(R.layout.item_recycler_currency, dataList) {

    var selectCurrency: Currency? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setOnItemClickListener { _, _, position ->
            selectCurrency = getItem(position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Currency) {
        // Rows match by id, so a different object with the same id still shows as selected.
        val selected = item.id == selectCurrency?.id
        holder.getView<TextView>(R.id.currencyItemTitle).apply {
            // Example: title Euro with symbol € shows "Euro (€)"; with a null or empty symbol,
            // just "Euro".
            text = if (item.symbol.isNullOrEmpty()) item.title else "${item.title} (${item.symbol})"
            isSelected = selected
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (selected) R.color.themeColor else R.color.black
                )
            )
        }
        holder.itemView.isSelected = selected
        // 最后一项不显示分割线
        holder.setGone(R.id.currencyItemLine, holder.bindingAdapterPosition == itemCount - 1)
    }
}
