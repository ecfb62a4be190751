/*
 * Builds a two-button consent dialog whose body joins five string resources and marks the
 * user-registration and privacy-agreement parts with the theme colour and a clickable span.
 * Callers configure it through chained setters that only store values. onCreate applies the button
 * texts, and initLogic wires the clicks, applies colour, bold and all-caps, creates the two spans
 * and calls setTips to build the text. The spans live in public fields and are released and
 * cleared in onDetachedFromWindow. Subclasses can override btnTextAllCaps, closeAfterCancel and
 * closeAfterConfirm to change the caps and whether a tap dismisses.
 */
package com.dorlalio.takeaways.module.login.dialog

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.DialogPolicyBinding
import com.dorlalio.takeaways.utils.toResColor
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.widget.DorlaLioClickableSpan

open class PolicyDialog(context: Context) : DorlaLioBaseDialog2<DialogPolicyBinding>(context) {
    private var title: String? = null
    private var leftBtnText: String? = null
    /**
     * Zero means no colour was set and the layout colour is kept, so a fully transparent colour,
     * whose int is 0, cannot be chosen through this field.
     */
    private var leftBtnTextColor = 0
    private var leftFakeBoldText: Boolean = false
    private var leftAllCapsText = false
    private var rightBtnText: String? = null
    private var rightBtnTextColor = 0
    private var rightFakeBoldText: Boolean = false
    private var rightAllCapsText = false
    private var onLeftClickListener: View.OnClickListener? = null
    private var onRightClickListener: View.OnClickListener? = null
    /**
     * Second confirm handler, run after onRightClickListener when both are set.
     */
    private var onRightClickListener1: (View.() -> Unit)? = null

    /**
     * true-可取消; false-不可取消
     */
    override fun canceledOnTouchOutside(): Boolean = super.canceledOnTouchOutside()
    override fun needTransparentBackground(): Boolean {
        return true
    }

    override fun initViewBinding(): DialogPolicyBinding = DialogPolicyBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initLogic sets all-caps again from leftAllCapsText and rightAllCapsText, which default
        // to false; whichever of the two calls runs later decides.
        viewBinding.commonConfirmCancel.setAllCaps(btnTextAllCaps())
        // A null or empty text leaves the layout's own text in place.
        leftBtnText?.run {
            if (this.isNotEmpty()) {
                viewBinding.commonConfirmCancel.text = this
            }
        }

        viewBinding.commonConfirmConfirm.setAllCaps(btnTextAllCaps())
        rightBtnText?.run {
            if (this.isNotEmpty()) {
                viewBinding.commonConfirmConfirm.text = this
            }
        }
    }

    /**
     * 标题内容
     */
    fun setTitleTips(titleRes: Int) = setTitleTips(context.getString(titleRes))

    /**
     * 标题内容
     */
    fun setTitleTips(title: String?) = apply {
        this.title = title
    }

    /**
     * 设置左边框的值的颜色
     */
    fun setLeftBtnTextColor(leftBtnTextColor: Int) = apply {
        this.leftBtnTextColor = leftBtnTextColor
    }

    /**
     * 设置右边框的值的颜色
     */
    fun setRightBtnTextColor(rightBtnTextColor: Int) = apply {
        this.rightBtnTextColor = rightBtnTextColor
    }

    /**
     * 是否将左角按钮的字体设置为粗体
     */
    fun setLeftFakeBoldText(leftFakeBoldText: Boolean) = apply {
        this.leftFakeBoldText = leftFakeBoldText
    }

    /**
     * 是否将左角按钮的字符全部变为大写
     */
    fun setLeftAllCapsText(leftAllCapsText: Boolean) = apply {
        this.leftAllCapsText = leftAllCapsText
    }

    /**
     * 是否将右角按钮的字体设置为粗体
     */
    fun setRightFakeBoldText(rightFakeBoldText: Boolean) = apply {
        this.rightFakeBoldText = rightFakeBoldText
    }

    /**
     * 是否将右角按钮的字符全部变为大写
     */
    fun setRightAllCapsText(rightAllCapsText: Boolean) = apply {
        this.rightAllCapsText = rightAllCapsText
    }

    /**
     * 设置左角按钮的值
     */
    fun setLeftBtnText(leftBtnText: String?) = apply {
        this.leftBtnText = leftBtnText
    }

    /**
     * 设置右角按钮的值
     */
    fun setRightBtnText(rightBtnText: String?) = apply {
        this.rightBtnText = rightBtnText
    }

    fun setLeftClickListener(onClickListener: View.OnClickListener?) =
        apply {
            onLeftClickListener = onClickListener
        }

    fun setRightClickListener(onClickListener: View.OnClickListener?) =
        apply {
            onRightClickListener = onClickListener
        }

    /**
     * Stores a separate receiver-style handler, so it does not replace one set through the
     * OnClickListener overload; both run on confirm.
     */
    fun setRightClickListener(onClickListener: View.() -> Unit) =
        apply {
            onRightClickListener1 = onClickListener
        }

    /**
     * 对话框上左角按钮的设置
     *
     * @param resId
     */
    fun setLeftButton(@StringRes resId: Int, listener: View.OnClickListener? = null) = apply {
        // The listener defaults to null, so calling this without one clears a listener set earlier
        // by setLeftClickListener.
        this.leftBtnText = context.getString(resId)
        this.onLeftClickListener = listener
    }

    /**
     * 对话框上右角按钮的设置
     *
     * @param resId
     */
    fun setRightButton(@StringRes resId: Int, listener: View.OnClickListener? = null) = apply {
        // Same rule as setLeftButton: leaving out the listener clears the right listener.
        this.rightBtnText = context.getString(resId)
        this.onRightClickListener = listener
    }

    /**
     * 对话框关闭时回调
     */
    fun onDismiss(listener: () -> Unit) = apply {
        // Dialog keeps a single dismiss listener, so this replaces any one set before.
        setOnDismissListener {
            listener.invoke()
        }
    }

    /**
     * 按钮是否全部大写
     */
    open fun btnTextAllCaps() = true

    override fun initLogic() {
        viewBinding.commonConfirmCancel.setOnClickListener {
            // The listener runs before the optional dismiss, while the dialog is still showing.
            onLeftClickListener?.onClick(it)
            if (closeAfterCancel()) {
                dismiss()
            }
        }

        // The OnClickListener runs first, then the receiver-style handler, then the dismiss check.
        viewBinding.commonConfirmConfirm.setOnClickListener {
            onRightClickListener?.onClick(it)
            onRightClickListener1?.invoke(it)
            if (closeAfterConfirm()) {
                dismiss()
            }
        }

        // 底部按钮是否带颜色
        if (0 != leftBtnTextColor) {
            viewBinding.commonConfirmCancel.setTextColor(leftBtnTextColor)
        }
        // 是否设置为粗体
        viewBinding.commonConfirmCancel.paint.isFakeBoldText = leftFakeBoldText
        // 字符串是否全为大写
        viewBinding.commonConfirmCancel.setAllCaps(leftAllCapsText)

        // 底部按钮是否带颜色
        if (0 != rightBtnTextColor) {
            viewBinding.commonConfirmConfirm.setTextColor(rightBtnTextColor)
        }
        // 是否设置为粗体
        viewBinding.commonConfirmConfirm.paint.isFakeBoldText = rightFakeBoldText
        // 字符串是否全为大写
        viewBinding.commonConfirmConfirm.setAllCaps(rightAllCapsText)

        // The spans are created again on every initLogic call. The numbers 1 and 2 are passed to
        // DorlaLioClickableSpan to tell the two links apart.
        clickableSpanRegisterProtocol = DorlaLioClickableSpan(1)
        clickableSpanPrivacyAgreement = DorlaLioClickableSpan(2)
        setTips()
    }

    var clickableSpanRegisterProtocol: DorlaLioClickableSpan? = null
    var clickableSpanPrivacyAgreement: DorlaLioClickableSpan? = null
    /**
     * Reads the two span fields, so it is meant to run after initLogic has created them.
     */
    fun setTips() {
        val titleTips1: String = toResString(R.string.dialog_policy_title1)
        // midPosition is where the protocol text starts, right after title1.
        val midPosition: Int = titleTips1.length

        val spannableString = SpannableStringBuilder(titleTips1)

        val protocol: String = toResString(R.string.login_user_registration)
        val protocolLength: Int = protocol.length
        spannableString.append(protocol)

        val mid: String = context.getString(R.string.register_policy_2)
        val midLength: Int = mid.length
        spannableString.append(mid)

        val agreement: String = toResString(R.string.register_policy_3)
        val agreementLength: Int = agreement.length
        spannableString.append(agreement)

        spannableString.append(toResString(R.string.dialog_policy_title2))

        // Offsets are running sums of the appended lengths; with lengths 10, 6, 1 and 6 the
        // protocol covers 10 to 16 and the agreement 17 to 23, end exclusive, and the trailing
        // title2 text gets no span.
        val currentPosition = midPosition + protocolLength
        val currentPosition1 = currentPosition + midLength
        val currentPosition2 = currentPosition1 + agreementLength

        // INCLUSIVE_INCLUSIVE lets a span grow when text is inserted at its edges; the builder
        // gets no further edits here, so this only matters to later edits.
        spannableString.setSpan(
            ForegroundColorSpan(toResColor(R.color.themeColor)),
            midPosition,
            currentPosition,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
        )

        spannableString.setSpan(
            ForegroundColorSpan(toResColor(R.color.themeColor)),
            currentPosition1,
            currentPosition2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
        )

        spannableString.setSpan(
            clickableSpanRegisterProtocol,
            midPosition,
            currentPosition,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
        )

        spannableString.setSpan(
            clickableSpanPrivacyAgreement,
            currentPosition1,
            currentPosition2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
        )

        // 设置Clickable必需添加的方法
        viewBinding.commonConfirmTitle.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the colour block LinkMovementMethod would otherwise paint
        // over a tapped link.
        viewBinding.commonConfirmTitle.highlightColor =
            ContextCompat.getColor(context, android.R.color.transparent)
        // 设置文字
        viewBinding.commonConfirmTitle.text = spannableString
    }

    /**
     * 点击取消按钮后是否关闭dialog
     *
     * @return
     */
    open fun closeAfterCancel() = true

    /**
     * 点击确定按钮后是否关闭dialog
     *
     * @return
     */
    open fun closeAfterConfirm() = true

    override fun onDetachedFromWindow() {
        // Releases both spans and drops the references before the base class detaches; a later
        // initLogic creates fresh ones.
        clickableSpanRegisterProtocol?.onRelease()
        clickableSpanRegisterProtocol = null
        clickableSpanPrivacyAgreement?.onRelease()
        clickableSpanPrivacyAgreement = null
        super.onDetachedFromWindow()
    }
}
