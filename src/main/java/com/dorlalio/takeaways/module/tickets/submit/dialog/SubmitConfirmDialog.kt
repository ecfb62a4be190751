/*
 * Shows a two-button confirmation dialog with an optional title and a message that may hold
 * clickable links. The chained setters only store values in private fields. onCreate then applies
 * the title, message and button texts, and initLogic wires the clicks and applies colors, bold and
 * caps, so a setter must be called before those run to take effect. Subclasses can override the
 * open hooks to keep the dialog open after either button or to change the default caps.
 */
package com.dorlalio.takeaways.module.tickets.submit.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.databinding.DialogTicketsSubmitConfirmBinding
import com.dorlalio.takeaways.utils.toResString

open class SubmitConfirmDialog(context: Context) :
    DorlaLioBaseDialog2<DialogTicketsSubmitConfirmBinding>(context) {
    override fun initViewBinding(): DialogTicketsSubmitConfirmBinding {
        return DialogTicketsSubmitConfirmBinding.inflate(layoutInflater)
    }

    /**
     * The left button's click handler checks this after its listener runs; returning false keeps
     * the dialog open after cancel.
     */
    open fun closeAfterCancel(): Boolean {
        return true
    }

    /**
     * The right button's handler checks this after both confirm listeners run; returning false
     * leaves the dialog showing.
     */
    open fun closeAfterConfirm(): Boolean {
        return true
    }

    /**
     * Applied to both buttons in onCreate. initLogic also writes isAllCaps from the per-button
     * flags, and whichever write runs later is the one that shows.
     */
    open fun btnTextAllCaps(): Boolean {
        return true
    }

    override fun canceledOnTouchOutside(): Boolean {
        return super.canceledOnTouchOutside()
    }

    override fun needTransparentBackground(): Boolean {
        return true
    }

    private var msg: CharSequence? = null
    private var title: String? = null
    private var leftBtnText: String? = null
    private var rightBtnText: String? = null
    private var onLeftClickListener: View.OnClickListener? = null
    private var onRightClickListener: View.OnClickListener? = null
    /**
     * The lambda form of the right listener is kept apart from onRightClickListener, so both can
     * be set, and a click runs both.
     */
    private var onRightClickListener1: ((View) -> Unit)? = null

    /**
     * Zero means no color was chosen, and the layout's own text color stays; a fully transparent
     * color, which is also 0, cannot be set this way.
     */
    private var leftBtnTextColor: Int = 0
    private var rightBtnTextColor: Int = 0
    private var leftFakeBoldText: Boolean = false
    private var leftAllCapsText: Boolean = false
    private var rightFakeBoldText: Boolean = false
    private var rightAllCapsText: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // INVISIBLE rather than GONE keeps the title area's space in the layout when there is no
        // title.
        if (title.isNullOrEmpty()) {
            viewBinding.commonConfirmTitleLayout.visibility = View.INVISIBLE
        } else {
            viewBinding.commonConfirmTitle.text = title
            viewBinding.commonConfirmTitleLayout.visibility = View.VISIBLE
        }
        viewBinding.commonConfirmMsg.text = msg
        viewBinding.commonConfirmCancel.isAllCaps = btnTextAllCaps()
        // Null or empty text leaves whatever label the layout defines; the right button follows
        // the same rule below.
        if (!leftBtnText.isNullOrEmpty()) {
            viewBinding.commonConfirmCancel.text = leftBtnText
        }
        viewBinding.commonConfirmConfirm.isAllCaps = btnTextAllCaps()
        if (!rightBtnText.isNullOrEmpty()) {
            viewBinding.commonConfirmConfirm.text = rightBtnText
        }

        // LinkMovementMethod makes clickable spans inside msg respond to taps, and the transparent
        // highlight color stops a tapped link from painting a colored background.
        viewBinding.commonConfirmMsg.movementMethod = LinkMovementMethod.getInstance();
        viewBinding.commonConfirmMsg.setHighlightColor(
            ContextCompat.getColor(
                context, android.R.color.transparent
            )
        )
    }

    fun setTitleTips(@StringRes titleRes: Int): SubmitConfirmDialog {
        return setTitleTips(context.getString(titleRes))
    }

    fun setTitleTips(title: String?): SubmitConfirmDialog {
        this.title = title
        return this
    }

    fun setLeftBtnTextColor(leftBtnTextColor: Int): SubmitConfirmDialog {
        this.leftBtnTextColor = leftBtnTextColor
        return this
    }

    fun setRightBtnTextColor(rightBtnTextColor: Int): SubmitConfirmDialog {
        this.rightBtnTextColor = rightBtnTextColor
        return this
    }

    fun setLeftFakeBoldText(leftFakeBoldText: Boolean): SubmitConfirmDialog {
        this.leftFakeBoldText = leftFakeBoldText
        return this
    }

    fun setLeftAllCapsText(leftAllCapsText: Boolean): SubmitConfirmDialog {
        this.leftAllCapsText = leftAllCapsText
        return this
    }

    fun setRightFakeBoldText(rightFakeBoldText: Boolean): SubmitConfirmDialog {
        this.rightFakeBoldText = rightFakeBoldText
        return this
    }

    fun setRightAllCapsText(rightAllCapsText: Boolean): SubmitConfirmDialog {
        this.rightAllCapsText = rightAllCapsText
        return this
    }

    fun setMsg(msg: CharSequence?): SubmitConfirmDialog {
        this.msg = msg
        return this
    }

    /**
     * This overload takes a message resource id, converts it with toResString, and stores the
     * result through setMsg(CharSequence?).
     */
    fun setMsg(msg: Int): SubmitConfirmDialog {
        return setMsg(msg.toResString())
    }

    fun setLeftBtnText(leftBtnText: String?): SubmitConfirmDialog {
        this.leftBtnText = leftBtnText
        return this
    }

    fun setRightBtnText(rightBtnText: String?): SubmitConfirmDialog {
        this.rightBtnText = rightBtnText
        return this
    }

    fun setLeftClickListener(onClickListener: View.OnClickListener?): SubmitConfirmDialog {
        this.onLeftClickListener = onClickListener
        return this
    }

    fun setRightClickListener(onClickListener: View.OnClickListener?): SubmitConfirmDialog {
        this.onRightClickListener = onClickListener
        return this
    }

    fun setRightClickListener(onClickListener: (View) -> Unit): SubmitConfirmDialog {
        this.onRightClickListener1 = onClickListener
        return this
    }

    /**
     * Sets text and listener together. The listener defaults to null, so calling this without one
     * clears any left listener set earlier; setRightButton behaves the same way.
     */
    fun setLeftButton(
        @StringRes resId: Int, listener: View.OnClickListener? = null
    ): SubmitConfirmDialog {
        leftBtnText = context.getString(resId)
        onLeftClickListener = listener
        return this
    }

    fun setRightButton(
        @StringRes resId: Int, listener: View.OnClickListener? = null
    ): SubmitConfirmDialog {
        rightBtnText = context.getString(resId)
        onRightClickListener = listener
        return this
    }

    override fun initLogic() {
        viewBinding.commonConfirmCancel.setOnClickListener{
            onLeftClickListener?.onClick(it)
            if (closeAfterCancel()) {
                dismiss()
            }
        }

        // The OnClickListener runs before the lambda, and closeAfterConfirm then decides whether
        // to dismiss.
        viewBinding.commonConfirmConfirm.setOnClickListener{
            onRightClickListener?.onClick(it)
            onRightClickListener1?.invoke(it)
            if (closeAfterConfirm()) {
                dismiss()
            }
        }

        if (leftBtnTextColor != 0) {
            viewBinding.commonConfirmCancel.setTextColor(leftBtnTextColor)
        }
        // isFakeBoldText thickens the stroke on the button's own Paint, so the text looks bold
        // without a bold typeface.
        viewBinding.commonConfirmCancel.paint.isFakeBoldText = leftFakeBoldText
        viewBinding.commonConfirmCancel.isAllCaps = leftAllCapsText

        if (rightBtnTextColor != 0) {
            viewBinding.commonConfirmConfirm.setTextColor(rightBtnTextColor)
        }
        viewBinding.commonConfirmConfirm.paint.isFakeBoldText = rightFakeBoldText
        viewBinding.commonConfirmConfirm.isAllCaps = rightAllCapsText
    }

}
