/*
 * Reads the distribution channel that Walle wrote into the APK.
 */
package com.dorlalio.takeaways.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtils {
    public static String getChannelValue(Context context){
        String channel=WalleChannelReader.getChannel(context.getApplicationContext());
        if (TextUtils.isEmpty(channel)){
            // Returned whenever the APK carries no channel or an empty one.
            return "E-GetS";
        }
        return channel;
    }
}
