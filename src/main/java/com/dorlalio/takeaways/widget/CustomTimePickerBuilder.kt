/*
 * Configures a date-time picker with a custom layout whose cancel and submit buttons act on the
 * picker that build() returns. It also applies fixed styling: accent submit, assist cancel, white
 * title bar, 14-unit text, 3.5 spacing, five rows and centred labels. The layout callback reaches
 * the picker only through pvTime, so the buttons do nothing until build has run. needTimeSymbol
 * works before or after inflation, because the callback reads the flag and a later call updates
 * the saved view.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.visible

class CustomTimePickerBuilder(context: Context, listener: OnTimeSelectListener) : TimePickerBuilder(context, listener) {
    private var needTimeSymbol = false
    private var tvTimeSymbol: View? = null
    private var pvTime: TimePickerView? = null

    init {
        setLayoutRes(R.layout.pickerview_custom_time) { v ->
            val tvTimeSymbol = v.findViewById<View>(R.id.tvTimeSymbol)!!
            // The flag is read as it stands when the callback runs; later calls reach the view
            // through the saved field.
            tvTimeSymbol.visible(needTimeSymbol)
            this@CustomTimePickerBuilder.tvTimeSymbol = tvTimeSymbol
            val btnCancel = v.findViewById<Button>(R.id.btnCancel)!!
            btnCancel.setOnClickListener { pvTime?.dismiss() }
            val btnSubmit = v.findViewById<Button>(R.id.btnSubmit)!!
            btnSubmit.setOnClickListener {
                pvTime?.returnData()
                pvTime?.dismiss()
            }
        }
        setSubmitColor(ContextCompat.getColor(context, R.color.colorTextAccent))
        setCancelColor(ContextCompat.getColor(context, R.color.colorTextAssist))
        setTitleBgColor(ContextCompat.getColor(context, R.color.white))
        setContentTextSize(14)
        setLineSpacingMultiplier(3.5f)
        setItemVisibleCount(5)
        isCenterLabel(true)
    }

    fun needTimeSymbol(value: Boolean = true): CustomTimePickerBuilder {
        needTimeSymbol = value
        tvTimeSymbol?.visible(value)
        return this
    }

    override fun build(): TimePickerView {
        // Stored so the button listeners from the layout callback can submit and dismiss this
        // picker; a second build replaces the reference.
        pvTime = super.build()
        return pvTime!!
    }
}
