/*
 * Shows an order's spend number as text beside a 180dp-square QR code whose payload joins the
 * order number and the spend number with a hyphen; initLogic fills the views that initViewBinding
 * inflated.
 */
package com.dorlalio.takeaways.module.order.detail.dialog

import android.content.Context

import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.databinding.DialogOrderQrCodeBinding
import com.dorlalio.takeaways.utils.EGetSQRCodeUtils
import com.dorlalio.takeaways.utils.dp

class QrCodeDialog(
    context: Context,
    val orderNo:String?,
    val spendNumber:String?
): DorlaLioBaseDialog2<DialogOrderQrCodeBinding>(context) {
    override fun initViewBinding(): DialogOrderQrCodeBinding {
        return DialogOrderQrCodeBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        viewBinding.tvCode.text = spendNumber
        // A null order number or spend number is interpolated as the text "null", e.g.
        // "null-1234".
        viewBinding.ivQrCode.setImageBitmap(
            EGetSQRCodeUtils.createQRCodeBitmap("$orderNo-$spendNumber",dp(180f), dp(180f))
        )
    }
}
