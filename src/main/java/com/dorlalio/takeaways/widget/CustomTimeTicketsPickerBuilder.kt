/*
 * Builds a date-time picker from the ticket layout, with the submit button found under btnSubmit1
 * and a decor view taken from the inflated layout. Cancel and submit clicks reach the picker only
 * through pvTime, which build() sets, so they do nothing before build. The time-symbol flag is
 * applied when the layout is inflated, or later through the saved view. Styling is fixed in init:
 * accent submit, assist cancel, white title bar, 14-unit text, 3.5 spacing, five visible rows and
 * centred labels.
 */
package com.dorlalio.takeaways.widget

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.getDecorView
import com.dorlalio.takeaways.utils.visible

class CustomTimeTicketsPickerBuilder(context: Context, listener: OnTimeSelectListener) : TimePickerBuilder(context, listener) {
    private var needTimeSymbol = false
    private var tvTimeSymbol: View? = null
    private var pvTime: TimePickerView? = null

    init {
        setLayoutRes(R.layout.pickerview_custom_time_tickets) { v ->
            val tvTimeSymbol = v.findViewById<View>(R.id.tvTimeSymbol)!!
            tvTimeSymbol.visible(needTimeSymbol)
            this@CustomTimeTicketsPickerBuilder.tvTimeSymbol = tvTimeSymbol
            val btnCancel = v.findViewById<View>(R.id.btnCancel)!!
            btnCancel.setOnClickListener { pvTime?.dismiss() }
            val btnSubmit = v.findViewById<Button>(R.id.btnSubmit1)!!
            btnSubmit.setOnClickListener {
                pvTime?.returnData()
                pvTime?.dismiss()
            }

            // The as? cast yields null when the context is not an Activity; what getDecorView
            // returns then is decided by that extension.
            setDecorView(v.getDecorView(context as? Activity))
        }
        setSubmitColor(ContextCompat.getColor(context, R.color.colorTextAccent))
        setCancelColor(ContextCompat.getColor(context, R.color.colorTextAssist))
        setTitleBgColor(ContextCompat.getColor(context, R.color.white))
        setContentTextSize(14)
        setLineSpacingMultiplier(3.5f)
        setItemVisibleCount(5)
        isCenterLabel(true)
    }

    fun needTimeSymbol(value: Boolean = true): CustomTimeTicketsPickerBuilder {
        needTimeSymbol = value
        tvTimeSymbol?.visible(value)
        return this
    }

    override fun build(): TimePickerView {
        pvTime = super.build()
        return pvTime!!
    }
}
