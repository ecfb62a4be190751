package com.dorlalio.takeaways.module.tickets.submit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorlalio.takeaways.databinding.ViewPassengersItemBinding
import com.dorlalio.takeaways.utils.visible

/**
 * One passenger slot of a ticket order: type on the left, name (or the empty hint) and gender.
 */
class PassengersItemView : LinearLayout {

    private val bind: ViewPassengersItemBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        bind = ViewPassengersItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setLeftText(text: String?) {
        bind.tvLeft.text = text
    }

    /** A null name shows the second line (the hint to choose or fill in a passenger) instead. */
    fun setFirstText(text: String?) {
        bind.tvFirst.text = text
        // An empty string counts the same as null and shows the hint.
        bind.tvFirst.visible(!text.isNullOrEmpty())
        bind.tvSecond.visible(text.isNullOrEmpty())
    }

    fun setRightText(text: String?) {
        bind.tvRight.text = text
    }

    fun haveLine(show: Boolean) {
        bind.lineView.visible(show)
    }

    /** In edit mode the slot can still be changed, so the empty hint shows. */
    fun setEditMode(edit: Boolean) {
        // Call this after setFirstText, which shows the hint again; true leaves the visibility as
        // it is.
        if (!edit) bind.tvSecond.visible(false)
    }
}
