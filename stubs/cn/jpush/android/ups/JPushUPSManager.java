// Stand-in for JPush's JPushUPSManager (cn.jpush.android.ups), not served here. Plain: there is no
// push service to register with, so the callback gets a failed result without a token.
package cn.jpush.android.ups;

import android.content.Context;

public final class JPushUPSManager {

    private static final int NOT_AVAILABLE = -1;

    private JPushUPSManager() {
    }

    public static void registerToken(Context context, String appId, String appKey, String reserved, UPSRegisterCallBack callBack) {
        if (callBack != null) callBack.onResult(new TokenResult(NOT_AVAILABLE, null));
    }
}
