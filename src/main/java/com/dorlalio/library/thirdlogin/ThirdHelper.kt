/*
 * Wraps the Facebook, WeChat and Tencent QQ SDKs for third-party login and sharing on behalf of
 * one host Activity. Construction creates and registers the WeChat API, creates the Tencent
 * instance and registers a Facebook login callback on a shared CallbackManager. SDK results arrive
 * through onActivityResult, which the host must forward. They are turned into ThirdResult objects
 * and passed to the ThirdCallBack via callBack. share picks a BaseShareInterface implementation
 * per target, and unRegister detaches the listener and the Facebook callback.
 */
package com.dorlalio.library.thirdlogin

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.dorlalio.library.thirdlogin.bean.ShareItem
import com.dorlalio.library.thirdlogin.bean.ThirdResult
import com.dorlalio.library.thirdlogin.share.BaseShareInterface
import com.dorlalio.library.thirdlogin.share.DefaultShare
import com.dorlalio.library.thirdlogin.share.FacebookShare
import com.dorlalio.library.thirdlogin.share.QQOrZoneShare
import com.dorlalio.library.thirdlogin.share.WeChatShare
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

@Suppress("unused")
open class ThirdHelper(activity: Activity, thirdCallBack: ThirdCallBack?, weChatAppId: String, qqAppId: String) {

    /**
     * Set in init and used to resolve the message strings in the result callbacks; login takes its
     * own Activity argument instead.
     */
    lateinit var activity: Activity
    private var thirdCallBack: ThirdCallBack? = null

    companion object {

        fun createWXAPI(activity: Activity, appId: String, checkSignature: Boolean = true): IWXAPI {
            return WXAPIFactory.createWXAPI(activity, appId, checkSignature)
        }

        /**
         * 初始化Facebook SDK
         */
        fun InitEnabled() {
            FacebookSdk.setAutoInitEnabled(true)
            FacebookSdk.fullyInitialize()
            // 自动记录应用事件
            FacebookSdk.setAutoLogAppEventsEnabled(true)
        }
    }

    // 创建一个CallbackManager，用于处理第三方的登录回调数据
    val callbackManager: CallbackManager by lazy {
        // Created on first access, which happens in init when the Facebook callback is registered.
        // onActivityResult feeds it every activity result.
        CallbackManager.Factory.create()
    }
    var weChatApi: IWXAPI? = null
    var tencent: Tencent? = null

    // 需在宿主 Activity 的 onActivityResult 中调用，进行登录回调接口处理
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        this.callbackManager.onActivityResult(requestCode, resultCode, data)
        // Only these two request codes are forwarded to Tencent, with qqCallBack as the listener;
        // other results reach only the Facebook manager.
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqCallBack)
        }
    }

    /**
     * After this call, results are dropped because callBack finds no listener.
     */
    fun unRegister() {
        this.thirdCallBack = null
        this.unRegisterFacebook()
    }

    private fun unRegisterFacebook() {
        LoginManager.getInstance().unregisterCallback(this.callbackManager)
    }

    /**
     * Facebook login outcomes use status 0 for success, -1 for cancel and -2 for error, each with
     * type 1 and channel 1. Only success carries the access token, and only cancel and error carry
     * a message.
     */
    private val loginFacebookCallback = object : FacebookCallback<LoginResult> {

        override fun onSuccess(loginResult: LoginResult) {
            val result = ThirdResult()
            result.status = 0
            result.type = 1
            result.channel = 1
            result.token = loginResult?.accessToken?.token
            callBack(result)
        }

        override fun onError(error: FacebookException) {
            val result = ThirdResult()
            result.status = -2
            result.channel = 1
            result.type = 1
            result.message = activity.getString(R.string.authorization_failure)
            callBack(result)
        }

        override fun onCancel() {
            val result = ThirdResult()
            result.status = -1
            result.channel = 1
            result.type = 1
            result.message = activity.getString(R.string.deauthorization)
            callBack(result)
        }
    }

    /**
     * Tencent outcomes use type 2 and channel 3 with the same status codes as the Facebook
     * callback, and each carries a share message string.
     */
    val qqCallBack = object : IUiListener {
        override fun onComplete(response: Any?) {
            val result = ThirdResult()
            result.status = 0
            result.type = 2
            result.channel = 3
            result.message = activity.getString(R.string.share_success)
            callBack(result)
        }

        override fun onWarning(p0: Int) {
        }

        override fun onError(error: UiError?) {
            android.util.Log.d("qqCallBack", error.toString())
            val result = ThirdResult()
            result.status = -2
            result.type = 2
            result.channel = 3
            result.message = activity.getString(R.string.share_fail)

            callBack(result)
        }

        override fun onCancel() {
            val result = ThirdResult()
            result.status = -1
            result.type = 2
            result.channel = 3
            result.message = activity.getString(R.string.share_cancel)

            callBack(result)
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay after the callback properties. If it were moved earlier, loginFacebookCallback would
     * still be null when registered.
     */
    init {
        this.activity = activity
        this.thirdCallBack = thirdCallBack
        weChatApi = createWXAPI(activity, weChatAppId)
        weChatApi?.registerApp(weChatAppId)
        tencent = Tencent.createInstance(qqAppId, activity)
        // 注册Facebook登录回调
        LoginManager.getInstance().registerCallback(this.callbackManager, loginFacebookCallback)
    }

    /**
     * 回调封装
     */
    fun callBack(thirdResult: ThirdResult) {
        this.thirdCallBack?.callback(thirdResult)
    }

    /**
     * @param activity 当前activity 用于登录
     * @param channel 登录类型 1 facebook 2 wechat
     * @param extras facebook扩展 用于请求权限
     */
    fun login(activity: Activity, channel: Int, extras: String? = null) {
        // Channel 1 asks Facebook for the public_profile read permission or, when extras is given,
        // for that single string as a publish permission. Channel 2 sends a WeChat SendAuth
        // request with scope snsapi_userinfo, but only if weChatApi exists. Any other channel does
        // nothing.
        when (channel) {
            1 -> {
                if (extras.isNullOrEmpty()) {
                    LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile"))
                } else {
                    LoginManager.getInstance().logInWithPublishPermissions(activity, listOf(extras))
                }

            }
            2 -> {
                weChatApi?.let {
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    it.sendReq(req)
                }
            }
        }
    }

    /**
     * 分享
     */
    fun share(shareItem: ShareItem): Boolean {
        val share = init(shareItem)
        return share.share(shareItem)
    }

    /**
     * 初始化分享
     */
    private fun init(shareItem: ShareItem): BaseShareInterface {
        // Target 1 uses FacebookShare, 2 and 3 use WeChatShare, 4 and 5 use QQOrZoneShare, and any
        // other value uses DefaultShare. A new instance is built on each share call and given this
        // helper.
        return when (shareItem.to) {
            1 -> {
                FacebookShare(this)
            }
            2, 3 -> {
                WeChatShare(this)
            }
            4, 5 -> {
                QQOrZoneShare(this)
            }
            else -> {
                DefaultShare(this)
            }
        }
    }
}
