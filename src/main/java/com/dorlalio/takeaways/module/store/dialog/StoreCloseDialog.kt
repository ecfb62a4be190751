/*
 * Shows a dialog for a store that is resting and lists its opening hours. On setup, the store's
 * open-time list is sorted and merged by SubmitOrderHelper with argument 2. Each resulting span
 * becomes a centred, theme-coloured TextView added to timeLayout, and tapping tvNow closes the
 * dialog.
 */
package com.dorlalio.takeaways.module.store.dialog

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.submit_order.DeliveryTimeService
import com.dorlalio.takeaways.databinding.DialogStoreCloseBinding
import com.dorlalio.takeaways.module.submit_order.SubmitOrderHelper

/**
 * desc   : 店铺休息中，展示营业时间
 */
class StoreCloseDialog(context: Context, val store: Store) : DorlaLioBaseDialog2<DialogStoreCloseBinding>(context,R.style.commonDialogStyle) {
    override fun initViewBinding(): DialogStoreCloseBinding {
        return DialogStoreCloseBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        viewBinding?.tvNow?.setOnClickListener {dismiss()}
        // toMutableList works on a copy, so sorting and merging leave the store's own list
        // untouched; a null store_open_time is handed on as null.
        formatOpenTime(SubmitOrderHelper.sortAndMergeServiceTimeList(store.store_open_time?.toMutableList(), 2))
    }

    private fun createTimeView(time: String): TextView {
        return TextView(context).apply {
            text = time
            setTextColor(ContextCompat.getColor(context, R.color.themeColor))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            // Centres the text inside the view, while the layout params above centre the view in
            // its parent.
            gravity = Gravity.CENTER
        }
    }

    private fun formatOpenTime(list: List<DeliveryTimeService>) {
        for (serviceTime in list) {
            val str = StringBuffer().apply {
                // For example, an openTimeStr of 09:00 and a closeTimeStr of 21:30 give the row
                // text 09:00-21:30.
                append(serviceTime.openTimeStr).append("-").append(serviceTime.closeTimeStr)
            }.toString()
            // Rows are added in list order after any existing children, so calling this again
            // appends duplicates.
            viewBinding?.timeLayout!!.addView(createTimeView(str))
        }
    }
}
