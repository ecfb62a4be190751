/*
 * Builds the form for requesting account destruction: an account label, an agreement line that
 * opens a web page, a consent checkbox and a submit button. Both constructors run the same setup
 * and differ only in whether layout attributes are passed to the superclass, so a change to one
 * must be copied to the other. The submit click goes through two gates: the checkbox must be
 * checked, and then the confirm dialog's right button must be pressed. Only then is the listener
 * stored by setOnClick invoked.
 */
package com.dorlalio.takeaways.module.mine.view

import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewDestroySubmitBinding
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString

class DestroySubmitView : LinearLayout {
    /**
     * This body uses bind even though bind is declared further down, because the init block and
     * property initializers run after super() and before any secondary constructor body.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL

        val text =
            toResString(R.string.destory_tips_agree) + toResString(R.string.destroy_tips_agreement)
        // The colored range starts at 0 and ends at the length of the prompt string, so only the
        // prompt is grey; for example, a 10-character prompt covers indices 0 to 9 and the
        // agreement title starts at 10.
        val span = SpannableStringBuilder(text)
        // grey out the prompt part, leaving the agreement title in the default color
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF8C8C8C")),
            0,
            toResString(R.string.destory_tips_agree).length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        bind.protocol.text = span

        // The agreement title passed here is the same resource that ends the displayed text.
        bind.protocol.setOnClickListener {
            WebViewActivity.start(
                context,
                BusinessHelper.getDestroyAccountAgreementUrl(),
                toResString(R.string.destroy_tips_agreement)
            )
        }
        bind.submitBt.setOnClickListener {
            // When the box is unchecked, no dialog opens and a toast asks for consent.
            if (bind.checkBox.isChecked) {
                CommonConfirmDialog(context)
                    .setTitleTips(R.string.personal_destroy_account)
                    .setMsg(R.string.dialog_destroy_title)
                    .setRightButton(R.string.confirm) {
                        // If setOnClick was never called, listener is null and confirming does
                        // nothing.
                        listener?.invoke()
                    }
                    .show()
            } else {
                showToast(this, R.string.toast_destroy_tips)
            }
        }
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML with
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL

        val text =
            toResString(R.string.destory_tips_agree) + toResString(R.string.destroy_tips_agreement)
        val span = SpannableStringBuilder(text)
        // grey out the prompt part, leaving the agreement title in the default color
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF8C8C8C")),
            0,
            toResString(R.string.destory_tips_agree).length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        bind.protocol.text = span

        bind.protocol.setOnClickListener {
            WebViewActivity.start(
                context,
                BusinessHelper.getDestroyAccountAgreementUrl(),
                toResString(R.string.destroy_tips_agreement)
            )
        }
        bind.submitBt.setOnClickListener {
            if (bind.checkBox.isChecked) {
                CommonConfirmDialog(context)
                    .setTitleTips(R.string.personal_destroy_account)
                    .setMsg(R.string.dialog_destroy_title)
                    .setRightButton(R.string.confirm) {
                        listener?.invoke()
                    }
                    .show()
            } else {
                showToast(this, R.string.toast_destroy_tips)
            }
        }
    }

    var bind: ViewDestroySubmitBinding

    init {
        bind = ViewDestroySubmitBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * mobile is passed as the format argument of the account string resource.
     */
    fun setData(mobile: String?) {
        bind.tvAccount.text = toResString(R.string.destroy_account_s, mobile)
    }

    /**
     * Holds only one callback; each call to setOnClick replaces the previous one.
     */
    var listener: (() -> Unit)? = null

    fun setOnClick(l: () -> Unit) {
        listener = l
    }

}
