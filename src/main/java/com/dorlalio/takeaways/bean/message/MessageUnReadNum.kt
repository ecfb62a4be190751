/*
 * Keeps a nullable unread total, counting null as zero when testing and adding.
 */
package com.dorlalio.takeaways.bean.message

class MessageUnReadNum {
    var unread: Int? = 0

    fun hasUnReadMessage(): Boolean {
        return (unread ?: 0) > 0
    }

    fun addUnReadNum(num: Int?) {
        unread = (num ?: 0) + (unread ?: 0)
    }
}
