/*
 * Collects one line of text. Setters store the title, hint, length limit, button labels and
 * callbacks, and initLogic applies them and wires both buttons. Cancel calls its callback with
 * null and always dismisses. Confirm refuses empty input by toasting the hint and staying open;
 * otherwise it passes the typed text and dismisses.
 */
package com.dorlalio.takeaways.module.common.dialog

import android.content.Context
import android.text.InputFilter
import androidx.annotation.StringRes
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.databinding.DialogCommonInputBinding
import com.dorlalio.takeaways.utils.showToast

class CommonInputDialog(context: Context) : DorlaLioBaseDialog2<DialogCommonInputBinding>(context) {

    private var titleText: String? = null
    private var hintText: String? = null
    private var maxLength: Int = 0
    private var cancelText: String? = null
    private var confirmText: String? = null

    private var cancelClickListener: ((String?) -> Unit)? = null
    private var confirmClickListener: ((String?) -> Unit)? = null

    override fun initViewBinding(): DialogCommonInputBinding = DialogCommonInputBinding.inflate(layoutInflater)

    override fun needTransparentBackground(): Boolean {
        return true
    }

    fun setTitleText(text: String?) = apply {
        this.titleText = text
    }

    fun setHintText(text: String?) = apply {
        this.hintText = text
    }

    fun setMaxLength(value: Int) = apply {
        this.maxLength = value
    }

    fun setCancel(
        @StringRes resId: Int,
        clickListener: ((String?) -> Unit)? = null
    ) = apply {
        this.cancelText = context.getString(resId)
        this.cancelClickListener = clickListener
    }

    fun setConfirm(
        @StringRes resId: Int,
        clickListener: ((String?) -> Unit)? = null
    ) = apply {
        this.confirmText = context.getString(resId)
        this.confirmClickListener = clickListener
    }

    /**
     * 手动清除
     */
    fun clear() {
        // Empties the input field and leaves the dialog open.
        viewBinding.etContent.text=null
    }

    override fun initLogic() {
        super.initLogic()
        viewBinding.apply {
            // Assigned even when null, so an unset title leaves the title view empty.
            tvTitle.text = titleText
            if (!hintText.isNullOrEmpty()) {
                etContent.hint = hintText
            }
            if (!cancelText.isNullOrEmpty()) {
                tvCancel.text = cancelText
            }
            if (!confirmText.isNullOrEmpty()) {
                tvConfirm.text = confirmText
            }
            // Zero or less adds no limit; with 20, a LengthFilter stops input at 20 characters,
            // and it replaces any filters the field had before.
            if (maxLength > 0) {
                etContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            }
            tvCancel.setOnClickListener {
                cancelClickListener?.invoke(null)
                dismiss()
            }
            tvConfirm.setOnClickListener {
                // Only a fully empty string is rejected; input of spaces alone counts as content
                // and is passed on.
                val content = etContent.text.toString()
                if (content.isEmpty()) {
                    // The hint doubles as the error message, so with no hint set showToast is
                    // called with null.
                    showToast(hintText)
                    return@setOnClickListener
                }
                confirmClickListener?.invoke(content)
                dismiss()
            }
        }
    }

}
