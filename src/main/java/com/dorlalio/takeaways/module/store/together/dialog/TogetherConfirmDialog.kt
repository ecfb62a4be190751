/*
 * Builds a two-button confirm dialog whose title, message, button texts, colors, bold and caps
 * styles and click listeners are collected through chained setters that each return the dialog.
 * onCreate applies the texts and makes links in the message clickable, and initLogic attaches the
 * click handlers and the button styling. Values are copied into the views only in these two hooks,
 * so the setters must be called before the views are built. Subclasses change behavior through the
 * open hooks closeAfterCancel, closeAfterConfirm and btnTextAllCaps.
 */
package com.dorlalio.takeaways.module.store.together.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.databinding.DialogTogetherConfirmBinding
import com.dorlalio.takeaways.utils.toResString

open class TogetherConfirmDialog(context: Context) : DorlaLioBaseDialog2<DialogTogetherConfirmBinding>(context)  {

    private var leftFakeBoldText = false
    private var rightFakeBoldText = false

    private var leftAllCapsText = false
    private var rightAllCapsText = false

    /**
     * A value of 0 means no color was set, and the button then keeps the color from its layout.
     */
    private var leftBtnTextColor = 0
    private var rightBtnTextColor = 0


    private var title: String? = null
    private var msg: CharSequence? = null
    private var leftBtnText: String? = null
    private var rightBtnText: String? = null
    private var onLeftClickListener: View.OnClickListener? = null
    private var onRightClickListener: View.OnClickListener? = null
    /**
     * This is a Kotlin lambda listener for the confirm button, kept apart from
     * onRightClickListener. When both are set, both run, with the View.OnClickListener first.
     */
    private var onRightClickListener1: ((View)->Unit)? = null

    override fun initViewBinding(): DialogTogetherConfirmBinding {
        return DialogTogetherConfirmBinding.inflate(layoutInflater)
    }

    override fun canceledOnTouchOutside(): Boolean {
        return super.canceledOnTouchOutside()
    }

    override fun needTransparentBackground(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null or empty title hides the title area with INVISIBLE, so the area still keeps its
        // space in the layout.
        if (title.isNullOrEmpty()) {
            viewBinding.commonConfirmTitleLayout.visibility = View.INVISIBLE
        } else {
            viewBinding.commonConfirmTitle.text = title
            viewBinding.commonConfirmTitleLayout.visibility = View.VISIBLE
        }
        viewBinding.commonConfirmMsg.text = msg

        //取消按钮
        viewBinding.commonConfirmCancel.isAllCaps = btnTextAllCaps()
        // Null or empty button text leaves the label that the layout defines.
        if (!leftBtnText.isNullOrEmpty()) {
            viewBinding.commonConfirmCancel.text = leftBtnText
        }
        //确认按钮
        viewBinding.commonConfirmConfirm.isAllCaps = btnTextAllCaps()
        if (!rightBtnText.isNullOrEmpty()) {
            viewBinding.commonConfirmConfirm.text = rightBtnText
        }
        // LinkMovementMethod lets clickable spans inside a CharSequence message react to taps. The
        // transparent highlight color stops a tapped link from being tinted.
        viewBinding.commonConfirmMsg.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.commonConfirmMsg.highlightColor = ContextCompat.getColor(context,android.R.color.transparent)

    }

    fun setTitleTips(@StringRes titleRes: Int): TogetherConfirmDialog {
        return setTitleTips(context.getString(titleRes))
    }

    fun setTitleTips(title: String?): TogetherConfirmDialog {
        this.title = title
        return this
    }

    fun setLeftBtnTextColor(@ColorInt leftBtnTextColor:Int):TogetherConfirmDialog {
        this.leftBtnTextColor = leftBtnTextColor
        return this
    }

    fun setRightBtnTextColor(@ColorInt rightBtnTextColor:Int):TogetherConfirmDialog {
        this.rightBtnTextColor = rightBtnTextColor
        return this
    }

    fun setLeftFakeBoldText(fakeBoldText: Boolean):TogetherConfirmDialog {
        leftFakeBoldText = fakeBoldText
        return this
    }

    fun setLeftAllCapsText(allCapsText: Boolean):TogetherConfirmDialog {
        leftAllCapsText = allCapsText
        return this
    }

    fun setRightFakeBoldText(fakeBoldText: Boolean):TogetherConfirmDialog {
        rightFakeBoldText = fakeBoldText
        return this
    }

    fun setRightAllCapsText(allCapsText: Boolean):TogetherConfirmDialog {
        rightAllCapsText = allCapsText
        return this
    }

    fun setMsg(msg: CharSequence?):TogetherConfirmDialog {
        this.msg = msg
        return this
    }

    /**
     * Resolves the resource through toResString and then stores the result like a plain message.
     */
    fun setMsg(@StringRes msgRes: Int):TogetherConfirmDialog {
        return setMsg(msgRes.toResString())
    }

    fun setLeftBtnText(leftBtnText: String?):TogetherConfirmDialog {
        this.leftBtnText = leftBtnText
        return this
    }

    fun setRightBtnText(rightBtnText: String?):TogetherConfirmDialog {
        this.rightBtnText = rightBtnText
        return this
    }

    fun setLeftClickListener(onLeftClickListener: View.OnClickListener?):TogetherConfirmDialog  {
        this.onLeftClickListener = onLeftClickListener
        return this
    }

    fun setRightClickListener(onRightClickListener: View.OnClickListener?):TogetherConfirmDialog  {
        this.onRightClickListener = onRightClickListener
        return this
    }

    fun setRightClickListener(onClickListener: (View)->Unit):TogetherConfirmDialog  {
        this.onRightClickListener1 = onClickListener
        return this
    }

    /**
     * Sets the text and the listener together, and leaving listener at its default of null clears
     * any listener set earlier.
     */
    fun setLeftButton(@StringRes resId: Int, listener: View.OnClickListener? = null):TogetherConfirmDialog  {
        leftBtnText = context.getString(resId)
        onLeftClickListener = listener
        return this
    }

    fun setRightButton(@StringRes resId: Int, listener: View.OnClickListener? = null):TogetherConfirmDialog  {
        rightBtnText = context.getString(resId)
        onRightClickListener = listener
        return this
    }



    /**
     * Each button runs its listeners first and then dismisses unless the matching close hook
     * returns false, so a subclass can keep the dialog open after a click.
     */
    override fun initLogic() {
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
        if (leftBtnTextColor != 0) {
            viewBinding.commonConfirmCancel.setTextColor(leftBtnTextColor)
        }
        // onCreate also writes isAllCaps from btnTextAllCaps(), so whichever of the two hooks runs
        // later decides the final caps setting.
        viewBinding.commonConfirmCancel.paint.isFakeBoldText = leftFakeBoldText
        viewBinding.commonConfirmCancel.isAllCaps = leftAllCapsText

        if (rightBtnTextColor != 0) {
            viewBinding.commonConfirmConfirm.setTextColor(rightBtnTextColor)
        }
        viewBinding.commonConfirmConfirm.paint.isFakeBoldText = rightFakeBoldText
        viewBinding.commonConfirmConfirm.isAllCaps = rightAllCapsText

    }

    /**
     * Returning false keeps the dialog open after the cancel button runs its listener, and
     * closeAfterConfirm does the same for the confirm button.
     */
    open fun closeAfterCancel(): Boolean {
        return true
    }

    open fun closeAfterConfirm(): Boolean {
        return true
    }

    /**
     * onCreate applies this caps value to both buttons.
     */
    open fun btnTextAllCaps(): Boolean {
        return true
    }
}
