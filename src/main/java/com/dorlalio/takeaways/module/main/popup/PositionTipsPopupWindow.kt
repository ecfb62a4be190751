/*
 * Wraps a PopupWindow that shows a full-width tip below an anchor view, with its text chosen by
 * tip type. Clicking either the description or the arrow forwards the click to the listener given
 * to setViewClickListener, then dismisses the popup.
 */
package com.dorlalio.takeaways.module.main.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.PopPositionTipsBinding

class PositionTipsPopupWindow(context: Context) {
    private val popupWindow: PopupWindow = PopupWindow(context)
    private val popPositionTipsBinding: PopPositionTipsBinding

    init {
        popupWindow.setBackgroundDrawable(
            context.resources.getDrawable(
                android.R.color.transparent
            )
        )
        popupWindow.width = FrameLayout.LayoutParams.MATCH_PARENT
        popupWindow.height = FrameLayout.LayoutParams.WRAP_CONTENT
        // Together with the transparent background, these let a touch outside the window dismiss
        // it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        popPositionTipsBinding = PopPositionTipsBinding.inflate(LayoutInflater.from(context))
        popupWindow.contentView = popPositionTipsBinding.root

        popPositionTipsBinding.popPositionContentDesc.setOnClickListener {
            // The listener is read at click time, so one set after construction still applies;
            // when it is null the click only dismisses.
            viewClickListener?.onClick(it)
            popupWindow.dismiss()
        }
        popPositionTipsBinding.popPositionContentArrow.setOnClickListener {
            viewClickListener?.onClick(it)
            popupWindow.dismiss() //消失
        }
    }

    /**
     * Only TIPS_TYPE_OUT_RANG selects the out-of-range text; any other value, including the
     * default, shows the location-failure text, so 5 gives the location-failure tip.
     */
    fun updateDesc(type: Int = TIPS_TYPE_LOCATION_FAIL) {
        if (type == TIPS_TYPE_OUT_RANG) {
            popPositionTipsBinding.popPositionContentDesc.setText(R.string.out_rang_tips)
        } else {
            popPositionTipsBinding.popPositionContentDesc.setText(R.string.location_fail_tips)
        }
    }

    fun showAsDropDown(parentView: View) {
        popupWindow.showAsDropDown(parentView)
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    private var viewClickListener: View.OnClickListener? = null

    fun setViewClickListener(viewClickListener: View.OnClickListener?) {
        this.viewClickListener = viewClickListener
    }

    companion object {
        const val TIPS_TYPE_LOCATION_FAIL = 0
        const val TIPS_TYPE_OUT_RANG = 1
    }
}
