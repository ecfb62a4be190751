/*
 * Receives WeChat SDK callbacks after a payment, reports the outcome through PayResultEvent, then
 * closes itself. onCreate builds the API from an app id saved in EGetSSPUtils and handles the
 * launching intent. onNewIntent handles intents that reach an already running instance. onResp
 * clears the saved app id, posts the result and finishes the activity.
 */
package com.dorlalio.dev_takeaway.wxapi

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

    private var api : IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When "wechat_app_id" is missing from EGetSSPUtils, a fixed string is used instead;
        // onResp removes that key after a pay response.
        api = ThirdHelper.createWXAPI(this,EGetSSPUtils.getString("wechat_app_id") ?: "WECHAT_APP_ID_PLACEHOLDER",false)
        api?.handleIntent(intent,this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Intents sent to an instance that already exists arrive here instead of in onCreate, so
        // they are handled the same way.
        api?.handleIntent(intent,this)
    }

    /**
     * Requests are ignored; only responses matter.
     */
    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        if(resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val payInfo = PayInfo.getPayInfo()
            EGetSSPUtils.remove("wechat_app_id")
            // Success posts status 0, cancel posts -1 and failure posts -2, the last two with
            // errCode as text; any other errCode posts nothing.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> { // 支付成功
                    PayResultEvent.post(PayDataEvent.create(payInfo, 2), 0, R.string.pay_success.toResString())
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> { // 用户取消
                    PayResultEvent.post(PayDataEvent.create(payInfo, 2), -1, R.string.pay_cancel.toResString(), resp.errCode.toString())
                }
                BaseResp.ErrCode.ERR_COMM -> { // 支付失败
                    PayResultEvent.post(PayDataEvent.create(payInfo, 2), -2, R.string.pay_error.toResString(), resp.errCode.toString())
                }
            }
        }
        // Runs for every response, including null and non-payment ones.
        finish()
    }
}
