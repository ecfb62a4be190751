/*
 * Generic event whose integer what selects its kind, with two untyped payloads obj and obj2; each
 * is-check compares what against one companion code, 1 to 3.
 */
package com.dorlalio.takeaways.bean.event

class CommonEvent(
    var what: Int,

    var obj: Any? = null,

    var obj2: Any? = null,
) {

    /**
     * JvmName renames this getter so it does not clash on the JVM with the same-named
     * isIMMessage() function; the two properties below do the same.
     */
    val isIMMessage: Boolean
        @JvmName("isIMMessageValue") get() = isIMMessage()

    fun isIMMessage(): Boolean {
        return what == COMMON_EVENT_WHAT_IM_MESSAGE
    }

    val isSyncMessage: Boolean
        @JvmName("isSyncMessageValue") get() = isSyncMessage()

    fun isSyncMessage(): Boolean {
        return what == COMMON_EVENT_WHAT_IM_SYNC_MESSAGE
    }

    val isUpdateChatConversationBaseInfo: Boolean
        @JvmName("isUpdateChatConversationBaseInfoValue") get() = isUpdateChatConversationBaseInfo()

    fun isUpdateChatConversationBaseInfo(): Boolean {
        return what == COMMON_EVENT_WHAT_IM_UPDATE_CONVERSATION_BASE_INFO
    }

    companion object {
        const val COMMON_EVENT_WHAT_IM_MESSAGE = 1
        const val COMMON_EVENT_WHAT_IM_SYNC_MESSAGE = 2
        const val COMMON_EVENT_WHAT_IM_UPDATE_CONVERSATION_BASE_INFO = 3
    }

}
