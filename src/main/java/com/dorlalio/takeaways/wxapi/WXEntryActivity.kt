/*
 * Receives WeChat SDK callbacks for this app: results of login authorization and message sharing,
 * and messages opened from WeChat. onCreate and onNewIntent pass each incoming intent to the
 * IWXAPI, which calls back onReq or onResp on this activity. onReq routes to a URL carried in the
 * message's extra data. onResp turns the response into a ThirdResult and posts it on the default
 * EventBus. Both callbacks end by finishing the activity, so it stays open only for a single
 * dispatch.
 */
package com.dorlalio.takeaways.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.thirdlogin.ThirdHelper
import com.dorlalio.library.thirdlogin.bean.ThirdResult
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.WebDataBean
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.toResString
import com.google.gson.Gson
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Stays null if createWXAPI returns null; the intent is then not handled here.
     */
    private var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = ThirdHelper.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        if (api != null) {
            api!!.handleIntent(intent, this)
        }
    }

    /**
     * An intent delivered to an already running instance goes through the same dispatch as in
     * onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (api != null) {
            api!!.handleIntent(intent, this)
        }
    }

    override fun onReq(req: BaseReq?) {
        /*
         * 处理从微信打开的消息,按 messageExt 中的链接进行跳转
         * */
        if (req != null && req.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req is ShowMessageFromWX.Req) {
            val msg = req.message
            val messageExt = msg.messageExt
            // messageExt is parsed as WebDataBean JSON, and only its url is used, passed to
            // BusinessHelper.dealRouteData with this activity as context.
            val webDataBean = Gson().fromJson(messageExt, WebDataBean::class.java)
            LogUtils.d(msg, messageExt, webDataBean)
            BusinessHelper.dealRouteData(this, webDataBean.url)
        }
        // Runs for every request, whether or not it was a message from WeChat.
        finish()
    }

    override fun onResp(baseResp: BaseResp?) {
        // Stays null for response types other than auth and share, and for a null response, so
        // nothing is posted for them.
        var result: ThirdResult? = null
        // Status is 0 for success, -1 for user cancel, and -2 for any other error code.
        when (baseResp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                if (baseResp?.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    result = ThirdResult()
                    result.type = ConstantsAPI.COMMAND_SENDAUTH
                    result.status = 0
                    // For an OK auth response, token holds the authorization code, or null if the
                    // response is not a SendAuth.Resp.
                    result.token = (baseResp as? SendAuth.Resp)?.code
                } else if (baseResp?.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    result = ThirdResult()
                    result.type = ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX
                    result.status = 0
                    result.message = R.string.share_success.toResString()
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                if (baseResp?.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    result = ThirdResult()
                    result.type = ConstantsAPI.COMMAND_SENDAUTH
                    result.status = -1
                    result.message = R.string.deauthorization.toResString()
                } else if (baseResp?.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    result = ThirdResult()
                    result.type = ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX
                    result.status = -1
                    result.message = R.string.share_cancel.toResString()
                }
            }
            else -> {
                if (baseResp?.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    result = ThirdResult()
                    result.type = ConstantsAPI.COMMAND_SENDAUTH
                    result.status = -2
                    result.message = R.string.authorization_failure.toResString()
                } else if (baseResp?.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    result = ThirdResult()
                    result.type = ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX
                    result.status = -2
                    result.message = R.string.share_fail.toResString()
                }
            }
        }
        if (result != null) {
            // 2: WeChat channel
            result.channel = 2
            EventBus.getDefault().post(result)
        }
        // Finishes after any post, so subscribers get the result once this activity closes.
        finish()
    }
}
