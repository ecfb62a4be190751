/*
 * A two-button confirmation dialog, set up through chained setters before it is shown. The setters
 * only store values in fields. onCreate copies the title, message and button texts into the
 * inflated binding. initLogic wires the clicks and applies the colors and the bold and caps flags.
 * Subclasses can override btnTextAllCaps, closeAfterCancel and closeAfterConfirm to change the
 * caps and whether a click dismisses the dialog.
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
import com.dorlalio.takeaways.databinding.DialogCommonConfirmBinding
import com.dorlalio.takeaways.utils.toResString

open class CommonConfirmDialog(context: Context) :
    DorlaLioBaseDialog2<DialogCommonConfirmBinding>(context) {

    /**
     * Null or empty hides the whole title row in onCreate.
     */
    private var title: String? = null
    private var leftBtnTextColor: Int = 0   //left button text color
    private var rightBtnTextColor: Int = 0  //right button text color
    private var leftFakeBoldText = false
    private var rightFakeBoldText = false
    private var leftAllCapsText = false
    private var rightAllCapsText = false
    private var msg: CharSequence? = null
    private var leftBtnText: String? = null
    private var rightBtnText: String? = null
    private var onLeftClickListener: View.OnClickListener? = null
    private var onRightClickListener: View.OnClickListener? = null
    /**
     * Lambda form of the right listener; when both are set, the View.OnClickListener runs first,
     * then this one.
     */
    private var onRightClickListener1: ((View) -> Unit)? = null

    public override fun initViewBinding(): DialogCommonConfirmBinding {
        return DialogCommonConfirmBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        // The left button is the cancel view: the caller's listener runs before the optional
        // dismiss, so it still sees the dialog open.
        viewBinding.commonConfirmCancel.setOnClickListener {
            onLeftClickListener?.onClick(it)
            if (closeAfterCancel()) {
                dismiss()
            }
        }
        viewBinding.commonConfirmConfirm.setOnClickListener {
            onRightClickListener?.onClick(it)
            onRightClickListener1?.invoke(it)
            if (closeAfterConfirm()) {
                dismiss()
            }
        }
        // 0 means unset and keeps the layout's color, so a color whose int is 0 (fully transparent
        // black) cannot be applied this way.
        if (leftBtnTextColor != 0) {
            viewBinding.commonConfirmCancel.setTextColor(leftBtnTextColor)
        }
        // Fake bold is drawn through the paint, so it works without a bold typeface.
        viewBinding.commonConfirmCancel.paint.isFakeBoldText = leftFakeBoldText
        viewBinding.commonConfirmCancel.isAllCaps = leftAllCapsText
        if (rightBtnTextColor != 0) {
            viewBinding.commonConfirmConfirm.setTextColor(rightBtnTextColor)
        }
        viewBinding.commonConfirmConfirm.paint.isFakeBoldText = rightFakeBoldText
        viewBinding.commonConfirmConfirm.isAllCaps = rightAllCapsText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (title.isNullOrEmpty()) {
            viewBinding.commonConfirmTitleLayout.visibility = View.GONE
        } else {
            viewBinding.commonConfirmTitle.text = title
            viewBinding.commonConfirmTitleLayout.visibility = View.VISIBLE
        }
        viewBinding.commonConfirmMsg.text = msg
        // This line and initLogic both set isAllCaps on each button; whichever of the two the base
        // class calls later decides the result.
        viewBinding.commonConfirmCancel.isAllCaps = btnTextAllCaps()
        // Null or empty text keeps the label from the layout.
        if (!leftBtnText.isNullOrEmpty()) {
            viewBinding.commonConfirmCancel.text = leftBtnText
        }
        viewBinding.commonConfirmConfirm.isAllCaps = btnTextAllCaps()
        if(!rightBtnText.isNullOrEmpty()) {
            viewBinding.commonConfirmConfirm.text = rightBtnText
        }
        // Link movement makes clickable spans in a CharSequence message respond to taps, and the
        // transparent highlight hides the tap flash.
        viewBinding.commonConfirmMsg.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.commonConfirmMsg.highlightColor = ContextCompat.getColor(context,
            android.R.color.transparent
        )
    }

    /**
     * Resolves the string right away with the dialog's context, then stores it like the String
     * overload.
     */
    fun setTitleTips(@StringRes titleRes: Int): CommonConfirmDialog{
        return setTitleTips(context.getString(titleRes))
    }

    fun setTitleTips(title: String?): CommonConfirmDialog{
        this.title = title
        return this
    }

    fun setLeftBtnTextColor(@ColorInt leftBtnTextColor: Int): CommonConfirmDialog {
        this.leftBtnTextColor = leftBtnTextColor
        return this
    }

    fun setRightBtnTextColor(@ColorInt rightBtnTextColor: Int): CommonConfirmDialog {
        this.rightBtnTextColor = rightBtnTextColor
        return this
    }

    fun setLeftFakeBoldText(leftFakeBoldText: Boolean): CommonConfirmDialog {
        this.leftFakeBoldText = leftFakeBoldText
        return this
    }

    fun setLeftAllCapsText(leftAllCapsText: Boolean): CommonConfirmDialog {
        this.leftAllCapsText = leftAllCapsText
        return this
    }

    fun setRightFakeBoldText(rightFakeBoldText: Boolean): CommonConfirmDialog {
        this.rightFakeBoldText = rightFakeBoldText
        return this
    }

    fun setRightAllCapsText(rightAllCapsText: Boolean): CommonConfirmDialog {
        this.rightAllCapsText = rightAllCapsText
        return this
    }

    fun setMsg(msg: CharSequence?): CommonConfirmDialog {
        this.msg = msg
        return this
    }

    /**
     * Converts the resource id with toResString before storing it as the message.
     */
    fun setMsg(@StringRes msg: Int): CommonConfirmDialog {
        return setMsg(msg.toResString())
    }

    fun setLeftBtnText(leftBtnText: String?): CommonConfirmDialog {
        this.leftBtnText = leftBtnText
        return this
    }

    fun setRightBtnText(rightBtnText: String?): CommonConfirmDialog {
        this.rightBtnText = rightBtnText
        return this
    }

    fun setLeftClickListener(onClickListener: View.OnClickListener?): CommonConfirmDialog {
        this.onLeftClickListener = onClickListener
        return this
    }

    fun setRightClickListener(onClickListener: View.OnClickListener?): CommonConfirmDialog {
        this.onRightClickListener = onClickListener
        return this
    }

    /**
     * Stored apart from the View.OnClickListener overload, so both may be set and both run on a
     * click.
     */
    fun setRightClickListener(onClickListener: (View) -> Unit): CommonConfirmDialog {
        this.onRightClickListener1 = onClickListener
        return this
    }

    /**
     * Sets the text and the listener together; the default null listener clears any left listener
     * set earlier.
     */
    fun setLeftButton(@StringRes resId: Int, listener: View.OnClickListener? = null):CommonConfirmDialog{
        this.leftBtnText = context.getString(resId)
        this.onLeftClickListener = listener
        return this
    }

    /**
     * The default null clears the View.OnClickListener, but not a lambda set through the other
     * setRightClickListener.
     */
    fun setRightButton(@StringRes resId: Int, listener: View.OnClickListener? = null):CommonConfirmDialog{
        this.rightBtnText = context.getString(resId)
        this.onRightClickListener = listener
        return this
    }

    override fun needTransparentBackground(): Boolean {
        return true
    }

    override fun canceledOnTouchOutside(): Boolean {
        return super.canceledOnTouchOutside()
    }

    /**
     * Applied to both buttons in onCreate.
     */
    open fun btnTextAllCaps(): Boolean {
        return true
    }

    /**
     * Returning false keeps the dialog open after the left click, leaving dismissal to the
     * listener.
     */
    open fun closeAfterCancel(): Boolean {
        return true
    }

    /**
     * Returning false keeps the dialog open after the right click, once both right listeners have
     * run.
     */
    open fun closeAfterConfirm(): Boolean {
        return true
    }

}
