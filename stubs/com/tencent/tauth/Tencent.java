// Stand-in for the QQ Connect SDK (com.tencent.tauth), which no registry here serves.
// Plain: QQ is not on this device, so a share reports an error to its listener at once; a result
// handed back through onActivityResultData is a cancel unless the screen answered RESULT_OK.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private static final int ERROR_NOT_INSTALLED = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    /**
     * Ignores requestCode and takes any result, unlike QQ Connect, which answers only its own
     * request codes.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) return false;
        if (resultCode == Activity.RESULT_OK) listener.onComplete(data == null ? null : data.getExtras());
        else listener.onCancel();
        return true;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    private void notInstalled(IUiListener listener) {
        if (listener != null) listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", "appId=" + appId));
    }
}
