/*
 * An OkHttp interceptor that copies the incoming request and adds the shared headers for app id,
 * language, client type, device code and, when an adapter is installed, the User-Agent. Each
 * header is added only when it has a non-empty value and the original request does not already
 * carry it, so per-request headers win.
 */
package com.dorlalio.im.http;

import android.text.TextUtils;

import com.dorlalio.im.common.IMDataManager;
import com.dorlalio.im.common.IMManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上公共的请求头(应用id、语言、客户端类型、设备码、UA)，请求已带有的不覆盖
 */
public class IMHttpParamInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A builder copy is needed because OkHttp requests are immutable; only the rebuilt request
        // is passed on.
        Request.Builder builder = request.newBuilder();
        addIfAbsent(request, builder, "x-app-id", IMDataManager.getAppId());
        addIfAbsent(request, builder, "x-lang", IMManager.getInstance().getCurrentLang());
        addIfAbsent(request, builder, "x-client-type", IMDataManager.getClientType());
        addIfAbsent(request, builder, "x-device-code", IMDataManager.getDeviceCode());
        // The adapter call is wrapped so a failure while fetching the User-Agent only skips that
        // header instead of failing the whole request.
        if (IMManager.sAdapterImpl != null) {
            try {
                addIfAbsent(request, builder, "User-Agent", IMManager.sAdapterImpl.getUAValueStr());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chain.proceed(builder.build());
    }

    private static void addIfAbsent(Request request, Request.Builder builder, String name, String value) {
        // The presence check is made on the original request, not the builder, and header replaces
        // any value of that name already set on the builder.
        if (!TextUtils.isEmpty(value) && request.header(name) == null) {
            builder.header(name, value);
        }
    }
}
