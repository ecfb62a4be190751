/*
 * Shows a three-step progress strip for a shared order: status, submit and complete layouts joined
 * by two connector lines. updateStatus maps the numeric status to a title string and marks steps
 * by setting isSelected on each child of a step layout, so selectors in the layout can change
 * their look. Status values not listed in the when, such as 5, leave the view as it was.
 */
package com.dorlalio.takeaways.module.store.together.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewStoreTogetherStatusBinding
import com.dorlalio.takeaways.utils.toResString

class StoreTogetherStatusView : LinearLayout {
    lateinit var bind: ViewStoreTogetherStatusBinding

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_store_together_status, this)
        bind = ViewStoreTogetherStatusBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_store_together_status, this)
        bind = ViewStoreTogetherStatusBinding.bind(rootView)

    }

    /**
     * A status of 1 or 2 selects only the first step and first line. A status of 3 or 4 selects
     * the first two steps and both lines. A status of 6 selects all three steps and leaves the
     * lines as an earlier call set them.
     */
    fun updateStatus(status: Int) {
        when (status) {
            1, 2 -> {
                bind.tvStatus.text = R.string.togethor_status_title_cat.toResString()
                bind.statusLayout.setViewSelect(true)
                bind.ivLine1.isSelected = true
                bind.submitLayout.setViewSelect(false)
                bind.ivLine2.isSelected = false
                bind.completeLayout.setViewSelect(false)

            }
            3, 4 -> {
                bind.tvStatus.text = R.string.together_status_title_submit.toResString()
                bind.statusLayout.setViewSelect(true)
                bind.ivLine1.isSelected = true
                bind.submitLayout.setViewSelect(true)
                bind.ivLine2.isSelected = true
                bind.completeLayout.setViewSelect(false)
            }
            6 -> {
                bind.tvStatus.text = R.string.together_status_title_complete.toResString()
                bind.statusLayout.setViewSelect(true)
                bind.submitLayout.setViewSelect(true)
                bind.completeLayout.setViewSelect(true)
            }
        }
    }

    /**
     * Applies the flag to each direct child rather than to the layout itself, so the layout's own
     * selected state is unchanged.
     */
    private fun LinearLayout.setViewSelect(isViewSelect: Boolean) {
        children.forEach { childView ->
            childView.isSelected = isViewSelect
        }

    }


}
