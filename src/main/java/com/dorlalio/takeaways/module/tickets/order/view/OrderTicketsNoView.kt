/*
 * A card section listing each passenger's name beside their ticket number, followed by the
 * booking's pnr_code. It is shown only for travel or completed orders. setData rebuilds two
 * parallel columns from the passenger list, with one row per passenger in each column, so the rows
 * line up by index.
 */
package com.dorlalio.takeaways.module.tickets.order.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.order.TicketsOrderBean
import com.dorlalio.takeaways.databinding.ViewOrderTickestNoBinding
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.visible

class OrderTicketsNoView  : LinearLayout {


    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_order_tickest_no, this)
        bind   = ViewOrderTickestNoBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view_order_tickest_no, this)
        bind   = ViewOrderTickestNoBinding.bind(rootView)
    }

    lateinit var bind: ViewOrderTickestNoBinding

    fun setData(bean: TicketsOrderBean){

        visible(bean.isTravel||bean.isCompleted)
        // A null passenger list leaves the rows from the previous call in place. Otherwise both
        // columns are cleared first, so repeated calls do not pile up rows.
        bean.passenger?.also { list->
            bind.nameLayout.removeAllViews()
            bind.ticketsNoLayout.removeAllViews()
            list.forEach{
                val textName = createView(it.showName)
                bind.nameLayout.addView(textName)
                // A null ticket number becomes an empty row, which keeps the number column the
                // same length as the name column.
                val textNo = createView(it.ticket_no?:"")
                bind.ticketsNoLayout.addView(textNo)
            }
        }
        bind.tvTicketsNo.text = bean.pnr_code

    }

    /**
     * Builds one row: 14dp black text on a single line, ellipsized at the end, full width, with an
     * 8dp top margin.
     */
    private fun createView(text:String?):TextView{
        val textName = TextView(context)
        textName.text = text
        textName.setTextColor(ContextCompat.getColor(context,R.color.black))
        textName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        textName.maxLines = 1
        textName.ellipsize = TextUtils.TruncateAt.END
        val params = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.topMargin = dp(8f)
        textName.layoutParams = params
        return textName
    }
}
