/*
 * Shows a banner explaining when a store that is not taking orders will accept bookings again. It
 * appears only when the store is not in business and its orders are closed. seStoreData joins a
 * prefix and a formatted body, then colours the first occurrence of the booking date and of the
 * booking time with color_47D49B. Every other case hides the whole view.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ViewCloseStatusBinding
import com.dorlalio.takeaways.utils.visible

class CloseStatusView : LinearLayout {
    lateinit var bind: ViewCloseStatusBinding

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_close_status, this)
        bind = ViewCloseStatusBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_close_status, this)
        bind = ViewCloseStatusBinding.bind(rootView)

    }

    /**
     * The checks run in order: in business, not order-closed, then both texts empty. Each of these
     * hides the view and returns early, leaving any text from an earlier call in place.
     */
    fun seStoreData(store: Store) {
        store.let {
            if (it.isBusiness()) {
                visible(false)
                return
            }
            if (!it.isOrderClose()) {
                visible(false)
                return
            }
            // Null parts become empty strings, so the join and the emptiness test never see null.
            val preStr = it.closed_booking_desc_pre ?: ""
            val bodyStr = it.formatCloseOrderDesc() ?: ""
            if (preStr.isEmpty() && bodyStr.isEmpty()) {
                visible(false)
                return
            }
            val contentStr = preStr + bodyStr
            val spannableStr = SpannableStringBuilder(contentStr)
            try {
                val date = it.closed_booking_desc_date ?: ""
                val time = it.closed_booking_desc_date_time ?: ""
                if (preStr.isNotEmpty()) {

                }
                if (date.isNotEmpty()) {
                    // indexOf returns only the first match across prefix and body. With the prefix
                    // "Closed " (7 chars) and the body "until 12", a date of "12" starts at 13 and
                    // ends at 15, and any later "12" stays uncoloured.
                    val start = contentStr.indexOf(date)
                    if (start >= 0) {
                        // An exclusive end means the span covers exactly the matched characters.
                        val end = start + date.length
                        spannableStr.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_47D49B
                                )
                            ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                // Searched independently of the date, so if the two texts overlap, both spans
                // apply to the shared characters.
                if (time.isNotEmpty()) {
                    val start = contentStr.indexOf(time)
                    if (start >= 0) {
                        val end = start + time.length
                        spannableStr.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_47D49B
                                )
                            ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } catch (e: Exception) {
                // Errors while adding spans are only logged, and the text is still shown, possibly
                // with fewer coloured parts.
                e.printStackTrace()
            }
            bind.tvStatusTime.text = spannableStr
            visible(true)
        }
    }

}
