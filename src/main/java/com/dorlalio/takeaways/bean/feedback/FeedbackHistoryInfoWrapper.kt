/*
 * Wraps a single feedback history record, which may be null.
 */
package com.dorlalio.takeaways.bean.feedback

class FeedbackHistoryInfoWrapper {
    var info: FeedbackHistoryInfo? = null
}
