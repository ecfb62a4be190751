/*
 * Link span for policy text. A click opens the web view with either the register protocol address
 * or the privacy agreement address and a matching title, chosen by the action code. The linked
 * text is drawn without an underline.
 */
package com.dorlalio.takeaways.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.webview.WebViewActivity

class DorlaLioClickableSpan(private var action: Int, private var obj: Any?, private var clickableSpanEvent: ClickableSpanEvent?) : ClickableSpan() {

    constructor(action: Int, obj: Any? = null) : this(action, obj, null)

    companion object {
        /** 注册协议 */
        const val ACTION_REGISTER_PROTOCOL = 0x1
        /** 隐私政策 */
        const val ACTION_PRIVACY_AGREEMENT = 0x2
    }

    override fun onClick(widget: View) {
        // Any code other than the two constants leaves the click with no effect.
        when (action) {
            ACTION_REGISTER_PROTOCOL -> {
                WebViewActivity.start(widget.context, BusinessHelper.getRegisterProtocol(), widget.context.getString(R.string.login_user_registration))
            }
            ACTION_PRIVACY_AGREEMENT -> {
                WebViewActivity.start(widget.context, BusinessHelper.getPrivacyAgreement(), widget.context.getString(R.string.register_policy_3))
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Super is not called, so ClickableSpan's link colour is not applied and the text keeps
        // its own colour.
        ds.isUnderlineText = false
    }

    fun onRelease() {
        clickableSpanEvent = null
    }

    interface ClickableSpanEvent {
        operator fun invoke(action: Int, obj: Any?): Unit
    }
}
