/*
 * Receives callbacks from the JPush-based receiver base class and forwards them to PushHelper. On
 * registration it stores the registration id and asks PushHelper to upload push info. Custom and
 * notification messages are parsed into PushExtrasBean on the main thread, and their title and
 * content are copied in before PushHelper.onMessageReceived. Opened notifications pass the raw
 * extras string to PushHelper.onMessageOpened.
 */
package com.dorlalio.takeaways.module.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.push.jg.JPushReceiver
import com.dorlalio.takeaways.bean.push.PushExtrasBean
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.google.gson.Gson

class EGetSJPushReceiver : JPushReceiver() {

    private val TAG = EGetSJPushReceiver::class.java.simpleName
    /**
     * Posting to the main looper moves parsing and handling, which can show dialogs, onto the main
     * thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onRegisterSuccess(context: Context?, registerId: String?) {
        super.onRegisterSuccess(context, registerId)
        LogUtils.i(TAG, "注册成功(广播)，registerId为：$registerId")

        DorlaLioUtils.savePushId(1, registerId)
        // The upload runs only when the push_init flag is unset and MainActivity is in the
        // activity list.
        PushHelper.initPushInfo()
    }

    override fun onMessage(context: Context, customMessage: CustomMessage?) {
        LogUtils.dTag(TAG, "[onMessage] $customMessage")
        handler.post {
            // Gson returns null for a null or empty extra, and such a message is skipped; the
            // payload is assumed to hold JSON.
            val bean = Gson().fromJson(customMessage?.extra, PushExtrasBean::class.java) ?: return@post
            // Title and content come from the message itself, replacing any parsed from the
            // extras.
            bean.title = customMessage?.title
            bean.content = customMessage?.message
            PushHelper.onMessageReceived(context, bean)
        }
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage?) {
        LogUtils.dTag(TAG, "[onNotifyMessageArrived] $message")
        handler.post {
            // As in onMessage, null or empty notification extras parse to null and the message is
            // skipped.
            val bean = Gson().fromJson(message?.notificationExtras, PushExtrasBean::class.java) ?: return@post
            bean.title = message?.notificationTitle
            bean.content = message?.notificationContent
            PushHelper.onMessageReceived(context, bean)
        }
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage?) {
        LogUtils.dTag(TAG, "[onNotifyMessageOpened] $message")
        // Not posted to the handler; parsing happens inside PushHelper on the calling thread.
        PushHelper.onMessageOpened(context, message?.notificationExtras)
    }
}
