/*
 * Shows a consent dialog that cannot be cancelled and records the user's choice. Its message has
 * two tappable links. initLogic sets the texts and buttons and builds the message with
 * buildMessageSpannedString. The agree button stores true under "privacy_policy", and the decline
 * button finishes the hosting activity. Both buttons then dismiss the dialog and report the result
 * to the callback set by initMethod: 0 for agree and -1 for decline.
 */
package com.dorlalio.takeaways.module.common.privacy

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.toResString

class PrivacyPolicyDialog(context: Context) : CommonConfirmDialog(context) {

    /**
     * This callback stays null until initMethod is called. Until then, a button press still stores
     * the flag or finishes the activity and dismisses the dialog, but reports nothing.
     */
    private var method: ((Int, Any?) -> Unit)? = null

    override fun btnTextAllCaps(): Boolean {
        return true
    }

    /**
     * Together with canceledOnTouchOutside, this stops the back key and outside taps from closing
     * the dialog, so the user must press one of the two buttons.
     */
    override fun cancelable(): Boolean {
        return false
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun initLogic() {
        super.initLogic()
        viewBinding.commonConfirmTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        viewBinding.commonConfirmMsg.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            gravity = Gravity.START
        }
        setTitleTips(R.string.privacy_policy_title)
        setLeftBtnText(R.string.not_use.toResString())
        setRightBtnText(R.string.agree_use.toResString())
        setMsg(buildMessageSpannedString())
        setRightClickListener {
            // The flag is written before dismiss and the callback, so a callback that reads
            // "privacy_policy" already sees true.
            EGetSSPUtils.put("privacy_policy", true)
            dismiss()
            method?.invoke(0, null)
        }
        setLeftClickListener {
            // If no activity can be resolved from the context, only dismiss and the -1 callback
            // run.
            val activity = ActivityUtils.getActivityByContext(context)
            activity?.finish()
            dismiss()
            method?.invoke(-1, null)
        }
    }

    /**
     * Appends six string resources and a newline, then colours the second and fourth pieces and
     * makes them clickable, using offsets built from the piece lengths. For example, with lengths
     * 10, 6, 4 and 8 for pieces one to four, the links cover 10 to 16 and 20 to 28. The lengths of
     * pieces five and six are not needed because they come after the last link. Reordering or
     * inserting pieces means the offsets must change too.
     */
    private fun buildMessageSpannedString(): SpannableStringBuilder {
        val spanned = SpannableStringBuilder()
        val desc1 = context.getString(R.string.privacy_policy_desc_1)
        val desc1Length = desc1.length
        spanned.append(desc1)
        val desc2 = context.getString(R.string.privacy_policy_desc_2)
        val desc2Length = desc2.length
        spanned.append(desc2)
        val desc3 = context.getString(R.string.privacy_policy_desc_3)
        val desc3Length = desc3.length
        spanned.append(desc3)
        val desc4 = context.getString(R.string.privacy_policy_desc_4)
        val desc4Length = desc4.length
        spanned.append(desc4)
        val desc5 = context.getString(R.string.privacy_policy_desc_5)
        spanned.append(desc5)
        val desc6 = context.getString(R.string.privacy_policy_desc_6)
        spanned.append(desc6)
        spanned.append("\n")

        spanned.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.themeColor)),
            desc1Length, desc1Length + desc2Length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Opens the service protocol page in WebViewActivity with desc2 as its title. The
        // underline is turned off, so the link shows only through the theme colour.
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(getContext(), BusinessHelper.getServiceProtocol(),
                    context.getString(R.string.privacy_policy_desc_2))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, desc1Length, desc1Length + desc2Length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        spanned.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.themeColor)),
            desc1Length + desc2Length + desc3Length,
            desc1Length + desc2Length + desc3Length + desc4Length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Works like the first link, but opens the privacy agreement page with desc4 as its title.
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(getContext(), BusinessHelper.getPrivacyAgreement(),
                    context.getString(R.string.privacy_policy_desc_4))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, desc1Length + desc2Length + desc3Length,
            desc1Length + desc2Length + desc3Length + desc4Length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spanned
    }

    /**
     * Replaces any earlier callback; only the last one registered is invoked.
     */
    fun initMethod(method: (Int, Any?) -> Unit) {
        this.method = method
    }

}
