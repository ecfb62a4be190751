package com.dorlalio.takeaways.module.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaways.bean.message.MessageCategoryBean
import com.dorlalio.takeaways.bean.message.MessageItemBean
import com.dorlalio.takeaways.databinding.ViewHeaderMessageCenterBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.message.inform.InformListActivity

/**
 * Header of the message centre: customer service, order, promotion and system notices, each with
 * its unread count. Customer service opens the service chat; the others open their notice list.
 */
class MessageCenterHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewHeaderMessageCenterBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each tile's category must be set before anything else, because the click handlers and
     * setDataInfo match on it. setCategory also resets the tile's count to 0.
     */
    init {
        binding.mivKf.setCategory(MessageCategoryBean.TYPE_SERVICE)
        binding.mivOrder.setCategory(MessageCategoryBean.TYPE_ORDER)
        binding.mivPromotion.setCategory(MessageCategoryBean.TYPE_PROMOTION)
        binding.mivSystem.setCategory(MessageCategoryBean.TYPE_SYSTEM)
        binding.mivKf.setOnClickListener {
            // If the context has no Activity behind it, the click does nothing.
            ActivityUtils.getActivityByContext(context)?.let { BusinessHelper.contactService(it) }
        }
        listOf(binding.mivOrder, binding.mivPromotion, binding.mivSystem).forEach { item ->
            item.setOnClickListener {
                val activity = ActivityUtils.getActivityByContext(context) ?: return@setOnClickListener
                // The category is always set in init, so this opens the list for that tile's
                // category.
                item.category?.let { InformListActivity.start(activity, it) }
            }
        }
    }

    /**
     * Unread counts from the categories in the list; a category missing from it shows none.
     */
    fun setDataInfo(list: List<MessageItemBean>?) {
        // Entries whose obj is not a MessageCategoryBean are skipped. A null list resets every
        // tile to 0, and if two entries share a category the first one wins.
        val categories = list?.mapNotNull { it.obj as? MessageCategoryBean } ?: emptyList()
        listOf(binding.mivKf, binding.mivOrder, binding.mivPromotion, binding.mivSystem).forEach { item ->
            item.setUnread(categories.firstOrNull { it.category == item.category }?.unread ?: 0)
        }
    }
}
