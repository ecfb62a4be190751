/*
 * Sends each request and inspects a successful response's JSON for a token error code. On such a
 * code it fetches a new token with the stored refresh token and replays the request once with the
 * new x-token header. tokenIsExpired returns false when the token must be refreshed, which is why
 * intercept refreshes on a false result. Token state is read and written through IMDataManager, so
 * a successful refresh changes the token later requests use; if any step fails, the first response
 * is returned.
 */
package com.dorlalio.im.http;

import android.text.TextUtils;

import com.dorlalio.im.bean.IMTokenInfo;
import com.dorlalio.im.common.IMDataManager;
import com.dorlalio.im.gson.IMGsonHelper;
import com.dorlalio.im.log.IMLogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class IMTokenInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        boolean isExpire = tokenIsExpired(response);
        if (!isExpire) {
            IMLogUtils.d("token过期");
            return refreshToken(chain, request, response);
        }
        return response;
    }

    /**
     * Returns false only for a successful response whose body is under 2 MB and whose error_code
     * satisfies IMHttpResultCode.tokenIsInValid; an unknown length of -1 also passes the size
     * check. An unsuccessful status, a larger body, or content that is not JSON yields true, and a
     * missing error_code reads as 0.
     */
    private boolean tokenIsExpired(Response response) {
        try {
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                long contentLength = responseBody.contentLength();
                if (contentLength < 2 * 1024 * 1024) {
                    BufferedSource source = responseBody.source();
                    // Buffers the whole body, then reads a clone of the buffer, so the body stays
                    // unread for whoever receives the response.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.getBuffer();

                    Charset charset = UTF8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(UTF8);
                    }
                    String content = buffer.clone().readString(charset);

                    JSONObject jsonObject = new JSONObject(content);
                    int errorCode = jsonObject.optInt("error_code");
                    boolean isInValid = IMHttpResultCode.tokenIsInValid(errorCode);
                    if (isInValid) {
                        return false;
                    }
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private Response refreshToken(Chain chain, Request request,
                                  Response oldResponse) throws IOException {
        String refresh_token = IMDataManager.getHttpRefreshToken();
        if (TextUtils.isEmpty(refresh_token)) {
            IMLogUtils.d("refresh_token为空");
            return oldResponse;
        }
        String xToken = IMDataManager.getHttpToken();
        if (TextUtils.isEmpty(xToken)) {
            IMLogUtils.d("httpToken为空");
            return oldResponse;
        }
        IMLogUtils.d("开始刷新token");
        // The refresh call uses a newly built client with the stored timeouts, passed in the order
        // read, write, then connect.
        OkHttpClient.Builder builder = IMHttpManager.buildOKHttpClient(IMDataManager.getReadTimeout(),
                IMDataManager.getWriteTimeout(), IMDataManager.getConnectTimeout());
        String url = IMDataManager.getBaseUrl() + "/app/1.0/auth/refresh/token?refresh_token=" + refresh_token;
        Headers.Builder headerBuilder = new Headers.Builder();
        headerBuilder.add("x-token", xToken);
        Request.Builder builder1 = new Request.Builder().url(url).headers(headerBuilder.build());
        Request build = builder1.build();
        Call call = builder.build().newCall(build);
        Response response = call.execute();
        String content = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(content);
            // Success requires status_code 0; a body without the field reads as -1 and fails, and
            // content that is not JSON fails through the catch.
            int status_code = jsonObject.optInt("status_code", -1);
            if (status_code == 0) {
                String metadata = jsonObject.optString("metadata");
                IMLogUtils.d("刷新token成功");
                IMTokenInfo imTokenInfo = IMGsonHelper.getGson().fromJson(metadata, IMTokenInfo.class);
                IMDataManager.saveTokenInfo(imTokenInfo);
                IMLogUtils.d("刷新token成功, 重新请求接口");
                // header() replaces any x-token already on the original request with the token
                // just saved, and this second response is returned in place of the first.
                return chain.proceed(request.newBuilder()
                        .header("x-token", IMDataManager.getHttpToken())
                        .build());
            } else {
                IMLogUtils.d("刷新token失败, content = " + content);
            }
        } catch (Exception e) {
            e.printStackTrace();
            IMLogUtils.d("刷新token失败, Exception = " + e.getMessage());
        }
        return oldResponse;
    }
}
