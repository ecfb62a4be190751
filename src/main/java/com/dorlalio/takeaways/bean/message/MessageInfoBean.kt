package com.dorlalio.takeaways.bean.message

/** A message of the message centre (create_time in unix seconds; is_read 1 once read). */
class MessageInfoBean {
    var id: Int? = null
    var title: String? = null
    var content: String? = null
    var image: String? = null
    var link: String? = null
    /**
     * Defaults to 0, so a message without is_read counts as unread.
     */
    var is_read: Int = 0
    var create_time: Long? = null
}
