/*
 * Wraps any payload with a type code that the adapter library reads through itemType to pick a row
 * layout; isIMChatItem tests for WHAT_MESSAGE_CHAT (2).
 */
package com.dorlalio.takeaways.bean.message

import com.chad.library.adapter.base.entity.MultiItemEntity

class MessageItemBean : MultiItemEntity {

    var obj: Any? = null
    var type:Int = 0

    companion object {
        const val WHAT_MESSAGE_CHAT = 2
        const val WHAT_MESSAGE_ETALK = 1
        const val WHAT_MESSAGE_TAKEAWAY = 0


    }

    override val itemType: Int
        get() = type

    val isIMChatItem: Boolean
        @JvmName("isIMChatItemValue") get() = isIMChatItem()

    fun isIMChatItem():Boolean{
        return type == WHAT_MESSAGE_CHAT
    }
}
