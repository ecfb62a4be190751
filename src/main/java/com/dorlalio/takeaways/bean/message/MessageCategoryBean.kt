/*
 * Holds one message category row: its code, unread count, latest message and a rich-content flag.
 * It maps the code to an icon and a localized title. getImageRes and the companion getTitle both
 * fall back to the system entry for null or unknown codes, so every code gets an icon and a title.
 */
package com.dorlalio.takeaways.bean.message

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.toResString

class MessageCategoryBean {

    var category //消息分类：1-订单消息 2-系统消息 3-营销消息 -1-客服消息 -2-聊天消息
            : Int? = null
    var unread = 0
    var last_data: MessageInfoBean? = null
    var isRichContent = false


    /**
     * Zero and negative counts both read as no unread messages.
     */
    fun isHasUnRead(): Boolean {
        return unread > 0
    }

    /**
     * System and promotion share the system icon; only order, service and talk have their own.
     */
    fun getImageRes(): Int {
        return when (category) {
            TYPE_ORDER -> R.mipmap.icon_message_order
            TYPE_SERVICE -> R.mipmap.icon_message_kf
            TYPE_TALK -> R.mipmap.icon_message_talk
            else -> {
                R.mipmap.icon_message_system

            }
        }
    }

    companion object {
        const val TYPE_ORDER = 1
        const val TYPE_SYSTEM = 2
        const val TYPE_PROMOTION = 3
        const val TYPE_SERVICE = -1
        const val TYPE_TALK = -2

        /**
         * Kept static so a title can be shown from a bare code; for example, 3 gives the promotion
         * string.
         */
        fun getTitle(category: Int?): String {
            return when (category) {
                TYPE_ORDER -> {
                    toResString(R.string.order_inform)
                }
                TYPE_SYSTEM -> {
                    toResString(R.string.system_inform)
                }
                TYPE_PROMOTION -> {
                    toResString(R.string.message_promotion)
                }
                TYPE_SERVICE -> {
                    toResString(R.string.kf_message)
                }
                TYPE_TALK -> {
                    toResString(R.string.talk_message)
                }

                else -> toResString(R.string.system_inform)
            }
        }
    }
}
