/*
 * Handles JPush broadcasts by branching on the intent action. A registration notice records the
 * register id locally and then calls the "client/bind/bind" endpoint. A custom message goes to
 * receivingNotification, which reads the "type" in the extras JSON and either posts a PIPAY result
 * on EventBus or logs the user out. An opened notification routes by the same "type" to an
 * external link, the message list, or the main screen. The fields type and linkUrl are shared by
 * both parsing paths.
 */
package com.dorlalio.takeaways.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorlalio.common.model.BaseEvent;
import com.dorlalio.common.model.PiPayResult;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.MqServiceBuilder;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.RegisterIdUtils;
import com.dorlalio.common.utils.SaveCommodityUtils;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.community.activity.QuickLoginActivity;
import com.dorlalio.takeaways.activity.WaiMaiMainActivity;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushBroadcast extends BroadcastReceiver {
    /**
     * Filled from the "type" key of the extras JSON. optString gives "" when the key is missing,
     * so later equals calls and the switch never see null.
     */
    String type = "";
    private String linkUrl;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            //注册成功的通知
            ELog.d("收到极光注册成功的通知");

            // The register id is recorded locally first, and only then is the binding request sent
            // to the backend.
            RegisterIdUtils.registerId(context);

            RequestRegistrationID(context);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            //收到极光通知 暂无业务需求
            ELog.d("收到极光通知");
            Bundle bundle = intent.getExtras();

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            //收到自定义消息
            ELog.d("自定义消息");
            Bundle bundle = intent.getExtras();
            receivingNotification(context, bundle, true);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            //点击通知消息
            Bundle bundle = intent.getExtras();
            // The extras JSON carries "type" and "link_url". If it is empty or fails to parse,
            // both fields keep whatever values they already held.
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            if (!TextUtils.isEmpty(extras)) {
                try {
                    JSONObject jsonObject = new JSONObject(extras);
                    type = jsonObject.optString("type");
                    linkUrl = jsonObject.optString("link_url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A "link" type with an empty URL does not take this branch and falls through to
            // opening the main screen.
            if ("link".equals(type) && !TextUtils.isEmpty(linkUrl)) {
                // 跳转外界链接
                Utils.dealWithHomeLinkTitle(context, linkUrl, null, null, 1);

            } else if (TextUtils.equals(type, "message")) {
                // 消息列表
                Intent mqIntent = MqServiceBuilder.getMqIntent(context, null, null);
                context.startActivity(mqIntent);

            } else {
                // 打开首页，订单类型时跳到订单
                Intent orderIntent = new Intent(context, WaiMaiMainActivity.class);
                // NEW_TASK is needed because this is started from a receiver Context, not from an
                // Activity.
                orderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Only "order" adds the GO_ORDER extra. Every other type opens the main screen
                // without it.
                switch (type) {
                    case "order":
                        orderIntent.putExtra(WaiMaiMainActivity.TYPE, "GO_ORDER");
                        break;
                }
                context.startActivity(orderIntent);

            }
        }
    }


    /**
     * 极光注册到后台
     */
    private void RequestRegistrationID(Context context) {
        // Sends the request with null parameters. All callback methods are empty, so the result is
        // ignored whether it succeeds or fails.
        HttpUtils.postUrl(context, "client/bind/bind", null, false, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {
            }

            @Override
            public void onSuccess(String result, String msg) {
            }

            @Override
            public void onErrorAnimate() {
            }
        });
    }

    /**
     * 处理透传消息
     */
    private void receivingNotification(Context context, Bundle bundle, boolean b) {

        if (b)
            bundle.getString("cn.jpush.android.MESSAGE");
        else
            bundle.getString("cn.jpush.android.ALERT");


        // Same extras parsing as the opened-notification path. The types checked below are
        // compared against this parsed value.
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONObject jsonObject = new JSONObject(extras);
                type = jsonObject.optString("type");
                linkUrl = jsonObject.optString("link_url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (type.equals("RED_ENVELOPE")) {
            // 红包
        }
        if (type.equals("PIPAY")) {
            // The whole extras JSON is deserialized as PiPayResult and posted to EventBus
            // subscribers under the tag "PIPAY".
            PiPayResult payResult = new Gson().fromJson(extras, PiPayResult.class);
            EventBus.getDefault().post(new BaseEvent("", "PIPAY", payResult));

        }
        if (type.equals("LOGOUT")) {
            // Logout clears the stored user, tokens and register id. It then resets Api.TOKEN and
            // sets the logout flag, empties every shopping cart, and posts a "logout" event before
            // opening the login screen.
            Hawk.put("user", null);
            Hawk.put("token", null);
            Hawk.put("upload_token", null);
            Hawk.put("register_id", null);
            Api.TOKEN = "";
            Api.IS_LOGOUT = true;
            SaveCommodityUtils.clearAllShopCart();
            EventBus.getDefault().post(new BaseEvent("", "logout", ""));
            Intent loginIntent = new Intent(context, QuickLoginActivity.class);
            // CLEAR_TOP removes activities above an existing login screen. NEW_TASK is required
            // when starting from a receiver.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(loginIntent);
        }

    }


}
