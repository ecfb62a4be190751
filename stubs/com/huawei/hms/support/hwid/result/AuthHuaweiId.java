// Stand-in for HMS Account Kit's AuthHuaweiId (com.huawei.hms.support.hwid.result), not served
// here: a signed-in Huawei account's tokens.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {

    private final String idToken, accessToken;

    public AuthHuaweiId(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
