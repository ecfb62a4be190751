package com.dorlalio.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorlalio.meiqia.MQManager;
import com.dorlalio.takeaways.utils.DorlaLioUtils;

import java.util.HashMap;

/**
 * The Meiqia chat with the service for the logged-in user (null when no one is logged in), about
 * the order when one is given, with the service phone.
 */
public class MqServiceBuilder {

    public static Intent getMqIntent(Context context, String orderId, String phone) {
        // Null when nobody is logged in, so callers must check before starting the intent.
        if (!DorlaLioUtils.INSTANCE.isHasLogin()) return null;
        String uid = DorlaLioUtils.INSTANCE.getUid();
        HashMap<String, String> clientInfo = new HashMap<>();
        // The order id is sent only when one is given.
        if (!TextUtils.isEmpty(orderId)) clientInfo.put("order_id", orderId);
        // The client id is "ser_" plus the uid; a null uid leaves just "ser_".
        return MQManager.INSTANCE.buildIntent(context, "ser_" + (uid == null ? "" : uid), clientInfo,
                LanguageUtils.getLanguageStr(), phone);
    }
}
