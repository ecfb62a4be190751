/*
 * Shows a checkbox next to an agreement line. The line contains two clickable, theme-colored links
 * for the user agreement and the privacy policy. haveSelect can be changed only through
 * updateSelect or a tap on the icon. setTips rebuilds the whole text, optionally starting with a
 * note that captcha login also registers.
 */
package com.dorlalio.takeaways.module.login.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewPolicyCheckBinding
import com.dorlalio.takeaways.utils.toResColor
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.widget.DorlaLioClickableSpan

/**
 * 登录页的协议勾选：未勾选时登录页先弹出 PolicyDialog；文字中的《用户协议》《隐私政策》可点开。
 */
class PolicyCheckView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    val bind: ViewPolicyCheckBinding = ViewPolicyCheckBinding.inflate(LayoutInflater.from(context), this)

    /** 是否已勾选协议 */
    var haveSelect = false
        /**
         * Only updateSelect writes this, so the flag and the icon's selected state always change
         * together.
         */
        private set

    init {
        // Each tap toggles the current state.
        bind.ivSelect.setOnClickListener { updateSelect(!haveSelect) }
        // The view starts unchecked, with the text for non-quick login.
        updateSelect(false)
        setTips(false)
    }

    fun updateSelect(select: Boolean) {
        haveSelect = select
        bind.ivSelect.isSelected = select
    }

    /**
     * @param quickLogin 验证码登录时，未注册的手机号登录即注册，提示里说明这一点
     */
    fun setTips(quickLogin: Boolean) {
        // A new builder is made on each call, so switching quickLogin replaces the old text
        // instead of adding to it.
        val text = SpannableStringBuilder()
        if (quickLogin) text.append(toResString(R.string.login_policy_register_tips))
        text.append(toResString(R.string.dialog_policy_title1))
        appendLink(text, toResString(R.string.login_user_registration), DorlaLioClickableSpan.ACTION_REGISTER_PROTOCOL)
        text.append(toResString(R.string.register_policy_2))
        appendLink(text, toResString(R.string.register_policy_3), DorlaLioClickableSpan.ACTION_PRIVACY_AGREEMENT)
        text.append(toResString(R.string.dialog_policy_title2))
        // LinkMovementMethod is needed for the clickable spans to receive taps.
        bind.tvContent.movementMethod = LinkMovementMethod.getInstance()
        bind.tvContent.text = text
    }

    private fun appendLink(text: SpannableStringBuilder, link: String, action: Int) {
        // The start is taken before appending, so the spans cover only the link text.
        val start = text.length
        text.append(link)
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on the link's color or click
        // action.
        text.setSpan(ForegroundColorSpan(toResColor(R.color.themeColor)), start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(DorlaLioClickableSpan(action), start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
