// Stand-in for HMS Account Kit's HuaweiIdAuthParams (com.huawei.hms.support.hwid.request), not
// served here: what a sign-in asks for (an ID token, an access token).
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {

    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams(false, false);

    final boolean idToken, accessToken;

    HuaweiIdAuthParams(boolean idToken, boolean accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
