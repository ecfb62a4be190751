/*
 * Holds one feedback history record and derives display checks from its raw fields: the feedback
 * type from the first reason name, whether an order number exists, and whether a reply exists.
 */
package com.dorlalio.takeaways.bean.feedback

class FeedbackHistoryInfo {

    var reason_names: Array<String>? = null

    fun feedbackType(): String? {
        // Yields null for a missing or empty array, otherwise the first name, e.g. ["Late","Cold"]
        // gives "Late".
        return if (reason_names == null || reason_names!!.isEmpty()) null else reason_names!![0]
    }

    var order_no: String? = null

    fun hasOrderNo(): Boolean {
        // An order number of "0" counts as absent, as do null and empty.
        return !(order_no == null || order_no!!.isEmpty() || order_no == "0".trim { it <= ' ' })
    }

    fun hasFeedbackType(): Boolean {
        return !(feedbackType() == null || feedbackType()!!.isEmpty())
    }

    var content: String? = null

    var images: List<String>? = null

    var reply_time: Long = 0

    /**
     * A reply counts only when its time is positive; the reply text is not checked.
     */
    fun hasReply(): Boolean {
        return reply_time > 0
    }

    var reply: String? = null

    var create_time: Long = 0

    var id = 0

}
