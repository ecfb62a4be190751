/*
 * Phone check reply: error and message plus a result whose two flags are the strings 0 or 1.
 */
package com.dorlalio.common.model;

public class CheckPhone {


    public String error;
    public String message;
    public ResultBean result;

    public static class ResultBean {
        public String is_local;//判断是否是本地组 0 不是 1 是
        public String is_check;//30天内发过短信的手机号就是 1，否就是 0
    }
}
