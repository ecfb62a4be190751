package com.dorlalio.takeaways.module.message.adapter

import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.im.bean.ChatConversationBean
import com.dorlalio.im.conversation.IMConversationHelper
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseMultiItemAdapter
import com.dorlalio.takeaways.bean.message.MessageCategoryBean
import com.dorlalio.takeaways.bean.message.MessageItemBean
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.im.view.IMMessageItemView
import com.dorlalio.takeaways.module.message.inform.InformListActivity
import com.dorlalio.takeaways.module.message.view.MessageCenterItemView
import com.dorlalio.takeaways.utils.DorlaLioUtils

/**
 * Adapter for the message centre list: category rows of type 0 and 1 share one layout, and IM
 * conversation rows of type 2 use the IM layout.
 */
class MessageCategoryAdapter(data: MutableList<MessageItemBean>?) :
    DorlaLioBaseMultiItemAdapter<MessageItemBean>(data) {

    init {
        addItemType(0, R.layout.item_recycler_message_center)
        addItemType(1, R.layout.item_recycler_message_center)
        addItemType(2, R.layout.item_recycler_message_center_im)
    }

    fun updateDataList(datas: List<MessageItemBean>?) {
        setList(datas)
    }

    fun updateChatMessageAllRead() {
        // Updates the data in place and sends a partial payload per row, so only the unread badge
        // redraws instead of the whole row.
        for ((index, messageItem) in data.withIndex()) {
            if (!messageItem.isIMChatItem()) continue
            val currentChatMessage = messageItem.obj as? ChatConversationBean
            currentChatMessage?.apply {
                unread_count = 0
                notifyItemChanged(index, "Refresh_Un_Read")
            }
        }
    }

    fun updateChatMessageBaseInfo(chatConversation: ChatConversationBean?) {
        if (chatConversation == null) {
            return
        }

        if (chatConversation.chat_id.isNullOrEmpty()) {
            return
        }
        // The index from findIMChatItem is a data index; adding headerLayoutCount turns it into an
        // adapter position for notifyItemChanged.
        val chatItemPosition = findIMChatItem(chatConversation)
        if (chatItemPosition < 0) {
            return
        }
        val realPosition = chatItemPosition + headerLayoutCount
        // This reads data with the header-shifted index, so with a header present it can pick a
        // different row than the one found.
        val currentChatMessage = data[realPosition].obj as? ChatConversationBean
        currentChatMessage?.let {
            IMConversationHelper.updateChatConversationBaseInfo(it, chatConversation)
            // 调用item的更新名称和头像方法
            notifyItemChanged(realPosition, "Refresh_Name_And_Head")
        }
    }

    /**
     * Returns the last matching index, or -1 when there is no match. Rows with an empty chat_id
     * never match, so a blank id is never treated as equal.
     */
    private fun findIMChatItem(chatConversation: ChatConversationBean): Int {
        var chatItemPosition = -1
        for ((index, messageItem) in data.withIndex()) {
            if (!messageItem.isIMChatItem()) continue
            val chatMessage = messageItem.obj as? ChatConversationBean
            chatMessage?.let {
                if (!TextUtils.isEmpty(it.chat_id)) {
                    if (TextUtils.equals(it.chat_id, chatConversation.chat_id)) {
                        chatItemPosition = index
                    }
                }
            }
        }
        return chatItemPosition
    }

    fun addOrInsertChatConversation(chatConversation: ChatConversationBean) {
        val chatItemPosition = findIMChatItem(chatConversation)
        val messageItem = MessageItemBean().apply {
            type = 2
            obj = chatConversation
        }
        // An existing conversation is replaced and then moved to the top. For example, a match at
        // index 3 is set, removed, and re-added at 0. A match already at 0 is only replaced.
        if (chatItemPosition >= 0) {
            setData(chatItemPosition, messageItem)
            if (chatItemPosition != 0) {
                removeAt(chatItemPosition)
                addData(0, messageItem)
            }
        } else {
            addData(0, messageItem)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MessageItemBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Each payload string redraws one part of an IM row. Unknown payloads and non-IM rows are
        // ignored, and the full bind in super still runs first.
        for (payload in payloads) {
            when (payload) {
                "Refresh_Un_Read" -> {
                    if (item.itemType == 2) {
                        val chatMessage = item.obj as? ChatConversationBean
                        holder.getView<IMMessageItemView>(R.id.messageCenterImItem)
                            .updateUnReadNum(chatMessage)
                    }
                }
                "Refresh_Content" -> {
                    if (item.itemType == 2) {
                        val chatMessage = item.obj as? ChatConversationBean
                        holder.getView<IMMessageItemView>(R.id.messageCenterImItem)
                            .updateContentAndTime(chatMessage)
                    }
                }
                "Refresh_Name_And_Head" -> {
                    if (item.itemType == 2) {
                        val chatMessage = item.obj as? ChatConversationBean
                        holder.getView<IMMessageItemView>(R.id.messageCenterImItem)
                            .updateNameAndHead(chatMessage)
                    }
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: MessageItemBean) {
        // The position includes headers, so the first data row is the one equal to
        // headerLayoutCount and gets the rounded top background.
        val position = holder.absoluteAdapterPosition
        val isHeaderPosition = position == headerLayoutCount
        // The last row hides its divider. IM rows always show theirs.
        val isTailPosition = position == itemCount - 1
        when (item.itemType) {
            0, 1 -> {
                val messageCenterBean = item.obj as? MessageCategoryBean
                val messageCenterItemView = holder.itemView as? MessageCenterItemView
                val bgResId = if (isHeaderPosition) {
                    R.drawable.bg_16_top_white
                } else {
                    R.drawable.bg_white
                }
                messageCenterItemView?.apply {
                    setBackgroundResource(bgResId)
                    showOrHideLine(!isTailPosition)
                    updateData(messageCenterBean, position)
                }
                setItemOnClickListener(messageCenterBean, messageCenterItemView)
            }
            2 -> {
                val chatMessage = item.obj as? ChatConversationBean
                val imMessageItemView =
                    holder.getView<IMMessageItemView>(R.id.messageCenterImItem)
                val imBgResId =
                    if (isHeaderPosition) R.drawable.bg_16_top_white else R.drawable.bg_white
                imMessageItemView?.apply {
                    setBackgroundResource(imBgResId)
                    showOrHideLine(true)
                    updateData(chatMessage, position)
                    val servicePhone = DorlaLioUtils.getConfig()?.phone?.currentText
                    setServicePhone(servicePhone)

                    isLongClickable
                    // The callback captures the position from bind time. If rows shift before a
                    // tap, a read or delete can act on a stale position.
                    setConversationItemCallBack { type, _, _ ->
                        ActivityUtils.getActivityByContext(this@MessageCategoryAdapter.context)
                        when (type) {
                            2 -> {
                                // 标记已读
                                chatMessage?.let {
                                    updateReadStatus(position, it)
                                }
                            }
                            3 -> {
                                // 执行删除过程
                                removeAt(position - headerLayoutCount)
                            }
                        }
                    }
                }
            }
        }
    }

    fun updateReadStatus(position: Int, chatMessage: ChatConversationBean) {
        chatMessage.unread_count = 0
        chatMessage.offline_count = 0
        // This rebinds the whole row without a payload, so unread and offline counts both redraw.
        notifyItemChanged(position)
    }

    private fun setItemOnClickListener(
        messageCategoryBean: MessageCategoryBean?,
        messageCenterItemView: MessageCenterItemView?,
    ) {
        messageCategoryBean ?: return
        messageCenterItemView ?: return
        messageCenterItemView.setOnClickListener {
            // Taps are dropped when the context does not resolve to an Activity.
            val activity = ActivityUtils.getActivityByContext(context) ?: return@setOnClickListener
            // Positive categories open the notification list for that category. Negative values
            // open customer service or the contact list. Any other value does nothing.
            when (messageCategoryBean.category) {
                1 -> {
                    // 通知列表
                    InformListActivity.start(activity, 1)
                }
                2 -> {
                    // 通知列表
                    InformListActivity.start(activity, 2)
                }
                -1 -> {
                    // 联系客服会话
                    BusinessHelper.contactService(activity)
                }
                -2 -> {
                    // 联系人
                    BusinessHelper.openChatContactList(activity)
                }
            }
        }
    }

}
