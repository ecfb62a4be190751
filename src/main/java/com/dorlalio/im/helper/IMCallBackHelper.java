/*
 * Static helpers that route every overload to the four-argument executeCallBack, which returns
 * quietly on a null callback and otherwise calls callBack(status, data, data2). Success passes
 * status 0, failure passes -1, and omitted data becomes null; for example
 * executeSuccessCallBack(cb, x) calls cb.callBack(0, x, null).
 */
package com.dorlalio.im.helper;

import com.dorlalio.im.callback.IMCallBack;

public class IMCallBackHelper {

    /**
     * 执行成功的回调
     */
    public static void executeSuccessCallBack(IMCallBack imCallBack) {
        executeCallBack(imCallBack, 0);
    }

    public static void executeSuccessCallBack(IMCallBack imCallBack, Object data) {
        executeCallBack(imCallBack, 0, data);
    }


    /**
     * 执行失败的回调
     */
    public static void executeFailCallBack(IMCallBack imCallBack) {
        executeCallBack(imCallBack, -1);
    }

    public static void executeCallBack(IMCallBack imCallBack, int status) {
        executeCallBack(imCallBack, status, null);
    }

    public static void executeCallBack(IMCallBack imCallBack, int status, Object data) {
        executeCallBack(imCallBack, status, data, null);
    }

    public static void executeCallBack(IMCallBack imCallBack, int status, Object data, Object data2) {
        if (imCallBack == null) {
            return;
        }
        imCallBack.callBack(status, data, data2);
    }
}
