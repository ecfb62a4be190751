/*
 * Request lifecycle hooks where only onSuccess must be implemented; the other hooks do nothing by
 * default, and object and position are passed as untyped extras.
 */
package com.dorlalio.im.callback;

import com.dorlalio.im.bean.IMHttpParams;

public abstract class IMDefaultHttpCallBack<T> {

    public void onBefore(IMHttpParams request, String params) {

    }

    public void beforeOnSuccess(IMHttpParams request, T t, Object object, Object position) {
    }

    public abstract void onSuccess(T t, Object object, Object position);

    public void onFail(IMHttpParams request, int code, String msg) {
    }

    public void onComplete(IMHttpParams request) {
    }
}
