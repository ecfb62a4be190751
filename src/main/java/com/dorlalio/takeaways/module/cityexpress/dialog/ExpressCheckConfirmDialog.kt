/*
 * Bottom sheet that asks the user to confirm a city express check. The agreement link opens a web
 * page, and confirming runs the caller's listener and then closes the dialog.
 */
package com.dorlalio.takeaways.module.cityexpress.dialog

import android.content.Context
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.DialogExpressCheckConfirmBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.toResString

/**
 * listener is the caller's action, run only when the confirm button is tapped.
 */
class ExpressCheckConfirmDialog(context: Context, val listener: () -> Unit) : DorlaLioBaseDialog2<DialogExpressCheckConfirmBinding>(context, R.style.bottom_dialog) {

    override fun initViewBinding(): DialogExpressCheckConfirmBinding {
        return DialogExpressCheckConfirmBinding.inflate(layoutInflater)
    }

    override fun isShowBottom(): Boolean {
        return true
    }

    override fun initWidthMargin(): Int {
        return 0
    }

    override fun initLogic() {
        super.initLogic()
        viewBinding.ivClose.setOnClickListener { dismiss() }
        // Opens the agreement URL from BusinessHelper in WebViewActivity, with the agreement
        // string as its title; the dialog stays open.
        viewBinding.tvProtocol.setOnClickListener {
            WebViewActivity.start(context, BusinessHelper.getCityExpressAgreementUrl(), R.string.city_express_agreement.toResString())
        }
        // The listener runs before dismiss, so it acts while the dialog is still showing.
        viewBinding.tvConfirm.setOnClickListener {
            listener()
            dismiss()
        }
    }

}
