/*
 * Routes IM notification broadcasts by action to one of two empty hooks for subclasses. A null
 * intent, or any other action, is ignored.
 */
package com.dorlalio.im.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorlalio.im.base.IMConstant;

/**
 * IM通知的广播：收到通知消息与点击通知消息，由接入方继承处理
 */
public class IMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // The constant is compared first, so a null action simply matches neither branch.
        if (IMConstant.IM_NOTIFY_OPEN_ACTION.equals(intent.getAction())) {
            onOpenNotifyMessage(context, intent);
        } else if (IMConstant.IM_NOTIFY_RECEIVE_ACTION.equals(intent.getAction())) {
            onReceiveNotifyMessage(context, intent);
        }
    }

    /**
     * 点击了通知消息(intent中im_value为会话id)
     */
    public void onOpenNotifyMessage(Context context, Intent intent) {
    }

    /**
     * 收到通知消息
     */
    public void onReceiveNotifyMessage(Context context, Intent intent) {
    }
}
