package com.dorlalio.common.listener;

/**
 * 网络请求回调
 */
public interface RequestCallback {
    /**
     * 请求成功
     * @param data
     * @param msg
     */
    void onSuccess(String data, String msg);

    /**
     * 请求失败
     * @param code
     * @param msg
     */
    void onFailure(int code, String msg);
}
