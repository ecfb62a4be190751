package com.dorlalio.takeaways.module.tickets.address.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewItemTicketsAddressInputBinding
import com.dorlalio.takeaways.utils.visible

/**
 * One labelled row of the passenger form: either a text field (ticketsInputEdit) or a chosen
 * value with an arrow (the row's click listener opens the choice); ticketsInputSex shows the two
 * genders instead, one of them marked.
 */
class AddressInputItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val bind: ViewItemTicketsAddressInputBinding

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_item_tickets_address_input, this)
        // inflate attaches the layout to this view, so child 0 is the inflated root that gets
        // bound.
        bind = ViewItemTicketsAddressInputBinding.bind(getChildAt(0))
        val a = context.obtainStyledAttributes(attrs, R.styleable.AddressInputItemView)
        bind.tvLeft.text = a.getString(R.styleable.AddressInputItemView_ticketsInputLeft)
        val edit = a.getBoolean(R.styleable.AddressInputItemView_ticketsInputEdit, false)
        val sex = a.getBoolean(R.styleable.AddressInputItemView_ticketsInputSex, false)
        a.recycle()
        bind.editView.visible(edit)
        // The arrow and right text show only on choice rows, meaning neither an edit nor a gender
        // row.
        bind.tvRightTitle.visible(!edit && !sex)
        bind.ivRightArrow.visible(!edit && !sex)
        bind.sexLayout.visible(sex)
    }

    val editView: EditText
        get() = bind.editView

    /**
     * The getter trims, so a field holding only spaces reads as "".
     */
    var editValue: String?
        get() = bind.editView.text?.toString()?.trim()
        set(value) {
            bind.editView.setText(value)
        }

    fun setRightText(text: String?) {
        bind.tvRightTitle.text = text
    }

    fun setArrow(show: Boolean) {
        bind.ivRightArrow.visible(show)
    }

    /**
     * 0 male, 1 female (the order of the gender rows).
     */
    fun setGender(index: Int) {
        // Any other index, for example -1, leaves both genders unmarked.
        bind.ivGenderM.isSelected = index == 0
        bind.ivGenderF.isSelected = index == 1
        bind.tvGenderM.isSelected = index == 0
        bind.tvGenderF.isSelected = index == 1
    }
}
