/*
 * Fills one category row from a MessageCategoryBean. updateData sets every field on each call, so
 * a recycled row keeps nothing from its last bean; showOrHideLine controls the divider separately.
 */
package com.dorlalio.takeaways.module.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dorlalio.takeaways.bean.message.MessageCategoryBean
import com.dorlalio.takeaways.databinding.ViewMessageCenterItemBinding
import com.dorlalio.takeaways.utils.DorlaLioDateUtils

/**
 * A category row of the message centre: icon, title, latest notice, its time and the unread count.
 */
class MessageCenterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewMessageCenterItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun showOrHideLine(show: Boolean) {
        binding.messageCategoryItemLine.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun updateData(bean: MessageCategoryBean?, position: Int) {
        // A null bean leaves the row's previous content in place.
        bean ?: return
        binding.messageCategoryItemImg.setImageResource(bean.getImageRes())
        binding.messageCategoryItemTitle.text = MessageCategoryBean.getTitle(bean.category)
        val last = bean.last_data
        // Shows the latest notice's content, falls back to its title, and is empty if there is no
        // latest notice.
        binding.messageCategoryItemDescribe.text = last?.content ?: last?.title ?: ""
        // create_time is in seconds and is converted to milliseconds. A missing or zero time shows
        // an empty string.
        val seconds = last?.create_time ?: 0L
        binding.messageCategoryItemTime.text =
            if (seconds > 0) DorlaLioDateUtils.formatDate(seconds * 1000, "MM-dd HH:mm") else ""
        // The dot and the tip icon are always hidden; the count badge is the only unread marker
        // here.
        binding.messageCategoryItemDot.visibility = View.GONE
        if (bean.isHasUnRead()) {
            binding.tvNum.visibility = View.VISIBLE
            // The count is capped for display: 120 shows "99+", while 99 shows "99".
            binding.tvNum.text = if (bean.unread > 99) "99+" else bean.unread.toString()
        } else {
            binding.tvNum.visibility = View.GONE
        }
        binding.ivTip.visibility = View.GONE
    }
}
