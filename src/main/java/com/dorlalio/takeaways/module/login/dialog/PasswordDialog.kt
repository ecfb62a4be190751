/*
 * Shows a three-choice dialog on a transparent window: cancel only dismisses, while the captcha
 * and forget-password entries first pass the tapped view to an optional listener and then dismiss.
 * The setters return the dialog for chaining. The click lambdas read the listener fields at tap
 * time, so a listener set after the dialog is shown still takes effect. A null listener leaves
 * only the dismiss.
 */
package com.dorlalio.takeaways.module.login.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.databinding.DialogPasswordBinding

class PasswordDialog(context: Context) : DorlaLioBaseDialog2<DialogPasswordBinding>(context) {
    private var onCaptchaClickListener: View.OnClickListener? = null

    private var onForgetClickListener: View.OnClickListener? = null

    override fun needTransparentBackground(): Boolean {
        return true
    }

    override fun initViewBinding(): DialogPasswordBinding = DialogPasswordBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding.tvCancel.setOnClickListener {
            dismiss()
        }

        viewBinding.tvCaptcha.setOnClickListener {
            onCaptchaClickListener?.onClick(it)
            dismiss()
        }

        viewBinding.tvForget.setOnClickListener {
            onForgetClickListener?.onClick(it)
            dismiss()
        }
    }

    fun setCaptchaClickListener(onClickListener: View.OnClickListener?) =
        apply {
            onCaptchaClickListener = onClickListener
        }

    fun setForgetClickListener(onClickListener: View.OnClickListener?) =
        apply {
            onForgetClickListener = onClickListener
        }
}
