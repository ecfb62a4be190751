/*
 * Lets a single request override the chain's connect, read and write timeouts through three custom
 * headers, each holding a count of milliseconds. A header that is missing, empty, non-numeric or
 * not positive leaves the chain's current value in place. The request then proceeds on a chain
 * that carries the resulting three timeouts.
 */
package com.dorlalio.im.http;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class IMTimeOutInterceptor implements Interceptor {

    /**
     * Header names a caller sets on a Request to choose timeouts for that one request, in
     * milliseconds.
     */
    public static final String CONNECT_TIMEOUT = "im_connect_timeout";
    public static final String WRITE_TIMEOUT = "im_write_timeout";
    public static final String READ_TIMEOUT = "im_read_timeout";

    @Override
    public Response intercept(Chain chain) throws IOException {
        int connectTime = chain.connectTimeoutMillis();
        int readTime = chain.readTimeoutMillis();
        int writeTime = chain.writeTimeoutMillis();
        Request request = chain.request();
        String connT = request.header(CONNECT_TIMEOUT);
        // Example: a value of "15000" sets the connect timeout to 15000 ms, while "0" or "-5" keep
        // the chain's value. For "abc", the NumberFormatException is caught and printed rather
        // than failing the call; the read and write headers below follow the same rule.
        if (!TextUtils.isEmpty(connT)) {
            try {
                int connTime = Integer.parseInt(connT);
                if (connTime > 0) {
                    connectTime = connTime;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String readT = request.header(READ_TIMEOUT);
        if (!TextUtils.isEmpty(readT)) {
            try {
                int rTime = Integer.parseInt(readT);
                if (rTime > 0) {
                    readTime = rTime;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String writeT = request.header(WRITE_TIMEOUT);
        if (!TextUtils.isEmpty(writeT)) {
            try {
                int wTime = Integer.parseInt(writeT);
                if (wTime > 0) {
                    writeTime = wTime;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chain.withConnectTimeout(connectTime, TimeUnit.MILLISECONDS)
                .withReadTimeout(readTime, TimeUnit.MILLISECONDS)
                .withWriteTimeout(writeTime, TimeUnit.MILLISECONDS)
                .proceed(request);
    }
}
