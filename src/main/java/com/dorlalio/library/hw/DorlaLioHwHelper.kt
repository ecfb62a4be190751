/*
 * Runs Huawei ID sign-in for an activity and reports the outcome to a DorlaLioHwCallBack.
 * initHuaWei should run first to load the AGConnect config from assets; login then starts the
 * sign-in screen with request code 9853, and the host activity must forward its onActivityResult
 * here so the result is parsed into a DorlaLioHwBean and passed on.
 */
package com.dorlalio.library.hw

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.dorlalio.library.hw.bean.DorlaLioHwBean
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.agconnect.config.LazyInputStream
import com.huawei.hms.support.hwid.HuaweiIdAuthManager
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper

import java.io.InputStream

/**
 * function：华为工具（需要华为登录功能时）
 */
open class DorlaLioHwHelper(activity: Activity, private var dorlaLioHwCallBack: DorlaLioHwCallBack?) {

    /**
     * Used only to read the message strings; login uses the activity passed to it instead.
     */
    lateinit var activity: Activity

    init {
        this.activity = activity
    }

    companion object {
        fun initHuaWei(context: Context?, isRelease: Boolean) {
            // The overlay reads release/ or debug/agconnect-services.json from assets depending on
            // isRelease; if opening fails the stream is null.
            AGConnectServicesConfig.fromContext(context).overlayWith(object : LazyInputStream(context) {
                override fun get(context: Context): InputStream? {
                    return try {
                        if (isRelease) {
                            //正式
                            context.assets.open("release/agconnect-services.json")
                        } else {
                            //测试
                            context.assets.open("debug/agconnect-services.json")
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
            })
        }
    }

    fun login(activity: Activity) {
        // Requests both an ID token and an access token, which the result handler copies into the
        // bean.
        val authParams = HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setIdToken()
            .setAccessToken()
            .createParams()
        val service = HuaweiIdAuthManager.getService(activity, authParams)
        // 9853: 华为登录请求码
        activity.startActivityForResult(service.signInIntent, 9853)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //华为登录
        if (requestCode == 9853) {
            callBackForHuaweiLogin(data)
        }
    }

    /**
     * 回调
     */
    private fun callBackForHuaweiLogin(data: Intent?) {
        val beanHw: DorlaLioHwBean
        val authAccountTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data)
        // Status is 0 on success, -1 when cancelled and -2 on any other failure; type is 1 in
        // every case.
        if (authAccountTask.isSuccessful) {
            val authAccount = authAccountTask.result
            //华为返回
            beanHw = DorlaLioHwBean()
            beanHw.status = 0
            beanHw.type = 1
            // Both tokens are null when the task has no account.
            beanHw.token = authAccount?.accessToken
            beanHw.idToken = authAccount?.idToken
            callBack(beanHw)
        } else if (authAccountTask.isCanceled) {
            //回调
            beanHw = DorlaLioHwBean()
            beanHw.status = -1
            beanHw.type = 1
            beanHw.message = activity.getString(R.string.deauthorization)
            callBack(beanHw)
        } else {
            //回调
            beanHw = DorlaLioHwBean()
            beanHw.status = -2
            beanHw.type = 1
            beanHw.message = activity.getString(R.string.authorization_failure)
            callBack(beanHw)
        }
    }

    /**
     * 回调上一级
     */
    fun callBack(dorlaLioHwBean: DorlaLioHwBean) {
        // With a null callback the result is dropped.
        dorlaLioHwCallBack?.callbackForHw(dorlaLioHwBean)
    }
}
