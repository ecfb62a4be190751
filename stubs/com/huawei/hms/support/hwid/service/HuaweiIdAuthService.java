// Stand-in for HMS Account Kit's HuaweiIdAuthService (com.huawei.hms.support.hwid.service), not
// served here. Plain: the sign-in intent asks HMS Core (com.huawei.hwid) for the sign-in screen.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

public class HuaweiIdAuthService {

    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage("com.huawei.hwid");
    }
}
