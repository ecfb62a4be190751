package com.dorlalio.takeaways.module.tickets.submit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorlalio.takeaways.databinding.ViewSubmitLuggageBinding
import com.dorlalio.takeaways.utils.DorlaLioUtils

/**
 * The luggage allowance of the submit screen, from the ticket link list the tickets home saved.
 */
class SubmitLuggageView : LinearLayout {

    private val bind: ViewSubmitLuggageBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        bind = ViewSubmitLuggageBinding.inflate(LayoutInflater.from(context), this, true)
        // Read once when the view is built; a null list or allowance leaves the text empty.
        bind.tvLuggageRule.text = DorlaLioUtils.getTicketsLine()?.baggage_allowance?.currentText
    }
}
