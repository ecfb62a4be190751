// Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service), not served here.
// Plain: the JPush service (here the JPushInterface stand-in, or whoever plays the service) sends
// the app's receiver a broadcast with the action cn.jpush.android.intent.RECEIVE_MESSAGE; the
// extra cn.jpush.android.EVENT names the event and onReceive hands it to the callback:
//   cn.jpush.android.intent.REGISTRATION           onRegister (cn.jpush.android.REGISTRATION_ID)
//   cn.jpush.android.intent.MESSAGE_RECEIVED       onMessage (cn.jpush.android.TITLE, .MESSAGE, .EXTRA)
//   cn.jpush.android.intent.NOTIFICATION_RECEIVED  onNotifyMessageArrived (.NOTIFICATION_CONTENT_TITLE, .ALERT, .EXTRA)
//   cn.jpush.android.intent.NOTIFICATION_OPENED    onNotifyMessageOpened (the same)
// Subclasses override the callbacks they need.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra("cn.jpush.android.EVENT");
        if (event == null) return;
        switch (event) {
            case "cn.jpush.android.intent.REGISTRATION":
                onRegister(context, intent.getStringExtra("cn.jpush.android.REGISTRATION_ID"));
                break;
            case "cn.jpush.android.intent.MESSAGE_RECEIVED": {
                CustomMessage message = new CustomMessage();
                message.title = intent.getStringExtra("cn.jpush.android.TITLE");
                message.message = intent.getStringExtra("cn.jpush.android.MESSAGE");
                message.extra = intent.getStringExtra("cn.jpush.android.EXTRA");
                onMessage(context, message);
                break;
            }
            case "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
                onNotifyMessageArrived(context, notification(intent));
                break;
            case "cn.jpush.android.intent.NOTIFICATION_OPENED":
                onNotifyMessageOpened(context, notification(intent));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        message.notificationContent = intent.getStringExtra("cn.jpush.android.ALERT");
        message.notificationExtras = intent.getStringExtra("cn.jpush.android.EXTRA");
        return message;
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
