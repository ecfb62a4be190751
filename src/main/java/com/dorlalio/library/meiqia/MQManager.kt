/*
 * Sets up the customer-service chat SDK and builds the intent that opens its chat screen. init
 * registers the app key and only logs the init result. buildIntent fills in customer data and also
 * stores the chosen language in languageType. attachBaseContext reads that language later, so a
 * screen opened with start or buildIntent picks up the language from the most recent call.
 */
package com.dorlalio.library.meiqia

import android.content.Context
import android.content.Intent
import android.util.Log

import com.meiqia.core.callback.OnInitCallback
import com.meiqia.meiqiasdk.util.MQConfig
import com.meiqia.meiqiasdk.util.MQIntentBuilder

import java.util.HashMap

object MQManager {

    // 美洽界面语言，默认英文
    var languageType: String = "language_EN"

    /**
     * The outcome reaches callers only through debug log lines, not a return value.
     */
    fun init(context: Context, debugMode: Boolean = false, appKey: String) {
        MQConfig.init(context, appKey, object : OnInitCallback {
            override fun onSuccess(clientId: String) {
                Log.d(MQManager::class.java.simpleName, "init success, and clientId = $clientId")
            }

            override fun onFailure(code: Int, message: String?) {
                Log.d(
                    MQManager::class.java.simpleName,
                    "init fail, code = $code, message = $message"
                )
            }
        })
        com.meiqia.core.MQManager.setDebugMode(debugMode)
    }

    fun start(context: Context, customizedId: String, clientInfo: HashMap<String, String>, language: String, callPhone: String?) {
        context.startActivity(buildIntent(context, customizedId, clientInfo, language, callPhone))
    }

    /**
     * The same clientInfo is passed to both setClientInfo and updateClientInfo.
     */
    fun buildIntent(context: Context, customizedId: String, clientInfo: HashMap<String, String>, language: String, callPhone: String?): Intent {
        val mIntent = MQIntentBuilder(context)
            .setCustomizedId(customizedId) //用于区分客户(必填)
            .setClientInfo(clientInfo)
            .updateClientInfo(clientInfo)
            .build()
        // This side effect changes the language used by every later attachBaseContext call.
        languageType = language
        // The phone extra is added only when callPhone is non-null.
        callPhone?.let { mIntent.putExtra(CUSTOMER_PHONE, callPhone) }
        return mIntent
    }

    /**
     * Uses whatever language the last buildIntent stored, or the English default if it was never
     * called.
     */
    fun attachBaseContext(context: Context): Context {
        return MQLanguageUtils.attachBaseContext(context, languageType)
    }

    const val CUSTOMER_PHONE = "call_phone"

}
