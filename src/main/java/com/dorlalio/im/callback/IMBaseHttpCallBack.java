/*
 * Turns OkHttp results into typed success or failure callbacks. onFailure and onResponse both
 * funnel into executeOnFail or executeOnSuccess, which post onto a main-looper Handler, so
 * onSuccess and onFail run on the UI thread. onBefore is only a hook, reached through
 * executeOnBefore.
 */
package com.dorlalio.im.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorlalio.im.bean.IMHttpParams;
import com.dorlalio.im.gson.IMGsonHelper;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * OkHttp 回调，解析返回的 Json 并在主线程回调结果
 *
 * @param <T>
 */
public abstract class IMBaseHttpCallBack<T> implements Callback {

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public void onBefore(IMHttpParams request, String params) {
    }

    public abstract void onSuccess(T t);

    public void onFail(int code, String msg) {
    }


    /**
     * 获取类型
     *
     * @return
     */
    private Type getType() {
        // Requires the runtime class's direct superclass to be parameterized, e.g. an anonymous
        // new IMBaseHttpCallBack<User>(){...}; that first type argument tells Gson what to build.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        return type.getActualTypeArguments()[0];
    }


    public void executeOnBefore(IMHttpParams request, String params) {
        onBefore(request, params);
    }


    @Override
    public final void onFailure(Call call, IOException e) {
        // Errors with no HTTP response report code -1 with the exception message.
        executeOnFail(-1, e.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {

        if (response.isSuccessful()) {
            String json = response.body().string();

            try {
                JSONObject data = new JSONObject(json);

                // error_code takes precedence: {"error_code":401,"error":"x"} gives onFail(401,
                // "x") even when status_code is 0.
                if (data.has("error_code")) {
                    executeOnFail(data.optInt("error_code", -1), data.optString("error"));
                    return;
                }
                // A missing status_code becomes -1 and counts as failure; only 0 leads to parsing
                // metadata into T.
                int statusCode = data.optInt("status_code", -1);
                if (statusCode == 0) {
                    String metadata = data.optString("metadata");
                    executeOnSuccess(IMGsonHelper.getGson().fromJson(metadata, getType()));
                } else {
                    executeOnFail(statusCode, data.optString("type"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Invalid JSON or a Gson mismatch ends here as code -1.
                executeOnFail(-1, "data is error");
            }
        } else {
            String message = response.message();
            // For non-2xx responses, falls back to the body text when the HTTP status message is
            // empty.
            if (TextUtils.isEmpty(message)) {
                message = response.body().string();
            }
            executeOnFail(response.code(), message);
        }
    }


    //状态码错误的回调
    private void executeOnFail(int code, String msg) {
        mHandler.post(() -> onFail(code, msg));
    }

    private void executeOnSuccess(T t) {
        mHandler.post(() -> onSuccess(t));
    }


}
