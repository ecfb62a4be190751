package com.dorlalio.takeaways.module.tickets.submit.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.PaxExpenseInfo
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatPrice

/**
 * One row per passenger type of a fare breakdown: "Adult x2" and the type's unit total
 * (fare + VAT + tax) times the count.
 */
class ExpenseDetailsItemView : LinearLayout {

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    fun setData(list: List<PaxExpenseInfo>?) {
        removeAllViews()
        list?.forEach { item ->
            val number = item.number ?: 1
            val row = LinearLayout(context)
            row.orientation = HORIZONTAL
            row.setPadding(0, dp(6f), 0, dp(6f))
            row.addView(createText("${paxName(item.type)} x$number", Gravity.START), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            row.addView(createText("$" + (item.allPrice * number).toString().formatPrice(), Gravity.END))
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    // pax_type holds adult, child, infant (type 1, 2, 3)
    private fun paxName(type: Int?): String {
        val types = resources.getStringArray(R.array.pax_type)
        return when (type) {
            2 -> types[1]
            3 -> types[2]
            else -> types[0]
        }
    }

    private fun createText(text: String, gravity: Int): TextView {
        val textView = TextView(context)
        textView.text = text
        textView.gravity = gravity
        textView.setTextColor(ContextCompat.getColor(context, R.color.black))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        return textView
    }
}
