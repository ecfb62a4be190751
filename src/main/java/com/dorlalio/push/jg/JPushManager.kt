/*
 * Two entry points set up JPush. The first sets debug mode, initialises the SDK with the
 * application context and logs the registration ID. The second sets debug mode and registers a
 * token through JPushUPSManager, reporting the result to the given callback.
 */
package com.dorlalio.push.jg

import android.content.Context
import android.util.Log

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.ups.JPushUPSManager
import cn.jpush.android.ups.UPSRegisterCallBack

object JPushManager {
    fun init(context: Context, debugMode: Boolean) {
        JPushInterface.setDebugMode(debugMode)
        //初始化sdk
        JPushInterface.init(context.applicationContext)

        val registrationID = JPushInterface.getRegistrationID(context)
        Log.d(JPushManager::class.java.simpleName, registrationID)
    }

    fun init(
        context: Context,
        debugMode: Boolean,
        appId: String?,
        uPSRegisterCallBack: UPSRegisterCallBack
    ) {
        JPushInterface.setDebugMode(debugMode)
        JPushUPSManager.registerToken(context, appId, null, "", uPSRegisterCallBack)
    }
}
