// Stand-in for HMS Account Kit's HuaweiIdAuthManager (com.huawei.hms.support.hwid), not served
// here. Plain: no HMS Core answers here, so a sign-in result is a cancel when the screen sent no
// data and a failure otherwise; it never carries an account.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public final class HuaweiIdAuthManager {

    private HuaweiIdAuthManager() {
    }

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        final boolean canceled = data == null;
        return new Task<AuthHuaweiId>() {
            @Override public boolean isSuccessful() { return false; }

            @Override public boolean isCanceled() { return canceled; }

            @Override public AuthHuaweiId getResult() { return null; }
        };
    }
}
