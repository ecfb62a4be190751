/*
 * Sends IM API requests through one shared OkHttpClient held by a lazily created singleton. init
 * must run first: it builds the client from IMDataManager's timeouts and log flag, adding
 * IMHttpParamInterceptor, optional body logging, IMTokenInterceptor and IMTimeOutInterceptor in
 * that order. For each request, the method tags the IMHttpParams and fills the {name} placeholders
 * into lastApiUrl (pathBy* methods). It then prefixes the base URL and adds x-token and custom
 * headers. Params are either appended as a query string (GET) or sent as a JSON body, in which
 * voice-file URLs are downloaded and base64-encoded while the body is written. The returned tag
 * lets cancelRequest stop the call, and failures before enqueue reach the callback as onFail(-1,
 * message).
 */
package com.dorlalio.im.http;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.dorlalio.im.bean.IMHttpParams;
import com.dorlalio.im.callback.IMBaseHttpCallBack;
import com.dorlalio.im.common.IMDataManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用OkHttp进行网络请求的封装。
 * 请求参数被转化成JSON数据提交（GET请求则拼接在url中）。
 * 对于参数在URI中的请求，可以使用pathByGet、pathByPost、pathByPut、pathByDelete方法，
 * 请求地址由{@link IMDataManager#getBaseUrl()}与{@link IMHttpApi}中的api拼接而成。
 */

public class IMHttpManager {

    //请求JSON风格的接口
    private final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    //OKHttpClient
    private OkHttpClient okHttpClient;

    /**
     * 只有{@link IMHttpManager}类可以获取{@link IMHttpManager}，单例模式。
     */
    private static class IMHttpManagerHolder{
        /**
         * Created once, when the holder class is first loaded by getInstance; class initialization
         * runs only once, so concurrent first calls still share one instance.
         */
        private static IMHttpManager sIMHttpManager = new IMHttpManager();
    }

    /**
     * 构建OKHttpClient
     *
     * @param readTimeout   读取超时
     * @param writeTimeout  写入超时
     * @param connectTimeout    链接超时
     * @return OKHttpClient.Builder对象
     */
    public static OkHttpClient.Builder buildOKHttpClient(long readTimeout, long writeTimeout, long connectTimeout) {
        // All three timeouts are in milliseconds. The param interceptor is added here, so it is
        // the first application interceptor and runs before those that init adds later.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置读取超时
        builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        //设置写入超时
        builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        //设置连接超时
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        //添加公共的参数
        builder.addInterceptor(new IMHttpParamInterceptor());
        return builder;
    }

    /**
     * 构建RequestParams
     * @param apiUrl   请求的api地址
     * @param clientType  客户端类型
     * @return RequestParams对象
     */
    public static IMHttpParams buildRequestParams(String apiUrl, String clientType) {
        // client_type goes into the normal params, so it ends up in the query string for GET and
        // in the JSON body for the other methods.
        IMHttpParams imHttpParams = new IMHttpParams(apiUrl);
        imHttpParams.addParams("client_type", clientType);
        return imHttpParams;
    }

    /**
     * 获取IMHttpManger的实例
     * @return IMHttpManger
     */
    public static IMHttpManager getInstance() {
        return IMHttpManagerHolder.sIMHttpManager;
    }

    /**
     * 构造
     */
    private IMHttpManager() {}

    /**
     * 使用系统默认的TrustManager创建SSLSocketFactory，失败时返回null
     */
    public static SSLSocketFactory createSSLSocketFactory(TrustAllCerts trustAllCerts) {
        SSLSocketFactory sSLSocketFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        return sSLSocketFactory;
    }

    /**
     * 初始化，提前实例器OkHttpClient的某些配置属性
     */
    public void init() {
        // Must be called before any request. Until then okHttpClient is null, so every request
        // method fails into onFail(-1, ...) and cancelRequest simply returns.
        OkHttpClient.Builder builder = buildOKHttpClient(IMDataManager.getReadTimeout(),
                IMDataManager.getWriteTimeout(),
                IMDataManager.getConnectTimeout());
        // Logging is added before the token and timeout interceptors, so it sees the request
        // before those interceptors handle it, and it sees the response after they have handled
        // it.
        if (IMDataManager.isPrintLog()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // token不输出到日志
            logging.redactHeader("x-token");
            builder.addInterceptor(logging);
        }
        //token失效拦截器
        builder.addInterceptor(new IMTokenInterceptor());
        //超时重试拦截器
        builder.addInterceptor(new IMTimeOutInterceptor());
        //build
        okHttpClient = builder.build();
    }

    /**
     * 构造请求头
     *
     * @param imHttpParams {@link IMHttpParams}
     */
    private Headers buildHeaders(IMHttpParams imHttpParams) {
        Headers.Builder builder = new Headers.Builder();
        String token = IMDataManager.getHttpToken();
        // x-token is added only when the params ask for a token, a token exists, and the caller
        // has not supplied its own x-token header.
        if (imHttpParams.isNeedToken() && !TextUtils.isEmpty(token)
                && !imHttpParams.isContainsByHeaders("x-token")) {
            builder.add("x-token", token);
        }
        Map<String, Object> headers = imHttpParams.getHeaders();
        if (headers != null && headers.size() > 0) {
            // Entries with a null key or value are skipped, and values are sent through toString.
            // add appends, so repeated names produce several headers. A name or value that OkHttp
            // rejects throws, and the request method reports this through onFail.
            for (Map.Entry entry : headers.entrySet()) {
                if (entry == null || entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                builder.add((String) entry.getKey(), entry.getValue().toString());
            }
        }
        return builder.build();
    }

    /**
     * 构造request builder
     *
     * @param imHttpParams {@link IMHttpParams}
     */
    private Request.Builder buildRequest(IMHttpParams imHttpParams) {
        // The final URL is IMDataManager's base URL plus lastApiUrl, so lastApiUrl must already
        // hold the full path (and the query, for GET). An invalid result makes url() throw, and
        // this is reported through onFail.
        return new Request.Builder().url(IMDataManager.getBaseUrl() + imHttpParams.getLastApiUrl()).headers(buildHeaders(imHttpParams));
    }

    /**
     * 构造request body
     *
     * @param imHttpParams {@link IMHttpParams}对象
     * @return request body
     * @throws JSONException
     */
    private RequestBody buildRequestBody(IMHttpParams imHttpParams) throws JSONException {
        RequestBody requestBody = null;
        final Map<String, Object> params = imHttpParams.getParams();
        Map<String, String> voiceFiles = imHttpParams.getVoiceFiles();
        // With voice files, the body is lazy: the downloads happen in writeTo, which OkHttp calls
        // while sending on its dispatcher thread, so the caller does not wait for them. No content
        // length is given, so the body is sent chunked.
        if (!voiceFiles.isEmpty()) {
            requestBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return JSON;
                }

                @Override
                public void writeTo(BufferedSink bufferedSink) throws IOException {
                    try {
                        JSONObject rawJson = new JSONObject();
                        if (params != null && params.size() > 0) {
                            for (Map.Entry entry : params.entrySet()) {
                                // 普通参数添加到json
                                rawJson.put((String) entry.getKey(), entry.getValue());
                            }
                        }

                        // 下载语音文件并进行base64编码
                        for (Map.Entry<String, String> entry : imHttpParams.getVoiceFiles().entrySet()) {
                            byte[] urlFileData = getUrlFileData(entry.getValue());
                            String base64 = Base64.encodeToString(urlFileData, 0, urlFileData.length, Base64.NO_WRAP);
                            rawJson.put(entry.getKey(), base64);
                        }
                        // Any exception above fails the call through an IOException.
                        bufferedSink.write(rawJson.toString().getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new IOException(e);
                    }
                }
            };
        } else {
            // Without voice files, the JSON is built right away; a JSONException here goes up to
            // the request method and becomes onFail. With no params, the body is {}.
            JSONObject rawJson = new JSONObject();
            if (params != null && params.size() > 0) {
                for (Map.Entry entry : params.entrySet()) {
                    // 普通参数添加到json
                    rawJson.put((String) entry.getKey(), entry.getValue());
                }
            }
            requestBody = RequestBody.create(rawJson.toString(), JSON);
        }
        return requestBody;
    }

    private byte[] getUrlFileData(String fileUrl) throws Exception {
        // Reads the whole response into memory in 1024-byte chunks. An HTTP error status makes
        // getInputStream throw, and writeTo turns that into an IOException.
        URL url = new URL(fileUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.connect();
        InputStream inStream = conn.getInputStream();
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        inStream.close();

        byte[] data = outStream.toByteArray();
        outStream.close();
        return data;
    }

    /**
     * 构造get请求的url
     *
     * @param imHttpParams {@link IMHttpParams}
     */
    private String buildGetUrl(IMHttpParams imHttpParams) {
        String apiUrl = "";
        // The url built here starts from lastApiUrl, and an empty one yields an empty string.
        // Example: "/a" with params x=1 and y=2 gives "/a?x=1&y=2". Values are appended through
        // toString and percent-encoded.
        String baseUrl = imHttpParams.getLastApiUrl();
        Map<String, Object> params = imHttpParams.getParams();
        if (TextUtils.isEmpty(baseUrl)) {
            return apiUrl;
        }
        if (params != null && !params.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder(baseUrl);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Checking for an existing '?' lets a lastApiUrl that already carries a query get
                // '&' before its first new param.
                if (stringBuilder.indexOf("?") >= 0) {
                    stringBuilder.append("&");
                } else {
                    stringBuilder.append("?");
                }
                stringBuilder.append(entry.getKey()).append("=").append(Uri.encode(String.valueOf(entry.getValue())));
            }
            apiUrl = stringBuilder.toString();
        } else {
            apiUrl = baseUrl;
        }
        return apiUrl;
    }

    /**
     * 给每个HTTP请求设置一个tag
     * @param imHttpParams  {@link IMHttpParams}
     * @return tag
     */
    private synchronized String buildTag(IMHttpParams imHttpParams) {
        // An existing tag is kept, so reusing the same params object also reuses its tag;
        // synchronized stops two threads from giving one object two different tags.
        if (TextUtils.isEmpty(imHttpParams.getRequestTag())) {
            //时间为一个单调增加的纳秒时间
            imHttpParams.setRequestTag(String.valueOf(System.nanoTime()));
        }
        return imHttpParams.getRequestTag();
    }

    /**
     * 使用GET请求
     *
     * @param imHttpParams     {@link IMHttpParams}
     * @param imBaseHttpCallBack {@link IMBaseHttpCallBack}
     */
    public String get(IMHttpParams imHttpParams, IMBaseHttpCallBack imBaseHttpCallBack) {
        final String requestTag = buildTag(imHttpParams);
        try {
            if (imBaseHttpCallBack != null) {
                imBaseHttpCallBack.executeOnBefore(imHttpParams, requestTag);
            }
            // The query string is written back into lastApiUrl because buildRequest reads only
            // lastApiUrl; afterwards the params object holds the full query URL.
            String apiUrl = buildGetUrl(imHttpParams);
            imHttpParams.setLastApiUrl(apiUrl);
            Request request = buildRequest(imHttpParams).tag(requestTag).build();
            okHttpClient.newCall(request).enqueue(imBaseHttpCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            if (imBaseHttpCallBack != null) {
                // -1 marks a failure that happened before any HTTP response existed; the tag is
                // still returned, so cancelRequest can be called with it.
                imBaseHttpCallBack.onFail(-1, e.getMessage());
            }
        }
        return requestTag;
    }

    /**
     * 使用POST请求，POST的对象是被转化成了json数据，以RequestBody的形式在HTTP请求中传送。
     *
     * @param imHttpParams     {@link IMHttpParams}
     * @param imBaseHttpCallBack {@link IMBaseHttpCallBack}
     */
    public String post(IMHttpParams imHttpParams, IMBaseHttpCallBack imBaseHttpCallBack) {
        final String requestTag = buildTag(imHttpParams);
        try {
            if (imBaseHttpCallBack != null) {
                imBaseHttpCallBack.executeOnBefore(imHttpParams, requestTag);
            }
            // Same flow as get, except that lastApiUrl is used unchanged and the params go into
            // the JSON body.
            Request.Builder builder = buildRequest(imHttpParams);
            RequestBody requestBody = buildRequestBody(imHttpParams);
            builder.post(requestBody);
            Request request = builder.tag(requestTag).build();
            okHttpClient.newCall(request).enqueue(imBaseHttpCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            if (imBaseHttpCallBack != null) {
                imBaseHttpCallBack.onFail(-1, e.getMessage());
            }
        }
        return requestTag;
    }

    /**
     * 使用PUT请求，PUT的对象是被转化成了json数据，以RequestBody的形式在HTTP请求中传送。
     *
     * @param imHttpParams     {@link IMHttpParams}
     * @param imBaseHttpCallBack {@link IMBaseHttpCallBack}
     */
    public String put(IMHttpParams imHttpParams, IMBaseHttpCallBack imBaseHttpCallBack) {
        final String requestTag = buildTag(imHttpParams);
        try {
            if (imBaseHttpCallBack != null) {
                imBaseHttpCallBack.executeOnBefore(imHttpParams, requestTag);
            }
            Request.Builder builder = buildRequest(imHttpParams);
            RequestBody requestBody = buildRequestBody(imHttpParams);
            builder.put(requestBody);
            Request request = builder.tag(requestTag).build();
            okHttpClient.newCall(request).enqueue(imBaseHttpCallBack);
        } catch (Exception e) {
            if (imBaseHttpCallBack != null) {
                imBaseHttpCallBack.onFail(-1, e.getMessage());
            }
        }
        return requestTag;
    }

    /**
     * 使用DELETED请求，DELETED的对象是被转化成了json数据，以RequestBody的形式在HTTP请求中传送。
     *
     * @param imHttpParams     {@link IMHttpParams}
     * @param imBaseHttpCallBack {@link IMBaseHttpCallBack}
     */
    public String delete(IMHttpParams imHttpParams, IMBaseHttpCallBack imBaseHttpCallBack) {
        final String requestTag = buildTag(imHttpParams);
        try {
            if (imBaseHttpCallBack != null) {
                imBaseHttpCallBack.executeOnBefore(imHttpParams, requestTag);
            }
            Request.Builder builder = buildRequest(imHttpParams);
            RequestBody requestBody = buildRequestBody(imHttpParams);
            // OkHttp's delete(RequestBody) sends the JSON params as the body of the DELETE
            // request.
            builder.delete(requestBody);
            Request request = builder.tag(requestTag).build();
            okHttpClient.newCall(request).enqueue(imBaseHttpCallBack);
        } catch (Exception e) {
            if (imBaseHttpCallBack != null) {
                imBaseHttpCallBack.onFail(-1, e.getMessage());
            }
        }
        return requestTag;
    }

    /**
     * 使用GET请求，有参数在URI中
     *
     * @param imHttpParams     {@link IMHttpParams}
     * @param imBaseHttpCallBack {@link IMBaseHttpCallBack}
     */
    public String pathByGet(IMHttpParams imHttpParams, IMBaseHttpCallBack imBaseHttpCallBack) {
        // Each {key} in the template apiUrl is replaced by the value's toString, and a null value
        // becomes an empty string. Placeholders with no matching key stay in the URL, and values
        // are not percent-encoded. Example: ADD_TO_GROUP with group_id=42 gives
        // /app/1.0/group/42/user. getPaths must not return null.
        Map<String, Object> pathMap = imHttpParams.getPaths();
        String apiUrl = imHttpParams.getApiUrl();
        if (!pathMap.isEmpty()) {
            String key, value;
            for (Map.Entry<String, Object> entry : pathMap.entrySet()) {
                key = entry.getKey();
                value = formatValue(entry.getValue());
                apiUrl = apiUrl.replace("{" + key + "}", value);
            }
        }
        // Substitution always starts from the template apiUrl, so calling this again on the same
        // params does not stack onto an earlier result.
        imHttpParams.setLastApiUrl(apiUrl);
        return get(imHttpParams, imBaseHttpCallBack);
    }

    /**
     * 使用PUT请求，有参数在URI中
     *
     * @param imHttpParams     {@link IMHttpParams}
     * @param imBaseHttpCallBack {@link IMBaseHttpCallBack}
     */
    public String pathByPut(IMHttpParams imHttpParams, IMBaseHttpCallBack imBaseHttpCallBack) {
        Map<String, Object> pathMap = imHttpParams.getPaths();
        // Same placeholder substitution as pathByGet, followed by put.
        String apiUrl = imHttpParams.getApiUrl();
        if (!pathMap.isEmpty()) {
            String key, value;
            for (Map.Entry<String, Object> entry : pathMap.entrySet()) {
                key = entry.getKey();
                value = formatValue(entry.getValue());
                apiUrl = apiUrl.replace("{" + key + "}", value);
            }
        }
        imHttpParams.setLastApiUrl(apiUrl);
        return put(imHttpParams, imBaseHttpCallBack);
    }

    /**
     * 使用POST请求，有参数在URI中
     *
     * @param imHttpParams     {@link IMHttpParams}
     * @param imBaseHttpCallBack {@link IMBaseHttpCallBack}
     */
    public String pathByPost(IMHttpParams imHttpParams, IMBaseHttpCallBack imBaseHttpCallBack) {
        Map<String, Object> pathMap = imHttpParams.getPaths();
        // Same placeholder substitution as pathByGet, followed by post.
        String apiUrl = imHttpParams.getApiUrl();
        if (!pathMap.isEmpty()) {
            String key, value;
            for (Map.Entry<String, Object> entry : pathMap.entrySet()) {
                key = entry.getKey();
                value = formatValue(entry.getValue());
                apiUrl = apiUrl.replace("{" + key + "}", value);
            }
        }
        imHttpParams.setLastApiUrl(apiUrl);
        return post(imHttpParams, imBaseHttpCallBack);
    }

    /**
     * 使用DELETE请求，有参数在URI中
     *
     * @param imHttpParams     {@link IMHttpParams}
     * @param imBaseHttpCallBack {@link IMBaseHttpCallBack}
     */
    public String pathByDelete(IMHttpParams imHttpParams, IMBaseHttpCallBack imBaseHttpCallBack) {
        Map<String, Object> pathMap = imHttpParams.getPaths();
        // Same placeholder substitution as pathByGet, followed by delete.
        String apiUrl = imHttpParams.getApiUrl();
        if (!pathMap.isEmpty()) {
            String key, value;
            for (Map.Entry<String, Object> entry : pathMap.entrySet()) {
                key = entry.getKey();
                value = formatValue(entry.getValue());
                apiUrl = apiUrl.replace("{" + key + "}", value);
            }
        }
        imHttpParams.setLastApiUrl(apiUrl);
        return delete(imHttpParams, imBaseHttpCallBack);
    }

    /**
     * 取消网络请求异步
     * @param tag 本次请求的唯一标识
     */
    public void cancelRequest(String tag) {
        // Both the queued and the running lists are checked, because a call moves from one to the
        // other. A cancelled call reaches its callback as onFailure. Tags are compared with
        // equals, so only the exact returned string matches.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if(okHttpClient==null){
            return;
        }
        //队列中
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        //发送中
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 格式化值，null时返回空字符串
     */
    private String formatValue(Object value) {
        String format = "";
        if (value != null) {
            format = value.toString();
        }
        return format;
    }
}
