/*
 * Screen status event whose type holds either TYPE_ON or TYPE_OFF.
 */
package com.dorlalio.takeaways.bean.event

/**
 * 屏幕状态事件
 *
 */
class ScreenStatusEvent(
    //通知类型
    var type: String
) {
    companion object {
        const val TYPE_ON = "on"

        const val TYPE_OFF = "off"
    }
}
