// Stand-in for Meiqia's MQConfig (com.meiqia.meiqiasdk.util), not served here. Plain: there is no
// Meiqia service to sign in to, so init reports a failure to the callback.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

public final class MQConfig {

    private static final int ERROR_CODE_UNAVAILABLE = -1;

    private MQConfig() {
    }

    public static void init(Context context, String appKey, OnInitCallback callback) {
        if (callback != null) callback.onFailure(ERROR_CODE_UNAVAILABLE, "Meiqia service is not available here");
    }
}
