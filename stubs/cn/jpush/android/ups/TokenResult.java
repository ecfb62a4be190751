// Stand-in for JPush's TokenResult (cn.jpush.android.ups), not served here: the outcome of a token
// registration (return code 0 with a token on success).
package cn.jpush.android.ups;

public class TokenResult {

    private final int returnCode;
    private final String token;

    public TokenResult(int returnCode, String token) {
        this.returnCode = returnCode;
        this.token = token;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getToken() {
        return token;
    }
}
