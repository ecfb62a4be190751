/*
 * Builds a two-button confirm dialog whose chained setters only store values in fields. onCreate
 * copies the title, message and button labels into the binding. initLogic attaches the click
 * handlers and applies colors, fake-bold and all-caps, so the stored values must be set before the
 * dialog is first shown. Each button runs the caller's listeners and then dismisses, unless
 * closeAfterCancel or closeAfterConfirm is overridden to return false.
 */
package com.dorlalio.takeaways.module.common.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.databinding.DialogCommonConfirm2Binding
import com.dorlalio.takeaways.utils.toResString

open class CommonConfirmDialog2(context: Context) : DorlaLioBaseDialog2<DialogCommonConfirm2Binding>(context) {

    /**
     * Zero means no color was set, and initLogic then keeps the layout's own text color; any
     * nonzero value is applied, but fully transparent 0x00000000 can't be applied through the
     * setter. The right color follows the same rule.
     */
    @ColorInt
    private var leftBtnTextColor: Int = 0

    @ColorInt
    private var rightBtnTextColor: Int = 0

    private var leftFakeBoldText: Boolean = false
    private var rightFakeBoldText: Boolean = false
    private var leftAllCapsText: Boolean = false
    private var rightAllCapsText: Boolean = false

    private var title: String? = null
    private var msg: CharSequence? = null
    private var leftBtnText: String? = null
    private var rightBtnText: String? = null
    private var onLeftClickListener: View.OnClickListener? = null
    private var onRightClickListener: View.OnClickListener? = null
    /**
     * Kept apart from onRightClickListener; when both are set, the confirm handler calls the
     * View.OnClickListener first and then this lambda.
     */
    private var onRightClickListener1: ((View) -> Unit)? = null

    override fun initViewBinding(): DialogCommonConfirm2Binding = DialogCommonConfirm2Binding.inflate(layoutInflater)

    override fun canceledOnTouchOutside(): Boolean = super.canceledOnTouchOutside()

    override fun needTransparentBackground(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null and empty titles both hide the whole title layout rather than leaving a blank line.
        if (title.isNullOrEmpty()) {
            viewBinding.commonConfirmTitleLayout.visibility = View.GONE
        } else {
            viewBinding.commonConfirmTitle.text = title
            viewBinding.commonConfirmTitleLayout.visibility = View.VISIBLE
        }

        viewBinding.commonConfirmMsg.text = msg

        // initLogic also assigns isAllCaps, from leftAllCapsText and rightAllCapsText; whichever
        // of onCreate and initLogic the base dialog runs later decides the final value.
        viewBinding.commonConfirmCancel.isAllCaps = btnTextAllCaps()
        // A null or empty label leaves the text from the layout in place.
        if (!leftBtnText.isNullOrEmpty()) {
            viewBinding.commonConfirmCancel.text = leftBtnText
        }
        viewBinding.commonConfirmConfirm.isAllCaps = btnTextAllCaps()
        if (!rightBtnText.isNullOrEmpty()) {
            viewBinding.commonConfirmConfirm.text = rightBtnText
        }

        // LinkMovementMethod lets clickable spans in the message respond to taps, and the
        // transparent highlight keeps the tapped link from being tinted.
        viewBinding.commonConfirmMsg.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.commonConfirmMsg.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
    }

    fun setTitleTips(@StringRes titleRes: Int) = setTitleTips(context.getString(titleRes))

    fun setTitleTips(title: String?): CommonConfirmDialog2 = apply {
        this.title = title
    }

    fun setLeftBtnTextColor(@ColorInt color: Int): CommonConfirmDialog2 = apply {
        this.leftBtnTextColor = color
    }

    fun setRightBtnTextColor(@ColorInt color: Int): CommonConfirmDialog2 = apply {
        this.rightBtnTextColor = color
    }

    fun setLeftFakeBoldText(leftFakeBoldText: Boolean): CommonConfirmDialog2 = apply {
        this.leftFakeBoldText = leftFakeBoldText
    }

    fun setLeftAllCapsText(leftAllCapsText: Boolean): CommonConfirmDialog2 = apply {
        this.leftAllCapsText = leftAllCapsText
    }

    fun setRightFakeBoldText(rightFakeBoldText: Boolean): CommonConfirmDialog2 = apply {
        this.rightFakeBoldText = rightFakeBoldText
    }

    fun setRightAllCapsText(rightAllCapsText: Boolean): CommonConfirmDialog2 = apply {
        this.rightAllCapsText = rightAllCapsText
    }

    fun setMsg(msg: CharSequence?): CommonConfirmDialog2 = apply {
        this.msg = msg
    }

    /**
     * Converts the resource with toResString and stores it through the CharSequence overload, so
     * whichever setMsg call runs last wins.
     */
    fun setMsg(@StringRes msg: Int): CommonConfirmDialog2 = setMsg(msg.toResString())

    fun setLeftBtnText(leftBtnText: String?): CommonConfirmDialog2 = apply {
        this.leftBtnText = leftBtnText
    }

    fun setRightBtnText(rightBtnText: String?): CommonConfirmDialog2 = apply {
        this.rightBtnText = rightBtnText
    }


    fun setLeftClickListener(onClickListener: View.OnClickListener?): CommonConfirmDialog2 = apply {
        this.onLeftClickListener = onClickListener
    }

    fun setRightClickListener(onClickListener: View.OnClickListener?): CommonConfirmDialog2 = apply {
        this.onRightClickListener = onClickListener
    }

    fun setRightClickListener(onClickListener: (View) -> Unit):CommonConfirmDialog2 = apply {
        onRightClickListener1=onClickListener
    }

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

    override fun initLogic() {
        viewBinding.commonConfirmCancel.setOnClickListener { view ->
            onLeftClickListener?.onClick(view)
            if (closeAfterCancel()) dismiss()
        }
        viewBinding.commonConfirmConfirm.setOnClickListener { view ->
            onRightClickListener?.onClick(view)
            onRightClickListener1?.invoke(view)
            if (closeAfterConfirm()) dismiss()
        }
        if (leftBtnTextColor != 0) {
            viewBinding.commonConfirmCancel.setTextColor(leftBtnTextColor)
        }
        viewBinding.commonConfirmCancel.paint.isFakeBoldText = leftFakeBoldText
        viewBinding.commonConfirmCancel.isAllCaps = leftAllCapsText
        if (rightBtnTextColor != 0) {
            viewBinding.commonConfirmConfirm.setTextColor(rightBtnTextColor)
        }
        viewBinding.commonConfirmConfirm.paint.isFakeBoldText = rightFakeBoldText
        viewBinding.commonConfirmConfirm.isAllCaps = rightAllCapsText
    }

    /**
     * Sets label and listener together; because listener defaults to null, passing only a resource
     * ID clears a listener set earlier with setLeftClickListener.
     */
    fun setLeftButton(
        resId: Int,
        listener: View.OnClickListener? = null
    ): CommonConfirmDialog2 = apply {
        this.leftBtnText = context.getString(resId)
        this.onLeftClickListener = listener
    }

    /**
     * Replaces onRightClickListener but leaves the lambda from the other setRightClickListener
     * overload, so both can still fire.
     */
    fun setRightButton(
        resId: Int,
        listener: View.OnClickListener? = null
    ): CommonConfirmDialog2 = apply {
        this.rightBtnText = context.getString(resId)
        this.onRightClickListener = listener
    }

    /**
     * Registers at once through the dialog's setOnDismissListener, which holds a single listener,
     * so a later call replaces this one.
     */
    fun onDismiss(listener: () -> Unit): CommonConfirmDialog2 = apply {
        setOnDismissListener {
            listener()
        }
    }

}
