/*
 * Shows a title and a message, both stored by chained setters and copied into the binding in
 * onCreate, so they must be set before the dialog is first shown. initLogic is empty, so this
 * class sets up no click handling.
 */
package com.dorlalio.takeaways.module.common.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.databinding.DialogCommonRcsBinding
import com.dorlalio.takeaways.utils.toResString

open class RCSDialog(context: Context) : DorlaLioBaseDialog2<DialogCommonRcsBinding>(context) {

    private var title: String? = null
    private var msg: CharSequence? = null

    override fun initViewBinding(): DialogCommonRcsBinding = DialogCommonRcsBinding.inflate(layoutInflater)

    override fun canceledOnTouchOutside(): Boolean = super.canceledOnTouchOutside()

    override fun needTransparentBackground(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null or empty title hides the title layout entirely.
        if (title.isNullOrEmpty()) {
            viewBinding.commonConfirmTitleLayout.visibility = View.GONE
        } else {
            viewBinding.commonConfirmTitle.text = title
            viewBinding.commonConfirmTitleLayout.visibility = View.VISIBLE
        }

        viewBinding.commonConfirmMsg.text = msg


        // Lets clickable spans in the message react to taps, with a transparent highlight so the
        // tapped link is not tinted.
        viewBinding.commonConfirmMsg.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.commonConfirmMsg.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
    }

    fun setTitleTips(@StringRes titleRes: Int) = setTitleTips(context.getString(titleRes))

    fun setTitleTips(title: String?): RCSDialog = apply {
        this.title = title
    }


    fun setMsg(msg: CharSequence?): RCSDialog = apply {
        this.msg = msg
    }

    /**
     * Goes through toResString and the CharSequence overload, so whichever setMsg call runs last
     * wins.
     */
    fun setMsg(@StringRes msg: Int): RCSDialog = setMsg(msg.toResString())



    /**
     * 左侧按钮点击后是否消失
     */
    open fun closeAfterCancel() = true

    /**
     * 右侧按钮点击后是否消失
     */
    open fun closeAfterConfirm() = true

    /**
     * 按钮是否全部大写
     */
    open fun btnTextAllCaps() = true

    /**
     * Does not call super.initLogic(), so whatever the base dialog does in this hook does not run
     * for RCSDialog.
     */
    override fun initLogic() {}

}
