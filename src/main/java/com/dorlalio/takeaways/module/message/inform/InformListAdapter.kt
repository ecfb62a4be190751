/*
 * Binds notices of one category. The constructor's category fixes both the row layout and the
 * branch in convert. Selection state lives here: selectedIds and isSelectMode are driven by the
 * activity, and every change calls notifyDataSetChanged so all rows redraw their check boxes.
 * Times arrive in seconds and are shown as yyyy-MM-dd HH:mm.
 */
package com.dorlalio.takeaways.module.message.inform

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.message.MessageCategoryBean
import com.dorlalio.takeaways.bean.message.MessageInfoBean
import com.dorlalio.takeaways.databinding.ItemRecyclerMessageOrderBinding
import com.dorlalio.takeaways.databinding.ItemRecyclerMessageSystemBinding
import com.dorlalio.takeaways.utils.DorlaLioDateUtils

/**
 * Notices of one category: order notices use the order row (with a check box in select mode),
 * the others the system row; both with an unread dot.
 */
class InformListAdapter(private val category: Int) : DorlaLioBaseListAdapter<MessageInfoBean>(
    if (category == MessageCategoryBean.TYPE_ORDER) R.layout.item_recycler_message_order
    else R.layout.item_recycler_message_system
) {

    /**
     * Ids of the notices checked in select mode.
     */
    val selectedIds = linkedSetOf<Int>()

    /**
     * Turning select mode off drops the selection. Any change redraws every row so the check boxes
     * appear or disappear.
     */
    var isSelectMode = false
        set(value) {
            field = value
            if (!value) selectedIds.clear()
            notifyDataSetChanged()
        }

    fun toggleSelect(item: MessageInfoBean) {
        // A notice with no id cannot be selected. remove returns false when the id is absent, and
        // the id is then added, so each call flips the state.
        val id = item.id ?: return
        if (!selectedIds.remove(id)) selectedIds.add(id)
        notifyDataSetChanged()
    }

    /**
     * An empty list is never "all selected". A notice with a null id is never in the set, so its
     * presence keeps this false. Example: ids 1 and 2 with {1, 2} checked gives true.
     */
    fun isAllSelected(): Boolean = data.isNotEmpty() && data.all { selectedIds.contains(it.id) }

    fun selectAll(select: Boolean) {
        // Clearing first means selectAll(false) leaves nothing checked; notices without an id are
        // skipped.
        selectedIds.clear()
        if (select) data.forEach { item -> item.id?.let { selectedIds.add(it) } }
        notifyDataSetChanged()
    }

    private fun formatTime(item: MessageInfoBean): String {
        // create_time is in seconds and is converted to milliseconds. Example: 3600 becomes
        // 3600000. A missing or zero time shows an empty string.
        val seconds = item.create_time ?: 0L
        return if (seconds > 0) DorlaLioDateUtils.formatDate(seconds * 1000, "yyyy-MM-dd HH:mm") else ""
    }

    override fun convert(holder: BaseViewHolder, item: MessageInfoBean) {
        if (category == MessageCategoryBean.TYPE_ORDER) {
            val binding = ItemRecyclerMessageOrderBinding.bind(holder.itemView)
            binding.messageItemOrderTitle.text = item.title
            binding.messageItemOrderDescribe.text = item.content
            binding.messageItemOrderTime.text = formatTime(item)
            // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up.
            holder.getView<View>(R.id.messageItemOrderDot).visibility = if (item.is_read == 1) View.INVISIBLE else View.VISIBLE
            Glide.with(binding.messageItemOrderImage).load(item.image)
                .placeholder(R.mipmap.default_icon).into(binding.messageItemOrderImage)
            binding.ivSelect.visibility = if (isSelectMode) View.VISIBLE else View.GONE
            // Outside select mode the set is empty, so the hidden check box is also unselected.
            binding.ivSelect.isSelected = selectedIds.contains(item.id)
        } else {
            val binding = ItemRecyclerMessageSystemBinding.bind(holder.itemView)
            binding.messageItemSystemTitle.text = item.title
            binding.messageItemSystemDescribe.text = item.content
            binding.messageItemSystemTime.text = formatTime(item)
            binding.messageItemSystemDot.visibility = if (item.is_read == 1) View.INVISIBLE else View.VISIBLE
            // Rows with no image URL hide the image view and skip the Glide load.
            binding.messageItemSystemImage.visibility = if (item.image.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!item.image.isNullOrEmpty()) {
                Glide.with(binding.messageItemSystemImage).load(item.image)
                    .placeholder(R.mipmap.default_icon).into(binding.messageItemSystemImage)
            }
            // Subtracts the header count to turn the adapter position into a data index, then
            // hides the divider on the last notice. Example: with 1 header and 5 notices, the last
            // is at layoutPosition 5, and 5 - 1 = 4 = size - 1.
            binding.messageItemSystemLine.visibility =
                if (holder.layoutPosition - headerLayoutCount == data.size - 1) View.GONE else View.VISIBLE
        }
    }
}
