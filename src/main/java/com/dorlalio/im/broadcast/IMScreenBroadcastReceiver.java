/*
 * Relays screen-on and screen-off broadcasts to a caller-supplied callback. register attaches the
 * callback before registering, so the first delivered intent already has a target, and returns
 * null when the context is null. The callback receives the context and intent unchanged and must
 * read the intent action to tell on from off.
 */
package com.dorlalio.im.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class IMScreenBroadcastReceiver extends BroadcastReceiver {

    private IMScreenBroadcastCallBack mIMScreenBroadcastCallBack;

    public void setIMScreenBroadcastCallBack(IMScreenBroadcastCallBack IMScreenBroadcastCallBack) {
        mIMScreenBroadcastCallBack = IMScreenBroadcastCallBack;
    }

    public static IMScreenBroadcastReceiver register(Context mContext, IMScreenBroadcastCallBack callBack) {
        if (mContext == null) {
            return null;
        }

        IMScreenBroadcastReceiver imScreenBroadcastReceiver = new IMScreenBroadcastReceiver();
        imScreenBroadcastReceiver.setIMScreenBroadcastCallBack(callBack);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(imScreenBroadcastReceiver, intentFilter);
        return imScreenBroadcastReceiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // With no callback set, every broadcast is dropped.
        if (mIMScreenBroadcastCallBack != null) mIMScreenBroadcastCallBack.callBack(context, intent);
    }


    /**
     * Has a single method, so a lambda can be passed straight to register.
     */
    public interface IMScreenBroadcastCallBack {

        void callBack(Context context, Intent intent);

    }
}
