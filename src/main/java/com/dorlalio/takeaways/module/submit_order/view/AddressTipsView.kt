/*
 * A text view that sets its own text from a string resource in init. init runs after the attribute
 * constructors, so any text given in the layout is replaced.
 */
package com.dorlalio.takeaways.module.submit_order.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorlalio.takeaways.R

/**
 * 提交订单 - 所选地址没有门牌照片时的提示，点击去编辑地址补充照片
 */
class AddressTipsView : AppCompatTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        setText(R.string.submit_order_address_photo_tips)
    }
}
