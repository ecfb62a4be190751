// Stand-in for the JPush client (cn.jpush.android.api), which no registry here serves.
// Plain: there is no JPush server here. init() registers the device at once: it gives it a
// registration id (made once, kept in the app's preferences) and hands the id to the app's
// JPushMessageReceiver the way the JPush service does, by a broadcast to the app's package with
// the action cn.jpush.android.intent.RECEIVE_MESSAGE (see JPushMessageReceiver for its extras).
// Before init the id is "".
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class JPushInterface {

    private static final String PREFS = "jpush_stand_in";

    private JPushInterface() {
    }

    /**
     * This stub ignores the flag; in JPush it switches the SDK's debug logging.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        context.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.EVENT", "cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", id));
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("registration_id", "");
    }
}
