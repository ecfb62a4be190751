// Stand-in for OkGo 2.x's BaseRequest (see com.lzy.okgo.OkGo): url, tag, headers and fields of a
// request, and execute, which sends it on OkGo's client and hands the answer to the callback on the
// main thread (onBefore first, on the caller's thread; then onSuccess or onError; then onAfter).
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    private static Handler mainHandler;

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    /**
     * Only what the caller sets is sent in this stub, unlike OkGo's BaseRequest, whose constructor
     * also adds the common headers and params set on OkGo.
     */
    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        if (headers != null) this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        this.params.put(key, value, isReplace);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    protected abstract RequestBody generateRequestBody();

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        // Every request goes out as a POST in this stub, unlike OkGo's BaseRequest, where each
        // subclass picks the method, as GetRequest sends a GET with no body.
        Request.Builder builder = new Request.Builder().url(url).post(generateRequestBody()).tag(tag);
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(() -> {
                    callback.onError(call, null, e);
                    callback.onAfter(null, e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    Exception e = new IllegalStateException("HTTP " + response.code());
                    response.close();
                    post(() -> {
                        callback.onError(call, response, e);
                        callback.onAfter(null, e);
                    });
                    return;
                }
                try {
                    T body = callback.convertSuccess(response);
                    post(() -> {
                        callback.onSuccess(body, call, response);
                        callback.onAfter(body, null);
                    });
                } catch (Exception e) {
                    post(() -> {
                        callback.onError(call, response, e);
                        callback.onAfter(null, e);
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    protected static boolean hasFiles(HttpParams params) {
        for (List<?> files : params.fileParamsMap.values()) {
            if (!files.isEmpty()) return true;
        }
        return false;
    }

    private static synchronized void post(Runnable runnable) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }
}
