package com.dorlalio.push.jg

import android.content.Context

import cn.jpush.android.service.JPushMessageReceiver

/**
 * AndroidManifest文件中添加如下定义，注册广播接收器，注意修改com.dorlalio.push.jg.JPushReceiver为自己的类路径。
 *
 * <receiver
 *  android:name="com.dorlalio.push.jg.JPushReceiver"
 *  android:enabled="true"
 *  android:exported="false">
 *  <intent-filter>
 *  <action android:name="cn.jpush.android.intent.RECEIVER_NOTIFICATION_OPENED" />
 *  <action android:name="cn.jpush.android.intent.RECEIVER_MESSAGE" />
 *  <action android:name="cn.jpush.android.intent.REGISTRATION" />
 *  <action android:name="cn.jpush.android.intent.CONNECTION" />
 *  <action android:name="cn.jpush.android.intent.RECEIVER_PASSTHROUGH_MESSAGE" />
 *  <category android:name="cn.jpush.android.push.receiver" />
</intent-filter>
</receiver>
 */
open class JPushReceiver : JPushMessageReceiver() {
    /**
     * Forwards the registration ID to onRegisterSuccess so that subclasses override that method
     * instead.
     */
    override fun onRegister(context: Context?, registerId: String?) {
        onRegisterSuccess(context, registerId)
    }

    open fun onRegisterSuccess(context: Context?, registerId: String?) {
    }
}
