/*
 * Receives WeChat SDK callbacks for a payment, reports the outcome as a pay result event, then
 * closes itself. onCreate builds the API with the stored app id and passes the launching intent to
 * it, and onNewIntent does the same for later intents, so responses reach onResp. onResp acts only
 * on pay responses: it reads the current pay info, clears the stored app id, and posts success,
 * cancel or error with codes 0, -1 and -2. The activity finishes after every response, whether or
 * not an event was posted.
 */
package com.dorlalio.takeaways.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dorlalio.library.thirdlogin.ThirdHelper
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.pay.PayDataEvent
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.pay.PayResultEvent
import com.dorlalio.takeaways.utils.toResString
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the default WeChat app id when none was stored
        val appId = EGetSSPUtils.getString("wechat_app_id") ?: "WECHAT_APP_ID_PLACEHOLDER"
        api = ThirdHelper.createWXAPI(
            this,
            appId,
            false
        )
        // Passing this activity as the handler routes the parsed SDK response to onResp.
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val payInfo = PayInfo.getPayInfo()
            // Cleared before the result check, so the next payment must store its own id again or
            // it uses the fallback.
            EGetSSPUtils.remove("wechat_app_id")
            // Any other error code posts no event, so listeners get no result, though the activity
            // still finishes.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    PayResultEvent.post(
                        PayDataEvent.create(payInfo, 2),
                        0, R.string.pay_success.toResString()
                    )
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    PayResultEvent.post(
                        PayDataEvent.create(payInfo, 2),
                        -1,
                        R.string.pay_cancel.toResString(),
                        resp.errCode.toString()
                    )
                }
                BaseResp.ErrCode.ERR_COMM -> {
                    PayResultEvent.post(
                        PayDataEvent.create(payInfo, 2),
                        -2,
                        R.string.pay_error.toResString(),
                        resp.errCode.toString()
                    )
                }
            }
        }
        finish()
    }
}
