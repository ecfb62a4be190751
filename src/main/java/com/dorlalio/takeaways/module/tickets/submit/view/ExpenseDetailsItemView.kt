/*
 * Shows one block per passenger type in a vertical list. setData hands the list to a quick
 * adapter, and its convert fills each row from one PaxExpenseInfo. Every amount comes from the
 * item's getPriceTotal, is formatted, and gets a dollar sign in front.
 */
package com.dorlalio.takeaways.module.tickets.submit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.PaxExpenseInfo
import com.dorlalio.takeaways.databinding.ViewExpenseDetailsItemBinding
import com.dorlalio.takeaways.utils.formatPrice

/**
 * The fare breakdown, one block per passenger type: "Adult x2", then fare, VAT and tax, each the
 * unit amount times the count.
 */
class ExpenseDetailsItemView : LinearLayout {

    private val bind: ViewExpenseDetailsItemBinding

    private val listAdapter = object : BaseQuickAdapter<PaxExpenseInfo, BaseViewHolder>(R.layout.item_recycler_expense_details) {
        override fun convert(holder: BaseViewHolder, item: PaxExpenseInfo) {
            // A missing count shows as x1, so a label always names at least one passenger.
            val number = item.number ?: 1
            // pax_type holds adult, child, infant (type 1, 2, 3)
            val types = context.resources.getStringArray(R.array.pax_type)
            // Any type other than 2 or 3, including null, falls back to the first name. For
            // example, type 3 reads types[2].
            val name = when (item.type) {
                2 -> types[1]
                3 -> types[2]
                else -> types[0]
            }
            holder.setText(R.id.tvPax, "$name x$number")
            // The totals come from the item itself. The count shown above is defaulted only here
            // and is not passed into getPriceTotal.
            holder.setText(R.id.tvFareValue, "$" + item.getPriceTotal(item.Fare).formatPrice())
            holder.setText(R.id.tvVatValue, "$" + item.getPriceTotal(item.Vat).formatPrice())
            holder.setText(R.id.tvOtherValue, "$" + item.getPriceTotal(item.Tax).formatPrice())
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        bind = ViewExpenseDetailsItemBinding.inflate(LayoutInflater.from(context), this, true)
        bind.recycler.layoutManager = LinearLayoutManager(context)
        bind.recycler.adapter = listAdapter
    }

    /**
     * Replaces all rows of the adapter, which this view creates once and keeps.
     */
    fun setData(list: List<PaxExpenseInfo>?) {
        listAdapter.setList(list)
    }
}
