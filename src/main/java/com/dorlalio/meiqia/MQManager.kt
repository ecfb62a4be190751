/*
 * Wraps the customer-chat SDK. init registers the app key through MQConfig and only logs the
 * result. buildIntent turns a customer id, client info, a short language code and an optional
 * phone into the SDK's chat Intent, which start then launches. Nothing here records whether init
 * succeeded, so start launches the chat screen either way.
 */
package com.dorlalio.meiqia

import android.content.Context
import android.content.Intent
import android.util.Log
import com.meiqia.core.callback.OnInitCallback
import com.meiqia.meiqiasdk.util.MQConfig
import com.meiqia.meiqiasdk.util.MQIntentBuilder

object MQManager {

    /**
     * Extra key under which buildIntent stores the caller's phone number.
     */
    const val CUSTOMER_PHONE = "call_phone"

    fun init(context: Context, appKey: String) {
        // Both callbacks only log, so a failed init is not reported back to the caller.
        MQConfig.init(context, appKey, object : OnInitCallback {
            override fun onSuccess(clientId: String?) {
                Log.d(MQManager::class.java.simpleName, "init success, and clientId = $clientId")
            }

            override fun onFailure(code: Int, message: String?) {
                Log.d(MQManager::class.java.simpleName, "init fail, code = $code, message = $message")
            }
        })
    }

    fun start(
        context: Context,
        customizedId: String,
        clientInfo: HashMap<String, String>,
        language: String,
        callPhone: String?
    ) {
        context.startActivity(buildIntent(context, customizedId, clientInfo, language, callPhone))
    }

    /**
     *  Intent 中 "language" 的取值:
     *  "language_km" -> 高棉语
     *  "language_EN" -> 英文
     *  "language_CN" -> 中文（默认）
     */
    fun buildIntent(
        context: Context,
        customizedId: String,
        clientInfo: HashMap<String, String>,
        language: String,
        callPhone: String?
    ): Intent {
        // The same map is passed to both setClientInfo and updateClientInfo, so the builder
        // receives the client info through both calls.
        return MQIntentBuilder(context)
            .setCustomizedId(customizedId)
            .setClientInfo(clientInfo)
            .updateClientInfo(clientInfo)
            .build()
            .apply {
                putExtra("language", changeLanguage(language))
                // A null phone leaves the extra out rather than storing null.
                callPhone?.let { putExtra(CUSTOMER_PHONE, it) }
            }
    }

    /**
     * Maps app language codes to the SDK values listed above. Any code other than "en" or "ca",
     * for example "fr", yields "language_CN".
     */
    private fun changeLanguage(language: String): String {
        return when (language) {
            "en" -> "language_EN"
            "ca" -> "language_km"
            else -> "language_CN"
        }
    }

}
