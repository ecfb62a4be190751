/*
 * Reacts to connectivity-change broadcasts by asking the SocketManager singleton to reconnect when
 * the network is Wi-Fi or mobile and IMUtils.needReConnect() agrees. register creates an instance
 * and registers it for CONNECTIVITY_ACTION, and the caller keeps the returned receiver. Each
 * instance ignores the first broadcast it receives.
 */
package com.dorlalio.im.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dorlalio.im.log.IMLogUtils;
import com.dorlalio.im.socket.SocketManager;
import com.dorlalio.im.utils.IMNetUtils;
import com.dorlalio.im.utils.IMUtils;

public class IMNetBroadcastReceiver extends BroadcastReceiver {


    /**
     * Boxed flag used as a one-shot marker: non-null means no broadcast has arrived yet, and
     * onReceive sets it to null after dropping that first one.
     */
    private Boolean isFirst = true;

    /**
     * Returns null without registering anything when the context is null, so callers must
     * null-check the result.
     */
    public static IMNetBroadcastReceiver register(final Context mContext) {
        if (mContext == null) {
            return null;
        }

        IMNetBroadcastReceiver imNetBroadcastReceiver = new IMNetBroadcastReceiver();
        mContext.registerReceiver(imNetBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return imNetBroadcastReceiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // the first broadcast arrives right after registering; skip it
        if (isFirst != null) {
            isFirst = null;
            return;
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

            // Status values other than 0 and 1 pass both checks below and trigger nothing.
            int connectivityStatus = IMNetUtils.getConnectivityStatus(context);

            // 1: Wifi
            if (1 == connectivityStatus) {
                IMLogUtils.d("网络发生变化，目前是：Wifi");
                if (IMUtils.needReConnect()) {
                    SocketManager.getInstance().needReConnect();
                }
            }

            // 0: mobile network
            if (connectivityStatus == 0) {
                IMLogUtils.d("网络发生变化，目前是：移动网络");
                if (IMUtils.needReConnect()) {
                    SocketManager.getInstance().needReConnect();
                }
            }

        }
    }


}
