/*
 * Holds a list of feedback history records plus a total count stored separately from the list
 * size.
 */
package com.dorlalio.takeaways.bean.feedback

/**
 * 反馈列表 Bean
 *
 */
class FeedbackListBean {
    var list: List<FeedbackHistoryInfo>? = null

    var total = 0
}
