package com.dorlalio.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import cn.jpush.android.api.JPushInterface;

/**
 * Keeps the push registration id under "REGISTER_ID" in Hawk, where the older requests read it
 * (HttpUtils, DidUtils).
 */
public class RegisterIdUtils {

    public static void registerId(Context context) {
        if (context == null) return;
        // Empty until the push service has registered; nothing is stored then.
        String id = JPushInterface.getRegistrationID(context);
        // Written only when it changed.
        if (!TextUtils.isEmpty(id) && !id.equals(Hawk.get("REGISTER_ID", ""))) {
            Hawk.put("REGISTER_ID", id);
        }
    }
}
