/*
 * Holds server result codes; tokenIsInValid separates the token-failure codes 1014 and 1013 from
 * all other codes.
 */
package com.dorlalio.im.http;

/**
 * 结果码
 */
public class IMHttpResultCode {

    //请求成功
    public static final int CODE_SUCCESS = 0;
    //token失效
    public static final int TOKEN_INVALID = 1014;
    //token验证失败
    public static final int TOKEN_VERIFY_ERR = 1013;
    //token被挤下线了
    public static final int CODE_KICK_OFFLINE = -12;

    /**
     * null, success (0) and kick-offline (-12) all return false.
     */
    public static boolean tokenIsInValid(Integer code) {
        boolean bool = false;
        if (code == null) {
            return bool;
        }
        if (code.intValue() == TOKEN_INVALID || code.intValue() == TOKEN_VERIFY_ERR) {
            bool = true;
        }
        return bool;
    }
}
