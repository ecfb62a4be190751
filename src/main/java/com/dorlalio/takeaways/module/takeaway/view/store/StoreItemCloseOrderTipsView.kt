/*
 * Shows a store's order-closing notice only for a store that is not in business, has isOrderClose
 * or isNoOrderClose set, and has a title or a formatted time. The view starts hidden, and
 * updateData settles its visibility on each call. For shown notices, it sets the selected state of
 * the container and both texts to isOrderClose.
 */
package com.dorlalio.takeaways.module.takeaway.view.store

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ViewStoreItemCloseOrderTipsBinding
import com.dorlalio.takeaways.utils.dp

class StoreItemCloseOrderTipsView : LinearLayout {

    constructor(context: Context) : super(context)

    private val viewBinding =
        ViewStoreItemCloseOrderTipsBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL

        // Adds half a dp to whatever bottom padding the view already has.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + dp(0.5F))
        setBackgroundResource(R.drawable.store_close_order_bg)

        // Stays hidden until updateData finds something to show.
        isVisible = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun updateData(bean: Store?) {
        bean ?: run {
            isVisible = false
            return
        }

        if (bean.isBusiness) {
            isVisible = false
            return
        }

        if (!bean.isOrderClose && !bean.isNoOrderClose) {
            isVisible = false
            return
        }

        // Selected means order closed; unselected means the isNoOrderClose case.
        isSelected = bean.isOrderClose
        viewBinding.storeItemCloseOrderTipsTitle.isSelected = bean.isOrderClose
        viewBinding.storeItemCloseOrderTipsTime.isSelected = bean.isOrderClose

        val title = bean.closed_booking_desc_pre
        val time = bean.formatCloseOrderDesc()

        // The notice is hidden only when both are null or empty; if only one exists, the other
        // text is set as it is.
        if (title.isNullOrEmpty()) {
            if (time.isNullOrEmpty()) {
                isVisible = false
                return
            }
        }

        isVisible = true
        viewBinding.storeItemCloseOrderTipsTitle.text = title
        viewBinding.storeItemCloseOrderTipsTime.text = time

    }


}
