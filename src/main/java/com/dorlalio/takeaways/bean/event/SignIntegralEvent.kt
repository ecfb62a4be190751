/*
 * Sign-in event holding an optional list position and view, both initially null.
 */
package com.dorlalio.takeaways.bean.event

import android.view.View

/**
 * 签到 事件
 */
class SignIntegralEvent {
    var position: Int? = null
    var showView: View? = null
}
