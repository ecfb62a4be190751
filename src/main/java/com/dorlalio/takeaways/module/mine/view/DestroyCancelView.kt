/*
 * Shows a centered vertical panel for a cancelled account-destruction request, holding one label
 * that joins a resource prefix with a formatted time. The init block inflates the binding after
 * the superclass constructor and before either constructor body, so bind is ready before setData
 * runs.
 */
package com.dorlalio.takeaways.module.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewDestroyCancelBinding
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import com.dorlalio.takeaways.utils.toResString

class DestroyCancelView : LinearLayout {

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    var bind: ViewDestroyCancelBinding

    init {
        bind = ViewDestroyCancelBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * time is multiplied by 1000 before formatting, so callers pass seconds; for example, 60
     * becomes 60000 milliseconds.
     */
    fun setData(time: Long) {
        bind.tvTimeCancel.text = "${toResString(R.string.destroy_cancel_time)} ${
            DorlaLioDateUtils.formatDate(
                time * 1000,
                DorlaLioDateUtils.defaultDateFormat3
            )
        }"
    }
}
