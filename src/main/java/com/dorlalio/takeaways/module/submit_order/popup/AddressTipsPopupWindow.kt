/*
 * A popup sized to its content that shows the inflated tips layout. The transparent background
 * together with outside-touchable lets a tap outside close it. popupClose dismisses it only while
 * it is showing.
 */
package com.dorlalio.takeaways.module.submit_order.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.dorlalio.takeaways.databinding.PopAddressTipsBinding

/**
 * 提交订单 - 地址提示气泡
 */
class AddressTipsPopupWindow(context: Context) : PopupWindow(
    PopAddressTipsBinding.inflate(LayoutInflater.from(context)).root,
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {
    init {
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
    }

    fun popupClose() {
        if (isShowing) dismiss()
    }
}
