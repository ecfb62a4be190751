/*
 * Shows a vertical, bubble-backed popup menu of text rows, one per PopItemBean, with a divider
 * between rows. getItemView builds each row, setDataList and addItem append rows to one shared
 * LinearLayout, and clear removes them all. show measures that layout and places the popup just
 * above the anchor. Tapping a row dismisses the popup and then runs that row's listener, if it has
 * one.
 */
package com.dorlalio.takeaways.module.common.pop

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.dp

class MoreOperationWindow constructor(val context: Context) : PopupWindow(context) {

    private val rootViw: LinearLayout


    init {
        isOutsideTouchable = true
        setBackgroundDrawable(context.resources.getDrawable(android.R.color.transparent))
        rootViw = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = ResourcesCompat.getDrawable(resources, R.drawable.divider_vertical, null)
            setBackgroundResource(R.mipmap.bg_bubble)
        }
        contentView = rootViw
    }

    /**
     * Appends rows after any already present, so call clear first to replace the list.
     */
    fun setDataList(dataList: ArrayList<PopItemBean>) {
        for (bean in dataList) {
            rootViw.addView(getItemView(bean))
        }
    }

    fun addItem(itemBean: PopItemBean) {
        rootViw.addView(getItemView(itemBean))
    }

    fun clear() {
        rootViw.removeAllViews()
    }

    fun show(anchor: View, xOffset: Int = 0, yOffset: Int = 0) {
        // Zero specs are MeasureSpec UNSPECIFIED, so the layout reports its natural height for the
        // placement below.
        rootViw.measure(0, 0)
        val width = rootViw.measuredWidth
        val height = rootViw.measuredHeight
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // The window's top sits one content height above the anchor's top, plus 16 px of overlap:
        // with the anchor at y=500 and content 120 px tall, the top lands at 396.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - dp(8f) + xOffset, location[1] - height + 16 + yOffset)
    }

    private fun getItemView(item: PopItemBean): TextView {
        return TextView(context).apply {
            setPadding(dp(12f), dp(12f), dp(32f), dp(12f))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setText(item.resId)
            setTextColor(ContextCompat.getColor(context, R.color.colorTextPrimary))
            setOnClickListener {
                this@MoreOperationWindow.dismiss()
                item.listener?.invoke()
            }
        }
    }

    /**
     * Pop Item Bean
     * @param listener ItemClick Listener
     */
    data class PopItemBean constructor(var resId: Int, var listener: (() -> Unit)?)
}
