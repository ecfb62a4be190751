// Stand-in for HMS Account Kit's HuaweiIdAuthParamsHelper (com.huawei.hms.support.hwid.request),
// not served here: builds sign-in params from a base.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {

    private boolean idToken, accessToken;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams base) {
        idToken = base.idToken;
        accessToken = base.accessToken;
    }

    public HuaweiIdAuthParamsHelper setIdToken() {
        idToken = true;
        return this;
    }

    public HuaweiIdAuthParamsHelper setAccessToken() {
        accessToken = true;
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams(idToken, accessToken);
    }
}
