/*
 * When a broadcast arrives, creates a WeChat API handle with signature checking turned off and
 * registers the app's WeChat ID with it.
 */
package com.dorlalio.takeaways.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorlalio.takeaways.MyApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        final IWXAPI api = WXAPIFactory.createWXAPI(context, MyApplication.WX_APP_ID, false);
        api.registerApp(MyApplication.WX_APP_ID);
    }
}
