/*
 * A header tile for one category. setCategory stores the category, sets the title and icon, and
 * clears the badge. setUnread then updates only the badge. Other code reads category to route
 * clicks and to match unread counts, so setCategory must be called first.
 */
package com.dorlalio.takeaways.module.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dorlalio.takeaways.bean.message.MessageCategoryBean
import com.dorlalio.takeaways.databinding.ViewMessageCenterItem2Binding

/**
 * One tile of the message centre header: icon, category title and unread count.
 */
class MessageCenterItemView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewMessageCenterItem2Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until setCategory is called; it can only be set from inside this view.
     */
    var category: Int? = null
        private set

    fun setCategory(category: Int) {
        this.category = category
        binding.messageCategoryItemTitle.text = MessageCategoryBean.getTitle(category)
        // Builds a throwaway bean only to reuse its icon lookup for this category.
        binding.messageCategoryItemImg.setImageResource(MessageCategoryBean().also { it.category = category }.getImageRes())
        // Starts with no badge until a count arrives.
        setUnread(0)
    }

    fun setUnread(unread: Int) {
        // Zero or a negative count hides the badge; above 99 it shows "99+".
        if (unread > 0) {
            binding.tvNum.visibility = View.VISIBLE
            binding.tvNum.text = if (unread > 99) "99+" else unread.toString()
        } else {
            binding.tvNum.visibility = View.GONE
        }
    }
}
