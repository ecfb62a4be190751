/*
 * A notice bar with a pale yellow background asks the user to enable notifications. Its close
 * button hides the bar and its open button sends an Activity context to the settings screen
 * through DorlaLioUtils. update hides the bar once notifications are enabled.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.databinding.ViewOrderDetailNoticeBinding
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp

class OrderDetailNoticeView : ConstraintLayout {
    private val viewOrderDetailNoticeBinding: ViewOrderDetailNoticeBinding

    constructor(context: Context) : super(context) {
        viewOrderDetailNoticeBinding =
            ViewOrderDetailNoticeBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundColor(Color.parseColor("#FFF2CA"))
        // All three constructors repeat this styling and both listeners, so edits must be mirrored
        // in each.
        setPadding(dp(16f), dp(8f), dp(16f), dp(8f))

        viewOrderDetailNoticeBinding.orderDetailNoticeClose.setOnClickListener {
            // Closing only sets GONE for this instance, and update never shows the bar again.
            visibility = GONE
        }

        viewOrderDetailNoticeBinding.orderDetailNoticeOpen.setOnClickListener {
            // A non-Activity context, such as an application context, makes the open button do
            // nothing.
            if (context is Activity) {
                DorlaLioUtils.toSetting(context as Activity)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewOrderDetailNoticeBinding =
            ViewOrderDetailNoticeBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundColor(Color.parseColor("#FFF2CA"))
        setPadding(dp(16f), dp(8f), dp(16f), dp(8f))

        viewOrderDetailNoticeBinding.orderDetailNoticeClose.setOnClickListener {
            visibility = GONE
        }

        viewOrderDetailNoticeBinding.orderDetailNoticeOpen.setOnClickListener {
            if (context is Activity) {
                DorlaLioUtils.toSetting(context as Activity)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewOrderDetailNoticeBinding =
            ViewOrderDetailNoticeBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundColor(Color.parseColor("#FFF2CA"))
        setPadding(dp(16f), dp(8f), dp(16f), dp(8f))

        viewOrderDetailNoticeBinding.orderDetailNoticeClose.setOnClickListener {
            visibility = GONE
        }

        viewOrderDetailNoticeBinding.orderDetailNoticeOpen.setOnClickListener {
            if (context is Activity) {
                DorlaLioUtils.toSetting(context as Activity)
            }
        }
    }

    /**
     * With notifications enabled the bar becomes GONE. With them disabled nothing changes, so the
     * bar keeps its current visibility, including GONE after a close.
     */
    fun update() {
        val isEnabled = DorlaLioUtils.isNotificationEnabled(context)
        if (isEnabled) {
            visibility = if (isEnabled) GONE else VISIBLE
        }
    }

}
