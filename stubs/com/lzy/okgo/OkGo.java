// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry here serves: the members the older classes
// call, doing the real HTTP work over OkHttp 4. Requests carry their tag, so cancelTag cancels them.
// When the system property dorlalio.api.url is set (the app's server setting, as DorlaLioHttpManager
// reads it), every host is sent there, as the app's own HTTP client does.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {

    private static OkGo instance;
    private final OkHttpClient client;

    private OkGo() {
        client = new OkHttpClient.Builder().addInterceptor(OkGo::redirect).build();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Cancels the requests sent with this tag that have not ended. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    private static okhttp3.Response redirect(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        String serverUrl = System.getProperty("dorlalio.api.url");
        HttpUrl server = serverUrl == null ? null : HttpUrl.parse(serverUrl);
        if (server == null) return chain.proceed(request);
        // The request's path and query are kept; only its scheme, host and port come from the
        // server setting.
        HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
